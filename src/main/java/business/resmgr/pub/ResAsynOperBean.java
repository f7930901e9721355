/*
 * Backs a faces page that lists, inspects and cancels asynchronous resource operations through
 * ResAsynOperMgnt. getManageInit loads the filter option lists and a default date window;
 * queryOperList turns the filter fields into a ResAsynOperCond and the returned records into a
 * table string. queryExecResult, queryFailInfo and cancleAsynOperator all work on the single
 * request named by request_seq, so that value must be set before they run. Every action reports by
 * filling callResult, whose first cell is "0" or "-1", and pushing it to the
 * "#{ResPubBean.callResult}" binding instead of returning it.
 */
package business.resmgr.pub;

import base.logger.SimpleLogger;
import base.util.DateTime;
import base.util.Result;

import business.jsf.pub.CcmsUtil;
import business.jsf.pub.Util;
import business.pub.util.OrgInfo;
import business.resmgr.om.ResAsynOper;
import business.resmgr.om.ResAsynOperCond;
import business.resmgr.om.ResAsynOperErrInfo;
import business.resmgr.om.ResAsynOperMgnt;
import business.sys.OperDealEnv;

import java.util.Date;

import javax.faces.event.ActionEvent;

public class ResAsynOperBean
{
       
    /**
     * 查询条件
     */
    private String  condRequestSeq="";
    
    /**
     * Resource type filter, copied unchanged into queryCond.res_type by queryOperList; an empty
     * string is passed on as is.
     */
    private String  condResType="";
    
    /**
     * Built by getManageInit from the BIZ_TYPE / RES_TYPE_STATUS group parameters, passed through
     * ConvertData.addCondByAll.
     */
    private String[][] resTypeOptions=null;
    
    /**
     * Outcome of the last action: cell [0][0] holds the status "0" or "-1", and cell [0][1] holds
     * a message or a table string. A successful queryExecResult widens the row to five cells.
     */
    private String[][] callResult;
    
    /**
     * Operation type filter for queryOperList; its choices come from operTypeOptions.
     */
    private String  condOperType="";
    
    private String[][] operTypeOptions=null;
       
    private static String asynOperExecSts;
    
    /**
     * Execution status filter, sent as queryCond.exec_status; its choices come from
     * operaExecStsOptions.
     */
    private String  operaExecSts="";
    
    private String[][] operaExecStsOptions=null;
       
    /**
     * Serial of the single request acted on by queryExecResult, queryFailInfo and
     * cancleAsynOperator. When it is empty, each of them writes "-1" and returns without calling
     * ResAsynOperMgnt.
     */
    private String request_seq="";
    private String succ_num="";
    
    private static String[][] asynOperFailInfo;
    
    /**
     * Starts from ConvertData.TABLE_FIELD_FLAG and is exposed to the page through its getter and
     * setter.
     */
    private String flagColumn=ConvertData.TABLE_FIELD_FLAG;
    
    /**
     * 操作查询起始日期
     */
    private Date operStartDate;
    
    /**
     * 操作查询截止日期
     */
    private Date operEndDate;
    
    private String			target = "";
    
    /**
     * Stays true until getManageInit has filled the option lists and dates. The page reads it
     * through getPrepare or isBInit.
     */
    private boolean         bInit=true;
      
    /**
     * Shared by all instances, since it is static.
     */
    private static SimpleLogger mLogger = SimpleLogger.getLogger(ResAsynOperBean.class);

