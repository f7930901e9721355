/*
 * Reads and inserts rows of cc_params_tab. Every read goes through query, which adds filters for
 * rows that are not deleted and are valid at one instant, orders by ID, and maps each result row
 * to a ConfItem by its position in COLUMNS. The instance lookups only build a condition and its
 * positional parameters. addParam binds the same columns in the same order plus the parent group,
 * then turns the DBSql Result into a ReturnInfo.
 */
package base.config;

import java.util.Date;

import base.db.DBParam;
import base.db.DBSql;
import base.util.DateTime;
import base.util.Result;

/**
 * 参数表cc_params_tab的配置对象。只取未删除且在有效期内的参数，按ID排序
 */
public class PubTabConf extends ConfObj {
    /**
     * This order fixes the select positions read in query (0 to 10) and the first eleven insert
     * placeholders in addParam, so a change here must be made in all three places.
     */
    private static final String COLUMNS = "ID,GROUP_CODE,GROUP_NAME,READ_ONLY,PARAM_CODE,PARAM_VALUE,"
            + "PARENT_PARAM_CODE,OUT_ID,PARAM_MEMO,VALID_BEGIN_TIME,VALID_END_TIME";

    public ConfItem[] getGroupParams(String sGroupCode) {
        DBParam param = new DBParam();
        param.addParam(sGroupCode, "String");
        // Null when no valid row matches, since query returns null rather than an empty array.
        return query("GROUP_CODE=?", param, null);
    }

    /**
     * 取父参数(父分组、父参数代码)下的子参数，没有时返回null
     */
    public ConfItem[] getChildGroupParams(String sParentGroupCode, String sParentParamCode) {
        DBParam param = new DBParam();
        param.addParam(sParentGroupCode, "String");
        param.addParam(sParentParamCode, "String");
        return query("PARENT_GROUP_CODE=? and PARENT_PARAM_CODE=?", param, null);
    }

    /**
     * 取父参数下外部代码为sOutId的子参数
     */
    public ConfItem getParamByOutID_PNode(String sParentGroupCode, String sParentParamCode,
            String sOutId) throws Exception {
        DBParam param = new DBParam();
        param.addParam(sParentGroupCode, "String");
        param.addParam(sParentParamCode, "String");
        param.addParam(sOutId, "String");
        ConfItem[] aItem = query("PARENT_GROUP_CODE=? and PARENT_PARAM_CODE=? and OUT_ID=?", param, null);
        // When several rows share the out code, the one with the lowest ID is returned.
        return aItem == null ? null : aItem[0];
    }

    /**
     * 增加参数：有父参数代码时，父参数在同一分组
     */
    public static ReturnInfo addParam(ConfItem item) {
        ReturnInfo info = new ReturnInfo();
        DBParam param = new DBParam();
        param.addParam(item.sID, "String");
        param.addParam(item.sGROUP_CODE, "String");
        param.addParam(item.sGROUP_NAME, "String");
        param.addParam(item.sREAD_ONLY, "String");
        param.addParam(item.sPARAM_CODE, "String");
        param.addParam(item.sPARAM_VALUE, "String");
        param.addParam(item.sPARENT_PARAM_CODE, "String");
        param.addParam(item.sOUT_ID, "String");
        param.addParam(item.sMEMO, "String");
        param.addParam(item.dtVALID_BEGIN_TIME, "Date");
        param.addParam(item.dtVALID_END_TIME, "Date");
        // PARENT_GROUP_CODE gets the item's own group only when a parent code is set, so a
        // top-level parameter stores null there; it is bound twelfth to match the column appended
        // after COLUMNS.
        param.addParam(item.sPARENT_PARAM_CODE == null ? null : item.sGROUP_CODE, "String");
        Result result = new DBSql().executeSql("insert into cc_params_tab(" + COLUMNS
                + ",PARENT_GROUP_CODE) values(?,?,?,?,?,?,?,?,?,?,?,?)", param);
        info.iRetCode = result.result_code;
        // On success both texts are the fixed success message; on failure they carry DBSql's
        // generic description and the driver's message.
        info.sRetSimpleInfo = result.result_code == 0 ? "增加参数成功" : result.result_desc;
        info.sRetDetailInfo = result.result_code == 0 ? info.sRetSimpleInfo : result.result_detail;
        return info;
    }

    /**
     * 按条件取参数
     * @param sCond 条件
     * @param param 条件参数
     * @param dtValid 有效时间，为null时取当前时间
     */
    public static ConfItem[] query(String sCond, DBParam param, Date dtValid) {
        // The instant is written into the SQL as a TIMESTAMP literal in yyyy-MM-dd HH:mm:ss form,
        // so both validity bounds are compared against the same moment.
        String sTime = "TIMESTAMP '"
                + DateTime.format("yyyy-MM-dd HH:mm:ss", dtValid == null ? new Date() : dtValid) + "'";
        // A row counts as valid when its begin time is null or not after the instant and its end
        // time is null or later than it, so the end bound is exclusive; a null IS_DELETE counts as
        // '0'. sCond must be a bare condition without the word where, and param fills its
        // placeholders in order.
        Result result = new DBSql().executeSql("select " + COLUMNS + " from cc_params_tab where " + sCond
                + " and nvl(IS_DELETE,'0')<>'1' and (VALID_BEGIN_TIME is null or VALID_BEGIN_TIME<=" + sTime
                + ") and (VALID_END_TIME is null or VALID_END_TIME>" + sTime + ") order by ID", param);
        // DBSql leaves aaRecord null both when no row comes back and on error, so callers see null
        // and never an empty array.
        if (result.aaRecord == null) {
            return null;
        }
        ConfItem[] aItem = new ConfItem[result.aaRecord.length];
        for (int i = 0; i < aItem.length; i++) {
            String[] aRow = result.aaRecord[i];
            aItem[i] = new ConfItem();
            aItem[i].sID = aRow[0];
            aItem[i].sGROUP_CODE = aRow[1];
            aItem[i].sGROUP_NAME = aRow[2];
            aItem[i].sREAD_ONLY = aRow[3];
            aItem[i].sPARAM_CODE = aRow[4];
            aItem[i].sPARAM_VALUE = aRow[5];
            aItem[i].sPARENT_PARAM_CODE = aRow[6];
            aItem[i].sOUT_ID = aRow[7];
            aItem[i].sMEMO = aRow[8];
            // DBSql returns dates in yyyy/MM/dd HH:mm:ss form and null columns as empty strings;
            // an empty string matches no pattern length in DateTime.getDate, so it gives null.
            aItem[i].dtVALID_BEGIN_TIME = DateTime.getDate(aRow[9]);
            aItem[i].dtVALID_END_TIME = DateTime.getDate(aRow[10]);
        }
        return aItem;
    }
}
