/*
 * Tests that ResLogUtil fills an OperLogBean and an AcceptFlowBean from an OperDealEnv, and that
 * OperLogMgnt then writes the log row to SYS_OPER_LOG. It also checks the BOSS header array that
 * OperatorEnv builds from a saved operator.
 */
package business.resmgr.pub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import base.db.DBParam;
import base.db.DBSql;
import base.util.Result;
import business.resmgr.om.OperatorEnv;
import business.sys.OperDealEnv;
import business.util.accept.AcceptFlowBean;
import business.util.operlog.OperLogBean;
import business.util.operlog.OperLogMgnt;

/**
 * Operation-log and accept-flow beans filled from an env, the log row, and the BOSS header of a saved operator.
 */
public class ResLogUtilTest {

    @Test
    public void fillsTheLogFromTheEnvAndWritesItsRow() {
        OperDealEnv env = ChannelOrgOperTest.env("1002", "1059101", "3", "591", "59101");
        env.setFunctionId("13012131");
        OperLogBean log = new OperLogBean();
        ResLogUtil.genLog(log, null, env);
        assertEquals("1002", log.system_oper_id);
        assertEquals("13012131", log.function_id);
        assertEquals("1059101", log.object_home_org);
        // nanoTime makes the content unique, so the select by CONTENT finds only this run's row.
        log.content = "号码修改." + System.nanoTime();
        assertEquals(0, new OperLogMgnt().addOperLog(log, null).result_code);

        DBParam param = new DBParam();
        param.addParam(log.content, "String");
        Result row = new DBSql().executeSql("select SYSTEM_OPER_ID,OPER_HOME_COUNTY,SERIAL_STATUS,PERSIST_TIME"
                + " from SYS_OPER_LOG where CONTENT=?", param);
        // The county comes from the env. SERIAL_STATUS is 1 and PERSIST_TIME is 0.
        assertArrayEquals(new String[] { "1002", "59101", "1", "0" }, row.aaRecord[0]);

        AcceptFlowBean flow = new AcceptFlowBean();
        ResLogUtil.genAcceptFlow(flow, env);
        assertEquals("1059101", flow.acceptor_org_id);
        // The name is "操作员" followed by the operator id.
        assertEquals("操作员1002", flow.operator_name);
        assertNotNull(flow.accept_time);
    }

    @Test
    public void buildsTheBossHeaderOfASavedOperator() {
        OperDealEnv env = ChannelOrgOperTest.env("1003", "105910101", "4", "591", "59101");
        env.setVerifyCode("v1");
        // Order: operator id, verify code, org, the env's level argument, "1", city and county.
        assertArrayEquals(new Object[] { "1003", "v1", "105910101", "4", "1", "591", "59101" },
                new OperatorEnv(env).getHead().getHead());
    }
}
