/*
 * Tests the ResSysParamTab readers against the seeded CITY_CODE and BIZ_TYPE parameter rows. It
 * then adds a configuration parameter built by genConfItem and reads it back at once through two
 * readers.
 */
package business.resmgr.pub;

import static org.junit.Assert.*;

import org.junit.Test;

import base.config.ConfItem;

public class ParamTabTest {

    /** 参数表的读取（resmgr-data.sql中的地市、区县、品牌卡行） */
    @Test
    public void paramReadersOnSeededRows() {
        // Each row is a code/value pair, in code order.
        assertArrayEquals(new String[][] { { "591", "福州" }, { "592", "厦门" } },
                ResSysParamTab.getParamByGroupCode("CITY_CODE"));
        assertArrayEquals(new String[][] { { "59101", "鼓楼" }, { "59102", "台江" } },
                ResSysParamTab.getChildParam("CITY_CODE", "591"));
        // With a value fragment the rows are wider. Columns 1 to 3 hold code, parent code and
        // value.
        String[][] aaPart = ResSysParamTab.getChildParam("CITY_CODE", "591", "台");
        assertEquals(1, aaPart.length);
        assertArrayEquals(new String[] { "59102", "591", "台江" },
                new String[] { aaPart[0][1], aaPart[0][2], aaPart[0][3] });
        assertEquals("福州", ResSysParamTab.getValueByParamCode("CITY_CODE", "591"));
        // A code with no row comes back unchanged instead of null. The out-id lookup at the next
        // lines does the same.
        assertEquals("599", ResSysParamTab.getValueByParamCode("CITY_CODE", "599"));
        assertEquals("全球通", ResSysParamTab.getValueByCodeSts("BIZ_TYPE", "1001", "RES_TYPE"));
        assertEquals("GOTONE", ResSysParamTab.getOutIdByParamCode("BIZ_TYPE", "1001", "RES_TYPE"));
        assertEquals("1009", ResSysParamTab.getOutIdByParamCode("BIZ_TYPE", "1009", "RES_TYPE"));
        assertEquals("1001", ResSysParamTab.getParamCodeByOutId("BIZ_TYPE", "10", "GOTONE"));
        assertArrayEquals(new String[][] { { "592", "厦门" } },
                ResSysParamTab.getParamByParamValue("CITY_CODE", "厦门"));
        assertNotNull(ResSysParamTab.getParamByAllCond("CITY_CODE", "591", "福州"));
        assertNull(ResSysParamTab.getParamByAllCond("CITY_CODE", "591", "厦门"));
        // The "INUSE" status filter matches no BIZ_TYPE 1001 row here.
        assertNull(ResSysParamTab.getParamByCodeSts("BIZ_TYPE", "1001", "INUSE"));
        assertEquals("福州", ResSysParamTab.getParamMemoByParamCode("CITY_CODE", "591")[0][1]);
    }

    /** 增加参数（genConfItem + addConfParam）后马上读回 */
    @Test
    public void confParamAddedAndReadBack() throws Exception {
        ConfItem item = new ConfItem();
        do { // 有效起始时间落在一秒的后半段：DATE列若把毫秒进位，该秒内就读不到
            Thread.sleep(40);
            ResSysParamTab.genConfItem(item);
        } while (item.dtVALID_BEGIN_TIME.getTime() % 1000 < 500
                || item.dtVALID_BEGIN_TIME.getTime() % 1000 > 800);
        // Built from the id genConfItem filled in, so each run adds a distinct code.
        item.sPARAM_CODE = "14T" + item.sID;
        item.sPARAM_VALUE = "测试物品";
        item.sPARENT_PARAM_CODE = "14";
        item.sMEMO = "备注";
        // The parameter is read back under the BIZ_TYPE group, as a code/value/memo row.
        assertEquals(0, ResSysParamTab.addConfParam(item).result_code);
        assertArrayEquals(new String[][] { { item.sPARAM_CODE, "测试物品", "备注" } },
                ResSysParamTab.getParamMemoByParamCode("BIZ_TYPE", item.sPARAM_CODE));
        assertEquals("测试物品", ResSysParamTab.getValueByParamCode("BIZ_TYPE", item.sPARAM_CODE));
    }
}
