/*
 * Tests the change-sequence, create-batch and price-configuration managers against the database:
 * adding with and without a session, reading by id and by batch, changing, deleting, and refusing
 * null input. Batch and sub-type codes are made unique with SEQ_PARAMS_TAB values from ResUtil.
 * Writes given a session take effect only after commitSession; the variants without a session
 * write on their own.
 */
package business.resmgr.om;

import static org.junit.Assert.*;

import java.util.Set;

import org.junit.Test;

import base.db.DBMap;
import base.db.DBSession;
import base.util.Result;
import business.resmgr.pub.ResUtil;

public class ChangeSeqAndCreateBatchTest {

    private static String unique(String sPrefix) throws Exception {
        // A prefix plus a new sequence value, e.g. "CB" followed by the next number, keeps each
        // run's rows apart.
        return sPrefix + ResUtil.getSequenceVal("SEQ_PARAMS_TAB");
    }

    /** 变更流水：带会话和不带会话的增加、按标识和批次读取、修改、删除 */
    @Test
    public void changeSeqAddedReadChangedDeleted() throws Exception {
        String sBatch = unique("CB");
        ResChangeSeq seq = new ResChangeSeq();
        seq.batch_id = sBatch;
        seq.res_start_no = "100";
        seq.res_amount = 5;
        DBSession session = DBSession.openSession();
        // The new row's id is read from the first cell of aaRecord in the returned Result.
        String sId1 = ResChangeSeqMgnt.addResChangeSeq(seq, session).aaRecord[0][0];
        assertEquals(0, session.commitSession().result_code);
        // Adding the same object again without a session creates a second row with its own id, so
        // two rows share the batch.
        String sId2 = ResChangeSeqMgnt.addResChangeSeq(seq).aaRecord[0][0];
        assertFalse(sId1.equals(sId2));

        ResChangeSeq row = ((ResChangeSeq[]) ResChangeSeqMgnt.getResChangeSeq(sId1).aObject)[0];
        // The test never sets seq_state_id or change_time, so it expects the add to fill in "0"
        // and a timestamp.
        assertEquals("0", row.seq_state_id);
        assertEquals(5, row.res_amount);
        assertNotNull(row.change_time);
        // record_num counts both rows written under the batch.
        assertEquals(2, ResChangeSeqMgnt.getResChangeSeqByOrderBatch(sBatch).record_num);

        row.res_end_no = "104";
        assertEquals(0, ResChangeSeqMgnt.setResChangeSeq(sId1, row).result_code);
        assertEquals("104", ((ResChangeSeq[]) ResChangeSeqMgnt.getResChangeSeq(sId1).aObject)[0].res_end_no);
        session = DBSession.openSession();
        ResChangeSeq cancel = new ResChangeSeq();
        cancel.is_cancel = "1";
        // cancel carries only is_cancel and is queued in the same session as the delete of sId1;
        // both take effect on the one commit.
        ResChangeSeqMgnt.setResChangeSeq(sId2, cancel, session);
        ResChangeSeqMgnt.delResChangeSeq(sId1, session);
        assertEquals(0, session.commitSession().result_code);
        // Reading a deleted id reports result_code -1 rather than an empty success.
        assertEquals(-1, ResChangeSeqMgnt.getResChangeSeq(sId1).result_code);
        assertEquals("1", ((ResChangeSeq[]) ResChangeSeqMgnt.getResChangeSeq(sId2).aObject)[0].is_cancel);
        assertEquals(0, ResChangeSeqMgnt.delResChangeSeq(sId2).result_code);
        // Once both rows are gone, reading by batch also reports -1.
        assertEquals(-1, ResChangeSeqMgnt.getResChangeSeqByOrderBatch(sBatch).result_code);
    }

