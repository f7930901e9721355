/*
 * Drives the valuable-card manager through issuing cards down the org tree, handing them back up,
 * signing for and checking movements, reading cards, segments, sales, movements and stock, and the
 * refusals of each job. Cards are held in segments that a movement of only part of one splits, so
 * a segment's code can change; batch() and row() therefore read the current code on each use.
 * Results carry the movement serial in aRecord[2], which the signing and check tests then look for
 * in the waiting lists that waiting() reads. A job that fails moves no card.
 */
package business.resmgr.om;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import base.util.Result;
import business.sys.OperDealEnv;

/**
 * Valuable-card jobs against the BOSS stand-in (boss-data.txt): segments FZ001 GGK50 59100001-59101000 and FZ002
 * GGK100 59110001-59110500 at 10591, FZ003 GGK30 59120001-200 at 1059101 (181-200 sold, order PX0001), FZ004
 * 59120201-400 at 105910101, FZ005 59130001-200 at 1059102, FZ006 59130201-400 at 105910201, XM001 GGK50
 * 59200001-300 at 10592, XM002 GGK100 59210001-100 at 1059201 (91-100 sold, PX0002). Each test keeps to its own
 * cards and movement dates; segment codes are read back, since earlier movements may have split a segment.
 */
public class ValuableCardMgntForFJTest {
    /**
     * Taken from the factory under code "20" and cast, so these tests also rely on that mapping.
     */
    private final ValuableCardMgntForFJ mgnt = (ValuableCardMgntForFJ) ResMgntFactory.getResMgnt("20");
    private final OperDealEnv env = SimCardResMgntTest.fuzhou();

    /** The current segment holding a card: {code, holder, holder name, status}. */
    private String[] batch(String no) {
        // Asking for the range from a card to itself returns the one segment holding it.
        return mgnt.getBatchInfo(env, new String[] { no, no }).aaRecord[0];
    }

    /** The card row naming the current segment of a card: {card code, face value, segment code, medium, status}. */
    private String[] row(String card, String value, String no) {
        // The segment code is read at call time, so a row built after a split names the segment
        // the card now sits in; medium and status are "0".
        return new String[] { card, value, batch(no)[0], "0", "0" };
    }

    private static String[] issue(String type, String first, String last, String from, String to, String date) {
        // Entries are type, first card, last card, giving org, receiving org, date, then four
        // fixed values.
        return new String[] { type, first, last, from, to, date, "1", "1001", "01", "02" };
    }

    /** {type, from, to, stage, date, operator, check flag}: the seven that reclaim documents. */
    private static String[] reclaim(String type, String from, String to) {
        return new String[] { type, from, to, "2", "20240520", "1002", "1" };
    }

    private List<String> waiting(String list, String org) {
        // Column 11 of each waiting row is the movement serial; a null record set yields an empty
        // list, so contains() is then false.
        Result rs = mgnt.getSeqList(env, new String[] { list, org });
        List<String> serials = new ArrayList<String>();
        for (int i = 0; rs.aaRecord != null && i < rs.aaRecord.length; i++) serials.add(rs.aaRecord[i][11]);
        return serials;
    }

    private static String[] column(Result rs, int col) {
        String[] values = new String[rs.aaRecord.length];
        for (int i = 0; i < values.length; i++) values[i] = rs.aaRecord[i][col];
        return values;
    }

    @Test
    public void issuesCardsToACountyAShopASellerAndAnOperator() {
        // Type 1 issues 40 cards from the city to county 1059101.
        String[][] cards = { row("GGK50", "50", "59100001") };
        assertEquals(0, mgnt.assign(env, issue("1", "59100001", "59100040", "10591", "1059101", "20240501"), cards)
                .result_code);
        cards = new String[][] { row("GGK50", "50", "59100001") };
        // Type 2 passes 20 of them from the county to shop 105910101.
        assertEquals(0, mgnt.assign(env, issue("2", "59100001", "59100020", "1059101", "105910101", "20240501"),
                cards).result_code);
        cards = new String[][] { row("GGK50", "50", "59100001") };
        // Types 3 and 4 hand five cards each from the shop to operators 1004 and 1003.
        assertEquals(0, mgnt.assign(env, issue("3", "59100001", "59100005", "105910101", "1004", "20240501"), cards)
                .result_code);
        cards = new String[][] { row("GGK50", "50", "59100006") };
        assertEquals(0, mgnt.assign(env, issue("4", "59100006", "59100010", "105910101", "1003", "20240501"), cards)
                .result_code);
        Result held = mgnt.getBatchInfo(env, new String[] { "59100001", "59100040" });
        // Range 01-40 is now four segments held by 1004 (01-05), 1003 (06-10), the shop (11-20)
        // and the county (21-40).
        assertArrayEquals(new String[] { "1004", "1003", "105910101", "1059101" }, column(held, 1));
        assertEquals("鼓楼营业员", held.aaRecord[1][2]);
    }

