/*
 * Static helpers for resource orders. They turn order and batch status IDs into display names and
 * work out next statuses and next work phases. They also build comma-joined lists of statuses,
 * phases and child organizations, and choose which resource types and which default superior
 * organization an applying organization gets. Status names come from GetOrderBatchSts and are kept
 * in two class-wide Hashtables that are filled on a cache miss, never cleared, and shared by all
 * callers. Configuration is read through ResUtil parameter groups, organization data comes through
 * ChannelOrgOper, and two lookups run SQL through DBSql. Each method catches any Exception and
 * returns a fallback (null, an empty string or its input) instead of throwing; all but the two
 * convert methods log it.
 */
package business.resmgr.pub;

import base.db.DBParam;
import base.db.DBSql;
import base.logger.SimpleLogger;
import base.util.Result;

import business.resmgr.om.ChannelResConst;
import business.sys.Constants;
import business.sys.OperDealEnv;
import business.sys.OrganPropsByGetNextOrgan;
import business.sys.ResultByGetRole;
import business.sys.RolePropsByGetRole;
import business.sys.SysMgr;
import business.util.ord_bth_sts.GetOrderBatchSts;

import java.util.Hashtable;
import java.util.Vector;

/**
 * All members are static, so the status caches below are shared by every caller for the life of
 * the class.
 */
public class OrderUtil
{
    private static SimpleLogger mLogger = SimpleLogger.getLogger(OrderUtil.class);

    //订单状态Hashtable
    private static Hashtable hOrdSts = new Hashtable();
    //订单批次状态Hashtable
    private static Hashtable hBthSts = new Hashtable();

    /**
     * 判断是否为江苏版本
     * @return boolean 是: true ; 否: false
     */
    public static boolean checkIsForJS()
    {
        try
        {
            // The province ID parameter is read on every call, not cached. A null value, any other
            // value than the fixed code, or an exception while reading all yield false.
            String sProvinceId = ResUtil.getParamValue("SYSTEM", "PROVINCE_ID");
            mLogger.debug("PROVINCE_ID = " + sProvinceId);
            if(sProvinceId != null && sProvinceId.equals("2500"))
            {
                return true;
            }
            return false;
        }
        catch(Exception ex)
        {
            mLogger.error("判断是否为江苏版本异常", ex);
            return false;
        }
    }

    /**
     * 对过程返回的批次状态进行状态名称转换
     * @param aaSrc 过程返回的机构地市信息
     * @param iCol 批次状态所在列
     * @return String[][] 转换后的机构地市信息
     */
   public static String[][] convertBthStsId(String[][] aaSrc, int iCol)
   {
     try
     {
       // A null or empty array, or a column index outside the width of the first row, returns the
       // input unchanged. Only the first row's width is checked, so every row is expected to be at
       // least that wide.
       if( (aaSrc == null) || (aaSrc.length <= 0) || (iCol >= aaSrc[0].length) || (iCol < 0) ) return aaSrc;
       // Converts in place: the caller's array is changed and the same reference is returned, so a
       // caller that needs the original IDs must copy first. Each cell goes through getBthStsName,
       // so blank cells become the no-status text.
       for( int i = 0; i < aaSrc.length; i++ )
       {
           //以批次名称替换批次配置ID
           aaSrc[i][iCol] = getBthStsName(aaSrc[i][iCol]);
       }
       return aaSrc;
     }
     catch( Exception ex )
     {
       // If a conversion throws partway, rows already converted stay converted, and the half-done
       // array is returned without logging.
       return aaSrc;
     }
   }

   /**
    * 对过程返回的订单状态进行状态名称转换(因过程返回的列名均用过程的ret1,ret2,retn,故需指定订单状态ID在二维数组中的列数)
    * @param aaSrc 过程返回的机构地市信息
    * @param iCol 订单状态所在列
    * @return String[][] 转换后的机构地市信息
    */
  public static String[][] convertOrdStsId(String[][] aaSrc, int iCol)
  {
    try
    {
      if( (aaSrc == null) || (aaSrc.length <= 0) || (iCol >= aaSrc[0].length) || (iCol < 0) ) return aaSrc;
      // Same in-place contract as convertBthStsId, but each ID is resolved through getOrdStsName
      // and the order status cache.
      for( int i = 0; i < aaSrc.length; i++ )
      {
          //以订单名称替换订单状态ID
          aaSrc[i][iCol] = getOrdStsName(aaSrc[i][iCol]);
      }
      return aaSrc;
    }
    catch( Exception ex )
    {
      return aaSrc;
    }
  }

