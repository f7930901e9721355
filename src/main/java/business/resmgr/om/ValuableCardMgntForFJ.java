/*
 * Turns valuable-card resource operations into calls to named remote services through
 * ServiceAgent. The operations are issuing, reclaiming, signing, review management, city
 * sign-and-issue and several queries. Each public method casts its Object arguments to String
 * arrays and checks them, then builds a Body from the one-dimensional parameters. Card or sequence
 * rows ride along as an attached Body, and a Head is filled from the OperDealEnv. After the call
 * the returned Result is normalized to a shared convention: 0 is success, -1 is a local check
 * failure or a caught exception, and -2 is an empty row set or a split number range. The only
 * state is the set of flag strings that mark and getSeqList accept, and these double as service
 * names.
 */
package business.resmgr.om;

import base.logger.SimpleLogger;
import base.service_agent.ServiceAgent;
import base.util.Body;
import base.util.Head;
import base.util.Result;

import business.resmgr.pub.Constant;
import business.sys.OperDealEnv;

public class ValuableCardMgntForFJ extends ValuableCardMgnt
{
	/**
	 * Result code from a service call meaning the real code and message are in aRecord[0] and
	 * aRecord[1]; every method that sees it swaps them into result_code and result_desc. A
	 * non-numeric or missing aRecord entry makes parseInt or the array access throw, which lands
	 * in the method's catch and turns into a generic -1.
	 */
	private int BOSS_ERROR_CODE = 104005;

	//业务标志变量
	public String CITY_MARK_RECLAIM ;
    /**
     * These public, non-final flag fields are set in the constructor, apart from UPLOAD_MARK,
     * which is set where it is declared. mark accepts only UPLOAD_MARK, DIST_CHECK,
     * CITY_MARK_RECLAIM and COUNTY_MARK_DIST. getSeqList accepts only the five GET_ flags. Because
     * the accepted value is also used as the service name, reassigning one of these fields changes
     * both what is accepted and which service is called.
     */
    public String COUNTY_MARK_DIST ;
    public String DIST_CHECK ;
    public String GET_DISTCHECK_SEQ ;
    public String GET_NOTCHECK_SEQ ;
    public String GET_RCVNOTMARK_SEQ ;
    public String GET_RECLAIMNOTMARK_SEQ ;
    public String GET_UPLOADMARK_SEQ ;
    public String UPLOAD_MARK="uploadmark";
    
    private static SimpleLogger mLogger = SimpleLogger.getLogger(ValuableCardMgntForFJ.class);

	/**
	 * Gives each instance its own copy of the flag values; each string is also the service name
	 * that mark or getSeqList will call for it.
	 */
	public ValuableCardMgntForFJ()
    {
		this.DIST_CHECK = "distcheck";
        this.CITY_MARK_RECLAIM = "citymarkreclaim";
        this.COUNTY_MARK_DIST = "countymarkdist";
        this.GET_UPLOADMARK_SEQ="get_uploadmark_seq";
        this.GET_DISTCHECK_SEQ="get_distcheck_seq";
        this.GET_NOTCHECK_SEQ="get_notcheck_seq";
        this.GET_RECLAIMNOTMARK_SEQ="get_reclaimnotmark_seq";
        this.GET_RCVNOTMARK_SEQ="get_rcvnotmark_seq";
    }

