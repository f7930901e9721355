/*
 * Reads and adjusts resource stock per organization and resource type. getStock returns a balance
 * from the local res_storage_book table or from a remote storage-check service, and turns every
 * failure into 0. stockChange records a stock movement in STORAGE_INFO. It inserts a row with a
 * sequence-generated id when no row matches, or adds the amount to the first matching row.
 */
package business.resmgr.om;

import base.config.PublicFunc;
import base.db.DBMap;
import base.db.DBSession;
import base.db.DBSql;
import base.service_agent.ServiceAgent;
import base.util.Body;
import base.util.Head;
import base.util.Result;

import business.jsf.pub.CcmsUtil;
import business.resmgr.pub.BossFuncDefine;
import business.resmgr.pub.CcmsException;
import business.resmgr.pub.ChannelOrgOper;
import business.resmgr.pub.Constant;
import business.resmgr.pub.TerminalCommon;
import business.sys.OperDealEnv;
import business.sys.OrganPropsByGetNextOrgan;

public class StockInfoMgnt {

	/**
	 * Doubles each single quote so the value can sit inside a quoted SQL literal, e.g. a'b becomes
	 * a''b; null stays null.
	 */
	private static String escapeSql(String value) {
		return value == null ? null : value.replaceAll("'", "''");
	}
	
	/*
	 * 服务级别获取库存信息
	 */
	public static int getStock(StockInfo stockInfo,boolean isBoss){
		try{
			if(stockInfo == null){
				throw new Exception("输入对象为空");
			}
			if(!TerminalCommon.checkNull(stockInfo.res_type)){
				throw new Exception("资源类型不能为空");
			}
			if(!TerminalCommon.checkNull(stockInfo.home_org)){
				throw new Exception("资源归属机构不能为空");
			}
			if(!isBoss){
				StringBuffer sbCondition=new StringBuffer(" where ");
				sbCondition.append(new StringBuffer().append(" ORG_ID='")
						.append(escapeSql(stockInfo.home_org)).append("'").toString());
				// Picks the most specific type that is filled in: third level over sub type over
				// base type, so type A, sub B, third C filters on RES_TYPE='C'.
				String res_detail=stockInfo.res_type;
				if(TerminalCommon.checkNull1(stockInfo.res_type_sub)){
					res_detail=stockInfo.res_type_sub;
				}
				if(TerminalCommon.checkNull1(stockInfo.res_type_third)){
					res_detail=stockInfo.res_type_third;
				}
				sbCondition.append(new StringBuffer().append(" and RES_TYPE='")
						.append(escapeSql(res_detail)).append("'").toString());
				String sSql=new StringBuffer().append("select storage_balance from res_storage_book ").append(sbCondition).toString();
				String[][] aaStock=new DBSql().executeSql(sSql).aaRecord;
				// An empty or missing result makes this indexing throw, and a non-numeric value
				// makes parseInt throw; the catch returns 0 for either.
				return Integer.parseInt(aaStock[0][0]);
			}
			else{
				OperDealEnv operDealEnv=CcmsUtil.getOperDealEnv();
				OrganPropsByGetNextOrgan orgInfo=ChannelOrgOper.getOrgInfo(operDealEnv,stockInfo.home_org);
				Head head=new Head();
				operDealEnv.setFunctionId(BossFuncDefine.FUNC_CHECK_STORAGE);
				Body body=new Body();
				head.setHead(operDealEnv);
				// A city-level org sends its home city id, a county-level org sends its home
				// county id, and any other level sends the org id itself.
				String orgTemp=stockInfo.home_org;
				if(orgInfo.getOrgLevelId().equals(Constant.ORG_LEVEL_CITY)){
					orgTemp=orgInfo.getHomeCityId();
				}
				else if(orgInfo.getOrgLevelId().equals(Constant.ORG_LEVEL_COUNTY)){
					orgTemp=orgInfo.getHomeCountyId();
				}
				// One parameter row is sent: home city, base resource type (sub and third types
				// are not sent), the chosen org, and its level.
				String[][] aaPara={{stockInfo.home_city,stockInfo.res_type,orgTemp,orgInfo.getOrgLevelId()}};
				body.setBody(aaPara);
				Result rsBoss=ServiceAgent.create().call(BossFuncDefine.BOSS_CHECK_STORAGE, head, body);
				// A non-zero result code becomes an exception, which the catch also turns into 0.
				if(rsBoss.result_code!=0){
					throw new Exception(rsBoss.result_detail);
				}
				if(rsBoss.aaRecord==null){
					return 0;
				}
				return Integer.parseInt(rsBoss.aaRecord[0][0]);
			}
		}
		catch(Exception e){
			return 0;
		}
	}

