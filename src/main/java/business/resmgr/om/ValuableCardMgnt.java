/*
 * Declares the operations each valuable-card manager must supply: card lookup, assigning and
 * reclaiming a given card, and storage queries, each returning a Result.
 */
package business.resmgr.om;

import base.util.Result;

import business.sys.OperDealEnv;

public abstract class ValuableCardMgnt extends ChnlResMgnt {
	
	public abstract Result getCardInfo(OperDealEnv operDealEnv,Object params);
	public abstract Result assign(OperDealEnv operDealEnv,Object params, Object oValuableCardInfo);
	public abstract Result reclaim(OperDealEnv operDealEnv,Object params, Object oValuableCardInfo);
	public abstract Result getStorageInfo(OperDealEnv operDealEnv,Object params);

}
