/*
 * Holds the string codes used to call the BOSS resource interface. The FUNC_ fields hold
 * eight-digit function item numbers for SIM cards, number segments, single numbers, group batches,
 * card stock and pre-open batch sales. The BOSS_ fields hold operation-type names such as
 * "QuerySim" or "ProcessMsisdn". The class has no methods and no state beyond these static fields,
 * so callers read them directly. For example, FUNC_SIM_QUERY holds "13012112" and BOSS_SIM_QUERY
 * holds "QuerySim". The function numbers fall into visible ranges: 130121xx for SIM, segment,
 * number and card functions, 13500xx for the pre-associate and pre-open functions, and 34119xxx or
 * 33207100 for the group batch functions.
 */
package business.resmgr.pub;

/**
 * Every value is a String, not a number, so code that matches a received code against these fields
 * must compare with equals rather than ==. Every character counts, so "13012112" and "013012112"
 * are different codes and would not match. The BOSS_ names are also compared as written, including
 * their mixed case: "QuerySim" is not "querysim".
 */
public class BossFuncDefine
{
  //检查号码/Sim卡是否通过boss存储中心销售编码 功能项号
  public static String    FUNC_CHECK_STORAGE                   = "13012011";	
  //Sim卡查询功能 功能项号
  public static String    FUNC_SIM_QUERY                       = "13012112";
  //Sim卡出库功能 功能项号
  public static String    FUNC_SIM_ASSIGN                      = "13012114";
  //Sim卡入库功能 功能项号
  public static String    FUNC_SIM_RECLAIM                     = "13012111";
  //Sim卡备调功能 功能项号
  public static String    FUNC_SIM_PREPARE                     = "13012114";
  //Sim卡信息修改功能 功能项号
  public static String    FUNC_SIM_MODIFY                      = "13012113";
  //异步请求查询 功能项号
  public static String    FUNC_ASYN_REQ_QUERY                  = "13012150";
  //异步请求撤销 功能项号
  public static String    FUNC_ASYN_REQ_CANCEL                 = "13012151";
  //异步请求管理 功能项号
  public static String    FUNC_ASYN_REQ_MGR                    = "13012150";
  //号码资源段展示功能 功能项号
  public static String    FUNC_MISIDN_SEG_QUERY                = "13012120";
  //号码分配测试项备库功能 功能项号
  public static String    FUNC_MISIDN_SEG_STOCK                = "13012121"; 
  //号码资源段预分配功能 功能项号
  public static String    FUNC_MISIDN_SEG_ASSIGN               = "13012122";
  //号码资源段备调功能 功能项号
  public static String    FUNC_MISIDN_SEG_PREPARE              = "13012124";
  //号码资源段回收功能 功能项号
  public static String    FUNC_MISIDN_SEG_RECLAIM              = "13012125";
  //号码资源段开户状态更改功能 功能项号
  public static String    FUNC_MISIDN_SEG_EXTEND               = "13012123";
  //号码查询功能  功能项号
  public static String    FUNC_MISIDN_QUERY                    = "13012130";
  //号码分配功能 功能项号
  public static String    FUNC_MISIDN_ASSIGN                   = "13012133";
  //号码备调功能 功能项号
  public static String    FUNC_MISIDN_PREPARE                  = "13012133";
  //号码回收功能 功能项号
  public static String    FUNC_MISIDN_RECLAIM                  = "13012132";
  /**
   * Function item number for modifying a number. It sits in the 1301213x block with the other
   * single-number functions: query 30, reclaim 32, assign 33. By name it goes with
   * BOSS_MSISDN_MODIFY, "ModifyMsisdn", rather than with BOSS_MSISDN_OPERATION, which holds the
   * separate name "ProcessMsisdn".
   */
  public static String    FUNC_MISIDN_MODIFY                   = "13012131";
  //品牌自有空卡查询功能
  public static String    FUNC_BRAND_CARD_QUERY                = "13012140";
  //两户一卡服务开通通知
  public static String    FUNC_PRE_ASSOCIATE_NOTIFY            = "13500011";
  //两户一卡服务开通撤销
  public static String    FUNC_PRE_ASSOCIATE_CANCEL            = "13500012";
  //号码集团备调功能 功能项号
  public static String    FUNC_BATCH_PREPARE_AGAIN             = "34119230";
  //号码集团分配功能 功能项号
  public static String    FUNC_BATCH_ASSIGN_AGAIN              = "34119220";
  //号码集团回收功能 功能项号
  public static String    FUNC_BATCH_RECLAIM_AGAIN             = "34119210";
  //号码集团管理功能 功能项号
  public static String    FUNC_CITY_BATCH_PREPARE_AGAIN        = "34119220";
  //电子卡号码集团备调功能 功能项号
  public static String    FUNC_BATCH_PREPARE                   = "34119130";
  //电子卡号码集团分配功能 功能项号
  public static String    FUNC_BATCH_ASSIGN                    = "34119120";
  //电子卡号码集团回收功能 功能项号
  public static String    FUNC_BATCH_RECLAIM                   = "34119110";
  //号码集团管理功能 功能项号
  public static String    FUNC_CITY_BATCH_PREPARE              = "33207100";
  
