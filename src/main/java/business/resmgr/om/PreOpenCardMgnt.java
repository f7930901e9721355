/*
 * PreOpenCardMgnt sends pre-opened card operations and queries to the BOSS service and converts
 * each reply into a new Result. Every call follows the same path: set a function id on the
 * caller's OperDealEnv, fill a Head from that environment and a Body from a string matrix, call
 * ServiceAgent, then map the reply. Because the function id is written into the passed-in
 * environment, that environment keeps the last id set after each call. Assign, batch-sale and
 * reclaim forward the caller's matrix and return one cell of the reply. The list and stock queries
 * build their matrix from a PreOpenCardQueryCond, and getStorageAmount reads the stock count out
 * of the stock query's first row.
 */
package business.resmgr.om;

import base.logger.SimpleLogger;
import base.service_agent.ServiceAgent;
import base.util.Body;
import base.util.DateTime;
import base.util.Head;
import base.util.Result;

import business.resmgr.pub.BossFuncDefine;
import business.resmgr.pub.Constant;
import business.resmgr.pub.ResSysParamTab;
import business.sys.OperDealEnv;

/**
 * 预开通卡类资源管理实现类
 */
public class PreOpenCardMgnt extends ChnlResMgnt {
	
	//日志对象
	protected static SimpleLogger mLogger = SimpleLogger.getLogger(PreOpenCardMgnt.class);
	
    /**
     * assignCardRes:批开通卡资源分配<br>
     * @param operDealEnv
     * @param params
     * @return
     */
    public Result assignCardRes(OperDealEnv operDealEnv, Object params) {
		// If params is not a String[][], the cast throws, and the catch block turns that into a -1
		// result.
		mLogger.debug("Begin assignCardRes......");
		Result result = new Result();
		try {
			String[][] aaParams = (String[][]) params;
			// At least one row is required, and only the first row is checked for nine or more
			// columns; any other rows are passed through unchecked.
			if ((aaParams == null)||(aaParams.length == 0)||(aaParams[0].length < 9)) {
				mLogger.error("调用参数错误，输入参数为空或不足9个!");
				result.result_code = -1;
				result.result_desc = "调用参数错误，输入参数为空或不足9个!";
				return result;
			}
			// The function id is set on the environment before the Head is filled from it;
			// reclaimCardRes calls the same BOSS service code and differs only in this id.
			operDealEnv.setFunctionId(BossFuncDefine.FUNC_BATCH_CARD_ASSIGN);
			
			Head head = new Head();
			head.setHead(operDealEnv);
			
			Body body = new Body();
			body.setBody(aaParams);
			
			Result tempRs = ServiceAgent.create().call(BossFuncDefine.BOSS_BATCH_CARD_OPERATION, head, body);
			
			result = new Result();
			// Any non-zero BOSS code becomes -1, so the original code is lost; only result_detail
			// reaches the message.
			if (tempRs.result_code != 0) {
				result.result_code = -1;
				result.result_desc = new StringBuffer().append("调用批开卡分配接口返回失败:").append(tempRs.result_detail).toString();
			} else {
				result.record_num = 1;
				result.aaRecord = new String[1][1];
				// On success the caller receives a 1x1 record holding element 2 of the reply's
				// aRecord; if aRecord is null or shorter than three, the exception path returns
				// -1.
				result.aaRecord[0][0] = tempRs.aRecord[2];
			}
			
			mLogger.debug("End assignCardRes......");
			return result;
		} catch( Exception ex ) {
			mLogger.error("调用assignCardRes分配批开卡信息异常!错误信息:", ex);
			result.result_code = -1;
			result.result_desc = "批开卡分配执行异常";
			return result;
		}
	}

