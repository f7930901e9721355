/*
 * Collects the string codes shared across the resource-management package: a short code for each
 * resource category, keys that select the type, status and asynchronous-execution dictionaries, a
 * sequence name for asynchronous request serial numbers, and a cap on retried asynchronous
 * queries. Every member is static, so callers read the values without creating an instance.
 */
package business.resmgr.om;

/**
 * 商品类型短
 */


public class ChannelResConst {

  /** SIM卡短类型*/
  public static String SIM_RES="13";
  /**手机短类型*/
  public static String GOODS_RES="14";
  /**号码短类型*/
  public static String MSISDN_RES="11";
  /**号段短类型*/
  public static String MSISDN_SEG_RES="12";
  /**终端机型短类型*/
  public static String TERMINAL_RES="15";
  /**品牌卡短类型*/
  public static String BRAND_CARD_RES="10";
  /**有价卡短类型*/
  public static String VALUABLE_CARD_RES="20";
  /**资源类型*/
  public static String RES_TYPE="BIZ_TYPE";

  /**资源类型对应资源状态*/
  public static String RES_TYPE_STATUS="RES_TYPE";

  /**资源异步执行状态*/
  public static String RES_ASYN_EXEC_STS="RES_ASYN_EXEC_STS";
  /**资源异步执行结果状态*/
  public static String RES_ASYN_EXEC_RESULT="RES_ASYN_EXEC_RESULT";

  /**资源异步执行请求流水号序列*/
  public static String RES_ASYN_OPER_SEQ="CCMS_SEQ_ASYN_REQUEST_ID";

  /**资源异步执行请求执行人*/
  public static String RES_ASYN_OPERATOR="RES_ASYN_OPERATOR";
  /**资源异步执行请求执行失败信息*/
  public static String RES_ASYN_OPERATOR_ERRINFO="RES_ASYN_OPERATOR_ERRINFO";
  /**资源异步查询失败重试查询上限*/
  public static int RES_ASYN_QUERY_MAX_NUM=500;
 /**
  * Holds the same value as MSISDN_RES, "11", so a comparison against either constant gives the
  * same result.
  */
 public static String MSISDN_RES_TYPE_CODE="11";
  /**
   * Both order class codes below start with this type code "25", followed by a three-digit suffix.
   */
  public static String OBJECT_TYPE_ORDER="25";
  public static String OBJECT_CLASS_ORDER="25001";
  public static String OBJECT_CLASS_BATCH="25002";



}
