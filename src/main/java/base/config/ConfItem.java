/*
 * Holds one row of the parameter table as public fields; PubTabConf.query fills them by column
 * position, and addParam binds them in the same order.
 */
package base.config;

import java.io.Serializable;
import java.util.Date;

/**
 * 参数表cc_params_tab的一行
 */
public class ConfItem implements Serializable {
    public String sID;
    public String sGROUP_CODE;
    public String sGROUP_NAME;
    public String sREAD_ONLY;
    public String sPARAM_CODE;
    public String sPARAM_VALUE;
    /** 父参数代码（MOBILE_STATUS中为允许的前一状态列表，逗号分隔） */
    public String sPARENT_PARAM_CODE;
    /** 外部(BOSS)代码 */
    public String sOUT_ID;
    public String sMEMO;
    public Date dtVALID_BEGIN_TIME;
    public Date dtVALID_END_TIME;
}
