/*
 * Wraps the remote BOSS services for phone-number resources: assigning, querying, checking stock,
 * modifying and reclaiming numbers. Each working method follows the same path. It stamps a
 * function id onto the shared OperDealEnv, builds a Head from that env, packs its arguments into a
 * positional Body array, calls ServiceAgent with a BOSS service name, and translates the reply
 * into a Result. The function id must be set before head.setHead, because the head is built from
 * the env's current state. Failures come back as Result codes rather than exceptions, except that
 * reclaimMsisdnRes returns null when it catches one. Only msisdnModify writes an operation log.
 */
package business.resmgr.om;

import base.config.TagMgr;
import base.logger.SimpleLogger;
import base.service_agent.ServiceAgent;
import base.util.Body;
import base.util.Head;
import base.util.Result;

import business.resmgr.pub.BossFuncDefine;
import business.resmgr.pub.ChannelOrgOper;
import business.resmgr.pub.Constant;
import business.resmgr.pub.ResLogUtil;
import business.resmgr.pub.ResPubFunc;
import business.resmgr.pub.ResUtil;
import business.sys.OperDealEnv;
import business.sys.OrganPropsByGetNextOrgan;
import business.util.operlog.OperLogBean;
import business.util.operlog.OperLogMgnt;

import java.util.Date;

/**
 * <p>Title: 提供号码资源管理方法</p>
 * <p>Description: 继承于渠道资源管理，该类提供号码的查询、分配、回收、修改等方法。</p>
 */
public class MsisdnResMgnt extends ChnlResMgnt
{
  /**
   * One logger is shared by every instance; it gets debug traces and error reports, and these
   * never reach the caller's Result.
   */
  protected static SimpleLogger mLogger = SimpleLogger.getLogger(MsisdnResMgnt.class);

  public MsisdnResMgnt()
  {
  }

  /**
   * 从BOSS-CCMS系统接口上注册的号码资源入库。
   * @param res 入库的资源对象MsisdnRes数组类型。
   * @return 成功或失败错误码和描述。
   */
  public Result addChannelRes(ChannelRes[] res)
  {
    Result result = new Result();
    // The cast requires the caller to pass an actual MsisdnRes array; any other ChannelRes array
    // type throws ClassCastException here, which this method does not catch. Beyond that the
    // method stores nothing and calls no service, and returns a fresh Result.
    MsisdnRes[] aMsisdnRes = (MsisdnRes []) res;
    mLogger.debug("Begin adding Msisdn Res by Boss-Ccms Interface...");

    return result;
  }

  /**
   * 号码资源分配，调用BOSS号码操作接口。
   * @param operDealEnv 操作环境对象OperDealEnv。
   * @param params 参数列表，至少5个，其中params[0]代表目标机构编码，params[1]代表源机构资源层次编码，params[2]代表要分配的号码
   * @return 成功或失败错误码和描述。
   */
  public Result assignMsisdnRes(OperDealEnv operDealEnv, Object params)
  {
    mLogger.debug("Begin assignMsisdnRes......");
    Result result = new Result();
    try{
      // A non-String[] argument throws ClassCastException here, which the catch below turns into
      // the generic assignment-failure Result.
      String[] aParams = (String[]) params;
      // The guard checks only the count, because indexes 0 through 4 are all read below; null
      // entries pass through to the service unchanged.
      if(aParams==null || aParams.length<5){
        mLogger.error("调用参数错误，输入参数不足5个!");
        result = new Result();
        result.result_code = -1;
        result.result_desc = "调用参数错误";
        return result;
      }
      operDealEnv.setFunctionId(BossFuncDefine.FUNC_MISIDN_ASSIGN);
      Head head = new Head();
      head.setHead(operDealEnv);
      Body body = new Body();
      //重新整理参数
      String[][] aaBody = new String[1][9];
      aaBody[0][0] = aParams[2];//imsi或号码
      aaBody[0][1] = aParams[4];//目标机构号码等级
      aaBody[0][2] = operDealEnv.getHomeCityId();//目标所属地市
      aaBody[0][3] = operDealEnv.getHomeCountyId();//目标归属县市
      aaBody[0][4] = aParams[0];//目标机构编码
      aaBody[0][5] = aParams[1];//源机构资源层次编码
      aaBody[0][6] = operDealEnv.getOrganId();//发起人
      // Columns follow the BOSS assignment interface order, not the order of params, so params[3]
      // and params[4] land before and after the organisation fields.
      aaBody[0][7] = aParams[3];
      aaBody[0][8] = "4";
      body.setBody(aaBody);

      mLogger.debug("Begin call BOSS Service to assign Msisdn Res info.... ");
      Result callRs = ServiceAgent.create().call(BossFuncDefine.BOSS_MSISDN_OPERATION, head, body);
      //如果调用不成功,直接返回
      if(callRs.result_code!=0){
        mLogger.debug("调用BOSS号码分配接口返回失败:"+callRs.result_detail);
        result.result_code=-1;
        result.result_desc=callRs.result_detail;
      }else{
        result.record_num=1;
        result.aaRecord = new String [1][1];
        // On success the caller receives a one-row, one-column record built from the third element
        // of the BOSS reply's flat record.
        result.aaRecord[0][0] = callRs.aRecord[2];
      }
      return result;
    }catch(Exception ex){
      mLogger.error("MsisdnResMgnt.assignMsisdnRes catch Exception",ex);
      result = new Result();
      result.result_code = -1;
      result.result_desc = "号码分配操作异常";
      return result;
    }
  }