	/**
	 * batchSaleCardRes:批开卡资源批销<br>
	 * @param operDealEnv
	 * @param params
	 * @return
	 */
    public Result batchSaleCardRes(OperDealEnv operDealEnv, Object params) {
		// Same validation and reply mapping as assignCardRes, but with the batch-sale function id
		// and the BOSS_BATCH_CARD_BATCHSALE service.
		mLogger.debug("Begin assignCardRes......");
		Result result = new Result();
		try {
			String[][] aaParams = (String[][]) params;
			if ((aaParams == null)||(aaParams.length == 0)||(aaParams[0].length < 9)) {
				mLogger.error("调用参数错误，输入参数为空或不足9个!");
				result.result_code = -1;
				result.result_desc = "调用参数错误，输入参数为空或不足9个!";
				return result;
			}
			
			operDealEnv.setFunctionId(BossFuncDefine.FUNC_PREOPEN_BATCHSALE);
			
			Head head = new Head();
			head.setHead(operDealEnv);
			
			Body body = new Body();
			body.setBody(aaParams);
			
			Result tempRs = ServiceAgent.create().call(BossFuncDefine.BOSS_BATCH_CARD_BATCHSALE, head, body);
			
			result = new Result();
			if (tempRs.result_code != 0) {
				result.result_code = -1;
				result.result_desc = new StringBuffer().append("调用批开卡批销接口返回失败:").append(tempRs.result_detail).toString();
			} else {
				result.record_num = 1;
				result.aaRecord = new String[1][1];
				result.aaRecord[0][0] = tempRs.aRecord[2];
			}
			
			mLogger.debug("End assignCardRes......");
			return result;
		} catch( Exception ex ) {
			mLogger.error("调用batchSaleCardRes批销批开卡信息异常!错误信息:", ex);
			result.result_code = -1;
			result.result_desc = "批开卡批销执行异常";
			return result;
		}
	}
    
    /**
     * 根据条件查询批开通卡列表
     * @param queryCond 查询条件
     * @param operDealEnv 
     * @return 查询结果
     */
	public Result getPreOpenCardList(PreOpenCardQueryCond queryCond, OperDealEnv operDealEnv) {
		
		// Created before the try so the catch block has a Result to fill.
		Result result = new Result();
		try {
			//[BOSS接口]***************************************************************************************
			
			operDealEnv.setFunctionId(BossFuncDefine.FUNC_CARDINFO_QUERY);
	        
	        Head head = new Head();
	        head.setHead(operDealEnv);
	        //查询的参数放到body体里面
	        Body body = new Body();
	        // One row of ten columns, filled in a fixed order: brand, product, city, county,
	        // status, start and end numbers, start and end creation dates, and organisation.
	        String[][] aaBody = new String[1][10];
	        //根据品牌和产品的编码找出对应的BOSS系统编码
	        //品牌
	        String sBossSubType = ResSysParamTab.getOutIdByParamCode(Constant.BIZ_TYPE, queryCond.getRes_sub_type(), "RES_TYPE");
	        //产品
            String sBossThirdType = ResSysParamTab.getOutIdByParamCode(Constant.BIZ_TYPE, queryCond.getRes_third_type(), "RES_TYPE");
            
            // The guard skips building the log strings when debug logging is off.
            if( mLogger.isDebugLevel()) {
                mLogger.debug(new StringBuffer().append("转换前后的品牌代码:").append(queryCond.getRes_sub_type()).append("==>").append(sBossSubType).toString());
                mLogger.debug(new StringBuffer().append("转换前后的产品代码:").append(queryCond.getRes_third_type()).append("==>").append(sBossThirdType).toString());
            }
            
            //BOSS业务参数
	        aaBody[0][0] = sBossSubType;
	        aaBody[0][1] = sBossThirdType;
	        aaBody[0][2] = queryCond.getHome_city();
	        aaBody[0][3] = queryCond.getHome_county();
	        aaBody[0][4] = queryCond.getRes_status();
	        aaBody[0][5] = queryCond.getBegin_msisdn();
	        aaBody[0][6] = queryCond.getEnd_msisdn();
	        // The creation times are formatted and then reduced to a date string before being
	        // sent.
	        aaBody[0][7] = DateTime.getDateString(DateTime.format(queryCond.getStart_create_time()));
	        aaBody[0][8] = DateTime.getDateString(DateTime.format(queryCond.getEnd_create_time()));
	        aaBody[0][9] = queryCond.getHome_org_id();
	        
	        body.setBody(aaBody);
	        
	        //调用接口(返回记录集)
	        Result rs = ServiceAgent.create().call(BossFuncDefine.BOSS_CARDINFO_QUERY, head, body);
	        
	        if( rs.result_code != 0 ){
	            
	            //失败
	            result = new Result();
	            // Unlike the stock query, the list query keeps BOSS's own non-zero code; the
	            // description uses result_desc while the log uses result_detail.
	            result.result_code = rs.result_code;
	            result.result_desc = new StringBuffer().append("调用BOSS接口返回失败[").append(rs.result_code).
	                        append("],").append(rs.result_desc).
	                        toString();
				mLogger.error(new StringBuffer().append("调用BOSS接口返回失败[").append(rs.result_code).
			                    append("],").append(rs.result_detail).
				                toString());
				return result;
	        }
	        
	        //调用成功
            result = new Result();
            // Copies the success code, which is 0 at this point.
            result.result_code = rs.result_code;
            //获取记录集
            if (rs.aChildResult != null 
            	&& rs.aChildResult[0] != null 
            	&& rs.aChildResult[0].aaRecord != null 
            	&& rs.aChildResult[0].aaRecord.length > 0) {
            	
            	// Only the first child result is read. An empty reply still returns code 0, with
            	// just a description, whereas getPreOpenStorkList reports -1 in that case.
            	result.record_num = rs.aChildResult[0].aaRecord.length;
	            result.aaRecord   = rs.aChildResult[0].aaRecord;
            } else {
            	result.result_desc = "没有符合查询条件的记录!";
            }
	        
            return result;
            
		} catch( Exception ex ) {
			mLogger.error("getChannelResList() fail", ex);
			result.result_code = -1;
			result.result_desc = "查询批开通卡列表信息异常";
			return result;
		}
		
	}
	