	/**
	 * 有价卡发行操作
	 * @param env
	 * @param params
	 * 		有价卡发行相关基本参数:
	 *           [[发行类型], (GGK_DIST_CITY/GGK_DIST_SHOP/GGK_DIST_SELLER/GGK_DIST_OPER)
	 *            [起始号码(补位后的) 8 位],
	 *            [终止号码(补位后的) 8 位],
	 *            [发行单位], 
	 *            [接收单位], 
	 *            [发行日期], 
	 *            [发行环节], 
	 *            [操作员], 
	 *            [摆货类型(针对发行地市),对于发行网点,传空值],
	 *            [摆货渠道(针对发行地市),对于发行网点,传空值]]
	 * @param distInfo 
	 * 		有价卡发行数据:
	 * 			 [[卡编码] [卡面值] [卡号段编码] [存储介质标志] [消耗状态]]
	 * @return
	 */
	public Result assign(OperDealEnv env, Object params, Object distInfo)
    {
        Result rs = null;

        try
        {
            rs = new Result();

            // A params or distInfo of another runtime type throws ClassCastException here; the
            // catch block turns it into result_code -1.
            String[] aParam = (String[]) params;
            String[][] aaDistInfo = (String[][]) distInfo;

            //判断传入数据是否完整
            if( aParam == null || aaDistInfo == null )
            {
            	mLogger.error("参数数组或卡发行信息为空");
                rs.result_code = -1;
                rs.result_desc = "参数数组或卡发行信息为空";
                return rs;
            }

            //判断发行类型是否为空,是城市发行,还是城市到网点发行,还是到营销人员,还是到网点销售员
            if( aParam[0] == null || aParam[0].trim().equals("") )
            {
            	mLogger.warn("发行类型不能为空");
                rs.result_code = -1;
                rs.result_desc = "发行类型不能为空";
                return rs;
            }

            // The issue type in aParam[0] picks both the service name and how many parameter
            // entries go into the body. An unrecognized type returns before any call.
            String sServiceName = "";
            Body body = new Body();

            // City issue sends aParam[1] through aParam[7] plus an empty trailing operation flag,
            // 8 fields in all. aParam needs at least 8 entries, or the index error ends in the
            // catch as -1.
            if(Constant.GGK_DIST_CITY.equals(aParam[0]))
            {
                sServiceName = "citydist";
                String[] aData =
                {   aParam[1],
                    aParam[2],
                    aParam[3],
                    aParam[4],
                    aParam[5],
                    aParam[6],
                    aParam[7],
                    ""
                };//最后一个字段为操作标志
                body.setBody(aData);
            }
            else if(Constant.GGK_DIST_SHOP.equals(aParam[0]))
            {
                // Shop issue sends aParam[1] through aParam[8] plus the empty flag, 9 fields, so
                // aParam needs at least 9 entries.
                sServiceName = "disttoshop";
                String[] aData =
                {   aParam[1],
                    aParam[2],
                    aParam[3],
                    aParam[4],
                    aParam[5],
                    aParam[6],
                    aParam[7],
                    aParam[8],
                    ""//最后一个字段为操作标志
                };
                body.setBody(aData);
            }
            else if(Constant.GGK_DIST_SELLER.equals(aParam[0]))
            {
                // Seller issue needs 10 entries and sends aParam[9] before aParam[8]. For example,
                // with aParam[8]="A" and aParam[9]="B", the body ends ...,"B","A","". Callers must
                // keep this placement in mind when filling the array.
                sServiceName = "disttoseller";
               String[] aData =
                {   aParam[1],
                    aParam[2],
                    aParam[3],
                    aParam[4],
                    aParam[5],
                    aParam[6],
                    aParam[7],
                    aParam[9],
                    aParam[8],
                    ""//最后一个字段为操作标志
                };
                body.setBody(aData);
            }
            else if(Constant.GGK_DIST_OPER.equals(aParam[0]))
            {
                // Operator issue sends only aParam[1] through aParam[6] plus the flag; anything
                // from aParam[7] on is not sent.
                sServiceName = "disttooper";
                String[] aData =
                {   aParam[1],
                    aParam[2],
                    aParam[3],
                    aParam[4],
                    aParam[5],
                    aParam[6],
                    ""   //最后一个字段为操作标志
                };
                body.setBody(aData);
            }
            else
            {
            	mLogger.warn("未知发行类型");
                rs.result_code = -1;
                rs.result_desc = "未知发行类型";
                return rs;
            }

            // The card rows travel unchanged as a nested Body attached to the main body. Their row
            // format is whatever the caller built.
            Body attachBody = new Body();
            attachBody.setBody(aaDistInfo);
            body.setAttachBody(attachBody);//将附属的卡信息加入消息体

            Head head = new Head();
            head.setHead(env);

            // A fresh ServiceAgent is obtained for every call; nothing from a previous call is
            // reused.
            rs = ServiceAgent.create().call(sServiceName, head, body);
            // On success the Result is handed back untouched, including any child results, with no
            // row lifting as the query methods do.
            if(rs.result_code == 0)//成功
            {
                return rs;
            }
            else if(rs.result_code == BOSS_ERROR_CODE)//boss接口调用失败
            {
                // Only this code is remapped. Any other non-zero code keeps its own result_code
                // and result_desc and falls through to the split check below.
                rs.result_code = Integer.parseInt(rs.aRecord[0]);
                rs.result_desc = rs.aRecord[1];
            }
            //判断是否出现拆分重切的情况
            if(rs.aChildResult != null && rs.aChildResult[0] != null && rs.aChildResult[0].aaRecord != null && rs.aChildResult[0].aaRecord.length > 0)
            {
            	// Reaching here means the call failed. If the first child result still carries
            	// rows, the number range was split on the remote side, and those rows are the new
            	// ranges to issue instead. The caller gets a new Result with code -2 and the rows
            	// in aaRecord. The remote code and message move into result_detail. Example: a
            	// failure with code 3001 and two child rows yields record_num 2, result_code -2,
            	// and a detail holding [3001] and the remote message.
            	mLogger.warn(new StringBuffer().append("该号段已被拆分,[").append(rs.result_code).append("]").append(rs.result_desc).toString());
                Result tempRs = new Result();
                tempRs.record_num = rs.aChildResult[0].aaRecord.length;
                tempRs.aaRecord = rs.aChildResult[0].aaRecord;
                tempRs.result_code = -2;
                tempRs.result_desc = "该号段已被拆分，请重新选择拆分后的号段进行发行操作";
                tempRs.result_detail = new StringBuffer().append("BOSS接口返回:[").append(rs.result_code).append("]").append(rs.result_desc).toString();

                return tempRs;
            }

            // Failure with no split rows; the code may already have been remapped from aRecord
            // above.
            return rs;
        }
        catch(Exception ex)
        {
        	// Any runtime failure is logged and replaced by a fresh -1 Result, including bad
        	// casts, short arrays and a non-numeric remapped code. Any partial Result from the
        	// call is dropped.
        	mLogger.error("ValuableCardMgntForFJ.assign catch Exception.", ex);
            rs = new Result();
            rs.result_code = -1;
            rs.result_desc = "有价卡资源下发异常";
            return rs;
        }
    }

