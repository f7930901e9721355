/*
 * Tests goods stock handling through one shared GoodsResMgnt and a fixed operator environment:
 * stocking in, assigning between orgs, listing, reading by id and by type, changing and deleting,
 * stock totals, display getters, receiving batches, and refusals. Each test makes a fresh goods
 * type, so its rows stay apart from other tests and earlier runs. The helpers run each write in
 * its own session and commit it. row returns a record as a string array whose positions the
 * assertions rely on, e.g. index 5 is the amount and index 6 the status.
 */
package business.resmgr.om;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

import base.db.DBSession;
import base.db.DBSql;
import base.util.Result;
import business.sys.OperDealEnv;

public class GoodsResMgntTest {
    private static final GoodsResMgnt MGNT = new GoodsResMgnt();
    /**
     * The acting operator for assignments, receipts and stock totals: operator 1001 at org 10591,
     * level 2, city 591.
     */
    private static final OperDealEnv ENV = new OperDealEnv();
    static {
        ENV.setOperId("1001");
        ENV.setOrganId("10591");
        ENV.setOrganLevel("2");
        ENV.setHomeCityId("591");
    }

    @Test
    public void puttingGoodsIntoStockTwiceAddsToTheSameRecord() throws Exception {
        String sGoodsId = newGoodsType();
        String sResId = stockIn(sGoodsId, "1059101", 10);
        // Stocking the same goods again at the same org returns the existing record id, and the
        // amounts add up: 10 + 5 = 15.
        assertEquals(sResId, stockIn(sGoodsId, "1059101", 5));
        assertArrayEquals(new String[][] { { sResId, "15" } }, MGNT.checkGoodsByType(sGoodsId, "1059101").aaRecord);
    }

    @Test
    public void assigningPartOfTheStockLeavesTheRestAndSendsThePartOnTheWay() throws Exception {
        String sGoodsId = newGoodsType();
        String sResId = stockIn(sGoodsId, "10591", 10);
        Result rs = assign("10591", "1059102", sGoodsId, "4");
        assertEquals(0, rs.result_code);
        // Assigning 4 of 10 leaves 6 on the source record, and the returned id names a new record.
        assertEquals("6", row(sResId)[5]);
        String[] aNew = row(rs.aaRecord[0][0]);
        // Columns 2 to 6 of the new record: goods id, sub type 1401, an empty field, amount 4, and
        // status "2". The getter test gives status "2" the in-transit name.
        assertArrayEquals(new String[] { sGoodsId, "1401", "", "4", "2" }, Arrays.copyOfRange(aNew, 2, 7));
        // Columns 9 to 12 place the new record at 591, 59102, an empty field, and org 1059102.
        assertArrayEquals(new String[] { "591", "59102", "", "1059102" }, Arrays.copyOfRange(aNew, 9, 13));
    }

    @Test
    public void anAssignmentLargerThanTheStockIsRefused() throws Exception {
        String sGoodsId = newGoodsType();
        String sResId = stockIn(sGoodsId, "1059201", 5);
        // 6 exceeds the 5 in stock, so the assignment is refused with this message. The source
        // keeps 5, and nothing in transit appears at the target.
        Result rs = assign("1059201", "105920101", sGoodsId, "6");
        assertEquals(-1, rs.result_code);
        assertEquals("发放机构的物品数量小于要发放的数量", rs.result_desc);
        assertEquals("5", row(sResId)[5]);
        assertNull(list(sGoodsId, "105920101", "2").aaRecord);
    }

