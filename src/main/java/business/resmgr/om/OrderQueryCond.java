package business.resmgr.om;

import java.util.Date;

/**
 * 资源订单查询条件业务值对象。
 */
public class OrderQueryCond extends ResQueryCond {
    // 受理操作部门标识集合
    private String[] applyOrgId;

    // 申请受理订购人
    private String applyPersonnelId;

    // 申请开始时间。
    private Date beginTime;

    // 申请结束时间。
    private Date endTime;

    // 本地网
    private String homeCity;

    // 订单ID
    private String orderId;

    // 资源类型。可以多种类型一起查。
    private String[] resTypes;

    // 订单状态。可以查多种状态
    private String[] status;

    // 受理操作部门标识
    private String superOrgId;

    /**
     * 受理操作部门标识集合
     * @return
     */
    public String[] getApplyOrgId() {
        return applyOrgId;
    }

    /**
     * 申请受理订购人
     * @return
     */
    public String getApplyPersonnelId() {
        return applyPersonnelId;
    }

    /**
     * 申请开始时间。
     * @return
     */
    public Date getBeginTime() {
        return beginTime;
    }

    /**
     * 申请结束时间。
     * @return
     */
    public Date getEndTime() {
        return endTime;
    }

    /**
     * 本地网
     * @return
     */
    public String getHomeCity() {
        return homeCity;
    }

    /**
     * 订单ID
     * @return
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * 资源类型。可以多种类型一起查。
     * @return
     */
    public String[] getResTypes() {
        return resTypes;
    }

    /**
     * 订单状态。可以查多种状态
     * @return
     */
    public String[] getStatus() {
        return status;
    }

    /**
     * 受理操作部门标识
     * @return
     */
    public String getSuperOrgId() {
        return superOrgId;
    }

    /**
     * 受理操作部门标识集合
     * @param applyOrgId
     */
    public void setApplyOrgId(String[] applyOrgId) {
        this.applyOrgId = applyOrgId;
    }

    /**
     * 受理操作部门标识（单个）
     * @param applyOrgId
     */
    public void setApplyOrgId(String applyOrgId) {
        this.applyOrgId = new String[1];
        this.applyOrgId[0] = applyOrgId;

    }

    /**
     * 申请受理订购人
     * @param applyPersonnelId
     */
    public void setApplyPersonnelId(String applyPersonnelId) {
        this.applyPersonnelId = applyPersonnelId;
    }

    /**
     * 申请开始时间。
     * @param beginTime
     */
    public void setBeginTime(Date beginTime) {
        this.beginTime = beginTime;
    }

    /**
     * 申请结束时间。
     * @param endTime
     */
    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    /**
     * 本地网
     * @param homeCity
     */
    public void setHomeCity(String homeCity) {
        this.homeCity = homeCity;
    }

    /**
     * 订单ID
     * @param orderId
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * 资源类型。可以多种类型一起查。
     * @param resTypes
     */
    public void setResTypes(String[] resTypes) {
        this.resTypes = resTypes;
    }

    /**
     * 订单状态。可以查多种状态
     * @param status
     */
    public void setStatus(String[] status) {
        this.status = status;
    }

    /**
     * 订单状态。可以查多种状态
     * @param status
     */
    public void setStatus(String status) {
        this.status = new String[1];
        this.status[0] = status;
    }

    /**
     * 受理操作部门标识
     * @param superOrgId
     */
    public void setSuperOrgId(String superOrgId) {
        this.superOrgId = superOrgId;
    }
}