  //号码库存查询 功能项号
  public static String    FUNC_CARDTOTAL_QUERY                 = "13012145";
  //实名卡信息查询 功能项号
  public static String    FUNC_CARDINFO_QUERY                  = "13012143";
  //首拨日期查询 功能项号
  public static String    FUNC_FIRSTCALL_QUERY                 = "13012144";  
  //批量卡资源分配 功能项号
  public static String    FUNC_BATCH_CARD_ASSIGN               = "13012142";
  //批量卡资源回收 功能项号
  public static String    FUNC_BATCH_CARD_RECLAIM              = "13012141";
  
  //预开户批量销售开通 功能项号
  public static String    FUNC_PREOPEN_BATCHSALE               = "13500021";
  //预开户批量销售删除 功能项号
  public static String    FUNC_PREOPEN_BATCHSALE_DELETE        = "13500022";

  //销售编码：检查号码/Sim卡是否可以通过BOSS存储中心销售
  public static String    BOSS_CHECK_STORAGE                   = "checkStorage";
  //接口操作类型：Sim卡查询功能
  public static String    BOSS_SIM_QUERY                       = "QuerySim";
  //接口操作类型：号码资源段查询功能
  public static String    BOSS_MSISDN_SEG_QUERY                = "QueryMsisdnSeg";
  //接口操作类型：号码查询功能
  public static String    BOSS_MSISDN_QUERY                    = "QueryMsisdn";
  //接口操作类型：品牌自有空卡查询功能
  public static String    BOSS_BRAND_CARD_QUERY                = "QueryPreOpenCard";
  //接口操作类型：查询异步请求
  public static String    BOSS_ASYN_EXEC_QUERY                 = "QueryAsynExec";

  //接口操作类型：Sim卡信息操作
  public static String    BOSS_SIM_OPERATION                   = "ProcessSim";
  //接口操作类型：Sim卡信息修改
  public static String    BOSS_SIM_MODIFY                      = "ModifySimInfo";
  //接口操作类型：号码资源信息操作
  public static String    BOSS_MSISDN_SEG_OPERATION            = "ProcessMsisdnSeg";
  //接口操作类型：号码信息操作
  public static String    BOSS_MSISDN_OPERATION                = "ProcessMsisdn";
  //接口操作类型：号码信息修改
  public static String    BOSS_MSISDN_MODIFY                   = "ModifyMsisdn";
  //接口操作类型：取消异步请求
  public static String    BOSS_ASYN_REQ_CANCEL                 = "CancelAsynReq";
  
  //接口操作类型：号码库存查询
  public static String    BOSS_CARDTOTAL_QUERY                 = "QueryCardTotal";
  //接口操作类型：实名卡信息查询
  public static String    BOSS_CARDINFO_QUERY                  = "QueryCardInfo";
  //接口操作类型：首拨日期查询
  public static String    BOSS_FIRSTCALL_QUERY                 = "QueryFirstCall";
  //接口操作类型：批量卡资源操作
  public static String    BOSS_BATCH_CARD_OPERATION            = "ProcessBatchCard";  
  //接口操作类型：预开户批量销售开通
  public static String    BOSS_BATCH_CARD_BATCHSALE            = "CardBatchSale";
}
