/*
 * Gives resource-management code access to the parameter table in array form. Each lookup builds a
 * positional condition and goes through the private query, which can add a PARAM_STS filter and
 * passes the rest to PubTabConf.query for the current instant. toArray then reduces each ConfItem
 * to its code, value and out code. decode builds a code-to-value map from one group and rewrites
 * one column of the caller's data in place.
 */
package business.resmgr.pub;

import java.util.HashMap;

import base.config.ConfItem;
import base.config.PubTabConf;
import base.config.PublicFunc;
import base.db.DBParam;

/**
 * 资源管理的公共方法：序列、参数表(cc_params_tab)的读取和译码、空值判断。
 * 参数以String[][]返回，每行为{参数代码, 参数值, 外部代码(OUT_ID)}
 */
public class ResUtil {

    public ResUtil() {
    }

    /**
     * 取序列的下一个值
     */
    public static String getSequenceVal(String sSeqName) throws Exception {
        // The sequence must already exist, because PublicFunc throws when the select fails.
        return PublicFunc.getSequenceVal(sSeqName, "business.resmgr");
    }

    /**
     * 取参数值，没有该参数时返回null
     */
    public static String getParamValue(String sGroupCode, String sParamCode) {
        DBParam param = new DBParam();
        param.addParam(sGroupCode, "String");
        param.addParam(sParamCode, "String");
        String[][] aaParam = query("GROUP_CODE=? and PARAM_CODE=?", param, null);
        // If several valid rows match, the value of the one with the lowest ID wins, since
        // PubTabConf orders by ID.
        return aaParam == null ? null : aaParam[0][1];
    }

    /**
     * 取一个分组的参数
     */
    public static String[][] getGroupParams(String sGroupCode) {
        return getGroupParams(sGroupCode, null);
    }

    /**
     * 取一个分组中某状态的参数，状态为null时不限
     */
    public static String[][] getGroupParams(String sGroupCode, String sParamSts) {
        DBParam param = new DBParam();
        param.addParam(sGroupCode, "String");
        return query("GROUP_CODE=?", param, sParamSts);
    }

    /**
     * 取父参数(分组、参数代码)下的子参数
     */
    public static String[][] getChildGroupParam(String sParentGroupCode, String sParentParamCode) {
        return getChildGroupParam(sParentGroupCode, sParentParamCode, null);
    }

    /**
     * 取父参数下某状态的子参数，状态为null时不限
     */
    public static String[][] getChildGroupParam(String sParentGroupCode, String sParentParamCode,
            String sParamSts) {
        DBParam param = new DBParam();
        param.addParam(sParentGroupCode, "String");
        param.addParam(sParentParamCode, "String");
        return query("PARENT_GROUP_CODE=? and PARENT_PARAM_CODE=?", param, sParamSts);
    }

    /**
     * 把第iCol列的参数代码译为参数值（在原数组上替换，译不出的不变）
     */
    public static void decode(String[][] aaData, int iCol, String sGroupCode) {
        decode(aaData, iCol, sGroupCode, null);
    }

    public static void decode(String[][] aaData, int iCol, String sGroupCode, String sParamSts) {
        if (aaData == null) {
            return;
        }
        // The valid parameters of the group are read once per call, so decoding many rows costs a
        // single query.
        String[][] aaParam = getGroupParams(sGroupCode, sParamSts);
        HashMap hmValue = new HashMap();
        for (int i = 0; aaParam != null && i < aaParam.length; i++) {
            // On duplicate codes the later row in ID order overwrites the earlier value.
            hmValue.put(aaParam[i][0], aaParam[i][1]);
        }
        for (int i = 0; i < aaData.length; i++) {
            // Testing containsKey leaves unknown codes unchanged; e.g. with the map {1: active}, a
            // row holding 1 becomes active and one holding 9 stays 9.
            if (aaData[i] != null && iCol < aaData[i].length && hmValue.containsKey(aaData[i][iCol])) {
                aaData[i][iCol] = (String) hmValue.get(aaData[i][iCol]);
            }
        }
    }

    public static boolean isNotNull(String sValue) {
        return sValue != null && sValue.trim().length() > 0;
    }

    /**
     * 数组为null或没有元素
     */
    public static boolean isNullArray(Object[] aValue) {
        return aValue == null || aValue.length == 0;
    }

    private static String[][] query(String sCond, DBParam param, String sParamSts) {
        if (sParamSts != null) {
            // The status is appended after the caller's values, matching the placeholder added at
            // the end of sCond; this also changes the caller's param object.
            param.addParam(sParamSts, "String");
            sCond += " and PARAM_STS=?";
        }
        // A null validity time makes PubTabConf use the current time.
        return toArray(PubTabConf.query(sCond, param, null));
    }

    private static String[][] toArray(ConfItem[] aItem) {
        if (aItem == null) {
            return null;
        }
        String[][] aaParam = new String[aItem.length][];
        for (int i = 0; i < aItem.length; i++) {
            aaParam[i] = new String[] { aItem[i].sPARAM_CODE, aItem[i].sPARAM_VALUE, aItem[i].sOUT_ID };
        }
        return aaParam;
    }
}
