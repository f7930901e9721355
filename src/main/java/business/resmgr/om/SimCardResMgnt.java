/*
 * Runs SIM card resource operations by calling an external Boss interface through ServiceAgent.
 * Each supported operation first sets a function id on the caller's OperDealEnv and only then
 * builds a Head from that env. It packs its arguments into a one-row Body, calls the service and
 * copies the reply into a new Result. Validation failures, service failures and caught exceptions
 * all come back as result_code -1 with a description. Assign and reclaim first look organisations
 * up through ChannelOrgOper and may replace organisation ids with city or county codes, depending
 * on the destination organisation's level.
 */
package business.resmgr.om;

import base.logger.SimpleLogger;
import base.service_agent.ServiceAgent;
import base.util.Body;
import base.util.Head;
import base.util.Result;

import business.resmgr.pub.BossFuncDefine;
import business.resmgr.pub.ChannelOrgOper;
import business.resmgr.pub.Constant;
import business.resmgr.pub.ResUtil;
import business.sys.OperDealEnv;
import business.sys.OrganPropsByGetNextOrgan;

/**
 * Several operations here (add, delete, set, receive and stat) only log a debug message and hand
 * back a new Result without calling anything.
 */
public class SimCardResMgnt extends ChnlResMgnt
{

    /**
     * One static logger is shared by every instance and every method.
     */
    private static SimpleLogger mLogger = SimpleLogger.getLogger(SimCardResMgnt.class);

    public Result assign (OperDealEnv env, Object params)
    {
        try
        {
            mLogger.debug("Begin assign sim res by Boss-Ccms Interface...");
            // A params object that is not a String[] throws ClassCastException. The catch block
            // below turns that into the "SIM卡分配操作异常" failure.
            String[] ParamList = (String[]) params;
            // At least six entries are required. Entries 0 to 4 are forwarded unchanged, and entry
            // 5 is the destination organisation id, which may be rewritten below.
            if (ParamList == null || ParamList.length < 6)
            {
                Result oRsp = new Result();
                oRsp.result_code = -1;
                oRsp.result_desc = "调用参数错误";
                return oRsp;
            }

            String sDesOrgId = ParamList[5];
            /* 根据指定目的归属机构，判断机构类别级别 */
            OrganPropsByGetNextOrgan oOrgInfo = ChannelOrgOper.getOrgInfo(env, sDesOrgId);
            // A null lookup means the destination organisation is unknown, so the interface is
            // never called.
            if (oOrgInfo == null)
            {
                mLogger.error("指定目的归属机构[" + sDesOrgId + "]不存在，无法调用外部接口");
                Result oRsp = new Result();
                oRsp.result_code = -1;
                oRsp.result_desc = "指定目的归属机构[" + sDesOrgId + "]不存在，无法调用外部接口";
                return oRsp;
            }

            // A city-level destination is replaced by its home city id, and a county-level one by
            // its home county id. At any other level the id is sent exactly as the caller gave it.
            if (Constant.ORG_LEVEL_CITY.equals(oOrgInfo.getOrgLevelId()))
            {
                sDesOrgId = oOrgInfo.getHomeCityId(); //获取归属地市标识
                mLogger.debug("目的归属机构为地市级别，则目的归属机构转为地市代码:" + sDesOrgId);
            }
            else if (Constant.ORG_LEVEL_COUNTY.equals(oOrgInfo.getOrgLevelId()))
            {
                sDesOrgId = oOrgInfo.getHomeCountyId(); //获取归属县市标识
                mLogger.debug("目的归属机构为县市级别，则目的归属机构转为县市代码:" + sDesOrgId);
            }
            // This changes the caller's env, and the function id stays set after the method
            // returns.
            env.setFunctionId(BossFuncDefine.FUNC_SIM_ASSIGN);//set FunctionId
            
            Head oIntHeader = new Head();
            oIntHeader.setHead(env);
            /**组装参数*/
            Body oIntBody = new Body();
            // The row has seven columns: the five caller values, the resolved destination id, and
            // the level id of the looked-up organisation.
            String aaBody[][] =
                { { ParamList[0], ParamList[1], ParamList[2], ParamList[3], ParamList[4],
                        sDesOrgId, oOrgInfo.getOrgLevelId() } };
            oIntBody.setBody(aaBody);

            // Reclaim calls the same BOSS_SIM_OPERATION service. Here the function id set on env
            // is FUNC_SIM_ASSIGN and the row follows the assign layout.
            Result oIntRsp = ServiceAgent.create().call(BossFuncDefine.BOSS_SIM_OPERATION,oIntHeader,oIntBody);
            Result oRsp = new Result();
            // Any nonzero reply code becomes -1, and the reply's result_detail is appended to the
            // description.
            if (oIntRsp.result_code != 0)
            {
                oRsp.result_code = -1;
                oRsp.result_desc = "调用SIM卡分配接口返回失败:" + oIntRsp.result_detail;
            }
            else
            {
                oRsp.record_num = 1;
                oRsp.aaRecord = new String[1][1];
                // On success, the third element of the reply's one-dimensional aRecord becomes the
                // single returned cell. A null or shorter aRecord throws, and the catch block
                // reports that.
                oRsp.aaRecord[0][0] = oIntRsp.aRecord[2];
            }
            return oRsp;
        }
        catch (Exception ex)
        {
            mLogger.error("SimCardResMgnt.assign catch Exception", ex);
            Result oRsp = new Result();
            oRsp.result_code = -1;
            oRsp.result_desc = "SIM卡分配操作异常";
            return oRsp;
        }
    }

