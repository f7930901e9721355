/*
 * Supplies the fixed text values that the database stores for true, false and the in-use parameter
 * status.
 */
package base.config;

/**
 * 库中保存的真假标志
 */
public class TagMgr {
    public static String getTrueTag() {
        return "1";
    }

    public static String getFalseTag() {
        return "0";
    }

    /**
     * 有效参数的状态
     */
    public static String getValidParamStsTag() {
        return "INUSE";
    }
}
