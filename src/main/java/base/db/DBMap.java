/*
 * Maps objects to table rows by reflection: each public non-static field stands for the column of
 * the same name. Queries build the select list from those fields, can count rows and page with
 * offset/fetch, and fill fresh copies made by the prototype's ICopy.CopySelf, so the prototype
 * must implement ICopy. Inserts and updates write only the fields that are non-null at call time,
 * binding them first and the DBParam condition values after, in the same field order that built
 * the SQL. Each call opens its own connection and closes it through DBSession in finally; failures
 * in the database step are logged and reported as null or false.
 */
package base.db;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;

import base.logger.SimpleLogger;

/**
 * 对象与表的映射：对象的公有实例字段即同名的列
 */
public class DBMap {
    private static SimpleLogger mLogger = SimpleLogger.getLogger(DBMap.class);

    public DBMap() {
    }

    /**
     * 查询记录，返回对象本身类型的数组，无记录或出错时返回null
     * @param proto 对象模板
     * @param sTable 表名
     * @param sWhere 以where开头的条件
     */
    public static Object[] query(Object proto, String sTable, String sWhere) {
        return query(proto, sTable, sWhere, null, -1, -1, null);
    }

    /**
     * Positional or named values in param fill the placeholders of sWhere in order.
     */
    public static Object[] query(Object proto, String sTable, String sWhere, DBParam param) {
        return query(proto, sTable, sWhere, param, -1, -1, null);
    }

    /**
     * 分页查询：取第iStart到第iEnd条（从1起），-1为不分页；sbTotal不为null时写入总记录数
     */
    public static Object[] query(Object proto, String sTable, String sWhere, int iStart, int iEnd,
            StringBuffer sbTotal) {
        return query(proto, sTable, sWhere, null, iStart, iEnd, sbTotal);
    }

    private static Object[] query(Object proto, String sTable, String sWhere, DBParam param,
            int iStart, int iEnd, StringBuffer sbTotal) {
        // The one field array fixes both the select list and the column index each field is read
        // from, which keeps the two aligned.
        Field[] aField = getFields(proto);
        StringBuffer sbSql = new StringBuffer("select ");
        for (int i = 0; i < aField.length; i++) {
            sbSql.append(i == 0 ? "" : ",").append(aField[i].getName());
        }
        // The count query reuses this from-and-where text without the paging clause, so sbTotal
        // receives the full match count while only one page of rows is returned.
        String sFrom = " from " + sTable + " " + (sWhere == null ? "" : sWhere);
        sbSql.append(sFrom);
        // Example: iStart 11 and iEnd 20 give offset 10 rows fetch next 10 rows only; an iStart of
        // 0 or below, or an iEnd under iStart, reads all rows.
        if (iStart > 0 && iEnd >= iStart) {
            sbSql.append(" offset ").append(iStart - 1).append(" rows fetch next ")
                 .append(iEnd - iStart + 1).append(" rows only");
        }
        Connection conn = null;
        try {
            conn = DBConnection.open();
            if (sbTotal != null) {
                PreparedStatement ps = conn.prepareStatement("select count(1)" + sFrom);
                bindWhere(ps, param, 1);
                ResultSet rs = ps.executeQuery();
                rs.next();
                // Clearing first replaces any earlier content with the count text.
                sbTotal.setLength(0);
                sbTotal.append(rs.getString(1));
                ps.close();
            }
            PreparedStatement ps = conn.prepareStatement(sbSql.toString());
            bindWhere(ps, param, 1);
            ResultSet rs = ps.executeQuery();
            ArrayList alRows = new ArrayList();
            while (rs.next()) {
                // Each row is a new object made from the prototype, so the prototype itself is
                // never filled; a prototype that is not an ICopy throws here and the query yields
                // null.
                Object row = ((ICopy) proto).CopySelf();
                for (int i = 0; i < aField.length; i++) {
                    setField(row, aField[i], rs, i + 1);
                }
                alRows.add(row);
            }
            ps.close();
            // No rows gives null rather than an empty array, matching DBSql.
            if (alRows.isEmpty()) {
                return null;
            }
            // The array's runtime type is the prototype's class, so callers can cast the result
            // to, for example, Bean_cc_error_info[].
            return alRows.toArray((Object[]) Array.newInstance(proto.getClass(), alRows.size()));
        } catch (Exception ex) {
            mLogger.error("查询" + sTable + "失败:" + sbSql, ex);
            return null;
        } finally {
            // Closing in finally also releases the connection on the error path.
            DBSession.close(conn);
        }
    }

    public static boolean insert(Object bean, String sTable) {
        // The SQL and the binds both come from getValueFields, so only non-null fields are
        // written; primitive fields such as int are never null and so are always written.
        return execute(insertSql(bean, sTable), bean, null);
    }

