/*
 * Lets DBMap create a fresh empty object of the prototype's class for each row it reads.
 */
package base.db;

/**
 * 数据库映射对象：为数据库层生成同类的空对象
 */
public interface ICopy {
    public Object CopySelf();
}
