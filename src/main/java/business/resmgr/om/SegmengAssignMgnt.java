/*
 * Segment resource handler extending ChnlResMgnt; its storage-amount and receive methods ignore
 * their arguments and simply return a newly created Result.
 */
package business.resmgr.om;

import base.util.Result;

import business.sys.OperDealEnv;

/**
 * 号段管理类
 */
public class SegmengAssignMgnt extends ChnlResMgnt {
    /**
     * 获取该类资源在商家处的库存总量(包含待收货的)
	 */
    public Result getStorageAmount(OperDealEnv operDealEnv, String resSubType, String orgId){
	    return new Result();
	}

    /**
     * 收货
     */
    public Result receiveResource(OperDealEnv operDealEnv, String orderId, String batchId) {
        return new Result();
    }
}
