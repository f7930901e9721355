package stub;

import java.util.ArrayList;
import java.util.List;

import business.sys.SmsMgr;
import business.sys.SmsResponseBySendSms;

/**
 * STAND-IN for the operator's SMS gateway, which lies outside this program and cannot be had here.
 * Chosen by sms.gateway.class in resmgr.properties. It sends nothing: it records each message it is
 * handed (city, number, content, send time) and accepts it when the number and the content are given.
 */
public class SmsGatewayStandIn extends SmsMgr {
    private static final List<String[]> SENT = new ArrayList<String[]>();

    public SmsResponseBySendSms sendSms(String sHomeCity, String sMsisdn, String sServiceCode,
            String sPriority, String sSender, String sContent, String sSendTime) {
        if (sMsisdn == null || sMsisdn.trim().length() == 0 || sContent == null) {
            return new SmsResponseBySendSms("1", "号码或内容为空");
        }
        synchronized (SENT) {
            SENT.add(new String[] { sHomeCity, sMsisdn, sContent, sSendTime });
        }
        return new SmsResponseBySendSms("0", "已接收");
    }

    /**
     * The messages recorded so far, oldest first: {city, number, content, send time}.
     */
    public static List<String[]> sent() {
        synchronized (SENT) {
            return new ArrayList<String[]>(SENT);
        }
    }
}
