/*
 * Tracks asynchronous batch operations on ranges of resource IDs in the RES_ASYN_OPERATOR table,
 * and passes cancel and status requests to a remote BOSS service through ServiceAgent. A caller
 * stores a request with addAsynOperRecord. Later, queryAsynExecResult loads that row by request
 * sequence and asks the remote service for its state. It writes the state, success count and
 * failed IDs back through setAsynOperInfo, and once the remote side reports completion it cuts the
 * original ID range around the failed IDs into change-log rows via writeResChangeSeq.
 * cacelAsynOper asks the remote service to cancel, then marks the local row cancelled. Apart from
 * queryAsynOperInfo, which returns null on error, the public methods report failure through
 * Result.result_code rather than throwing, and the failure codes they set themselves are -1.
 */
package business.resmgr.om;

import base.db.DBMap;
import base.db.DBParam;
import base.db.DBSession;
import base.db.DBSql;
import base.logger.SimpleLogger;
import base.service_agent.ServiceAgent;
import base.util.Body;
import base.util.Head;
import base.util.Result;

import business.resmgr.pub.BossFuncDefine;
import business.resmgr.pub.Constant;
import business.resmgr.pub.ResPubFunc;
import business.sys.OperDealEnv;

public class ResAsynOperMgnt {
    /**
     * Static logger shared by every instance and the class's only field, so instances carry no
     * per-request state and each method opens its own DBSession or DBSql.
     */
    protected static SimpleLogger mLogger = SimpleLogger.getLogger(ResAsynOperMgnt.class);
    
    /**
     * 记录资源异步操作记录
     * @param asynOper
     */
    public Result addAsynOperRecord(ResAsynOper asynOper) {
        // Inserts the request as one row of the RES_ASYN_OPERATOR mapping in a session of its own,
        // so getAsynOperBySeq can see it only after commitSession succeeds.
        Result result = new Result();
        DBSession session = null;
        try {
            if (asynOper == null) {
                result.result_code = -1;
                result.result_desc = "记录资源异步操作信息失败：传入的异步操作对象为NULL.";
                result.result_detail = "记录资源异步操作信息失败：传入的异步操作对象为NULL.";
                mLogger.error(result.result_detail);
                return result;
            }
            session = DBSession.openSession();
            // insert signals failure by returning false, and that path returns -1 without reaching
            // the commit.
            if (!session.insert(asynOper, ChannelResConst.RES_ASYN_OPERATOR)) {
                mLogger.error("调用session.insert(Object,String)生成资源异步操作记录信息失败.");
                result.result_code = -1;
                result.result_desc = "调用session.insert(Object,String)生成资源异步操作记录信息失败.";
                return result;
            }
            // The commit's own Result is returned unchanged, so its result_code is what the caller
            // sees on this path.
            result  = session.commitSession();
            return result;
        }
        catch (Exception ex) {
            // Clears whatever the session holds and closes it, then reports the exception text in
            // result_desc.
            session.clearSession();
            session.closeSession();
            result.result_code = -1;
            mLogger.error("记录资源异步操作信息失败.", ex);
            result.result_desc = new StringBuffer().append("记录资源异步操作信息失败:").append(ex.toString()).toString();
            return result;
        }
    }
    
    
    