	/**
	 * getPreOpenStorkList:查询BOSS批开卡资源库存信息<br>
	 * @param queryCond
	 * @param operDealEnv
	 * @return
	 */
	public static Result getPreOpenStorkList(PreOpenCardQueryCond queryCond, OperDealEnv operDealEnv) {
		
		// This method is static, so getStorageAmount calls it without an instance.
		Result result = new Result();
		try {
			//[BOSS接口]***************************************************************************************
			
			operDealEnv.setFunctionId(BossFuncDefine.FUNC_CARDTOTAL_QUERY);
	        
	        Head head = new Head();
	        head.setHead(operDealEnv);
	        //查询的参数放到body体里面
	        Body body = new Body();
	        // Five columns: brand, product, city, status and organisation.
	        String[][] aaBody = new String[1][5];
	        //根据品牌和产品的编码找出对应的BOSS系统编码
	        //品牌
	        String sBossSubType = ResSysParamTab.getOutIdByParamCode(Constant.BIZ_TYPE, queryCond.getRes_sub_type(), "RES_TYPE");
	        //产品
            String sBossThirdType = ResSysParamTab.getOutIdByParamCode(Constant.BIZ_TYPE, queryCond.getRes_third_type(), "RES_TYPE");
            
            if( mLogger.isDebugLevel()) {
                mLogger.debug(new StringBuffer().append("getPreOpenStorkList转换前后的品牌代码:").append(queryCond.getRes_sub_type()).append("==>").append(sBossSubType).toString());
                mLogger.debug(new StringBuffer().append("getPreOpenStorkList转换前后的产品代码:").append(queryCond.getRes_third_type()).append("==>").append(sBossThirdType).toString());
            }
            
            //BOSS业务参数
	        aaBody[0][0] = sBossSubType;
	        aaBody[0][1] = sBossThirdType;
	        aaBody[0][2] = queryCond.getHome_city();
	        aaBody[0][3] = queryCond.getRes_status();
	        aaBody[0][4] = queryCond.getHome_org_id();
	        
	        body.setBody(aaBody);
	        
	        //调用接口(返回记录集)
	        Result rs = ServiceAgent.create().call(BossFuncDefine.BOSS_CARDTOTAL_QUERY, head, body);
	        
	        if( rs.result_code != 0 ){
	            
	            //失败
	            result = new Result();
	            // Failures here are reported as -1 rather than BOSS's own code.
	            result.result_code = -1;
	            result.result_desc = new StringBuffer().append("调用BOSS接口返回失败[").append(rs.result_code).
	                        append("],").append(rs.result_desc).
	                        toString();
				mLogger.error(new StringBuffer().append("调用BOSS接口返回失败[").append(rs.result_code).
			                    append("],").append(rs.result_detail).
				                toString());
				return result;
	        }
	        
	        //调用成功
            result = new Result();
            //获取记录集
            if (rs.aChildResult != null 
            	&& rs.aChildResult[0] != null 
            	&& rs.aChildResult[0].aaRecord != null 
            	&& rs.aChildResult[0].aaRecord.length > 0) {
            	
            	result.record_num = rs.aChildResult[0].aaRecord.length;
	            result.aaRecord   = rs.aChildResult[0].aaRecord;
            } else {
            	// No rows is treated as failure (-1); getStorageAmount relies on this to fall back
            	// to "0".
            	result.result_code = -1;
            	result.result_desc = "没有符合查询条件的记录!";
            }
	        
            return result;
            
		} catch( Exception ex ) {
			mLogger.error("getPreOpenStorkList() fail", ex);
			result.result_code = -1;
			result.result_desc = "查询批开通卡库存信息异常";
			// Both the description and the detail are set, so callers reading either field get a
			// message.
			result.result_detail = "查询批开通卡库存信息异常";
			return result;
		}
		
	}