    @Test
    public void handsCardsBackFromAShopAndFromACounty() {
        // Two extra entries, 59120201 to 59120210, limit the hand-back to part of the shop's
        // segment.
        String[] part = { "GGK30", "30", batch("59120201")[0], "0", "0", "59120201", "59120210" };
        assertEquals(0, mgnt.reclaim(env, reclaim("2", "105910101", "1059101"), new String[][] { part }).result_code);
        assertEquals("1059101", batch("59120201")[1]);
        // Card 211 stays at the shop, so the segment split into 201-210 and 211-400.
        assertEquals("105910101", batch("59120211")[1]);
        // The county held 200 cards in FZ003, 20 of them sold, so 180 plus the 10 handed back
        // gives 190.
        assertArrayEquals(new String[] { "GGK30", "190" },
                Arrays.copyOf(mgnt.getStorageAmount(env, "20", "1059101").aaRecord[0], 2));

        String[][] cards = { row("GGK30", "30", "59120201") };
        // No range entries, so the whole segment 201-210 goes from the county to the city, leaving
        // 211-220 at the shop.
        assertEquals(0, mgnt.reclaim(env, reclaim("1", "1059101", "10591"), cards).result_code);
        assertArrayEquals(new String[] { "10591", "105910101" },
                column(mgnt.getBatchInfo(env, new String[] { "59120201", "59120220" }), 1));
    }

    @Test
    public void signsForIssuesAndHandBacksAndListsThoseWaiting() {
        String issued = mgnt.assign(env, issue("1", "59100101", "59100110", "10591", "1059102", "20240502"),
                new String[][] { row("GGK50", "50", "59100101") }).aRecord[2];
        String fromShop = mgnt.reclaim(env, reclaim("2", "105910201", "1059102"),
                new String[][] { row("GGK30", "30", "59130201") }).aRecord[2];
        String fromCounty = mgnt.reclaim(env, reclaim("1", "1059102", "10591"),
                new String[][] { row("GGK30", "30", "59130001") }).aRecord[2];
        // Each row: sign type, giving org, receiving org, the serial to sign, and the list naming
        // movements still waiting for the receiving org.
        String[][] aaMark = { { "countymarkdist", "10591", "1059102", issued, "get_rcvnotmark_seq" },
                { "uploadmark", "105910201", "1059102", fromShop, "get_uploadmark_seq" },
                { "citymarkreclaim", "1059102", "10591", fromCounty, "get_reclaimnotmark_seq" } };
        for (String[] m : aaMark) {
            assertTrue(m[0], waiting(m[4], m[2]).contains(m[3]));
            // Entries are sign type, from org, to org, operator 1002 and "1"; the second array
            // lists serials to sign.
            Result rs = mgnt.mark(env, new String[] { m[0], m[1], m[2], "1002", "1" }, new String[][] { { m[3] } });
            assertEquals(m[0], 0, rs.result_code);
            assertFalse(m[0], waiting(m[4], m[2]).contains(m[3]));
        }
    }

    @Test
    public void checksIssuesAndManagesTheirCheck() {
        String serial = mgnt.assign(env, issue("1", "59110001", "59110010", "10591", "1059101", "20240503"),
                new String[][] { row("GGK100", "100", "59110001") }).aRecord[2];
        String[][] seqs = { { serial } };
        assertTrue(waiting("get_distcheck_seq", "1059101").contains(serial));
        // After the distcheck sign the issue no longer waits for a check at the county.
        assertEquals(0, mgnt.mark(env, new String[] { "distcheck", "10591", "1059101", "1002", "1" }, seqs)
                .result_code);
        assertFalse(waiting("get_distcheck_seq", "1059101").contains(serial));

        String[] manage = { "0", "10591", "1059101", "20240503", "1", "1", "1001", "1000" };
        // First entry "0" puts the serial into the city's not-checked list; "1" takes it out
        // again.
        assertEquals(0, mgnt.setCheckManage(env, manage, seqs).result_code);
        assertTrue(waiting("get_notcheck_seq", "10591").contains(serial));
        manage[0] = "1";
        assertEquals(0, mgnt.setCheckManage(env, manage, seqs).result_code);
        assertFalse(waiting("get_notcheck_seq", "10591").contains(serial));
    }

