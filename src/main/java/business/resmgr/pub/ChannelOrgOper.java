/*
 * Wraps organization, channel and operator lookups for the resource management screens and turns
 * remote results into two-column String[][] rows, such as id and name or phone number and name,
 * for use in select lists. Every member is static, and the lookups go through ChannelPublic,
 * SysMgr, ResSysParamTab and ResUtil. Most list builders finish by passing their rows to
 * buildSelectItems, which either adds an all entry or replaces a null array with
 * ConvertData.getErrorCond(). getNextOrgList chooses its source by the login organization's level;
 * for county level it first climbs the hierarchy through getSuperOrgId and the recursive
 * getSuperOrg. Many methods log failures through the shared myLogger and return null, false or a
 * fallback value rather than throwing.
 */
package business.resmgr.pub;

import base.config.TagMgr;
import base.logger.SimpleLogger;
import base.util.DateTime;
import base.util.Result;

import business.jsf.pub.CcmsUtil;
import business.sys.OperDealEnv;
import business.sys.OrganPropsByGetNextOrgan;
import business.sys.OrganPropsByGetOrganByOrgId;
import business.sys.ResultByGetNextOrgan;
import business.sys.ResultByQueryFuncOperatorByOrgId;
import business.sys.SmsMgr;
import business.sys.SmsResponseBySendSms;
import business.sys.SysMgr;
import business.util.channel.ChannelPublic;

import java.util.Date;
import java.util.Vector;

/**
 * 涉及调用受理管理平台接口的通用类
 */
public class ChannelOrgOper
{
    /**
     * 构造函数
     */
    public ChannelOrgOper()
    {
        super();
    }
    
    /**
     * 获取渠道级别信息
     * @return 渠道级别信息
     */
    public static String[][] getChnlLevelInfo(boolean bAddAll)
    {
        // Rows come from the parameter table for the channel-level group. buildSelectItems then
        // adds the all entry when bAddAll is true, or replaces a null table with the error
        // condition when it is false.
        String[][] aaChnlLevel = ResSysParamTab.getParamByGroupCode(Constant.CHNL_LEVEL);
        aaChnlLevel = buildSelectItems(aaChnlLevel, bAddAll);
        return aaChnlLevel;        
    }
    
    /**
     * 获取渠道类型信息
     * @return 渠道类型信息
     */
    public static String[][] getChnlTypeInfo(boolean bAddAll)
    {
        // Same path as the channel-level lookup, but for the channel-type parameter group.
        String[][] aaChnlType = ResSysParamTab.getParamByGroupCode(Constant.CHNL_TYPE);
        aaChnlType = buildSelectItems(aaChnlType, bAddAll);
        return aaChnlType;        
    }
    
    /**
     * 获取地市信息
     * @return 地市信息
     */
    public static String[][] getCityTypeInfo(boolean bAddAll)
    {
        // Unlike the level and type lookups, city rows are the children of the province constant
        // under the province group rather than a whole group.
        String[][] aaCityType = ResSysParamTab.getChildParam(Constant.PROVINCE_CODE, 
        		Constant.PROVINCE_CODE_FUJIAN);
        aaCityType = buildSelectItems(aaCityType, bAddAll);
        return aaCityType;        
    }
    
    /**
     * 获取区县信息
     * @return 区县信息
     */
    public static String[][] getCountyTypeInfo(String sCityCode, boolean bAddAll)
    {
        // County rows are the children of sCityCode within the city group, so the list follows the
        // city the caller has chosen.
        String[][] aaCountyType = ResSysParamTab.getChildParam(Constant.CITY_CODE, 
                                    sCityCode);
        aaCountyType = buildSelectItems(aaCountyType, bAddAll);
        return aaCountyType;        
    }
    