    /** 资源建立批次：连同资源标识增加、读取、改状态、修改、删除 */
    @Test
    public void createBatchAddedReadChangedDeleted() throws Exception {
        ResCreateBatch batch = new ResCreateBatch();
        batch.res_type = "14";
        batch.res_amount = "2";
        DBSession session = DBSession.openSession();
        // The batch and its two resource ids are queued in one session. The id returned here is
        // used only after the commit succeeds.
        Result rs = ResCreateBatchMgnt.addResCreateBatch(batch, new String[] { "R1", "R2" }, session);
        assertEquals(0, session.commitSession().result_code);
        String sId = rs.aaRecord[0][0];
        ResCreateBatch row = (ResCreateBatch) ResCreateBatchMgnt.getResCreateBatch(sId).aObject[0];
        assertEquals("0", row.batch_status);
        assertEquals("14", row.res_type);
        String[][] aaRes = ResCreateBatchMgnt.getResIdBybatchId(sId).aaRecord;
        assertEquals(2, aaRes.length);
        // The order of the returned ids is not fixed, so they are compared as sets.
        assertEquals(Set.of("R1", "R2"), Set.of(aaRes[0][0], aaRes[1][0]));

        session = DBSession.openSession();
        ResCreateBatchMgnt.setCreateBatchStatus(sId, "1", session);
        row.res_spec_memo = "样品";
        // The status is nulled before the full-row update; the test then expects the "1" set just
        // before to remain.
        row.batch_status = null;
        ResCreateBatchMgnt.setResCreateBatch(sId, row, session);
        assertEquals(0, session.commitSession().result_code);
        row = (ResCreateBatch) ResCreateBatchMgnt.getResCreateBatch(sId).aObject[0];
        assertEquals("1", row.batch_status);
        // The test expects the status change to stamp state_time.
        assertNotNull(row.state_time);
        assertEquals("样品", row.res_spec_memo);

        session = DBSession.openSession();
        ResCreateBatchMgnt.delResCreateBatch(sId, session);
        assertEquals(0, session.commitSession().result_code);
        assertEquals(-1, ResCreateBatchMgnt.getResCreateBatch(sId).result_code);
        // Deleting the batch is expected to remove its resource ids too, leaving aaRecord null.
        assertNull(ResCreateBatchMgnt.getResIdBybatchId(sId).aaRecord);
    }

    /** 价格配置：按类型和类别取出写入的行，没有配置时为null */
    @Test
    public void priceCfgLookedUp() throws Exception {
        ResPriceCfg cfg = new ResPriceCfg();
        cfg.resource_type = "14";
        cfg.resource_sub_type = unique("P");
        cfg.sale_unit_price = 1500;
        cfg.price_comment = "含补贴";
        assertTrue(DBMap.insert(cfg, "resource_price"));
        ResPriceCfg found = ResPriceCfgMgnt.getResPriceCfg("14", cfg.resource_sub_type);
        assertEquals(1500, found.sale_unit_price);
        assertEquals("含补贴", found.price_comment);
        // An unconfigured type pair gives null rather than a failed Result.
        assertNull(ResPriceCfgMgnt.getResPriceCfg("14", "no-such-type"));
    }

    /** 变更流水和建立批次的拒绝：空对象、空标识 */
    @Test
    public void changeSeqAndBatchRefuseNulls() {
        // This session is passed to the session-taking calls. closeSession at the end is expected
        // to succeed, showing that none of the refusals left a failed statement in it.
        DBSession session = DBSession.openSession();
        assertEquals(-1, ResChangeSeqMgnt.addResChangeSeq(null).result_code);
        assertEquals(-1, ResChangeSeqMgnt.addResChangeSeq(null, session).result_code);
        assertEquals(-1, ResChangeSeqMgnt.getResChangeSeq(null).result_code);
        assertEquals(-1, ResChangeSeqMgnt.getResChangeSeqByOrderBatch(null).result_code);
        assertEquals(-1, ResChangeSeqMgnt.setResChangeSeq(null, new ResChangeSeq()).result_code);
        assertEquals(-1, ResChangeSeqMgnt.delResChangeSeq(null).result_code);
        assertEquals(-1, ResCreateBatchMgnt.addResCreateBatch(null, new String[] { "R" }, session).result_code);
        assertEquals(-1, ResCreateBatchMgnt.getResCreateBatch(null).result_code);
        assertEquals(-1, ResCreateBatchMgnt.getResIdBybatchId(null).result_code);
        assertEquals(-1, ResCreateBatchMgnt.setCreateBatchStatus(null, "1", session).result_code);
        assertEquals(-1, ResCreateBatchMgnt.delResCreateBatch(null, session).result_code);
        assertTrue(session.closeSession());
    }
}
