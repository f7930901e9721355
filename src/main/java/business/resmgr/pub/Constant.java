/*
 * Holds the shared codes that the resource management module reads: dictionary group keys, status
 * and phase values, operation type codes, error match codes and the names of configuration
 * parameters. All members are public static fields read directly by other classes, with no
 * methods, no behaviour and no call order to keep. Only TOP_ORAGN_ID is not a literal; it is
 * copied from business.sys.Constants when this class is initialized. Codes are short strings, so
 * one text stands for different things in different groups: "0" is IS_DELETE, HOME_CITY_ALL,
 * UNDO_EXEC_STS, ORDER_APPLY_PHASE, RES_SEND_FAILED and ORDER_OPT_NOT_PASS alike, and a value
 * means something only alongside its group.
 */
package business.resmgr.pub;

import business.sys.Constants;

/**
 * Every field except RES_PREOPENCARD_BOSS_STS is static but not final, so any code may reassign
 * it, and the new value is seen by every later reader in the same class loader. These fields are
 * not compile-time constants, so callers read the current value rather than an inlined copy.
 * Numeric codes are strings and must be compared with equals; string order puts "10", "11" and
 * "12" before "2". ACCT_NOT_ENOUGH_MONEY, ACCT_PAYMENT_ERROR and RES_QUERY_MAX_NUM are ints
 * instead, so they are compared as numbers.
 */
public class Constant
{
    //资源主状态
    public static String INUSE = "INUSE"; //在用
    
    //无效
    public static String IS_DELETE = "0";
    
    //搜索条件全部
    public static String SEARCH_COND_ALL = "-1";
    
    //公共资源类型
    public static String RES_TYPE = "RES_TYPE";
    //物资操作类型
    public static String RES_OPERATOR_TYPE = "RES_OPERATOR_TYPE";
    //物资执行状态
    public static String RES_OPERATOR_EXEC_STS = "RES_OPERATOR_EXEC_STS";
    //执行结果
    public static String RES_OPERATOR_EXEC_RESULT = "RES_OPERATOR_EXEC_RESULT";
    
    //渠道类型
    public static String CHNL_TYPE = "CHNL_TYPE";
    //渠道级别
    public static String CHNL_LEVEL = "CHNL_LEVEL";
    //地市
    public static String CITY_CODE = "CITY_CODE";
    //县分
    public static String COUNTY_CODE = "COUNTY_CODE";
    //省份
    public static String PROVINCE_CODE = "PROVINCE_CODE";
    //福建省省份编码
    public static String PROVINCE_CODE_FUJIAN = "59";
    //账户账目
    public static String PAYMENT_ACCBKITEM = "02";
    
    //业务类型
    public static String BIZ_TYPE = "BIZ_TYPE";
    //业务子类型
    public static String BIZ_TYPE_CHILD = "BIZ_TYPE_CHILD";

    //业务受理类型
    public static String ACCEPT_ITEM_TYPE = "ACCEPT_ITEM_TYPE";
    //业务受理通道
    public static String ACCEPT_ITEM = "ACCEPT_ITEM";
    
    //home地市全部
    public static String HOME_CITY_ALL = "0";
    //home县分全部
    public static String HOME_COUNTY_ALL = "0";
    //组织级别 省
    public static String ORG_LEVEL_PROVINCE = "1";
    //组织级别 地市
    public static String ORG_LEVEL_CITY = "2";
    //组织级别 县分
    public static String ORG_LEVEL_COUNTY = "3";
    //组织级别 营业部
    public static String ORG_LEVEL_SITE = "4";
    //卡状态
    public static String RES_TYPE_STATUS = "RES_TYPE";
    //省份状态
    public static String RES_PROVINCE_STATUS = "0";
    
    //执行状态-未执行
    public static String UNDO_EXEC_STS = "0";
    //执行状态-执行中
    public static String DOING_EXEC_STS = "1";
    //执行状态-已执行
    public static String DONE_EXEC_STS = "2";
    //执行状态-已取消
    public static String CANCEL_EXEC_STS = "3";
    //执行状态-执行失败
    public static String FAIL_EXEC_STS = "4";
    //顶级组织
    public static String TOP_ORAGN_ID = Constants.TOP_ORAGN_ID;