    /**
     * 根据父机构编码获取下级机构信息
     * @return 下级机构信息
     */
    public static String[][] getNextOrg (OperDealEnv env, String sSuperOrg)
    {
        // A null env is only logged here. The condition below then skips the remote lookup, so the
        // method still returns through buildSelectItems.
        if (env == null)
        {
            myLogger.warn("OperDealEnv is null.");
        }
        
        Vector vNextOrg = new Vector();
        String[][] aaNextOrg = null;
        String[][] aaTempNextOrg = new String[1][2];
        
        // The remote call is skipped when ResPubFunc.isQueryAll accepts sSuperOrg or when env is
        // missing. In that case aaNextOrg stays null, and buildSelectItems with false swaps in
        // ConvertData.getErrorCond().
        if (!ResPubFunc.isQueryAll(sSuperOrg) && env != null)
        {
            String sHomeCity = env.getHomeCityId();
            String sHomeCounty = env.getHomeCountyId();
            String sNextOrganLevel = "";
            
            // Only a result_code of 0 with a non-null aObject counts as success. Any other reply
            // leaves the list empty.
            Result rs = ChannelPublic.getNextOrgan(sSuperOrg, "", "");
            if (rs != null && rs.result_code == 0 && rs.aObject != null)
            {
                OrganPropsByGetNextOrgan[] aaOrgan = (OrganPropsByGetNextOrgan[])rs.aObject;
                for (int i = 0; i < aaOrgan.length; i++)
                {
                    // A fresh 1x2 array is needed for each organization because the Vector keeps
                    // references. Reusing one array would make every stored row show the last
                    // organization.
                    aaTempNextOrg = new String[1][2];
                    sNextOrganLevel = aaOrgan[i].getOrgLevelId();
                    // City-level children are kept only when the operator's home city is
                    // HOME_CITY_ALL or equals the child's home city. For example, an operator
                    // homed in city A sees child cities homed in A and none of the others.
                    if (sNextOrganLevel.equals(Constant.ORG_LEVEL_CITY))    //级别为地市
                    {
                        if (sHomeCity.equals(Constant.HOME_CITY_ALL) 
                                || sHomeCity.equals(aaOrgan[i].getHomeCityId()))
                        {
                            aaTempNextOrg[0][0] = aaOrgan[i].getId();
                            aaTempNextOrg[0][1] = aaOrgan[i].getName();
                            vNextOrg.addElement(aaTempNextOrg);
                        }
                    }
                    else if (sNextOrganLevel.equals(Constant.ORG_LEVEL_COUNTY))    //级别为区县
                    {
                        // County-level children follow the same rule, using the operator's home
                        // county against HOME_COUNTY_ALL and the child's home county.
                        if (sHomeCounty.equals(Constant.HOME_COUNTY_ALL) 
                                || sHomeCounty.equals(aaOrgan[i].getHomeCountyId()))
                        {
                            aaTempNextOrg[0][0] = aaOrgan[i].getId();
                            aaTempNextOrg[0][1] = aaOrgan[i].getName();
                            vNextOrg.addElement(aaTempNextOrg);
                        }
                    }
                    else
                    {
                        // Children of any other level are kept without a home-area check.
                        aaTempNextOrg[0][0] = aaOrgan[i].getId();
                        aaTempNextOrg[0][1] = aaOrgan[i].getName();
                        vNextOrg.addElement(aaTempNextOrg);
                    }
                }
                // vNextOrg is never null here, so only the size check matters. When nothing
                // matched, aaNextOrg stays null.
                if (vNextOrg != null && vNextOrg.size() != 0)
                {
                    aaNextOrg = new String[vNextOrg.size()][2];
                    for (int i = 0; i < vNextOrg.size(); i++)
                    {
                        aaTempNextOrg = (String[][])vNextOrg.elementAt(i);
                        // Each stored 1x2 array is unwrapped to its single {id, name} row, keeping
                        // the order returned by getNextOrgan.
                        aaNextOrg[i] = aaTempNextOrg[0];
                    }                    
                }
            }
        }
        
        aaNextOrg = buildSelectItems(aaNextOrg, false);
        
        return aaNextOrg;
    }
    