    /**
	 * Creates a new instance of ResAsynOperBean
	 */
    public ResAsynOperBean()
    {
    	mLogger.debug("ResAsynOperBean Created.");
		 try
		 {
		      // jbInit has an empty body; any exception from it is only printed, and the bean is
		      // still built.
		      jbInit();
		  }
		 catch(Exception ex)
		 {
		      ex.printStackTrace();
		      
		  }
	}
    
    
    /**
     * Cancels the request named by request_seq through ResAsynOperMgnt.cacelAsynOper. A non-zero
     * result_code writes "-1" with the manager's own result_desc, and an exception writes "-1"
     * with a generic message.
     */
    public void cancleAsynOperator( ActionEvent event )
	{
	    mLogger.debug("Begin cancleAsynOperator ActionEvent.");    
	    try
	    {
	        OperDealEnv  operDealEnv = CcmsUtil.getOperDealEnv( );
	        ResAsynOperMgnt  asynOperMgnt = new ResAsynOperMgnt();
	        Result			result_cancel = new Result();
	        ResAsynOperErrInfo[] asynOperErrInfos=null;
	        if(ResPubFunc.isEmpty(request_seq))
	        {
	            mLogger.error("取消失败，获取请求流水失败!");

	    	    // Error rows have two cells, so the page reads only the status and the message.
	    	    callResult = new String[1][2];
				callResult[0][0] = "-1"; 
				callResult[0][1] = "取消失败，获取请求流水失败!";
				Util.setBindingValue("#{ResPubBean.callResult}",callResult);
				return;
	        }
	        else
	        {
	            mLogger.debug("调用ResAsynOperMgnt.cacelAsynOper取消异步请求...");
	            result_cancel=asynOperMgnt.cacelAsynOper(operDealEnv,request_seq);
	            mLogger.debug("result_code="+result_cancel.result_code+"result_desc="+result_cancel.result_desc);
	        }
	        // Any result_code other than 0 counts as failure; only 0 reaches the success message
	        // below.
	        if(null == result_cancel || result_cancel.result_code != 0 )
			{				
				mLogger.error(result_cancel.result_desc);
				
				callResult = new String[1][2];
				callResult[0][0] = "-1"; 
				callResult[0][1] = result_cancel.result_desc;
				Util.setBindingValue("#{ResPubBean.callResult}",callResult);
				return;
			}
	        mLogger.debug("取消资源异步操作成功！");

	        callResult = new String[1][2];
			callResult[0][0] = "0"; 
			callResult[0][1] = "取消资源异步操作成功！";
			Util.setBindingValue("#{ResPubBean.callResult}",callResult);
	    mLogger.debug("End cancleAsynOperator ActionEvent.");
	    }
	    catch(Exception ex)
	    {
	        mLogger.error("cancleAsynOperator执行异常",ex);	
	        
	        callResult = new String[1][2];
			callResult[0][0] = "-1"; 
			callResult[0][1] = "取消资源异步操作时异常，请检查系统日志以解决问题！";
			Util.setBindingValue("#{ResPubBean.callResult}",callResult);
	    }
	
	}

     public String[][] getCallResult()
    {
        return callResult;
    }

    public String getCondOperType()
    {
        return condOperType;
    }

    public String getCondRequestSeq()
    {
        return condRequestSeq;
    }

    public String getCondResType()
    {
        return condResType;
    }
     

    public String getFlagColumn()
    {
        return flagColumn;
    }

    /**
     * A getter used for its side effects: it reloads the three option lists and resets the date
     * window on every call. It returns an empty string so it can be bound in the page and trigger
     * initialisation when rendered.
     */
    public String getManageInit()
    {
        mLogger.debug("Begin Call getManageInit.");
        //请求类型
        resTypeOptions = ConvertData.addCondByAll(ResUtil.getGroupParams(Constant.BIZ_TYPE, Constant.RES_TYPE_STATUS));
        //处理类型列表
        operTypeOptions=ConvertData.addCondByAll(ResSysParamTab.getParamByGroupCode(Constant.RES_OPERATOR_TYPE));
        //执行状态
        operaExecStsOptions=ConvertData.addCondByAll(ResSysParamTab.getParamByGroupCode(Constant.RES_OPERATOR_EXEC_STS));
       
        //操作时间初始化
        operStartDate = new java.util.Date();
      //String当前时间yyyy/mm/dd
        String sTemp = DateTime.format( "yyyy/MM/dd", operStartDate);
        
      //Date 当前时间yyyy/mm/dd 00:00:00
        operStartDate = DateTime.getDate(sTemp+" 00:00:00");
        
        // The end date is today's midnight moved by 24 through DateTime.addDate, and the start
        // date is that same midnight moved by 24*(-10) = -240. The existing note reads this window
        // as the last ten days.
        operEndDate = DateTime.addDate(operStartDate,24);
        
        //显示十天内
        operStartDate = DateTime.addDate(operStartDate,24*(-10));
        
        // From here getPrepare reports false, so the page can tell initialisation has happened.
        bInit = false;
        mLogger.debug("End Call getManageInit.");
        return "";

    }
       
