/*
 * Manages goods type records in the goods_type table. Add, delete and update run through a
 * DBSession supplied by the caller and return a Result: code 0 with the goods id in aaRecord[0][0]
 * on success, or -1 with a description on failure. Delete and update also change the cc_params_tab
 * row in group BIZ_TYPE whose param_code equals the goods id, so both tables stay in step. The
 * read methods query directly through DBMap and return null on any failure instead of a Result.
 */
package business.resmgr.om;

import base.config.TagMgr;
import base.db.DBMap;
import base.db.DBParam;
import base.db.DBSession;
import base.logger.SimpleLogger;
import base.util.DateTime;
import base.util.Result;

import business.resmgr.pub.Constant;
import business.resmgr.pub.ResPubFunc;
import business.resmgr.pub.ResUtil;

public class GoodsTypeMgnt
{
	/**
	 * Table name passed to session.insert and session.update, which map GoodsType fields onto that
	 * table.
	 */
	private static String GOODS_TYPE="GOODS_TYPE";
	private static SimpleLogger mLogger = SimpleLogger.getLogger(GoodsTypeMgnt.class);

	/**
	 * All operations are static, so an instance carries no state.
	 */
	public GoodsTypeMgnt()
	{

	}
	/**
	 * 增加一个物品类型
	 * @param session
	 * @param goodsType
	 * @return
	 */
	public static Result addGoodsType(DBSession session, GoodsType goodsType)
	{
		// Every exit sets result_code to 0 or -1 before returning. Callers should check that code,
		// because exceptions are caught here rather than thrown.
		Result result = new Result();
		String sGoods_id="";
		try
		{
			/* 检查要增加的物品类型是否正常 */
			if (goodsType == null)
			{
				result.result_code = -1;
				result.result_desc = "物品类型增加失败：传入的物品类型对象为空!";
				result.result_detail = "物品类型增加失败：传入的物品类型对象为空!";
				mLogger.error("物品类型增加失败：传入的物品类型对象为空!");
				return result;
			}
			else
			{
				// The id is the resource sub-type followed by the next CCMS_SEQ_GOODS_ID sequence
				// value, formatted to length 8 by DateTime.getFullLength. Any id set by the caller
				// is overwritten. If the sequence value is not numeric, Integer.parseInt throws,
				// and the catch block returns -1.
				goodsType.goods_id =goodsType.getRes_sub_type()+ DateTime.getFullLength(Integer
					.parseInt(ResUtil.getSequenceVal("CCMS_SEQ_GOODS_ID")),8);
				// is_delete is always set from Constant.IS_DELETE on insert, whatever value the
				// caller supplied.
				goodsType.is_delete = Constant.IS_DELETE;
				sGoods_id=goodsType.goods_id;
				/* 检查参数是否完整 */
				if (goodsType.goods_id == null || goodsType.goods_name == null
						|| goodsType.res_sub_type == null
						|| goodsType.res_sub_type.equals("0"))
				{
					result.result_code = -1;
					result.result_desc = "物品类型增加失败：物品类型标识、物品名称、资源类别不能为空，请检查!";
					result.result_detail = "物品类型增加失败：物品类型标识、物品名称、资源类别不能为空，请检查!";
					mLogger.error("物品类型增加失败：物品类型标识、物品名称、资源类别不能为空，请检查!");				
					return result;
				}
				else
				{
					// The insert goes through the caller's session, so the caller decides when it
					// is committed.
					if (!session.insert(goodsType, GOODS_TYPE))
					{
						mLogger.error("调用session.insert(Object,String)插入物品类型信息失败");
						result.result_code = -1;
						result.result_desc = "调用session.insert(Object,String)插入物品类型信息失败";
						result.result_detail = "调用session.insert(Object,String)插入物品类型信息失败";
						return result;
					}

					// The generated id is returned to the caller, since it was created here and
					// the caller did not supply it.
					result.result_code = 0;
					result.result_desc = "物品类型增加语句操作成功";
					result.result_detail = "物品类型增加语句操作成功";
					result.aaRecord = new String[1][1];
					result.aaRecord[0][0] = sGoods_id;
					return result;
				}
			}
		}
		catch (Exception ex)
		{
			result.result_code = -1;
			mLogger.error("增加物品类型信息异常.", ex);
			result.result_desc = "增加物品类型信息异常:" + ex.toString() + "";
			return result;
		}
	}
	/**
	 * 删除一个物品类型
	 * @param session
	 * @param sGoods_id
	 * @return
	 */	