    /**
     * Does nothing except log; it returns a new Result whose fields keep their defaults.
     */
    public Result addChannelRes (ChannelRes[] arrRes)
    {
        Result oRet = new Result();
        mLogger.debug("the function doesn't support now.");
        return oRet;
    }

    /**
     * Does nothing except log; it returns a new Result whose fields keep their defaults.
     */
    public Result delChannelRes (String sresId)
    {
        Result oRet = new Result();
        mLogger.debug("the function doesn't support now.");
        return oRet;
    }

    /**
     * 调用Boss接口进行SIM卡资源库存查询
     *
     * @param sHomeCity
     * @param sBeginCardNo
     * @param sEndCardNo
     */
    public Result geSimResList (OperDealEnv env, String sHomeCity, String sHomeCounty, String sHomeSite, String sBeginCardNo, String sEndCardNo)
    {
        try
        {
            Result oRsp;
            mLogger.debug("开始调用SIM卡查询接口......");
            // Only the home city is required. County and site may be empty and are sent as they
            // are.
            if (!ResUtil.isNotNull(sHomeCity))
            {
                mLogger.error("SIM卡查询失败：卡归属地市不能为空.");
                oRsp = new Result();
                oRsp.result_code = -1;
                oRsp.result_desc = "卡归属地市不能为空.";
                return oRsp;
            }

            // Both ends of the card number range must be present; a single missing bound rejects
            // the query.
            if (!ResUtil.isNotNull(sBeginCardNo) || !ResUtil.isNotNull(sEndCardNo))
            {
                mLogger.error("SIM卡查询失败：起止卡号不能为空.");
                oRsp = new Result();
                oRsp.result_code = -1;
                oRsp.result_desc = "起止卡号不能为空.";
                return oRsp;
            }

            env.setFunctionId(BossFuncDefine.FUNC_SIM_QUERY); //set FunctionId     

            Head oIntHeader = new Head();
            oIntHeader.setHead(env);

            // The condition string is only built when debug logging is enabled, so it costs
            // nothing otherwise.
            if (mLogger.isDebugLevel())
            {
                StringBuffer sbMsg = new StringBuffer("SIM卡查询条件:");
                sbMsg.append(sHomeCity).append("||")
                     .append(sHomeCounty).append("||")
                     .append(sHomeSite).append("||")
                     .append(sBeginCardNo).append("||")
                     .append(sEndCardNo).append("||");
                mLogger.debug(sbMsg);
            }

            /**组装参数*/
            String aaBody[][] =
                { { sHomeCity, sHomeCounty, sHomeSite, sBeginCardNo, sEndCardNo, null, null } };
            // The row follows the seven-column query layout: city, county, site, begin card, end
            // card, then two nulls. getSimCardRes sends the same layout with the IMSI in position
            // 5.
            Body oIntBody = new Body();
            oIntBody.setBody(aaBody);
            Result oRs = ServiceAgent.create().call(BossFuncDefine.BOSS_SIM_QUERY, oIntHeader,oIntBody);

            // The returned description uses the reply's result_desc, while the log line records
            // its result_detail.
            if (oRs.result_code != 0)
            {
                oRsp = new Result();
                oRsp.result_code = -1;
                oRsp.result_desc = "调用BOSS接口返回失败[" + oRs.result_code + "]," + oRs.result_desc;
                mLogger.error("调用BOSS接口返回失败["
                              + oRs.result_code
                              + "],"
                              + oRs.result_detail);
                return oRsp;
            }

            oRsp = new Result();
            // Only the first child result is read. A null or empty record list there is reported
            // as "no matching SIM resources". A zero-length aChildResult array throws and ends in
            // the exception branch instead.
            if (oRs.aChildResult == null || oRs.aChildResult[0] == null
                || oRs.aChildResult[0].aaRecord == null
                || oRs.aChildResult[0].aaRecord.length <= 0)
            {
                oRsp.result_code = -1;
                oRsp.result_desc = "无满足条件的SIM卡资源";
                return oRsp;
            }

            oRsp.record_num = oRs.aChildResult[0].aaRecord.length;
            // Each output row keeps five source columns: 0, 1, 2, 4 and 14. For example, source
            // column 14 becomes output column 4. A source row with fewer than 15 columns throws,
            // and the whole query is then reported as an exception.
            oRsp.aaRecord = new String[oRs.aChildResult[0].aaRecord.length][5];//只要前五个属性
            for (int i = 0; i < oRsp.aaRecord.length; i++)
            {
                oRsp.aaRecord[i][0] = oRs.aChildResult[0].aaRecord[i][0];
                oRsp.aaRecord[i][1] = oRs.aChildResult[0].aaRecord[i][1];
                oRsp.aaRecord[i][2] = oRs.aChildResult[0].aaRecord[i][2];
                oRsp.aaRecord[i][3] = oRs.aChildResult[0].aaRecord[i][4];
                oRsp.aaRecord[i][4] = oRs.aChildResult[0].aaRecord[i][14];
            }
            return oRsp;
        }
        catch (Exception ex)
        {
            mLogger.error("SimCardResMgnt.geSimResList catch Exception", ex);
            Result oRsp = new Result();
            oRsp.result_code = -1;
            oRsp.result_desc = "SIM卡信息查询异常";
            return oRsp;
        }
    }

