/*
 * Tests PreOpenCardMgnt's assign, reclaim, batch sale, listing and stock counts for pre-opened
 * cards, using the environment from SimCardResMgntTest.fuzhou(). Each job takes rows in the
 * nine-field layout given above, and its effect is checked by listing cards with a condition built
 * by cond. list fixes sub type 1001 and third type 100101, while the sale and stock checks use
 * 1002 and 100201.
 */
package business.resmgr.om;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.Date;

import org.junit.Test;

import base.util.DateTime;
import base.util.Result;
import business.sys.OperDealEnv;

/**
 * Pre-opened card jobs against the BOSS stand-in (boss-data.txt): GOTONE/P1001 13805910000-019 and SZX/P2001
 * 13805910100-119 on sale at 10591, SZX/P2001 13805910200-209 on sale at 1059101. Rows sent to BOSS:
 * {brand, product, city, first, last, from org, to org, -, -}.
 */
public class PreOpenCardMgntTest {
    private final PreOpenCardMgnt mgnt = new PreOpenCardMgnt();

    /**
     * Creation time runs from a fixed start day, parsed as yyyyMMdd, to the current time; a null
     * status, bound or org leaves that filter open, as listsCards relies on.
     */
    private static PreOpenCardQueryCond cond(String sub, String third, String status, String first, String last,
            String org) throws Exception {
        PreOpenCardQueryCond cond = new PreOpenCardQueryCond();
        cond.setRes_sub_type(sub);
        cond.setRes_third_type(third);
        cond.setHome_city("591");
        cond.setRes_status(status);
        cond.setBegin_msisdn(first);
        cond.setEnd_msisdn(last);
        cond.setStart_create_time(DateTime.getStandDate("yyyyMMdd", "20240101"));
        cond.setEnd_create_time(new Date());
        cond.setHome_org_id(org);
        return cond;
    }

    private Result list(String status, String first, String last, String org) throws Exception {
        return mgnt.getPreOpenCardList(cond("1001", "100101", status, first, last, org), SimCardResMgntTest.fuzhou());
    }

    @Test
    public void assignsAndReclaimsCards() throws Exception {
        OperDealEnv env = SimCardResMgntTest.fuzhou();
        String[][] rows = { { "GOTONE", "P1001", "591", "13805910000", "13805910004", "10591", "1059101", "", "" } };
        // Assigns ...0000 to ...0004 from 10591 to 1059101; listing status 0 at 1059101 over
        // ...0000 to ...0009 then finds exactly those five.
        Result rs = mgnt.assignCardRes(env, rows);
        assertEquals(0, rs.result_code);
        assertNotNull(rs.aaRecord[0][0]);
        assertEquals(5, list("0", "13805910000", "13805910009", "1059101").record_num);

        String[][] back = { { "GOTONE", "P1001", "591", "13805910000", "13805910004", "1059101", "10591", "", "" } };
        // Reclaiming swaps the from and to orgs, after which 1059101 holds none of those cards.
        assertEquals(0, mgnt.reclaimCardRes(env, back).result_code);
        assertEquals(0, list("0", "13805910000", "13805910009", "1059101").record_num);
        // A row of only three fields is refused with -1.
        assertEquals(-1, mgnt.assignCardRes(env, new String[][] { { "GOTONE", "P1001", "591" } }).result_code);
    }

    @Test
    public void sellsCardsInBatch() throws Exception {
        // Sale rows leave the target org empty; the five sold cards then list with status 1 and no
        // org filter.
        String[][] rows = { { "SZX", "P2001", "591", "13805910100", "13805910104", "10591", "", "", "" } };
        Result rs = mgnt.batchSaleCardRes(SimCardResMgntTest.fuzhou(), rows);
        assertEquals(0, rs.result_code);
        assertNotNull(rs.aaRecord[0][0]);
        Result sold = mgnt.getPreOpenCardList(cond("1002", "100201", "1", "13805910100", "13805910119", null),
                SimCardResMgntTest.fuzhou());
        assertEquals(5, sold.record_num);
    }

    @Test
    public void listsCards() throws Exception {
        // With null status and org, all ten cards ...0010 to ...0019 are listed; columns 1, 2 and
        // 6 hold brand, product and org.
        Result rs = list(null, "13805910010", "13805910019", null);
        assertEquals(0, rs.result_code);
        assertEquals(10, rs.record_num);
        assertEquals("GOTONE", rs.aaRecord[0][1]);
        assertEquals("P1001", rs.aaRecord[0][2]);
        assertEquals("10591", rs.aaRecord[0][6]);
    }

    @Test
    public void readsTheStock() throws Exception {
        OperDealEnv env = SimCardResMgntTest.fuzhou();
        // The ten cards ...0200 to ...0209 at 1059101 read "10" in column 6 of the stock list and
        // from getStorageAmount, while 1059201 holds none of type 1001.
        Result rs = PreOpenCardMgnt.getPreOpenStorkList(cond("1002", "100201", "0", null, null, "1059101"), env);
        assertEquals(0, rs.result_code);
        assertEquals("10", rs.aaRecord[0][6]);
        assertEquals("10", mgnt.getStorageAmount(env, "10", "1002", "-1", "1059101").aaRecord[0][0]);
        assertEquals("0", mgnt.getStorageAmount(env, "10", "1001", "-1", "1059201").aaRecord[0][0]);
    }
}