    /**
     * 资源异步请求取消接口：
     * request：
     *  operDealEnv:操作员环境变量
     *  request_seq：请求流水
     * @return              Result
     */
    public Result cacelAsynOper(OperDealEnv operDealEnv, String request_seq) {
        // Cancelling runs in a fixed order: the remote BOSS cancel call first, then the local
        // exec_status update. If the remote call fails, the local row is left as it was. If the
        // local update fails, the remote cancel has already gone through and only -1 is returned.
        Result result = new Result();
        try {
            if (request_seq == null) {
                mLogger.error("异步请求取消失败：请求流水为null.");
                result.result_code = -1;
                result.result_desc = "异步请求取消失败：请求流水为空";
                return result;
            }
            // Column positions follow the SELECT in getAsynOperBySeq: [0][6] is HOME_CITY and
            // [0][11] is the request date formatted yyyymmdd. Only row 0 is read.
            result = getAsynOperBySeq(request_seq);
            if (result.result_code != 0) {
                mLogger.error(new StringBuffer().append(
                "异步请求取消失败：获取请求流getAsynOperBySeq水详细信息失败,").
                append(result.result_desc).toString());
                result.result_code = -1;
                result.result_desc = new StringBuffer().
                append("异步请求取消失败：").append(result.result_desc).toString();
                return result;
            }
            if (result.aaRecord == null) {  //若取出结果为null，则表示请求流水不存在
                mLogger.error(new StringBuffer().append("异步请求取消失败：请求流水[")
                .append(request_seq).append("]不存在.").toString());
                result.result_code = -1;
                result.result_desc = new StringBuffer().append("异步请求取消失败：请求流水[")
                .append(request_seq).append("]不存在.").toString();
                return result;
            }
            
            String sHomeCity = result.aaRecord[0][6];
            //request_date存储格式是yyyymmdd,月份截取yyyymm
            String sMonth = result.aaRecord[0][11].substring(0, 6);
            Body body = new Body();
            Head head = new Head();
            // The function id is set on the caller's OperDealEnv before it is passed to
            // head.setHead, and it stays set after this method returns.
            operDealEnv.setFunctionId(BossFuncDefine.FUNC_ASYN_REQ_CANCEL);
            head.setHead(operDealEnv);
            // Positional body: index 0 is the home city, 1 the request sequence and 2 the yyyymm
            // month of the request.
            String[] aData = new String[3]; //若接口有较大变化，该方法需重新设计
            mLogger.debug("调用异步请求取消接口取消异步操作的请求");
            aData[0] = sHomeCity;
            aData[1] = request_seq;
            aData[2] = sMonth;
            body.setBody(aData);
            mLogger.debug("Begin to cancel asyn request...");
            result = ServiceAgent.create().call(BossFuncDefine.BOSS_ASYN_REQ_CANCEL, head, body);
            // Any non-zero code from the service becomes -1, and the service's result_detail is
            // shown in result_desc.
            if (result.result_code != 0) {
                result.result_code = -1;
                result.result_desc = 
                    new StringBuffer().append("异步取消接口调用失败:").append(result.result_detail).toString();
                mLogger.error(result.result_desc);
                return result;
            }
            //更新本地异步请求表执行状态为取消
            DBSql dbsql = new DBSql();
            // The update runs through DBSql, not a DBSession, so it stands alone. Both values are
            // bound by name to :exec_status and :request_seq after prepareSql has processed the
            // text.
            String sql = "update RES_ASYN_OPERATOR set ";
            sql = new StringBuffer().append(sql).append("exec_status=:exec_status").toString();
            sql = new StringBuffer().append(sql).append(" where request_seq=:request_seq ").toString();
            
            DBParam dbparam = new DBParam();
            sql = dbparam.prepareSql(sql);
            mLogger.debug(new StringBuffer().append("Set AsynOperInfo Sql:").append(sql).toString());
            dbparam.setParamByName(Constant.CANCEL_EXEC_STS, "String","exec_status");
            dbparam.setParamByName(request_seq, "String", "request_seq");
            Result rs = dbsql.executeSql(sql, dbparam);
            if(rs == null || rs.result_code != 0){
                result.result_code = -1;
                result.result_desc = "在更新本地异步操作记录为请求取消时的失败!";
                return result;
            }
            // The service call's Result object is reused, with only its code and description
            // overwritten.
            result.result_code = 0;
            result.result_desc = "异步操作请求取消成功!";
            return result;
        }
        catch (Exception ex) {
            result.result_code = -1;
            mLogger.error("异步操作请求取消成功失败.", ex);
            result.result_desc = new StringBuffer().append("异步操作请求取消成功失败:").
            append(ex.toString()).toString();
            return result;
        }
    }
    
    /**
     * 合成位数足够的资源ID
     * @param	sPrefix		资源ID前缀
     * @param	iNum		资源ID后几位
     * @param	iLength		要合成的资源ID的位数
     * @return	String		扩展开后的ID
     */
    private String composeResId(String sPrefix, int iNum, int iLength) throws Exception {
        // Builds prefix + zero padding + number so that the numeric part fills iLength digits. For
        // example, prefix "AB", iNum 42 and iLength 7 give "AB" + "00000" + "42" = "AB0000042".
        // When the number already has iLength or more digits, the loop runs zero times and nothing
        // is cut. This reverses getResSuffix for IDs whose tail is all digits.
        try {
            String sNum = String.valueOf(iNum);
            StringBuffer sbResId = new StringBuffer(sPrefix);
            for (int i = 0; i < iLength - sNum.length(); i++)
                sbResId.append("0");
            sbResId.append(sNum);
            return sbResId.toString();
        } catch (Exception ex) {
            mLogger.error("合成资源ID出现异常", ex);
            throw new Exception("合成资源ID出现异常");
        }
    }
    
