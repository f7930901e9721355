/*
 * Tests ResAsynOperMgnt's request records. assignAndRecord assigns SIM cards through
 * SimCardResMgnt and stores a ResAsynOper for the returned request id, which the tests then list,
 * poll and cancel. Polling with queryAsynExecResult books the outcome: done status, success count,
 * failed cards and change records for the batch. After that the request can be neither polled
 * again nor cancelled. Cancelling before any poll marks the request cancelled and leaves the cards
 * at the source org. The three tests use separate card numbers, so no two of them move the same
 * card.
 */
package business.resmgr.om;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

import base.util.Result;
import business.resmgr.pub.Constant;
import business.sys.OperDealEnv;

/**
 * Asynchronous requests as the pages use them: a SIM assign from 10591 to the county org 1059102 gives the BOSS
 * request id, which is recorded, listed, polled and cancelled. boss-data.txt has no card ...0034.
 */
public class ResAsynOperMgntTest {
    /**
     * An 18-digit prefix; appending two digits gives the 20-digit card numbers used below, e.g.
     * CARD + "34".
     */
    private static final String CARD = "898600591000000000";
    private final OperDealEnv env = SimCardResMgntTest.fuzhou();
    private final ResAsynOperMgnt mgnt = new ResAsynOperMgnt();

    /**
     * Assigns the cards first..last from 10591 to the county org target and records the request as the page
     * expects it (batch "B" + request id); returns its request id.
     */
    public static String assignAndRecord(String first, String last, int count, String target) {
        OperDealEnv env = SimCardResMgntTest.fuzhou();
        // The assign row is city 591, a null, first, last, source 10591 and the target; the first
        // cell of the result is the request id.
        String seq = new SimCardResMgnt().assign(env, new String[] { "591", null, first, last, "10591", target })
                .aaRecord[0][0];
        ResAsynOper oper = new ResAsynOper();
        oper.request_seq = seq;
        // Batch id is B plus the request id; getResChangeSeqByOrderBatch finds the change records
        // under this key.
        oper.batch_id = "B" + seq;
        oper.oper_type = Constant.RES_OPER_TYPE_ASSIGN;
        oper.res_type = ChannelResConst.SIM_RES;
        // Recorded as not yet executed, so a later poll can book the outcome.
        oper.exec_status = Constant.UNDO_EXEC_STS;
        oper.res_start_id = first;
        oper.res_end_id = last;
        oper.oper_res_num = count;
        oper.request_date = new Date();
        oper.home_city = "591";
        oper.home_county = "0";
        oper.home_org = "10591";
        oper.target_org = target;
        oper.operator = env.getOperId();
        assertEquals(0, new ResAsynOperMgnt().addAsynOperRecord(oper).result_code);
        return seq;
    }

    private String assignAndRecord(String first, String last, int count) {
        return assignAndRecord(first, last, count, "1059102");
    }

    @Test
    public void recordsListsAndPollsARequest() {
        String seq = assignAndRecord(CARD + "32", CARD + "38", 7);
        ResAsynOperCond cond = new ResAsynOperCond();
        cond.setRequest_seq(seq);
        // A query by request id alone finds exactly this record with its target org, and column 4
        // of getAsynOperBySeq holds the last card.
        ResAsynOper[] found = mgnt.queryAsynOperInfo(env, cond);
        assertEquals(1, found.length);
        assertEquals("1059102", found[0].target_org);
        assertEquals(CARD + "38", mgnt.getAsynOperBySeq(seq).aaRecord[0][4]);

        // Polling the seven cards ...32 to ...38 gives done with "6" successes because ...34
        // fails; the same values are written to columns 12 and 13 of the record, and the error
        // list holds that one card.
        Result rs = mgnt.queryAsynExecResult(env, seq);
        assertEquals(0, rs.result_code);
        assertEquals(Constant.DONE_EXEC_STS, rs.aaRecord[0][0]);
        assertEquals("6", rs.aaRecord[0][1]);
        String[] row = mgnt.getAsynOperBySeq(seq).aaRecord[0];
        assertEquals(Constant.DONE_EXEC_STS, row[12]);
        assertEquals("6", row[13]);
        String[][] failed = mgnt.getAsynOperErrInfoBySeq(seq).aaRecord;
        assertEquals(1, failed.length);
        assertEquals(CARD + "34", failed[0][0]);

        // Change records split the range around the failed card, 32 to 33 with 2 cards and 35 to
        // 38 with 4, each moving from 10591 to 1059102; sorting removes any dependence on the
        // order they come back in.
        Object[] changes = ResChangeSeqMgnt.getResChangeSeqByOrderBatch("B" + seq).aObject;
        String[] spans = new String[changes.length];
        for (int i = 0; i < changes.length; i++) {
            ResChangeSeq change = (ResChangeSeq) changes[i];
            assertEquals("10591", change.befor_change_org_id);
            assertEquals("1059102", change.end_change_org_id);
            spans[i] = change.res_start_no + "-" + change.res_end_no + ":" + change.res_amount;
        }
        Arrays.sort(spans);
        assertEquals("[" + CARD + "32-" + CARD + "33:2, " + CARD + "35-" + CARD + "38:4]", Arrays.toString(spans));
    }

    @Test
    public void cancelsARequest() {
        String seq = assignAndRecord(CARD + "39", CARD + "40", 2);
        // Cancelling before any poll succeeds: column 12 becomes cancelled, and card ...40 stays
        // at 10591 in column 4.
        Result rs = mgnt.cacelAsynOper(env, seq);
        assertEquals(0, rs.result_code);
        assertEquals(Constant.CANCEL_EXEC_STS, mgnt.getAsynOperBySeq(seq).aaRecord[0][12]);
        assertEquals("10591", new SimCardResMgnt().getSimCardRes(env, "591", CARD + "40", null).aaRecord[0][4]);
    }

    @Test
    public void refusesToPollOrCancelARequestWhoseOutcomeIsBooked() {
        String seq = assignAndRecord(CARD + "31", CARD + "31", 1);
        // The first poll books the outcome, so the second poll fails with -1.
        assertEquals(0, mgnt.queryAsynExecResult(env, seq).result_code);
        Result rs = mgnt.queryAsynExecResult(env, seq);
        assertEquals(-1, rs.result_code);
        // Cancelling is refused with 不能取消 in the description, which the assertion also prints on
        // failure; the status stays done and the card remains at the target 1059102.
        rs = mgnt.cacelAsynOper(env, seq);
        assertEquals(-1, rs.result_code);
        assertTrue(rs.result_desc, rs.result_desc.contains("不能取消"));
        assertEquals(Constant.DONE_EXEC_STS, mgnt.getAsynOperBySeq(seq).aaRecord[0][12]);
        assertEquals("1059102", new SimCardResMgnt().getSimCardRes(env, "591", CARD + "31", null).aaRecord[0][4]);
    }
}