    @Test
    public void goodsStockIsFoundByListByIdAndByType() throws Exception {
        String sGoodsId = newGoodsType();
        String sResId = stockIn(sGoodsId, "1059102", 6);
        Result rs = list(sGoodsId, "1059102", "1");
        assertEquals(1, rs.aaRecord.length);
        assertArrayEquals(new String[] { sResId, "1401", sGoodsId, "宣传画", "移动", "M1", "100", "6", "1" },
                Arrays.copyOf(rs.aaRecord[0], 9));
        // A fresh stock-in has status "1", so listing by status "2" finds nothing.
        assertNull(list(sGoodsId, "1059102", "2").aaRecord);
        assertArrayEquals(new String[] { sResId, "宣传画", sGoodsId, "1401", "", "6", "1" },
                Arrays.copyOf(row(sResId), 7));
        assertEquals("1059102", row(sResId)[12]);
        assertArrayEquals(new String[][] { { sResId, "6" } }, MGNT.checkGoodsByType(sGoodsId, "1059102").aaRecord);
        // Another org holds none of this goods type, so aaRecord is null.
        assertNull(MGNT.checkGoodsByType(sGoodsId, "1059101").aaRecord);
    }

    @Test
    public void aGoodsRecordIsChangedThenDeleted() throws Exception {
        String sGoodsId = newGoodsType();
        String sResId = stockIn(sGoodsId, "105910201", 6);
        GoodsRes change = goods(sGoodsId, "105910201", 9);
        change.goods_name = "海报";
        // The change nulls home_org_id and sets a new name and amount 9; afterwards only name,
        // amount and status are checked.
        change.home_org_id = null;
        assertEquals(0, MGNT.setChannelRes(sResId, change).result_code);
        assertArrayEquals(new String[] { "海报", "9", "1" }, new String[] { row(sResId)[1], row(sResId)[5], row(sResId)[6] });
        // setGoodsAmountById replaces the amount rather than adding to it: 9 becomes 2.
        assertEquals(0, MGNT.setGoodsAmountById(sResId, 2).result_code);
        assertEquals("2", row(sResId)[5]);
        assertEquals(0, MGNT.delChannelRes(sResId).result_code);
        assertNull(MGNT.getGoodsResById(sResId).aaRecord);
    }

    @Test
    public void theStockAmountCountsTheGoodsOfTheSubTypeAtTheOrg() throws Exception {
        // Other tests and runs also stock sub type 1401 at this org, so the total is read first
        // and only the increase of 10 is checked.
        int iBefore = Integer.parseInt(MGNT.getStorageAmount(ENV, "1401", "105920101").aaRecord[0][0]);
        stockIn(newGoodsType(), "105920101", 10);
        Result rs = MGNT.getStorageAmount(ENV, "1401", "105920101");
        assertEquals(0, rs.result_code);
        assertEquals(String.valueOf(iBefore + 10), rs.aaRecord[0][0]);
    }

    @Test
    public void displayGettersReadTheGoodsTypeAndTheStatusName() throws Exception {
        GoodsRes res = goods(newGoodsType(), null, 1);
        res.res_status = "2";
        assertArrayEquals(new String[] { "宣传画", "移动", "M1", "红色", "在途", "14" }, new String[] { res.getGoods_name(),
                res.getGoods_brand(), res.getGoods_model(), res.getGoods_color(), res.getRes_status_name(), res.getResType() });
        // With an unknown goods id, the expected name is the object's own goods_name, the brand
        // set through the setter is kept, and status "9" has no name, so it gives null.
        res.goods_id = "no-such-goods";
        res.setGoods_brand("自带品牌");
        res.res_status = "9";
        assertArrayEquals(new String[] { "宣传画", "自带品牌", null }, new String[] { res.getGoods_name(),
                res.getGoods_brand(), res.getRes_status_name() });
    }

