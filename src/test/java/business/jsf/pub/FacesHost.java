package business.jsf.pub;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.util.HashMap;
import java.util.Map;

import javax.el.ELManager;
import javax.faces.application.Application;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;

import business.resmgr.pub.ResPubBean;
import business.sys.OperDealEnv;

/**
 * Stands in for the JSF host (the FacesContext of a request) in tests: a session holding the signed-in
 * operator's env, and a real EL context in which the managed bean ResPubBean can be set through an expression.
 */
public abstract class FacesHost extends FacesContext {

    /**
     * Makes a request context current on this thread, with env signed in; returns the ResPubBean the page sees.
     */
    public static ResPubBean signIn(OperDealEnv env) {
        Map<String, Object> session = new HashMap<String, Object>();
        // A null env leaves the session without an operator, as for a request with nobody signed
        // in.
        if (env != null) {
            session.put(CcmsUtil.OPER_DEAL_ENV, env);
        }
        ResPubBean resPubBean = new ResPubBean();
        ELManager el = new ELManager();
        // Expressions naming ResPubBean resolve to this very instance, which is returned to the
        // caller.
        el.defineBean("ResPubBean", resPubBean);
        FacesContext context = mock(FacesContext.class);
        ExternalContext external = mock(ExternalContext.class);
        Application application = mock(Application.class);
        when(context.getExternalContext()).thenReturn(external);
        when(external.getSessionMap()).thenReturn(session);
        when(context.getApplication()).thenReturn(application);
        // The factory and EL context come from a real ELManager, so expressions are evaluated
        // rather than mocked.
        when(application.getExpressionFactory()).thenReturn(ELManager.getExpressionFactory());
        when(context.getELContext()).thenReturn(el.getELContext());
        // The current instance is per thread. Callers must call signOut in a finally block, or
        // later tests on the same thread still see this context.
        setCurrentInstance(context);
        return resPubBean;
    }

    /**
     * Ends the request: no context is current any more.
     */
    public static void signOut() {
        setCurrentInstance(null);
    }
}
