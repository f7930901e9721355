/*
 * Keeps the monthly stock ledger in RES_STORAGE_BOOK in step with stock movements. The public
 * stockChange checks the operation type and organizations, then calls the private stockChange with
 * a negated count for the source and/or a positive count for the target, source first, on the same
 * session. Each private call finds the current month's row, or else the previous month's, archives
 * its old values into H_RES_STORAGE_BOOK and updates it; with no row in either month it inserts
 * one. Validation failures come back as a Result with result_code 99.
 */
package business.resmgr.om;

import base.db.DBMap;
import base.db.DBSession;
import base.util.Result;

import business.resmgr.pub.CcmsException;
import business.resmgr.pub.TerminalCommon;

import java.util.Calendar;
import java.util.Date;

public class StockBookMgnt {

	/**
	 * Doubles single quotes so orgID and resDetail can sit inside the quoted SQL literals built
	 * below; null stays null.
	 */
	private static String escapeSql(String value) {
		return value == null ? null : value.replaceAll("'", "''");
	}

	/**
	 * Returns the first row for the organization and resource type in the previous month, or null
	 * when the query yields nothing; the month is appended without quotes.
	 */
	private static StockBook getLastStockBook(String orgID, String resDetail) {
		DBMap dbMap = new DBMap();
		Object[] oStockBook = dbMap
				.query(
						new StockBook(),
						"RES_STORAGE_BOOK",
						new StringBuffer().append("where ORG_ID='").append(escapeSql(orgID))
								.append("' and RES_TYPE='").append(escapeSql(resDetail))
								.append("' and MONTH=").append(getStockMonth(-1)).toString());
		if(oStockBook !=null && oStockBook.length >0){
			return (StockBook)oStockBook[0];
		}
		else{
			return null;
		}
	}
	
	/**
	 * Builds the month key for now shifted by iInterval months by joining the first two parts of
	 * TerminalCommon.getTime; -1 gives last month, 0 this month.
	 */
	private static String getStockMonth(int iInterval)
	{
		Calendar cal=Calendar.getInstance();
		cal.add(Calendar.MONTH,iInterval);
		String[] aDate=TerminalCommon.getTime(cal);
		return new StringBuffer().append(aDate[0]).append(aDate[1]).toString();
	}

	private static StockBook getThisStockBook(String orgID, String resDetail) {
		DBMap dbMap = new DBMap();
		Object[] oStockBook = dbMap
				.query(
						new StockBook(),
						"RES_STORAGE_BOOK",
						new StringBuffer().append("where ORG_ID='").append(escapeSql(orgID))
								.append("' and RES_TYPE='").append(escapeSql(resDetail))
								.append("' and MONTH=").append(getStockMonth(0)).toString());
		if(oStockBook !=null && oStockBook.length >0){
			return (StockBook)oStockBook[0];
		}
		else{
			return null;
		}
	}
	
