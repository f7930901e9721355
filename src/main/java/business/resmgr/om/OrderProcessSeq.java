/*
 * Holds one operation step of an order's processing as public fields, mostly string IDs plus the
 * operation time, which callers read and set directly.
 */
package business.resmgr.om;

import base.db.ICopy;

public class OrderProcessSeq implements java.lang.Cloneable, java.io.Serializable, ICopy {

    // 批次标识
    public String batch_id;

    // 前操作结果
    public String befor_opt_seq_id;

    // 附属操作
    public String beside_seq_id;

    // 操作说明
    public String opt_memo;

    // 组织机构ID
    public String opt_org_id;

    // 操作人
    public String opt_personnel_id;

    // 操作结果
    public String opt_result_id;

    // 角色ID
    public String opt_role_id;

    // 操作时间
    public java.util.Date opt_time;

    // 操作类型
    public String opt_type_id;

    // 订单标识
    public String order_id;

    // 操作序号
    public String order_opt_id;

    // 操作状态
    public String seq_state_id;

    // 操作流程号
    public String work_id;

    /**
     * Returns a new instance whose fields are all null; this object's values are not carried over.
     */
    public Object CopySelf() {
        return new OrderProcessSeq();
    }
}
