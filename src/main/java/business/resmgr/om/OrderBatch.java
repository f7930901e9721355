package business.resmgr.om;

import base.db.ICopy;

/**
 * 资源订单批次业务实体类。
 */
public class OrderBatch implements java.lang.Cloneable, java.io.Serializable, ICopy {
    // 资源审核通过数量
    public int audit_amount;

    // 定单批次ID
    public String batch_id;

    // 批次状态
    public String batch_status;

    // 发放人工号
    public String execute_personnel_id;

    // 发放操作时间
    public java.util.Date execute_time;

    // 本地网
    public String home_city;

    // 资源单选标志
    public String match_wise;

    // 订单标识
    public String order_id;

    // 付款金额
    public String pay_money;

    // 处理人工号
    public String pf_personnel_id;

    // 处理本批次时间
    public java.util.Date pf_time;

    // 申请资源数量
    public int res_amount;

    // 资源计价
    public String res_price;

    // 订单说明
    public String res_spec_memo;

    // 资源类型
    public String res_type;

    // 资源发放数量
    public int send_amount;

    // 系统处理时间
    public java.util.Date status_time;

    // 资源品牌类型
    public String sub_res_type;

    // 受理部门
    public String super_org_id;

    // 资源产品类型
    public String third_res_type;

    public Object CopySelf() {
        return new OrderBatch();
    }
}