    /**
     * 调用Boss接口进行SIM卡资源库存查询
     *
     * @param sHomeCity
     * @param sCardNo
     * @param sImsi
     */
    public Result getSimCardRes (OperDealEnv env, String sHomeCity, String sCardNo, String sImsi)
    {
        try
        {
            Result oRsp;

            mLogger.debug("开始调用SIM卡查询接口......");
            // As in the range query, a home city is mandatory.
            if (!ResUtil.isNotNull(sHomeCity))
            {
                mLogger.error("SIM卡查询失败：卡归属地市不能为空.");
                oRsp = new Result();
                oRsp.result_code = -1;
                oRsp.result_desc = "卡归属地市不能为空.";
                return oRsp;
            }

            // At least one of card number or IMSI must be present; only both being empty is
            // rejected.
            if (!ResUtil.isNotNull(sCardNo) && !ResUtil.isNotNull(sImsi))
            {
                mLogger.error("SIM卡查询失败：卡号、IMSI号不能同时为空.");
                oRsp = new Result();
                oRsp.result_code = -1;
                oRsp.result_desc = "卡号、IMSI号不能同时为空.";
                return oRsp;
            }

            // 卡号与IMSI同时给出时只按卡号查询
            if (ResUtil.isNotNull(sCardNo) && ResUtil.isNotNull(sImsi))
                sImsi = null;

            // The same query function id and service as geSimResList are used; only the row
            // contents differ.
            env.setFunctionId(BossFuncDefine.FUNC_SIM_QUERY); //set FunctionId 

            Head oIntHeader = new Head();
            oIntHeader.setHead(env);

            /**组装参数*/
            String aaBody[][] =
                { { sHomeCity, null, null, sCardNo, null, sImsi, null } };
            // The card number goes in position 3, the begin-card slot of the range query, and the
            // IMSI in position 5. Every other column except the city is null.
            Body oIntBody = new Body();
            oIntBody.setBody(aaBody);
            Result oRs = ServiceAgent.create().call(BossFuncDefine.BOSS_SIM_QUERY, oIntHeader,oIntBody);

            if (oRs.result_code != 0)
            {
                oRsp = new Result();
                oRsp.result_code = -1;
                oRsp.result_desc = "调用BOSS接口返回失败[" + oRs.result_code + "]," + oRs.result_desc;
                mLogger.error("调用BOSS接口返回失败["
                              + oRs.result_code
                              + "],"
                              + oRs.result_detail);
                return oRsp;
            }

            oRsp = new Result();
            if (oRs.aChildResult == null || oRs.aChildResult[0] == null
                || oRs.aChildResult[0].aaRecord == null
                || oRs.aChildResult[0].aaRecord.length <= 0)
            {
                oRsp.result_code = -1;
                oRsp.result_desc = "无满足条件的SIM卡资源";
                return oRsp;
            }

            oRsp.record_num = oRs.aChildResult[0].aaRecord.length;
            // All columns of the child's records are returned, by handing over the reply's own
            // array rather than copying selected columns.
            oRsp.aaRecord = oRs.aChildResult[0].aaRecord;
            return oRsp;
        }
        catch (Exception ex)
        {
            mLogger.error("SimCardResMgnt.getSimCardRes catch Exception", ex);
            Result oRsp = new Result();
            oRsp.result_code = -1;
            oRsp.result_desc = "SIM卡信息查询异常";
            return oRsp;
        }
    }

