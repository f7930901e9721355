/*
 * Supplies the pre-opened card sale settings to SaleSuper: a card check, a fixed function id,
 * names and service name, one item per sale, a required number, and a stock query for MSISDNs held
 * by the operator's organisation.
 */
package business.resmgr.pub;

import base.db.DBSql;

import business.jsf.pub.CcmsUtil;
import business.resmgr.om.ChannelResConst;
import business.sys.OperDealEnv;

/**
 * 开户卡
 * 
 */
public class PreopenCardSaleRegister extends SaleSuper {

	public boolean checkRes(String res, StringBuffer alertMsg) {
		return TerminalCommon.checkCard(res, alertMsg);
	}

	public int getAllowCount() {
		return 1;
	}

	public String getFunctionId() {
		return "13002704";
	}

	public String getName() {
		return "批开卡";
	}

	public String[][] getResStock(String res_sub, String res_third) {
		OperDealEnv operDealEnv = CcmsUtil.getOperDealEnv();
		// 转义单引号，防止SQL注入
		String sResSub = res_sub == null ? null : res_sub.replace("'", "''");
		// Filters on the current operator's organisation, the pre-open card status constant and
		// the escaped sub type.
		String sSql = "select t.MSISDN from preopen_card_res t where t.home_org_id='" + operDealEnv.getOrganId()
				+ "' and t.res_status='" + Constant.RES_CARD_PREOPEN_STS + "' and t.res_sub_type='" + sResSub + "'";
		// The third-type condition is appended only when checkNull accepts res_third.
		if (TerminalCommon.checkNull(res_third)) {
			String sResThird = res_third == null ? null : res_third.replace("'", "''");
			sSql += " and t.res_third_type='" + sResThird + "'";
		}
		DBSql db = new DBSql();
		// Each returned row holds only the MSISDN column.
		return db.executeSql(sSql).aaRecord;
	}

	public String getResType() {
		return ChannelResConst.BRAND_CARD_RES;
	}

	public int getSaleLevel() {
		return 2;
	}

	public String getServiceName() {
		return "PreopenCardSale";
	}

	public boolean isNeedNumber() {
		return true;
	}
}