    public Date getOperEndDate()
    {
        return operEndDate;
    }

   
    public Date getOperStartDate()
    {
        return operStartDate;
    }

    public String[][] getOperTypeOptions()
    {
        return operTypeOptions;
    }

    public String getOperaExecSts()
    {
        return operaExecSts;
    }

    public String[][] getOperaExecStsOptions()
    {
        return operaExecStsOptions;
    }

    /**
     * Returns bInit.
     */
    public boolean getPrepare()
    {
        return bInit;
    }

    public Boolean getQueryRight()
    {
        // Inverted permission check: true means the current operator does not hold
        // FUNC_ASYN_REQ_QUERY.
        return !CcmsUtil.hasFunc(BossFuncDefine.FUNC_ASYN_REQ_QUERY);

    }
    
    public String getRequest_seq()
    {
        return request_seq;
    }

    public String[][] getResTypeOptions()
    {
        return resTypeOptions;
    }

    public String getSucc_num()
    {
        return succ_num;
    }

    public String getTarget()
    {
        return target;
    }

    public boolean isBInit()
    {
        return bInit;
    }

    private void jbInit() throws Exception
    {}

    /**
     * Reads the execution status and success count of request_seq through queryAsynExecResult. On
     * success it writes five cells: "0", an empty message, the raw status code from
     * aaRecord[0][0], its display text looked up in ResSysParamTab, and the success count from
     * aaRecord[0][1].
     */
    public void queryExecResult(ActionEvent event)
    {
        mLogger.debug("Begin queryExecResult ActionEvent.");        
        try
        {
	        OperDealEnv  operDealEnv = CcmsUtil.getOperDealEnv( );
	        Result        	result = new Result();
	        StringBuffer sbErrMsg = new StringBuffer();
	        ResAsynOperMgnt  asynOperMgnt = new ResAsynOperMgnt();
	        Result			execRs=new Result();
	        String     sTabOcxData="";
	        if(ResPubFunc.isEmpty(request_seq))
	        {
	            mLogger.error("获取请求流水失败!");
	    	    callResult = new String[1][2];
				callResult[0][0] = "-1"; 
				callResult[0][1] = "获取请求流水失败!";
				Util.setBindingValue("#{ResPubBean.callResult}",callResult);
				return;
	        }
	        else
	        {
	            String strSeq=request_seq;
	            mLogger.debug("调用ResAsynOperMgnt.queryAsynExecResult查询执行状态...");
	            execRs=asynOperMgnt.queryAsynExecResult(operDealEnv,strSeq);
	    	    // Allocated before the outcome is known, so the failure branch also leaves a
	    	    // five-cell row, with only cells 0 and 1 set and cells 2 to 4 null.
	    	    callResult = new String[1][5];
	    	    // Success needs a non-null result, code 0 and at least one record; only the first
	    	    // record is read.
	    	    if (execRs!=null && execRs.result_code==0 && execRs.aaRecord != null && execRs.aaRecord.length>0)
		    	{
	                String strExecSts,strSuccNum;
	 				strSuccNum=execRs.aaRecord[0][1];
	 				strExecSts=ResSysParamTab.getValueByParamCode(Constant.RES_OPERATOR_EXEC_STS, execRs.aaRecord[0][0]);
	 	    	    callResult[0][0] = "0"; 
	 				callResult[0][1] = sbErrMsg.toString();
	 				callResult[0][2] = execRs.aaRecord[0][0];
	 				callResult[0][3] = strExecSts;
	 				callResult[0][4] = strSuccNum;
		    	}
				else
				{
				    mLogger.error(execRs.result_desc);
				    // sbErrMsg starts empty, so the message cell holds exactly the manager's
				    // result_desc.
				    sbErrMsg.append(execRs.result_desc);
		    	    callResult[0][0] = "-1"; 
					callResult[0][1] = sbErrMsg.toString();

				}
				Util.setBindingValue("#{ResPubBean.callResult}",callResult);	

				mLogger.debug("End queryExecResult ActionEvent.");	
			}
	    }
	    catch(Exception ex)
	    {
	        mLogger.error("queryExecResult执行异常",ex);	
	        
	        callResult = new String[1][2];
			callResult[0][0] = "-1"; 
			callResult[0][1] = "查询异步操作信息异常，请检查系统日志以解决问题！";
			Util.setBindingValue("#{ResPubBean.callResult}",callResult);
	    }
	
	    
	}
    /**
     * Fetches the per-number error records for request_seq through getAsynOperErrInfoBySeq, which
     * takes no OperDealEnv. A non-empty list is sent back as a table string built by
     * ConvertData.convertToTableStr.
     */
    public void queryFailInfo(ActionEvent event)
    {
        mLogger.debug("Begin queryFailInfo ActionEvent.");
        
        try
        {
	        ResAsynOperMgnt  asynOperMgnt = new ResAsynOperMgnt();
	        Result	  result=new Result();
	        String[][] sResult=null;
	        String     sTabOcxData="";
	        
//	        获取请求流水
	        if(ResPubFunc.isEmpty(request_seq))
	        {
	            mLogger.error("获取请求流水失败!");
	    	    callResult = new String[1][2];
				callResult[0][0] = "-1"; 
				callResult[0][1] = "获取请求流水失败!";
				Util.setBindingValue("#{ResPubBean.callResult}",callResult);
				return;
	        }
	        else
	        {
	            result=asynOperMgnt.getAsynOperErrInfoBySeq(request_seq);
	            if (null != result && result.result_code == 0 )
				{	//ok		
				    sResult=result.aaRecord;
				    // A successful call that returns no rows is reported as "-1" with an
				    // explanatory message, the same as a failed call.
				    if(sResult==null || sResult.length==0)
				    {
				        mLogger.debug("没有关于该请求流水的错误号码记录！");
				        callResult = new String[1][2];
						callResult[0][0] = "-1"; 
						callResult[0][1] = "没有关于该请求流水的错误号码记录！";
				    }
				    else
				    {
	//			        转换为表格数据
			            sTabOcxData=ConvertData.convertToTableStr(sResult);    
			    	    callResult = new String[1][2];
			    	    // This branch is reached only when result_code is 0, so the status written
			    	    // here is always "0".
			    	    callResult[0][0] = Integer.toString(result.result_code); 
			    	    callResult[0][1] = sTabOcxData;
				    }
				}
				else
				{				
					// The log keeps the manager's result_desc, but the page gets only the fixed
					// message.
					mLogger.error(new StringBuffer().append("查询异步执行结果失败号码信息!").append(result.result_desc).toString());
					
		    	    callResult = new String[1][2];
					callResult[0][0] = "-1"; 
					callResult[0][1] = "查询异步执行结果失败号码信息！";
				}
				Util.setBindingValue("#{ResPubBean.callResult}",callResult);
			mLogger.debug("End queryFailInfo ActionEvent.");
	    }
	   
	    }
	    catch(Exception ex)
	    {
	        mLogger.error("queryFailInfo执行异常",ex);	
	        
	        callResult = new String[1][2];
			callResult[0][0] = "-1"; 
			callResult[0][1] = "查询该请求流水的错误号码记录异常，请检查系统日志以解决问题！";
			Util.setBindingValue("#{ResPubBean.callResult}",callResult);
	    }
	}
   
