/*
 * Immutable pair of one operator's name and MSISDN, built by SysMgr.queryFuncOperatorByOrgId from
 * the two selected columns of each matching row.
 */
package business.sys;

/**
 * 具有某功能的一个操作员
 */
public class OperPropsByQueryFuncOperatorByOrgId {
    private String operName;
    private String msisdn;

    public OperPropsByQueryFuncOperatorByOrgId(String operName, String msisdn) {
        this.operName = operName;
        this.msisdn = msisdn;
    }

    public String getOperName() {
        return operName;
    }

    public String getMsisdn() {
        return msisdn;
    }
}