	public static Result delGoodsType(DBSession session, String sGoods_id)
	{
		Result result = new Result();
		try
		{
			/* 检查要删除的物品类型是否正常 */
			if (sGoods_id==null)
			{
				result.result_code = -1;
				result.result_desc = "物品类型删除失败：传入的物品类型标识为空!";
				result.result_detail = "物品类型删除失败：传入的物品类型标识为空!";
				mLogger.error("物品类型删除失败：传入的物品类型标识为空!");
				return result;
			}
			
			// The row is not removed: its IS_DELETE column is set to the value from
			// TagMgr.getTrueTag(), so the record can still be read by queryGoodsType.
			DBParam param = new DBParam();

			String setSql = "update goods_type set IS_DELETE="
				+ TagMgr.getTrueTag() + " where goods_id=:goods_id";
			setSql = param.prepareSql(setSql);
//			说明：只是修改删除标志位为delete
			mLogger.debug(setSql);
			param.setParamByName(sGoods_id, "String", "goods_id");
			if (!session.update(setSql,param))
			{
				mLogger.error("在物品类型删除操作时失败，请查看其它操作日志!错误描述:"
						+ result.result_desc);
				result.result_code = -1;
				result.result_desc = "调用session.update(sql,params)删除物品类型信息失败！";
				return result;
			}	
			// Flags the matching BIZ_TYPE configuration row, whose param_code is the goods id,
			// with the same true tag.
			String setParamSql = "update cc_params_tab set is_delete=:is_delete where group_code='BIZ_TYPE' and param_code=:param_code";
			DBParam setParam = new DBParam();
			setParamSql = setParam.prepareSql(setParamSql);
			mLogger.debug(setParamSql);
			setParam.setParamByName(TagMgr.getTrueTag(),"String","is_delete");
			setParam.setParamByName(sGoods_id, "String", "param_code");
			// If this second update fails, the method returns -1 but does not undo the goods_type
			// update already sent through the session.
			if (!session.update(setParamSql, setParam))
			{		
				mLogger.error("更新配置表物品子类别信息为删除标志时失败");
				result.result_code = -1;
				result.result_desc = "更新配置表物品子类别信息为删除标志时失败";
				return result;
			}
			result.result_code = 0;
			result.result_desc = "物品类型删除语句操作成功";
			result.result_detail = "物品类型删除语句操作成功";
			result.aaRecord = new String[1][1];
			result.aaRecord[0][0] = sGoods_id;
			mLogger.debug("物品类型标识为" + sGoods_id + "的物品类型信息删除成功!");
			return result;
		}
		catch (Exception ex)
		{
			result.result_code = -1;
			mLogger.error("删除物品类型信息异常.", ex);
			result.result_desc = "删除物品类型信息异常:" + ex.toString() + "";
			return result;
		}
	}

	/**
	 * 根据类型取得物品类型：无类型，取全部物品类型
	 * @param sResSubType
	 * @param sGoods_Id
	 * @param sIsDelete
	 * @param sApplyCity
	 * @return GoodsType[]
	 */

	public static GoodsType[] getGoodsTypeByResSubType(String sResSubType, String sGoods_Id,
			String sIsDelete, String sApplyCity)
	{
		try
		{	
			DBParam param = new DBParam();
			String sWhere = "";			
			// Starting with "where 1=1" lets each filter below be added with a leading "and". For
			// example, only sResSubType = "5" gives "where 1=1 and res_sub_type=:res_sub_type ".
			String sSql = "where 1=1 ";
			// ResPubFunc.isQueryAll decides whether an argument means "no filter". A skipped
			// argument adds no condition, so passing all four that way selects every row.
			if (!ResPubFunc.isQueryAll(sResSubType))
			{
				sSql = sSql + "and res_sub_type=:res_sub_type ";
			}
			if (!ResPubFunc.isQueryAll(sGoods_Id))
			{
				sSql = sSql + "and goods_id=:goods_id ";
			}
			if (!ResPubFunc.isQueryAll(sIsDelete))
			{
				sSql = sSql + "and is_delete=:is_delete ";
			}
			if (!ResPubFunc.isQueryAll(sApplyCity))
			{
				sSql = sSql + "and apply_city=:apply_city";
			}
			mLogger.debug("Query Condition:"+sSql);
			sWhere = param.prepareSql(sSql);
			// All four values are bound even when their condition was left out of the clause.
			param.setParamByName(sResSubType, "String", "res_sub_type");
			param.setParamByName(sGoods_Id, "String", "goods_id");
			param.setParamByName(sIsDelete, "String", "is_delete");
			param.setParamByName(sApplyCity, "String", "apply_city");			
			return (GoodsType[]) DBMap.query(new GoodsType(),"goods_type", sWhere,param);
		}
		catch(Exception ex)
		{
			// Any exception yields null. Callers must tell this apart from an empty array, which
			// means no rows matched.
			return null;
		}
	}

