/*
 * Answers queries about organs, operators, function grants and roles through one shared instance.
 * getAllNextOrgan walks the organ tree level by level through ChannelPublic.getNextOrgan and
 * filters the organs in memory. The other methods run parameterized SQL through DBSql and turn the
 * rows of a Result into typed arrays or a single value.
 */
package business.sys;

import java.util.ArrayList;

import base.db.DBParam;
import base.db.DBSql;
import base.util.Result;

import business.util.channel.ChannelPublic;

/**
 * 系统管理：机构树、操作员及其功能、岗位。数据取自SYS_ORGAN、SYS_OPERATOR、SYS_OPER_FUNC、SYS_OPER_ROLE
 */
public class SysMgr {
    /**
     * Created eagerly at class load, so Instance needs no locking and every caller gets this one
     * object.
     */
    private static SysMgr instance = new SysMgr();

    private SysMgr() {
    }

    public static SysMgr Instance() {
        return instance;
    }

    /**
     * 取上级机构之下的机构
     * @param env 操作员环境
     * @param sSuperOrgId 上级机构ID
     * @param sOrgType 机构类型，为空时不限
     * @param sOrgLevel 机构级别，为空时不限
     * @param sHomeCity 归属地市，为空或"0"时不限
     * @param sHomeCounty 归属区县，为空或"0"时不限
     * @param bDirectOnly true只取直接下级，false取所有下级
     */
    public ResultByGetNextOrgan getAllNextOrgan(OperDealEnv env, String sSuperOrgId, String sOrgType,
            String sOrgLevel, String sHomeCity, String sHomeCounty, boolean bDirectOnly) throws Exception {
        ArrayList alFound = new ArrayList();
        // Work list of organ IDs whose children still need fetching. It grows while the loop reads
        // it, which gives a breadth-first walk from the starting organ.
        ArrayList alSuper = new ArrayList();
        alSuper.add(sSuperOrgId);
        for (int i = 0; i < alSuper.size(); i++) {
            // Type and level are passed empty so every child comes back. Filtering happens below,
            // which lets non-matching organs still be descended into.
            Result rs = ChannelPublic.getNextOrgan((String) alSuper.get(i), "", "");
            // A failure at any level abandons the whole walk and drops the organs already
            // collected.
            if (rs.result_code != 0) {
                return new ResultByGetNextOrgan(rs.result_code, null);
            }
            OrganPropsByGetNextOrgan[] aOrgan = (OrganPropsByGetNextOrgan[]) rs.aObject;
            for (int j = 0; aOrgan != null && j < aOrgan.length; j++) {
                if (matches(sOrgType, aOrgan[j].getOrgType()) && matches(sOrgLevel, aOrgan[j].getOrgLevelId())
                        && matches(sHomeCity, aOrgan[j].getHomeCityId())
                        && matches(sHomeCounty, aOrgan[j].getHomeCountyId())) {
                    alFound.add(aOrgan[j]);
                }
                // Children are queued whether or not they matched. For example, a level "3" search
                // under a province still reaches counties that sit under non-matching cities.
                if (!bDirectOnly) {
                    alSuper.add(aOrgan[j].getId());
                }
            }
        }
        return new ResultByGetNextOrgan(0, alFound.isEmpty() ? null
                : (OrganPropsByGetNextOrgan[]) alFound.toArray(new OrganPropsByGetNextOrgan[alFound.size()]));
    }

    /**
     * A condition that is null, empty or "0" accepts any value, including null, for all four
     * filters. Otherwise the values must be exactly equal: sHomeCity "0" matches every city, while
     * "12" matches only "12".
     */
    private static boolean matches(String sCond, String sValue) {
        return sCond == null || sCond.length() == 0 || sCond.equals("0") || sCond.equals(sValue);
    }

    /**
     * 取机构中具有某功能的操作员
     * @param sOperStatus 操作员状态："0"在用
     */
    public ResultByQueryFuncOperatorByOrgId queryFuncOperatorByOrgId(OperDealEnv env, String sOrgId,
            String sFunctionId, String sOperStatus) {
        DBParam param = new DBParam();
        param.addParam(sOrgId, "String");
        param.addParam(sFunctionId, "String");
        param.addParam(sOperStatus, "String");
        // An operator appears once per matching function-grant row, and rows are sorted by
        // operator ID.
        Result rs = new DBSql().executeSql("select o.OPER_NAME,o.MSISDN from SYS_OPERATOR o,SYS_OPER_FUNC f"
                + " where o.OPER_ID=f.OPER_ID and o.ORG_ID=? and f.FUNCTION_ID=? and o.OPER_STATUS=?"
                + " order by o.OPER_ID", param);
        if (rs.result_code != 0) {
            return new ResultByQueryFuncOperatorByOrgId(rs.result_code, rs.result_detail, null);
        }
        OperPropsByQueryFuncOperatorByOrgId[] aOper = null;
        // With no rows the array stays null rather than empty. Column 0 is the name and column 1
        // the number, as in the select list.
        if (rs.aaRecord != null) {
            aOper = new OperPropsByQueryFuncOperatorByOrgId[rs.aaRecord.length];
            for (int i = 0; i < aOper.length; i++) {
                aOper[i] = new OperPropsByQueryFuncOperatorByOrgId(rs.aaRecord[i][0], rs.aaRecord[i][1]);
            }
        }
        return new ResultByQueryFuncOperatorByOrgId(0, null, aOper);
    }

    /**
     * 取机构的归属区域，没有该机构时返回null
     */
    public String getHomeArea(OperDealEnv env, String sOrgId) {
        DBParam param = new DBParam();
        param.addParam(sOrgId, "String");
        String[][] aaRow = new DBSql().executeSql("select HOME_AREA from SYS_ORGAN where ORG_ID=?", param)
                .aaRecord;
        // A null record set yields null; otherwise the HOME_AREA of the first row is returned.
        return aaRow == null ? null : aaRow[0][0];
    }

    /**
     * 取操作员在某系统中的岗位
     */
    public ResultByGetRole getRole(OperDealEnv env, String sOperId, String sOrgLevel, String sHomeCity,
            String sSystemId) throws Exception {
        DBParam param = new DBParam();
        param.addParam(sOperId, "String");
        param.addParam(sSystemId, "String");
        // Rows come sorted by ROLE_ID, so the roles array keeps that order.
        Result rs = new DBSql().executeSql("select ROLE_ID from SYS_OPER_ROLE where OPER_ID=? and SYSTEM_ID=?"
                + " order by ROLE_ID", param);
        if (rs.result_code != 0) {
            return new ResultByGetRole(rs.result_code, rs.result_detail, null);
        }
        RolePropsByGetRole[] aRole = null;
        if (rs.aaRecord != null) {
            aRole = new RolePropsByGetRole[rs.aaRecord.length];
            for (int i = 0; i < aRole.length; i++) {
                aRole[i] = new RolePropsByGetRole(rs.aaRecord[i][0]);
            }
        }
        return new ResultByGetRole(0, null, aRole);
    }
}
