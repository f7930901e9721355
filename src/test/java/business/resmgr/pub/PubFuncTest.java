/*
 * Tests the page array helpers in ConvertData, ResPubFunc's text-file writer and jxl-based Excel
 * reader, PubErrorDefine's error results, and ResPubFunc.checkBody. The Excel input is built in
 * memory with jxl, and the text output goes to a temp file removed at exit.
 */
package business.resmgr.pub;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.Test;

import base.db.DBSql;
import base.util.Body;
import base.util.Result;

public class PubFuncTest {

    /** 页面用的数组转换 */
    @Test
    public void convertDataBuildsPageArrays() {
        // The same aaRows is passed to every helper, so each later assertion also shows that the
        // earlier helpers left it unchanged.
        String[][] aaRows = { { "10", "a" }, { "2", "b" } };
        assertArrayEquals(new String[][] { { "-1", "--所有--" }, { "10", "a" }, { "2", "b" } },
                ConvertData.addCondByAll(aaRows));
        assertArrayEquals(new String[][] { { "-1", "--选择--" } }, ConvertData.addSelect(null));
        assertArrayEquals(new String[][] { { "1", "10", "a" }, { "2", "2", "b" } }, ConvertData.addSerial(aaRows));
        assertArrayEquals(new String[][] { { "10", "x", "a" }, { "2", "x", "b" } },
                ConvertData.addFixedCol(aaRows, "x", 1));
        assertArrayEquals(new String[][] { { "a" }, { "b" } }, ConvertData.getSomeCol(aaRows, 1, 1));
        // Two 2-row arrays yield 5 rows, one more than the four rows joined.
        assertEquals(5, ConvertData.uniteArray(aaRows, aaRows).length);
        assertEquals("10,a,2,b", ConvertData.uniteStr(aaRows));
        // Each cell is followed by ';' and each row by ','.
        assertEquals("10;a;,2;b;,", ConvertData.convertToTreeStr(aaRows));
        assertEquals("x|y", ConvertData.buildOldContent(new String[] { "x", "y" }));
        // Sorting compares numerically, so "2" comes before "10"; string order would put "10"
        // first.
        assertEquals("2", ConvertData.sortByNumber(aaRows, 0)[0][0]);
        assertEquals(0, ConvertData.Str2Int("abc"));
    }

    /** 文本文件的生成与Excel文件的读取 */
    @Test
    public void txtWrittenAndXlsRead() throws Exception {
        File file = File.createTempFile("resmgr", ".txt");
        file.deleteOnExit();
        assertEquals(0, ResPubFunc.createTxtByArray(new String[][] { { "a", "b" }, { "c", "d" } },
                file.getPath()).result_code);
        // Layout: BEGIN, COUNT=<rows>, one space-joined line per row, then END, each line ending
        // in CRLF.
        assertEquals("BEGIN\r\nCOUNT=2\r\na b\r\nc d\r\nEND\r\n", new String(Files.readAllBytes(file.toPath())));
        // An empty array is refused with -1.
        assertEquals(-1, ResPubFunc.createTxtByArray(new String[0][], file.getPath()).result_code);

        // Cell (1,1) is never written and is read back as "".
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        WritableWorkbook book = Workbook.createWorkbook(out);
        WritableSheet sheet = book.createSheet("号码", 0);
        sheet.addCell(new Label(0, 0, "13800000000"));
        sheet.addCell(new Label(1, 0, "福州"));
        sheet.addCell(new Label(0, 1, "13900000000"));
        book.write();
        book.close();
        assertArrayEquals(new String[][] { { "13800000000", "福州" }, { "13900000000", "" } },
                ResPubFunc.getArrayByXls(out.toByteArray(), 0));
        // The workbook has one sheet, so index 1 gives null.
        assertNull(ResPubFunc.getArrayByXls(out.toByteArray(), 1));
    }

    /** 错误文本（类加载时写入cc_error_info）与消息体检查 */
    @Test
    public void errorTextsAndBodyCheck() {
        // PUB_ERROR_CODE_1 resolves to 402950 with its description and detail. An unknown code
        // gives 未知错误.
        Result rs = PubErrorDefine.setResultObj(null, PubErrorDefine.PUB_ERROR_CODE_1);
        assertEquals(402950, rs.result_code);
        assertEquals("服务调用失败.", rs.result_desc);
        assertEquals("服务调用过程中捕获异常.", rs.result_detail);
        assertEquals("未知错误", PubErrorDefine.getErrorDescByCode(1));
        assertEquals("13", new DBSql().executeSql(
                "select count(1) from cc_error_info where error_num between 402950 and 402989").aaRecord[0][0]);

        Body body = new Body();
        body.setBody(new String[] { "a" });
        // The second argument is the expected item count. One item passes, two gives 402953, and a
        // null body gives the input-parameter error.
        assertEquals(0, ResPubFunc.checkBody(body, 1).result_code);
        assertEquals(402953, ResPubFunc.checkBody(body, 2).result_code);
        assertEquals("输入参数错误.", ResPubFunc.checkBody(null, 1).result_desc);
    }
}
