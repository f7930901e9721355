/*
 * Tests the database layer against the real schema: named parameters in DBParam, DBMap bean
 * queries, inserts, updates and paging, DBSql results and errors, and DBSession commit and
 * rollback. Keys come from the SEQ_PARAMS_TAB sequence so runs do not collide. The DBSql and
 * DBSession tests write to res_rela_order_create and read rows back by counting per key.
 */
package base.db;

import static org.junit.Assert.*;

import org.junit.Test;

import base.config.PublicFunc;
import base.util.Bean_cc_error_info;
import base.util.Result;

public class DBLayerTest {

    private static String key() throws Exception {
        // Each call draws a new sequence value, so every key is distinct within a run and across
        // runs.
        return "DB" + PublicFunc.getSequenceVal("SEQ_PARAMS_TAB", "test");
    }

    private static String count(String sKey) {
        DBParam param = new DBParam();
        param.addParam(sKey, "String");
        return new DBSql().executeSql("select count(1) from res_rela_order_create where res_id=?", param)
                .aaRecord[0][0];
    }

    private static DBParam insertParam(String sKey) {
        DBParam param = new DBParam();
        param.addParam(sKey, "String");
        return param;
    }

    /**
     * The first column is always 'DBTEST', so rows are told apart only by the bound res_id.
     */
    private static final String INSERT = "insert into res_rela_order_create values('DBTEST',?)";

    /** 命名参数：SQL中没有的名称不起作用，引号内的冒号不是参数，同一DBParam可再次执行 */
    @Test
    public void namedParamsBindOnlyNamesInSql() {
        DBParam param = new DBParam();
        String sSql = param.prepareSql("select param_value from cc_params_tab"
                + " where group_code=:group and param_code=:code and param_value<>':code'");
        param.setParamByName("591", "String", "code");
        // A name that does not appear in the SQL is accepted and has no effect, and names can be
        // set in any order.
        param.setParamByName("x", "String", "absent");
        param.setParamByName("CITY_CODE", "String", "group");
        DBSql sql = new DBSql();
        assertEquals("福州", sql.executeSql(sSql, param).aaRecord[0][0]);
        // A second run with the same DBParam shows that the parameters bind again.
        assertEquals("福州", sql.executeSql(sSql, param).aaRecord[0][0]);
    }

    /** DBMap：无记录为null，否则为模板本身类型的数组；只写不为null的字段；分页与总数 */
    @Test
    public void dbMapQueryGivesNullOrTypedArray() throws Exception {
        Bean_cc_error_info bean = new Bean_cc_error_info();
        bean.error_num = Integer.parseInt(PublicFunc.getSequenceVal("SEQ_PARAMS_TAB", "test"));
        bean.lang_type = "zh_CN";
        bean.error_for_user = "u";
        DBParam param = new DBParam();
        param.addParam(Integer.valueOf(bean.error_num), "int");
        String sWhere = "where error_num=?";
        assertNull(DBMap.query(bean, "cc_error_info", sWhere, param));
        assertTrue(DBMap.insert(bean, "cc_error_info"));
        bean.lang_type = "en_US";
        // The same error_num with a different lang_type gives a second row, so sWhere matches two
        // rows.
        assertTrue(DBMap.insert(bean, "cc_error_info"));

        Bean_cc_error_info change = new Bean_cc_error_info();
        change.error_num = bean.error_num;
        change.error_for_tech = "t";
        // change sets only error_num and error_for_tech. Because only non-null fields are written,
        // error_for_user stays "u" on both rows.
        assertTrue(DBMap.update(change, "cc_error_info", sWhere, param));
        Object[] aRows = DBMap.query(bean, "cc_error_info", sWhere, param);
        assertEquals(Bean_cc_error_info[].class, aRows.getClass());
        assertEquals(2, aRows.length);
        assertEquals("u", ((Bean_cc_error_info) aRows[0]).error_for_user);
        assertEquals("t", ((Bean_cc_error_info) aRows[1]).error_for_tech);

        StringBuffer sbTotal = new StringBuffer();
        // The paged call returns one of the two rows, while sbTotal receives the full count, 2.
        assertEquals(1, DBMap.query(bean, "cc_error_info", "where error_num=" + bean.error_num, 2, 2,
                sbTotal).length);
        assertEquals("2", sbTotal.toString());
    }

    /** DBSql：无记录时aaRecord为null，更新给出行数，错误SQL给出失败结果而不抛出 */
    @Test
    public void dbSqlReportsRowsAndErrors() throws Exception {
        DBSql sql = new DBSql();
        Result rs = sql.executeSql("select param_code from cc_params_tab where group_code='NO_SUCH_GROUP'");
        assertEquals(0, rs.result_code);
        assertNull(rs.aaRecord);
        String sKey = key();
        // For a write, record_num carries the number of affected rows.
        assertEquals(1, sql.executeSql(INSERT, insertParam(sKey)).record_num);
        assertEquals("1", count(sKey));
        // Invalid SQL gives a failed Result with description and detail, not an exception.
        rs = sql.executeSql("select * from no_such_table");
        assertTrue(rs.result_code != 0);
        assertNotNull(rs.result_desc);
        assertNotNull(rs.result_detail);
    }

    /** DBSession：clearSession不写入，commitSession和closeSession写入，一条失败则全部回滚 */
    @Test
    public void dbSessionWritesOnlyOnCommit() throws Exception {
        String sCleared = key(), sCommitted = key(), sClosed = key(), sRolledBack = key();
        DBSession session = DBSession.openSession();
        session.update(INSERT, insertParam(sCleared));
        // clearSession rolls back and closes the connection. The following closeSession commits an
        // empty queue and skips the commit on the closed connection, so it still reports success.
        session.clearSession();
        assertTrue(session.closeSession());
        assertEquals("0", count(sCleared));

        session = DBSession.openSession();
        session.update(INSERT, insertParam(sCommitted));
        // The queued insert has not run yet; statements execute only inside commitSession.
        assertEquals("0", count(sCommitted));
        assertEquals(0, session.commitSession().result_code);
        assertEquals("1", count(sCommitted));

        session = DBSession.openSession();
        session.update(INSERT, insertParam(sClosed));
        assertTrue(session.closeSession());
        assertEquals("1", count(sClosed));

        session = DBSession.openSession();
        session.update(INSERT, insertParam(sRolledBack));
        // sCommitted was already written above, and the test expects this duplicate insert to
        // fail, which rolls back the earlier insert of sRolledBack as well.
        session.update(INSERT, insertParam(sCommitted));
        assertTrue(session.commitSession().result_code != 0);
        assertEquals("0", count(sRolledBack));
    }
}
