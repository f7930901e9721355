/*
 * Outcome of a configuration change, built from a DBSql Result by PubTabConf.addParam.
 */
package base.config;

/**
 * 配置操作的返回信息：iRetCode为0表示成功
 */
public class ReturnInfo {
    public int iRetCode;
    public String sRetSimpleInfo;
    public String sRetDetailInfo;
}