    @Test
    public void issuesWholeSegmentsToACitySignedForAtOnce() {
        // Type 5 moves segments from 10592 to 10591; the date here is written with dashes and the
        // last entry is empty.
        String[] params = { "5", "10592", "10591", "1", "1001", "2024-05-04", "" };
        Result rs = mgnt.setCityMarkDist(env, params, new String[][] { row("GGK50", "50", "59200001") });
        assertEquals(0, rs.result_code);
        // Without range entries the whole segment, up to 59200300, moves to 10591.
        assertEquals("10591", batch("59200300")[1]);
        // The issue is signed for at once, so it never waits for receipt, but it still waits for a
        // check.
        assertFalse(waiting("get_rcvnotmark_seq", "10591").contains(rs.aRecord[2]));
        assertTrue(waiting("get_distcheck_seq", "10591").contains(rs.aRecord[2]));
    }

    @Test
    public void looksUpACardARangeAndTheSales() {
        Result card = mgnt.getCardInfo(env, new String[] { "59120190" });
        // Card 190 lies in the sold part 181-200, so its row carries order PX0001 besides the face
        // code and value.
        assertArrayEquals(new String[] { "GGK30", "20260901", "20261130", "PX0001", "20240315", "30" },
                card.aaRecord[0]);
        Result range = mgnt.getBatchInfo(env, new String[] { "59210001", "59210100" });
        // The range comes back as two segments with status "0" then "1", the unsold 1-90 and the
        // sold 91-100.
        assertArrayEquals(new String[] { "0", "1" }, column(range, 3));
        assertEquals("思明区分公司", range.aaRecord[0][2]);
        Result sales = mgnt.getSellDetail(env, new String[] { "1059201", "20240401", "20240430" });
        // Only one sale falls in the period at 1059201: order PX0002, cards 91 to 100, ten cards.
        assertArrayEquals(new String[] { "PX0002", "GGK100", "100", "59210091", "59210100", "10", "1059201",
                "20240420" }, sales.aaRecord[0]);
        assertEquals(1, sales.record_num);

        Result none = mgnt.getCardInfo(env, new String[] { "59999999" });
        // An unknown card gives -2 and a message naming the card_info array.
        assertEquals(-2, none.result_code);
        assertEquals("卡资料数组[card_info]为空", none.result_desc);
    }

    @Test
    public void listsTheMovementsOfCardsAndOfAnOrg() {
        String serial = mgnt.assign(env, issue("1", "59100901", "59100910", "10591", "1059102", "20240611"),
                new String[][] { row("GGK50", "50", "59100901") }).aRecord[2];
        Result detail = mgnt.getDistDetail(env, new String[] { "59100905", "59100905" });
        // The newest movement of card 59100905 is last: from 10591 to 1059102, type 1 by operator
        // 1001, kind citydist, on the issue date, over 59100901-59100910.
        assertArrayEquals(new String[] { "10591", "1059102", "1", "1001", "citydist", "20240611", "59100901",
                "59100910", "0" }, detail.aaRecord[detail.record_num - 1]);
        Result day = mgnt.getDistInfo(env, new String[] { "1059102", "20240611", "20240611" });
        // No other test moves cards on this date, so exactly the one serial is found for the org.
        assertEquals(1, day.record_num);
        assertEquals(serial, day.aaRecord[0][0]);
    }

    @Test
    public void readsTheStockOfAnOrg() {
        Result rs = mgnt.getStorageInfo(env, new String[] { "1059201" });
        assertEquals(0, rs.result_code);
        // Row is face code, 90 unsold cards (100 minus 10 sold) and "1"; getStorageAmount reports
        // the same 90 in column 1.
        assertArrayEquals(new String[] { "GGK100", "90", "1" }, rs.aaRecord[0]);
        assertEquals("90", mgnt.getStorageAmount(env, "20", "1059201").aaRecord[0][1]);
    }

