/*
 * Runs one pass through the resource-management library as an operator of org 10591 in city 591.
 * It looks up the manager kept for resource type 13, then creates an order with one batch for
 * three cards in a database session and commits it before reading the order back by its id. It
 * then casts that same manager to the SIM-card manager to assign a card range, records the request
 * it returns as an asynchronous operation tied to the order, and polls that request's result.
 */
package example;

import java.util.Date;

import base.db.DBSession;
import base.util.Result;
import business.resmgr.om.ChnlResMgnt;
import business.resmgr.om.Order;
import business.resmgr.om.OrderBatch;
import business.resmgr.om.OrderMgnt;
import business.resmgr.om.ResAsynOper;
import business.resmgr.om.ResAsynOperMgnt;
import business.resmgr.om.ResMgntFactory;
import business.resmgr.om.SimCardResMgnt;
import business.resmgr.pub.OrderUtil;
import business.sys.OperDealEnv;

/**
 * The README's example of calling the library, on the seeded database and the stand-ins:
 * mvn -q test-compile exec:java
 */
public class ReadmeExample {

    public static void main(String[] args) {
        // the operator of the Fuzhou city org (seeded in resmgr-data.sql)
        OperDealEnv env = new OperDealEnv();
        // The env carries the acting operator and org into the assign and poll calls below.
        env.setOperId("1001");
        env.setOrganId("10591");
        env.setOrganLevel("2");
        env.setHomeCityId("591");
        env.setHomeCountyId("0");

        // 1. the manager of a resource type
        ChnlResMgnt mgnt = ResMgntFactory.getResMgnt("13");
        System.out.println("resource type 13 is kept by " + mgnt.getClass().getSimpleName());

        // 2. an order with one batch, created and read back
        DBSession session = DBSession.openSession();
        Order order = new Order();
        order.apply_org_id = "1059101";
        order.apply_personnel_id = "1002";
        order.home_city = "591";
        order.order_status = OrderUtil.getNextOrderStatus(null, null);
        // aaRecord[0][0] of the add result holds the new order's id, which the batch, the
        // read-back and the asynchronous record all use.
        String orderId = OrderMgnt.addOrder(order, session).aaRecord[0][0];
        OrderBatch batch = new OrderBatch();
        batch.order_id = orderId;
        batch.res_type = "13";
        batch.res_amount = 3;
        batch.batch_status = OrderUtil.getNextBatchStatus(null, null);
        OrderMgnt.addOrderBatch(batch, session);
        session.commitSession();
        // getOrder takes no session, so it runs after commitSession.
        Order saved = (Order) OrderMgnt.getOrder(orderId).aObject[0];
        System.out.println("order " + orderId + " of " + saved.getApply_org_id() + ": " + saved.getOrder_status()
                + ", batches: " + OrderMgnt.getOrderBatchByOrderId(orderId).record_num);

        // 3. SIM cards assigned to a county through the BOSS; the request is recorded and polled
        String first = "89860059100000000026", last = "89860059100000000028";
        // The cast relies on the manager for type 13 being a SimCardResMgnt, as printed above.
        Result assigned = ((SimCardResMgnt) mgnt).assign(env,
                new String[] { "591", null, first, last, "10591", "1059101" });
        // The assign result carries the request sequence in aaRecord[0][0], which is the key the
        // record and the poll share.
        String requestSeq = assigned.aaRecord[0][0];
        ResAsynOper request = new ResAsynOper();
        request.request_seq = requestSeq;
        request.order_id = orderId;
        request.oper_type = "1";
        request.res_type = "13";
        request.exec_status = "0";
        request.res_start_id = first;
        request.res_end_id = last;
        // Cards ...026 to ...028 give 28 - 26 + 1 = 3, matching the batch's res_amount.
        request.oper_res_num = 3;
        request.request_date = new Date();
        request.home_city = "591";
        request.home_org = "10591";
        request.target_org = "1059101";
        ResAsynOperMgnt asyn = new ResAsynOperMgnt();
        asyn.addAsynOperRecord(request);
        Result polled = asyn.queryAsynExecResult(env, requestSeq);
        // aaRecord[0][0] is the request's status and aaRecord[0][1] the count reported out of the
        // three cards.
        System.out.println("request " + requestSeq + ": status " + polled.aaRecord[0][0] + ", "
                + polled.aaRecord[0][1] + " of 3 cards assigned");
    }
}
