/*
 * Gathers writes as prepared statements on one connection with autocommit off, then applies them
 * together. Each insert, update and delete goes through add, which prepares the statement with
 * DBMap.prepare and queues it, or marks the session failed if preparation throws. commitSession
 * runs the queue in order and commits, rolling back on any error. clearSession rolls back. Both
 * end by closing the connection, so the object cannot be reused afterwards.
 */
package base.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;

import base.logger.SimpleLogger;
import base.util.Result;

/**
 * 数据库会话：一个事务。insert/update/delete准备好语句并记下，
 * commitSession时按顺序执行并提交，任一失败（含准备失败的语句）则全部回滚；clearSession放弃记下的语句并关闭会话
 */
public class DBSession {
    private static SimpleLogger mLogger = SimpleLogger.getLogger(DBSession.class);

    private Connection conn;
    /** 待执行的语句 */
    private ArrayList alPending = new ArrayList();
    /** 有语句准备失败 */
    private boolean bFailed = false;

    private DBSession(Connection conn) {
        this.conn = conn;
    }

    /**
     * 打开会话，连接失败时返回null
     */
    public static DBSession openSession() {
        try {
            Connection conn = DBConnection.open();
            // With autocommit off, nothing is written until commitSession commits.
            conn.setAutoCommit(false);
            return new DBSession(conn);
        } catch (Exception ex) {
            mLogger.error("打开数据库会话失败", ex);
            return null;
        }
    }

    public boolean insert(Object bean, String sTable) {
        return add(DBMap.insertSql(bean, sTable), bean, null);
    }

    public boolean update(String sSql, DBParam param) {
        return add(sSql, null, param);
    }

    public boolean update(Object bean, String sTable, String sWhere) {
        return add(DBMap.updateSql(bean, sTable, sWhere), bean, null);
    }

    public boolean update(Object bean, String sTable, String sWhere, DBParam param) {
        return add(DBMap.updateSql(bean, sTable, sWhere), bean, param);
    }

    public boolean delete(String sSql, DBParam param) {
        return add(sSql, null, param);
    }

    /**
     * 删除，参数为{值, 类型名}的数组
     */
    public boolean delete(String sSql, Object[] aParams) {
        DBParam param = new DBParam();
        for (int i = 0; aParams != null && i < aParams.length; i++) {
            // Each element must itself be an Object[] holding a value and then a type name, e.g.
            // {"R1", "String"}; a null array binds no parameters.
            Object[] aPair = (Object[]) aParams[i];
            param.addParam(aPair[0], (String) aPair[1]);
        }
        return add(sSql, null, param);
    }

    private boolean add(String sSql, Object bean, DBParam param) {
        try {
            alPending.add(DBMap.prepare(conn, sSql, bean, param));
            return true;
        } catch (Exception ex) {
            mLogger.error("准备语句失败:" + sSql, ex);
            // The flag makes the later commit refuse the whole session, not just skip this one
            // statement.
            bFailed = true;
            return false;
        }
    }

    /**
     * 执行记下的语句并提交，之后会话关闭
     */
    public Result commitSession() {
        Result result = new Result();
        try {
            if (bFailed) {
                // Throwing here sends a preparation failure through the same catch block, so it is
                // rolled back and reported like an execution failure.
                throw new SQLException("会话中有语句准备失败");
            }
            for (int i = 0; i < alPending.size(); i++) {
                ((PreparedStatement) alPending.get(i)).executeUpdate();
            }
            // After clearSession the connection is already closed. Skipping the commit lets a
            // later commitSession with an empty queue still return result_code 0.
            if (!conn.isClosed()) {
                conn.commit();
            }
        } catch (Exception ex) {
            mLogger.error("提交数据库会话失败", ex);
            result.result_code = -1;
            result.result_desc = "提交数据库会话失败";
            result.result_detail = ex.getMessage();
            rollback();
        } finally {
            // Runs whether or not the commit succeeded: the queue is emptied and the connection
            // closed.
            alPending.clear();
            close(conn);
        }
        return result;
    }

    /**
     * 放弃记下的语句（回滚），之后会话关闭
     */
    public void clearSession() {
        alPending.clear();
        bFailed = false;
        rollback();
        close(conn);
    }

    /**
     * 提交记下的语句并关闭会话
     */
    public boolean closeSession() {
        return commitSession().result_code == 0;
    }

    private void rollback() {
        try {
            if (!conn.isClosed()) {
                conn.rollback();
            }
        } catch (Exception ex) {
            mLogger.error("回滚数据库会话失败", ex);
        }
    }

    static void close(Connection conn) {
        try {
            if (conn != null) {
                conn.close();
            }
        } catch (Exception ex) {
            mLogger.error("关闭数据库连接失败", ex);
        }
    }
}
