package business.resmgr.om;

import base.util.Result;

import business.resmgr.pub.Constant;
import business.sys.OperDealEnv;

/**
 * 渠道资源管理端类
 */

public abstract class ChnlResMgnt {

  public ChnlResMgnt() {
  }

  /**
   * 获取某渠道的某资源下属的存货
   * @param env         OperDealEnv
   * @param sResSubType String
   * @param sOrgId      String
   * @return Result
   */
  public abstract Result getStorageAmount(OperDealEnv env, String sResSubType, String sOrgId);
/**
 * 获取某渠道的某资源指定类型下的存货
 * @param env OperDealEnv
 * @param sResType String
 * @param sResSubType String
 * @param sResThirdType String
 * @param homeOrg String
 * @return Result
 */
public Result getStorageAmount(OperDealEnv env,String sResType,String sResSubType,String sResThirdType,String homeOrg){
  // Builds a one-cell Result holding the stock count for the given type levels and home org.
  Result rs = new Result();
  StockInfo stockInfo = new StockInfo(env);
  // The SEARCH_COND_ALL marker becomes null, so the stock query does not filter on that type
  // level.
  if (sResType != null && sResType.equals(Constant.SEARCH_COND_ALL)) {
      sResType = null;
    }
    stockInfo.res_type = sResType;
    if (sResSubType != null && sResSubType.equals(Constant.SEARCH_COND_ALL)) {
        sResSubType = null;
      }
      stockInfo.res_type_sub = sResSubType;
      if (sResThirdType != null && sResThirdType.equals(Constant.SEARCH_COND_ALL)) {
          sResThirdType = null;
        }
        stockInfo.res_type_third = sResThirdType;
        stockInfo.home_org=homeOrg;
        boolean isBoss = false;
        // This runs after the ALL check, so ALL never selects the SIM or number path. For those
        // two types, isBoss is set and res_type is overwritten with the code that path uses.
        if(ChannelResConst.SIM_RES.equals(sResType))
        {
            isBoss = true;
           stockInfo.res_type="1"; //USim卡
        }
        else if(ChannelResConst.MSISDN_RES.equals(sResType))
            {
                isBoss = true;
               stockInfo.res_type="3"; //号码
            }
       int iStock = StockInfoMgnt.getStock(stockInfo,isBoss);
       // The single record holds the count as text, e.g. 25 becomes "25".
       rs.aaRecord = new String[1][1];
       rs.aaRecord[0][0] =String.valueOf(iStock);
  return rs;
}
/**
 * 资源入库
 * @param env OperDealEnv
 * @param sOrderId String
 * @param sBatchId String
 * @return Result
 */
 public abstract Result receiveResource(OperDealEnv env, String sOrderId, String sBatchId);

}
