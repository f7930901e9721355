/*
 * Exercises StockBookMgnt.stockChange, which keeps one row per month, org and resource type in
 * RES_STORAGE_BOOK with total in, total out and balance, and copies each row it replaces into
 * H_RES_STORAGE_BOOK. Each test draws a fresh resource type from a sequence, so rows left by other
 * tests or runs never match its queries. change() calls stockChange inside a session and commits
 * it, and book() and select() read the tables back with plain SQL to compare against expected
 * rows.
 */
package business.resmgr.om;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;

import base.db.DBMap;
import base.db.DBParam;
import base.db.DBSession;
import base.db.DBSql;
import base.util.Result;
import business.resmgr.pub.ResUtil;

public class StockBookMgntTest {
    /**
     * Org triples of city, county and org id; NONE stands for no org on that side of a movement.
     */
    private static final String[] GULOU = { "591", "59101", "1059101" };
    private static final String[] TAIJIANG = { "591", "59102", "1059102" };
    private static final String[] NONE = { null, null, null };

    @Test
    public void restockOpensThisMonthsRowAndOutTakesFromItKeepingTheOldRow() throws Exception {
        String sRes = newRes();
        // Type 5 with no source books 10 into Gulou: in 10, out 0, balance 10; nothing is
        // replaced, so history stays empty.
        assertEquals(0, change(NONE, GULOU, sRes, "5", 10, true).result_code);
        assertArrayEquals(new String[][] { { month(0), "10", "0", "10" } }, book("RES_STORAGE_BOOK", sRes));
        assertNull(book("H_RES_STORAGE_BOOK", sRes));
        // Type 6 with no target takes 4 out: out 4, balance 10 - 4 = 6, and the row as it was
        // before, 10/0/10, is copied to history.
        assertEquals(0, change(GULOU, NONE, sRes, "6", 4, true).result_code);
        assertArrayEquals(new String[][] { { month(0), "10", "4", "6" } }, book("RES_STORAGE_BOOK", sRes));
        assertArrayEquals(new String[][] { { month(0), "10", "0", "10" } }, book("H_RES_STORAGE_BOOK", sRes));
    }

    @Test
    public void returnExchangeAndTransferMoveStockFromSourceToTarget() throws Exception {
        String sRes = newRes();
        change(NONE, GULOU, sRes, "5", 10, true);
        // Types 1, 2 and 3 each move 2 from Gulou to Taijiang: Gulou out 3 × 2 = 6, balance 10 - 6
        // = 4; Taijiang in 6, balance 6.
        for (int iType = 1; iType <= 3; iType++) {
            assertEquals(0, change(GULOU, TAIJIANG, sRes, String.valueOf(iType), 2, true).result_code);
        }
        String sSql = "select ORG_ID,TOTAL_IMPORT,TOTAL_EXPORT,STORAGE_BALANCE from RES_STORAGE_BOOK where RES_TYPE=? order by ORG_ID";
        assertArrayEquals(new String[][] { { "1059101", "10", "6", "4" }, { "1059102", "6", "0", "6" } }, select(sSql, sRes));
    }

    @Test
    public void lastMonthsRowIsCarriedIntoThisMonth() throws Exception {
        String sRes = newRes();
        StockBook last = new StockBook(true);
        // A row dated last month with balance 15 is put in directly, so the next change must open
        // this month's row from it.
        last.month = month(-1);
        last.org_id = "1059101";
        last.res_type = sRes;
        last.total_import = "20";
        last.total_export = "5";
        last.storage_balance = "15";
        assertTrue(DBMap.insert(last, "RES_STORAGE_BOOK"));
        assertEquals(0, change(NONE, GULOU, sRes, "5", 5, true).result_code);
        // This month's row restarts its counters, in 5 and out 0, but carries the balance: 15 + 5
        // = 20; last month's row leaves the current table and lands unchanged in history.
        assertArrayEquals(new String[][] { { month(0), "5", "0", "20" } }, book("RES_STORAGE_BOOK", sRes));
        assertArrayEquals(new String[][] { { month(-1), "20", "5", "15" } }, book("H_RES_STORAGE_BOOK", sRes));
    }

    @Test
    public void badMovementsAreRefused() throws Exception {
        String sRes = newRes();
        // Each is refused with 99: type 4 or unknown "x" or type 3 with no source, a source whose
        // org id is empty, type 5 given a source and no target, type 6 given a target and no
        // source, and an amount of 0.
        Object[][] aaBad = { { NONE, GULOU, "4", 1 }, { NONE, GULOU, "x", 1 }, { NONE, GULOU, "3", 1 },
                { new String[] { "591", "59101", "" }, GULOU, "1", 1 }, { GULOU, NONE, "5", 1 }, { NONE, GULOU, "6", 1 },
                { NONE, GULOU, "5", 0 } };
        for (int i = 0; i < aaBad.length; i++) {
            Result rs = change((String[]) aaBad[i][0], (String[]) aaBad[i][1], sRes, (String) aaBad[i][2],
                    ((Integer) aaBad[i][3]).intValue(), true);
            assertEquals(99, rs.result_code);
        }
        // Without a session the call is refused too; since every call here was refused, no book
        // row exists for the type.
        assertEquals(99, change(NONE, GULOU, sRes, "5", 1, false).result_code);
        assertNull(book("RES_STORAGE_BOOK", sRes));
    }

    private static String newRes() throws Exception {
        // "1401" plus a new sequence value gives a resource type no earlier run has used.
        return "1401" + ResUtil.getSequenceVal("SEQ_RES_CHANGE_SEQ");
    }

    /**
     * Calendar.add carries over the year, so -1 from the first month gives the last month of the
     * year before.
     */
    private static String month(int iInterval) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, iInterval);
        return new SimpleDateFormat("yyyyMM").format(cal.getTime());
    }

    /**
     * The org triples become the from and to city, county and org; "1" is passed fixed ahead of
     * the type. The commit must succeed so the following reads see the rows.
     */
    private static Result change(String[] aFrom, String[] aTo, String sRes, String sType, int iAmount, boolean bSession) {
        DBSession session = bSession ? DBSession.openSession() : null;
        Result rs = StockBookMgnt.stockChange(aFrom[0], aFrom[1], aFrom[2], aTo[0], aTo[1], aTo[2], sRes, "1", sType,
                iAmount, session);
        if (session != null) {
            assertEquals(0, session.commitSession().result_code);
        }
        return rs;
    }

    private static String[][] book(String sTable, String sRes) {
        // Returns null when the table holds no row for the type, which the null checks above rely
        // on.
        return select("select MONTH,TOTAL_IMPORT,TOTAL_EXPORT,STORAGE_BALANCE from " + sTable + " where RES_TYPE=?", sRes);
    }

    private static String[][] select(String sSql, String sRes) {
        DBParam param = new DBParam();
        param.addParam(sRes, "String");
        return new DBSql().executeSql(sSql, param).aaRecord;
    }
}