    /**
     * 根据请求流水查询异步操作请求信息
     * @param request_seq 请求流水
     * @return Result     查询结果
     */
    public Result getAsynOperBySeq(String request_seq) {
        // Returns the raw DBSql result. Callers treat a null or empty aaRecord as a request
        // sequence with no row, and a null sequence gives -1 without a query.
        Result result = new Result();
        try {
            if (request_seq == null) {
                result.result_code = -1;
                result.result_desc = "传入的请求流水为空";
                return result;
            }
            // Callers index aaRecord by position, so this column order is a contract: 1 RES_TYPE,
            // 2 OPER_TYPE, 3 RES_START_ID, 4 RES_END_ID, 6 HOME_CITY, 9 HOME_ORG, 11 REQUEST_DATE,
            // 12 EXEC_STATUS, 14 EXEC_RESULT, 15 TARGET_ORG, 16 BATCH_ID, 17 RES_TYPE_SUB, 18
            // RES_TYPE_THIRD, 19 ORDER_ID. REQUEST_DATE comes back as yyyymmdd so callers can take
            // its first six characters as the month.
            String sql = 
                "select REQUEST_SEQ,RES_TYPE,OPER_TYPE,RES_START_ID,RES_END_ID, " + 
                "OPER_RES_NUM,HOME_CITY,HOME_COUNTY,HOME_AREA,HOME_ORG, " + 
                "OPERATOR,to_char(REQUEST_DATE,'yyyymmdd'),EXEC_STATUS,SUCCESS_NUM," + 
                "EXEC_RESULT,  "+
                "TARGET_ORG,BATCH_ID, RES_TYPE_SUB, RES_TYPE_THIRD, ORDER_ID " + 
                " FROM RES_ASYN_OPERATOR where REQUEST_SEQ=:request_seq";
            // The sequence is bound as a named parameter rather than concatenated into the SQL
            // text.
            DBParam param = new DBParam();
            sql = param.prepareSql(sql);
            param.setParamByName(request_seq, "String", "request_seq");
            mLogger.debug(new StringBuffer().append("getAsynOperBySeq Query Sql:").append(sql).toString());
            mLogger.debug(new StringBuffer().append("Params:").
            append("request_seq:").append(request_seq).toString());
            result = new DBSql().executeSql(sql, param);
            return result;
        }
        catch (Exception ex) {
            // Exceptions become code -1 with a generic message, and the stack trace goes only to
            // the log.
            mLogger.error("getAsynOperBySeq() fail", ex);
            result.result_code = -1;
            result.result_desc = new StringBuffer().append("查询出现异常!").toString();
            return result;
        }
    }
    /**
     * 根据请求流水查询异步操作错误资源列表
     * @param request_seq 请求流水
     * @return Result     查询结果
     */
    public Result getAsynOperErrInfoBySeq(String request_seq) {
        // Lists the failed resource IDs and messages stored for one request as rows of
        // [resource_id, ERR_MSG]. writeResChangeSeq walks these rows in order and cuts the ID
        // range at each one, so the ascending ORDER BY resource_id decides how its segments come
        // out.
        Result result = new Result();
        try {
            if (request_seq == null) {
                result.result_code = -1;
                result.result_desc = "传入的请求流水为空";
                return result;
            }
            String sql = 
                "select resource_id, ERR_MSG" + 
                " FROM RES_ASYN_OPERATOR_ERRINFO where REQUEST_SEQ=:request_seq "
                + "order by resource_id";
            DBParam param = new DBParam();
            sql = param.prepareSql(sql);
            param.setParamByName(request_seq, "String", "request_seq");
            mLogger.debug(new StringBuffer().append("getAsynOperBySeq Query Sql:").append(sql).toString());
            mLogger.debug(new StringBuffer().append("Params:").
            append("request_seq:").append(request_seq).toString());
            result = new DBSql().executeSql(sql, param);
            return result;
        }
        catch (Exception ex) {
            mLogger.error("getAsynOperErrInfoBySeq() fail", ex);
            result.result_code = -1;
            result.result_desc = new StringBuffer().append("查询出现异常!").toString();
            return result;
        }
    }
    /**
     * 获取资源ID的后缀
     * 如果iLength比ID字符串要长，最好，先补足长度，然后再调用此方法
     * @param sId       ID字符串
     * @param iLength   后缀的长度
     */
    private int getResSuffix(String sId, int iLength) throws Exception {
    	// Takes the last iLength characters of sId, trims them and parses them as an int. For
    	// example, "AB0000042" with iLength 7 gives "0000042" and so 42. An ID shorter than
    	// iLength makes substring throw StringIndexOutOfBoundsException, and a non-numeric tail
    	// throws NumberFormatException; either is logged and rethrown unchanged.
    	try {
            String sTemp = sId.substring(sId.length() - iLength);
            return Integer.parseInt(sTemp.trim());
    	} catch (Exception ex) {
            mLogger.error("get resource id suffix Exception.", ex);
    		throw ex;
    	}
    }
    
