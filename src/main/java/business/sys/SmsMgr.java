package business.sys;

import base.config.ManageConf;

/**
 * 短信发送。短信网关在本程序之外：设置文件resmgr.properties中的sms.gateway.class
 * 指定接入网关的SmsMgr子类；未设置时发送失败
 */
public class SmsMgr {
    private static SmsMgr instance;

    protected SmsMgr() {
    }

    public static synchronized SmsMgr Instance() throws Exception {
        if (instance == null) {
            String sClass = ManageConf.getProperty("sms.gateway.class");
            instance = sClass == null || sClass.trim().length() == 0 ? new SmsMgr()
                    : (SmsMgr) Class.forName(sClass.trim()).getDeclaredConstructor().newInstance();
        }
        return instance;
    }

    /**
     * 发送短信
     * @param sHomeCity 地市
     * @param sMsisdn 接收号码
     * @param sServiceCode 业务代码
     * @param sPriority 优先级
     * @param sSender 发送号码
     * @param sContent 内容
     * @param sSendTime 发送时间yyyyMMddHHmmss
     */
    public SmsResponseBySendSms sendSms(String sHomeCity, String sMsisdn, String sServiceCode,
            String sPriority, String sSender, String sContent, String sSendTime) throws Exception {
        return new SmsResponseBySendSms("-1", "未设置短信网关(sms.gateway.class)，短信未发送");
    }
}