    /**
     * SIM resources have no receipt step, so a new default Result is returned without any call.
     */
    public Result receiveResource (OperDealEnv env, String orderNo, String batchNo)
    {
        Result oRsp = new Result();
        mLogger.debug("SIM卡资源无需进行入库操作。");
        return oRsp;
    }

    /**
     * Looks up the organisation only to get its home city and level. The organisation id itself is
     * sent unconverted.
     */
    public Result getStorageAmount (OperDealEnv env, String resSubType, String orgId)
    {
        Result oRs = null;
        try
        {
            /* 根据机构标识，判断机构类别级别 */
            OrganPropsByGetNextOrgan oOrgInfo = ChannelOrgOper.getOrgInfo(env, orgId);
            // An unknown organisation returns -1 before any interface call.
            if (oOrgInfo == null)
            {
                mLogger.error("指定机构[" + orgId + "]不存在，无法调用外部接口");
                oRs = new Result();
                oRs.result_code = -1;
                oRs.result_desc = "指定机构[" + orgId + "]不存在，无法调用外部接口";
                return oRs;
            }

            env.setFunctionId(BossFuncDefine.FUNC_CHECK_STORAGE); //set FunctionId

            Head oIntHeader = new Head();
            oIntHeader.setHead(env);

            String aaBody[][] =
                { { oOrgInfo.getHomeCityId(), "1", orgId, oOrgInfo.getOrgLevelId() } };
            // The row has four columns: home city, the literal "1", the organisation id as given,
            // and the organisation level.
            Body oIntBody = new Body();
            oIntBody.setBody(aaBody);
            Result oRsp = ServiceAgent.create().call(BossFuncDefine.BOSS_CHECK_STORAGE, oIntHeader,oIntBody);
            // The result always has exactly one row with one cell and record_num 1, even when the
            // service fails. result_code is not set on this path, so callers must read the cell
            // text to tell success from failure.
            oRs = new Result();
            oRs.aaRecord = new String[1][1];
            oRs.record_num = 1;
            if (oRsp.result_code == 0)
            {
                // On success the first cell of the reply is copied. If the reply has no aaRecord,
                // the returned cell stays null.
                if (oRsp.aaRecord != null)
                    oRs.aaRecord[0][0] = oRsp.aaRecord[0][0];
            }
            else
            {
                // On failure, if aRecord[0] is present and not "0", the third element of aRecord
                // is used as the message text. Otherwise a fixed failure text is used.
                if (oRsp.aRecord != null && oRsp.aRecord[0] != null && !oRsp.aRecord[0].equals("0"))
                {
                    oRs.aaRecord[0][0] = oRsp.aRecord[2];
                }
                else
                {
                    oRs.aaRecord[0][0] = "调用库存查询失败";
                }
            }

            return oRs;
        }
        catch (Exception e)
        {
            mLogger.error("get SIM storage amount Exception", e);
            oRs = new Result();
            oRs.result_code = -1;
            oRs.result_desc = "SIM卡资源库存检查异常";
            return oRs;
        }
    }
    