    /**
     * 根据父机构编码获取下级机构信息（登陆用户去找的方式）
     * @return 下级机构信息
     */
    public static String[][] getNextOrg (String sSuperOrg)
    {
        Vector vNextOrg = new Vector();
        String[][] aaNextOrg = null;
        String[][] aaTempNextOrg = new String[1][2];
        
        // When sSuperOrg is query-all, the lookup is skipped and the caller gets buildSelectItems
        // applied to null.
        if (!ResPubFunc.isQueryAll(sSuperOrg))
        {
            // The filtering and packing below are the same as in the env overload. The difference
            // is that the home city and county come from the environment returned by
            // CcmsUtil.getOperDealEnv() rather than from a parameter.
            OperDealEnv operDealEnv = CcmsUtil.getOperDealEnv();
            String sHomeCity = operDealEnv.getHomeCityId();
            String sHomeCounty = operDealEnv.getHomeCountyId();
            String sNextOrganLevel = "";
            
            Result rs = ChannelPublic.getNextOrgan(sSuperOrg, "", "");
            if (rs != null && rs.result_code == 0 && rs.aObject != null)
            {
                OrganPropsByGetNextOrgan[] aaOrgan = (OrganPropsByGetNextOrgan[])rs.aObject;
                for (int i = 0; i < aaOrgan.length; i++)
                {
                    aaTempNextOrg = new String[1][2];
                    sNextOrganLevel = aaOrgan[i].getOrgLevelId();
                    if (sNextOrganLevel.equals(Constant.ORG_LEVEL_CITY))    //级别为地市
                    {
                        if (sHomeCity.equals(Constant.HOME_CITY_ALL) 
                                || sHomeCity.equals(aaOrgan[i].getHomeCityId()))
                        {
                            aaTempNextOrg[0][0] = aaOrgan[i].getId();
                            aaTempNextOrg[0][1] = aaOrgan[i].getName();
                            vNextOrg.addElement(aaTempNextOrg);
                        }
                    }
                    else if (sNextOrganLevel.equals(Constant.ORG_LEVEL_COUNTY))    //级别为区县
                    {
                        if (sHomeCounty.equals(Constant.HOME_COUNTY_ALL) 
                                || sHomeCounty.equals(aaOrgan[i].getHomeCountyId()))
                        {
                            aaTempNextOrg[0][0] = aaOrgan[i].getId();
                            aaTempNextOrg[0][1] = aaOrgan[i].getName();
                            vNextOrg.addElement(aaTempNextOrg);
                        }
                    }
                    else
                    {
                        aaTempNextOrg[0][0] = aaOrgan[i].getId();
                        aaTempNextOrg[0][1] = aaOrgan[i].getName();
                        vNextOrg.addElement(aaTempNextOrg);
                    }
                }
                if (vNextOrg != null && vNextOrg.size() != 0)
                {
                    aaNextOrg = new String[vNextOrg.size()][2];
                    for (int i = 0; i < vNextOrg.size(); i++)
                    {
                        aaTempNextOrg = (String[][])vNextOrg.elementAt(i);
                        aaNextOrg[i] = aaTempNextOrg[0];
                    }                    
                }
            }
        }
        
        aaNextOrg = buildSelectItems(aaNextOrg, false);
        
        return aaNextOrg;
    }
    
