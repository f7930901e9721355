/*
 * Looks up status-flow configuration: the statuses and initial status of an order or batch type,
 * the next statuses for a current status and condition, and the statuses visible to a set of
 * roles. Every lookup binds its values as string parameters, runs through execute, which throws
 * when DBSql reports a non-zero result_code, and reduces the rows with first or column. A query
 * with no rows reaches the caller as null. The order variants delegate to the batch variants, so
 * both use the same tables.
 */
package business.util.ord_bth_sts;

import base.db.DBParam;
import base.db.DBSql;
import base.util.Result;

/**
 * 订单、批次的状态流程：各类型(如DefaultOrderType、DefaultBatchType)的状态(ORD_BTH_STS)、
 * 按条件转到的下一状态(ORD_BTH_STS_FLOW)，以及各岗位可感知的状态(ORD_STS_STATION)
 */
public class GetOrderBatchSts {

    /**
     * 批次类型的状态：每行{状态ID, 状态名称}，没有时返回null
     */
    public static String[][] getOrdBthStsByCfgName(String sCfgName) throws Exception {
        return query("select STS_ID,STS_NAME from ORD_BTH_STS where CFG_NAME=? order by STS_ID", sCfgName);
    }

    /**
     * 订单类型的状态：每行{状态ID, 状态名称}，没有时返回null
     */
    public static String[][] getOrdStsByOrdCfg(String sCfgName) throws Exception {
        return getOrdBthStsByCfgName(sCfgName);
    }

    /**
     * 批次类型的初始状态，没有配置时返回null
     */
    public static String getBthFirstSts(String sCfgName) throws Exception {
        // If several rows are flagged IS_FIRST, only the first row returned is used.
        return first(query("select STS_ID from ORD_BTH_STS where CFG_NAME=? and IS_FIRST='1'", sCfgName));
    }

    public static String getOrdFirstSts(String sCfgName) throws Exception {
        return getBthFirstSts(sCfgName);
    }

    /**
     * 批次状态在某条件下的下一状态，没有配置时返回null
     */
    public static String[] getNextBthStsByBthStsId(String sCurSts, String sCond) throws Exception {
        return column(query("select NEXT_STS_ID from ORD_BTH_STS_FLOW where STS_ID=? and COND=?", sCurSts,
                sCond));
    }

    public static String[] getNextOrdStsByStsId(String sCurSts, String sCond) throws Exception {
        return getNextBthStsByBthStsId(sCurSts, sCond);
    }

    /**
     * 岗位可感知的订单状态，岗位为null时为该类型的全部状态；没有时返回null
     */
    public static String[] getOrdStsByStation(String sCfgName, String[] aRoleId) throws Exception {
        if (aRoleId == null) {
            // Null roles mean no station filter: all statuses of the type are returned, in STS_ID
            // order.
            return column(getOrdStsByOrdCfg(sCfgName));
        }
        if (aRoleId.length == 0) {
            // An empty role array would leave an empty IN list, so it returns null, the same as a
            // query with no rows.
            return null;
        }
        DBParam param = new DBParam();
        param.addParam(sCfgName, "String");
        StringBuffer sbSql = new StringBuffer(
                "select distinct STS_ID from ORD_STS_STATION where CFG_NAME=? and ROLE_ID in(");
        // Adds one placeholder per role. For example, two roles give "ROLE_ID in(?,?)", with
        // parameters bound as cfg, role1, role2.
        for (int i = 0; i < aRoleId.length; i++) {
            sbSql.append(i == 0 ? "?" : ",?");
            param.addParam(aRoleId[i], "String");
        }
        return column(execute(sbSql.append(") order by STS_ID").toString(), param));
    }

    /**
     * 查询，每个值绑定一个参数(null也绑定)
     */
    private static String[][] query(String sSql, String... aValue) throws Exception {
        DBParam param = new DBParam();
        for (int i = 0; i < aValue.length; i++) {
            // Null values are bound too; in SQL, "=" against null matches no row, so a null
            // argument yields null.
            param.addParam(aValue[i], "String");
        }
        return execute(sSql, param);
    }

    private static String[][] execute(String sSql, DBParam param) throws Exception {
        Result rs = new DBSql().executeSql(sSql, param);
        if (rs.result_code != 0) {
            throw new Exception(rs.result_detail);
        }
        return rs.aaRecord;
    }

    private static String first(String[][] aaRow) {
        return aaRow == null ? null : aaRow[0][0];
    }

    /**
     * Keeps only the first cell of each row, e.g. {{"1","New"},{"2","Done"}} becomes {"1","2"}.
     */
    private static String[] column(String[][] aaRow) {
        if (aaRow == null) {
            return null;
        }
        String[] aValue = new String[aaRow.length];
        for (int i = 0; i < aaRow.length; i++) {
            aValue[i] = aaRow[i][0];
        }
        return aValue;
    }
}
