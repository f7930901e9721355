/*
 * Reads the logged-in operator from the JSF session and checks that operator's function grants in
 * SYS_OPER_FUNC.
 */
package business.jsf.pub;

import javax.faces.context.FacesContext;

import base.db.DBParam;
import base.db.DBSql;

import business.sys.OperDealEnv;

/**
 * 页面公共方法：当前会话中登录的操作员
 */
public class CcmsUtil {
    /** 登录时放入会话的操作员环境的名称 */
    public static final String OPER_DEAL_ENV = "OperDealEnv";

    /**
     * 当前JSF会话中登录的操作员环境，没有时返回null
     */
    public static OperDealEnv getOperDealEnv() {
        FacesContext context = FacesContext.getCurrentInstance();
        // Outside a JSF request there is no context, so no operator is found.
        if (context == null) {
            return null;
        }
        return (OperDealEnv) context.getExternalContext().getSessionMap().get(OPER_DEAL_ENV);
    }

    /**
     * 登录的操作员是否具有某功能
     */
    public static boolean hasFunc(String sFunctionId) {
        OperDealEnv env = getOperDealEnv();
        if (env == null) {
            return false;
        }
        DBParam param = new DBParam();
        param.addParam(env.getOperId(), "String");
        param.addParam(sFunctionId, "String");
        // Any matching row counts as a grant; a failed query also leaves aaRecord null and so
        // counts as not granted.
        return new DBSql().executeSql("select 1 from SYS_OPER_FUNC where OPER_ID=? and FUNCTION_ID=?", param)
                .aaRecord != null;
    }
}
