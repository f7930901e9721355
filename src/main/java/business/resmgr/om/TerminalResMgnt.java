/*
 * Queries and updates handset terminal records in terminal_res. getStorageAmount counts terminals
 * of a style in an organization whose status is in the list from getStsList. getTerminalRes looks
 * up one terminal by IMEI. receiveResource expands each number range of a batch into IMEIs and
 * sets all of them to the status configured for Constant.INUSE in one update.
 */
package business.resmgr.om;

import base.db.DBMap;
import base.db.DBSql;
import base.logger.SimpleLogger;
import base.util.Result;

import business.resmgr.pub.Constant;
import business.resmgr.pub.TerminalCommon;
import business.sys.OperDealEnv;

public class TerminalResMgnt extends ChnlResMgnt{
	
	
	private static SimpleLogger mLogger = SimpleLogger.getLogger(TerminalResMgnt.class);
	
	public TerminalResMgnt() {
		super();
	}
	private static String escapeSql(String value) {
		return value == null ? null : value.replaceAll("'", "''");
	}
	private String getNormalSts(){
		return TerminalCommon.getConfigCode(TerminalCommon.MOBILE_STATUS,"1",Constant.INUSE,"1");
	}
	
	public Result getStorageAmount(OperDealEnv operDealEnv,String resSubType,String orgId)
	{
		String sSql=null;
		sSql=new StringBuffer().append(
				"select count(1) from terminal_res where style_id='")
				.append(escapeSql(resSubType)).append("' and home_org_id='").append(escapeSql(orgId))
				.append("' and res_status in(").append(getStsList()).append(")").toString();
		return new DBSql().executeSql(sSql);
	}
	/**
	 * Joins the assignable statuses with commas, unquoted, so {1,2} gives 1,2 and a null array
	 * gives an empty string.
	 */
	private String getStsList()
	{
		String[] aSts=TerminalCommon.getCanAssignSts();
		StringBuffer sbTemp=new StringBuffer("");
		if(aSts!=null)
		{
			for(int i=0;i<aSts.length;i++)
			{
				if(i!=0 && aSts.length>1)
				{
					sbTemp.append(",");
				}
				sbTemp.append(aSts[i]);
			}
		}
		return sbTemp.toString();
	}
	public static TerminalRes getTerminalRes(String sImei){
		Object[] oTerminalRes =DBMap.query(
						new TerminalRes(),
						"terminal_res",
						new StringBuffer().append("where imei='")
								.append(escapeSql(sImei)).append("'").toString());
		// Returns the first match, or null when no row has that IMEI.
		if(oTerminalRes !=null && oTerminalRes.length >0){
			return (TerminalRes)oTerminalRes[0];
		}
		else{
			return null;
		}
	}
	
	/**
	 * 终端接收定单
	 * @param operDealEnv
	 * @param orderId
	 * @param batchId
	 * @return
	 */
	public Result receiveResource(OperDealEnv operDealEnv,String orderId,String batchId)
	{
		String sSql=new StringBuffer().append("select RES_START_NO,RES_AMOUNT,RES_END_NO from RES_CHANGE_SEQ where BATCH_ID='")
		    .append(escapeSql(batchId)).append("'").toString();
		mLogger.debug(new StringBuffer().append("终端接收定单，查询语句：").append(sSql).toString());
		String[][] aaTemp=new DBSql().executeSql(sSql).aaRecord;
		StringBuffer sbError=new StringBuffer("");
		StringBuffer sbList=new StringBuffer("");
		if(aaTemp!=null){
			for(int i=0;i<aaTemp.length;i++){
				// A range that cannot be expanded aborts the whole call with the error text
				// collected in sbError, before any update runs.
				String[] aImei=TerminalCommon.getTerminalImei(aaTemp[i][0],aaTemp[i][2],sbError);
				if(aImei!=null){
					for(int j=0;j<aImei.length;j++){
						sbList.append("'");
						sbList.append(escapeSql(aImei[j]));
						sbList.append("'");
						sbList.append(",");
					}
				}
				else{
					Result rsError=new Result();
					rsError.result_code=-1;
					rsError.result_desc=sbError.toString();
					return rsError;
				}
			}
		}
		// Each IMEI was written with a trailing comma, and the appended 1 closes the list so it is
		// never empty. For example, IMEIs x and y give 'x','y',1, and a batch with no ranges gives
		// in(1).
		sbList.append('1');
		sSql=new StringBuffer().append("update TERMINAL_RES set RES_STATUS='").append(getNormalSts())
		.append("' where imei in(").append(sbList.toString()).append(")").toString();
		mLogger.debug(new StringBuffer().append("终端接收定单，更新手机终端状态语句：").append(sSql).toString());
		return new DBSql().executeSql(sSql);
	}

	

}
