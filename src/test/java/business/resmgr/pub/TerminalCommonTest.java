/*
 * Tests TerminalCommon: IMEI status changes checked against terminal_res, format and range checks
 * for IMEIs, phone numbers and bill numbers, expansion of IMEI ranges and number segments, and the
 * reference lists the pages show. Each check writes its message into a StringBuffer that the test
 * reads back, sometimes after clearing it.
 */
package business.resmgr.pub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import base.db.DBMap;
import base.util.DateTime;
import business.resmgr.om.TerminalRes;

public class TerminalCommonTest {

    @Test
    public void aStatusChangeIsAllowedOnlyFromTheListedPreviousStatuses() throws Exception {
        // "35", the 6-digit sequence and "0000010" make a 15-digit IMEI that is new on each run.
        String sImei = "35" + DateTime.getFullLength(Integer.parseInt(ResUtil.getSequenceVal("SEQ_RES_CHANGE_SEQ")), 6)
                + "0000010";
        StringBuffer sbErr = new StringBuffer();
        // Checked before the row exists, so the not-found message is expected.
        assertFalse(TerminalCommon.checkImeiSts(sImei, sbErr, "3"));
        assertEquals("该电子串号不存在！", sbErr.toString());
        TerminalRes res = new TerminalRes();
        res.imei = sImei;
        res.res_status = "1";
        assertTrue(DBMap.insert(res, "terminal_res"));
        // Cleared so that the buffer then holds only the transition message.
        sbErr.setLength(0);
        // Status 1 may move to 3 but not to 4; the message uses the names 在库 and 已退货.
        assertTrue(TerminalCommon.checkImeiSts(sImei, sbErr, "3"));
        assertFalse(TerminalCommon.checkImeiSts(sImei, sbErr, "4"));
        assertEquals("手机不能从状态：在库 转到状态：已退货", sbErr.toString());
    }

    @Test
    public void rangeChecks() {
        StringBuffer sbErr = new StringBuffer();
        // 15 digits pass, 16 are too long and a letter fails. 11 digits pass for a card number, 10
        // are too short.
        assertTrue(TerminalCommon.checkImei("350000010000010", sbErr));
        assertFalse(TerminalCommon.checkImei("3500000100000100", sbErr));
        assertFalse(TerminalCommon.checkImei("35000001000001x", sbErr));
        assertTrue(TerminalCommon.checkCard("13800000001", sbErr));
        assertFalse(TerminalCommon.checkCard("1380000000", sbErr));
        assertEquals("IMEI长度不能超过15位IMEI必须为数字手机号码长度不能小于11位", sbErr.toString());
        String sBill = "123456789012";
        // A bill number is a 12-character prefix plus 8 digits. 19 characters or a non-digit
        // fails.
        assertTrue(TerminalCommon.checkBillStr(sBill + "00000001", sbErr));
        assertFalse(TerminalCommon.checkBillStr(sBill + "0000001", sbErr));
        assertFalse(TerminalCommon.checkBillStr(sBill + "0000000a", sbErr));
        // The two-argument form needs the same prefix and start not greater than end.
        assertTrue(TerminalCommon.checkBillStr(sBill + "00000001", sBill + "00000009", sbErr));
        assertFalse(TerminalCommon.checkBillStr(sBill + "00000001", "12345678901300000009", sbErr));
        assertFalse(TerminalCommon.checkBillStr(sBill + "00000009", sBill + "00000001", sbErr));
        // sbErr holds exactly this message even though earlier checks had filled it, so a
        // checkBillStr call above cleared it.
        assertEquals("开始号码不能大于结束号码", sbErr.toString());
        // The first pair agrees on its first eight digits and differs only after them. The second
        // pair differs at the eighth digit.
        assertTrue(TerminalCommon.isSameBatch("350000010000010", "350000019999990"));
        assertFalse(TerminalCommon.isSameBatch("350000010000010", "350000020000010"));
        // True means the ranges do not overlap: adjacent ranges or different prefixes pass.
        // Overlap or containment gives false, with a message ending 存在交叉.
        assertTrue(TerminalCommon.isAcross(sBill + "00000001", sBill + "00000005", sBill + "00000006", sBill + "00000009", sbErr));
        assertTrue(TerminalCommon.isAcross(sBill + "00000001", sBill + "00000005", "12345678901300000001", "12345678901300000009", sbErr));
        assertFalse(TerminalCommon.isAcross(sBill + "00000005", sBill + "00000007", sBill + "00000006", sBill + "00000009", sbErr));
        assertFalse(TerminalCommon.isAcross(sBill + "00000001", sBill + "00000009", sBill + "00000003", sBill + "00000005", sbErr));
        assertTrue(sbErr.toString().endsWith("存在交叉"));
    }

