/*
 * Tests OrderMgnt's order, batch and process-step storage on the database. createOrder builds a
 * fixture in one session (an order, two batches of resource types 14 and 15, and one step tied to
 * the first batch), commits it and returns the ids. Each test then reads, searches, updates or
 * deletes through those ids. Session-taking writes share a DBSession committed once, while setters
 * such as setOrderBatchStatus run without one. value reads a single column by id to check what was
 * stored, and getOrder returns display names where the columns keep codes.
 */
package business.resmgr.om;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

import base.db.DBParam;
import base.db.DBSession;
import base.db.DBSql;
import base.util.Result;

/**
 * Orders, their batches and process steps (OrderMgnt) on the database.
 */
public class OrderMgntTest {

    /** Creates an order of org 105910101 with two batches (goods 14, handsets 15) and one step; {order, batch1, batch2, step}. */
    static String[] createOrder(String status) {
        // All inserts share this session and are committed together at the end; each add call
        // already returns its generated id before that commit.
        DBSession session = DBSession.openSession();
        Order order = new Order();
        order.apply_org_id = "105910101";
        order.apply_personnel_id = "1003";
        order.home_city = "591";
        order.order_status = status;
        order.super_org_id = "1059101";
        order.payment_mode = "1";
        order.order_confirm_id = "1";
        // The generated order id is the first cell of the result and becomes the order_id of both
        // batches and the step.
        String orderId = OrderMgnt.addOrder(order, session).aaRecord[0][0];
        // Slot 3 stays null until the step exists, because the step needs the first batch's id
        // from slot 1.
        String[] ids = { orderId, batch(orderId, "14", session), batch(orderId, "15", session), null };
        OrderProcessSeq step = new OrderProcessSeq();
        step.order_id = orderId;
        step.batch_id = ids[1];
        step.opt_personnel_id = "1003";
        ids[3] = OrderMgnt.addOrderProcessSeq(step, session).aaRecord[0][0];
        assertEquals(0, session.commitSession().result_code);
        return ids;
    }

    /**
     * Each batch starts with status 31, amount 10 and super org 1059101, so only the resource type
     * differs; getBatchList below filters on that status.
     */
    private static String batch(String orderId, String resType, DBSession session) {
        OrderBatch batch = new OrderBatch();
        batch.order_id = orderId;
        batch.res_type = resType;
        batch.batch_status = "31";
        batch.res_amount = 10;
        batch.super_org_id = "1059101";
        return OrderMgnt.addOrderBatch(batch, session).aaRecord[0][0];
    }

    /**
     * Binds the id as a String parameter and returns the first cell of the first row; it expects
     * the row to exist.
     */
    static String value(String sql, String id) {
        DBParam param = new DBParam();
        param.addParam(id, "String");
        return new DBSql().executeSql(sql, param).aaRecord[0][0];
    }