    /**
     * 取登陆机构的下级机构列表
     * @param env
     * @return 返回String[][]，总设；分公司为地市级的；地市为区县；区县为营业厅
     */
    public static String[][] getNextOrgList(OperDealEnv env)
    {
        try
        {
            // This stays null when the chosen source returns nothing, so a failed province, city
            // or county branch returns null. The last branch instead always goes through
            // buildSelectItems.
            String[][] aaNextOrgList = null;
            if (env == null)
            {
                myLogger.warn("OperDealEnv is null, return null.");
                return null;
            }
            // The login organization's level decides the source: province lists cities from the
            // parameter group, and city lists its counties. County lists sites under its county
            // ancestor, and any other level lists direct children through getNextOrg.
            if (Constant.ORG_LEVEL_PROVINCE.equals(env.getOrganLevel())) // 总设需要取所有的地市分公司
            {
                String[][] aaTemp = ResUtil.getGroupParams(Constant.CITY_CODE);
                if (aaTemp != null)
                {
                    aaNextOrgList = new String[aaTemp.length][2];
                    for (int i = 0; i < aaTemp.length; i++)
                    {
                        // Column 2 of each parameter row becomes the id and column 1 the name. For
                        // example, a row {p0, p1, p2} becomes {p2, p1}.
                        aaNextOrgList[i][0] = aaTemp[i][2];
                        aaNextOrgList[i][1] = aaTemp[i][1];
                    }
                    return aaNextOrgList;
                }
            }
            else if (Constant.ORG_LEVEL_CITY.equals(env.getOrganLevel()))// 地市分公司需要取所有的区县分公司
            {
                // Only child parameters under the operator's home city that carry the valid status
                // tag from TagMgr are listed.
                String[][] aaTemp = ResUtil.getChildGroupParam(Constant.CITY_CODE, env.getHomeCityId(), TagMgr
                        .getValidParamStsTag());
                if (aaTemp != null)
                {
                    aaNextOrgList = new String[aaTemp.length][2];
                    for (int i = 0; i < aaTemp.length; i++)
                    {
                        aaNextOrgList[i][0] = aaTemp[i][2];
                        aaNextOrgList[i][1] = aaTemp[i][1];
                    }
                    return aaNextOrgList;
                }
            }
            else if (Constant.ORG_LEVEL_COUNTY.equals(env.getOrganLevel()))// 区县分公司需要取所有的营业面
            {
                // Passing county as both the current and the target level makes the walk climb
                // from the login organization while parents stay at county level. It returns the
                // topmost county-level organization in that chain.
                String sSuperId = getSuperOrgId(env, env.getOrganId(), env.getOrganLevel(),
                        Constant.ORG_LEVEL_COUNTY);
                if (sSuperId != null)
                {
                    myLogger.debug("获取机构[" + sSuperId + "]所有下级机构");
                    // Asks SysMgr for the site-level organizations below that county organization,
                    // restricted to the operator's home city and county.
                    ResultByGetNextOrgan ret = SysMgr.Instance().getAllNextOrgan(env, sSuperId, "",
                            Constant.ORG_LEVEL_SITE, env.getHomeCityId(), env.getHomeCountyId(), false);
                    // Success needs a non-null reply, a getCgiRet() of 0 and a non-null organ
                    // array. Otherwise the branch falls through and null is returned.
                    if (ret != null && ret.getCgiRet() == 0 && ret.getOrgans() != null)
                    {
                        aaNextOrgList = new String[ret.getOrgans().length][2];
                        for (int i = 0; i < ret.getOrgans().length; i++)
                        {
                            aaNextOrgList[i][0] = ret.getOrgans()[i].getId();
                            aaNextOrgList[i][1] = ret.getOrgans()[i].getName();
                        }
                        return aaNextOrgList;
                    }
                }
            }
            else
            { // 其他就认为是营业面和渠道
                // This is the only branch whose empty result is replaced through buildSelectItems
                // instead of staying null.
                aaNextOrgList = getNextOrg(env, env.getOrganId());
            }
            return aaNextOrgList;
        }
        catch (Exception ex)
        {
            // Any exception thrown by the lookups or comparisons above is logged and mapped to
            // null.
            myLogger.error("getNextOrgList cantch Exception", ex);
            return null;
        }
    }
    
    /**
     * 通过机构获取该机构下对应功能的操作员列表
     * @param env
     * @param sOrgId 机构ID
     * @param sFunctionId 功能编码
     * @return 操作员列表
     */
    public static String[][] getOperList(OperDealEnv env, String sOrgId, String sFunctionId)
    {
        if (env == null)
        {
            myLogger.error("Get oper list by orgId error: OperDealEnv is null.");
            return null;
        }
        // An empty organization id skips the query and returns null, the same result as every
        // failure path.
        if (ResUtil.isNotNull(sOrgId))
        {
            SysMgr sysMgr = SysMgr.Instance();
            // Asks SysMgr for the operators of sOrgId that hold sFunctionId. The final "0"
            // argument is passed through unchanged.
            ResultByQueryFuncOperatorByOrgId ret = sysMgr.queryFuncOperatorByOrgId(
                    env, sOrgId, sFunctionId, "0");
            if (ret != null)
            {
                if (ret.getCgiRet() == 0)
                {
                    if (ret.getOpers() != null)
                    {
                        myLogger.debug("the operator with the function num: " + ret.getOpers().length);
                        Vector vTemp = new Vector();
                        for (int i = 0; i < ret.getOpers().length; i++)
                        {
                            // Operators without a phone number are dropped, because each returned
                            // row starts with the phone number followed by the operator name.
                            if (ResUtil.isNotNull(ret.getOpers()[i].getMsisdn()))
                            {
                                String[] aTemp = {ret.getOpers()[i].getMsisdn(),
                                        ret.getOpers()[i].getOperName()};
                                vTemp.add(aTemp);
                            }
                        }
                        String[][] aaTemp = null;
                        // If every operator lacks a phone number, the method logs this and returns
                        // null rather than an empty array.
                        if (vTemp.size() > 0)
                        {
                            myLogger.debug("the operator with msisdn num: " + vTemp.size());
                            aaTemp = new String[vTemp.size()][2];
                            for (int i = 0; i < vTemp.size(); i++)
                            {
                                // Copies the collected rows from the Vector into a fixed-size
                                // array in query order.
                                aaTemp[i] = (String[])vTemp.get(i);
                            }
                            return aaTemp;
                        }
                        else
                        {
                            myLogger.debug("no operator with msisdn return.");
                        }
                    }
                }
                else
                {
                    myLogger.warn("sysMgr.queryFuncOperatorByOrgId return error["
                            + ret.getCgiRet() + "]:" + ret.getErrorRet());
                }
            }
            else
            {
                myLogger.warn("sysMgr.queryFuncOperatorByOrgId return null.");
            }
        }
        return null;
    }
    
