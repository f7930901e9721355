package base.config;

/**
 * 一个配置对象
 */
public abstract class ConfObj {
    /**
     * 取一个分组的全部参数，没有时返回null
     */
    public abstract ConfItem[] getGroupParams(String sGroupCode);
}
