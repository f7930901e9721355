package business.resmgr.om;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import base.db.DBSession;
import business.jsf.pub.FacesHost;
import business.resmgr.pub.ChannelOrgOperTest;
import business.resmgr.pub.ResUtil;
import business.sys.OperDealEnv;

/**
 * Stock amount through the base class (the five-argument getStorageAmount): goods and handsets from the
 * monthly book; SIM cards and numbers from the BOSS, with the operator signed in to the web session (the BOSS
 * path takes its head from there). boss-data.txt: 20 SIM cards and 20 numbers at the Xiamen city org 10592,
 * 5 SIM cards at the Xiamen county org 1059201.
 */
public class ChnlResMgntTest {

    @Test
    public void theStockAmountOfGoodsAndHandsetsIsReadFromTheMonthlyBook() throws Exception {
        // One sequence number builds both a goods ID and a style ID, unique on every run.
        String sNo = ResUtil.getSequenceVal("SEQ_RES_CHANGE_SEQ");
        String sGoods = "1401" + sNo;
        String sStyle = "15001" + sNo;
        DBSession session = DBSession.openSession();
        // Amounts 8 and 3 are booked at org 1059101 in one session and committed together.
        assertEquals(0, StockBookMgnt.stockChange(null, null, null, "591", "59101", "1059101", sGoods, "1", "5", 8, session)
                .result_code);
        assertEquals(0, StockBookMgnt.stockChange(null, null, null, "591", "59101", "1059101", sStyle, "1", "5", 3, session)
                .result_code);
        assertEquals(0, session.commitSession().result_code);
        OperDealEnv env = new OperDealEnv();
        ChnlResMgnt goods = ResMgntFactory.getResMgnt("14");
        assertEquals("8", goods.getStorageAmount(env, "14", sGoods, "-1", "1059101").aaRecord[0][0]);
        // An org with no book entry gives "0", not an empty result.
        assertEquals("0", goods.getStorageAmount(env, "14", sGoods, "-1", "1059102").aaRecord[0][0]);
        // For handsets the style ID goes in the fourth argument. Goods put their ID in the third.
        assertEquals("3", ResMgntFactory.getResMgnt("15").getStorageAmount(env, "15", "15001", sStyle, "1059101")
                .aaRecord[0][0]);
    }

    @Test
    public void checksTheBossStockForASignedInOperator() {
        OperDealEnv env = ChannelOrgOperTest.env("1000", "10000", "1", "0", "0");
        // The BOSS path reads its head from the web session, so the operator must be signed in
        // first and signed out in the finally block.
        FacesHost.signIn(env);
        try {
            ChnlResMgnt sim = ResMgntFactory.getResMgnt("13");
            // The 20 comes from boss-data.txt for the city org 10592.
            assertEquals("20", sim.getStorageAmount(env, "13", "-1", "-1", "10592").aaRecord[0][0]);
            ChnlResMgnt msisdn = ResMgntFactory.getResMgnt("11");
            assertEquals("20", msisdn.getStorageAmount(env, "11", "1101", null, "10592").aaRecord[0][0]);

            StockInfo info = new StockInfo(env);
            info.res_type = "1";
            info.home_org = "1059201";
            // The 5 comes from boss-data.txt for the county org 1059201.
            assertEquals(5, StockInfoMgnt.getStock(info, true));
        } finally {
            FacesHost.signOut();
        }
    }
}