  /**
   * 根据岗位Id、工作环节Id获取订单批次状态列表
   * @param aRoleId 岗位ID
   * @param sWorkPhase 环节ID
   * @return String 订单批次状态列表（ID组串）
   */
  public static String getBatchStatusList(String[] aRoleId, String sWorkPhase)
  {
     try
     {
         // A null phase is looked up under the empty key rather than passed on as null.
         if( sWorkPhase == null )
         {
             sWorkPhase = "";
         }

         //获取当前环节可处理的状态列表
         String sStsList = ResUtil.getParamValue(Constant.GROUP_WORK_PHASE_BATCH_STATUS, sWorkPhase);
         mLogger.debug("当前环节[" + sWorkPhase + "]可处理的批次状态：" + sStsList);
         // A missing parameter yields an empty string, so this method never returns null.
         if( sStsList == null )
         {
             sStsList = "";
         }
         return sStsList;
     }
     catch( Exception ex )
     {
         mLogger.error("根据岗位Id、工作环节Id获取订单批次状态列表异常", ex);
         return "";
     }
 }

 /**
  * 获取批次状态名称
  * @param stsId String 批次状态ID
  * @return String 批次状态名称
  */
 public static String getBthStsName(String stsId)
 {
     try
     {
         String stsName = stsId;
         // Null or whitespace-only IDs return the fixed no-status text before the cache is
         // touched.
         if( ( stsId == null ) || ( stsId.trim().length() == 0 ) )
         {
             return "无状态";
         }
         // The ID is trimmed before lookup, so " 10 " and "10" hit the same cache entry.
         stsId = stsId.trim();
         // On a miss, the whole status table of the default batch type is fetched, and every row
         // with a non-null ID is put into the shared cache (column 0 is the ID, column 1 the
         // name). An ID that is still absent is not cached, so each later lookup for it fetches
         // the table again.
         if( !hBthSts.containsKey(stsId) )
         {
             //从接口获取
             String[][] aaSts = GetOrderBatchSts.getOrdBthStsByCfgName(Constant.DEFAULT_BATCH_TYPE);
             if( aaSts != null )
             {
                 for( int i = 0; i < aaSts.length; i++ )
                 {
                     if( aaSts[i][0] != null )
                     {
                         hBthSts.put(aaSts[i][0], aaSts[i][1]);
                     }
                 }
                 stsName = (String)hBthSts.get(stsId);
                 if( stsName == null )
                 {
                     // Example: if the fetched table has no entry for "X", the result is 未知状态[X].
                     stsName = "未知状态[" + stsId + "]";
                 }
                 return stsName;
             }
             else
             {
                 mLogger.error("订单批次类型[" + Constant.DEFAULT_BATCH_TYPE + "]未配置状态");
                 // When the status table is null, nothing is cached and the same unknown-status
                 // text is returned, with an error logged as well.
                 stsName = "未知状态[" + stsId + "]";
             }
         }
         else
         {
            stsName = (String)hBthSts.get(stsId);
         }
         return stsName;
     }
     catch( Exception ex )
     {
         mLogger.error("获取订单批次状态名称异常", ex);
         // On exception the ID itself is returned (trimmed if the failure came after trimming), so
         // callers still get a displayable value.
         return stsId;
     }
 }

