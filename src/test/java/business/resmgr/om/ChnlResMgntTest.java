package business.resmgr.om;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import business.jsf.pub.FacesHost;
import business.sys.OperDealEnv;

/**
 * The BOSS stock check through the base class, for SIM cards and numbers, with the operator signed in to the
 * web session (the BOSS path takes its head from there). boss-data.txt: 20 SIM cards and 20 numbers at the
 * Xiamen city org 10592, 5 SIM cards at the Xiamen county org 1059201.
 */
public class ChnlResMgntTest {

    @Test
    public void checksTheBossStockForASignedInOperator() {
        OperDealEnv env = SimCardResMgntTest.env("1000", "10000", "1", "0", "0");
        FacesHost.signIn(env);
        try {
            ChnlResMgnt sim = ResMgntFactory.getResMgnt("13");
            assertEquals("20", sim.getStorageAmount(env, "13", "-1", "-1", "10592").aaRecord[0][0]);
            ChnlResMgnt msisdn = ResMgntFactory.getResMgnt("11");
            assertEquals("20", msisdn.getStorageAmount(env, "11", "1101", null, "10592").aaRecord[0][0]);

            StockInfo info = new StockInfo(env);
            info.res_type = "1";
            info.home_org = "1059201";
            assertEquals(5, StockInfoMgnt.getStock(info, true));
        } finally {
            FacesHost.signOut();
        }
    }
}