	/**
	 * 根据goods_Id取得物品类型GoodsType
	 * @param sGoods_Id
	 * @return
	 */
	public static GoodsType queryGoodsType(String sGoods_Id)
	{
		try
		{
			DBParam param = new DBParam();
			GoodsType[] aTemp = null;
			String sWhere = "";		
			sWhere=param.prepareSql("where goods_id=:goods_id");
			param.setParamByName(sGoods_Id, "String", "goods_id");
			aTemp = (GoodsType[]) DBMap.query(new GoodsType(),"goods_type", sWhere,param);
			// Both "not found" and "duplicate id" are logged and return null, the same as an
			// exception, so a null result does not say which case happened.
			if (aTemp.length == 0)
			{
				mLogger.error("该物品类型标识不存在，请检查！");
				return null;
			}
			else if (aTemp.length == 1)
			{
				return aTemp[0];
			}
			else
			{
				mLogger.error("物品类型标识重复,请检查！");
				return null;
			}
		}
		catch(Exception ex)
		{
			return null;
		}
	}

	/**
	 * 修改一个物品类型
	 * @param session
	 * @param goodsType
	 * @return Result
	 */
	public static Result setGoodsType(DBSession session, GoodsType goodsType)
	{
		Result result = new Result();
		String sGoods_id="";
		try
		{
			/* 检查要修改的物品类型是否正常 */
			if (goodsType == null)
			{
				result.result_code = -1;
				result.result_desc = "物品类型修改失败：传入的物品类型对象为空!";
				result.result_detail = "物品类型修改失败：传入的物品类型对象为空!";
				mLogger.error("物品类型修改失败：传入的物品类型对象为空!");
				return result;
			}
			
			else
			{
				/* 检查参数是否完整 */
				if (goodsType.goods_id == null || goodsType.goods_name == null
						|| goodsType.res_sub_type == null
						|| goodsType.res_sub_type.equals("0"))
				{
					result.result_code = -1;
					result.result_desc = "物品类型修改失败：物品类型标识、物品名称、资源类别不能为空，请检查!";
					result.result_detail = "物品类型修改失败：物品类型标识、物品名称、资源类别不能为空，请检查!";
					mLogger.error("物品类型修改失败：物品类型标识、物品名称、资源类别不能为空，请检查!");
					return result;
				}
				else
				{
					// Unlike addGoodsType, the caller's goods_id is kept and used as the key for
					// the update.
					sGoods_id=goodsType.goods_id;
					DBParam param = new DBParam();
					String sWhere = "";			
					String sSql = "where goods_id=:goods_id";		
					sWhere=param.prepareSql(sSql);
					param.setParamByName(sGoods_id, "String", "goods_id");					
					// Writes the object's fields to the goods_type row whose goods_id matches.
					if (!session.update(goodsType,GOODS_TYPE,sWhere, param))
					{
						result.result_code = -1;
						mLogger.error("物品类型信息更新修改失败:执行DBMap.update返回false.,错误详细信息:"+ result.result_desc);
						result.result_desc = "物品类型信息更新修改失败:执行DBMap.update返回false.";
						return result;
					}
					// Mirrors the change into the BIZ_TYPE configuration row. Both param_name and
					// param_value take the goods name, is_delete is copied from the object, and
					// param_memo comes from getComments().
					String setParamSql = "update cc_params_tab set param_name=:param_name,param_value=:param_value"
						+",is_delete=:is_delete"
						+",param_memo=:param_memo"
						+" where group_code='BIZ_TYPE'"
						+" and param_code=:param_code";
					DBParam setParam = new DBParam();

					setParamSql = setParam.prepareSql(setParamSql);
					mLogger.debug(setParamSql);
					
					setParam.setParamByName(goodsType.goods_name, "String", "param_name");
					setParam.setParamByName(goodsType.goods_name, "String", "param_value");
					setParam.setParamByName(goodsType.is_delete, "String", "is_delete");
					setParam.setParamByName(sGoods_id, "String", "param_code");
					setParam.setParamByName(goodsType.getComments(), "String", "param_memo");
					// A failure here returns -1 after goods_type has already been updated through
					// the same session.
					if (!session.update(setParamSql, setParam))
					{		
						mLogger.error("调用session.update(sql,params)更新配置表物品子类别信息失败");
						result.result_code = -1;
						result.result_desc = "调用session.update(sql,params)更新配置表物品子类别信息失败";
						return result;
					}					
					result.result_code = 0;
					result.result_desc = "物品类型修改语句操作成功";
					result.result_detail = "物品类型修改语句操作成功";
					result.aaRecord = new String[1][1];
					result.aaRecord[0][0] = sGoods_id;
					mLogger.debug("物品类型标识为" + sGoods_id + "的物品类型信息更新成功!");
					return result;
				}
			}
		}
		catch (Exception ex)
		{
			// result_detail is left unset on this path; only result_desc carries the exception
			// text.
			result.result_code = -1;
			mLogger.error("修改物品类型信息异常.", ex);
			result.result_desc = "修改物品类型信息异常:" + ex.toString() + "";
			return result;
		}
	}

}