    @Test
    public void createsAnOrderAndReadsItBackWithNames() {
        String[] ids = createOrder("11");
        // The object from getOrder carries names, not codes: org 105910101 reads 鼓楼营业厅, personnel
        // 1003 reads 鼓楼营业员, status 11 reads 待审核, payment 1 reads 现金 and confirm 1 reads 通过.
        Order order = (Order) OrderMgnt.getOrder(ids[0]).aObject[0];
        assertEquals("鼓楼营业厅", order.getApply_org_id());
        assertEquals("鼓楼营业员", order.getApply_personnel_id());
        assertEquals("待审核", order.getOrder_status());
        assertEquals("现金", order.getPayment_mode());
        assertEquals("通过", order.getOrder_confirm_id());
        // Creation time comes back formatted as yyyy/MM/dd HH:mm:ss.
        assertTrue(order.getOrder_create_time().matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(2, OrderMgnt.getOrderBatchByOrderId(ids[0]).record_num);
        assertEquals("15", ((OrderBatch) OrderMgnt.getOrderBatch(ids[2]).aObject[0]).res_type);
        OrderProcessSeq step = (OrderProcessSeq) OrderMgnt.getOrderProcessSeq(ids[3]).aObject[0];
        // A new step reads seq_state_id "0" even though createOrder never sets it.
        assertEquals("0", step.seq_state_id);
        assertEquals(1, OrderMgnt.getOrderProcessSeqByBatchId(ids[0], ids[1]).record_num);
        assertEquals(1, OrderMgnt.getOrderProcessSeqByOrderId(ids[0]).record_num);
    }

    @Test
    public void searchesOrdersAndBatchesByConditions() {
        String[] ids = createOrder("12");
        // The order created above meets each condition: city, one of the listed statuses, one of
        // the listed applying orgs, the super org, a creation time within a minute either side of
        // now, a batch of a listed resource type, and the order id.
        OrderQueryCond orderCond = new OrderQueryCond();
        orderCond.setHomeCity("591");
        orderCond.setStatus(new String[] { "12", "13" });
        orderCond.setApplyOrgId(new String[] { "105910101", "105910102" });
        orderCond.setSuperOrgId("1059101");
        orderCond.setBeginTime(new Date(System.currentTimeMillis() - 60000));
        orderCond.setEndTime(new Date(System.currentTimeMillis() + 60000));
        orderCond.setResTypes(new String[] { "15" });
        orderCond.setOrderId(ids[0]);
        Result orders = OrderMgnt.getOrderList(orderCond);
        assertEquals(1, orders.record_num);
        assertEquals("105910101", orders.aaRecord[0][1]);
        // No batch of type 11 exists, so the same query gives a null aaRecord rather than an empty
        // array.
        orderCond.setResTypes(new String[] { "11" });
        assertNull(OrderMgnt.getOrderList(orderCond).aaRecord);

        // The batch search filters by order, status, a list of orgs and resource type; only the
        // type-14 batch in slot 1 matches.
        BatchQueryCond batchCond = new BatchQueryCond();
        batchCond.setOrderId(ids[0]);
        batchCond.setStatus("31");
        batchCond.setOrgId(new String[] { "1059101", "10591" });
        batchCond.setResType("14");
        Result batches = OrderMgnt.getBatchList(batchCond);
        assertEquals(1, batches.record_num);
        assertEquals(ids[1], batches.aaRecord[0][0]);
    }

    @Test
    public void movesStatusesAndHandlingOrgs() {
        String[] ids = createOrder("11");
        DBSession session = DBSession.openSession();
        // These five updates share one session and commit together: order status, status of every
        // batch of the order, super org on the order and on its batches, and step state.
        OrderMgnt.setOrderStatus(ids[0], "12", session);
        OrderMgnt.setBatchStatusByOrderId(ids[0], "32", session);
        OrderMgnt.setOrderSuperOrgId(ids[0], "10591", session);
        OrderMgnt.setBatchSuperOrgId(ids[0], "10591", session);
        OrderMgnt.setOrderProcessSeqStatus(ids[3], "1", session);
        assertEquals(0, session.commitSession().result_code);
        // These two calls take no session, and their results are checked directly; passing "0" and
        // "1" to setOrderOptInfo makes END_OPT_FLAG read 1.
        assertEquals(0, OrderMgnt.setOrderBatchStatus(ids[2], "33").result_code);
        assertEquals(0, OrderMgnt.setOrderOptInfo(ids[0], ids[3], "0", "1").result_code);

        assertEquals("12", value("select ORDER_STATUS from cms_orders where ORDER_ID=?", ids[0]));
        assertEquals("10591", value("select SUPER_ORG_ID from cms_orders where ORDER_ID=?", ids[0]));
        assertEquals("1", value("select END_OPT_FLAG from cms_orders where ORDER_ID=?", ids[0]));
        // Batch 1 keeps 32 from the order-wide update, while batch 2 ends at 33 because its own
        // update ran after that commit.
        assertEquals("32", value("select BATCH_STATUS from cms_order_batch where BATCH_ID=?", ids[1]));
        assertEquals("33", value("select BATCH_STATUS from cms_order_batch where BATCH_ID=?", ids[2]));
        assertEquals("10591", value("select SUPER_ORG_ID from cms_order_batch where BATCH_ID=?", ids[2]));
        assertEquals("1", value("select SEQ_STATE_ID from cms_operation where ORDER_OPT_ID=?", ids[3]));
    }

    @Test
    public void recordsAuditApprovalExecutionAndQuantities() {
        String[] ids = createOrder("11");
        DBSession session = DBSession.openSession();
        // Confirmation by 1002 with result "0" reads back as 鼓楼管理员 and 未通过;
        // setBatchPFInfoByOrderId sets pf_personnel_id on the order's batches.
        OrderMgnt.setOrderConfirmInfo(ids[0], "1002", "0", session);
        OrderMgnt.setBatchPFInfoByOrderId(ids[0], "1001", session);
        OrderMgnt.setOrderBatchExInfo(ids[1], "1000", session);
        OrderMgnt.setBatchAuditNum(ids[1], 8, session);
        // The pay money may be null: the first batch gets 6 and 120, the second gets 4 with no
        // money.
        OrderMgnt.setBatchSendNum(ids[1], 6, "120", session);
        OrderMgnt.setBatchSendNum(ids[2], 4, null, session);
        assertEquals(0, session.commitSession().result_code);

        Order order = (Order) OrderMgnt.getOrder(ids[0]).aObject[0];
        assertEquals("鼓楼管理员", order.getOrder_confirm_person_id());
        assertEquals("未通过", order.getOrder_confirm_id());
        OrderBatch batch = (OrderBatch) OrderMgnt.getOrderBatch(ids[1]).aObject[0];
        assertEquals("1001", batch.pf_personnel_id);
        assertEquals("1000", batch.execute_personnel_id);
        assertEquals(8, batch.audit_amount);
        assertEquals(6, batch.send_amount);
        assertEquals("120", batch.pay_money);
        assertEquals(4, ((OrderBatch) OrderMgnt.getOrderBatch(ids[2]).aObject[0]).send_amount);

        // The Order read back holds display names, yet after setOrder ORDER_CONFIRM_PERSON_ID
        // still reads 1002, as the last check confirms.
        session = DBSession.openSession();
        order.order_memo = "加急";
        OrderMgnt.setOrder(ids[0], order, session);
        batch.res_spec_memo = "红色";
        OrderMgnt.setOrderBatch(ids[1], batch, session);
        assertEquals(0, session.commitSession().result_code);
        assertEquals("红色", value("select RES_SPEC_MEMO from cms_order_batch where BATCH_ID=?", ids[1]));
        assertEquals("加急", value("select ORDER_MEMO from cms_orders where ORDER_ID=?", ids[0]));
        assertEquals("1002", value("select ORDER_CONFIRM_PERSON_ID from cms_orders where ORDER_ID=?", ids[0]));
    }

    @Test
    public void deletesAnOrderWithItsBatchesAndSteps() {
        String[] ids = createOrder("11");
        // The second order shows that deleting a batch or step by id touches only that row: it
        // keeps one of its two batches.
        String[] other = createOrder("11");
        DBSession session = DBSession.openSession();
        OrderMgnt.delOrder(ids[0], session);
        OrderMgnt.delOrderBatch(other[2], session);
        OrderMgnt.delOrderProcessSeq(other[3], session);
        assertEquals(0, session.commitSession().result_code);
        // Reads of the deleted order, its batches and its steps all give -1, so delOrder removes
        // the order's batches and steps with it.
        assertEquals(-1, OrderMgnt.getOrder(ids[0]).result_code);
        assertEquals(-1, OrderMgnt.getOrderBatchByOrderId(ids[0]).result_code);
        assertEquals(-1, OrderMgnt.getOrderProcessSeqByOrderId(ids[0]).result_code);
        assertEquals(1, OrderMgnt.getOrderBatchByOrderId(other[0]).record_num);
        assertEquals(-1, OrderMgnt.getOrderProcessSeq(other[3]).result_code);
    }

    @Test
    public void refusesMissingIdsAndObjects() {
        // Null objects or ids, a null confirm person and an unknown batch id each give -1; the
        // session is cleared, never committed.
        DBSession session = DBSession.openSession();
        assertEquals(-1, OrderMgnt.addOrder(null, session).result_code);
        assertEquals(-1, OrderMgnt.addOrderBatch(null, session).result_code);
        assertEquals(-1, OrderMgnt.delOrder(null, session).result_code);
        assertEquals(-1, OrderMgnt.setOrderStatus(null, "12", session).result_code);
        assertEquals(-1, OrderMgnt.setOrderConfirmInfo("1", null, "1", session).result_code);
        assertEquals(-1, OrderMgnt.getOrder(null).result_code);
        assertEquals(-1, OrderMgnt.getOrderBatch("no-such-batch").result_code);
        session.clearSession();
    }
}