	/**
	 * 资源信息查询(供批次管理使用)
	 * 	起始号码(左对齐,补0)8位,终止号码(左对齐,补0)8位
	 * @param env
	 * 		有价卡资源批次查询相关基本参数:
	 *           [[起始号码], [终止号码]]
	 * @return
	 * 		有价卡资源批次查询结果数据:
	 * 			[[资源编号][建账组织][组织名称][记录状态]]
	 */
	public Result getBatchInfo(OperDealEnv env, Object params)
    {
        Result rs = null;

        try
        {
            rs = new Result();

            String sServiceName = "searchbatch";

            String[] aParam = (String[])params;
            // Only the first two entries are checked for null. A shorter array throws into the
            // catch, and empty strings pass the check.
            if(aParam == null || aParam[0] == null || aParam[1] == null)
            {
            	mLogger.warn("起止批次号为空");
                rs.result_code = -1;
                rs.result_desc = "起止批次号不能为空";
                return rs;
            }

            Body body = new Body();
            // The whole parameter array is sent as is, so any extra entries past the two range
            // bounds are forwarded too.
            body.setBody(aParam);

            Head head = new Head();
            head.setHead(env);

            rs = ServiceAgent.create().call(sServiceName, head, body);
            // A failure keeps the service's code unless it is the remap code. In that case the
            // real code and message come from aRecord.
            if(rs.result_code != 0)
            {
                if(rs.result_code == BOSS_ERROR_CODE)
                {
                    rs.result_code = Integer.parseInt(rs.aRecord[0]);
                    rs.result_desc = rs.aRecord[1];
                }
            }//子消息体中是否有数据
            else if(rs.aChildResult == null || rs.aChildResult[0] == null || rs.aChildResult[0].aaRecord == null || rs.aChildResult[0].aaRecord.length <=0)
            {
                // A successful call that returns no rows in its first child result is reported as
                // -2, so callers can tell "nothing found" from a transport or validation failure.
                rs.result_code = -2;
                rs.result_desc = "批次资料数组[batch_info]为空";
            }
            else
            {
                // Rows are lifted from the first child result to the top level. aChildResult is
                // then cleared, so callers read aaRecord and record_num only. Any further child
                // results are discarded as well.
                rs.aaRecord = rs.aChildResult[0].aaRecord;
                rs.record_num = rs.aChildResult[0].aaRecord.length;
                rs.aChildResult = null;
            }

            return rs;
        }
        catch(Exception ex)
        {
        	mLogger.error("ValuableCardMgntForFJ.getBatchInfo catch Exception.", ex);
            rs = new Result();
            rs.result_code = -1;
            rs.result_desc = "有价卡批次查询异常";
            return rs;
        }
    }

	/**
	 * 卡资料查询
	 * @param env
	 * 		有价卡资料查询相关基本参数:[卡号]
	 * @return
	 *		有价卡查询结果数据:
	 *			[[有价卡编码][卡号危险期][卡号截至期][订单号码][批销日期][面值]]
	 */
	public Result getCardInfo(OperDealEnv env, Object params)
    {
        Result rs = null;

        try
        {
            rs = new Result();

            // Same request and response handling as the batch query, for a single card number in
            // aParam[0].
            String sServiceName = "searchcard";

            String[] aParam = (String[])params;
            // Only aParam[0] is required; the entire array is still sent.
            if(aParam == null || aParam[0] == null)
            {
            	mLogger.warn("卡号为空");
                rs.result_code = -1;
                rs.result_desc = "卡号不能为空";
                return rs;
            }

            Body body = new Body();
            body.setBody(aParam);

            Head head = new Head();
            head.setHead(env);

            rs = ServiceAgent.create().call(sServiceName, head, body);
            if(rs.result_code != 0)
            {
                if(rs.result_code == BOSS_ERROR_CODE)
                {
                    rs.result_code = Integer.parseInt(rs.aRecord[0]);
                    rs.result_desc = rs.aRecord[1];
                }
            }//子消息体中是否有数据
            else if(rs.aChildResult == null || rs.aChildResult[0] == null || rs.aChildResult[0].aaRecord == null || rs.aChildResult[0].aaRecord.length <=0)
            {
                // Success with no card rows becomes -2 rather than an empty success.
                rs.result_code = -2;
                rs.result_desc = "卡资料数组[card_info]为空";
            }
            else
            {
                // For example, three returned card rows give record_num 3 and aaRecord holding
                // those three rows.
                rs.aaRecord = rs.aChildResult[0].aaRecord;
                rs.record_num = rs.aChildResult[0].aaRecord.length;
                rs.aChildResult = null;
            }

            return rs;
        }
        catch(Exception ex)
        {
        	mLogger.error("ValuableCardMgntForFJ.getCardInfo catch Exception.", ex);
            rs = new Result();
            rs.result_code = -1;
            rs.result_desc = "有价卡资料查询异常";
            return rs;
        }
    }

