/*
 * Keeps the public module's error table for resource management: thirteen numeric codes, each with
 * a user message, a technical detail and a handling hint. The table is built once, when the class
 * is first initialized, by the static field initializer that calls load_error. That call also
 * replaces this module's rows in the cc_error_info database table. After that, the two lookup
 * methods scan the in-memory array by code, and setResultObj uses them to fill a Result's code,
 * description and detail in one call.
 */
package business.resmgr.pub;

import base.db.DBMap;
import base.db.DBSql;
import base.logger.SimpleLogger;
import base.util.Bean_cc_error_info;
import base.util.Result;

/**
 * <p>Title: ChanceCenter</p>
 * <p>Description: 公共模块错误定义类</p>
 */
public class PubErrorDefine {
	/* 此处为抛现象属性定义以及对应常量描述 */
	public static final String GET_ENV_ERR = "取操作员登录信息失败.请重新登录后再试!";
	/**
	 * Codes run consecutively from 402950, and load_error stores each constant in the matching
	 * array slot: CODE_1 in slot 0 through CODE_13 in slot 12.
	 */
	public final static int PUB_ERROR_CODE_1 = 402950;
	public final static int PUB_ERROR_CODE_2 = 402951;
	public final static int PUB_ERROR_CODE_3 = 402952;
	public final static int PUB_ERROR_CODE_4 = 402953;
	public final static int PUB_ERROR_CODE_5 = 402954;
	public final static int PUB_ERROR_CODE_6 = 402955;
	public final static int PUB_ERROR_CODE_7 = 402956;
	public final static int PUB_ERROR_CODE_8 = 402957;
	public final static int PUB_ERROR_CODE_9 = 402958;
	public final static int PUB_ERROR_CODE_10 = 402959;
	public final static int PUB_ERROR_CODE_11 = 402960;
	public final static int PUB_ERROR_CODE_12 = 402961;
	public final static int PUB_ERROR_CODE_13 = 402962;

	/* 此处为错误代码编写 */
	private final static String ERROR_CODE_PRE = "4029";
	/**
	 * Capacity of the table, which is larger than the thirteen rows actually filled; the remaining
	 * slots hold beans whose fields load_error never sets.
	 */
	private static int ERROR_LENGTH = 20;
	private static SimpleLogger mLogger = SimpleLogger.getLogger(PubErrorDefine.class);
	/**
	 * Static initializers run in textual order, so aData is set to null here before bLoad's
	 * initializer fills it; moving this line below bLoad would discard the loaded table. mLogger
	 * and ERROR_LENGTH likewise have to be initialized above bLoad, because load_error uses them.
	 */
	private static Bean_cc_error_info[] aData = null;
	/**
	 * Runs load_error during class initialization, so the first use of any member of this class
	 * triggers the database delete and inserts.
	 */
	private static boolean bLoad = load_error();
	/**
	 * Linear scan that returns the user-facing message of the first slot whose code matches; for
	 * example, 402953 hits slot 3 and gives the input-parameter error text. Codes not found fall
	 * through to the fixed unknown-error text.
	 */
	public static String getErrorDescByCode(int result_code) {
		for (int i = 0; i < aData.length; i++) {
			if (aData[i].error_num == result_code) {
				return aData[i].error_for_user;
			}
		}
		return "未知错误";
	}

	/**
	 * Same scan as getErrorDescByCode, but it returns the technical detail, with the same
	 * unknown-error fallback.
	 */
	public static String getErrorDetailByCode(int result_code) {
		for (int i = 0; i < aData.length; i++) {
			if (aData[i].error_num == result_code) {
				return aData[i].error_for_tech;
			}
		}
		return "未知错误";
	}

