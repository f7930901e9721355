/*
 * Drives MsisdnResMgnt's number jobs (assign, reclaim, range query, attribute change and stock
 * count) with the environment from SimCardResMgntTest.fuzhou(). Results are checked through
 * getMsisdnRes, whose first child result holds one record per number, and through the SYS_OPER_LOG
 * row keyed by the number. cond builds the query condition for city 591, and number reads a single
 * number by passing it as both ends of the range. The last test shows that remote refusals come
 * back as result code -1 with a description naming the number.
 */
package business.resmgr.om;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import base.db.DBParam;
import base.db.DBSql;
import base.util.Result;
import business.sys.OperDealEnv;

/**
 * Number jobs against the BOSS stand-in (boss-data.txt): ordinary numbers 13905910100-139 and lucky
 * numbers 13905918880-889 at 10591, ordinary numbers 13905920100-119 at 10592.
 */
public class MsisdnResMgntTest {
    /**
     * JUnit creates a new test object for each test method, so each test gets its own manager
     * instance.
     */
    private final MsisdnResMgnt mgnt = new MsisdnResMgnt();

    /**
     * Only the type and range vary; the home city is fixed at 591. A null bound is passed through
     * unchanged, which the missing-end check relies on.
     */
    private static MsisdnQueryCond cond(String type, String first, String last) {
        MsisdnQueryCond cond = new MsisdnQueryCond();
        cond.setMsisdn_type(type);
        cond.setHome_city("591");
        cond.setStart_msisdn(first);
        cond.setEnd_msisdn(last);
        return cond;
    }

    /**
     * Queries type "1" with first equal to last and returns the first record of the first child
     * result; column 7 holds the org the number sits at, as the assign and reclaim checks show.
     */
    private String[] number(String msisdn) {
        return mgnt.getMsisdnRes(SimCardResMgntTest.fuzhou(), cond("1", msisdn, msisdn)).aChildResult[0].aaRecord[0];
    }

    /**
     * Returns function id, result code, object count and operator of the log row whose start
     * object is the number; only the first matching row is read.
     */
    private static String[] logOf(String msisdn) {
        DBParam param = new DBParam();
        param.addParam(msisdn, "String");
        return new DBSql().executeSql("select FUNCTION_ID, RESULT_CODE, OBJECT_COUNT, SYSTEM_OPER_ID from SYS_OPER_LOG"
                + " where OBJECT_START_ID=?", param).aaRecord[0];
    }

    @Test
    public void assignsANumberAndReclaimsIt() {
        OperDealEnv env = SimCardResMgntTest.fuzhou();
        // The row puts the target org 1059101 first and the number third; a non-null value comes
        // back in the first cell of the first record.
        Result rs = mgnt.assignMsisdnRes(env, new String[] { "1059101", "2", "13905910100", null, "0" });
        assertEquals(0, rs.result_code);
        assertNotNull(rs.aaRecord[0][0]);
        // After assignment the number's org column reads 1059101; reclaiming reports "0" in
        // aRecord and returns it to 10591.
        assertEquals("1059101", number("13905910100")[7]);

        rs = mgnt.reclaimMsisdnRes(env, "1059101", "1", "13905910100", "13905910100");
        assertEquals(0, rs.result_code);
        assertEquals("0", rs.aRecord[0]);
        assertEquals("10591", number("13905910100")[7]);
    }

    @Test
    public void queriesARangeAndRefusesAMissingField() {
        // The inclusive range ...8880 to ...8889 gives ten records, and column 4 of the first
        // reads 100000.
        Result rs = mgnt.getMsisdnRes(SimCardResMgntTest.fuzhou(), cond("2", "13905918880", "13905918889"));
        assertEquals(0, rs.result_code);
        assertEquals(10, rs.aChildResult[0].aaRecord.length);
        assertEquals("100000", rs.aChildResult[0].aaRecord[0][4]);

        // A null end number is refused with -1 and a description mentioning 结束号码.
        rs = mgnt.getMsisdnRes(SimCardResMgntTest.fuzhou(), cond("1", "13905910110", null));
        assertEquals(-1, rs.result_code);
        assertTrue(rs.result_desc.contains("结束号码"));
    }

    @Test
    public void changesLevelStatusAndPriceAndLogsIt() {
        // The two "2" fields land in columns 2 and 3, and the price "50" is stored as 50000 in
        // column 4, a factor of 1000.
        String[][] change = { { "13905910120", "2", "2", "591", "0", "50", "0", "1", "11" } };
        Result rs = mgnt.msisdnModify(SimCardResMgntTest.fuzhou(), change);
        assertEquals(0, rs.result_code);
        String[] row = number("13905910120");
        assertEquals("2", row[2]);
        assertEquals("2", row[3]);
        assertEquals("50000", row[4]);
        // The change leaves one log row with function id 13012131, result 1, count 1 and operator
        // 1001.
        String[] log = logOf("13905910120");
        assertEquals("13012131", log[0]);
        assertEquals("1", log[1]);
        assertEquals("1", log[2]);
        assertEquals("1001", log[3]);

        // A row of eight fields, without the ninth, is still accepted.
        String[][] noClass = { { "13905910122", "2", "2", "591", "0", "50", "0", "1" } };
        assertEquals(0, mgnt.msisdnModify(SimCardResMgntTest.fuzhou(), noClass).result_code);
        assertEquals("2", number("13905910122")[2]);
    }

    @Test
    public void countsTheStockAtAnOrg() {
        // Counts kind "1101" at org 10592, where the twenty numbers ...20100 to ...20119 give
        // "20".
        Result rs = mgnt.getStorageAmount(SimCardResMgntTest.fuzhou(), "1101", "10592");
        assertEquals(0, rs.result_code);
        assertEquals("20", rs.aaRecord[0][0]);
    }

    /** What the BOSS refuses reaches the caller as a failure with its message. */
    @Test
    public void bossRefusalsReachTheCaller() {
        // This row has the same shape as the accepted change but "5" in the seventh field; after
        // the refusal the log's result code is 0 and the number's column 2 stays "0".
        String[][] stale = { { "13905910121", "2", "1", "591", "0", "50", "5", "1", "11" } };
        Result rs = mgnt.msisdnModify(SimCardResMgntTest.fuzhou(), stale);
        assertEquals(-1, rs.result_code);
        assertTrue(rs.result_desc.contains("13905910121"));
        assertEquals("0", logOf("13905910121")[1]);
        assertEquals("0", number("13905910121")[2]);

        // The card manager's status change is refused the same way, with a description naming the
        // card.
        rs = new SimCardResMgnt().setStatusById(SimCardResMgntTest.fuzhou(), "591", "89860059100000000034", "3");
        assertEquals(-1, rs.result_code);
        assertTrue(rs.result_desc.contains("89860059100000000034"));
    }
}
