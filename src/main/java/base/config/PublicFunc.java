/*
 * Gets and creates database sequences by building SQL text from the arguments and running it
 * through DBSql; execute turns a failed Result into an exception carrying the driver's message.
 */
package base.config;

import base.db.DBSql;
import base.util.Result;

/**
 * 序列
 */
public class PublicFunc {
    /**
     * 取序列的下一个值，序列不存在时抛出异常
     */
    public static String getSequenceVal(String sSeqName, String sModule) throws Exception {
        // Reads the first cell of the one-row result; a failed select has already thrown in
        // execute.
        return execute("select " + sSeqName + ".nextval from dual").aaRecord[0][0];
    }

    /**
     * 创建序列
     */
    public static void createSequence(String sSeqName, String sMin, String sMax, String sStart,
            String sStep, String sModule) throws Exception {
        execute("create sequence " + sSeqName + " minvalue " + sMin + " maxvalue " + sMax
                + " start with " + sStart + " increment by " + sStep);
    }

    private static Result execute(String sSql) throws Exception {
        Result result = new DBSql().executeSql(sSql);
        if (result.result_code != 0) {
            throw new Exception(result.result_detail);
        }
        return result;
    }
}
