/*
 * Carries one error description as public fields: number, category, level, texts for the user and
 * for technicians, and a handling method.
 */
package base.business_public;

import java.io.Serializable;

/**
 * 错误描述对象
 */
public class ErrorObj implements Serializable {
    public int error_num;
    public String error_cat;
    public String error_lev;
    public String error_for_user;
    public String error_for_tech;
    public String handle_method;

    public String getHandle_method() {
        return handle_method;
    }
}
