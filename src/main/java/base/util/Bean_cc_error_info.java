/*
 * Row object for cc_error_info used with DBMap: its public fields name the columns read, and
 * CopySelf gives DBMap a blank instance for each row.
 */
package base.util;

import base.db.ICopy;

/**
 * 表cc_error_info的映射对象
 */
public class Bean_cc_error_info implements ICopy {
    public int error_num;
    public String error_cat;
    public String lang_type;
    public String error_lev;
    public String error_for_user;
    public String error_for_tech;
    public String handle_method;

    public Object CopySelf() {
        return new Bean_cc_error_info();
    }
}