    @Test
    public void reportsASegmentSplitByAnEarlierMovementWithItsNewSegments() {
        String[][] old = { row("GGK50", "50", "59100601") };
        // The first issue splits segment FZ001, so the code kept in old no longer covers 59100611.
        assertEquals(0, mgnt.assign(env, issue("1", "59100601", "59100610", "10591", "1059101", "20240505"), old)
                .result_code);
        Result rs = mgnt.assign(env, issue("1", "59100611", "59100620", "10591", "1059101", "20240505"), old);
        // The stale code gives -2, and the rows returned are the current segments.
        assertEquals(-2, rs.result_code);
        String[] rest = null;
        for (String[] r : rs.aaRecord) {
            // Column 5 is a segment's first card, column 7 its holder; the row starting at
            // 59100611 is the part the city still holds.
            if (r[5].equals("59100611")) rest = r;
        }
        assertEquals("10591", rest[7]);
        assertEquals(0, mgnt.assign(env, issue("1", "59100611", "59100620", "10591", "1059101", "20240505"),
                new String[][] { rest }).result_code);
        assertEquals(-2, mgnt.reclaim(env, reclaim("1", "1059101", "10591"), old).result_code);
    }

    @Test
    public void refusesMissingArraysAndUnknownTypes() {
        // The literal code FZ001 is only used in calls refused before any card moves.
        String[][] cards = { { "GGK50", "50", "FZ001", "0", "0" } };
        String[][] seqs = { { "1" } };
        // Null parameter or card arrays give -1; blank or unknown types below give their own
        // messages.
        assertEquals(-1, mgnt.assign(env, null, cards).result_code);
        assertEquals(-1, mgnt.assign(env, issue("1", "1", "1", "10591", "1059101", ""), null).result_code);
        assertEquals("发行类型不能为空", mgnt.assign(env, new String[] { " " }, cards).result_desc);
        assertEquals("未知发行类型", mgnt.assign(env, issue("9", "1", "1", "10591", "1059101", ""), cards).result_desc);
        assertEquals(-1, mgnt.reclaim(env, reclaim("1", "1059101", "10591"), null).result_code);
        assertEquals("未知上缴类型", mgnt.reclaim(env, reclaim("3", "1059101", "10591"), cards).result_desc);
        assertEquals(-1, mgnt.mark(env, null, seqs).result_code);
        assertEquals("未知签收类型", mgnt.mark(env, new String[] { "sign", "", "", "", "" }, seqs).result_desc);
        assertEquals(-1, mgnt.setCheckManage(env, new String[] { "1" }, null).result_code);
        assertEquals(-1, mgnt.setCityMarkDist(env, null, cards).result_code);
        assertEquals("未知流水类型", mgnt.getSeqList(env, new String[] { "get_seq", "10591" }).result_desc);
    }

    @Test
    public void bossRefusalsReachTheCallerWithTheBossCodeAndText() {
        // Refusals from the remote side keep its code 1001 and its text: 59100801 is not in stock
        // at 10592.
        Result rs = mgnt.assign(env, issue("1", "59100801", "59100810", "10592", "1059201", "20240506"),
                new String[][] { row("GGK50", "50", "59100801") });
        assertEquals(1001, rs.result_code);
        assertTrue(rs.result_desc, rs.result_desc.contains("不在[10592]的库存中"));
        // A hand-back of type 1 cannot go from the city to a county.
        rs = mgnt.reclaim(env, reclaim("1", "10591", "1059101"), new String[][] { row("GGK50", "50", "59100801") });
        assertEquals(1001, rs.result_code);
        assertTrue(rs.result_desc, rs.result_desc.startsWith("不能从[10591]上缴"));
        rs = mgnt.mark(env, new String[] { "uploadmark", "105910201", "1059102", "1002", "1" },
                new String[][] { { "no-such-serial" } });
        assertEquals(1001, rs.result_code);
        assertTrue(rs.result_desc, rs.result_desc.contains("no-such-serial"));
        rs = mgnt.getStorageInfo(env, new String[] { "99999" });
        assertEquals(1001, rs.result_code);
        assertEquals("机构[99999]不存在", rs.result_desc);
    }

    @Test
    public void movesAllTheCardsOrNone() {
        // The second row names cards held by 1059101, not by the giving city 10591.
        String[][] cards = { row("GGK50", "50", "59100701"), row("GGK30", "30", "59120001") };
        Result rs = mgnt.assign(env, issue("1", "59100701", "59100720", "10591", "1059101", "20240507"), cards);
        assertEquals(1001, rs.result_code);
        // The first segment is still at the city, so the refused call moved neither row.
        assertEquals("10591", batch("59100701")[1]);
    }
}