 /**
  * 根据机构ID获取渠道业务关联的资源类型
  * @param env OperDealEnv    OCS环境变量
  * @param sOrgId String      机构ID
  * @return String[][]        渠道业务关联的资源类型
  */
 public static String[][] getChnlBizRelaRes(OperDealEnv env, String sOrgId)
 {
   try
   {
     //机构ID为空,返回null
     if(!ResUtil.isNotNull(sOrgId))
     {
       // Null is returned here and on every other failure below, so the return value alone does
       // not tell an empty ID from a query error.
       mLogger.debug("机构id为空，返回资源类型为null.");
       return null;
     }

     //获取所有资源类型
     String[][] aaResType = ResUtil.getChildGroupParam(Constant.GROUP_BIZ_ROOT,
                                                       Constant.RES_ROOT,
                                                       Constant.RES_TYPE_STATUS);
     //未配置资源类型,返回null
     if(aaResType == null)
     {
       // aaResType is the full list of resource types, with the type ID in column 0 of each row.
       // Every later branch returns this array or a subset of its rows.
       mLogger.error("cc_param_tab表中未配置资源类型.");
       return null;
     }

     //江苏版本可申请所有资源类型
     if(checkIsForJS())
     {
       // Under the province check, the full list is returned without looking at the organization
       // or running the query.
       return aaResType;
     }

     // Organization level and type decide the rest: province, city and county levels, and site
     // level with the area type code, receive every resource type.
     OrganPropsByGetNextOrgan orgInfo = ChannelOrgOper.getOrgInfo(env,sOrgId);

     //获取机构级别
     String sOrgLevel = orgInfo.getOrgLevelId();

     //获取机构类型
     String sOrgType = orgInfo.getOrgType();

     mLogger.debug("机构[" + sOrgId + "]级别为：" + sOrgLevel + ", 类型为：" + sOrgType);

     //当机构级别为省、市、县返回所有资源.
     if(Constant.ORG_LEVEL_PROVINCE.equals(sOrgLevel) ||
       Constant.ORG_LEVEL_CITY.equals(sOrgLevel) ||
       Constant.ORG_LEVEL_COUNTY.equals(sOrgLevel))
     {
       return aaResType;
     }

     //代办点类型为代办点
     if(sOrgLevel.equals(Constant.ORG_LEVEL_SITE) &&
        Constants.AREA_TYPE_CODE.equals(sOrgType))
     {
       return aaResType;
     }

     //生成数据库查询语句
     StringBuffer sbSql = new StringBuffer();
     // The join keeps business-resource relations whose business type matches one the organization
     // has. NVL maps a missing sub business type to 0 on both sides, so a null sub type on each
     // side counts as a match.
     sbSql.append("select distinct RES_TYPE_ID from BIZ_RES_RELA a,CHANNEL_BUSINESS B ")
          .append("where B.ORG_ID= ? ")
          .append("AND B.BUSINESS_TYPE= A.BUSINESS_TYPE ")
          .append("AND NVL(B.SUB_BUSINESS_TYPE,0) = NVL(A.SUB_BUSINESS_TYPE,0)");
     DBParam param = new DBParam();
     param.addParam(sOrgId, "String");
     DBSql dbSql = new DBSql();
     Result rs = dbSql.executeSql(sbSql.toString(), param);

     // A non-zero result code marks a failed query and yields null, not the unfiltered list.
     if(rs.result_code != 0)
     {
       mLogger.error("根据机构ID查询该机构渠道业务关联的资源类型返回错误["+rs.result_code+"]"+rs.result_detail);
       return null;
     }

     // vTemp collects rows of aaResType, so the output keeps the configured order and never holds
     // a type that is absent from the parameter table, even if the query returns it.
     Vector vTemp = new Vector();

     //无关联资源类型返回
     if(rs.aaRecord == null || rs.aaRecord.length == 0)
     {
       mLogger.debug("该机构渠道业务无关联资源类型返回,仅返回物品、手机终端资源.");

       // With no related types found, only the terminal and goods rows are kept.
       for (int i = 0; i < aaResType.length; i++)
       {
         if(ChannelResConst.TERMINAL_RES.equals(aaResType[i][0]) ||
            ChannelResConst.GOODS_RES.equals(aaResType[i][0]))
         {
           vTemp.add(aaResType[i]);
         }
       }
     }
     else
     {
       //进行过滤，获取该机构渠道业务关联的资源类型
       for(int i=0;i<aaResType.length;i++)
       {
           //手机终端、物品资源默认是关联了
         if(ChannelResConst.TERMINAL_RES.equals(aaResType[i][0]) ||
            ChannelResConst.GOODS_RES.equals(aaResType[i][0]))
         {
           // Terminal and goods types are added without checking the query result; every other
           // type needs a matching RES_TYPE_ID. Example: query rows {A} against types {TERMINAL,
           // A, B} give {TERMINAL, A}.
           vTemp.add(aaResType[i]);
           continue;
         }
         for(int j=0;j<rs.aaRecord.length;j++)
         {
           if(rs.aaRecord[j][0] != null &&
              rs.aaRecord[j][0].equals(aaResType[i][0]))
           {
             vTemp.add(aaResType[i]);
             // break stops at the first match, so a type is added at most once.
             break;
           }
         }
       }
     }

     String[][] aaTemp = null;

     //生成资源，返回
     if(vTemp.size() > 0)
     {
       // Each slot of the new array is replaced by a row array taken from aaResType, so the
       // returned rows are those same row objects with their own lengths.
       aaTemp = new String[vTemp.size()][2];
       for(int i=0;i<aaTemp.length;i++)
       {
         aaTemp[i] = (String[])vTemp.get(i);
       }
       return aaTemp;
     }

     // Reached only when nothing matched, so null here means no permitted type, just as it means
     // an error elsewhere.
     return aaTemp;
   }
   catch(Exception ex)
   {
     mLogger.error("根据机构ID获取渠道业务关联的资源类型出现异常", ex);
     return null;
   }
 }

 /**
  * 根据申请机构级别、申请资源类型获取订单申请的默认上级机构
  * @param env OperDealEnv  OCS环境变量
  * @param sSuperOrgId String  上级机构ID
  * @param sOrgLevelId  String 机构级别
  * @param sResType String 申请资源类型
  * @return String 默认上级机构
  */