    /**
     * 查询异步操作执行结果
     * @param operDealEnv
     * @param request_seq
     */
    public Result queryAsynExecResult(OperDealEnv operDealEnv, String request_seq) {
        // Polls the remote service for a request that is still pending or running, and brings the
        // local row in line with the answer. Order matters here: setAsynOperInfo commits the
        // status, success count and error rows before writeResChangeSeq runs, because
        // writeResChangeSeq reads the error rows back from the database. On success the returned
        // Result holds one row of [status, success count].
        Result result = new Result();
        try {
        	if (request_seq == null) {
        		mLogger.error("异步请求执行结果查询失败：请求流水为null.");
        		result.result_code = -1;
        		result.result_desc = "异步请求执行结果查询失败：请求流水为空";
        		return result;
        	}
        	result = getAsynOperBySeq(request_seq);
        	if (result.result_code != 0) {
        		mLogger.error(new StringBuffer().append(
        		"异步请求执行结果查询失败：获取请求流getAsynOperBySeq水详细信息失败,").
        		append(result.result_desc).toString());
        		result.result_code = -1;
        		result.result_desc = new StringBuffer().
        		append("异步请求执行结果查询失败：").append(result.result_desc).toString();
        		return result;
        	}
        	if (result.aaRecord == null) {	//若取出结果为null，则表示请求流水不存在
        		mLogger.error(new StringBuffer().append("异步请求执行结果查询失败：请求流水[")
        		.append(request_seq).append("]不存在.").toString());
        		result.result_code = -1;
        		result.result_desc = new StringBuffer().
        		append("异步请求执行结果查询失败：请求流水[").append(request_seq).
        		append("]不存在.").toString();
        		return result;
        	}
        	// [0][12] is EXEC_STATUS. A request already finished or cancelled returns -1 without
        	// contacting the remote service, so polling after completion never writes the change
        	// log a second time.
        	String sExeSts = result.aaRecord[0][12];
        	if (!Constant.UNDO_EXEC_STS.equals(sExeSts) && 
        			!Constant.DOING_EXEC_STS.equals(sExeSts)) {	//当该请求状态不是未执行或正在执行时，则直接返回
        		mLogger.info("该异步请求已执行完毕，或者已被取消!");
        		result.result_code = -1;
        		result.result_desc = new StringBuffer().append("异步请求流水[")
        			.append(request_seq).append("]已执行完毕，或者已被取消.").toString();
        		return result;
        	}
        	
        	// The range, organisation and type fields are captured now because result is replaced
        	// by the remote call's Result below.
        	String sOperType = result.aaRecord[0][2];
        	String sStartId = result.aaRecord[0][3];
        	String sEndId = result.aaRecord[0][4];
        	String sHomeCity = result.aaRecord[0][6];
        	//request_date存储格式是yyyymmdd，月份截取yyyymm
        	String sMonth = result.aaRecord[0][11].substring(0, 6);
        	String sHomeOrg = result.aaRecord[0][9];
        	String sTargetOrg = result.aaRecord[0][15];
            String sBatchId = result.aaRecord[0][16];
            String sResType = result.aaRecord[0][1];
            /**资源小类型和资源细类型**/
            String sResSubType = result.aaRecord[0][17];
            String sResThirdType = result.aaRecord[0][18];
            /**BOSS订单号**/
            String sOrderId = result.aaRecord[0][19];
            
            // [0][14] is the EXEC_RESULT column. A value of "1" clears bContinued, which makes
            // writeResChangeSeq skip reading the stored error list.
            String sExeType  = result.aaRecord[0][14];
            boolean bContinued = true;
            if (sExeType != null && sExeType.equals("1"))
            	bContinued = false;
            operDealEnv.setFunctionId(BossFuncDefine.FUNC_ASYN_REQ_QUERY);
            Head head = new Head();
            head.setHead(operDealEnv);
            // Single-row body holding the home city, the request sequence and the yyyymm month.
            String[][] aaBody = { {sHomeCity, request_seq, sMonth} };
            Body body = new Body();
            body.setBody(aaBody);
            result = ServiceAgent.create().call(
            		BossFuncDefine.BOSS_ASYN_EXEC_QUERY, head, body);
        	if (result.result_code != 0) {
        		mLogger.warn(new StringBuffer().
        		append("调用异步执行结果查询接口失败：").append(result.result_detail).toString());
        		result.result_code = -1;
        		result.result_desc = new StringBuffer().
        		append("调用异步执行结果查询接口失败：").append(result.result_detail).toString();
        		return result;
        	}
        	// In the service reply, the first row holds the remote status at index 0 and, once
        	// done, the success count at index 3. Its first child result lists failed IDs as rows
        	// of [resource_id, err_msg].
        	sExeSts = result.aaRecord[0][0];
        	// Until the remote side reports DONE, the local success_num is written as "0" and no
        	// error rows are stored.
        	String sSuccessNum = "0";
        	ResAsynOperErrInfo[] aErrInfo = null;
        	if (Constant.DONE_EXEC_STS.equals(sExeSts)) {	//如果当前处理结果为已执行完成，则提取返回的错误资源号码
        		if (result.aChildResult != null && 
        				result.aChildResult[0] != null &&
        				result.aChildResult[0].aaRecord != null) {
        			aErrInfo = new ResAsynOperErrInfo[result.aChildResult[0].aaRecord.length];
        			for (int i = 0; i < result.aChildResult[0].aaRecord.length; i++) {
        				aErrInfo[i] = new ResAsynOperErrInfo();
        				aErrInfo[i].setRequest_seq(request_seq);
        				aErrInfo[i].setResource_id(result.aChildResult[0].aaRecord[i][0]);
        				aErrInfo[i].setErr_msg(result.aChildResult[0].aaRecord[i][1]);
        			}
        		}
        		else {
        			mLogger.debug("无执行错误的资源号码");
        		}
        		sSuccessNum = result.aaRecord[0][3];
        	}
        	// Commits the status, success count and error rows in one session. This must come
        	// before writeResChangeSeq, which reads the error rows back from
        	// RES_ASYN_OPERATOR_ERRINFO.
        	result = setAsynOperInfo(request_seq, sExeSts, sSuccessNum, aErrInfo);
        	if (result.result_code != 0) {
        		mLogger.warn(new StringBuffer().append("更新异步请求表失败:").
        				append(result.result_desc).toString());
        		result.result_code = -1;
        		result.result_desc = new StringBuffer().append("更新异步请求表失败:").
        			append(result.result_desc).toString();
        		return result;
        	}
        	if (Constant.DONE_EXEC_STS.equals(sExeSts)) {	//若请求已处理，则记录到资源变更流水表中
        		ResChangeSeq resChangeSeq = new ResChangeSeq();
        		resChangeSeq.batch_id = sBatchId;
        		resChangeSeq.change_id = sOperType;
        		resChangeSeq.res_type = sResType;
        		resChangeSeq.res_type_sub = sResSubType;
        		resChangeSeq.res_type_third = sResThirdType;
        		resChangeSeq.order_id = sOrderId;

        		// An assign moves the resources from the home org to the target org, and a reclaim
        		// moves them the other way. Any other operation type leaves both org fields as
        		// ResChangeSeq initialises them.
        		if (Constant.RES_OPER_TYPE_ASSIGN.equals(sOperType)) {
        			resChangeSeq.befor_change_org_id = sHomeOrg;
        			resChangeSeq.end_change_org_id = sTargetOrg;
        		}
        		else if (Constant.RES_OPER_TYPE_RECLAIM.equals(sOperType)) {
        			resChangeSeq.befor_change_org_id = sTargetOrg;
        			resChangeSeq.end_change_org_id = sHomeOrg;
        		}
        		
        		// Integer.parseInt of the remote success count throws if the value is not numeric,
        		// which lands in the catch. A failure returned by writeResChangeSeq is only
        		// logged: the local status is already committed, so the method still reports the
        		// new status.
        		result = writeResChangeSeq(resChangeSeq, sStartId, sEndId, request_seq, Integer.parseInt(sSuccessNum), bContinued);
                if (result.result_code != 0) {
                    mLogger.warn(new StringBuffer().append("记录资源变更流水失败:").append(result.result_desc).toString());
                }
        	}
        	// A fresh Result is built so that no service or database fields are passed back.
        	// Callers read aaRecord[0][0] as the status and [0][1] as the success count.
        	result = new Result();
        	result.aaRecord = new String[1][2];
        	result.aaRecord[0][0] = sExeSts; //当前状态
        	result.aaRecord[0][1] = sSuccessNum;
        }
        catch (Exception ex) {
        	// On an exception, result may be whichever intermediate Result was current, with its
        	// code forced to -1.
        	mLogger.error("异步请求执行结果查询异常", ex);
        	result.result_code = -1;
        	result.result_desc = "异步请求执行结果查询异常";
        }
        return result;
    }
    
