/*
 * Runs SimCardResMgnt through assigning and reclaiming a card range, listing a range, looking a
 * card up by card code or by IMSI, changing a card's status, counting stock and refusing bad
 * input, always acting as the city operator that fuzhou() builds. All tests share the seeded
 * cards, so each test that changes data keeps to its own numbers: 01-05 for assign and reclaim, 21
 * for status. Reads such as listing 11-13 stay apart from those.
 */
package business.resmgr.om;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import base.util.Result;
import business.resmgr.pub.ChannelOrgOperTest;
import business.sys.OperDealEnv;

/**
 * SIM card jobs against the BOSS stand-in (stubs/src/main/resources/boss-data.txt): Fuzhou cards
 * 89860059100000000001-40 (no ...0034) at 10591, Xiamen cards 89860059200000000001-20 at 10592.
 */
public class SimCardResMgntTest {
    /**
     * An 18-digit prefix; two more digits give a full 20-digit card code, e.g. CARD + "05" is the
     * fifth Fuzhou card.
     */
    private static final String CARD = "898600591000000000";

    /**
     * Operator 1001 at city org 10591, level 2, city 591, county 0; ValuableCardMgntForFJTest
     * reuses this env.
     */
    static OperDealEnv fuzhou() {
        return ChannelOrgOperTest.env("1001", "10591", "2", "591", "0");
    }

    private final SimCardResMgnt mgnt = new SimCardResMgnt();

    @Test
    public void assignsCardsToACountyAndReclaimsThem() {
        // Six entries: city, an empty second slot, first and last card, then the org giving
        // (10591) and the org receiving (1059101); five entries are refused.
        Result rs = mgnt.assign(fuzhou(), new String[] { "591", null, CARD + "01", CARD + "05", "10591", "1059101" });
        assertEquals(0, rs.result_code);
        assertNotNull(rs.aaRecord[0][0]);
        // Listing under county 59101 finds cards 01-05, so five rows; row 4 is card 05, and its
        // column 3 names the holding org.
        Result list = mgnt.geSimResList(fuzhou(), "591", "59101", null, CARD + "01", CARD + "05");
        assertEquals(5, list.record_num);
        assertEquals("1059101", list.aaRecord[4][3]);

        rs = mgnt.reclaim(fuzhou(), new String[] { "591", CARD + "01", CARD + "05", "1059101", "10591" });
        assertEquals(0, rs.result_code);
        // After the reclaim no card of the range is left in county 59101, so the same listing now
        // fails with -1.
        assertEquals(-1, mgnt.geSimResList(fuzhou(), "591", "59101", null, CARD + "01", CARD + "05").result_code);
        assertEquals("10591", mgnt.getSimCardRes(fuzhou(), "591", CARD + "05", null).aaRecord[0][4]);
    }

    @Test
    public void listsARangeAndLooksOneCardUp() {
        // With no county given, cards 11-13 come back as three rows of five columns: card code,
        // IMSI in column 1, org in column 3.
        Result list = mgnt.geSimResList(fuzhou(), "591", null, null, CARD + "11", CARD + "13");
        assertEquals(3, list.record_num);
        assertEquals(5, list.aaRecord[0].length);
        assertEquals(CARD + "12", list.aaRecord[1][0]);
        assertEquals("460005910000012", list.aaRecord[1][1]);
        assertEquals("10591", list.aaRecord[1][3]);

        // Looked up by IMSI alone; the single-card row is wider than a list row, at least 15
        // columns.
        Result card = mgnt.getSimCardRes(fuzhou(), "591", null, "460005910000013");
        assertEquals(CARD + "13", card.aaRecord[0][0]);
        assertTrue(card.aaRecord[0].length >= 15);
    }

    @Test
    public void changesACardsStatus() {
        // Column 0 of the answer is the number of cards changed, "1"; the new status then shows in
        // column 2 of the card row.
        Result rs = mgnt.setStatusById(fuzhou(), "591", CARD + "21", "3");
        assertEquals(0, rs.result_code);
        assertEquals("1", rs.aaRecord[0][0]);
        assertEquals("3", mgnt.getSimCardRes(fuzhou(), "591", CARD + "21", null).aaRecord[0][2]);
    }

    @Test
    public void countsTheStockAtAnOrg() {
        Result rs = mgnt.getStorageAmount(fuzhou(), "1301", "10592");
        assertEquals(0, rs.result_code);
        assertEquals("20", rs.aaRecord[0][0]);
    }

    @Test
    public void refusesTooFewParametersAndUnknownOrgs() {
        // Five-entry arrays for assign or reclaim are refused with -1, before any org is checked.
        assertEquals(-1, mgnt.assign(fuzhou(), new String[] { "591", null, CARD + "01", CARD + "02", "10591" }).result_code);
        assertEquals(-1, mgnt.reclaim(fuzhou(), new String[] { "591", CARD + "01", CARD + "02", "10591" }).result_code);
        // An unknown receiving org is refused and its id appears in the description.
        Result rs = mgnt.assign(fuzhou(), new String[] { "591", null, CARD + "01", CARD + "02", "10591", "999" });
        assertEquals(-1, rs.result_code);
        assertTrue(rs.result_desc.contains("999"));
        assertEquals(-1, mgnt.reclaim(fuzhou(), new String[] { "591", CARD + "01", CARD + "02", "999", "10591" }).result_code);
        assertEquals(-1, mgnt.getStorageAmount(fuzhou(), "1301", "999").result_code);
    }
}
