package business.resmgr.om;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import base.db.DBParam;
import base.db.DBSession;
import base.db.DBSql;
import business.resmgr.pub.ResUtil;

public class StockInfoMgntTest {

    @Test
    public void theCounterGetsARowThenAddsToIt() throws Exception {
        String sSub = "1401" + ResUtil.getSequenceVal("SEQ_RES_CHANGE_SEQ");
        post(sSub, 5);
        post(sSub, 3);
        DBParam param = new DBParam();
        param.addParam(sSub, "String");
        assertArrayEquals(new String[][] { { "1059101", "14", "8" } }, new DBSql().executeSql(
                "select HOME_ORG,RES_TYPE,STORAGE from STORAGE_INFO where RES_TYPE_SUB=?", param).aaRecord);
    }

    @Test
    public void aCounterGivenNoSessionIsWrittenByItsOwn() throws Exception {
        StockInfo info = new StockInfo();
        info.res_type = "14";
        info.res_type_sub = "1401" + ResUtil.getSequenceVal("SEQ_RES_CHANGE_SEQ");
        info.home_org = "1059102";
        info.storage = 4;
        assertEquals(0, StockInfoMgnt.stockChange(info, null).result_code);
        DBParam param = new DBParam();
        param.addParam(info.res_type_sub, "String");
        assertEquals("4", new DBSql().executeSql("select STORAGE from STORAGE_INFO where RES_TYPE_SUB=?", param)
                .aaRecord[0][0]);
    }

    @Test
    public void aCounterWithoutTypeOrOrgIsRefused() {
        StockInfo info = new StockInfo();
        info.home_org = "1059101";
        assertEquals(-1, StockInfoMgnt.stockChange(null, null).result_code);
        assertEquals(-1, StockInfoMgnt.stockChange(info, null).result_code);
        info.res_type = "14";
        info.home_org = " ";
        assertEquals(-1, StockInfoMgnt.stockChange(info, null).result_code);
    }

    private static void post(String sSub, int iAmount) {
        StockInfo info = new StockInfo();
        info.res_type = "14";
        info.res_type_sub = sSub;
        info.home_org = "1059101";
        info.storage = iAmount;
        DBSession session = DBSession.openSession();
        assertEquals(0, StockInfoMgnt.stockChange(info, session).result_code);
        assertEquals(0, session.commitSession().result_code);
    }
}