	/**
	 * 有价卡号段发行明细查询
	 * @param env
	 * 			有价卡发行明细查询相关基本参数:
	 * 					[[起始卡号], [终止卡号]]
	 * @return
	 * 			有价卡发行明细查询结果数据: 
	 * 				[[发行单位][接收单位][发行环节][操作员][发行类型][发行日期][起始号码(没有补位的)][终止号码(没有补位的)]注销标志]
	 */
    public Result getDistDetail( OperDealEnv env, Object params )
    {	
    	Result rs = null;
        
        try
        {
        	rs = new Result();

        	// The start and end card numbers are sent as the whole array, but only the start
        	// number in aParam[0] is checked here.
        	String sServiceName = "searchdistdetail";//发行明细查询
            String[] aParam = (String[])params;
            
            if( aParam == null || aParam[0] == null )
            {
            	mLogger.warn("开始卡号为空");
                rs.result_code = -1;
                rs.result_desc = "开始卡号不能为空";
                return rs;
            }
            
            Body body = new Body();
            body.setBody( aParam );
            
            Head head = new Head();
            head.setHead( env );
            
            rs = ServiceAgent.create().call( sServiceName, head, body );
            if( rs.result_code != 0 )
            {
                if(  rs.result_code == BOSS_ERROR_CODE )
                {
                	rs.result_code = Integer.parseInt(rs.aRecord[0]);
                	rs.result_desc = rs.aRecord[1];
                }  
            }// 判断子消息体是否为空
    		else if(rs.aChildResult == null || rs.aChildResult[0] == null || rs.aChildResult[0].aaRecord == null || rs.aChildResult[0].aaRecord.length <=0){
    			// An empty first child result on a successful call becomes -2 with a message that
    			// no detail was returned.
    			rs.result_code = -2;
                rs.result_desc = "无发行明细信息返回";
    		}
    		else{
    			// As in the other queries, the child rows replace the top-level records and the
    			// child list is dropped.
    			rs.aaRecord = rs.aChildResult[0].aaRecord;
    			rs.record_num = rs.aChildResult[0].aaRecord.length;
    			rs.aChildResult = null;
    		}
            
        	return rs;
        }
        catch( Exception ex )
        {
        	mLogger.error("ValuableCardMgntForFJ.getDistDetail catch Exception.", ex);
            rs = new Result();
            rs.result_code = -1;
            rs.result_desc = "有价卡号段发行明细查询异常";
            return rs;
        }
    }
    
    /**
	 * 发行流水查询
	 *@param   env
	 *@param   params   传入查询条件 [机构号][开始时间][结束时间]
	 *@return rs
	 */
    public Result getDistInfo( OperDealEnv env, Object params )
    {
    	Result rs = null;
        
        try
        {
        	rs = new Result();

        	// The issue flow query requires the organization code and both time bounds, checked as
        	// two separate steps.
        	String sServiceName = "searchdistribute";//发行流水查询

            String[] aParam = (String[])params;
            // The organization code is checked first, so a missing code is reported before missing
            // times. The times are only checked for null, not for order or format.
            if( aParam == null || aParam[0] == null )
            {
            	mLogger.warn("机构号为空");
                rs.result_code = -1;
                rs.result_desc = "机构号不能为空";
                return rs;
            }
            // aParam must hold at least three entries by this point; a shorter array ends in the
            // catch as -1.
            if(aParam[1] == null || aParam[2] == null ){
            	mLogger.warn("开始时间或结束时间为空");
                rs.result_code = -1;
                rs.result_desc = "开始时间、结束时间不能为空";
                return rs;
            }
            
            Body body = new Body();
            body.setBody( aParam );
            
            Head head = new Head();
            head.setHead( env );
            
            rs = ServiceAgent.create().call( sServiceName, head, body );
            if( rs.result_code != 0 )
            {
                if(  rs.result_code == BOSS_ERROR_CODE )
                {
                	rs.result_code = Integer.parseInt(rs.aRecord[0]);
                	rs.result_desc = rs.aRecord[1];
                }  
            }
    		else if(rs.aChildResult == null || rs.aChildResult[0] == null || rs.aChildResult[0].aaRecord == null || rs.aChildResult[0].aaRecord.length <=0){
    			// Success with no rows becomes -2.
    			rs.result_code = -2;
                rs.result_desc = "无发行明细信息返回";
    		}
    		else{
    			// Rows are lifted to the top level and the child list is cleared.
    			rs.aaRecord = rs.aChildResult[0].aaRecord;
    			rs.record_num = rs.aChildResult[0].aaRecord.length;
    			rs.aChildResult = null;
    		}
        	return rs;
        }
        catch( Exception ex )
        {
        	mLogger.error("ValuableCardMgntForFJ.getDistInfo catch Exception.", ex);
            rs = new Result();
            rs.result_code = -1;
            rs.result_desc = "有价卡发行明细查询异常";
            return rs;
        }
    } 