 public static String getDefaultSuperOrgId(OperDealEnv env,
                                            String sSuperOrgId,
                                            String sOrgLevelId,
                                            String sResType)
 {
   try
   {
     String sDefaultSuper = null;
     String sRegionId = null;
     String sRegionType = null;
     // Province, city and county levels pick a region without looking up any organization; every
     // other level depends on the superior organization.
     if(Constant.ORG_LEVEL_PROVINCE.equals(sOrgLevelId) ||
        Constant.ORG_LEVEL_CITY.equals(sOrgLevelId) ||
        Constant.ORG_LEVEL_COUNTY.equals(sOrgLevelId))
     {
       if(Constant.ORG_LEVEL_PROVINCE.equals(sOrgLevelId))
       {
         // Province and city levels use the same fixed region ID and region type.
         sRegionId = "590";
         sRegionType = Constant.ORG_LEVEL_PROVINCE;
       }
       else if(Constant.ORG_LEVEL_CITY.equals(sOrgLevelId))
       {
         sRegionId = "590";
         sRegionType = Constant.ORG_LEVEL_PROVINCE;
       }
       else if(Constant.ORG_LEVEL_COUNTY.equals(sOrgLevelId))
       {
         //获取当前环境的归属地市
         sRegionId = env.getHomeCityId();
         // County level uses the operator environment's home city as the region.
         sRegionType = Constant.ORG_LEVEL_CITY;
       }
     }
     else
     {
       // The superior organization ID is consulted only on this branch; for province, city and
       // county levels it is ignored.
       OrganPropsByGetNextOrgan orgInfo = ChannelOrgOper.getOrgInfo(env,sSuperOrgId);

       //获取机构级别
       String sOrgLevel = orgInfo.getOrgLevelId();

       //获取机构类型
       String sOrgType = orgInfo.getOrgType();

       mLogger.debug("机构[" + sSuperOrgId + "]级别为：" + sOrgLevel + ", 类型为：" + sOrgType);

       //当操作员所属机构是营业代办点，上级代理商即为代办点本身
       if(sOrgLevel.equals(Constant.ORG_LEVEL_SITE))
       {
         // A site-level superior is returned directly and no region query runs.
         return sSuperOrgId;
       }

       // Otherwise the region is the environment's home county.
       sRegionId = env.getHomeCountyId();
       sRegionType = Constant.ORG_LEVEL_COUNTY;
     }

     //生成数据库查询语句
     StringBuffer sbSql = new StringBuffer();
     // REGION_DEF maps a region and business type to a managing organization, and the resource
     // type is bound as BIZ_TYPE.
     sbSql.append("select distinct BIZ_ORG_ID from REGION_DEF ")
          .append("where REGION_ID= ? ")
          .append("AND BIZ_TYPE=? ");
     DBParam param = new DBParam();
     param.addParam(sRegionId, "String");
     param.addParam(sResType, "String");
     DBSql dbSql = new DBSql();
     Result rs = dbSql.executeSql(sbSql.toString(), param);

     if(rs.result_code != 0)
     {
       mLogger.error("根据区域Id，资源类型获取默认的业务管理机构返回错误["+rs.result_code+"]"+rs.result_detail);
       return null;
     }

     if(rs.aaRecord != null && rs.aaRecord.length > 0)
     {
       // When several organizations match, the first row wins. With no row the result stays null,
       // the same value as on a query error.
       sDefaultSuper = rs.aaRecord[0][0];
     }

     return sDefaultSuper;
   }
   catch(Exception ex)
   {
     mLogger.error("根据申请机构级别、申请资源类型获取订单申请的默认上级机构异常", ex);
     return null;
   }
 }

 /**
  * 获取订单批次下一状态
  * @param curStatus 当前状态
  * @param cond 流转条件
  * @return String 后续状态
  */
 public static String getNextBatchStatus(String curStatus, String cond)
 {
     mLogger.debug("获取订单批次下一状态....");
     try
     {
         // A null current status means a new batch: the first status configured for the default
         // batch type is returned and the condition is ignored.
         if(  curStatus == null )
         {
             //批次初始状态
             String sNextSts = GetOrderBatchSts.getBthFirstSts(Constant.DEFAULT_BATCH_TYPE);
             mLogger.debug("批次初始状态: " + sNextSts);
             return sNextSts;
         }
         else
         {
             // For an existing status, the configured transition for that status and condition is
             // looked up. If several candidates come back, only the first is used.
             String[] aNextSts = GetOrderBatchSts.getNextBthStsByBthStsId(curStatus, cond);
             if (aNextSts == null)
             {
                 //无后续状态配置
                 mLogger.error("无后续状态配置，请检查订单批次状态相关配置表[当前状态:"+curStatus+",流转条件值:"+ cond +"],直接返回当前状态");
                 // Missing configuration keeps the batch in its current status instead of failing;
                 // any exception does the same.
                 return curStatus;
             }
             if (mLogger.isDebugLevel()) {mLogger.debug("后续状态:"+aNextSts[0]+"[当前状态:"+curStatus+",流转条件值:"+ cond +"]");}
             return aNextSts[0];
         }
     }
     catch(Exception ex)
     {
         mLogger.error("获取批次下一状态异常", ex);
         return curStatus;
     }
 }

 /**
  * 获取订单下一状态
  * @param curStatus 当前状态
  * @param cond 流转条件
  * @return String 后续状态
  */
 public static String getNextOrderStatus(String curStatus, String cond)
 {
     mLogger.debug("获取订单下一状态....");
     try
     {
         // Mirrors getNextBatchStatus with the default order type and the order transition tables.
         // Null gives the initial order status, and a missing transition or an exception keeps the
         // current one.
         if(  curStatus == null )
         {
             //订单初始状态
             String sNextSts = GetOrderBatchSts.getOrdFirstSts(Constant.DEFAULT_ORDER_TYPE);
             mLogger.debug("订单初始状态: " + sNextSts);
             return sNextSts;
         }
         else
         {
             String[] aNextSts = GetOrderBatchSts.getNextOrdStsByStsId(curStatus, cond);
             if (aNextSts == null)
             {
                 //无后续状态配置
                 mLogger.error("无后续状态配置，请检查订单状态相关配置表[当前状态:"+curStatus+",流转条件值:"+ cond +"],直接返回当前状态");
                 return curStatus;
             }
             if (mLogger.isDebugLevel()) {mLogger.debug("后续状态:"+aNextSts[0]+"[当前状态:"+curStatus+",流转条件值:"+ cond +"]");}
             return aNextSts[0];
         }
     }
     catch(Exception ex)
     {
         mLogger.error("获取订单下一状态异常", ex);
         return curStatus;
     }
 }

