/*
 * Supplies the fixed settings a SaleSuper subclass reports for goods resources: every resource
 * passes the check, the sale level is 3, no number is needed, and it has its own function id and
 * service name. Its stock lookup counts stock for the current operator's environment and wraps the
 * count in a one-cell table.
 */
package business.resmgr.pub;

import business.jsf.pub.CcmsUtil;
import business.resmgr.om.ChannelResConst;
import business.resmgr.om.StockInfo;
import business.resmgr.om.StockInfoMgnt;
import business.sys.OperDealEnv;

public class GoodsSaleRegister extends SaleSuper {

	@Override
	public boolean checkRes(String res, StringBuffer alertMsg) {
		return true;
	}

	@Override
	public int getAllowCount() {
		return -1;
	}

	@Override
	public String getFunctionId() {
		return "13002113";
	}

	@Override
	public String getName() {
		return "物品资源";
	}

	@Override
	public String[][] getResStock(String res_sub, String res_third) {
		OperDealEnv operDealEnv = CcmsUtil.getOperDealEnv();
		StockInfo stockInfo = new StockInfo(operDealEnv);
		stockInfo.res_type = getResType();
		stockInfo.res_type_sub = res_sub;
		stockInfo.res_type_third = res_third;
		int iStock = StockInfoMgnt.getStock(stockInfo, false);
		// The count comes back as a 1x1 table, so a stock of 5 yields {{"5"}}.
		return new String[][] {{iStock + ""}};
	}

	@Override
	public String getResType() {
		return ChannelResConst.GOODS_RES;
	}

	@Override
	public int getSaleLevel() {
		return 3;
	}

	@Override
	public String getServiceName() {
		return "GoodsSale";
	}

	@Override
	public boolean isNeedNumber() {
		return false;
	}

}