    /**
     * 批销明细查询
     * @param env
     * @param params
     * @return result
     */
    public Result getSellDetail( OperDealEnv env, Object params )
    {	
    	Result rs = null;
        
        try
        {
        	// Unlike the other queries, this one performs no local check of the parameters and
        	// forwards whatever array was passed. rs is not pre-built, so the early-return paths
        	// of the other methods do not exist here.
        	String sServiceName = "searchselldetail";//批销明细查询
            String[] aParam = (String[])params;
            
            Body body = new Body();
            body.setBody( aParam );
            
            Head head = new Head();
            head.setHead( env );
            
            // Any failure of the call itself, or an unusable reply, ends in the catch with a fresh
            // -1 Result.
            rs = ServiceAgent.create().call( sServiceName, head, body );
            if( rs.result_code != 0 )
            {
                if(  rs.result_code == BOSS_ERROR_CODE )
                {
                	rs.result_code = Integer.parseInt(rs.aRecord[0]);
                	rs.result_desc = rs.aRecord[1];
                }  
            }
    		else if(rs.aChildResult == null || rs.aChildResult[0] == null || rs.aChildResult[0].aaRecord == null || rs.aChildResult[0].aaRecord.length <=0){
    			// Success with no rows becomes -2.
    			rs.result_code = -2;
                rs.result_desc = "无批销明细信息返回";
    		}
    		else{
    			// Rows are lifted and the child list is cleared, as in the other queries.
    			rs.aaRecord = rs.aChildResult[0].aaRecord;
    			rs.record_num = rs.aChildResult[0].aaRecord.length;
    			rs.aChildResult = null;
    		}
            
        	return rs;
        }
        catch( Exception ex )
        {
        	mLogger.error("ValuableCardMgntForFJ.getSellDetail catch Exception.", ex);
            rs = new Result();
            rs.result_code = -1;
            rs.result_desc = "有价卡号段发行明细查询异常";
            return rs;
        }
    }

    /**
     * 流水信息查询，查询标志同时作为服务名
     * @param env
     * @param params
     * 		[查询标志,分别为：get_uploadmark_seq、get_distcheck_seq、get_notcheck_seq、
     * 		 get_reclaimnotmark_seq、get_rcvnotmark_seq]
     *      [机构编码]
     * @return
     * 		[[对方机构][操作类型][批发类型][物品类型][物品编码][起始号码][终止号码][张数][操作员][处理日期][成功标志][流水编码]]
     */
    public Result getSeqList(OperDealEnv env, Object params)
    {	
    	Result rs = null;
        
        try
        {
        	rs = new Result();

        	String[] aParam = (String[])params;
                        
            if( aParam == null || aParam[0] == null )
            {
            	mLogger.warn("流水类型为空");
                rs.result_code = -1;
                rs.result_desc = "流水类型不能为空";
                return rs;
            }
            // Only the five GET_ flag values are accepted. Anything else is rejected locally
            // before any service call, because the value is used directly as the service name.
            if(!GET_UPLOADMARK_SEQ.equals(aParam[0]) && !GET_DISTCHECK_SEQ.equals(aParam[0]) && !GET_NOTCHECK_SEQ.equals(aParam[0]) && !GET_RECLAIMNOTMARK_SEQ.equals(aParam[0]) && !GET_RCVNOTMARK_SEQ.equals(aParam[0]))
            {
            	mLogger.warn("未知流水类型");
                rs.result_code = -1;
                rs.result_desc = "未知流水类型";
                return rs;
            }
            // The accepted flag is itself the service name; there is no separate mapping.
            String sServiceName  = aParam[0];
            
            Body body = new Body();
            // Only aParam[1] is sent, as a single String rather than an array. aParam therefore
            // needs at least two entries, or the index error ends in the catch.
            body.setBody(aParam[1]);//机构编码
            
            Head head = new Head();
            head.setHead( env );
            
            rs = ServiceAgent.create().call( sServiceName, head, body );
            if( rs.result_code != 0 )
            {
                if(  rs.result_code == BOSS_ERROR_CODE )
                {
                	rs.result_code = Integer.parseInt(rs.aRecord[0]);
                	rs.result_desc = rs.aRecord[1];
                }  
            }
            else if(rs.aChildResult == null || rs.aChildResult[0] == null || rs.aChildResult[0].aaRecord == null || rs.aChildResult[0].aaRecord.length <=0){
    			// Success with no sequence rows becomes -2.
    			rs.result_code = -2;
                rs.result_desc = "无相应的流水信息返回";
    		}
            else{
    			// The flattened rows are the sequence records themselves.
    			rs.aaRecord = rs.aChildResult[0].aaRecord;
    			rs.record_num = rs.aChildResult[0].aaRecord.length;
    			rs.aChildResult = null;
    		}
            
        	return rs;
        }
        catch( Exception ex )
        {
        	mLogger.error("ValuableCardMgntForFJ.getSeqList catch Exception.", ex);
            rs = new Result();
            rs.result_code = -1;
            rs.result_desc = "有价卡流水查询异常";
            return rs;
        }
    }