    /**
     * 取机构信息的home_city_id
     * @param env
     * @param sOrgId 机构Id
     * @return 取得则返回homeCityId，出错或找不到则返回null
     */
    public static String getOrgHomeCity(OperDealEnv env, String sOrgId)
    {
        String sHomeCity = null;
        if (env == null)
        {
            myLogger.error("Get home city by orgId error: OperDealEnv is null.");
            return null;
        }
        // Returns null when env is null, when ResUtil.isNotNull rejects sOrgId, or when the
        // organization lookup finds nothing.
        if (ResUtil.isNotNull(sOrgId))
        {
            OrganPropsByGetOrganByOrgId organProps = ChannelPublic.getOrganByOrgId(sOrgId);
            if (organProps != null)
            {
                sHomeCity = organProps.getHomeCityId();
            }
        }
        return sHomeCity;
    }
    
    /**
     * 取机构信息的home_city_id, home_county_id, home_area
     * @param env
     * @param sOrgId 机构Id
     * @return 取得则返回String[0]:homeCityId，String[1]:homeCountyId，String[2]:home_area
     * 出错或找不到则返回null
     */
    public static String[] getOrgHomeInfo(OperDealEnv env, String sOrgId)
    {
        String[] aHomeInfo = null;
        if (env == null)
        {
            myLogger.error("Get home city by orgId error: OperDealEnv is null.");
            return null;
        }
        if (ResUtil.isNotNull(sOrgId))
        {
            OrganPropsByGetOrganByOrgId organProps = ChannelPublic.getOrganByOrgId(sOrgId);
            if (organProps != null)
            {
                // The array is created only after the lookup succeeds, so callers get either null
                // or a three-element array. Slot 2 comes from a separate SysMgr.getHomeArea call
                // rather than from organProps.
                aHomeInfo = new String[3];
                aHomeInfo[0] = organProps.getHomeCityId();
                aHomeInfo[1] = organProps.getHomeCountyId();
                aHomeInfo[2] = SysMgr.Instance().getHomeArea(env, sOrgId);
            }
        }
        return aHomeInfo;
    }
    
    /**
     * 取机构信息
     * @param env
     * @param sOrgId 机构Id
     * @return 取得则返回机构信息，出错或找不到则返回null
     */
    public static OrganPropsByGetNextOrgan getOrgInfo(OperDealEnv env, String sOrgId)
    {
        if (env == null)
        {
            myLogger.error("Get org info error: OperDealEnv is null.");
            return null;
        }
        if (ResUtil.isNotNull(sOrgId))
        {
            OrganPropsByGetOrganByOrgId organProps = ChannelPublic.getOrganByOrgId(sOrgId);
            if (organProps != null)
            {
                // Copies the single-organization record into the OrganPropsByGetNextOrgan shape
                // used by getNextOrgan results. Callers can then handle a looked-up organization
                // like an entry of a child listing.
                OrganPropsByGetNextOrgan organ = new OrganPropsByGetNextOrgan();
                organ.setHomeCityId(organProps.getHomeCityId());
                organ.setHomeCityName(organProps.getHomeCityName());
                organ.setHomeCountyId(organProps.getHomeCountyId());
                organ.setHomeCountyName(organProps.getHomeCountyName());
                organ.setId(organProps.getId());
                organ.setName(organProps.getName());
                organ.setOrgAddr(organProps.getOrgAddr());
                organ.setOrgFunc(organProps.getOrgFunc());
                organ.setOrgLevelId(organProps.getOrgLevelId());
                organ.setOrgLevelName(organProps.getOrgLevelId());
                organ.setOrgLevelName(organProps.getOrgLevelName());
                organ.setOrgPriv(organProps.getOrgPriv());
                organ.setOrgStatusId(organProps.getOrgStatusId());
                organ.setOrgStatusName(organProps.getOrgStatusName());
                organ.setOrgType(organProps.getOrgType());
                organ.setOrgTypeName(organProps.getOrgTypeName());
                organ.setSupOrg(organProps.getSupOrg());
                organ.setSupOrgName(organProps.getSupOrgName());
                return organ;
            }
        }
        return null;
    }
    