  /**
   * 查询号码资源。
   * @param operDealEnv 操作环境对象OperDealEnv。
   * @param queryCond 查询条件，号码类型、归属地市、开始号码、结束号码必填。
   * @return 号码资源记录。
   */
  public Result getMsisdnRes(OperDealEnv operDealEnv, MsisdnQueryCond queryCond)
  {
    mLogger.debug("Begin getMsisdnRes......");
    Result result = new Result();
    String sError="";
    try{
      Body body = new Body();
      Head head = new Head();
      operDealEnv.setFunctionId(BossFuncDefine.FUNC_MISIDN_QUERY);
      head.setHead(operDealEnv);
      String[] aData = new String [10];
      sError = "Error return:Field ";
      boolean bErrorFlag = false;
      // All four required fields are checked before returning, so one error string names every
      // missing field; with type and city both empty it reads "Error return:Field 号码类型、归属地市".
      if (queryCond.getMsisdn_type() == null || queryCond.getMsisdn_type().length() < 1 ) {
        sError += "号码类型";
        bErrorFlag = true;
      }
      if (queryCond.getHome_city()==null || queryCond.getHome_city().length() < 1 ){
        sError += "、归属地市";
        bErrorFlag = true;
      }
      if (queryCond.getStart_msisdn()==null || queryCond.getStart_msisdn().length() < 1 ){
        sError += "、开始号码";
        bErrorFlag = true;
      }
      if (queryCond.getEnd_msisdn()==null || queryCond.getEnd_msisdn().length() < 1 ){
        sError += "、结束号码";
        bErrorFlag = true;
      }
      if(bErrorFlag){
        result.result_code = -1;
        result.result_desc = sError;
        result.result_detail = sError;
        mLogger.debug(sError);
        return result;
      }
      // Optional conditions are passed as given, possibly null, in the fixed ten-slot order the
      // BOSS query expects.
      aData[0] = queryCond.getMsisdn_type();
      aData[1] = queryCond.getMsisdn_status();
      aData[2] = queryCond.getHome_city();
      aData[3] = queryCond.getHome_county();
      aData[4] = queryCond.getHome_site();
      aData[5] = queryCond.getStart_msisdn();
      aData[6] = queryCond.getEnd_msisdn();
      aData[7] = queryCond.getMsisdn_attr();
      aData[8] = queryCond.getMsisdn_character();//性质
      aData[9] = queryCond.getMsisdn_share_type();
      body.setBody(aData);

      mLogger.debug("Begin call BOSS interface to get Msisdn Res info.... ");

      Result rs = ServiceAgent.create().call(BossFuncDefine.BOSS_MSISDN_QUERY, head, body);
      if(rs.result_code==0){
        // Transport success is not enough: the first element of the flat reply record is the
        // business status, and only "0" returns the BOSS Result untouched, rows included.
        if("0".equals(rs.aRecord[0])){
          mLogger.debug("调用BOSS服务查询号码资源信息成功!");
          return rs;
        }else{
          mLogger.error("调用BOSS服务查询号码资源信息失败!"+rs.aRecord[1]);
          // The failure code is parsed from the reply, so a non-numeric status throws, and the
          // catch below turns that into a -1 Result.
          result.result_code=Integer.parseInt(rs.aRecord[0]);
          result.result_desc=rs.aRecord[1];
          return result;
        }
      }else{
        mLogger.error("调用QueryMsisdn服务查询号码信息失败！");
        // This branch also reads aRecord[0]; if the failed reply has no record, the resulting
        // exception falls to the catch.
        result.result_code=Integer.parseInt(rs.aRecord[0]);
        result.result_desc=rs.result_desc;
        return result;
      }
    }catch(Exception ex){
      // The catch replaces every failure, including a null queryCond, with code -1 and a fixed
      // message; nothing is logged.
      result.result_code = -1;
      result.result_desc = "执行MsisdnMgnt.getMsisdnRes异常!";
      return result;
    }
  }