    /**
     * 按机构查询库存数量，resSubType 不参与查询。
     * @param env
     * @param resSubType
     * @param orgId
     * @return
     */
	public Result getStorageAmount(OperDealEnv env, String resSubType,String orgId) 
	{
		// resSubType is ignored and orgId is wrapped into a one-element array, so the storage
		// query runs for the organization only. A null orgId fails getStorageInfo's check with -1.
		return getStorageInfo(env, new String[] {orgId});
	}

    /**
     * 获取库存信息，调用boss查询
     * @param env
		[机构号]
     * @return 库存信息
	 *       【[有价卡编码][库存数量][机构类型]】
     */
    public Result getStorageInfo( OperDealEnv env, Object params )
    {	
    	Result rs = null;
        
        try
        {
        	rs = new Result();

        	// The storage query sends the whole parameter array with the organization code in
        	// aParam[0]. getStorageAmount reaches it with exactly one entry.
        	String sServiceName = "organsettle";//库存查询
            String[] aParam = (String[])params;
            
            if( aParam == null || aParam[0] == null )
            {
            	mLogger.warn("机构号为空");
                rs.result_code = -1;
                rs.result_desc = "机构号不能为空";
                return rs;
            }
            
            Body body = new Body();
            body.setBody( aParam );
            
            Head head = new Head();
            head.setHead( env );
            
            rs = ServiceAgent.create().call( sServiceName, head, body );
            if( rs.result_code != 0 )
            {
                if(  rs.result_code == BOSS_ERROR_CODE )
                {
                	rs.result_code = Integer.parseInt(rs.aRecord[0]);
                	rs.result_desc = rs.aRecord[1];
                }  
            }//判断子消息体
            else if(rs.aChildResult == null || rs.aChildResult[0] == null || rs.aChildResult[0].aaRecord == null || rs.aChildResult[0].aaRecord.length <=0)
            {
                // Success with no stock rows becomes -2.
                rs.result_code = -2;
                rs.result_desc = "库存资料数组[stock_info]为空";
            }
            else
            {
                // Rows are lifted and the child list is cleared.
                rs.aaRecord = rs.aChildResult[0].aaRecord;
                rs.record_num = rs.aChildResult[0].aaRecord.length;
                rs.aChildResult = null;
            } 
        	return rs;
        }
        catch( Exception ex )
        {
        	mLogger.error("ValuableCardMgntForFJ.getStorageInfo catch Exception.", ex);
            rs = new Result();
            rs.result_code = -1;
            rs.result_desc = "有价卡资源库存查询异常";
            return rs;
        }
    }

    /**
     * 有价卡资源签收，签收类型同时作为服务名
     * @param env
     * @param params
     * 		有价卡资源签收相关基本参数:
     * 			[签收类型,分别为：uploadmark、distcheck、citymarkreclaim、countymarkdist]
     * 			[发行单位]
     * 			[接收单位]
     * 			[操作员]
     * 			[校验标志]
     * @param seqInfo
     * 		有价卡资源签收数据:
     * 			[[流水]]
     * @return
     */
	public Result mark(OperDealEnv env, Object params, Object seqInfo) 
	{
		Result rs = null;

        try 
        {
        	rs = new Result();

        	String[] aParam = (String[]) params;
        	String[][] aaSeqInfo = (String[][]) seqInfo;

        	//判断传入数据是否完整
        	if (aParam == null || aaSeqInfo == null) 
        	{
        		mLogger.error("参数数组或待签收流水信息为空");
        		rs.result_code = -1;
        		rs.result_desc = "参数数组或待签收流水信息为空";
        		return rs;
        	}

        	//判断签收类型是否为空
        	if (aParam[0] == null || aParam[0].trim().equals("")) 
        	{
        		mLogger.warn("签收类型不能为空");
        		rs.result_code = -1;
        		rs.result_desc = "签收类型不能为空";
        		return rs;
        	}
        	// Only the four mark flag values are accepted, since the value is used directly as the
        	// service name below.
        	if(!UPLOAD_MARK.equals(aParam[0]) && !DIST_CHECK.equals(aParam[0])&& !CITY_MARK_RECLAIM.equals(aParam[0]) && !COUNTY_MARK_DIST.equals(aParam[0]))
        	{
        		mLogger.warn("未知签收类型");
        		rs.result_code = -1;
        		rs.result_desc = "未知签收类型";
        		return rs;
        	}

        	String sServiceName = aParam[0];
        	Body body = new Body();
        	// Sends aParam[1] through aParam[4] plus an empty trailing flag, dropping the type in
        	// aParam[0], so aParam needs at least 5 entries.
        	String[] aData = 
        	{
        			aParam[1],
        			aParam[2],
        			aParam[3],
        			aParam[4],
        			""
        	};
        	body.setBody(aData);

        	Body attachBody = new Body();
        	// The sequence rows to be signed go as an attached Body.
        	attachBody.setBody(aaSeqInfo);
        	body.setAttachBody(attachBody);

        	Head head = new Head();
        	head.setHead(env);

        	rs = ServiceAgent.create().call(sServiceName, head, body);
        	// Only code remapping is done. There is no empty-row or split-range handling here, and
        	// any child results are returned as the service sent them.
        	if (rs.result_code != 0 && rs.result_code == BOSS_ERROR_CODE) 
        	{
        		rs.result_code = Integer.parseInt(rs.aRecord[0]);
        		rs.result_desc = rs.aRecord[1];
        	}
        	return rs;
		} catch (Exception ex) {
			mLogger.error("ValuableCardMgntForFJ.mark catch Exception.", ex);
			rs = new Result();
			rs.result_code = -1;
			rs.result_desc = "有价卡资源签收异常";
			return rs;
		}

	}