	/**
	 * 查询异步处理操作列表
	 */
	public void queryOperList(ActionEvent event )
	{
	    // All filter fields are copied into the condition unchanged, including empty strings. The
	    // two dates come from getManageInit or from the page setters.
	    mLogger.debug("Begin queryOperList ActionEvent.");
	    Result	  result=new Result();
	    String sTableOcxData = "";
	    
	    try
	    {
	        OperDealEnv operDealEnv = CcmsUtil.getOperDealEnv();
	        ResAsynOperCond  queryCond=new ResAsynOperCond();
	        ResAsynOperMgnt  asynOperMgnt = new ResAsynOperMgnt();
	        ResAsynOper[] resAsynOper =null;
	        //取调用的输入参数       
	        queryCond.request_seq=condRequestSeq;
	        queryCond.res_type=condResType;
	        queryCond.oper_type=condOperType;
	        queryCond.exec_status=operaExecSts;
	        queryCond.request_begin_date=operStartDate;
	        queryCond.request_end_date=operEndDate;
	        //调用
	        mLogger.debug("获取输入的查询条件成功！");
	       
	        resAsynOper = asynOperMgnt.queryAsynOperInfo(operDealEnv,queryCond);
	    
		    if(resAsynOper != null && resAsynOper.length > 0 )
			{
			    String[][] queryResult;
			    mLogger.debug("Success to Call asynOperMgnt.queryAsynOperInfo ");
			    // Each row has 20 cells, of which indices 0 to 17 are filled and 18 and 19 stay
			    // null. Index 17 repeats the execution status so that the raw code survives after
			    // index 3 is decoded below.
			    queryResult=new String[resAsynOper.length][20];
			    for(int i = 0; i < queryResult.length; i ++ )
			    {
			        queryResult[i][0] = resAsynOper[i].getRequest_seq();
			        queryResult[i][1] = resAsynOper[i].getRes_type();
			        queryResult[i][2] = resAsynOper[i].getOper_type();
			        queryResult[i][3] = resAsynOper[i].getExec_status();
			        queryResult[i][4] = resAsynOper[i].getHome_city();
			        queryResult[i][5] = resAsynOper[i].getRequest_date();
			        queryResult[i][6] = resAsynOper[i].getRes_start_id();
			        queryResult[i][7] = resAsynOper[i].getRes_end_id();
			        queryResult[i][8] = resAsynOper[i].getOper_res_num();
			        queryResult[i][9] = resAsynOper[i].getHome_county();
			        queryResult[i][10] = resAsynOper[i].getHome_area();
			        queryResult[i][11] = resAsynOper[i].getHome_org();	
			        queryResult[i][12] = resAsynOper[i].getOperator();
			        queryResult[i][13] = resAsynOper[i].getSuccess_num();
			        queryResult[i][14] = resAsynOper[i].getOper_serial_id();
			        queryResult[i][15] = resAsynOper[i].getBatch_id();
			        queryResult[i][16] = resAsynOper[i].getOrder_id();
			        queryResult[i][17] = resAsynOper[i].getExec_status();
			        	        
			    }
			    // Decodes index 1 against BIZ_TYPE/RES_TYPE, index 2 against RES_OPERATOR_TYPE,
			    // index 3 against RES_OPERATOR_EXEC_STS, index 4 against CITY_CODE and index 9
			    // against COUNTY_CODE. Indices 10 and 11 go through OrgInfo.convertOrgId.
			    ResUtil.decode(queryResult, 1, Constant.BIZ_TYPE, Constant.RES_TYPE);
			    ResUtil.decode(queryResult,2, Constant.RES_OPERATOR_TYPE);
			    ResUtil.decode(queryResult,3, Constant.RES_OPERATOR_EXEC_STS);
			    ResUtil.decode(queryResult, 4, Constant.CITY_CODE);
			    ResUtil.decode(queryResult, 9, Constant.COUNTY_CODE);
			    OrgInfo.convertOrgId(queryResult, 10);
			    OrgInfo.convertOrgId(queryResult, 11);
			    // Row 0 exists here because the list was checked to be non-empty.
			    mLogger.debug(queryResult[0][0]);
			    sTableOcxData = ConvertData.convertToTableStr(queryResult);
			    mLogger.debug(sTableOcxData);	
			}
			callResult=new String [1][2];
			// An empty table string covers both a null and an empty list, and both are reported as
			// "-1" with the "no matching requests" message.
			if(!ResPubFunc.isEmpty(sTableOcxData))
			{
			    mLogger.debug("查询成功！");
		        callResult[0][0]="0";
		        callResult[0][1]=sTableOcxData;
			}
			else
			{
			    mLogger.debug("没有符合查询条件的操作请求信息！");
		        callResult[0][0]="-1";
		        callResult[0][1]="没有符合查询条件的操作请求信息";
			}
			
           Util.setBindingValue("#{ResPubBean.callResult}",callResult);
	       
           mLogger.debug("End queryOperList ActionEvent.");
	    }
	    catch(Exception ex)
	    {
	        mLogger.error("queryOperList执行异常",ex);	
	        
	        callResult = new String[1][2];
			callResult[0][0] = "-1"; 
			callResult[0][1] = "查询资源异步操作记录信息异常，请检查系统日志以解决问题！";
			Util.setBindingValue("#{ResPubBean.callResult}",callResult);
	    }
	
		
	
	}
    