    @Test
    public void receivingABatchPutsTheGoodsOnTheWayIntoUsableStock() throws Exception {
        String sGoodsId = newGoodsType();
        stockIn(sGoodsId, "10591", 10);
        String sFirst = assign("10591", "1059101", sGoodsId, "4").aaRecord[0][0];
        // Receiving the batch turns the 4 in transit at 1059101 into usable stock: amount 4,
        // status "1".
        Result rs = MGNT.receiveResource(ENV, null, batch("14", sGoodsId, sFirst));
        assertEquals(0, rs.result_code);
        assertEquals("物品资源入库成功", rs.result_desc);
        assertArrayEquals(new String[] { "4", "1" }, Arrays.copyOfRange(row(sFirst), 5, 7));
        String sSecond = assign("10591", "1059101", sGoodsId, "3").aaRecord[0][0];
        assertEquals(0, MGNT.receiveResource(ENV, null, batch("14", sGoodsId, sSecond)).result_code);
        // The second receipt at the same org merges into sFirst's record, 4 + 3 = 7, and the
        // sSecond record no longer exists.
        assertEquals("7", row(sFirst)[5]);
        assertNull(MGNT.getGoodsResById(sSecond).aaRecord);
    }

    /** 一个批次的几条流水入库到已有库存的部门，各条都加在同一条记录上 */
    @Test
    public void receivingABatchOfSeveralChangesAddsEachToTheStock() throws Exception {
        String sGoodsId = newGoodsType();
        stockIn(sGoodsId, "10591", 10);
        String sStock = stockIn(sGoodsId, "1059102", 5);
        String sFirst = assign("10591", "1059102", sGoodsId, "4").aaRecord[0][0];
        String sSecond = assign("10591", "1059102", sGoodsId, "3").aaRecord[0][0];
        assertEquals(0, MGNT.receiveResource(ENV, null, batch("14", sGoodsId, sFirst, sSecond)).result_code);
        // Org 1059102 already held 5. Both changes in the batch add to that one record: 5 + 4 + 3
        // = 12, still in a single row.
        assertArrayEquals(new String[][] { { sStock, "12" } }, MGNT.checkGoodsByType(sGoodsId, "1059102").aaRecord);
    }

    @Test
    public void stockAndAssignmentRefusals() throws Exception {
        assertEquals(-1, MGNT.addChannelRes(null, null).result_code);
        // A null goods id gives a null Result, not a failure code.
        assertNull(MGNT.checkGoodsByType(null, "1059201"));
        String sGoodsId = newGoodsType();
        String sResId = stockIn(sGoodsId, "1059201", 5);
        assertEquals(-1, assign("1059201", "no-such-org", sGoodsId, "1").result_code);
        // Org 1059102 holds none of this goods, so assigning from it is refused.
        assertEquals(-1, assign("1059102", "1059201", sGoodsId, "1").result_code);
        // An argument array of three elements, with no amount, is refused.
        assertEquals(-1, MGNT.assginGoodsRes(ENV, null, new String[] { "1059201", "105920101", sGoodsId }).result_code);
        // After all the refusals, the stock is still 5.
        assertEquals("5", row(sResId)[5]);
        assertEquals(-1, MGNT.getStorageAmount(ENV, "", "1059201").result_code);
        assertEquals(-1, MGNT.getStorageAmount(ENV, "1401", "no-such-org").result_code);
    }

    @Test
    public void changeDeleteAndReceiveRefusals() throws Exception {
        GoodsRes res = goods("1", "1", 1);
        res.goods_price = null;
        assertEquals(-1, MGNT.setChannelRes("1", res).result_code);
        assertEquals(-1, MGNT.setChannelRes(null, goods("1", "1", 1)).result_code);
        assertEquals(-1, MGNT.delChannelRes(null).result_code);
        assertEquals(-1, MGNT.delChannelRes("no-such-res").result_code);
        assertEquals(-1, MGNT.receiveResource(ENV, null, "no-such-batch").result_code);
        String sGoodsId = newGoodsType();
        assertEquals(-1, MGNT.receiveResource(ENV, null, batch("15", sGoodsId, "no-such-res")).result_code);
        // A goods batch with no change rows is refused.
        assertEquals(-1, MGNT.receiveResource(ENV, null, batch("14", sGoodsId)).result_code);
        // The session count is taken before a refused receipt and compared afterwards; the refusal
        // must leave no extra database session open.
        String sSessions = sessions();
        assertEquals(-1, MGNT.receiveResource(ENV, null, batch("14", sGoodsId, "no-such-res")).result_code);
        assertEquals(sSessions, sessions());
    }

