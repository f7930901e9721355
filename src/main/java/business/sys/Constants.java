package business.sys;

/**
 * 系统常量
 */
public class Constants {
    /** 顶级机构(省公司)ID */
    public static String TOP_ORAGN_ID = "10000";
    /** 机构类型：代办点 */
    public static String AREA_TYPE_CODE = "9";
    /** 本系统(渠道资源管理)的系统ID */
    public static String SYSTEM_ID = "CCMS";
}