    //物资操作类型编码
    //物资分配
    public static String RES_OPER_TYPE_ASSIGN = "1";
    //物资回收
    public static String RES_OPER_TYPE_RECLAIM = "2";
    //物资调配
    public static String RES_OPER_TYPE_TUNE = "3";
    //物资铺货
    public static String RES_OPER_TYPE_SPREAD = "4";
    //增加资源
    public static String RES_OPER_TYPE_ADD = "5";
    //实体卡销售
    public static String RES_OPER_TYPE_SALE = "6";
    //减少资源
    public static String RES_OPER_TYPE_ADD_CANCEL = "7";
    //物资损坏
    public static String RES_OPER_TYPE_DAMAGE = "8";
    //物资领用
    public static String RES_OPER_TYPE_USHER = "9";
    //公用卡使用
    public static String RES_OPER_TYPE_USE = "10";
    //公用卡回收
    public static String RES_OPER_TYPE_RETURN = "11";
    //实体批量卡销售
    public static String RES_OPER_TYPE_BATCHSALE = "12";
    //查询结果最大数量
    public static int RES_QUERY_MAX_NUM = 500;
    
    //订单类型-办理中
    public static String ORDER_APPLY_PHASE = "0";
    //订单类型-已取消
    public static String ORDER_CANCEL_PHASE = "1";
    //订单类型-已审核
    public static String ORDER_CONFIRM_PHASE = "2";
    //订单类型-已审批
    public static String ORDER_APPROVE_PHASE = "3";
    //订单类型-已领用
    public static String ORDER_CHECKOUT_PHASE = "4";
    //订单类型-已返还
    public static String ORDER_CHECKIN_PHASE = "5";
    //订单类型-已修改
    public static String ORDER_MODIFY_PHASE = "6";
    //订单类型-省公司已经核准前时状态
    public static String ORDER_LOCAL_CONFIRM_PHASE = "7";

    //未支付扣款
    public static String RES_SEND_FAILED = "0";
    //已支付未发货
    public static String RES_SEND_SUCCESS = "1";
    //已提交请求申请
    public static String RES_SEND_ASYN_REQ = "2";
    //申请已取消
    public static String RES_SEND_ASYN_CANCEL = "3";
    //余额不足申请单已生成
    public static String RES_SEND_NO_MONEY = "4";
    //余额不足申请单被取消
    public static String RES_SEND_NO_MONEY_NO_SEND = "5";
    //扣款异常
    public static String RES_SEND_PAYMENT_ERROR = "6";
    //取消扣款异常
    public static String RES_SEND_PAYMENT_CANCEL_ERROR = "7";
    //发生异常申请自动取消
    public static String RES_SEND_ASYN_CALCEL_FAIL = "8";
    //批量请求取消
    public static String RES_SEND_BATCH_CANCEL = "9";
    
    //余额不足错误匹配码
    public static int ACCT_NOT_ENOUGH_MONEY = 402023;
    //扣费异常错误匹配码
    public static int ACCT_PAYMENT_ERROR = 402024;

    //审核内容-通过
    public static String ORDER_OPT_PASS = "1";
    //审核内容-未通过
    public static String ORDER_OPT_NOT_PASS = "0";
    //资源状态-破损
    public static String SIM_DAMAGE_STATUS = "4";
    
    //默认订单类型
    public static String DEFAULT_ORDER_TYPE = "DefaultOrderType";
    //默认批次类型
    public static String DEFAULT_BATCH_TYPE = "DefaultBatchType";

    //公用信息配置模块
    public static String PUB_CFG_MODULE_NAME = "PubTab";
    //资源类型集团公共配置中父节点编码
    public static String GROUP_BIZ_ROOT = "BIZ_ROOT_GROUP";
    //资源申请业务根节点编码
    public static String RES_ROOT = "RES_ROOT";
    //资源申请子类型集团公共配置中父节点编码
    public static String GROUP_RES_TYPE = "BIZ_TYPE";
    //资源申请业务子类型集团公共配置中父节点编码
    public static String GROUP_RES_TYPE_SUB = "BIZ_TYPE";
    //地市集团公共配置中父节点编码
    public static String GROUP_CITY_CODE = "CITY_CODE";
    //校验类型配置
    public static String GROUP_MATCH_WISE = "MATCH_WISE";
    //付款方式
    public static String GROUP_PAYMENT_MODE = "PAYMENT_MODE";
    //工单环节
    public static String GROUP_ORDER_WORK_PHASE = "ORDER_WORK_PHASE";
    //工单状态
    public static String GROUP_WORK_PHASE_ORDER_STATUS = "WORK_PHASE_ORDER_STATUS";
    //订单状态
    public static String GROUP_WORK_PHASE_BATCH_STATUS = "WORK_PHASE_BATCH_STATUS";
    //订单类型
    public static String GROUP_RES_OM_MGNT = "RES_OM_MGNT_CLASS";
    //发送资料目标
    public static String GROUP_RES_SEND_TARGET = "RES_SEND_TARGET";
    //支付及发送结果
    public static String GROUP_RES_SEND_RESULT = "RES_SEND_RESULT";
    //审核内容
    public static String GROUP_ORDER_OPT_RESULT = "ORDER_OPT_RESULT";
    //MO资源需要付款
    public static String GROUP_RES_NEED_PAYMENT = "RES_NEED_PAYMENT";
    //MO资源需要审批
    public static String GROUP_RES_NEED_APPROVE = "RES_NEED_APPROVE";
    //MO资源需要确认
    public static String GROUP_RES_NEED_CONFIRM = "RES_NEED_CONFIRM";
    //对外接口中外部机构类型
    public static String GROUP_OUTER_ORG_TYPE = "OUTER_ORG_TYPE";
    
