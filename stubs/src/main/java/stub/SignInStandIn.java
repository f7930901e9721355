package stub;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import base.config.ManageConf;
import base.db.DBParam;
import base.db.DBSql;
import business.jsf.pub.CcmsUtil;
import business.sys.OperDealEnv;
import business.sys.OrganPropsByGetOrganByOrgId;
import business.sys.SysMgr;
import business.util.channel.ChannelPublic;

/**
 * STAND-IN for the sign-in (single sign-on) service of the CRM, which lies outside this program.
 * It asks for no password: on the first request of a web session it signs in the operator named by
 * signin.oper.id in resmgr.properties, building the OperDealEnv from the operator and organisation
 * data (SYS_OPERATOR, SYS_ORGAN) and putting it in the session where CcmsUtil.getOperDealEnv() reads it.
 */
public class SignInStandIn implements Filter {

    public void init(FilterConfig config) {
    }

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {
        HttpSession session = ((HttpServletRequest) request).getSession();
        if (session.getAttribute(CcmsUtil.OPER_DEAL_ENV) == null) {
            OperDealEnv env = signIn(ManageConf.getProperty("signin.oper.id"));
            if (env != null) {
                env.setVerifyCode(session.getId());
                session.setAttribute(CcmsUtil.OPER_DEAL_ENV, env);
            }
        }
        chain.doFilter(request, response);
    }

    /**
     * The env of an operator and its organisation, or null when the operator or its organisation is unknown.
     */
    static OperDealEnv signIn(String sOperId) {
        DBParam param = new DBParam();
        param.addParam(sOperId, "String");
        String[][] aaOper = new DBSql().executeSql("select OPER_NAME,ORG_ID from SYS_OPERATOR where OPER_ID=?",
                param).aaRecord;
        OrganPropsByGetOrganByOrgId org = aaOper == null ? null : ChannelPublic.getOrganByOrgId(aaOper[0][1]);
        if (org == null) {
            return null;
        }
        OperDealEnv env = new OperDealEnv();
        env.setOperId(sOperId);
        env.setName(aaOper[0][0]);
        env.setOrganId(org.getId());
        env.setOrganLevel(org.getOrgLevelId());
        env.setOrganType(org.getOrgType());
        env.setHomeCityId(org.getHomeCityId());
        env.setHomeCountyId(org.getHomeCountyId());
        env.setHomeArea(SysMgr.Instance().getHomeArea(env, org.getId()));
        return env;
    }

    public void destroy() {
    }
}
