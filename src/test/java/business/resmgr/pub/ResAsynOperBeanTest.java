package business.resmgr.pub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import base.util.DateTime;
import business.jsf.pub.FacesHost;
import business.resmgr.om.ResAsynOperMgntTest;
import business.resmgr.om.SimCardResMgnt;
import business.sys.OperDealEnv;

/**
 * The actions of the asynchronous-request page bean, each writing its result through #{ResPubBean.callResult};
 * the operator of the Fuzhou city org 10591 is signed in. boss-data.txt has no SIM card ...0034.
 */
public class ResAsynOperBeanTest {
    private static final String CARD = "898600591000000000";
    private final OperDealEnv env = ChannelOrgOperTest.env("1001", "10591", "2", "591", "0");
    private final ResAsynOperBean bean = new ResAsynOperBean();
    private ResPubBean page;

    @Before
    public void signIn() {
        page = FacesHost.signIn(env);
    }

    @After
    public void signOut() {
        FacesHost.signOut();
    }

    private String assignAndRecord(String first, String last, int count) {
        return ResAsynOperMgntTest.assignAndRecord(first, last, count, "1059101");
    }

    @Test
    public void opensWithTheOptionListsAndTheLastTenDays() {
        assertTrue(bean.getPrepare());
        assertEquals("", bean.getManageInit());
        assertFalse(bean.getPrepare());
        assertArrayEquals(new String[] { "13", "SIM卡" }, bean.getResTypeOptions()[4]);
        assertArrayEquals(new String[] { "-1", "--所有--" }, bean.getOperTypeOptions()[0]);
        assertEquals("已取消", bean.getOperaExecStsOptions()[4][1]);
        Date tomorrow = DateTime.addDate(DateTime.getDate(DateTime.format("yyyy/MM/dd", new Date())), 24);
        assertEquals(tomorrow, bean.getOperEndDate());
        assertEquals(DateTime.addDate(tomorrow, -11 * 24), bean.getOperStartDate());
        assertFalse(bean.getQueryRight());
    }

    @Test
    public void listsTheRequestsOfTheOperatorsOrganisation() {
        String seq = assignAndRecord(CARD + "06", CARD + "07", 2);
        bean.getManageInit();
        bean.setCondRequestSeq(seq);
        bean.setCondResType("13");
        bean.queryOperList(null);
        assertEquals("0", page.getCallResult()[0][0]);
        String[] row = page.getCallResult()[0][1].split("\u0001")[0].split("\u0002");
        assertEquals(seq, row[0]);
        assertEquals("SIM卡", row[1]);
        assertEquals("分配", row[2]);
        assertEquals("未执行", row[3]);
        assertEquals("福州", row[4]);
        assertEquals("福州分公司", row[11]);

        bean.setCondOperType(Constant.RES_OPER_TYPE_RECLAIM);
        bean.queryOperList(null);
        assertArrayEquals(new String[] { "-1", "没有符合查询条件的操作请求信息" }, page.getCallResult()[0]);
    }

    @Test
    public void showsTheExecutionResultOfARequest() {
        bean.setRequest_seq(assignAndRecord(CARD + "08", CARD + "09", 2));
        bean.queryExecResult(null);
        assertArrayEquals(new String[] { "0", "", "2", "已执行", "2" }, page.getCallResult()[0]);
    }

    @Test
    public void showsTheFailedResourcesOfARequest() {
        bean.setRequest_seq(assignAndRecord(CARD + "34", CARD + "34", 1));
        bean.queryFailInfo(null);
        assertEquals("-1", page.getCallResult()[0][0]);
        bean.queryExecResult(null);
        assertEquals("0", page.getCallResult()[0][4]);
        bean.queryFailInfo(null);
        assertEquals("0", page.getCallResult()[0][0]);
        assertTrue(page.getCallResult()[0][1].startsWith(CARD + "34\u0002"));
    }

    @Test
    public void cancelsARequest() {
        bean.setRequest_seq(assignAndRecord(CARD + "10", CARD + "10", 1));
        bean.cancleAsynOperator(null);
        assertArrayEquals(new String[] { "0", "取消资源异步操作成功！" }, page.getCallResult()[0]);
        assertEquals("10591", new SimCardResMgnt().getSimCardRes(env, "591", CARD + "10", null).aaRecord[0][4]);
    }

    @Test
    public void answersAnEmptyRequestIdWithItsOwnMessage() {
        bean.setRequest_seq("");
        bean.queryExecResult(null);
        assertArrayEquals(new String[] { "-1", "获取请求流水失败!" }, page.getCallResult()[0]);
        bean.queryFailInfo(null);
        assertArrayEquals(new String[] { "-1", "获取请求流水失败!" }, page.getCallResult()[0]);
        bean.cancleAsynOperator(null);
        assertArrayEquals(new String[] { "-1", "取消失败，获取请求流水失败!" }, page.getCallResult()[0]);
    }
}