    /** 数据库中打开的会话数 */
    private static String sessions() {
        // Counts the rows of information_schema.sessions, one per open database session.
        return new DBSql().executeSql("select count(1) from information_schema.sessions").aaRecord[0][0];
    }

    private static String newGoodsType() throws Exception {
        GoodsType type = new GoodsType();
        type.res_sub_type = "1401";
        type.goods_name = "宣传画";
        type.brand = "移动";
        type.model = "M1";
        type.color = "红色";
        DBSession session = DBSession.openSession();
        // The new goods type id is the first cell of aaRecord, and it is used only after the
        // commit succeeds.
        String sGoodsId = GoodsTypeMgnt.addGoodsType(session, type).aaRecord[0][0];
        assertEquals(0, session.commitSession().result_code);
        return sGoodsId;
    }

    private static GoodsRes goods(String sGoodsId, String sOrg, int iAmount) {
        GoodsRes res = new GoodsRes();
        res.goods_id = sGoodsId;
        res.res_sub_type = "1401";
        res.goods_name = "宣传画";
        res.goods_price = "100";
        res.goods_amount = iAmount;
        res.home_org_id = sOrg;
        return res;
    }

    private static String stockIn(String sGoodsId, String sOrg, int iAmount) {
        DBSession session = DBSession.openSession();
        Result rs = MGNT.addChannelRes(goods(sGoodsId, sOrg, iAmount), session);
        assertEquals(0, rs.result_code);
        assertEquals(0, session.commitSession().result_code);
        return rs.aaRecord[0][0];
    }

    private static Result assign(String sFrom, String sTo, String sGoodsId, String sAmount) {
        DBSession session = DBSession.openSession();
        Result rs = MGNT.assginGoodsRes(ENV, session, new String[] { sFrom, sTo, sGoodsId, sAmount });
        // The commit must succeed even when the assignment is refused; a refusal shows only in the
        // returned Result.
        assertEquals(0, session.commitSession().result_code);
        return rs;
    }

    private static String[] row(String sResId) {
        return MGNT.getGoodsResById(sResId).aaRecord[0];
    }

    private static Result list(String sGoodsId, String sOrg, String sStatus) {
        GoodsQueryCond cond = new GoodsQueryCond();
        cond.resSubType = "1401";
        cond.goodType = sGoodsId;
        cond.homeOrg = sOrg;
        cond.status = sStatus;
        return (Result) MGNT.getChannelResList(cond);
    }

    /** 订单批次及其资源变更流水，每个资源一条 */
    private static String batch(String sResType, String sGoodsId, String... aResId) {
        DBSession session = DBSession.openSession();
        Order order = new Order();
        order.apply_org_id = "1059101";
        String sOrderId = OrderMgnt.addOrder(order, session).aaRecord[0][0];
        OrderBatch batch = new OrderBatch();
        batch.order_id = sOrderId;
        batch.res_type = sResType;
        batch.third_res_type = sGoodsId;
        String sBatchId = OrderMgnt.addOrderBatch(batch, session).aaRecord[0][0];
        // One change row per resource id, with start and end both set to that id, all under one
        // order and batch in a single session.
        for (String sResId : aResId) {
            ResChangeSeq seq = new ResChangeSeq();
            seq.batch_id = sBatchId;
            seq.order_id = sOrderId;
            seq.res_start_no = sResId;
            seq.res_end_no = sResId;
            assertEquals(0, ResChangeSeqMgnt.addResChangeSeq(seq, session).result_code);
        }
        assertEquals(0, session.commitSession().result_code);
        return sBatchId;
    }
}