    public Result reclaim (OperDealEnv env, Object params)
    {
        try
        {
            mLogger.debug("Begin reclaim sim res by Boss-Ccms Interface...");
            String[] ParamList = (String[]) params;
            // Five entries are required: 0 home city (overwritten below), 1 and 2 forwarded
            // unchanged, 3 source organisation, 4 destination organisation.
            if (ParamList == null || ParamList.length < 5)
            {
                Result oRsp = new Result();
                oRsp.result_code = -1;
                oRsp.result_desc = "调用参数错误";
                return oRsp;
            }
            String sHomeCity = ParamList[0];
            String sSrcOrgId = ParamList[3];
            String sDesOrgId = ParamList[4];
            
            /* 获取原归属机构信息 */
            OrganPropsByGetNextOrgan srcOrgInfo = ChannelOrgOper.getOrgInfo(env, sSrcOrgId);
            if (srcOrgInfo == null)
            {
                mLogger.error("指定原归属机构["+sSrcOrgId+"]不存在，无法调用外部接口");
                Result oRsp = new Result();
                oRsp.result_code = -1;
                oRsp.result_desc = "指定原归属机构["+sSrcOrgId+"]不存在，无法调用外部接口";
                return oRsp;
            }
            // The caller's home city is replaced by the source organisation's home city before the
            // call.
            sHomeCity = srcOrgInfo.getHomeCityId();
            /* 根据指定目的归属机构，判断机构类别级别 */
            OrganPropsByGetNextOrgan oOrgInfo = ChannelOrgOper.getOrgInfo(env, sDesOrgId);
            if (oOrgInfo == null)
            {
                mLogger.error("指定目的归属机构["+sDesOrgId+"]不存在，无法调用外部接口");
                Result oRsp = new Result();
                oRsp.result_code = -1;
                oRsp.result_desc = "指定目的归属机构["+sDesOrgId+"]不存在，无法调用外部接口";
                return oRsp;
            }
            
            // For a city-level destination, the destination becomes its home city id and the
            // source becomes the source organisation's home county id. For a county-level
            // destination, the destination becomes its county id and the source becomes the source
            // organisation's own id. At other levels both ids stay as given.
            if (Constant.ORG_LEVEL_CITY.equals(oOrgInfo.getOrgLevelId()))
            {
                sDesOrgId = oOrgInfo.getHomeCityId();//获取归属地市标识
                sSrcOrgId = srcOrgInfo.getHomeCountyId();//获取归属县市标识
            }
            else if (Constant.ORG_LEVEL_COUNTY.equals(oOrgInfo.getOrgLevelId()))
            {
                sDesOrgId = oOrgInfo.getHomeCountyId();//获取归属县市标识
                sSrcOrgId = srcOrgInfo.getId();
            }
            env.setFunctionId(BossFuncDefine.FUNC_SIM_RECLAIM);//set FunctionId
            
            Head oIntHeader = new Head();
            oIntHeader.setHead(env);
            /**组装参数*/
            Body oIntBody = new Body();
            // The row has seven columns: home city, null, entries 1 and 2, source id, destination
            // id, and destination level.
            String aaBody[][] = {{sHomeCity,null,ParamList[1],ParamList[2],sSrcOrgId,sDesOrgId,oOrgInfo.getOrgLevelId()}};
            oIntBody.setBody(aaBody);
            
            Result oIntRsp = ServiceAgent.create().call(BossFuncDefine.BOSS_SIM_OPERATION,oIntHeader,oIntBody);
            Result oRsp = new Result();
            if (oIntRsp.result_code != 0)
            {
                oRsp.result_code = -1;
                oRsp.result_desc = "调用SIM卡回收接口返回失败:" + oIntRsp.result_detail;
            }
            else
            {
                oRsp.record_num = 1;
                oRsp.aaRecord = new String[1][1];
                // As in assign, the third element of the reply's aRecord is returned, and a null
                // or short aRecord ends in the exception branch.
                oRsp.aaRecord[0][0] = oIntRsp.aRecord[2];
            }
            return oRsp;
        }
        catch (Exception ex)
        {
            mLogger.error("SimCardResMgnt.reclaim catch Exception",ex);
            Result oRsp = new Result();
            oRsp.result_code = -1;
            oRsp.result_desc = "SIM卡回收操作异常";
            return oRsp;
        }
    }

