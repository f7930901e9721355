/*
 * Reads the price configuration for a resource type and subtype from the resource_price table
 * through DBMap, returning the first matching row or null.
 */
package business.resmgr.om;

import base.db.DBMap;
import base.db.DBParam;
import base.logger.SimpleLogger;

/**
 * 资源价格配置管理类
 */
public class ResPriceCfgMgnt {
	/** 日志对象 */
	private static SimpleLogger mLogger = SimpleLogger.getLogger(ResPriceCfgMgnt.class);

	private static String RESOURCE_PRICE = "resource_price";

	/**
	 * 根据资源类型、资源类别获取该类资源的价格配置
	 */
	public static ResPriceCfg getResPriceCfg(String resType, String resSubType) {
		try {
			DBParam param = new DBParam();

			// The parameters bind in order to the two placeholders below: type first, then
			// subtype.
			param.addParam(resType, "String");
			param.addParam(resSubType, "String");

			ResPriceCfg[] aPriceCfg = (ResPriceCfg[])DBMap.query(new ResPriceCfg(), ResPriceCfgMgnt.RESOURCE_PRICE,
					"where RESOURCE_TYPE=? and RESOURCE_SUB_TYPE=?", param);

			if (aPriceCfg == null) {
				if (mLogger.isInfoLevel()) {
					mLogger.info(new StringBuffer().append("资源[").append(resType).append(",").append(resSubType).append("]未进行价格配置.").toString());
				}
				return null;
			}

			// When several rows match, only the first is returned.
			return aPriceCfg[0];
		} catch (Exception ex) {
			mLogger.error("根据资源类型、资源类别获取该类资源的价格配置异常", ex);
			return null;
		}
	}
}