    /**
     * Lets the page reset the flag so that getPrepare reports true again.
     */
    public void setBInit(boolean bInit)
    {
        this.bInit = bInit;
    }

    /**
     * Replaces the stored result directly; the actions overwrite it again on their next run.
     */
    public void setCallResult(String[][] callResult)
    {
        this.callResult = callResult;
    }

    public void setCondOperType(String condOperType)
    {
        this.condOperType = condOperType;
    }

    public void setCondRequestSeq(String condRequestSeq)
    {
        this.condRequestSeq = condRequestSeq;
    }

    public void setCondResType(String condResType)
    {
        this.condResType = condResType;
    }

    public void setFlagColumn(String flagColumn)
    {
        this.flagColumn = flagColumn;
    }

    public void setOperEndDate(Date operEndDate)
    {
        this.operEndDate = operEndDate;
    }

    public void setOperStartDate(Date operStartDate)
    {
        this.operStartDate = operStartDate;
    }

    public void setOperTypeOptions(String[][] operTypeOptions)
    {
        this.operTypeOptions = operTypeOptions;
    }

    public void setOperaExecSts(String operaExecSts)
    {
        this.operaExecSts = operaExecSts;
    }

    public void setOperaExecStsOptions(String[][] operaExecStsOptions)
    {
        this.operaExecStsOptions = operaExecStsOptions;
    }

    /**
     * Must be called before queryExecResult, queryFailInfo or cancleAsynOperator; an empty value
     * makes them report "-1".
     */
    public void setRequest_seq(String request_seq)
    {
        this.request_seq = request_seq;
    }

    public void setResTypeOptions(String[][] resTypeOptions)
    {
        this.resTypeOptions = resTypeOptions;
    }

    public void setSucc_num(String succ_num)
    {
        this.succ_num = succ_num;
    }

    /**
     * Only stored here and returned by getTarget.
     */
    public void setTarget(String target)
    {
        this.target = target;
    }
   
}
