/*
 * Built by SysMgr.queryFuncOperatorByOrgId. On failure opers is null and errorRet carries the
 * database detail. On success errorRet is null, and opers is null when no rows came back;
 * otherwise it is ordered by operator ID.
 */
package business.sys;

/**
 * 取机构中具有某功能的操作员的结果：cgiRet为0表示成功，否则errorRet为错误信息
 */
public class ResultByQueryFuncOperatorByOrgId {
    private int cgiRet;
    private String errorRet;
    private OperPropsByQueryFuncOperatorByOrgId[] opers;

    public ResultByQueryFuncOperatorByOrgId(int cgiRet, String errorRet,
            OperPropsByQueryFuncOperatorByOrgId[] opers) {
        this.cgiRet = cgiRet;
        this.errorRet = errorRet;
        this.opers = opers;
    }

    public int getCgiRet() {
        return cgiRet;
    }

    public String getErrorRet() {
        return errorRet;
    }

    public OperPropsByQueryFuncOperatorByOrgId[] getOpers() {
        return opers;
    }
}
