/*
 * Writes a value into whatever bean property a JSF EL expression names, resolved in the current
 * request's EL context.
 */
package business.jsf.pub;

import javax.el.ELContext;
import javax.faces.context.FacesContext;

/**
 * 页面公共方法
 */
public class Util {

    /**
     * 通过JSF表达式(如"#{ResPubBean.callResult}")设置值
     */
    public static void setBindingValue(String sExpression, Object value) {
        // Needs a current JSF request, because the FacesContext is used without a null check.
        FacesContext context = FacesContext.getCurrentInstance();
        ELContext elContext = context.getELContext();
        context.getApplication().getExpressionFactory()
                .createValueExpression(elContext, sExpression, Object.class).setValue(elContext, value);
    }
}