 /**
  * 根据上级机构，获取下级机构列表
  * @param env OperDealEnv OCS环境变量
  * @param sSuperOrgId String 上级机构
  * @return String 下级机构列表(组串)
  */
 public static String getNextOrgList(OperDealEnv env,
                                    String sSuperOrgId)
 {
   try
   {
     // Child organizations come back as rows with the organization ID in column 0, and only that
     // column goes into the list.
     String[][] aaOrgList = ChannelOrgOper.getNextOrg(env,sSuperOrgId);

     //生成“,”分割的机构列表
     StringBuffer sbList = new StringBuffer("");

     if(aaOrgList == null || aaOrgList.length < 0)
     {
       mLogger.warn("[" + sSuperOrgId + "]无下级机构，或获取下级机构失败");
       return sbList.toString();
     }

     for(int i=0;i<aaOrgList.length;i++)
     {
       //过滤“全部”
       if(Constant.SEARCH_COND_ALL.equals(aaOrgList[i][0]))
       {
         // Rows whose ID equals the search-all marker are skipped, so that pseudo entry never
         // enters the ID list.
         continue;
       }

       sbList.append(aaOrgList[i][0]);
       // A comma follows every row except the last by index. Example: rows {11, 12, 13} give
       // "11,12,13".
       if(i != aaOrgList.length - 1)
       {
         sbList.append(",");
       }
     }
     if (mLogger.isDebugLevel()) {mLogger.debug("[" + sSuperOrgId + "]下级机构：" + sbList);}
     return sbList.toString();
   }
   catch(Exception ex)
   {
     mLogger.error("获取下级机构异常", ex);
     // Exceptions give null, while a missing organization list gives an empty string, so callers
     // must handle both.
     return null;
   }
 }

 /**
  * 根据上级机构，获取下级机构列表
  * @param sSuperOrgId String 上级机构
  * @return String 下级机构列表(组串)
  */
 public static String getNextOrgList(String sSuperOrgId)
 {
   try
   {
     // Works like the overload above, except that the child organizations are fetched without an
     // operator environment.
     String[][] aaOrgList = ChannelOrgOper.getNextOrg(sSuperOrgId);

     //生成“,”分割的机构列表
     StringBuffer sbList = new StringBuffer("");

     if(aaOrgList == null || aaOrgList.length < 0)
     {
       mLogger.warn("[" + sSuperOrgId + "]无下级机构，或获取下级机构失败");
       return sbList.toString();
     }

     for(int i=0;i<aaOrgList.length;i++)
     {
       //过滤“全部”
       if(Constant.SEARCH_COND_ALL.equals(aaOrgList[i][0]))
       {
         continue;
       }

       sbList.append(aaOrgList[i][0]);
       if(i != aaOrgList.length - 1)
       {
         sbList.append(",");
       }
     }
     if (mLogger.isDebugLevel()) {mLogger.debug("[" + sSuperOrgId + "]下级机构：" + sbList);}
     return sbList.toString();
   }
   catch(Exception ex)
   {
     mLogger.error("获取下级机构异常", ex);
     return null;
   }
 }

/**
 * 根据当前环节、及处理结果获取下一环节
 * @param sCurPhase  String 当前环节ID
 * @param sResult String 处理结果
 * @return String 下一环节ID
 */

