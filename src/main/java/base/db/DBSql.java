/*
 * Runs one SQL statement per call on its own connection, binding DBParam values from position 1.
 * Result sets are flattened into string rows by readRows; for other statements the update count
 * goes into record_num. Any exception is logged and becomes result_code -1, with the driver's
 * message in result_detail, and the connection is closed in every case.
 */
package base.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Timestamp;
import java.util.ArrayList;

import base.logger.SimpleLogger;
import base.util.DateTime;
import base.util.Result;

/**
 * 执行SQL：查询结果以字符串放在aaRecord中（无记录时为null），
 * 更新语句的影响行数放在record_num中，出错时result_code为-1
 */
public class DBSql {
    private static SimpleLogger mLogger = SimpleLogger.getLogger(DBSql.class);

    public DBSql() {
    }

    public Result executeSql(String sSql) {
        return executeSql(sSql, null);
    }

    public Result executeSql(String sSql, DBParam param) {
        Result result = new Result();
        Connection conn = null;
        try {
            conn = DBConnection.open();
            PreparedStatement ps = conn.prepareStatement(sSql);
            if (param != null) {
                param.bind(ps, 1);
            }
            // execute returns true only when the statement produced a result set, which selects
            // the row-reading branch over the update count.
            if (ps.execute()) {
                ResultSet rs = ps.getResultSet();
                ArrayList alRows = readRows(rs);
                rs.close();
                result.record_num = alRows.size();
                // With no rows, aaRecord stays null while record_num is 0, so callers test
                // aaRecord for null.
                if (!alRows.isEmpty()) {
                    result.aaRecord = (String[][]) alRows.toArray(new String[alRows.size()][]);
                }
            } else {
                result.record_num = ps.getUpdateCount();
            }
            ps.close();
        } catch (Exception ex) {
            mLogger.error("执行SQL失败:" + sSql, ex);
            result.result_code = -1;
            result.result_desc = "执行SQL失败";
            result.result_detail = ex.getMessage();
        } finally {
            DBSession.close(conn);
        }
        return result;
    }

    /**
     * 读出全部记录，空值为""，日期按标准格式
     */
    static ArrayList readRows(ResultSet rs) throws Exception {
        ArrayList alRows = new ArrayList();
        ResultSetMetaData meta = rs.getMetaData();
        int iCols = meta.getColumnCount();
        while (rs.next()) {
            String[] aRow = new String[iCols];
            for (int i = 0; i < iCols; i++) {
                Object value = rs.getObject(i + 1);
                if (value == null) {
                    // Null becomes "" so every cell is non-null text; callers cannot tell a SQL
                    // null from an empty value.
                    aRow[i] = "";
                } else if (value instanceof Timestamp) {
                    // Timestamps use the standard yyyy/MM/dd HH:mm:ss form, which DateTime.getDate
                    // parses back; other types use the driver's string form.
                    aRow[i] = DateTime.format((Timestamp) value);
                } else {
                    aRow[i] = rs.getString(i + 1);
                }
            }
            alRows.add(aRow);
        }
        return alRows;
    }
}
