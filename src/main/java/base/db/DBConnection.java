/*
 * Opens a JDBC connection using db.url, db.user and db.password. On the first open that succeeds,
 * it checks for table CC_PARAMS_TAB and runs the schema and data scripts from the classpath when
 * the table is absent.
 */
package base.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import base.config.ManageConf;

/**
 * 数据库连接：地址取自设置文件resmgr.properties(db.url)，
 * 第一次连接时若库中没有表，则执行建表脚本和初始数据脚本
 */
class DBConnection {
    private static boolean bReady = false;

    static synchronized Connection open() throws SQLException {
        Connection conn = DriverManager.getConnection(ManageConf.getProperty("db.url"),
                ManageConf.getProperty("db.user"), ManageConf.getProperty("db.password"));
        // Once bReady is true, later opens skip the table check. A failure leaves it false, so the
        // next open checks again.
        if (!bReady) {
            try {
                ResultSet rs = conn.getMetaData().getTables(null, null, "CC_PARAMS_TAB", null);
                boolean bExists = rs.next();
                rs.close();
                if (!bExists) {
                    Statement stmt = conn.createStatement();
                    stmt.execute("RUNSCRIPT FROM 'classpath:/resmgr-schema.sql' CHARSET 'UTF-8'");
                    stmt.execute("RUNSCRIPT FROM 'classpath:/resmgr-data.sql' CHARSET 'UTF-8'");
                    stmt.close();
                }
            } catch (SQLException ex) {
                // The connection is closed before rethrowing, so a caller never receives one whose
                // setup failed.
                conn.close();
                throw ex;
            }
            bReady = true;
        }
        return conn;
    }
}