    /**
     * 查询异步操作
     * @param operDealEnv
     * @param queryCond
     */
    public ResAsynOper[] queryAsynOperInfo(OperDealEnv operDealEnv, ResAsynOperCond queryCond) {
        // Builds a WHERE clause that always limits rows to the operator's organisation, then adds
        // one named-parameter condition for each filled-in field of queryCond. The begin date is
        // inclusive and the end date exclusive. Returns the mapped rows, or null if anything
        // throws.
        mLogger.debug("Begin queryAsynOperInfo....");
        try {
            DBParam param = new DBParam();
            ResAsynOper[] asynOperInfo = null;
            String sCond = "where ";
            String sWhere = "";
            // home_org is concatenated directly from operDealEnv.getOrganId() instead of being
            // bound; every later condition uses a named parameter.
            sCond = new StringBuffer().append(sCond).append("home_org=").append(operDealEnv.getOrganId()).append(" ").toString();
            if (queryCond != null) {
                // ResPubFunc.isQueryAll decides whether a field means "no filter"; a skipped field
                // adds no clause.
                if (!ResPubFunc.isQueryAll(queryCond.getRequest_seq())) {	//请求流水
                    sCond = new StringBuffer().append(sCond).append("and request_seq=:request_seq ").toString();
                }
                if (!ResPubFunc.isQueryAll(queryCond.getRes_type())) {		//资源类型
                    sCond = new StringBuffer().append(sCond).append("and res_type=:res_type ").toString();
                }
                if (!ResPubFunc.isQueryAll(queryCond.getOper_type())) {		//操作类型
                    sCond = new StringBuffer().append(sCond).append("and oper_type=:oper_type ").toString();
                }
                // The null check comes first because toString is called on the date.
                if (queryCond.getRequest_begin_date() != null && !ResPubFunc.isQueryAll(
                        queryCond.getRequest_begin_date().toString())) {	//开始日期
                    sCond = new StringBuffer().append(sCond).append("and request_date>=:request_begin_date ").toString();
                }
                if (queryCond.getRequest_end_date() != null && !ResPubFunc.isEmpty(
                        queryCond.getRequest_end_date().toString())) {		//结束日期
                    sCond = new StringBuffer().append(sCond).append("and request_date<:request_end_date ").toString();
                }
                if (!ResPubFunc.isQueryAll(queryCond.getExec_status())) {	//执行状态
                    sCond = new StringBuffer().append(sCond).append("and exec_status=:exec_status ").toString();
                }
                if (!ResPubFunc.isQueryAll(queryCond.getBatch_id())) {		//资源进货批次号
                    sCond = new StringBuffer().append(sCond).append("and batch_id=:batch_id ").toString();
                }
            }
            // prepareSql processes the finished condition text, so every clause is appended before
            // this call and values are bound after it.
            sWhere = param.prepareSql(sCond);
            mLogger.debug(new StringBuffer().append("queryAsynOperInfo query condition:").append(sWhere).toString());
            if (queryCond != null) {
                // All seven fields are bound by name whether or not their clause was added.
                param.setParamByName(queryCond.getRequest_seq(), "String", "request_seq");
                param.setParamByName(queryCond.getRes_type(), "String", "res_type");
                param.setParamByName(queryCond.getOper_type(), "String", "oper_type");
                param.setParamByName(queryCond.getRequest_begin_date(), "Date", "request_begin_date");
                param.setParamByName(queryCond.getRequest_end_date(), "Date", "request_end_date");
                param.setParamByName(queryCond.getExec_status(), "String", "exec_status");
                param.setParamByName(queryCond.getBatch_id(), "String", "batch_id");
            }
            asynOperInfo = (ResAsynOper[])DBMap.query(new ResAsynOper(), ChannelResConst.RES_ASYN_OPERATOR, sWhere,param);
            mLogger.debug("End queryAsynOperInfo....");
            return asynOperInfo;

        }
        catch (Exception ex) {
            mLogger.error("queryAsynOperInfo() fail", ex);
            return null;
        }
    }
    