	/**
	 * Returns false only when TerminalCommon.checkNull accepts all three values; if it rejects any
	 * one, the organization counts as missing.
	 */
	private static boolean isOrgNull(String home_city, String home_county,String org_id)
	{
		if (TerminalCommon.checkNull(home_city) &&
				TerminalCommon.checkNull(home_county) &&
				TerminalCommon.checkNull(org_id))
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	/**
	 * Applies a signed change to one organization's book: positive counts add to total_import,
	 * negative ones to total_export, and both move storage_balance. Only CcmsException becomes
	 * result_code 99; other exceptions leave the method.
	 */
	private static Result stockChange(String home_city,String home_county, String orgID,
			String resDetail,
			String order_id,
			int changeCount, DBSession session) {
		Result rs = new Result();
		try {
			if (!TerminalCommon.checkNull(orgID)) {
				throw new CcmsException("机构不能为空！");
			}
			if (!TerminalCommon.checkNull(resDetail)) {
				throw new CcmsException("资源明细不能为空！");
			}
			if (changeCount == 0) {
				throw new CcmsException("库存变动量不能为零！");
			}
			if (!TerminalCommon.checkNull(order_id)) {
				throw new CcmsException("定单流水不能为空！");
			}
			if (session == null) {
				throw new CcmsException("数据库session不能为空！");
			}
			StockBook stockBook = null;
			// Looks up the current month first; falling back to last month means the carried row
			// is rewritten as this month's.
			stockBook = getThisStockBook(orgID, resDetail);
			boolean is_this_month=true;
			if(stockBook ==null){
				stockBook = getLastStockBook(orgID, resDetail);
				is_this_month = false;
			}
			int changeCountAbs = Math.abs(changeCount);
			//如果有相关数据，则只需要进行一次更新操作就可以了
			if (stockBook != null) {
			     //将老的数据插入到历史库存薄，并获取生成的change_seq，进行StockBook的更新
				HStockBook hStockBook=stockBook.copyToHStockBook();
				// The archive insert comes before any field change so the history keeps the
				// pre-change values, and its change_seq is read afterwards into last_change_seq.
				session.insert(hStockBook,"H_RES_STORAGE_BOOK");
				// Carried from last month: the totals restart from this change alone while
				// storage_balance continues, e.g. balance 10 and changeCount -3 give total_import
				// "0", total_export "3", balance "7".
				if(!is_this_month){
					stockBook.month = getStockMonth(0);
					if(changeCount>0)
					{
						stockBook.total_import = new StringBuffer().append(changeCountAbs)
							.append("").toString();
						stockBook.total_export = "0";
						stockBook.last_import_time = new Date();
					}
					else
					{
						stockBook.total_import ="0";
						stockBook.total_export = new StringBuffer().append(changeCountAbs)
							.append("").toString();
						stockBook.last_export_time = new Date();
					}
				}
				else{
					// Same month: the count adds to the running total, e.g. total_export "2" with
					// changeCount -3 becomes "5".
					if (changeCount > 0) {
						stockBook.last_import_time = new Date();
						stockBook.total_import = new StringBuffer().append(
								TerminalCommon.strToInt(stockBook.total_import)
										+ changeCountAbs).append("").toString();
					} 
					else {
						stockBook.last_export_time = new Date();
						stockBook.total_export = new StringBuffer().append(
								TerminalCommon.strToInt(stockBook.total_export)
										+ changeCountAbs).append("").toString();
					}
				}
				stockBook.last_update_time = new Date();
				stockBook.storage_balance = new StringBuffer().append(
						TerminalCommon.strToInt(stockBook.storage_balance)
								+ changeCount).append("").toString();
				stockBook.last_change_seq = new StringBuffer().append(hStockBook.change_seq).append("").toString();
				stockBook.order_id =order_id;
				// Updates by res_book_id, so a row found for last month is moved to this month,
				// not copied.
				session.update(stockBook,"RES_STORAGE_BOOK", new StringBuffer().append("where RES_BOOK_ID=").append(stockBook.res_book_id).toString());
			}
			else{
				// No row in either month: a new book with a fresh sequence id starts the balance
				// at changeCount, which may be negative, e.g. -4 gives balance "-4" and
				// total_export "4".
				stockBook=new StockBook(true);
				stockBook.month = getStockMonth(0);
				stockBook.org_id = orgID;
				stockBook.home_city=home_city;
				stockBook.home_county=home_county;
				stockBook.status="0";
				stockBook.res_type = resDetail;//资源类型
				if(changeCount>0)
				{
					stockBook.total_import = new StringBuffer().append(changeCountAbs)
						.append("").toString();
					stockBook.last_import_time = new Date();
				}
				else
				{
					stockBook.total_export = new StringBuffer().append(changeCountAbs)
						.append("").toString();
					stockBook.last_export_time = new Date();
				}
				stockBook.storage_balance =new StringBuffer().append(changeCount)
				.append("").toString();
				stockBook.last_update_time = new Date();
				stockBook.order_id=order_id;
				session.insert(stockBook,"RES_STORAGE_BOOK");
			}
		} catch (CcmsException e) {
			rs.result_code = 99;
			rs.result_desc = e.getMessage();
		}
		return rs;
	}

	/*
	//处理流程：
	//1. 根据 orgID和resDetail,
	//			a.判断此机构的此资源是否存在本月记录，如果存在，则更新；
	//			b.若不存在，则以上个月的记录为基数进行更新；若上个月也不存在，则新增本月的记录；
	//2. 操作类型为 1,2,3,6 时扣减源机构库存，为 1,2,3,5 时增加目的机构库存，先扣减后增加
	//3. 参数：
	//	操作类型 ： 1-退货  2-换货  3-调拨  5-重入库 6-出库
	//	资源明细
	//	库间变动资源量 ： 固定为正数
	*/
	public static Result stockChange(String home_city_ori,String home_county_ori,String orgID_ori,
			String home_city_tar,String home_county_tar,String orgID_tar,
			String resDetail,
			String order_id,
			String sOper_type,
			int changeCount, DBSession session) {
		Result rs = new Result();
		try{
			int oper_type=0;
			try{
				oper_type=Integer.parseInt(sOper_type);
			}
			catch(NumberFormatException ex){
				throw new CcmsException("不存在的操作类型");
			}
			// Only types 1, 2, 3, 5 and 6 pass; 1 to 3 need both organizations, 5 only the target
			// and 6 only the source.
			if(oper_type!=1
				&& oper_type!=2
				&& oper_type!=3
				&& oper_type!=5
				&& oper_type!=6)
			{
				throw new CcmsException("不存在的操作类型");
			}
			if((oper_type==1
				|| oper_type==2
				|| oper_type==3) && 
				(isOrgNull(home_city_ori,home_county_ori,orgID_ori)
				|| isOrgNull(home_city_tar,home_county_tar,orgID_tar)))
			{
				throw new CcmsException("源机构和目的机构都不能为空");
			}
			if(oper_type==5
				 && isOrgNull(home_city_tar,home_county_tar,orgID_tar)
				)
			{
				throw new CcmsException("目的机构不能为空");
			}
			if(oper_type==6
				&& isOrgNull(home_city_ori,home_county_ori,orgID_ori)
				)
			{
				throw new CcmsException("源机构不能为空");
			}
			
			if(oper_type==1 || oper_type==2 || oper_type==3 || oper_type==6)
			{
				// The source is reduced first; if that fails the target is never touched, but if
				// the target step fails the source change has already gone through the session.
				Result rsStock=stockChange(home_city_ori,home_county_ori,orgID_ori,resDetail,	order_id,-changeCount,session);
				if(rsStock.result_code!=0){
					throw new CcmsException(rsStock.result_desc);
				}
			}
			if(oper_type==1 || oper_type==2 || oper_type==3 || oper_type==5)
			{
				Result rsStock=stockChange(home_city_tar,home_county_tar,orgID_tar,resDetail,	order_id,changeCount,session);
				if(rsStock.result_code!=0){
					throw new CcmsException(rsStock.result_desc);
				}
			}
		}
		catch(CcmsException e){
			rs.result_code = 99;
			rs.result_desc = e.getMessage();
		}
		return rs;
	}

}
