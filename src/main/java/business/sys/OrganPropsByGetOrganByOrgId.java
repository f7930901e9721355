/*
 * Serializable bean for one organ: its codes with their display names, the superior organ, home
 * city and county, address, function, privilege and status. ChannelPublic.getOrganByOrgId returns
 * this type. It is filled from the shared organ query, where each code column is followed by a
 * name looked up in the parameter table, so code and name fields come in pairs.
 */
package business.sys;

import java.io.Serializable;

/**
 * 按机构ID取得的机构信息
 */
public class OrganPropsByGetOrganByOrgId implements Serializable {
    /** 机构ID */
    private String id;
    /** 机构名称 */
    private String name;
    /** 上级机构ID */
    private String supOrg;
    /** 上级机构名称 */
    private String supOrgName;
    /** 机构级别：1省、2地市、3区县、4营业部，其他为渠道网点 */
    private String orgLevelId;
    /** 机构级别名称 */
    private String orgLevelName;
    /** 机构类型 */
    private String orgType;
    /** 机构类型名称 */
    private String orgTypeName;
    /** 归属地市 */
    private String homeCityId;
    /** 归属地市名称 */
    private String homeCityName;
    /** 归属区县 */
    private String homeCountyId;
    /** 归属区县名称 */
    private String homeCountyName;
    /** 地址 */
    private String orgAddr;
    /** 机构职能 */
    private String orgFunc;
    /** 机构权限 */
    private String orgPriv;
    /** 机构状态 */
    private String orgStatusId;
    /** 机构状态名称 */
    private String orgStatusName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * In the organ query a top-level organ has itself as superior. ChannelPublic.getNextOrgan
     * filters out that self-reference, so the top organ is never listed as its own child.
     */
    public String getSupOrg() {
        return supOrg;
    }

    public void setSupOrg(String supOrg) {
        this.supOrg = supOrg;
    }

    /**
     * This name comes from a left join back onto the organ table, so it is null when the superior
     * ID has no matching organ row.
     */
    public String getSupOrgName() {
        return supOrgName;
    }

    public void setSupOrgName(String supOrgName) {
        this.supOrgName = supOrgName;
    }

    /**
     * SysMgr.getAllNextOrgan compares level codes with its filter by exact string equality, so the
     * codes must match in form; for example "2" and "02" differ.
     */
    public String getOrgLevelId() {
        return orgLevelId;
    }

    public void setOrgLevelId(String orgLevelId) {
        this.orgLevelId = orgLevelId;
    }

    /**
     * Like the other name fields, this is null when the parameter table has no row for the code,
     * because that lookup is a left join.
     */
    public String getOrgLevelName() {
        return orgLevelName;
    }

    public void setOrgLevelName(String orgLevelName) {
        this.orgLevelName = orgLevelName;
    }

    public String getOrgType() {
        return orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public String getOrgTypeName() {
        return orgTypeName;
    }

    public void setOrgTypeName(String orgTypeName) {
        this.orgTypeName = orgTypeName;
    }

    public String getHomeCityId() {
        return homeCityId;
    }

    public void setHomeCityId(String homeCityId) {
        this.homeCityId = homeCityId;
    }

    public String getHomeCityName() {
        return homeCityName;
    }

    public void setHomeCityName(String homeCityName) {
        this.homeCityName = homeCityName;
    }

    public String getHomeCountyId() {
        return homeCountyId;
    }

    public void setHomeCountyId(String homeCountyId) {
        this.homeCountyId = homeCountyId;
    }

    public String getHomeCountyName() {
        return homeCountyName;
    }

    public void setHomeCountyName(String homeCountyName) {
        this.homeCountyName = homeCountyName;
    }

    public String getOrgAddr() {
        return orgAddr;
    }

    public void setOrgAddr(String orgAddr) {
        this.orgAddr = orgAddr;
    }

    public String getOrgFunc() {
        return orgFunc;
    }

    public void setOrgFunc(String orgFunc) {
        this.orgFunc = orgFunc;
    }

    public String getOrgPriv() {
        return orgPriv;
    }

    public void setOrgPriv(String orgPriv) {
        this.orgPriv = orgPriv;
    }

    public String getOrgStatusId() {
        return orgStatusId;
    }

    public void setOrgStatusId(String orgStatusId) {
        this.orgStatusId = orgStatusId;
    }

    public String getOrgStatusName() {
        return orgStatusName;
    }

    public void setOrgStatusName(String orgStatusName) {
        this.orgStatusName = orgStatusName;
    }
}