    /**
     * 设置异步操作的详细信息
     * @param request_seq
     * @param exec_status
     * @param succ_num
     * @param resAsynOperErrInfo
     */
    public Result setAsynOperInfo(String request_seq, String exec_status, String succ_num,
    		ResAsynOperErrInfo resAsynOperErrInfo[]) {
        // Updates the status and success count of one request and adds its failed IDs, all in one
        // DBSession so they commit together. The existence check runs through getAsynOperBySeq
        // outside this session.
        Result result = new Result();
        DBSession session = null;
        try {            
            session = DBSession.openSession();
            //检查是否存在本地异步操作记录
            Result rs = getAsynOperBySeq(request_seq);
            if (rs == null || rs.result_code != 0) {
                mLogger.debug("在检查是否存在该资源操作记录时失败");
                result.result_code = -1;
                result.result_desc = "在检查是否存在该资源操作记录时失败";
                return result;
            }
            // A missing row is reported as -1, so no update is issued for an unknown sequence.
            if (rs.aaRecord == null || rs.aaRecord.length == 0) {
                mLogger.debug("不存在该资源操作记录!");
                result.result_code = -1;
                result.result_desc = "不存在该资源操作记录!";
                return result;
            }
            //修改异步操作记录
            String sql = "update RES_ASYN_OPERATOR set ";
            sql = new StringBuffer().append(sql).append("exec_status=:exec_status,success_num=:succ_num ").toString();
            sql = new StringBuffer().append(sql).append(" where request_seq=:request_seq ").toString();
            
            DBParam dbparam = new DBParam();
            sql = dbparam.prepareSql(sql);
            mLogger.debug(new StringBuffer().append("Set AsynOperInfo Sql:").append(sql).toString());
            dbparam.setParamByName(exec_status, "String","exec_status");
            dbparam.setParamByName(succ_num, "String", "succ_num");
            dbparam.setParamByName(request_seq, "String", "request_seq");
            if(!session.update(sql, dbparam)){
            	mLogger.error("调用session.update(sql,params)更新异步操作信息失败");
                result.result_code = -1;
                result.result_desc = "调用session.update(sql,params)更新异步操作信息失败";
                return result;
            }
            //将错误资源号记录到RES_ASYN_OPERATOR_ERRINFO表中
            if (resAsynOperErrInfo != null && resAsynOperErrInfo.length > 0) {
            	for (int i = 0; i < resAsynOperErrInfo.length; i++) {
            		resAsynOperErrInfo[i].request_seq = request_seq;
            		if (!session.insert(resAsynOperErrInfo[i], ChannelResConst.RES_ASYN_OPERATOR_ERRINFO)) {
            			mLogger.error(new StringBuffer().append(
            			"调用session.insert(Object,String)插入资源异步操作失败记录信息出现错误.RES_ID:")
            			.append(resAsynOperErrInfo[i].getResource_id()).toString());
            			result.result_code = -1;
            			result.result_desc = "插入资源异步操作失败记录信息出现错误.";
            			// On an insert failure, clearSession is called and -1 is returned without
            			// committing the update or earlier inserts.
            			session.clearSession();
            			return result;
            		}
            	}
            }
            // Any non-zero commit code is turned into -1 with a fixed message.
            result  = session.commitSession();
            if (result.result_code == 0) {
                result.result_code = 0;
                result.result_desc = "更新异步操作信息成功!";
                return result;
            }
            result.result_code = -1;
            result.result_desc = "在commitSession时出错，更新异步操作信息失败!";
            return result;
            
        }
        catch (Exception ex) {
            result.result_code = -1;
            mLogger.error("更新异步操作信息失败.", ex);
            result.result_desc = new StringBuffer().append("更新异步操作信息失败:").
            	append(ex.toString()).toString();
            return result;
        }
    }
    
