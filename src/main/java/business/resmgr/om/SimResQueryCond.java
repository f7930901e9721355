/*
 * Holds SIM resource search criteria as plain strings, extending ResQueryCond: home city, county
 * and organization codes plus card-number and IMSI ranges, each written and read through its own
 * setter and getter.
 */
package business.resmgr.om;

/**
 * 类功能:sim资源查询条件对象，按sim卡号码段、IMSI查询
 */
public class SimResQueryCond extends ResQueryCond
{
    private String homeCityId; //归属地市编码
    private String homeCountyId; //归属县代码
    private String homeOrgId; //归属机构标识
    /**
     * Card-number bounds are kept as strings, with no check that begin is not after end or that
     * both are given.
     */
    private String beginCardNo; //查询的资源的起始卡号
    private String endCardNo; //查询的资源的结束卡号
    /**
     * IMSI bounds follow the same rule: each is stored as passed, null included, with no length or
     * digit check.
     */
    private String beginImsi; //查询的资源的起始IMSI
    private String endImsi; //查询的资源的结束IMSI

    public String getBeginCardNo()
    {
        return beginCardNo;
    }

    public String getBeginImsi()
    {
        return beginImsi;
    }

    public String getEndCardNo()
    {
        return endCardNo;
    }

    public String getEndImsi()
    {
        return endImsi;
    }

    public String getHomeCityId()
    {
        return homeCityId;
    }

    public String getHomeCountyId()
    {
        return homeCountyId;
    }

    public String getHomeOrgId()
    {
        return homeOrgId;
    }

    /**
     * Each setter assigns its argument directly, so a null or empty value replaces any earlier one
     * without complaint.
     */
    public void setBeginCardNo(String beginCardNo)
    {
        this.beginCardNo = beginCardNo;
    }

    public void setBeginImsi(String beginImsi)
    {
        this.beginImsi = beginImsi;
    }

    public void setEndCardNo(String endCardNo)
    {
        this.endCardNo = endCardNo;
    }

    public void setEndImsi(String endImsi)
    {
        this.endImsi = endImsi;
    }

    public void setHomeCityId(String homeCityId)
    {
        this.homeCityId = homeCityId;
    }

    public void setHomeCountyId(String homeCountyId)
    {
        this.homeCountyId = homeCountyId;
    }

    public void setHomeOrgId(String homeOrgId)
    {
        this.homeOrgId = homeOrgId;
    }
}