	/**
	 * getStorageAmount:查询批开卡资源库存数量<br>
	 * @param env
	 * @param resType
	 * @param resSubType
	 * @param resThirdType
	 * @param orgId
	 * @return
	 */
	 public Result getStorageAmount(OperDealEnv env, String resType, String resSubType, String resThirdType, String orgId){
		mLogger.debug("PreOpenCardMgnt.getStorageAmount....");
		Result rs = new Result();
		
		//如果subtype或third type为-1的话，就意味着查询时不加那个条件
		if (resSubType != null && resSubType.equals(Constant.SEARCH_COND_ALL)) {
		    resSubType = null;
		}
		if (resThirdType != null && resThirdType.equals(Constant.SEARCH_COND_ALL)) {
		    resThirdType = null;
		}
		
		//将资源类型、品牌、产品组成查询条件
		PreOpenCardQueryCond queryCond = new PreOpenCardQueryCond();
		queryCond.setRes_sub_type(resSubType);
		queryCond.setRes_third_type(resThirdType);
		queryCond.setHome_city(env.getHomeCityId());
		//组织层次条件
		queryCond.setHome_org_id(orgId);
		//在售状态
		queryCond.setRes_status("0");	
			       		    
		//调用查询方法
		Result tempRs = getPreOpenStorkList(queryCond, env);
		// Always returns a 1x1 record whose result_code is left at its initial value. For example,
		// an empty stock reply makes getPreOpenStorkList return -1, so the cell becomes "0".
		rs.aaRecord = new String[1][1];
		if (tempRs.result_code == 0 && tempRs.aaRecord != null){
		        // Reads column 6 of the first stock row as the amount, so reply rows are expected
		        // to have at least seven columns; this method has no catch around the read.
		        rs.aaRecord[0][0] = tempRs.aaRecord[0][6];
		}else{
				rs.aaRecord[0][0] = "0";
		}
		return rs;
     }
     
	public Result getStorageAmount(OperDealEnv operDealEnv, String resSubType, String orgId) 
	{
		return null;
	}

	public Result receiveResource(OperDealEnv operDealEnv, String orderId, String batchId) {
		// Returns an empty Result without calling any service; per the log, these pre-opened card
		// resources have no stock-in step.
		Result rs = new Result();
		mLogger.debug("预配卡资源无需进行入库操作。");
		return rs;
	}

	public Result reclaimCardRes(OperDealEnv operDealEnv, Object params) {
		mLogger.debug("Begin reclaimCardRes......");
		Result result = new Result();
		// Same checks and reply mapping as assignCardRes, sent to the same
		// BOSS_BATCH_CARD_OPERATION service under the reclaim function id.
		try {
			String[][] aaParams = (String[][]) params;
			if ((aaParams == null)||(aaParams.length == 0)||(aaParams[0].length < 9)) {
				mLogger.error("调用参数错误，输入参数为空或不足9个!");
				result.result_code = -1;
				result.result_desc = "调用参数错误，输入参数为空或不足9个!";
				return result;
			}
			operDealEnv.setFunctionId(BossFuncDefine.FUNC_BATCH_CARD_RECLAIM);
			
			Head head = new Head();
			head.setHead(operDealEnv);
			
			Body body = new Body();
			body.setBody(aaParams);
			
			Result tempRs = ServiceAgent.create().call(BossFuncDefine.BOSS_BATCH_CARD_OPERATION, head, body);
			
			result = new Result();
			if (tempRs.result_code != 0) {
				result.result_code = -1;
				result.result_desc = new StringBuffer().append("调用批开卡回收接口返回失败:").append(tempRs.result_detail).toString();
			} else {
				result.record_num = 1;
				result.aaRecord = new String[1][1];
				// As with assignment, the reply's aRecord[2] is returned as the single result
				// cell.
				result.aaRecord[0][0] = tempRs.aRecord[2];
			}
			
			mLogger.debug("End reclaimCardRes......");
			return result;
		} catch( Exception ex ) {
			mLogger.error("调用reclaimCardRes回收批开卡信息异常!错误信息:", ex);
			result.result_code = -1;
			result.result_desc = "批开卡回收执行异常";
			return result;
		}	
	}
}
