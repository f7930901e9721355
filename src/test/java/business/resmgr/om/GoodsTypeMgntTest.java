/*
 * Exercises goods-type maintenance on a live database through GoodsTypeMgnt and the GoodsType row
 * object. The first test adds a type in a DBSession and commits it. It then registers a matching
 * config row, queries, renames and deletes the type, checking both the goods lookup and the
 * cc_params_tab row that paramRow reads. The second test drives GoodsType's own insert, list,
 * update and delete. The third checks that incomplete or unknown input gives result code -1 or
 * null. Each mutating step commits its session before the reads that follow it.
 */
package business.resmgr.om;

import static org.junit.Assert.*;

import org.junit.Test;

import base.config.ConfItem;
import base.db.DBParam;
import base.db.DBSession;
import base.db.DBSql;
import base.util.Result;
import business.resmgr.pub.ResSysParamTab;
import business.resmgr.pub.ResUtil;

public class GoodsTypeMgntTest {

    /**
     * Reads param_value and is_delete of the BIZ_TYPE config row whose param_code is the goods id,
     * bound as a String parameter; it indexes the first record directly, so it expects that row to
     * exist.
     */
    private static String[] paramRow(String sGoodsId) {
        DBParam param = new DBParam();
        param.addParam(sGoodsId, "String");
        return new DBSql().executeSql("select param_value,is_delete from cc_params_tab"
                + " where group_code='BIZ_TYPE' and param_code=?", param).aaRecord[0];
    }

    /** 增加、查询、修改、删除物品类型；配置表中的物品行由genConfItem+addConfParam建立 */
    @Test
    public void goodsTypeMaintainedAndLookedUp() throws Exception {
        GoodsType type = new GoodsType();
        type.goods_name = "手提袋";
        type.res_sub_type = "1402";
        DBSession session = DBSession.openSession();
        Result rs = GoodsTypeMgnt.addGoodsType(session, type);
        assertEquals(0, rs.result_code);
        assertEquals(0, session.commitSession().result_code);
        // The generated goods id comes back in the first cell; the pattern requires the
        // res_sub_type 1402 followed by exactly eight digits, e.g. 140200000123.
        String sGoodsId = rs.aaRecord[0][0];
        assertTrue(sGoodsId.matches("1402\\d{8}"));

        // The config row is created here, not by addGoodsType: genConfItem prepares the item
        // before its code, value and parent code are set to the goods id, name and 1402; without
        // it paramRow below finds no row.
        ConfItem item = new ConfItem();
        ResSysParamTab.genConfItem(item);
        item.sPARAM_CODE = sGoodsId;
        item.sPARAM_VALUE = type.goods_name;
        item.sPARENT_PARAM_CODE = "1402";
        assertEquals(0, ResSysParamTab.addConfParam(item).result_code);

        GoodsType found = GoodsTypeMgnt.queryGoodsType(sGoodsId);
        assertEquals("手提袋", found.goods_name);
        assertEquals("0", found.is_delete);
        found.goods_name = "环保袋";
        // Renaming through setGoodsType also rewrites param_value of the config row, whose
        // is_delete stays 0, as the array check shows.
        session = DBSession.openSession();
        assertEquals(0, GoodsTypeMgnt.setGoodsType(session, found).result_code);
        assertEquals(0, session.commitSession().result_code);
        assertEquals("环保袋", GoodsTypeMgnt.queryGoodsType(sGoodsId).goods_name);
        assertArrayEquals(new String[] { "环保袋", "0" }, paramRow(sGoodsId));

        session = DBSession.openSession();
        assertEquals(0, GoodsTypeMgnt.delGoodsType(session, sGoodsId).result_code);
        assertEquals(0, session.commitSession().result_code);
        // After deletion the lookup with state "0" finds nothing while state "1" finds exactly one
        // row, and the config row's is_delete becomes 1, so deletion marks rows rather than
        // removing them.
        assertNull(GoodsTypeMgnt.getGoodsTypeByResSubType("1402", sGoodsId, "0", "-1"));
        GoodsType[] aDeleted = GoodsTypeMgnt.getGoodsTypeByResSubType("1402", sGoodsId, "1", "-1");
        assertEquals(1, aDeleted.length);
        assertEquals("1", paramRow(sGoodsId)[1]);
    }

    /** GoodsType自身的增、列、改、删：改和删按rowid定位 */
    @Test
    public void goodsTypeTableKeyedOnRowid() throws Exception {
        GoodsType type = new GoodsType();
        // The key is GT plus the next value of the sequence, so each run inserts a fresh goods_id.
        type.goods_id = "GT" + ResUtil.getSequenceVal("CCMS_SEQ_GOODS_ID");
        type.goods_name = "挂绳";
        type.res_sub_type = "1402";
        assertTrue(type.insert("goods_type", new GoodsType[] { type }));
        String sCond = "where goods_id='" + type.goods_id + "'";
        GoodsType row = type.list("goods_type", sCond)[0];
        // list fills rowid, which update and delete use to find the row, so they are called on the
        // listed row, not on the object that was inserted.
        assertNotNull(row.rowid);

        row.goods_name = "长挂绳";
        assertTrue(row.update("goods_type", new GoodsType[] { row }));
        assertEquals("长挂绳", type.list("goods_type", sCond)[0].goods_name);
        assertTrue(row.delete("goods_type", new GoodsType[] { row }));
        // list returns null, not an empty array, when nothing matches.
        assertNull(type.list("goods_type", sCond));
    }

    /** 物品类型的拒绝：空对象、缺名称、资源类别为"0"、空标识、不存在的标识 */
    @Test
    public void goodsTypeRefusesIncompleteInput() {
        DBSession session = DBSession.openSession();
        GoodsType noName = new GoodsType();
        noName.res_sub_type = "1402";
        GoodsType rootType = new GoodsType();
        rootType.goods_name = "x";
        rootType.res_sub_type = "0";
        // A null object, a type without a name and a type whose res_sub_type is "0" are each
        // refused with -1; setGoodsType refuses null and the "0" type, and delGoodsType refuses a
        // null id.
        assertEquals(-1, GoodsTypeMgnt.addGoodsType(session, null).result_code);
        assertEquals(-1, GoodsTypeMgnt.addGoodsType(session, noName).result_code);
        assertEquals(-1, GoodsTypeMgnt.addGoodsType(session, rootType).result_code);
        assertEquals(-1, GoodsTypeMgnt.setGoodsType(session, null).result_code);
        assertEquals(-1, GoodsTypeMgnt.setGoodsType(session, rootType).result_code);
        assertEquals(-1, GoodsTypeMgnt.delGoodsType(session, null).result_code);
        // The session is only closed, never committed.
        assertTrue(session.closeSession());
        // An unknown id yields null rather than a failing Result.
        assertNull(GoodsTypeMgnt.queryGoodsType("no-such-goods"));
    }
}