    /**
     * 有价卡资源无需进行入库操作
     * @param env
     * @param orderId
     * @param batchId
     * @return
     */
    public Result receiveResource( OperDealEnv env, String orderId, String batchId )
    {	
    	// No service is called and orderId and batchId are not used. A new Result is returned for
    	// every call.
    	Result rs = new Result();
    	
    	 mLogger.debug("有价卡资源无需进行入库操作。");
    	 return rs;
    }

	/**
	 * 卡回收类型：
	 * GGK_RECLAIM_SITE - 网点上缴到县公司
	 * GGK_RECLAIM_COUNTY -县公司上缴到地市公司
	 * @param env
	 * @param params
	 * 		有价卡回收相关基本参数:
	 * 				[回收类型],
	 * 				[发行单位],
	 * 				[接收单位],
	 * 				[发行环节],
	 * 				[发行日],
	 * 				[操作员],
	 * 				[校验标志]
	 * @param relaimInfo
	 * 		有价卡回收数据:[批量卡信息(格式化后的)]
	 * @return
	 */
	public Result reclaim(OperDealEnv env, Object params, Object relaimInfo) {
		Result rs = null;

		try {
			rs = new Result();

			String[] aParam = (String[]) params;
			String[][] aaReclaimInfo = (String[][]) relaimInfo;

			//判断传入数据是否完整
			if (aParam == null || aaReclaimInfo == null) {
				mLogger.error("参数数组或卡回收信息为空");
				rs.result_code = -1;
				rs.result_desc = "参数数组或卡回收信息为空";
				return rs;
			}

			//判断回收类型是否为空
			if (aParam[0] == null || aParam[0].trim().equals("")) {
				mLogger.warn("回收类型不能为空");
				rs.result_code = -1;
				rs.result_desc = "回收类型不能为空";
				return rs;
			}

			String sServiceName = "";
			Body body = new Body();

			// The county type calls the county reclaim service and the site type calls the shop
			// reclaim service. Both share the same body layout below.
			if (Constant.GGK_RECLAIM_COUNTY.equals(aParam[0])) {
				sServiceName = "countyreclaim";
			} else if (Constant.GGK_RECLAIM_SITE.equals(aParam[0])) {
				sServiceName = "shopreclaim";
			} else {
				mLogger.warn("未知上缴类型");
				rs.result_code = -1;
				rs.result_desc = "未知上缴类型";
				return rs;
			}

			// Sends aParam[1] through aParam[6] plus an empty trailing operation flag, so aParam
			// needs at least 7 entries; the type in aParam[0] is not sent.
			String[] aData = 
			{ 
				aParam[1], 
				aParam[2], 
				aParam[3], 
				aParam[4], 
				aParam[5], 
				aParam[6], 
				"" 
			};//最后一个字段为操作标志
			body.setBody(aData);

			Body attachBody = new Body();
			attachBody.setBody(aaReclaimInfo);
			// The formatted card rows go as an attached Body.
			body.setAttachBody(attachBody);// 将附属的卡信息加入消息体

			Head head = new Head();
			head.setHead(env);

			rs = ServiceAgent.create().call(sServiceName, head, body);
			// A successful reclaim returns the Result as received.
			if (rs.result_code == 0)// 成功
			{
				return rs;
			} else if (rs.result_code == BOSS_ERROR_CODE)// boss接口调用失败
			{
				rs.result_code = Integer.parseInt(rs.aRecord[0]);
				rs.result_desc = rs.aRecord[1];
			}
			// 判断是否出现拆分重切的情况
			if (rs.aChildResult != null && rs.aChildResult[0] != null && rs.aChildResult[0].aaRecord != null && rs.aChildResult[0].aaRecord.length > 0) 
			{
				// The same split-range handling as in assign. The new ranges are returned as -2
				// rows for the caller to reclaim instead, and the remote code and message are kept
				// in result_detail.
				mLogger.warn(new StringBuffer().append("该号段已被拆分,[").append(rs.result_code).append("]").append(rs.result_desc).toString());
				Result tempRs = new Result();
				tempRs.record_num = rs.aChildResult[0].aaRecord.length;
				tempRs.aaRecord = rs.aChildResult[0].aaRecord;
				tempRs.result_code = -2;
				tempRs.result_desc = "该号段已被拆分，请重新选择拆分后的号段进行上缴操作";
				tempRs.result_detail = new StringBuffer() .append("BOSS接口返回:[") .append(rs.result_code) .append("]") .append(rs.result_desc) .toString();

				return tempRs;
			}

			// Failure without split rows, possibly already remapped from aRecord.
			return rs;
		} catch (Exception ex) 
		{
			// Any runtime failure becomes a fresh -1 Result.
			mLogger.error("ValuableCardMgntForFJ.relaim catch Exception.", ex);
			rs = new Result();
			rs.result_code = -1;
			rs.result_desc = "有价卡资源回收异常";
			return rs;
		}
	}

