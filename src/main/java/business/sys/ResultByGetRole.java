/*
 * Built by SysMgr.getRole. On failure roles is null and errorRet holds the database detail. On
 * success errorRet is null, and roles is null when no rows came back.
 */
package business.sys;

/**
 * 取操作员岗位的结果：cgiRet为0表示成功，否则errorRet为错误信息
 */
public class ResultByGetRole {
    private int cgiRet;
    private String errorRet;
    private RolePropsByGetRole[] roles;

    public ResultByGetRole(int cgiRet, String errorRet, RolePropsByGetRole[] roles) {
        this.cgiRet = cgiRet;
        this.errorRet = errorRet;
        this.roles = roles;
    }

    public int getCgiRet() {
        return cgiRet;
    }

    public String getErrorRet() {
        return errorRet;
    }

    public RolePropsByGetRole[] getRoles() {
        return roles;
    }
}
