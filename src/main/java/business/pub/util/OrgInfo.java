/*
 * Turns organization and operator IDs into display names and keeps the ID when no name is found;
 * organizations come from ChannelPublic, operators from SYS_OPERATOR.
 */
package business.pub.util;

import base.db.DBParam;
import base.db.DBSql;

import business.sys.OrganPropsByGetOrganByOrgId;
import business.util.channel.ChannelPublic;

/**
 * 机构ID、操作员ID转为名称；找不到时保留ID
 */
public class OrgInfo {

    /**
     * 把第iCol列的机构ID替换为机构名称（在原数组上替换）
     */
    public static void convertOrgId(String[][] aaData, int iCol) {
        for (int i = 0; aaData != null && i < aaData.length; i++) {
            // Rows that are null, too short or hold a null ID are skipped, so ragged arrays are
            // accepted.
            if (aaData[i] != null && iCol < aaData[i].length && aaData[i][iCol] != null) {
                aaData[i][iCol] = getOrgName(aaData[i][iCol]);
            }
        }
    }

    public static String getOrgName(String sOrgId) {
        OrganPropsByGetOrganByOrgId organ = ChannelPublic.getOrganByOrgId(sOrgId);
        return organ == null ? sOrgId : organ.getName();
    }

    public static String getOperName(String sOperId) {
        DBParam param = new DBParam();
        param.addParam(sOperId, "String");
        String[][] aaRow = new DBSql().executeSql("select OPER_NAME from SYS_OPERATOR where OPER_ID=?", param)
                .aaRecord;
        // When several operators match, the name from the first returned row is used; a failed
        // query also falls back to the ID.
        return aaRow == null ? sOperId : aaRow[0][0];
    }
}
