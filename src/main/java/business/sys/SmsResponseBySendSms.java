/*
 * Immutable reply from SmsMgr.sendSms. The base SmsMgr implementation always answers "-1" with an
 * explanatory message.
 */
package business.sys;

/**
 * 发送短信的应答：errCode为"0"表示成功
 */
public class SmsResponseBySendSms {
    private String errCode;
    private String errMesg;

    public SmsResponseBySendSms(String errCode, String errMesg) {
        this.errCode = errCode;
        this.errMesg = errMesg;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMesg() {
        return errMesg;
    }
}