  /**
   * 查询号码资源库存
   * @param env 操作环境对象。
   * @param resSubType 资源二级分类。
   * @param orgId 机构ID。
   * @return 指定机构的资源库存总数,
   * 其中rs.aaRecord[0][0] 为库存总数，
   * rs.result_desc为错误描述。
   */
  public Result getStorageAmount(OperDealEnv env, String resSubType, String orgId)
  {
    Result rs=null;
    try{
      //根据输入的机构ID找到对应的机构信息
      //调用BOSS的接口获得剩余库存
      OrganPropsByGetNextOrgan orgInfo = ChannelOrgOper.getOrgInfo(env ,orgId);
      // Organisation lookup comes first because its home city and level id are both needed in the
      // request body.
      if(orgInfo==null){
        mLogger.error("指定机构["+orgId+"]不存在，无法调用外部接口");
        rs = new Result();
        rs.result_code = -1 ;
        rs.result_desc = "指定机构["+orgId+"]不存在，无法调用外部接口" ;
        return rs ;
      }
      //设置FunctionId
      env.setFunctionId(BossFuncDefine.FUNC_CHECK_STORAGE);
      Head head = new Head() ;
      head.setHead(env);
      // The request is one row of four columns: city, a fixed type code, organisation id, and
      // organisation level.
      String[][] aaBody = new String[1][4] ;
      aaBody[0][0] = orgInfo.getHomeCityId() ;
      aaBody[0][1] = "3";
      aaBody[0][2] = orgId;
      aaBody[0][3] = orgInfo.getOrgLevelId() ;
      Body body = new Body();
      body.setBody( aaBody );

      Result tempRs = ServiceAgent.create().call(BossFuncDefine.BOSS_CHECK_STORAGE, head, body);
      rs = new Result();
      // A one-cell record is allocated before the outcome is known, and both branches below write
      // into it.
      rs.aaRecord = new String[1][1] ;
      rs.record_num = 1 ;
      if(tempRs.result_code == 0){
        //如果调用外部接口成功
        if(tempRs.aaRecord!=null){
          //如果有返回外部记录
          rs.result_code = 0 ;
          rs.aaRecord[0][0] = tempRs.aaRecord[0][0] ;
        }
      }else{
        //如果调用外部接口失败
        if(tempRs.aRecord!=null && tempRs.aRecord[0]!=null && !tempRs.aRecord[0].equals("0")){
          //调用失败时描述在第三个记录上
          rs.result_code = -1 ;
          rs.aaRecord[0][0] = tempRs.aRecord[2];
        }else{
          //其他情况也是调用返回失败处理
          rs.result_code = -1 ;
          rs.aaRecord[0][0] = "调用库存查询失败" ;
        }
      }
      return rs ;
    }catch(Exception ex){
      mLogger.error("get Msisdn storage amount Exception",ex);
      rs = new Result();
      rs.result_code = -1;
      rs.result_desc = "号码资源库存检查异常";
      return rs ;
    }
  }

