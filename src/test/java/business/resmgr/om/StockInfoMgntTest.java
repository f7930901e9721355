/*
 * Checks StockInfoMgnt.stockChange on STORAGE_INFO counters keyed by sub-type and org: the first
 * post for a sub-type inserts a row and later posts add to its storage. Given no session the call
 * writes on its own; a missing type or org is refused with -1. Each test draws a fresh sub-type so
 * counts never mix across tests.
 */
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
        post(sSub, 5, DBSession.openSession());
        post(sSub, 3, DBSession.openSession());
        // Two posts of 5 and 3 leave one row holding 5 + 3 = 8, not two rows.
        assertArrayEquals(new String[][] { { "1059101", "14", "8" } }, counter(sSub));
    }

    @Test
    public void aCounterGivenNoSessionIsWrittenByItsOwn() throws Exception {
        String sSub = "1401" + ResUtil.getSequenceVal("SEQ_RES_CHANGE_SEQ");
        post(sSub, 4, null);
        // No commit is done here, yet the row is visible, so the call with a null session must
        // write by itself.
        assertArrayEquals(new String[][] { { "1059101", "14", "4" } }, counter(sSub));
    }

    @Test
    public void aCounterWithoutTypeOrOrgIsRefused() {
        StockInfo info = new StockInfo();
        info.home_org = "1059101";
        // A null StockInfo is refused as well as one lacking its type.
        assertEquals(-1, StockInfoMgnt.stockChange(null, null).result_code);
        assertEquals(-1, StockInfoMgnt.stockChange(info, null).result_code);
        info.res_type = "14";
        // An org of only a blank counts as missing and is refused.
        info.home_org = " ";
        assertEquals(-1, StockInfoMgnt.stockChange(info, null).result_code);
    }

    /** Adds iAmount to the counter of sSub at 1059101; a session given is committed here, as its caller would. */
    private static void post(String sSub, int iAmount, DBSession session) {
        StockInfo info = new StockInfo();
        info.res_type = "14";
        info.res_type_sub = sSub;
        info.home_org = "1059101";
        info.storage = iAmount;
        assertEquals(0, StockInfoMgnt.stockChange(info, session).result_code);
        if (session != null) assertEquals(0, session.commitSession().result_code);
    }

    private static String[][] counter(String sSub) {
        DBParam param = new DBParam();
        param.addParam(sSub, "String");
        return new DBSql().executeSql("select HOME_ORG,RES_TYPE,STORAGE from STORAGE_INFO where RES_TYPE_SUB=?",
                param).aaRecord;
    }
}