	private static boolean load_error() {
		// Every slot gets a bean before any fields are assigned, so the assignments below and the
		// lookup loops never meet a null element.
		aData = new Bean_cc_error_info[ERROR_LENGTH];
		for (int i = 0; i < aData.length; i++) {
			aData[i] = new Bean_cc_error_info();
		}

		aData[0].error_num = PUB_ERROR_CODE_1;
		aData[0].error_cat = "business.resmgr.pub";
		aData[0].lang_type = "zh_CN";
		aData[0].error_lev = "ERROR";
		aData[0].error_for_user = "服务调用失败.";
		aData[0].error_for_tech = "服务调用过程中捕获异常.";
		aData[0].handle_method = "请检查后台Warn级别日志，查看异常信息";

		aData[1].error_num = PUB_ERROR_CODE_2;
		aData[1].error_cat = "business.resmgr.pub";
		aData[1].lang_type = "zh_CN";
		aData[1].error_lev = "ERROR";
		aData[1].error_for_user = "服务调用参数错误.";
		aData[1].error_for_tech = "调用参数Head为空,或Head.getHead()为空.";
		aData[1].handle_method = "";

		aData[2].error_num = PUB_ERROR_CODE_3;
		aData[2].error_cat = "business.resmgr.pub";
		aData[2].lang_type = "zh_CN";
		aData[2].error_lev = "ERROR";
		aData[2].error_for_user = "服务调用参数错误.";
		aData[2].error_for_tech = "调用参数Body.attachBody为空或长度小于指定的最小长度值.";
		aData[2].handle_method = "";

		aData[3].error_num = PUB_ERROR_CODE_4;
		aData[3].error_cat = "business.resmgr.pub";
		aData[3].lang_type = "zh_CN";
		aData[3].error_lev = "ERROR";
		aData[3].error_for_user = "输入参数错误.";
		aData[3].error_for_tech = "输入参数Body为null.";
		aData[3].handle_method = "检查该调用端是否有初始化Body对象.";

		aData[4].error_num = PUB_ERROR_CODE_5;
		aData[4].error_cat = "business.resmgr.pub";
		aData[4].lang_type = "zh_CN";
		aData[4].error_lev = "ERROR";
		aData[4].error_for_user = "输入参数错误.";
		aData[4].error_for_tech = "输入参数Body中非空字段传入空值.";
		aData[4].handle_method = "对照接口文档输入参数说明,检查传入的参数是否正确";

		aData[5].error_num = PUB_ERROR_CODE_6;
		aData[5].error_cat = "business.resmgr.pub";
		aData[5].lang_type = "zh_CN";
		aData[5].error_lev = "ERROR";
		aData[5].error_for_user = "输入参数校验错误.";
		aData[5].error_for_tech = "aIsNotNull数组的长度和body中aaBody数组长度不一致.";
		aData[5].handle_method = "对照接口文档输入参数说明,检查传入的参数是否正确;检查服务代码中aIsNotNull定义";

		aData[6].error_num = PUB_ERROR_CODE_7;
		aData[6].error_cat = "business.resmgr.pub";
		aData[6].lang_type = "zh_CN";
		aData[6].error_lev = "ERROR";
		aData[6].error_for_user = "输入参数错误.";
		aData[6].error_for_tech = "输入参数Body.getBody()或body.getBody()[0]为null.";
		aData[6].handle_method = "检查该调用端是否有传入服务调用参数(二维数组对象).";

		aData[7].error_num = PUB_ERROR_CODE_8;
		aData[7].error_cat = "business.resmgr.pub";
		aData[7].lang_type = "zh_CN";
		aData[7].error_lev = "ERROR";
		aData[7].error_for_user = "输入参数校验异常.";
		aData[7].error_for_tech = "输入参数Body校验过程(ResUtil.checkParam)出现异常.";
		aData[7].handle_method = "检查后台错误日志（business.resmgr.pub.ResUtil）";

		aData[8].error_num = PUB_ERROR_CODE_9;
		aData[8].error_cat = "business.resmgr.pub";
		aData[8].lang_type = "zh_CN";
		aData[8].error_lev = "ERROR";
		aData[8].error_for_user = "输入参数校验异常.";
		aData[8].error_for_tech = "输入参数Head校验过程(ResUtil.checkHead)出现异常.";
		aData[8].handle_method = "检查后台错误日志（business.resmgr.pub.ResUtil）";

		aData[9].error_num = PUB_ERROR_CODE_10;
		aData[9].error_cat = "business.resmgr.pub";
		aData[9].lang_type = "zh_CN";
		aData[9].error_lev = "ERROR";
		aData[9].error_for_user = "服务调用参数错误.";
		aData[9].error_for_tech = "调用参数包头(Head.getHead()[0])未传递OperDealEnv对象.";
		aData[9].handle_method = "";

		aData[10].error_num = PUB_ERROR_CODE_11;
		aData[10].error_cat = "business.resmgr.pub";
		aData[10].lang_type = "zh_CN";
		aData[10].error_lev = "ERROR";
		aData[10].error_for_user = "服务调用参数错误.";
		aData[10].error_for_tech = "调用参数Body.aaBody为空或Body.aaBody[0]长度小于指定的最小长度值.";
		aData[10].handle_method = "";
		
		//写日志或受理单错误.
        aData[11].error_num = PUB_ERROR_CODE_12;
        aData[11].error_cat = "business.resmgr.pub";
        aData[11].lang_type = "zh_CN";
        aData[11].error_lev = "ERROR";
        aData[11].error_for_user = "写日志或受理单错误.";
        aData[11].error_for_tech = "写日志或受理单错误.";
        aData[11].handle_method = "";
       	
        //操作员获取失败.
        aData[12].error_num = PUB_ERROR_CODE_13;
        aData[12].error_cat = "business.resmgr.pub";
        aData[12].lang_type = "zh_CN";
        aData[12].error_lev = "ERROR";
        aData[12].error_for_user = "取操作员登录信息失败.请重新登录后再试!";
        aData[12].error_for_tech = "取操作员登录信息失败.请重新登录后再试!";
        aData[12].handle_method = "查看TongWeb是否被重布署，请重新登录。";

		// 先清除本模块号段的错误信息，再写入当前定义
		DBSql dbSql = new DBSql();
		mLogger.debug("delete the error info for ResMgr Pub Model.");

		// Clears the whole 402950–402989 block before inserting, so each class load does not
		// duplicate rows and codes removed from this table also disappear from the database; the
		// block is wider than the thirteen codes defined here.
		dbSql.executeSql("delete from cc_error_info where error_num>=402950 and error_num<=402989");

		for (int i = 0; i < aData.length; i++) {
			// Only slots with a non-zero code are inserted, which excludes spare slots beyond
			// index 12 whenever their error_num is 0.
			if (aData[i].error_num != 0) {
				DBMap.insert(aData[i], "cc_error_info");
			}
		}
		// The returned value is only assigned to bLoad, which nothing else in this class reads.
		return true;
	}
	/**
	 * 保留当前参数传递的rs（为null则new一个），为其赋错误信息内容
	 * @param rs Result
	 * @param result_code int
	 * @return Result
	 */
	public static Result setResultObj(Result rs, int result_code) {
		// A null rs gets a new Result; otherwise the caller's object is changed in place and the
		// same reference is returned.
		if (rs == null)
			rs = new Result();

		rs.result_code = result_code;
		// Both messages are looked up from the code just stored; for example, 402951 gives the
		// parameter-error description and the empty-Head detail, while an unknown code sets both
		// fields to the unknown-error text.
		rs.result_desc = getErrorDescByCode(rs.result_code);
		rs.result_detail = getErrorDetailByCode(rs.result_code);
		return rs;
	}
}