    /**
     * 取机构名称
     * @param env
     * @param sOrgId 机构Id
     * @return 取得则返回机构名称，出错或找不到则返回sOrgId
     */
    public static String getOrgNameById(OperDealEnv env, String sOrgId)
    {
        // Starts from the id itself, so a null env, an empty id or a failed lookup all return
        // sOrgId unchanged. For example, an unknown id "X1" comes back as "X1".
        String sOrgName = sOrgId;
        if (env == null)
        {
            myLogger.error("Get org name by orgId error: OperDealEnv is null.");
            return sOrgName;
        }
        if (!ResPubFunc.isEmpty(sOrgId))
        {
            OrganPropsByGetOrganByOrgId organProps = ChannelPublic.getOrganByOrgId(sOrgId);
            if (organProps != null)
            {
                sOrgName = organProps.getName();
            }
        }
        return sOrgName;
    }
    
    
    /**
     * 取机构名称
     * @param sOrgId
     */
    public static String getOrgNameById(String sOrgId)
    {
        // Applies the same fallback to sOrgId as the env overload, without taking an env
        // parameter.
        String sOrgName = sOrgId;
        
        if (!ResPubFunc.isEmpty(sOrgId))
        {
            CcmsUtil.getOperDealEnv();
            OrganPropsByGetOrganByOrgId organProps = ChannelPublic.getOrganByOrgId(sOrgId);
            if (organProps != null)
            {
                sOrgName = organProps.getName();
            }
        }
        return sOrgName;
    }
    
    /**
     * 递归取一个机构的上级机构
     * @param env
     * @param orgInfo 机构信息
     * @param sCurLevel 当前机构级别
     * @param sSuperLevel 待寻找的上级机构级别
     * @return 获取成功返回上级机构ID， 出错返回null
     */
    private static String getSuperOrg(OperDealEnv env, OrganPropsByGetOrganByOrgId orgInfo, 
            String sCurLevel, String sSuperLevel)
    {
        try
        {
            // Stops at the root when the target is province level and this organization is itself
            // province level and lists itself as its own parent. In that case its id is returned
            // instead of looking the parent up again.
            if (Constant.ORG_LEVEL_PROVINCE.equals(sSuperLevel) 
            		&& orgInfo.getOrgLevelId().equals(sSuperLevel)
                    && orgInfo.getId().equals(orgInfo.getSupOrg()))
            {
                return orgInfo.getId();
            }
            // Climbs one step at a time while the parent's level equals sCurLevel or sSuperLevel,
            // and returns the current organization's id once the parent has some other level.
            // Example: site S sits under county C, which sits under city T. Called with site and
            // county, the walk moves from S to C because C is county level, then returns C because
            // T is neither level.
            String sSuperOrgId = orgInfo.getSupOrg(); // 获取上级机构ID
            OrganPropsByGetOrganByOrgId organProps = ChannelPublic.getOrganByOrgId(sSuperOrgId);
            if (organProps != null)
            {
                if (organProps.getOrgLevelId().equals(sCurLevel)
                        || organProps.getOrgLevelId().equals(sSuperLevel))
                {
                    // 递归调用，继续获取上级机构
                    return getSuperOrg(env, organProps, sCurLevel, sSuperLevel);
                }
                else
                {
                    return orgInfo.getId();
                }
            }
            else
            {
                // A parent that cannot be found ends the walk with null, instead of returning the
                // last organization reached.
                myLogger.warn("get super org ["+ sSuperOrgId + "] error.");
                return null;
            }
        }
        catch (Exception ex)
        {
            // Any exception during the walk, such as a record with a null level or id, is logged
            // and turned into null.
            myLogger.error("getSuperOrg catch Exception.", ex);
            return null;
        }
    }
    
