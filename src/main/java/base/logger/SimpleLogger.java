/*
 * Wraps java.util.logging under the class name given to getLogger, mapping debug to FINE, warn to
 * WARNING and error to SEVERE. Only the name is kept, and the JUL logger is looked up on each
 * call, so the object stays serializable and follows later level changes.
 */
package base.logger;

import java.io.Serializable;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 简单日志：交给java.util.logging输出
 */
public class SimpleLogger implements Serializable {
    private final String sName;

    private SimpleLogger(String sName) {
        this.sName = sName;
    }

    public static SimpleLogger getLogger(Class cls) {
        // Each call makes a new wrapper; wrappers with the same name share one underlying JUL
        // logger.
        return new SimpleLogger(cls.getName());
    }

    /**
     * 初始化阶段使用的日志
     */
    public static SimpleLogger getInitLogger(Class cls) {
        // Identical to getLogger; no separate setup is done for the init phase.
        return getLogger(cls);
    }

    private Logger logger() {
        return Logger.getLogger(sName);
    }

    public void debug(Object msg) {
        // String.valueOf lets a null or non-string message be logged as text.
        logger().log(Level.FINE, String.valueOf(msg));
    }

    public void debug(String msg, Exception ex) {
        logger().log(Level.FINE, msg, ex);
    }

    public void info(String msg) {
        logger().log(Level.INFO, msg);
    }

    public void warn(String msg) {
        logger().log(Level.WARNING, msg);
    }

    public void warn(String msg, Exception ex) {
        logger().log(Level.WARNING, msg, ex);
    }

    public void error(String msg) {
        logger().log(Level.SEVERE, msg);
    }

    public void error(String msg, Exception ex) {
        logger().log(Level.SEVERE, msg, ex);
    }

    public boolean isDebugLevel() {
        return logger().isLoggable(Level.FINE);
    }

    public boolean isInfoLevel() {
        return logger().isLoggable(Level.INFO);
    }
}
