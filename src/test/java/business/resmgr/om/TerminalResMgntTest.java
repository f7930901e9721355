/*
 * Checks TerminalResMgnt lookups by IMEI, receiving a change batch that moves handsets in an IMEI
 * range to status "1", and the id drawing of new TerminalRes, MobileStyleRes and
 * ManufacutrerInfoRes objects. IMEIs are built from prefix(), which draws a new sequence value on
 * each call, so each test works on handsets no other test touched. terminal() inserts rows
 * straight into terminal_res with one style and org.
 */
package business.resmgr.om;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import base.db.DBMap;
import base.util.DateTime;
import base.util.Result;
import business.resmgr.pub.ResUtil;
import business.sys.OperDealEnv;

public class TerminalResMgntTest {

    @Test
    public void aHandsetIsLookedUpByItsImei() throws Exception {
        // The 8-character prefix plus 7 digits gives a 15-digit IMEI.
        String sImei = prefix() + "0000010";
        terminal(sImei, "2");
        TerminalRes res = TerminalResMgnt.getTerminalRes(sImei);
        // Besides the stored fields, getResType() reports "15" for a terminal.
        assertArrayEquals(new String[] { sImei, "1500100001", "2", "1059101", "15" },
                new String[] { res.imei, res.style_id, res.res_status, res.home_org_id, res.getResType() });
        // A second prefix() call draws a new sequence value, so the same suffix names an IMEI
        // never inserted and the lookup gives null.
        assertNull(TerminalResMgnt.getTerminalRes(prefix() + "0000010"));
    }

    @Test
    public void receivingABatchTurnsItsImeiRangeIntoNormalStock() throws Exception {
        String sPrefix = prefix();
        for (int i = 1; i <= 4; i++) {
            // Handsets ...10, ...20, ...30 and ...40, all at status "2".
            terminal(sPrefix + "00000" + i + "0", "2");
        }
        ResChangeSeq seq = new ResChangeSeq();
        seq.batch_id = ResUtil.getSequenceVal("SEQ_ORDER_BATCH_ID");
        seq.res_start_no = sPrefix + "0000010";
        seq.res_end_no = sPrefix + "0000030";
        // The batch covers ...10 to ...30, three handsets; ...40 lies outside it.
        seq.res_amount = 3;
        assertEquals(0, ResChangeSeqMgnt.addResChangeSeq(seq).result_code);
        Result rs = new TerminalResMgnt().receiveResource(new OperDealEnv(), null, seq.batch_id);
        assertEquals(0, rs.result_code);
        // Three handsets are received, so the three in range turn to "1" while ...40 stays "2".
        assertEquals(3, rs.record_num);
        String[] aSts = new String[4];
        for (int i = 1; i <= 4; i++) {
            aSts[i - 1] = TerminalResMgnt.getTerminalRes(sPrefix + "00000" + i + "0").res_status;
        }
        assertArrayEquals(new String[] { "1", "1", "1", "2" }, aSts);
    }

    @Test
    public void newHandsetStyleAndManufacturerRecordsGetNewIds() {
        int iTerminal = Integer.parseInt(new TerminalRes().res_id);
        // Each new TerminalRes draws the next id, one higher than the last.
        assertEquals(iTerminal + 1, Integer.parseInt(new TerminalRes().res_id));
        MobileStyleRes style = new MobileStyleRes("15001", true);
        // A style id is the manufacturer code plus a five-digit serial; 1500100001 is already in
        // use by the seeded style, so the next under 15001 is 1500100002, while 15009 starts at
        // 1500900001.
        assertArrayEquals(new String[] { "15001", "1500100002" }, new String[] { style.manufactury_code, style.style_id });
        assertEquals("1500900001", new MobileStyleRes("15009", true).style_id);
        int iMfr = Integer.parseInt(new ManufacutrerInfoRes().manufacturer_id);
        assertTrue(iMfr > 1);
        assertEquals(iMfr + 1, Integer.parseInt(new ManufacutrerInfoRes().manufacturer_id));
    }

    /** 8位批次前缀，取自序列 */
    private static String prefix() throws Exception {
        return "35" + DateTime.getFullLength(Integer.parseInt(ResUtil.getSequenceVal("SEQ_RES_CHANGE_SEQ")), 6);
    }

    private static void terminal(String sImei, String sStatus) {
        TerminalRes res = new TerminalRes();
        res.imei = sImei;
        res.style_id = "1500100001";
        res.res_status = sStatus;
        res.home_org_id = "1059101";
        // DBMap.insert maps the object's fields onto terminal_res and returns whether the row was
        // written.
        assertTrue(DBMap.insert(res, "terminal_res"));
    }
}