    /**
     * 记录资源变更流水表
     * @param resChangeSeq
     * @param sStartId
     * @param sEndId 
     * @param sReqSeq
     * @param iSuccessNum
     * @param bContinued
     */
    private Result writeResChangeSeq(ResChangeSeq resChangeSeq, String sStartId, 
    		String sEndId, String sReqSeq, int iSuccessNum, boolean bContinued) {
    	// Writes change-log rows for the IDs that succeeded. With no stored errors, the whole
    	// sStartId..sEndId range is written as one row counted as iSuccessNum. Otherwise the range
    	// is cut at each failed ID into runs of successes, and each run is counted from its own
    	// bounds. Only the numeric tail of each failed ID is compared; its prefix is not checked
    	// against the start ID's.
    	Result result = new Result();
    	DBSession session = null;
    	try {
    		if (mLogger.isDebugLevel()) {
    			mLogger.debug(new StringBuffer().append("开始记录资源变更流水[").
    					append(sStartId).append("--").append(sEndId).append("]").toString());
    		}
			Result tempRs = new Result();
			// When bContinued is false, the stored error list is not read and tempRs stays a new,
			// empty Result. The checks below then fall through to writing the full range as one
			// row.
			if (bContinued) {
				tempRs = getAsynOperErrInfoBySeq(sReqSeq);
			}
			if (tempRs.result_code != 0) {
        		String sMsg = new StringBuffer().
        			append("根据请求流水读取未执行成功资源ID出错:").
        			append(tempRs.result_desc).toString();
        		mLogger.warn(sMsg);
        		result.result_code = -1;
        		result.result_desc = sMsg;
        		return result;
    		}
    		if (tempRs.aaRecord == null || 
    				tempRs.aaRecord.length == 0) {	//成功，无错误列表，直接记录该资源段到流水中
    			mLogger.debug(
    					new StringBuffer().append("异步请求[").append(sReqSeq).
    						append("]处理结果无出错资源Id.").toString());
    			resChangeSeq.res_start_no = sStartId;
    			resChangeSeq.res_end_no = sEndId;
    			resChangeSeq.res_amount = iSuccessNum;
    			// This single-row path uses the overload without a session, so it does not join
    			// the session opened further down.
    			tempRs = ResChangeSeqMgnt.addResChangeSeq(resChangeSeq);
    			if (tempRs.result_code != 0) {
            		String sMsg = new StringBuffer().
            			append("记录资源变更流水出错:").
            			append(tempRs.result_desc).toString();
            		mLogger.warn(sMsg);
            		result.result_code = -1;
            		result.result_desc = sMsg;
            		return result;
        		}
    			else {
    				return tempRs;	//成功，直接返回结果
    			}
    		}
    		//有错误列表，则循环这个列表一个一个地记录
    		String[][] aaErrInfo = tempRs.aaRecord;
    		// The last 7 characters of every ID are treated as its number. An ID shorter than that
    		// makes substring or getResSuffix throw, and the catch turns this into -1.
    		int iLength = 7;	//资源ID中变化部分（后缀）的长度
    		//开始记录资源流水表
    		
    		//取得成功的资源起始号码的公共前缀
    		String sPrefix = sStartId.substring(0, sStartId.length() - iLength);
    		int iStart = getResSuffix(sStartId, iLength);
    		int iEnd = getResSuffix(sEndId, iLength);
    		int iCurrError;
        	mLogger.debug(new StringBuffer().append("起始号码：").append(iStart).append(", 结束号码：").append(iEnd).toString());
    		// -1 marks that no non-blank error ID has been seen yet, and it decides whether the
    		// trailing segment below is written.
    		iCurrError = -1; //尚未遇到错误号码
    		session = DBSession.openSession();
    		// Example with start suffix 1, end suffix 10 and errors 1, 4 and 5. Error 1 equals
    		// iStart, so iStart becomes 2. Error 4 writes 2..3 with amount 2 and sets iStart to 5.
    		// Error 5 equals iStart, so iStart becomes 6. After the loop, 6..10 is written with
    		// amount 5, for 7 successes in total. The walk relies on the errors arriving in
    		// ascending order.
    		for (int i = 0; i < aaErrInfo.length; i++) {
    			String sTemp = aaErrInfo[i][0];
    			if (sTemp == null || sTemp.trim().length() == 0) {	//有一些执行异常的情况，错误信息为空
    				continue;
    			}
    			iCurrError = getResSuffix(sTemp, iLength);
    			mLogger.debug(new StringBuffer().append("当前错误号码(后7位转为整数): ").append(iCurrError).toString());
    			// An error at the current start leaves no successes before it, so only the start
    			// moves past it; runs of back-to-back failures are skipped this way.
    			if (iCurrError == iStart) {	//如果出错的号码和要处理的号码相等，则跳过
    				iStart = iCurrError + 1;
    				continue;
    			}
    			//记录当前错误号码之前的成功子段
    			resChangeSeq.res_start_no = composeResId(sPrefix, iStart, iLength);
    			resChangeSeq.res_end_no = composeResId(sPrefix, iCurrError - 1, iLength);
    			resChangeSeq.res_amount = iCurrError - iStart;
    			// Rows go into the shared session and commit together after the loop. The same
    			// resChangeSeq object is reused, with start, end and amount overwritten and its
    			// other fields common to every segment.
    			ResChangeSeqMgnt.addResChangeSeq(resChangeSeq, session);
            	mLogger.debug(new StringBuffer().append("成功的子段：").
            			append(resChangeSeq.res_start_no).append("--").append(resChangeSeq.res_end_no).toString());
    			iStart = iCurrError + 1;	//重设开始号码
    		}
    		//记录最后一个错误号码之后剩余的成功子段
    		if (iCurrError != -1 && iStart <= iEnd) {
    			resChangeSeq.res_start_no = composeResId(sPrefix, iStart, iLength);
    			resChangeSeq.res_end_no = composeResId(sPrefix, iEnd, iLength);
    			resChangeSeq.res_amount = iEnd - iStart + 1;
    			ResChangeSeqMgnt.addResChangeSeq(resChangeSeq, session);
            	mLogger.debug(new StringBuffer().append("成功的子段：").
	                	append(resChangeSeq.res_start_no).append("--").append(resChangeSeq.res_end_no).toString());
    		}
    		// All segment rows commit here in one step, and a non-zero commit code becomes -1.
    		tempRs = session.commitSession();
    		if (tempRs.result_code != 0) {
        		String sMsg = new StringBuffer().
        			append("记录资源变更流水出错:").
        			append(tempRs.result_desc).toString();
        		mLogger.warn(sMsg);
        		result.result_code = -1;
        		result.result_desc = sMsg;
        		return result;
    		}
    		return tempRs;
    	}
    	catch (Exception ex) {
    		mLogger.error("记录资源变更流水异常", ex);
    		// The null check covers exceptions thrown by the prefix and suffix parsing, before the
    		// session is opened.
    		if (session != null) session.clearSession();
    		result.result_code = -1;
    		result.result_desc = "记录资源变更流水异常";
    	}
    	return result;
    }
}
