/*
 * Carries the per-request context for one operator as a serializable bean: identity, organ with
 * its level, type and home area, current function, and a start time. Callers fill the fields
 * through setters. Only getPersistTime computes anything: it measures elapsed time from the
 * recorded start against the current clock. The SysMgr query methods take an instance as their
 * first argument.
 */
package business.sys;

import java.io.Serializable;
import java.util.Date;

/**
 * 操作员一次请求的环境：操作员、所在机构及其级别、类型、归属，以及当前功能
 */
public class OperDealEnv implements Serializable {
    private String operId;
    private String verifyCode;
    private String name;
    private String organId;
    private String organLevel;
    private String organType;
    private String homeCityId;
    private String homeCountyId;
    private String homeArea;
    private String functionId;
    /**
     * The start of the operation has no getter. Only getPersistTime reads it, and while it stays
     * null that method reports zero.
     */
    private Date beginOptTime;

    public String getOperId() {
        return operId;
    }

    public void setOperId(String operId) {
        this.operId = operId;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    /**
     * 机构级别：1省、2地市、3区县、4营业部
     */
    public String getOrganLevel() {
        return organLevel;
    }

    public void setOrganLevel(String organLevel) {
        this.organLevel = organLevel;
    }

    public String getOrganType() {
        return organType;
    }

    public void setOrganType(String organType) {
        this.organType = organType;
    }

    /**
     * 归属地市，"0"为全省
     */
    public String getHomeCityId() {
        return homeCityId;
    }

    public void setHomeCityId(String homeCityId) {
        this.homeCityId = homeCityId;
    }

    /**
     * 归属区县，"0"为全地市
     */
    public String getHomeCountyId() {
        return homeCountyId;
    }

    public void setHomeCountyId(String homeCountyId) {
        this.homeCountyId = homeCountyId;
    }

    public String getHomeArea() {
        return homeArea;
    }

    public void setHomeArea(String homeArea) {
        this.homeArea = homeArea;
    }

    public String getFunctionId() {
        return functionId;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    /**
     * 记下操作开始的时间
     */
    public void setBeginOptTime(Date beginOptTime) {
        this.beginOptTime = beginOptTime;
    }

    /**
     * 自操作开始以来的毫秒数，未记下开始时间时为0
     */
    public long getPersistTime() {
        // Returns the wall-clock difference in milliseconds. For example, a start at 10:00:00.000
        // and a call at 10:00:02.500 give 2500.
        return beginOptTime == null ? 0 : new Date().getTime() - beginOptTime.getTime();
    }
}
