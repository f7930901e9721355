/*
 * Holds the header of a service call as an object array: either a one-element array wrapping an
 * operator environment, or the given operator-info string array itself.
 */
package base.util;

import java.io.Serializable;

import business.sys.OperDealEnv;

/**
 * 服务调用的包头：getHead()[0]为操作员环境OperDealEnv，或getHead()为保存的操作员信息
 */
public class Head implements Serializable {
    private Object[] aHead;

    public Head() {
    }

    /**
     * 以操作员环境作为包头，保存环境对象本身
     */
    public void setHead(OperDealEnv env) {
        aHead = new Object[] { env };
    }

    /**
     * 以操作员信息{operId, verifyCode, orgId, orgLevelId, orgTypeId, homeCity, homeCounty}作为包头
     */
    public void setHead(String[] aOperInfo) {
        aHead = aOperInfo;
    }

    public Object[] getHead() {
        return aHead;
    }
}