    @Test
    public void rangeExpanders() {
        StringBuffer sbErr = new StringBuffer();
        String[] aImei = { "350000010000010", "350000010000020", "350000010000030" };
        // The last digit is recomputed, not copied, so start ...17 yields ...10, then ...20 and
        // ...30. A null end returns the start unchanged.
        assertArrayEquals(aImei, TerminalCommon.getTerminalImei("350000010000017", "350000010000030", sbErr));
        assertArrayEquals(new String[] { "350000010000017" }, TerminalCommon.getTerminalImei("350000010000017", null, sbErr));
        // A descending range or two different batches give null, each with its own message.
        assertNull(TerminalCommon.getTerminalImei("350000010000030", "350000010000010", sbErr));
        assertEquals("终止IMEI比起始IMEI小！", sbErr.toString());
        assertNull(TerminalCommon.getTerminalImei("350000010000010", "350000020000010", sbErr));
        assertEquals("起止IMEI不是同一批次！", sbErr.toString());
        // Three IMEIs from the start. A non-numeric count gives null.
        assertArrayEquals(aImei, TerminalCommon.getTerminalIncrease("350000010000010", "3"));
        assertNull(TerminalCommon.getTerminalIncrease("350000010000010", "x"));
        String[][] aaNo = { { "13800000001" }, { "13800000002" }, { "13800000003" }, { "13800000007" }, { "13800000008" } };
        // Consecutive numbers are grouped into start, end and count: 1 to 3 gives 3, and 7 to 8
        // gives 2.
        assertArrayEquals(new String[][] { { "13800000001", "13800000003", "3" }, { "13800000007", "13800000008", "2" } },
                TerminalCommon.generalSegment(aaNo, 3, 11));
        assertNull(TerminalCommon.generalSegment(null, 3, 11));
    }

    @Test
    public void referenceListsForThePages() {
        assertEquals(6, TerminalCommon.getMobileStatus().length);
        assertArrayEquals(new String[] { "1", "在库" }, TerminalCommon.getMobileStatus()[0]);
        assertArrayEquals(new String[][] { { "01", "黑色" }, { "02", "白色" }, { "03", "银色" } }, TerminalCommon.getMobileColor());
        assertArrayEquals(new String[][] { { "0", "未分配" }, { "1", "已分配" }, { "2", "停用" } }, TerminalCommon.getSegStatus());
        assertArrayEquals(new String[][] { { "15001", "诺基亚" }, { "15002", "摩托罗拉" } }, TerminalCommon.getManufacutrer());
        assertArrayEquals(new String[][] { { "1201", "GSM号段" }, { "1202", "TD号段" } }, TerminalCommon.getSegType());
        // The style and supplier lists come from the database, so only one known row is checked,
        // with List equality used for contains.
        assertTrue(rows(TerminalCommon.getMobileStyle()).contains(Arrays.asList("1500100001", "N73", "15001")));
        assertTrue(rows(TerminalCommon.getSuplier()).contains(Arrays.asList("1", "福州通信器材公司")));
    }

    /**
     * Wraps each row as a List so that contains compares rows by content.
     */
    private static List rows(String[][] aaRow) {
        List list = new ArrayList();
        for (int i = 0; i < aaRow.length; i++) {
            list.add(Arrays.asList(aaRow[i]));
        }
        return list;
    }
}
