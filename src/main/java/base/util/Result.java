/*
 * Common return shape for service and SQL calls: a status code with user and technical texts, plus
 * single-row, multi-row, child or object data.
 */
package base.util;

import java.io.Serializable;

/**
 * 服务调用的返回对象：result_code为0表示成功
 */
public class Result implements Serializable {
    /** 返回码：0成功，其他失败 */
    public int result_code = 0;
    /** 面向用户的描述 */
    public String result_desc;
    /** 面向技术人员的描述 */
    public String result_detail;
    /** 单行数据 */
    public String[] aRecord;
    /** 多行数据 */
    public String[][] aaRecord;
    /** 记录数 */
    public int record_num;
    /** 子结果 */
    public Result[] aChildResult;
    /** 对象数据 */
    public Object[] aObject;

    public Result() {
    }
}
