package business.util.operlog;

import java.io.Serializable;

/**
 * 操作日志的明细
 */
public class OperLogDetailBean implements Serializable {
}
