/*
 * Order holds one resource order as public fields and exposes getters that mostly turn those
 * stored codes into display text. Department and operator ids are resolved to names through
 * OrgInfo. Confirmation result and payment mode are mapped through ResUtil parameter groups, and
 * the status goes through OrderUtil. The three dates are formatted with DateTime.STAND_FORMAT, or
 * returned as an empty string when unset. The remaining getters return the raw field.
 */
package business.resmgr.om;

import base.db.ICopy;
import base.util.DateTime;

import business.pub.util.OrgInfo;
import business.resmgr.pub.Constant;
import business.resmgr.pub.OrderUtil;
import business.resmgr.pub.ResUtil;

/**
 * 资源订单业务实体类。
 */
public class Order implements java.lang.Cloneable, java.io.Serializable, ICopy {
    // 申请部门
    public String apply_org_id;

    // 申请部门层级
    public String apply_org_level;

    // 订购人
    public String apply_personnel_id;

    // 申请资源类型
    public String apply_res;

    // 申请结束操作标志
    public String end_opt_flag;

    // 申请最后操作序列号
    public String end_opt_seq_id;

    // 本地网
    public String home_area;

    // 订单归属地市
    public String home_city;

    // 归属区县
    public String home_county;

    // 订单确认时间
    public java.util.Date order_confirm_date;

    // 订单确认结果
    public String order_confirm_id;

    // 订单确认人
    public String order_confirm_person_id;

    // 订单生成时间
    public java.util.Date order_create_time;

    // 订单ID
    public String order_id;

    // 订单说明
    public String order_memo;

    // 订单状态
    public String order_status;

    // 付款方式
    public String payment_mode;

    // 客户电话
    public String phone_no;

    // 要求订单完成时间
    public java.util.Date request_time;

    // 受理部门
    public String super_org_id;

    // 等待操作标志
    public String wait_opt_flag;

    public Object CopySelf() {
        // Returns a new Order with every field null; none of this instance's values are carried
        // over.
        return new Order();
    }

    /**
     * 取申请部门名称
     * 
     * @return
     */
    public String getApply_org_id() {
        // Returns the department name, not the stored id, despite the getter's name; read
        // apply_org_id directly when the id itself is needed.
        return OrgInfo.getOrgName(apply_org_id);
    }

    /**
     * 取申请订单人员名称
     * 
     * @return
     */
    public String getApply_personnel_id() {
        // Yields the operator's name looked up from apply_personnel_id, not the id.
        return OrgInfo.getOperName(apply_personnel_id);
    }

    /**
     * 申请资源类型属性方法
     * 
     * @return
     */
    public String getApply_res() {
        return apply_res;
    }

    /**
     * 取申请结束操作标志
     * 
     * @return
     */
    public String getEnd_opt_flag() {
        return end_opt_flag;
    }

    /**
     * 申请最后操作序列号
     * 
     * @return
     */
    public String getEnd_opt_seq_id() {
        return end_opt_seq_id;
    }

    /**
     * 取订单归属地市
     * 
     * @return
     */
    public String getHome_city() {
        return home_city;
    }

    /**
     * 取订单确认时间
     * 
     * @return
     */
    public String getOrder_confirm_date() {
        // A null date gives "" rather than null, so callers can display the value without a null
        // check.
        if (order_confirm_date != null) {
            return DateTime.format(DateTime.STAND_FORMAT, order_confirm_date);
        }
        return "";
    }

    /**
     * 取订单确认结果
     * 
     * @return
     */
    public String getOrder_confirm_id() {
        // Maps the stored code to its text within the GROUP_ORDER_OPT_RESULT parameter group.
        return ResUtil.getParamValue(Constant.GROUP_ORDER_OPT_RESULT,order_confirm_id);
    }

    /**
     * 取订单确认人名称
     * 
     * @return
     */
    public String getOrder_confirm_person_id() {
        // Yields the confirming operator's name rather than the stored id.
        return OrgInfo.getOperName(order_confirm_person_id);
    }

    /**
     * 取订单生成时间
     * 
     * @return
     */
    public String getOrder_create_time() {
        // Same rule as the confirmation date: null becomes "", otherwise the standard format is
        // used.
        if (order_create_time != null) {
            return DateTime.format(DateTime.STAND_FORMAT, order_create_time);
        }
        return "";
    }

    /**
     * 订单ID属性获取
     *
     * @return 返回order_id字段的值
     */
    public String getOrder_id() {
        return order_id;
    }

    /**
     * 订单说明属性获取方法
     *
     * @return 返回order_memo字段的值
     */
    public String getOrder_memo() {
        return order_memo;
    }

    /**
     * 取订单状态名称
     *
     * @return 订单状态名称
     */
    public String getOrder_status() {
        // Yields the status name from OrderUtil, not the raw status code.
        return OrderUtil.getOrdStsName(order_status);
    }

    /**
     * 取付款方式属性方法实现
     * 
     * @return
     */
    public String getPayment_mode() {
        // Maps the stored code to its text within the GROUP_PAYMENT_MODE parameter group.
        return ResUtil.getParamValue(Constant.GROUP_PAYMENT_MODE,payment_mode);
    }

    /**
     * 取手机卡用户号码属性方法
     * 
     * @return
     */
    public String getPhone_no() {
        return phone_no;
    }

    /**
     * 要求订单完成时间
     * 
     * @return
     */
    public String getRequest_time() {
        // The requested completion time follows the same null-to-empty formatting rule.
        if (request_time != null) {
            return DateTime.format(DateTime.STAND_FORMAT, request_time);
        }
        return "";
    }

    /**
     * 取等待操作标志
     * 
     * @return
     */
    public String getWait_opt_flag() {
        return wait_opt_flag;
    }
}
