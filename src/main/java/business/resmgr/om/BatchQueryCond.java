/*
 * Holds filter values for a batch resource query on top of the inherited ResQueryCond fields: org
 * IDs and statuses as arrays, plus home city, order ID and three levels of resource type, each set
 * and read independently with no validation.
 */
package business.resmgr.om;

/**
 *批量查询的条件
 */
public class BatchQueryCond extends ResQueryCond {

    public BatchQueryCond() {

    }
    /**
     * Both arrays stay null until a setter runs, and each setter replaces the whole array rather
     * than appending.
     */
    private String [] aOrgId;
    private String [] aStatus;

    /**本地网*/
    private String homeCity;

    private String orderId;

    /**
     * 资源类型
     */
    private String resType;

    /**
     * 资源二级类型
     */
    private String resSubType;

    /**
     * 资源三级类型
     */
    private String resThirdType;


    /**
     * 获取本地网
     * @return String
     */
    public String getHomeCity() {
        return homeCity;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Returns the stored array itself, so changing its elements changes this condition.
     */
    public String[] getOrgId(){
        return this.aOrgId;
    }
    /**
     * 获取二级资源类型
     * @return String
     */
    public String getResSubType() {
        return resSubType;
    }

    /**
     * 获取三级资源类型
     * @return String
     */
    public String getResThirdType() {
        return resThirdType;
    }

    /**
     * 获取资源类型
     * @return String
     */
    public String getResType() {
        return resType;
    }

    public String [] getStatus(){
        return this.aStatus;
    }
    /**
     * 设置本地网
     * @param sHomeCity String
     */
    public void setHomeCity(String sHomeCity) {
      homeCity = sHomeCity;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Keeps the caller's array reference, not a copy.
     */
    public void setOrgId(String[] orgIds){
        aOrgId=orgIds;
    }
    /**
     * For example, setOrgId("A") leaves {"A"} and drops any earlier array; a null argument gives
     * {null}, not null.
     */
    public void setOrgId(String orgId){
        aOrgId=new String[1];
        aOrgId[0]=orgId;
    }

    /**
     * 设置二级资源类型
     * @param sResSubType String
     */
    public void setResSubType(String sResSubType) {
        resSubType = sResSubType;
    }

    /**
     * 设置三级资源类型
     * @param sResThirdType String
     */
    public void setResThirdType(String sResThirdType) {
        resThirdType = sResThirdType;
    }

    /**
     * 设置资源类型
     * @param sResType String
     */
    public void setResType(String sResType) {
        resType = sResType;
    }

    public void setStatus(String [] status){
        aStatus=status;
    }
    /**
     * Same one-element wrapping as setOrgId(String).
     */
    public void setStatus(String status){
        aStatus=new String[1];
        aStatus[0]=status;
    }
}