    /**
     * 复核管理类型（GGK_MANAGE_TO_INCOMPLETE/GGK_MANAGE_ TO_COMPLETE ）
     * @param env
     * 		[复核管理类型,分别为：
     * 			GGK_MANAGE_TO_INCOMPLETE(复核管理非完整状态)
     * 			GGK_MANAGE_TO_COMPLETE(复核管理为完整状态)]
     * 		[发行单位]
     * 		[接收单位]
     * 		[发行日]
     * 		[发行环节]
     * 		[校验标志]
     * 		[发行操作员]
     * 		[复核人]
     * @param seqInfo[][]
     * 		流水ID数组[[流水ID]]
     * @return
     */
    public Result setCheckManage( OperDealEnv env, Object params, Object seqInfo )
    {	
    	Result rs = null;
        
        try
        {
        	rs = new Result();

        	// Review management calls a single fixed service whatever the review type is.
        	String sServiceName = "checkmanage";//复核管理
        	
            String[] aParam = (String[])params;
            String[][] aaSeqInfo = (String[][])seqInfo;
            
            //判断传入数据是否完整
            if( aParam == null || aaSeqInfo == null )
            {
            	mLogger.error("参数数组或待复核管理的流水信息为空");
                rs.result_code = -1;
                rs.result_desc = "参数数组或待复核管理的流水信息为空";
                return rs;
            }
            
            Body body = new Body();
            // The whole parameter array is sent, including the review type in aParam[0]. This
            // differs from assign, mark and reclaim, which strip the type before sending.
            body.setBody( aParam );
            
            Body attachBody = new Body();
            attachBody.setBody( aaSeqInfo );
            body.setAttachBody(attachBody);//将附属的流水信息加入消息体
            
            Head head = new Head();
            head.setHead( env );
            
            rs = ServiceAgent.create().call( sServiceName, head, body );
            // Only code remapping is done; the reply is otherwise returned as is.
            if( rs.result_code != 0 && rs.result_code == BOSS_ERROR_CODE )
            {
            	rs.result_code = Integer.parseInt(rs.aRecord[0]);
            	rs.result_desc = rs.aRecord[1];
            }
        	return rs;
        }
        catch( Exception ex )
        {
        	mLogger.error("ValuableCardMgntForFJ.setCheckManage catch Exception.", ex);
            rs = new Result();
            rs.result_code = -1;
            rs.result_desc = "有价卡资源复核管理异常";
            return rs;
        }
    }

    /**
     * 地市签收及发行
     * @param env
     * 		[[发行类型(城市到城市)]
     * 		[[发行单位编码][接受单位编码][发行环节][发行人（操作员）][发行日期（2008-07-11）]
     * 		[操作标志]]
      * @param distInfo
      * 		[[卡编码] [卡面值] [卡号段编码] [存储介质标志] [消耗状态]] 
     * @return
     */
    public Result setCityMarkDist( OperDealEnv env, Object params, Object distInfo )
    {	
    	Result rs = null;
        
        try
        {
        	rs = new Result();

	    		// City sign-and-issue also calls a single fixed service.
	    		String sServiceName = "citymarkdist";//地市签收及发行

            String[] aParam = (String[])params;
            String[][] aaDistInfo = (String[][])distInfo;
            
            //判断传入数据是否完整
            if( aParam == null || aaDistInfo == null )
            {
            	mLogger.error("参数数组或卡发行信息为空");
                rs.result_code = -1;
                rs.result_desc = "参数数组或卡发行流水信息为空";
                return rs;
            }
            
            Body body = new Body();
            // The full parameter array is forwarded as is, with no per-type field selection and no
            // empty trailing flag added.
            body.setBody(aParam);
            
            Body attachBody = new Body();
            attachBody.setBody(aaDistInfo);
            // The card rows to issue go as an attached Body, as in assign.
            body.setAttachBody(attachBody);//将附属的卡信息加入消息体
            
            Head head = new Head();
            head.setHead( env );
            
            rs = ServiceAgent.create().call( sServiceName, head, body );
            // Unlike assign, there is no split-range handling. A failure only gets the code
            // remapping and is otherwise returned unchanged.
            if( rs.result_code != 0 && rs.result_code == BOSS_ERROR_CODE )
            {
            	rs.result_code = Integer.parseInt(rs.aRecord[0]);
            	rs.result_desc = rs.aRecord[1];
            }
        	return rs;
        }
        catch( Exception ex )
        {
        	// Any runtime failure becomes a fresh -1 Result.
        	mLogger.error("ValuableCardMgntForFJ.setCityMarkDist catch Exception.", ex);
            rs = new Result();
            rs.result_code = -1;
            rs.result_desc = "有价卡资源地市签收发行异常";
            return rs;
        }
    }

}