    /**
     * Holds the same text as GROUP_OUTER_ORG_TYPE just above, so either name yields an identical
     * key and lookups through one match data stored under the other. Other names share values too:
     * BIZ_TYPE, GROUP_RES_TYPE and GROUP_RES_TYPE_SUB all hold "BIZ_TYPE", RES_TYPE_STATUS equals
     * RES_TYPE, and CITY_CODE equals GROUP_CITY_CODE. Changing one of these at run time leaves its
     * twin unchanged, so the pair would then name different keys.
     */
    public static String OUTER_ORG_TYPE = "OUTER_ORG_TYPE";
    //卡状态编码
    public static String GROUP_SIM_STATUS = "SIM_STATUS";
    //卡容量编码
    public static String GROUP_SIM_CAPACITY = "SIM_CAPACITY";
    //银行卡类型
    public static String GROUP_BANK_CARD_TYPE = "BANK_CARD_TYPE";
    
    //预开卡子类型
    public static String RES_PREOPENCARD_SUB_TYPE = "RES_PREOPENCARD_SUB_TYPE";
    //预开卡状态分类
    public static String RES_PREOPENCARD_STS = "RES_PREOPENCARD_STS";
    //预开卡资源
    public static String PREOPEN_CARD_RES = "PREOPEN_CARD_RES";
    //预开卡状态-库存
    public static String RES_CARD_PREOPEN_STS = "1";
    //预开卡状态-已销售
    public static String RES_CARD_ISSOLD_STS = "2";
    //预开卡状态-在途
    public static String RES_CARD_ONWAY_STS = "3";
    /**
     * The only final field in the class. As a static final String set from a literal, it is a
     * compile-time constant that the Java compiler copies into each class using it. Editing the
     * text therefore requires recompiling those callers, and no code can reassign it at run time.
     * Its value is an uppercase key of the same form as RES_PREOPENCARD_STS, unlike the short
     * codes "1" to "3" held by RES_CARD_PREOPEN_STS, RES_CARD_ISSOLD_STS and RES_CARD_ONWAY_STS
     * above it.
     */
    public static final String RES_PREOPENCARD_BOSS_STS = "RES_PREOPENCARD_BOSS_STS";
    
    //物资状态-可用
    public static String GOODS_STS_CANUSE = "1";
    //物资状态-在途
    public static String GOODS_STS_ONWAY = "2";
    
    //号码状态-新增
    public static String MISISDN_RES_STS_NEW = "0";
    //物资状态分类
    public static String GOODS_STS = "RES_GOODS_STS";
    //物资类型分类
    public static String GOODS_TYPE_STS = "RES_GOODS_TYPE_STS";
    
    //配置表中配置的FTP参数
    public static String EXTER_FTP_PARAM_CONFIG = "EXTER_FTP_PARAM_CONFIG";
    //FTP参数 IP地址
    public static String BOSS_MSISDN_FTP_IP = "BOSS_MSISDN_FTP_IP";
    //FTP参数 FTP用户名
    public static String BOSS_MSISDN_FTP_USER = "BOSS_MSISDN_FTP_USER";
    //FTP参数 FTP密码
    public static String BOSS_MSISDN_FTP_PWD = "BOSS_MSISDN_FTP_PWD";
    //FTP参数 FTP远程文件路径
    public static String BOSS_MSISDN_FTP_REMOTE_PATH = "BOSS_MSISDN_FTP_REMOTE_PATH";
    //FTP参数 BOSS下载到本地保存的路径
    public static String BOSS_MSISDN_FILE_LOCAL_PATH = "BOSS_MSISDN_FILE_LOCAL_PATH";
    
    //工单环节权限
    public static String ORDER_WORK_PHASE_RIGHT = "ORDER_WORK_PHASE_RIGHT";
    //领用业务-地市申请
    public static String GGK_DIST_CITY = "1";
    //领用业务-门店申请
    public static String GGK_DIST_SHOP = "2";
    //领用业务-售货员领用
    public static String GGK_DIST_SELLER = "3";
    //领用业务-营业员领用
    public static String GGK_DIST_OPER = "4";
    
    //回收业务-县分申请
    public static String GGK_RECLAIM_COUNTY = "1";
    //回收业务-营业部申请
    public static String GGK_RECLAIM_SITE = "2";
    
    //GGK交易类型
    public static String GROUP_GGK_TXN_TYPE = "GGK_TXN_TYPE";
}