  /**
   * 修改单个或多个号码信息。
   * @param operDealEnv 操作环境对象OperDealEnv。
   * @param aaParams 二维数组，代表要修改的号码信息，aaParams[i][0]代表号码。
   * @return 成功或失败错误码和描述。
   */
  public Result msisdnModify(OperDealEnv operDealEnv, Object aaParams)
  {
    mLogger.debug("Begin msisdnModify......");
    Result result = new Result();
    // The log bean is created outside the try so that the finally block can always persist it.
    OperLogBean logBean= new OperLogBean();
    try {
      String[][] aaMsisdnModi = (String[][]) aaParams;
      // Only the first row's width is checked, and it needs at least 8 columns. A later, shorter
      // row throws inside the copy loop and ends in the generic exception Result.
      if(!ResUtil.isNullArray(aaMsisdnModi) && aaMsisdnModi[0].length>=8){
        for(int i=0;i<aaMsisdnModi.length;i++){
          //判断号码和归属地市是否为空
          if( ResPubFunc.isEmpty(aaMsisdnModi[i][0]) || ResPubFunc.isEmpty(aaMsisdnModi[i][1])){
            result.result_code = -1;
            result.result_desc = "传入号码修改信息数组存在号码或归属地市为空.请检查!";
            result.result_detail = "传入号码修改信息数组存在号码或归属地市为空.请检查!";
            mLogger.debug("传入号码修改信息数组存在号码或归属地市为空.请检查!");
            return result;
          }
          //检查号码是否全为数字和号码的合法性
          if(( ResPubFunc.bNumber(aaMsisdnModi[i][0])==false) || (aaMsisdnModi[i][0].length() != 11))
          {
            result.result_code = -1;
            result.result_desc = "传入号码修改信息数组中存在号码不合法的,请检查!";
            result.result_detail = "传入号码修改信息数组中存在号码不合法的.请检查!";
            mLogger.debug("传入号码修改信息数组中存在号码不合法的.请检查!");
            return result;
          }
        }

        //初始化操作日志信息
        operDealEnv.setBeginOptTime(new Date());
        mLogger.debug("初始化操作日志信息...");
        // The bean is filled from the env first; the lines that follow then overwrite the
        // modification-specific fields.
        ResLogUtil.genLog(logBean,null,operDealEnv);
        //初始化特定日志信息
        logBean.function_id = BossFuncDefine.FUNC_MISIDN_MODIFY;
        if(aaMsisdnModi.length>1){
          logBean.content = "号码批量修改.";
        }else{
          logBean.content = "号码修改.";
        }
        // The log starts as failed; only the BOSS success branch flips it to the true tag.
        logBean.result_code = TagMgr.getFalseTag();//初始化为false
        logBean.object_type = ChannelResConst.MSISDN_RES;
        // The optional ninth column of the first row becomes the logged object class; with exactly
        // 8 columns it stays null.
        logBean.object_class = aaMsisdnModi[0].length>8 ? aaMsisdnModi[0][8] : null;
        // The log records only the first number as both start and end, and object_count carries
        // the batch size.
        logBean.object_start_id = aaMsisdnModi[0][0];//号码
        logBean.object_end_id = aaMsisdnModi[0][0];//号码
        logBean.object_count = Integer.toString(aaMsisdnModi.length);

        Body body = new Body();
        Head head = new Head();
        operDealEnv.setFunctionId(BossFuncDefine.FUNC_MISIDN_MODIFY);
        head.setHead(operDealEnv);
        //根据BOSS号码修改接口转换输入的参数
        String[][] aaData = new String [aaMsisdnModi.length][10] ;
        mLogger.debug("设置服务输入参数...");
        StringBuffer sbTemp = new StringBuffer();
        sbTemp.append("修改号码列表:");
        int iTemp = 0;
        for(int j=0;j<aaMsisdnModi.length;j++){
          aaData[j][0]=aaMsisdnModi[j][0];//号码
          aaData[j][1]=aaMsisdnModi[j][1];//新级别
          aaData[j][2]=aaMsisdnModi[j][2];//新状态
          aaData[j][3]=aaMsisdnModi[j][3];//归属地市
          // Amounts arrive as decimal strings and are sent scaled by 1000 and rounded: "12.5"
          // becomes 12500. A null or non-numeric amount throws and yields the exception Result.
          iTemp = Math.round(Float.parseFloat(aaMsisdnModi[j][4])*1000) ;
          aaData[j][4]=Integer.toString(iTemp);//修改前号码金额
          iTemp = Math.round(Float.parseFloat(aaMsisdnModi[j][5])*1000) ;
          aaData[j][5]=Integer.toString(iTemp);//修改后号码金额
          aaData[j][6]=aaMsisdnModi[j][6];//旧级别
          aaData[j][7]=aaMsisdnModi[j][7];//旧状态
          // The two trailing columns the modify interface expects are always sent empty.
          aaData[j][8]="" ;
          aaData[j][9]="" ;
          sbTemp.append(aaMsisdnModi[j][0]).append(",");
        }
        // Every number, each followed by a comma, is appended to the log content, for example
        // "号码修改.修改号码列表:13800138000,".
        logBean.content += sbTemp.toString();
        body.setBody(aaData);

        mLogger.debug("Begin call BOSS "+BossFuncDefine.BOSS_MSISDN_MODIFY+" to modify Msisdn Res info.... ");
        Result rs = ServiceAgent.create().call(BossFuncDefine.BOSS_MSISDN_MODIFY, head, body);

        // As with the query, transport success still needs "0" in aRecord[0] before the change
        // counts as done.
        if(rs.result_code==0){
          if(rs.aRecord[0].equals("0")){
            mLogger.debug("调用BOSS服务修改号码资源信息成功!");
            logBean.result_code = TagMgr.getTrueTag();
            return rs;
          }else{
            mLogger.error("调用BOSS服务修改号码资源信息失败!"+rs.result_desc);
            result.result_code=Integer.parseInt(rs.aRecord[0]);
            result.result_desc=rs.aRecord[1];
            return result;
          }
        }else{
          mLogger.error("调用"+BossFuncDefine.BOSS_MSISDN_MODIFY+"服务查询号码信息失败！"+rs.result_detail);
          // On transport failure the BOSS code is passed through unchanged, rather than replaced
          // by -1.
          result.result_code=rs.result_code;
          result.result_desc=rs.result_detail;
          return result;
        }
      }else{
        result.result_code = -1;
        result.result_desc = "传入号码修改信息数组为空或参数不够.";
        result.result_detail = "传入号码修改信息数组为空或参数不够.";
        mLogger.debug("传入号码修改信息数组为空或参数不够.请检查!");
        return result;
      }
    }catch(Exception ex){
      // The exception is not passed to the logger, so only this fixed message is recorded.
      mLogger.error("执行MsisdnMgnt.msisdnModify异常!");
      result.result_code = -1;
      result.result_desc = "执行MsisdnMgnt.msisdnModify异常!";
      return result;
    }finally{
      // The finally block writes the log on every exit, including early validation returns and
      // exceptions, whenever operDealEnv is not null. The persist time is read at that moment.
      if(operDealEnv!=null){
        OperLogMgnt mgnt = new OperLogMgnt();
        logBean.persist_time = String.valueOf(operDealEnv.getPersistTime());
        mgnt.addOperLog(logBean,null);
      }
    }
  }

