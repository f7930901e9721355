/*
 * Reads organs from SYS_ORGAN through one shared select, which also joins in the superior's name
 * and parameter-table names for level, type, city, county and status. getNextOrgan adds a
 * condition selecting the direct children of one organ; getOrganByOrgId looks up a single organ.
 * Both turn raw rows into beans through toOrgans, which depends on the fixed column order of the
 * select.
 */
package business.util.channel;

import java.util.ArrayList;

import base.db.DBParam;
import base.db.DBSql;
import base.util.Result;

import business.sys.OrganPropsByGetNextOrgan;
import business.sys.OrganPropsByGetOrganByOrgId;

/**
 * 渠道机构：机构信息取自机构表SYS_ORGAN，级别、类型、状态、地市、区县的名称取自参数表
 */
public class ChannelPublic {
    /**
     * Seventeen columns in a fixed order that toOrgans reads by index. Every join is a left join,
     * so an organ is kept even when its superior or a parameter name is missing; that name is then
     * null.
     */
    private static final String ORGAN_SQL = "select o.ORG_ID,o.ORG_NAME,o.SUP_ORG_ID,s.ORG_NAME,"
            + "o.ORG_LEVEL_ID,lv.PARAM_VALUE,o.ORG_TYPE,tp.PARAM_VALUE,o.HOME_CITY_ID,ct.PARAM_VALUE,"
            + "o.HOME_COUNTY_ID,cy.PARAM_VALUE,o.ORG_ADDR,o.ORG_FUNC,o.ORG_PRIV,o.ORG_STATUS_ID,st.PARAM_VALUE"
            + " from SYS_ORGAN o left join SYS_ORGAN s on s.ORG_ID=o.SUP_ORG_ID"
            + " left join CC_PARAMS_TAB lv on lv.GROUP_CODE='ORG_LEVEL' and lv.PARAM_CODE=o.ORG_LEVEL_ID"
            + " left join CC_PARAMS_TAB tp on tp.GROUP_CODE='CHNL_TYPE' and tp.PARAM_CODE=o.ORG_TYPE"
            + " left join CC_PARAMS_TAB ct on ct.GROUP_CODE='CITY_CODE' and ct.PARAM_CODE=o.HOME_CITY_ID"
            + " left join CC_PARAMS_TAB cy on cy.GROUP_CODE='COUNTY_CODE' and cy.PARAM_CODE=o.HOME_COUNTY_ID"
            + " left join CC_PARAMS_TAB st on st.GROUP_CODE='ORG_STATUS' and st.PARAM_CODE=o.ORG_STATUS_ID";

    /**
     * 取直接下级机构（顶级机构的上级是它自己，不算作下级）
     * @param sOrgId 上级机构ID
     * @param sOrgType 机构类型，为空时不限
     * @param sOrgLevel 机构级别，为空时不限
     * @return result_code为0时，aObject为OrganPropsByGetNextOrgan[]，没有下级机构时为null
     */
    public static Result getNextOrgan(String sOrgId, String sOrgType, String sOrgLevel) {
        DBParam param = new DBParam();
        param.addParam(sOrgId, "String");
        // The second condition keeps a top-level organ out of its own child list. Without it,
        // SysMgr.getAllNextOrgan would queue that organ again and again.
        StringBuffer sbCond = new StringBuffer(" where o.SUP_ORG_ID=? and o.ORG_ID<>o.SUP_ORG_ID");
        // Each optional condition appends its placeholder and its parameter together, so the two
        // stay in the same order.
        if (sOrgType != null && sOrgType.length() > 0) {
            sbCond.append(" and o.ORG_TYPE=?");
            param.addParam(sOrgType, "String");
        }
        if (sOrgLevel != null && sOrgLevel.length() > 0) {
            sbCond.append(" and o.ORG_LEVEL_ID=?");
            param.addParam(sOrgLevel, "String");
        }
        Result rs = new DBSql().executeSql(ORGAN_SQL + sbCond + " order by o.ORG_ID", param);
        // Status fields are copied across and the raw rows are replaced by beans in aObject, which
        // is null whenever the record set is null.
        Result result = new Result();
        result.result_code = rs.result_code;
        result.result_desc = rs.result_desc;
        result.result_detail = rs.result_detail;
        result.record_num = rs.record_num;
        result.aObject = toOrgans(rs.aaRecord);
        return result;
    }

    /**
     * 按机构ID取机构信息，没有该机构时返回null
     */
    public static OrganPropsByGetOrganByOrgId getOrganByOrgId(String sOrgId) {
        DBParam param = new DBParam();
        param.addParam(sOrgId, "String");
        OrganPropsByGetNextOrgan[] aOrgan = toOrgans(
                new DBSql().executeSql(ORGAN_SQL + " where o.ORG_ID=?", param).aaRecord);
        // Returns null when the record set is null; otherwise returns the first row's organ.
        return aOrgan == null ? null : aOrgan[0];
    }

    /**
     * Maps each row by position, r[0] the organ ID through r[16] the status name, keeping query
     * order. A null input gives null and an empty one gives an empty array.
     */
    private static OrganPropsByGetNextOrgan[] toOrgans(String[][] aaRow) {
        if (aaRow == null) {
            return null;
        }
        ArrayList alOrgan = new ArrayList();
        for (int i = 0; i < aaRow.length; i++) {
            String[] r = aaRow[i];
            OrganPropsByGetNextOrgan organ = new OrganPropsByGetNextOrgan();
            organ.setId(r[0]);
            organ.setName(r[1]);
            organ.setSupOrg(r[2]);
            organ.setSupOrgName(r[3]);
            organ.setOrgLevelId(r[4]);
            organ.setOrgLevelName(r[5]);
            organ.setOrgType(r[6]);
            organ.setOrgTypeName(r[7]);
            organ.setHomeCityId(r[8]);
            organ.setHomeCityName(r[9]);
            organ.setHomeCountyId(r[10]);
            organ.setHomeCountyName(r[11]);
            organ.setOrgAddr(r[12]);
            organ.setOrgFunc(r[13]);
            organ.setOrgPriv(r[14]);
            organ.setOrgStatusId(r[15]);
            organ.setOrgStatusName(r[16]);
            alOrgan.add(organ);
        }
        return (OrganPropsByGetNextOrgan[]) alOrgan.toArray(new OrganPropsByGetNextOrgan[alOrgan.size()]);
    }
}