    /**
     * 递归取一个机构的上级机构
     * @param env
     * @param sOrgId 待寻找上级机构的机构ID
     * @param sCurLevel 当前机构级别
     * @param sSuperLevel 待寻找的上级机构级别
     * @return 获取成功返回上级机构ID， 出错或找不到返回null
     */
    public static String getSuperOrgId(OperDealEnv env, String sOrgId, 
            String sCurLevel, String sSuperLevel)
    {
        try
        {
            if (env == null)
            {
                myLogger.error("getSuperOrgId error: OperDealEnv is null.");
                return null;
            }
            // Resolves the starting organization first so that getSuperOrg receives a full record.
            // An unknown sOrgId gives null without any recursion.
            OrganPropsByGetOrganByOrgId organProps = ChannelPublic.getOrganByOrgId(sOrgId);
            if (organProps == null)
            {
                return null;
            }
            else
            {
                return getSuperOrg(env, organProps, sCurLevel, sSuperLevel);
            }
        }
        catch (Exception ex)
        {
            myLogger.error("getSuperOrgId catch Exception.", ex);
            return null;
        }
    }
    
    /**
     * 判断是否存在下级机构
     * @param env
     * @param sOrgId 父机构Id
     * @return 判断存在下级机构，返回true否则返回false
     */
    public static boolean hasNextOrg(OperDealEnv env, String sOrgId)
    {
    	try
        {
            if ( env == null )
            {
            	myLogger.warn("OperDealEnv is null.");
            	return false;
            }
            
            boolean bHasNextOrg = false;
            
            // The result is true only when getNextOrgan answers with result_code 0 and a non-null
            // aObject. A non-null but empty array still counts as having children.
            Result rs = ChannelPublic.getNextOrgan( sOrgId, "", "");
            if ( rs != null )
            {
            	if ( rs.result_code == 0 )
            	{
            		if ( rs.aObject != null )
            		{
            			myLogger.debug("有下级机构,机构个数:"+rs.aObject.length);
            			bHasNextOrg = true;
            		}
            	}
            	else
            	{
            		myLogger.debug("取下级机构,返回失败:" + rs.result_code);
            	}
            }
            else
            {
            	myLogger.debug("取下级机构接口返回空.");
            }
            
            return bHasNextOrg;
        }
    	catch( Exception ex )
    	{
    		myLogger.error("判断是否有下级机构异常", ex);
    		return false;
    	}
    }
    
    
    /**
     *  发送短信
     * @param sHomeCity
     * @param sMsisdn
     * @param sContent
     */
    public static boolean sendSms(String sHomeCity, String sMsisdn, String sContent)
    {
        try
        {
            boolean bRet = true;
            // The send time is the current local time formatted as yyyyMMddHHmmss. The other fixed
            // arguments are passed as given.
            SmsResponseBySendSms sendRes = SmsMgr.Instance().sendSms(sHomeCity,sMsisdn,
                    "201", "0", "", sContent, DateTime.format("yyyyMMddHHmmss", new Date()));
            // Only an error code of "0" counts as success; any other code is logged with its
            // message and gives false. Exceptions, including one from a null response, are logged
            // by the catch below and also give false.
            if (!sendRes.getErrCode().equals("0"))
            {
                bRet = false;
                myLogger.warn("Send sms to [" + sMsisdn + "] return error: [" 
                		+ sendRes.getErrCode() + "]" + sendRes.getErrMesg());
            }
            return bRet;
        }
        catch (Exception ex)
        {
            myLogger.warn("Send notify sms to ["+sMsisdn+"] Exception.", ex);
            return false;
        }
    }
    
    
    /**
     * 所有判断为空情况
     * @param bAddAll 是否加条件"全部"或提示信息
     * @return 加上条件"全部"或提示信息
     */
    public static String[][] buildSelectItems(String[][] aaSouceInfo, boolean bAddAll)
    {
    	// With bAddAll, the source always goes through ConvertData.addCondByAll, even when it is
    	// null. Without it, a non-null source is returned unchanged and only null is replaced by
    	// ConvertData.getErrorCond().
    	if ( bAddAll )
    	{
    		aaSouceInfo = ConvertData.addCondByAll(aaSouceInfo);
    	}
    	else
    	{
    		if ( aaSouceInfo == null )
    		{
    			myLogger.debug("下级部门数组为空");
    			aaSouceInfo = ConvertData.getErrorCond();
    		}
    	}
    	return aaSouceInfo;
    }
    
    /**
     * Shared by all static methods. As a static field it is initialized during class
     * initialization, before any static method body runs, so its position at the end of the class
     * does not affect its use.
     */
    private static SimpleLogger myLogger = SimpleLogger.getLogger(ChannelOrgOper.class);
}
