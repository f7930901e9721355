package business.resmgr.om;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import base.db.DBSession;
import business.resmgr.pub.ResUtil;
import business.sys.OperDealEnv;

public class ChnlResMgntTest {

    @Test
    public void theStockAmountOfGoodsAndHandsetsIsReadFromTheMonthlyBook() throws Exception {
        String sNo = ResUtil.getSequenceVal("SEQ_RES_CHANGE_SEQ");
        String sGoods = "1401" + sNo;
        String sStyle = "15001" + sNo;
        DBSession session = DBSession.openSession();
        assertEquals(0, StockBookMgnt.stockChange(null, null, null, "591", "59101", "1059101", sGoods, "1", "5", 8, session)
                .result_code);
        assertEquals(0, StockBookMgnt.stockChange(null, null, null, "591", "59101", "1059101", sStyle, "1", "5", 3, session)
                .result_code);
        assertEquals(0, session.commitSession().result_code);
        OperDealEnv env = new OperDealEnv();
        ChnlResMgnt goods = ResMgntFactory.getResMgnt("14");
        assertEquals("8", goods.getStorageAmount(env, "14", sGoods, "-1", "1059101").aaRecord[0][0]);
        assertEquals("0", goods.getStorageAmount(env, "14", sGoods, "-1", "1059102").aaRecord[0][0]);
        assertEquals("3", ResMgntFactory.getResMgnt("15").getStorageAmount(env, "15", "15001", sStyle, "1059101")
                .aaRecord[0][0]);
    }
}