    /**
     * Does nothing except log; it returns a new Result whose fields keep their defaults.
     */
    public Result setChannelRes (String sresId, ChannelRes newChnlRes)
    {
        Result oRet = new Result();
        mLogger.debug("the function doesn't support now.");
        return oRet;
    }

    /**
     * No arguments are checked here; nulls are passed into the body unchanged.
     */
    public Result setStatusById (OperDealEnv env, String sHomeCity, String sCardNo, String sTargetstatus)
    {
        try
        {
            mLogger.debug("Begin modify sim status by Boss-Ccms Interface...");                        
            env.setFunctionId(BossFuncDefine.FUNC_SIM_MODIFY);
            
            Head oIntHeader = new Head();
            oIntHeader.setHead(env);
            /**组装参数*/
            Body oIntBody = new Body();
            // The row has eight columns: city, card number, null, target status, then four nulls.
            String aaBody[][] = {{sHomeCity,sCardNo,null,sTargetstatus,null,null,null,null}};
            oIntBody.setBody(aaBody);
            
            Result oIntRsp = ServiceAgent.create().call(BossFuncDefine.BOSS_SIM_MODIFY,oIntHeader,oIntBody);
            Result oRsp = new Result();
            if (oIntRsp.result_code != 0)
            {
                oRsp.result_code = -1;
                oRsp.result_desc = "调用SIM卡修改接口返回失败:" + oIntRsp.result_detail;
            }
            else
            {
                oRsp.record_num = 1;
                oRsp.aaRecord = new String[1][1];
                // On success the reply's first cell is returned. A null or empty aaRecord throws
                // and is reported as a status-change exception.
                oRsp.aaRecord[0][0] = oIntRsp.aaRecord[0][0];
            }
            return oRsp;
        }
        catch (Exception ex)
        {
            mLogger.error("SimCardResMgnt.setStatusById catch Exception",ex);
            Result oRsp = new Result();
            oRsp.result_code = -1;
            oRsp.result_desc = "SIM卡状态修改操作异常";
            return oRsp;
        }
    }

    public Result stat (OperDealEnv env, ResQueryCond queryCond)
    {
        Result oRsp = new Result();
        // The cast runs with no try block around it, so a query condition of another subtype
        // throws ClassCastException out of this method before anything is logged.
        SimResQueryCond cond = (SimResQueryCond) queryCond;

        mLogger.debug("this function doesn't supported now.");

        return oRsp;
    }
}
