/*
 * Supplies the settings a SaleSuper subclass reports for mobile terminals: each resource is
 * checked as an IMEI, one is allowed per sale, and a number is required. Its stock lookup lists
 * IMEIs from terminal_res for the operator's organization, the configured in-use status and the
 * given style id.
 */
package business.resmgr.pub;

import base.db.DBSql;

import business.jsf.pub.CcmsUtil;
import business.resmgr.om.ChannelResConst;
import business.sys.OperDealEnv;

public class MobileSaleRegister extends SaleSuper {

	public boolean checkRes(String res, StringBuffer alertMsg) {
		return TerminalCommon.checkImei(res, alertMsg);
	}

	public int getAllowCount() {
		return 1;
	}

	public String getFunctionId() {
		return "13002224";
	}

	public String getName() {
		return "手机终端";
	}

	public String[][] getResStock(String res_sub, String res_third) {
		OperDealEnv operDealEnv = CcmsUtil.getOperDealEnv();
		String sResStatus = TerminalCommon.getConfigCode(TerminalCommon.MOBILE_STATUS, "1", Constant.INUSE, "1");
		// 转义单引号，防止SQL注入
		String sStyleId = res_third == null ? null : res_third.replace("'", "''");
		// res_sub is not used here, and a null res_third is joined in as the text null.
		String sSql = "select imei from terminal_res t where t.home_org_id='" + operDealEnv.getOrganId()
				+ "' and t.res_status='" + sResStatus + "' and t.style_id='" + sStyleId + "'";
		DBSql db = new DBSql();
		// Each returned row holds one IMEI in column 0.
		return db.executeSql(sSql).aaRecord;
	}

	public String getResType() {
		return ChannelResConst.TERMINAL_RES;
	}

	public int getSaleLevel() {
		return 3;
	}

	public String getServiceName() {
		return "MobileSale1";
	}

	public boolean isNeedNumber() {
		return true;
	}
}