 public static String getNextWorkPhase(String sCurPhase, String sResult)
 {
   try
   {
     String sNextPhase = null;
     if(sCurPhase == null)
     {
         // A null phase becomes an empty string so that the equals chain below cannot throw on it.
         sCurPhase = "";
     }

     if(sCurPhase.equals(Constant.ORDER_APPLY_PHASE))
     {
         // Apply moves to confirm whatever the result is.
         sNextPhase = Constant.ORDER_CONFIRM_PHASE;
     }
     else if(sCurPhase.equals(Constant.ORDER_CANCEL_PHASE))
     {
         sNextPhase = null;
     }
     else if(sCurPhase.equals(Constant.ORDER_CONFIRM_PHASE))
     {
         // Confirm, approve and local-confirm depend on the result. Not-pass ends the flow with
         // null, pass advances, and any other result also leaves null. Example: confirm with pass
         // gives checkout; local confirm with pass gives confirm.
         if(Constant.ORDER_OPT_NOT_PASS.equals(sResult))
         {
             sNextPhase = null;
         }
         else if(Constant.ORDER_OPT_PASS.equals(sResult))
         {
             sNextPhase = Constant.ORDER_CHECKOUT_PHASE;
         }
     }
     else if(sCurPhase.equals(Constant.ORDER_CHECKOUT_PHASE))
     {
         // Checkout always leads to check-in, which, like cancel, is a final phase returning null.
         sNextPhase = Constant.ORDER_CHECKIN_PHASE;
     }
     else if(sCurPhase.equals(Constant.ORDER_APPROVE_PHASE))
     {
         if(Constant.ORDER_OPT_NOT_PASS.equals(sResult))
         {
             sNextPhase = null;
         }
         else if(Constant.ORDER_OPT_PASS.equals(sResult))
         {
             sNextPhase = Constant.ORDER_CHECKOUT_PHASE;
         }
     }
     else if(sCurPhase.equals(Constant.ORDER_CHECKIN_PHASE))
     {
         sNextPhase = null;
     }
     else if(sCurPhase.equals(Constant.ORDER_LOCAL_CONFIRM_PHASE))
     {
       if(Constant.ORDER_OPT_NOT_PASS.equals(sResult))
       {
           sNextPhase = null;
       }
       else if(Constant.ORDER_OPT_PASS.equals(sResult))
       {
           sNextPhase = Constant.ORDER_CONFIRM_PHASE;
       }
     }
     // Phases not handled above return null, the same value as a final phase.
     return sNextPhase;
   }
   catch(Exception ex)
   {
     mLogger.error("根据当前环节、及处理结果获取下一环节异常", ex);
     return null;
   }
 }

 /**
  * 获取操作员岗位
  * @param env OperDealEnv 操作员环境变量
  * @return  String[] 岗位ID数组
  */

 public static String[] getOperRoles(OperDealEnv env)
 {
   try
   {
       //通过OCS接口获取操作员的岗位
       ResultByGetRole rsByGetRole = SysMgr.Instance().getRole(env, env.getOperId(),
                                                               env.getOrganLevel(),
                                                               env.getHomeCityId(),
                                                               Constants.SYSTEM_ID);

     String[] aRoles = null;
     // The role lookup uses the operator ID, organization level and home city from the environment
     // plus the system ID. A CGI return of 0 is treated as success.
     if(rsByGetRole.getCgiRet() == 0)
     {
         RolePropsByGetRole[] roles = rsByGetRole.getRoles();
         if(roles == null || roles.length <= 0)
         {
             mLogger.debug("The operator does't have roles.");
             // No roles gives null, the same as a failed lookup. Passed to getWorkPhaseList, a
             // null role array means no role filter and yields every phase.
             return aRoles;
         }

         aRoles = new String[roles.length];
         for(int i=0; i<roles.length; i++)
         {
             // Only the role IDs are kept, in the order the interface returned them.
             aRoles[i] = roles[i].getId();
         }
     }
     else
     {
         mLogger.error("Get operator's roles by sysmgr interface error:"+rsByGetRole.getErrorRet());
     }
     return aRoles;
   }
   catch(Exception ex)
   {
     mLogger.error("Get operator's roles exception", ex);
     return null;
   }
 }

 /**
  * 获取订单状态名称
  * @param stsId String 订单状态ID
  * @return String 订单状态名称
  */
 public static String getOrdStsName(String stsId)
 {
     try
     {
         String stsName = stsId;
         if( ( stsId == null ) || ( stsId.trim().length() == 0 ) )
         {
             return "无状态";
         }
         stsId = stsId.trim();
         // Same lookup-and-cache logic as getBthStsName, but it uses the order status table of the
         // default order type and the hOrdSts cache. Unknown IDs are not cached and fetch the
         // table again on every lookup.
         if( !hOrdSts.containsKey(stsId) ) //从接口获取
         {
             String[][] aaSts = GetOrderBatchSts.getOrdStsByOrdCfg(Constant.DEFAULT_ORDER_TYPE);
             if( aaSts != null )
             {
                 for( int i = 0; i < aaSts.length; i++ )
                 {
                     if( aaSts[i][0] != null )
                     {
                         hOrdSts.put(aaSts[i][0], aaSts[i][1]);
                     }
                 }
                 stsName = (String)hOrdSts.get(stsId);
                 if( stsName == null )
                 {
                     stsName = "未知状态[" + stsId + "]";
                 }
                 return stsName;
             }
             else
             {
                 mLogger.error("订单类型[" + Constant.DEFAULT_ORDER_TYPE + "]未配置状态");
                 stsName = "未知状态[" + stsId + "]";
             }
         }
         else
         {
            stsName = (String)hOrdSts.get(stsId);
         }
         return stsName;
     }
     catch( Exception ex )
     {
         mLogger.error("获取订单状态名称异常", ex);
         // On exception the possibly trimmed ID is returned as its own display name.
         return stsId;
     }
 }