    /**
     * 按条件更新对象中不为null的字段
     */
    public static boolean update(Object bean, String sTable, String sWhere, DBParam param) {
        // Bean values take the first placeholders and param values follow, so the placeholders in
        // sWhere must all come after the set list.
        return execute(updateSql(bean, sTable, sWhere), bean, param);
    }

    private static boolean execute(String sSql, Object bean, DBParam param) {
        Connection conn = null;
        try {
            conn = DBConnection.open();
            PreparedStatement ps = prepare(conn, sSql, bean, param);
            ps.executeUpdate();
            ps.close();
            return true;
        } catch (Exception ex) {
            mLogger.error("执行失败:" + sSql, ex);
            return false;
        } finally {
            DBSession.close(conn);
        }
    }

    /**
     * 公有实例字段（不含static）
     */
    static Field[] getFields(Object bean) {
        // getFields returns only public members, inherited ones included; static fields are
        // dropped because they hold no per-row value.
        Field[] aAll = bean.getClass().getFields();
        ArrayList alField = new ArrayList();
        for (int i = 0; i < aAll.length; i++) {
            if (!Modifier.isStatic(aAll[i].getModifiers())) {
                alField.add(aAll[i]);
            }
        }
        return (Field[]) alField.toArray(new Field[alField.size()]);
    }

    /**
     * 对象中要写入的字段：null值不写
     */
    static Field[] getValueFields(Object bean) throws IllegalAccessException {
        Field[] aAll = getFields(bean);
        ArrayList alField = new ArrayList();
        for (int i = 0; i < aAll.length; i++) {
            // prepare repeats this null test and depends on getting the same fields in the same
            // order, so that its binds line up with the placeholders built here.
            if (aAll[i].get(bean) != null) {
                alField.add(aAll[i]);
            }
        }
        return (Field[]) alField.toArray(new Field[alField.size()]);
    }

    static String insertSql(Object bean, String sTable) {
        try {
            Field[] aField = getValueFields(bean);
            StringBuffer sbCols = new StringBuffer();
            StringBuffer sbValues = new StringBuffer();
            for (int i = 0; i < aField.length; i++) {
                sbCols.append(i == 0 ? "" : ",").append(aField[i].getName());
                sbValues.append(i == 0 ? "?" : ",?");
            }
            return "insert into " + sTable + "(" + sbCols + ") values(" + sbValues + ")";
        } catch (IllegalAccessException ex) {
            // Because the SQL is built before execute's try block, this exception reaches the
            // caller of insert or update instead of being logged.
            throw new IllegalArgumentException(ex);
        }
    }

    static String updateSql(Object bean, String sTable, String sWhere) {
        try {
            Field[] aField = getValueFields(bean);
            StringBuffer sbSql = new StringBuffer("update " + sTable + " set ");
            for (int i = 0; i < aField.length; i++) {
                sbSql.append(i == 0 ? "" : ",").append(aField[i].getName()).append("=?");
            }
            // sWhere is appended as given, so it must begin with where; null appends nothing and
            // the update then applies to every row of the table.
            return sbSql.append(" ").append(sWhere == null ? "" : sWhere).toString();
        } catch (IllegalAccessException ex) {
            throw new IllegalArgumentException(ex);
        }
    }

    /**
     * 准备语句：先绑定对象中不为null的字段，再绑定条件参数
     */
    static PreparedStatement prepare(Connection conn, String sSql, Object bean, DBParam param)
            throws Exception {
        PreparedStatement ps = conn.prepareStatement(sSql);
        // Placeholder positions start at 1, run through the bean fields, then continue with the
        // condition values.
        int iIndex = 1;
        if (bean != null) {
            Field[] aField = getValueFields(bean);
            for (int i = 0; i < aField.length; i++) {
                DBParam.setValue(ps, iIndex++, aField[i].get(bean));
            }
        }
        bindWhere(ps, param, iIndex);
        return ps;
    }

    private static void bindWhere(PreparedStatement ps, DBParam param, int iIndex) throws Exception {
        if (param != null) {
            param.bind(ps, iIndex);
        }
    }

    /**
     * The field's declared type picks the getter: int uses getInt, so a SQL null becomes 0; Date
     * fields get a java.util.Date built from the timestamp, or null; any other type takes whatever
     * object the driver returns.
     */
    private static void setField(Object row, Field field, ResultSet rs, int iCol) throws Exception {
        Class type = field.getType();
        if (type == int.class) {
            field.setInt(row, rs.getInt(iCol));
        } else if (type == String.class) {
            field.set(row, rs.getString(iCol));
        } else if (Date.class.isAssignableFrom(type)) {
            java.sql.Timestamp ts = rs.getTimestamp(iCol);
            field.set(row, ts == null ? null : new Date(ts.getTime()));
        } else {
            field.set(row, rs.getObject(iCol));
        }
    }
}