	/*
	 * 落地插入
	 */
	public static Result stockChange(StockInfo stockInfo,DBSession session){
		Result rsError = new Result();
		boolean bOwnSession = false;
		try{
			if(stockInfo == null){
				throw new CcmsException("输入对象为空");
			}
			if(!TerminalCommon.checkNull(stockInfo.res_type)){
				throw new CcmsException("资源类型不能为空");
			}
			if(!TerminalCommon.checkNull(stockInfo.home_org)){
				throw new CcmsException("资源归属机构不能为空");
			}
			// The method commits or clears only a session it opened itself; the caller must commit
			// a session it passes in.
			bOwnSession = session == null;
			if(session == null){
				session=DBSession.openSession();
			}
			StringBuffer sbCondition=new StringBuffer(" where ");
			sbCondition.append(new StringBuffer().append(" RES_TYPE='")
                .append(escapeSql(stockInfo.res_type)).append("'").toString());
			sbCondition.append(new StringBuffer().append(" and HOME_ORG='")
			     .append(escapeSql(stockInfo.home_org)).append("'").toString());
			// Sub and third types narrow the match only when present.
			if(TerminalCommon.checkNull(stockInfo.res_type_sub)){
				sbCondition.append(new StringBuffer().append(" and RES_TYPE_SUB='")
						.append(escapeSql(stockInfo.res_type_sub)).append("'").toString());
			}
			if(TerminalCommon.checkNull(stockInfo.res_type_third)){
				sbCondition.append(new StringBuffer().append(" and RES_TYPE_THIRD='")
						.append(escapeSql(stockInfo.res_type_third)).append("'").toString());
			}
	        Object[] oStock=DBMap.query(new StockInfo(), "STORAGE_INFO", sbCondition.toString());
	        if(oStock==null){
	        	String sStockSeq=null;
				// If reading the sequence fails, the sequence is created and read once more; a
				// second failure reaches the outer catch.
				try{
					sStockSeq= PublicFunc.getSequenceVal("SEQ_STORAGE_INFO", "business.resmgr.om");
				}
				catch(Exception e){
					PublicFunc.createSequence("SEQ_STORAGE_INFO", "1", "999999999999", "1",
							"1", "business.resmgr.om");
					sStockSeq = PublicFunc.getSequenceVal("SEQ_STORAGE_INFO", "business.resmgr.om");
				 }
				stockInfo.storage_info_id=sStockSeq;
	        	session.insert(stockInfo,"STORAGE_INFO");
	        }
	        else{
	        	StockInfo stock=(StockInfo)oStock[0];
				// Amounts accumulate: a stored 10 plus an incoming 5 writes 15.
				stock.storage += stockInfo.storage;
				session.update(stock, "STORAGE_INFO",new StringBuffer().append(" where STORAGE_INFO_ID='")
						.append(escapeSql(stock.storage_info_id)).append("'").toString());
	        }
	        if(bOwnSession){
	        	rsError = session.commitSession();
	        }
		}
		catch(CcmsException e){
			rsError.result_code = -1;
			rsError.result_desc=e.getMessage();
		}
		catch(Exception e){
			// Other failures discard pending changes, but only on a self-opened session.
			if(bOwnSession && session != null){
				session.clearSession();
			}
			rsError.result_code = -1;
			rsError.result_desc=e.getMessage();
		}
		return rsError;
	}
	
	

}