 /**
  * 根据岗位Id、工作环节Id获取订单状态列表
  * @param aRoleId 岗位ID
  * @param sWorkPhase 环节ID
  * @return String 订单状态列表（ID组串）
  */
 public static String getOrderStatusList(String[] aRoleId, String sWorkPhase)
 {
     mLogger.debug("根据岗位Id,工作环节Id获取订单状态列表");
     try
     {
         //获取角色对应的订单状态列表
         String[] aRoleSts = GetOrderBatchSts.getOrdStsByStation(Constant.DEFAULT_ORDER_TYPE, aRoleId);
         // A null result from the role lookup gives an empty list, even when a phase is given.
         if( aRoleSts == null )
         {
             mLogger.error("根据岗位Id数组获取订单状态列表失败：请检查订单状态、及岗位感知配置");
             return "";
         }

         //生成角色可处理的状态列表字符串
         StringBuffer sbRoleList = new StringBuffer("");
         // sbRoleList joins the role's statuses with commas; for example {A, B} gives "A,B".
         for( int i = 0; i < aRoleSts.length; i++ )
         {
             sbRoleList.append(aRoleSts[i]);
             if( i < aRoleSts.length - 1 )
             {
                 sbRoleList.append(",");
             }
         }
         if( sWorkPhase == null ) //不区分环节,返回当前岗位对应的所有状态
         {
             mLogger.debug("返回当前岗位对应的所有状态:" + sbRoleList);
             return sbRoleList.toString();
         }

         //获取工作环节可感知的订单状态列表
        String[][] aaPhaseSts = ResUtil.getChildGroupParam(Constant.GROUP_ORDER_WORK_PHASE, sWorkPhase);
        if( aaPhaseSts == null )
        {
             mLogger.error("该订单环节[" + sWorkPhase + "]未配置可感知的订单状态，请检查配置(WORK_PHASE_ORDER_STATUS)");
             return "";
        }

        //根据岗位、工作环节生成可感知的订单状态列表
        StringBuffer sbList = new StringBuffer("");
        if(aRoleId != null)
        {
            String sRoleSts = sbRoleList.toString();
            for (int i = 0; i < aaPhaseSts.length; i++)
            {
                // A phase status is kept only if it appears in the role list. Both strings are
                // wrapped in commas so that only whole IDs match: ",A,B," contains ",B," but
                // ",AB," does not.
                if( (","+sRoleSts+",").indexOf(","+aaPhaseSts[i][0]+",") >= 0 )
                {
                    // The comma goes before each kept ID except the first, so skipped entries
                    // leave no stray separators. The output follows the phase configuration's
                    // order.
                    if (sbList.length() > 0)
                    {
                        sbList.append(",");
                    }
                    sbList.append(aaPhaseSts[i][0]);
                }
            }
            mLogger.debug("根据岗位、工作环节返回订单列表:" + sbList);
        }
        else  //不区分岗位,仅区分环节
        {
            // Without roles, every configured status of the phase is returned in configuration
            // order.
            for (int i = 0; i < aaPhaseSts.length; i++)
            {
                sbList.append(aaPhaseSts[i][0]);
                if (i < aaPhaseSts.length - 1)
                {
                    sbList.append(",");
                }
            }
            mLogger.debug("返回该环节所有状态：" + sbList);
        }
        return sbList.toString();
     }
     catch( Exception ex )
     {
         mLogger.error("根据岗位Id数组,工作环节Id获取订单状态列表异常", ex);
         return "";
     }
 }

 /**
  * 根据机构ID获取渠道业务关联的资源类型(第三级)
  * @param env OperDealEnv    OCS环境变量
  * @param sOrgId String      机构ID
  * @return String[][]        渠道业务关联的资源类型
  */
 public static String[][] getThirdResType(OperDealEnv env, String sOrgId, String sResType, String sSubResType)
 {
   try
   {
     // Only goods and terminal types are split by organization level; any other type returns the
     // resource-type-status entries of the sub type.
     if(ChannelResConst.GOODS_RES.equals(sResType) ||
        ChannelResConst.TERMINAL_RES.equals(sResType))
     {
         OrganPropsByGetNextOrgan orgInfo = ChannelOrgOper.getOrgInfo(env,sOrgId);

         //获取机构级别
         String sOrgLevel = Constant.ORG_LEVEL_PROVINCE;
         String sHomeCity = "";

         if(orgInfo != null)
         {
           sOrgLevel = orgInfo.getOrgLevelId();
           sHomeCity = orgInfo.getHomeCityId();
         }

         if(Constant.ORG_LEVEL_PROVINCE.equals(sOrgLevel))
         {
           //返回省级物品、机具
           return ResUtil.getChildGroupParam(Constant.GROUP_RES_TYPE_SUB,
                                             sSubResType,
                                             Constant.RES_PROVINCE_STATUS);
         }
         else
         {
           //返回本地市、省级物品、机具
           String[][] aaProvTemp = ResUtil.getChildGroupParam(Constant.GROUP_RES_TYPE_SUB,
                                                               sSubResType,
                                                               Constant.RES_PROVINCE_STATUS);
           // Non-province organizations get the province entries followed by those of their home
           // city. The rows are joined without removing duplicates.
           String[][] aaCityTemp = ResUtil.getChildGroupParam(Constant.GROUP_RES_TYPE_SUB,
                                                               sSubResType,
                                                               sHomeCity);
           Vector vTemp = new Vector();
           if(aaProvTemp != null)
           {
             for(int i=0;i<aaProvTemp.length;i++)
             {
               vTemp.add(aaProvTemp[i]);
             }
           }
           if(aaCityTemp != null)
           {
             for(int i=0;i<aaCityTemp.length;i++)
             {
               vTemp.add(aaCityTemp[i]);
             }
           }

           String[][] aaType = null;
           if(vTemp.size() > 0)
           {
             // The rows are the arrays returned by the two lookups, so their widths are kept. If
             // both lookups give nothing, the result is null.
             aaType = new String[vTemp.size()][];
             for(int i=0;i<vTemp.size();i++)
             {
               aaType[i] = (String[])vTemp.get(i);
             }
             return aaType;
           }
           else
           {
             return aaType;
           }
         }

     }
     else
     {
         return ResUtil.getChildGroupParam(Constant.GROUP_RES_TYPE_SUB,
                                           sSubResType,
                                           Constant.RES_TYPE_STATUS);
     }
   }
   catch(Exception ex)
   {
     mLogger.error("根据机构Id获取资源类型（第三级）出现异常", ex);
     return null;
   }
 }

