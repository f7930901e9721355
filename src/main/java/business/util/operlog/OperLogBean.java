/*
 * Serializable operation-log record held in public fields. OperLogMgnt.addOperLog passes the whole
 * bean to DBMap.insert for table SYS_OPER_LOG.
 */
package business.util.operlog;

import java.io.Serializable;
import java.util.Date;

/**
 * 一条操作日志，对应表SYS_OPER_LOG
 */
public class OperLogBean implements Serializable {
    public String system_oper_id;
    public Date oper_date;
    /**
     * Elapsed time is kept as a string, so a millisecond count must be converted to text before it
     * is stored here.
     */
    public String persist_time;
    public String function_id;
    public String oper_home_city;
    public String oper_home_county;
    public String oper_home_area;
    public String oper_home_org;
    public String object_home_city;
    public String object_home_county;
    public String object_home_area;
    public String object_home_org;
    public String serial_status;
    public String content;
    public String result_code;
    public String object_type;
    public String object_class;
    public String object_start_id;
    public String object_end_id;
    public String object_count;

    public OperLogBean() {
    }
}
