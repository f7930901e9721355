/*
 * Tests SaleManager's registry of sale beans keyed by resource type, then each bean's getResStock
 * and checkRes. Stock rows for org 105910101 are inserted with a per-run suffix taken from
 * SEQ_RES_CHANGE_SEQ, so rows from earlier runs don't clash. The stock test signs an operator in,
 * and @After signs out after every test.
 */
package business.resmgr.pub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import base.db.DBMap;
import base.util.DateTime;
import business.jsf.pub.FacesHost;
import business.resmgr.om.PreOpenCardRes;
import business.resmgr.om.StockBook;
import business.resmgr.om.TerminalRes;
import business.sys.OperDealEnv;

public class SaleManagerTest {
    private static final String ORG = "105910101";

    @After
    public void signOut() {
        FacesHost.signOut();
    }

    @Test
    public void theThreeSaleBeansAreRegistered() {
        // Registers the beans for types 14, 15 and 10 only; type 13 has none.
        SaleManager.resgiter(null);
        assertEquals(3, SaleManager.getRegisterBean().length);
        assertTrue(SaleManager.getRegisterBean("14") instanceof GoodsSaleRegister);
        assertTrue(SaleManager.getRegisterBean("15") instanceof MobileSaleRegister);
        assertTrue(SaleManager.getRegisterBean("10") instanceof PreopenCardSaleRegister);
        assertNull(SaleManager.getRegisterBean("13"));
    }

    @Test
    public void eachBeanListsTheSellableStockOfTheOperatorsOrg() throws Exception {
        // getResStock takes no operator, so the org filter comes from the operator signed in here.
        OperDealEnv env = new OperDealEnv();
        env.setOperId("1003");
        env.setOrganId(ORG);
        FacesHost.signIn(env);
        // The sequence value is padded to 6 digits and used as a suffix for the style, IMEIs and
        // numbers below.
        String sNo = DateTime.getFullLength(Integer.parseInt(ResUtil.getSequenceVal("SEQ_RES_CHANGE_SEQ")), 6);

        StockBook book = new StockBook(true);
        book.org_id = ORG;
        book.res_type = "1401" + sNo;
        book.storage_balance = "7";
        assertTrue(DBMap.insert(book, "RES_STORAGE_BOOK"));
        // The stock balance of 7 comes back as a single one-cell row.
        assertArrayEquals(new String[][] { { "7" } }, SaleManager.getRegisterBean("14").getResStock("1401", book.res_type));

        String sStyle = "15001" + sNo;
        String[] aImei = { "35" + sNo + "0000010", "35" + sNo + "0000020", "35" + sNo + "0000030" };
        terminal(aImei[0], ORG, "1", sStyle);
        terminal(aImei[1], ORG, "3", sStyle);
        terminal(aImei[2], "105910102", "1", sStyle);
        // Only aImei[0] is listed: aImei[1] has status 3 and aImei[2] belongs to another org.
        assertArrayEquals(new String[][] { { aImei[0] } }, SaleManager.getRegisterBean("15").getResStock("1500", sStyle));

        card("138" + sNo + "01", "1", "100101");
        card("138" + sNo + "02", "2", "100101");
        card("138" + sNo + "03", "1", "100102");
        // Only status-1 cards of third type 100101 are listed. A null third type drops that
        // filter, so 100102 appears.
        List cards = Arrays.asList(flat(SaleManager.getRegisterBean("10").getResStock("1001", "100101")));
        assertTrue(cards.contains("138" + sNo + "01"));
        assertFalse(cards.contains("138" + sNo + "02") || cards.contains("138" + sNo + "03"));
        assertTrue(Arrays.asList(flat(SaleManager.getRegisterBean("10").getResStock("1001", null)))
                .contains("138" + sNo + "03"));
    }

    @Test
    public void checkResAcceptsOnlyAWellFormedImeiOrNumber() {
        StringBuffer sbErr = new StringBuffer();
        // The goods bean accepts any text. The phone bean needs 15 digits, so 14 fail, and the
        // card bean needs digits only.
        assertTrue(SaleManager.getRegisterBean("14").checkRes("anything", sbErr));
        assertTrue(SaleManager.getRegisterBean("15").checkRes("350000010000010", sbErr));
        assertFalse(SaleManager.getRegisterBean("15").checkRes("35000001000001", sbErr));
        assertTrue(SaleManager.getRegisterBean("10").checkRes("13800000001", sbErr));
        assertFalse(SaleManager.getRegisterBean("10").checkRes("1380000000a", sbErr));
        // Messages are appended to sbErr with no separator.
        assertEquals("IMEI长度不能小于15位手机号码必须为数字", sbErr.toString());
    }

    /**
     * Inserts a terminal_res row and fails the test if the insert does not succeed.
     */
    private static void terminal(String sImei, String sOrg, String sStatus, String sStyle) {
        TerminalRes res = new TerminalRes();
        res.imei = sImei;
        res.home_org_id = sOrg;
        res.res_status = sStatus;
        res.style_id = sStyle;
        assertTrue(DBMap.insert(res, "terminal_res"));
    }

    /**
     * Inserts a pre-opened card at ORG under sub-type 1001, with res_id equal to the number.
     */
    private static void card(String sMsisdn, String sStatus, String sThird) {
        PreOpenCardRes card = new PreOpenCardRes();
        card.res_id = sMsisdn;
        card.msisdn = sMsisdn;
        card.home_org_id = ORG;
        card.res_status = sStatus;
        card.res_sub_type = "1001";
        card.res_third_type = sThird;
        assertTrue(DBMap.insert(card, "preopen_card_res"));
    }

    /**
     * Takes the first column of each row so that results can be searched with contains.
     */
    private static String[] flat(String[][] aaRow) {
        String[] aValue = new String[aaRow.length];
        for (int i = 0; i < aaRow.length; i++) {
            aValue[i] = aaRow[i][0];
        }
        return aValue;
    }
}