 /**
  * 获取环节列表
  * @param aRoleId String[] 岗位Id数组
  * @return String[] null:该岗位不能处理任何订单 其他：可处理的订单工作环节
  */
 public static String[] getWorkPhaseList(String[] aRoleId)
 {
     try
     {
         //获取所有的订单环节
         String[][] aaWorkPhase = ResUtil.getGroupParams(Constant.GROUP_ORDER_WORK_PHASE);
         // With no configured phases, nothing else is checked and null is returned.
         if( aaWorkPhase == null )
         {
             mLogger.warn("PubTab未配置订单工作环节(ORDER_WORK_PHASE)");
             return null;
         }

         //不区分岗位,返回所有环节
         if(aRoleId == null)
         {
             mLogger.debug("角色ID数组为空,返回所有的工作环节.");
             // A null role array means no role filter: every configured phase ID from column 0 is
             // returned.
             String[] aWorkPhase = new String[aaWorkPhase.length];
             for(int i=0;i<aWorkPhase.length;i++)
             {
                 aWorkPhase[i] = aaWorkPhase[i][0];
             }
             return aWorkPhase;
         }

         //该员工所在的岗位所对应的可感知的订单状态
         String[] aStatus = GetOrderBatchSts.getOrdStsByStation(Constant.DEFAULT_ORDER_TYPE, aRoleId);
         // A null status list means the roles can take part in no phase, so null is returned.
         if( aStatus == null )
         {
            mLogger.debug("根据角色ID数组获取可感知的订单状态为NULL，无法参与订单处理(返回null)");
            return null;
         }

         StringBuffer sbStsList = new StringBuffer();
         for(int i=0;i<aStatus.length;i++)
         {
             // Each status is followed by a comma, e.g. {A, B} gives "A,B,". Adding one more comma
             // in front below lets ",ID," match any whole ID.
             sbStsList.append(aStatus[i]).append(",");
         }
         //当前用户感知的状态
         String sStsList = sbStsList.toString();

         Vector vTemp = new Vector();
         String[][] aaTemp = null;
         for(int i = 0; i < aaWorkPhase.length; i++)
         {
             //获取订单环节当前关联的订单状态
             aaTemp = ResUtil.getChildGroupParam(Constant.GROUP_ORDER_WORK_PHASE, aaWorkPhase[i][0]);
             // Phases with no configured statuses are skipped, not treated as an error.
             if( aaTemp == null )
             {
                 mLogger.debug("订单工作环节["+aaWorkPhase[i][1]+"]未配置感知订单状态");
                 continue;
             }

             for(int j = 0; j < aaTemp.length; j++)
             {
                 // A phase is kept as soon as one of its statuses is among the role's statuses;
                 // the break stops the same phase from being added twice.
                 if((","+sStsList).indexOf(","+aaTemp[j][0]+",") >= 0)
                 {
                    //当前用户感知当前环节
                    vTemp.add(aaWorkPhase[i][0]);
                    break;
                 }
             }
         }
         // No matching phase gives null rather than an empty array, as the method's contract
         // states.
         if(vTemp.size() <= 0)
         {
             mLogger.warn("该员工对应的岗位不能参与订单处理");
             return null;
         }

         //生成工作环节数组返回
         String[] aWorkPhase = new String[vTemp.size()];
         StringBuffer sbLog = new StringBuffer("该员工可参与的订单环节：");
         for( int i = 0; i < aWorkPhase.length; i++ )
         {
             aWorkPhase[i] = (String)vTemp.get(i);
             // The log text is built only when debug logging is on, but it is passed to debug
             // either way.
             if (mLogger.isDebugLevel()) {sbLog.append(aWorkPhase[i]).append(",");}
         }
         mLogger.debug(sbLog);
         return aWorkPhase;

     }
     catch( Exception ex )
     {
         mLogger.error("根据岗位ID获取可参与的工作环节异常", ex);
         return null;
     }

 }

}
