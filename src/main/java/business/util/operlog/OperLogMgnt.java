/*
 * Writes one log bean into SYS_OPER_LOG through DBMap.insert and reports failure in a Result.
 */
package business.util.operlog;

import base.db.DBMap;
import base.util.Result;

/**
 * 操作日志：写入表SYS_OPER_LOG
 */
public class OperLogMgnt {

    public OperLogMgnt() {
    }

    /**
     * 写一条操作日志
     * @param logBean 日志
     * @param aDetail 明细，可为null
     */
    public Result addOperLog(OperLogBean logBean, OperLogDetailBean[] aDetail) {
        Result result = new Result();
        // A null bean short-circuits before insert is called. On success the new Result is
        // returned untouched.
        if (logBean == null || !DBMap.insert(logBean, "SYS_OPER_LOG")) {
            result.result_code = -1;
            result.result_desc = "写操作日志失败";
        }
        return result;
    }
}