  /**
   * 号码不需要入库操作。
   */
  public Result receiveResource(OperDealEnv env, String orderId, String batchId)
  {
    // Number resources have no receiving step, so an empty Result is returned without touching
    // orderId or batchId.
    Result rs = new Result();
    mLogger.debug("号码资源无需进行入库操作。");
    return rs;
  }



  /**
   * 回收号码资源。
   * @param operDealEnv 操作环境对象OperDealEnv。
   * @param sReclaimAimOrg 回收目标组织ID。
   * @param sMsisdnType 号码类型。
   * @param sStartMsisdn 回收的起始号码。
   * @param sEndMsisdn 回收的结束号码。
   * @return 成功或失败错误码和描述，异常时返回null。
   */
  public Result reclaimMsisdnRes(OperDealEnv operDealEnv, String sReclaimAimOrg, String sMsisdnType,
                                        String sStartMsisdn, String sEndMsisdn)
  {
    mLogger.debug("Begin reclaimCardRes......");
    Result result = new Result();
    try
    {
      //调用BOSS-CCMS系统的接口
      Head head = new Head();
      operDealEnv.setFunctionId(BossFuncDefine.FUNC_MISIDN_RECLAIM);
      head.setHead(operDealEnv);
      Body body = new Body();
      // The nine request slots are filled out of order: slot 6 is set in the branch below, and
      // slot 7 after it.
      String[] aData = new String [9] ;
      aData[0] = sMsisdnType ;

      // When the target means "all", slot 6 is sent empty so that no target organisation is named.
      // Slot 1 gets the same code in both branches.
      if(ResPubFunc.isQueryAll(sReclaimAimOrg)){
        //查询全部时不指定回收目标机构
        aData[1] = "2";
        aData[6] = "";
      }else{
        aData[1] = "2";
        aData[6] = sReclaimAimOrg;
      }
      aData[2] = operDealEnv.getHomeCityId();
      aData[3] = operDealEnv.getHomeCountyId();
      aData[4] = sStartMsisdn;
      aData[5] = sEndMsisdn;
      // County-level operators are identified by their county id, and all other levels by their
      // organisation id.
      if(Constant.ORG_LEVEL_COUNTY.equals(operDealEnv.getOrganLevel())){
        aData[7] = operDealEnv.getHomeCountyId();
      }else{
        aData[7] = operDealEnv.getOrganId();
      }
      aData[8] = operDealEnv.getOrganLevel();
      body.setBody(aData);

      mLogger.debug("Begin call BOSS interface to reclaim Msisdn Res info.... ");
      //调用SERVICE
      result = ServiceAgent.create().call(BossFuncDefine.BOSS_MSISDN_OPERATION, head, body);
      if(result!=null && result.result_code==0){
        mLogger.debug("调用号码回收服务操作成功!");
      }else{
        mLogger.error("调用号码回收服务操作失败:"+result.result_detail);
      }
      return result;
    }
    catch(Exception ex)
    {
      mLogger.error("调用reclaimCardRes回收号码信息异常!");
      // Unlike the other methods, an exception here yields null instead of a -1 Result, so callers
      // must check for null.
      return null;
    }
  }
}
