/*
 * Keeps goods stock rows in the goods_res table: adding stock to an organisation, moving an amount
 * from one organisation to another, confirming receipt of an order batch, and lookups, edits and
 * deletion. Where it can, it keeps one usable row per goods type per organisation.
 * checkGoodsByType finds that row, and addChannelRes and receiveResource either create or activate
 * a row or add the quantity into the existing one. A transfer queues a new in-transit row for the
 * destination and lowers the source row. Methods that take a DBSession only queue changes for the
 * caller to commit, while delChannelRes and receiveResource open and commit their own session.
 */
package business.resmgr.om;

import base.db.DBMap;
import base.db.DBParam;
import base.db.DBSession;
import base.db.DBSql;
import base.logger.SimpleLogger;
import base.util.Result;

import business.resmgr.pub.ChannelOrgOper;
import business.resmgr.pub.Constant;
import business.resmgr.pub.ResPubFunc;
import business.resmgr.pub.ResUtil;
import business.sys.OperDealEnv;
import business.sys.OrganPropsByGetNextOrgan;

import java.util.Date;
import java.util.HashMap;

/**
 * 物品资源管理类
 */
public class GoodsResMgnt extends ChnlResMgnt {
	/**
	 * Table name passed to session.insert, DBMap.update and the delete statement, so it must match
	 * the table used in the literal SQL strings below.
	 */
	private static String GOODS_RES = "GOODS_RES";

	/**
	 * Logger shared by every method of the class.
	 */
	protected static SimpleLogger mLogger = SimpleLogger
	.getLogger(GoodsResMgnt.class);

	/**
	 * 物品资源入库
	 * 
	 * @param res
	 * @param session
	 * @return Result对象 Result.result_code 0成功 ，-1或-2失败
	 */
	public Result addChannelRes(GoodsRes res, DBSession session){
		Result result = new Result();
		Result checkResult = new Result();
		// Ends up as the row id returned in aaRecord: the new sequence id when a row is inserted,
		// or the id of the existing row when the quantity is merged into it.
		String sRes_id="";

		try {
			// 检查传入的资源对象
			if (res == null) {
				result.result_code = -1;
				result.result_desc = "资源入库失败：传入的资源对象为NULL.";
				result.result_detail = "资源入库失败：传入的资源对象为NULL.";
				mLogger.error("资源入库失败：传入的资源对象为NULL.");
				return result;
			}
			
			//	检查是否有相同物品类型
			checkResult = checkGoodsByType(res.goods_id, res.home_org_id);	
			// checkGoodsByType returns null for a null goods_id or home_org_id and on any
			// exception, so both cases, and a failed query, end here with code -2.
			if (checkResult == null
					|| checkResult.result_code != 0) {
				mLogger.error("资源入库失败：根据物品类型检查当前入库部门是否有相同类型的物品记录失败.");
				result.result_code = -2;
				result.result_desc = "资源入库失败：根据物品类型检查当前入库部门是否有相同类型的物品记录失败.";
				return result;
			}

			//	该部门不存在与入库物品记录相同类型的物品记录,则直接入库
			if (checkResult.aaRecord == null) {
				// The id is drawn from a database sequence before insert, and the status is forced
				// to usable so later checkGoodsByType calls, which filter on that status, find
				// this row.
				res.res_id = ResUtil
				.getSequenceVal("CCMS_SEQ_GOODS_RES_ID");
				sRes_id = res.res_id;
				res.res_status = Constant.GOODS_STS_CANUSE;
				// 添加记录
				if (!session.insert(res, GOODS_RES)) {
					mLogger.error("调用session.insert(Object,String)插入资源入库信息失败");
					result.result_code = -1;
					result.result_desc = "调用session.insert(Object,String)插入资源入库信息失败";
					return result;
				}
			} else { //	该部门存在与入库物品记录相同类型的物品记录
				//	原库存数量
				int iAmount=Integer.parseInt(checkResult.aaRecord[0][1]);
				
				//	入库的物品数量
				iAmount=iAmount+Integer.parseInt(res.getGoods_amount());
				
				// Merge path: only the first matching row is used, with column 0 as res_id and
				// column 1 as goods_amount. For example, 30 in stock plus 20 incoming updates that
				// row to 50. A non-numeric amount makes Integer.parseInt throw, and the catch
				// returns -1.
				String sql="update goods_res set goods_amount=:goods_amount where res_id=:res_id";
				DBParam param=new DBParam();
				sql=param.prepareSql(sql);
				param.setParamByName(Integer.toString(iAmount),"String","goods_amount");
				param.setParamByName(checkResult.aaRecord[0][0],"String","res_id");
				sRes_id=checkResult.aaRecord[0][0];
				
				// The update is only queued in the caller's session. Nothing is committed here.
				if(!session.update(sql,param)){
					mLogger.error("调用session.update(sql,params)资源入库更新库存数量信息失败");
					result.result_code=-1;
					result.result_desc="调用session.update(sql,params)资源入库更新库存数量信息失败";
					return result;
				}
			}

			// 插入数据返回库存ID号
			result.result_code = 0;
			result.result_desc = "资源入库语句执行成功!";
			// On success the caller gets a 1x1 aaRecord holding the affected res_id.
			result.aaRecord=new String[1][1];
			result.aaRecord[0][0]=sRes_id;

		} catch (Exception ex) {
			result.result_code = -1;
			mLogger.error("资源入库失败.", ex);
			result.result_desc = "资源入库失败:" + ex.toString();
			return result;
		}
		return result;
	}

	/**
	 * Moves goods between organisations. params must be a String[] of at least four entries:
	 * source org, destination org, goods id and amount. For example, with 100 at the source and 30
	 * assigned, a 30-unit in-transit row is queued for the destination and the source row is set
	 * to 70. Both changes are queued in the caller's session, and the new row id comes back in
	 * aaRecord.
	 */
	public Result assginGoodsRes(OperDealEnv operDealEnv, DBSession session,
			Object params) {

		mLogger.debug("Begin GoodsResMgnt.assginGoodsRes....");
		Result result = new Result();
		try {
			String[] aParams = (String[]) params;

			if (aParams == null || aParams.length < 4) {
				mLogger.error("调用参数错误，输入参数不足4个!");
				result = new Result();
				result.result_code = -1;
				result.result_desc = "调用参数错误";
				return result;
			}

			// The destination must resolve to an organisation, because its city and county ids are
			// copied into the new row.
			OrganPropsByGetNextOrgan orgInfo = ChannelOrgOper.getOrgInfo(
					operDealEnv, aParams[1]);

			if ( orgInfo == null ) {
				mLogger.error("指定目的归属机构["+aParams[1]+"]不存在，分配失败");
				result = new Result();
				result.result_code = -1;
				result.result_desc = "指定目的归属机构["+aParams[1]+"]不存在，分配失败";
				return result;
			}
			mLogger.debug("获取服务输入参数...");
			String srcOrg = aParams[0]; // 源分配机构
			String applyOrg = aParams[1];// 目的申领机构
			String goodsId = aParams[2]; // 物品标识 也为物品的ID
			String assignAmount = aParams[3];// 发放数量

			GoodsRes goodsRes = new GoodsRes();
			int currGoodsAmount = 0; // 原库存量
			String currResId = ""; // 原资源标识

			mLogger.debug("检查发放机构的物品数量是否小于发放数量..");
			GoodsRes aTemp[] = null;
			String sWhere = "";
			DBParam param = new DBParam();			
			// Only rows in usable status at the source are considered, and only the first one
			// found is used.
			sWhere = param.prepareSql("where goods_id=:goods_id and home_org_id"
					+ "=:home_org_id and res_status=" + Constant.GOODS_STS_CANUSE);
			param.setParamByName(goodsId, "String", "goods_id");
			param.setParamByName(srcOrg, "String", "home_org_id");			
			aTemp  = (GoodsRes[]) DBMap.query( new GoodsRes(),"goods_res", sWhere, param );
			// On failure the caller's session is cleared, which discards any changes already
			// queued in it as well.
			if(aTemp==null){
				session.clearSession();
				result.result_code = -1;
				result.result_desc = "分配部门不存在该物品类型的物品记录";
				result.result_detail = "分配部门不存在该物品类型的物品记录";
				mLogger.error("资源发放失败：分配部门("+srcOrg+")不存在该物品类型的物品记录!");
				return result;
			}
			
			goodsRes=aTemp[0];

			// The check uses the amount of that first row only, so stock spread over several
			// usable rows is not summed.
			if (goodsRes.goods_amount < Integer.parseInt(assignAmount)) {
				session.clearSession();
				result.result_code = -1;
				result.result_desc = "发放机构的物品数量小于要发放的数量";
				result.result_detail = "发放机构的物品数量小于要发放的数量";
				mLogger.error("资源发放失败：发放机构("+srcOrg+")的物品数量小于要发放的数量!");
				return result;
			}
			// The amount and id must be saved before the same object is overwritten below to
			// become the destination row.
			currGoodsAmount = goodsRes.goods_amount; // 原库存量
			currResId = goodsRes.getRes_id(); // 原资源标识

			// 根据原纪录,赋值资源对象中的字段,然后插入目的机构的记录
			goodsRes.res_id = ResUtil
					.getSequenceVal("CCMS_SEQ_GOODS_RES_ID");
			
			
			// Fields not reset here, such as goods_id, name and price, carry over from the source
			// row into the destination row.
			goodsRes.goods_amount = Integer.parseInt(assignAmount);
			// In-transit status keeps this row out of the destination's usable-row lookups until
			// receiveResource activates or merges it.
			goodsRes.res_status = Constant.GOODS_STS_ONWAY;
			goodsRes.home_city = orgInfo.getHomeCityId();
			goodsRes.home_county = orgInfo.getHomeCountyId();
			goodsRes.home_area = "";
			goodsRes.home_org_id = applyOrg;
			goodsRes.create_time = new Date();

			String newResId = goodsRes.res_id;

			
			// The insert is queued before the source update. Both sit in the same session and only
			// take effect together when the caller commits.
			if (!session.insert(goodsRes, GOODS_RES)) {
				mLogger.error("分配失败：调用session.insert(Object,String)在目的机构插入资源入库信息失败");
				result.result_code = -1;
				result.result_desc = "往目的机构插入物品资源入库信息失败";
				result.result_detail = "往目的机构插入物品资源入库信息失败";
				return result;
			}

			// 修改源机构的物品库存时.
			// 物品库存-发放物品数量
			int overAmount = 0;
			// Remaining source stock, for example 100 - 30 = 70. The earlier check keeps this from
			// going negative for a single row.
			overAmount = currGoodsAmount - Integer.parseInt(assignAmount);

			// 将当前库存数量更新入物品记录中
			DBParam updateParam = new DBParam();
			// status_time is set by the database clock, not the application's.
			String updateSql = "update goods_res"
					+ " set goods_amount=:goods_amount,status_time=sysdate where res_id=:res_id";
			updateSql = updateParam.prepareSql(updateSql);
			mLogger.debug("修改发放部门物品库存量语句:"+updateSql);
			mLogger.debug("发放后物品库量:"+overAmount);
			mLogger.debug("发放物品的资源标识:"+currResId);			
			updateParam.setParamByName(Integer.toString(overAmount), "String",
					"goods_amount");
			updateParam.setParamByName(currResId, "String", "res_id");
			
			if(!session.update(updateSql,updateParam)){
				mLogger.error("分配失败:调用session.update(sql,params)修改发放机构的资源库存数量信息失败!");
				result.result_code = -1;
				result.result_desc = "在修改发放机构的物品资源库存数量信息失败!";
				result.result_detail = "在修改发放机构的物品资源库存数量信息失败!";
				return result;
			}

			// 插入数据返回库存ID号
			result.result_code = 0;
			result.result_desc = "物品资源分配操作语句执行成功!";
			// Returns the id of the destination's new in-transit row.
			result.aaRecord = new String[ 1 ][ 1 ];
			result.aaRecord[ 0 ][ 0 ] = newResId;

		} catch (Exception ex) {
			result.result_code = -1;
			mLogger.error("物品资源分配失败.", ex);
			result.result_desc = "物品资源分配异常";
			// This assignment replaces the message set on the line before.
			result.result_desc = "物品资源分配异常." + ex.toString();
			return result;
		}
		return result;
	}

	/**
	 * 检查该部门是否有相同类型的物品记录
	 * 
	 * @param sGoods_Id
	 *            String 物品类型标识
	 * @param sHome_Org_Id
	 *            String 拥有单位机构标识
	 * @return Result 该部门没有相同类型的物品记录,返回的Result对象的aaRecord数组为null,
	 *         Result.result_code=0; 有相同类型的物品纪录,则Result对象的aaRecord为
	 *         查询到的记录(res_id,goods_amount),Result.result_code=0; 查询失败则返回查询结果;
	 *         参数为null或出现异常则返回null
	 */
	public Result checkGoodsByType(String sGoods_Id, String sHome_Org_Id) {

		try {
			if (sGoods_Id == null || sHome_Org_Id == null) {
				return null;
			}
			// The usable-status constant is written into the SQL text, while goods_id and
			// home_org_id are bound as parameters.
			String sql = "select res_id,goods_amount from goods_res where "
					+ "goods_id=:goods_id and home_org_id=:home_org_id and res_status="
					+ Constant.GOODS_STS_CANUSE;

			DBParam param = new DBParam();
			sql = param.prepareSql(sql);
			param.setParamByName(sGoods_Id, "String", "goods_id");
			param.setParamByName(sHome_Org_Id, "String", "home_org_id");

			mLogger.debug("Query Sql:" + sql);
			mLogger.debug("Params:goods_id" + sGoods_Id + "home_org_id:" + sHome_Org_Id);

			DBSql dbSql = new DBSql();
			Result result = dbSql.executeSql(sql, param);

			// Three outcomes, each returning the query Result: rows found (result_code 0 with
			// data), no rows (result_code 0 with null aaRecord), or a failed query passed through
			// unchanged.
			if (result != null && result.result_code == 0 && result.aaRecord != null
					&& result.aaRecord.length != 0) {
				// 存在相同类型的物品记录
				return result;
			} else if (result.result_code == 0 && result.aaRecord == null) {
				mLogger.debug("该部门没有相同类型的物品记录!");
				return result;
			} else {
				mLogger.debug("查询失败!");
				return result;
			}
		} catch (Exception ex) {
			mLogger.error("checkGoodsByType() fail", ex);
			return null;
		}
	}

	/**
	 * 删除资源
	 * 
	 * @param sRes_id
	 *            String
	 * @return Result 返回结果
	 */
	public Result delChannelRes(String sRes_id){
		Result result = new Result();

		try {
			// 检查传入的资源ID
			if (sRes_id == null) {
				result.result_code = -1;
				result.result_desc = "资源删除失败:传入的资源标识为NULL";
				result.result_detail = "资源删除失败:传入的资源标识为NULL";
				mLogger.error("资源删除失败:传入的资源标识为NULL");
				return result;
			}

			// 是否存在该项记录
			String sql = "select res_id,goods_name from goods_res where res_id=:res_id";

			DBParam queryParam = new DBParam();
			sql = queryParam.prepareSql(sql);
			queryParam.setParamByName(sRes_id, "String", "res_id");

			DBSql dbSql = new DBSql();
			Result queryResult = dbSql.executeSql(sql, queryParam);

			// A null aaRecord means no row has this res_id, and the method returns -1 without
			// deleting.
			if (queryResult.aaRecord == null) {
				result.result_code = -1;
				result.result_desc = "无该资源标识的物品记录!";
				result.result_detail="无该资源标识的物品记录!";
				return result;
			}

			
			// Opens its own session and commits at once, so the delete does not join any caller
			// transaction.
			DBSession session = DBSession.openSession();
			DBParam param = new DBParam();
			// The value is bound positionally to the single ? in the delete statement.
			param.addParam(sRes_id,"String");
			
			session.delete("delete from " + GOODS_RES +" where res_id=?",param);
			Result rs = session.commitSession();
			// Only a failed commit changes the returned Result; otherwise it is returned as it was
			// created.
			if (rs.result_code != 0) {
				result.result_code = -1;
				mLogger.error("资源删除失败:执行DBSession.commitSession返回失败,"
						+ rs.result_desc);
				result.result_desc = "资源删除失败:执行DBSession.commitSession返回失败,"
					+ rs.result_desc;
			}
		
			return result;
		} catch (Exception ex) {
			result.result_code = -1;
			mLogger.error("资源删除异常.", ex);
			result.result_desc = "资源删除异常:" + ex.toString();
			return result;
		}
	}

	/**
	 * 查询资源列表
	 * 
	 * @param queryCond
	 *            GoodsQueryCond 查询条件对象
	 * @return Object 返回结果(Result)，可能返回null
	 */
	public Object getChannelResList(GoodsQueryCond queryCond) {

		try {
			GoodsQueryCond cond = queryCond;
			StringBuffer sbSql = new StringBuffer();

			// The inner join with goods_type supplies brand and model, so goods rows whose
			// goods_id has no goods_type row are left out.
			sbSql
					.append("select a.res_id,a.res_sub_type,a.goods_id,a.goods_name,b.brand, b.model,a.goods_price,a.goods_amount,a.res_status,a.create_time ");
			sbSql.append("from goods_res a,goods_type b ");
			sbSql.append("where a.goods_id=b.goods_id ");
			// Each filter is appended only when isQueryAll is false for that field. The same seven
			// tests are repeated below to bind values, so the two blocks must stay in step or
			// named parameters and bound values will not match.
			if (!ResPubFunc.isQueryAll(cond.resSubType)) {
				sbSql.append("and a.res_sub_type=:res_sub_type ");
			}
			if (!ResPubFunc.isQueryAll(cond.goodType)) {
				sbSql.append("and a.goods_id=:goods_id ");
			}
			if (!ResPubFunc.isQueryAll(cond.homeCity)) {
				sbSql.append("and a.home_city=:home_city ");
			}
			if (!ResPubFunc.isQueryAll(cond.homeCounty)) {
				sbSql.append("and a.home_county=:home_county ");
			}
			if (!ResPubFunc.isQueryAll(cond.homeArea)) {
				sbSql.append("and a.home_area=:home_area ");
			}
			if (!ResPubFunc.isQueryAll(cond.homeOrg)) {
				sbSql.append("and a.home_org_id=:home_org_id ");
			}
			if (!ResPubFunc.isQueryAll(cond.status)) {
				sbSql.append("and a.res_status=:res_status ");
			}

			String sql = sbSql.toString();
			mLogger.debug("Query GoodsList SQL:" + sql);
			DBParam param = new DBParam();
			// Parameters are prepared only after the full text is built, because the set of named
			// placeholders depends on which filters were added.
			sql = param.prepareSql(sql);
			if (!ResPubFunc.isQueryAll(cond.resSubType)) {
				param.setParamByName(cond.resSubType, "String", "res_sub_type");
			}
			if (!ResPubFunc.isQueryAll(cond.goodType)) {
				param.setParamByName(cond.goodType, "String", "goods_id");
			}
			if (!ResPubFunc.isQueryAll(cond.homeCity)) {
				param.setParamByName(cond.homeCity, "String", "home_city");
			}
			if (!ResPubFunc.isQueryAll(cond.homeCounty)) {
				param.setParamByName(cond.homeCounty, "String", "home_county");
			}
			if (!ResPubFunc.isQueryAll(cond.homeArea)) {
				param.setParamByName(cond.homeArea, "String", "home_area");
			}
			if (!ResPubFunc.isQueryAll(cond.homeOrg)) {
				param.setParamByName(cond.homeOrg, "String", "home_org_id");
			}
			if (!ResPubFunc.isQueryAll(cond.status)) {
				param.setParamByName(cond.status, "String", "res_status");
			}

			DBSql dbSql = new DBSql();
			Result result = dbSql.executeSql(sql, param);

			// Failure and exceptions both return null, so callers must check for it before casting
			// to Result.
			if (result == null || result.result_code != 0) {
				return null;
			} else {
				return result;
			}

		} catch (Exception ex) {
			mLogger.error("getChannelResList() fail", ex);
			return null;
		}
	}

	/**
	 * 获取物品信息
	 * 
	 * @param resId
	 *            String 资源标识
	 * @return Result 可能返回null
	 */
	public Result getGoodsResById(String resId) {

		try {
			// The column order matters to receiveResource, which reads index 5 as GOODS_AMOUNT and
			// index 12 as HOME_ORG_ID.
			String sql = "select RES_ID,GOODS_NAME,goods_id,res_sub_type,GOODS_REMARK"
					+ ",GOODS_AMOUNT,res_status,CREATE_TIME,STATUS_TIME,HOME_CITY,HOME_COUNTY"
					+ ",HOME_AREA,HOME_ORG_ID from goods_res where res_id=:res_id";
			DBParam param = new DBParam();
			sql = param.prepareSql(sql);
			param.setParamByName(resId, "String", "res_id");

			DBSql dbSql = new DBSql();
			Result result = dbSql.executeSql(sql, param);

			// A successful query with no matching row still returns the Result, leaving callers to
			// test aaRecord.
			if (result == null || result.result_code != 0) {
				return null;
			} else {
				return result;
			}
		} catch (Exception ex) {
			mLogger.error("getGoodsResById() fail", ex);
			return null;
		}
	}

	/**
	 * 查某机构(归属机构)、某种(物品类型)的货物的数量
	 * 
	 * @param resSubType
	 *            String 物品类型
	 * @param orgId
	 *            String 归属机构标识
	 * @return Result result_code= 0 成功 aaRecord[0][0]为库存数量;result_code<0
	 *         失败
	 */
	public Result getStorageAmount(OperDealEnv operDealEnv, String resSubType,
			String orgId) {
		Result rs = null;

		try {
			// An empty sub type or org id returns -1 before any lookup.
			if (ResPubFunc.isEmpty(resSubType)
					|| ResPubFunc.isEmpty(orgId)) {
				mLogger.error("传入的物品资源类别或归属机构为空!");
				rs = new Result();
				rs.result_code = -1;
				rs.result_desc = "传入的物品资源类别或归属机构为空!";
				return rs;
			}
			// The organisation must resolve, although its details are not used further in this
			// method.
			OrganPropsByGetNextOrgan orgInfo = ChannelOrgOper.getOrgInfo(
					operDealEnv, orgId);

			if (orgInfo == null) {
				mLogger.error("指定机构[" + orgId + "]不存在，无法调用外部接口");
				rs = new Result();
				rs.result_code = -1;
				rs.result_desc = "指定机构[" + orgId + "]不存在，无法调用外部接口";
				return rs;
			}

			StringBuffer sbSql = new StringBuffer();

			// nvl turns the sum of no rows into 0, so a successful query reports 0 rather than an
			// empty value. The sum is over res_sub_type, not goods_id, so every usable goods type
			// in that sub type counts.
			sbSql.append("select nvl(sum(goods_amount),0) from goods_res ");
			sbSql
					.append("where res_sub_type=:res_sub_type and home_org_id=:home_org_id and res_status=:res_status");

			String sql = sbSql.toString();
			mLogger.debug("Query GoodsList SQL:" + sql);
			DBParam param = new DBParam();
			sql = param.prepareSql(sql);
			param.setParamByName(resSubType, "String", "res_sub_type");
			param.setParamByName(orgId, "String", "home_org_id");
			param.setParamByName(Constant.GOODS_STS_CANUSE, "String", "res_status");

			DBSql dbSql = new DBSql();
			Result result = dbSql.executeSql(sql, param);

			// rs always carries a 1x1 aaRecord with record_num 1. On failure that cell holds a
			// message text instead of a number, so callers should test result_code before parsing
			// it.
			rs = new Result();
			rs.aaRecord = new String[ 1 ][ 1 ];
			rs.record_num = 1;
			if (result.result_code == 0) {
				rs.result_code = 0;
				if (result.aaRecord != null) {
					rs.aaRecord[ 0 ][ 0 ] = result.aaRecord[ 0 ][ 0 ];
				}
			} else {
				rs.result_code = -1;
				rs.result_desc = result.result_desc;
				rs.aaRecord[ 0 ][ 0 ] = "查询物品库存失败!";
			}
		} catch (Exception ex) {
			mLogger.error("get SIM storage amount Exception", ex);
			rs = new Result();
			rs.result_code = -1;
			rs.result_desc = "物品资源库存检查异常";
		}
		return rs;
	}

	/**
	 * Confirms receipt of an order batch of goods. It reads the batch, takes its change records,
	 * and for each referenced goods row either activates that row or adds its amount into the
	 * receiving organisation's usable row and deletes it. All changes go into one session that is
	 * committed at the end, or cleared on the first failure.
	 */
	public Result receiveResource(OperDealEnv operDealEnv, String orderId,
			String batchId) {
		Result result = new Result();
		Result rs = null;
		Result tempRs = new Result();
		Result checkRs = new Result();
		OrderBatch batch = null;
		DBSession session = null;

		try {
			int goodsAmount = 0;

			//	查询订单批次
			rs = OrderMgnt.getOrderBatch(batchId); 
			// Without a readable batch nothing else can run, so any non-zero code returns -1.
			if (rs.result_code != 0) {
				mLogger.error("get OrderBatch Info Failed."
						+ "[" + rs.result_code + "][" + rs.result_desc
						+ "]");
				result.result_code = -1;
				result.result_desc = "获取订单批次信息失败或订单批次不存在";
				result.result_detail = "获取订单批次信息失败或订单批次不存在";
				return result;
			}
			// The batch object is expected as the first entry of aObject.
			batch = (OrderBatch) rs.aObject[0];
			
			// Only batches whose res_type is the goods type go on. Any other type returns -1.
			if(ChannelResConst.GOODS_RES.equals(batch.res_type)){
				
			}else{
				mLogger.info("批次[" + batchId + "]申请的类型为:" + batch.res_type + ",非物品资源");
				result.result_code = -1;
				result.result_desc = "批次[" + batchId + "]申请的类型为:" + batch.res_type + ",非物品资源";
				result.result_detail = "批次[" + batchId + "]申请的类型为:" + batch.res_type + ",非物品资源";
				return result;
			}

			//	根据订单批次,获取资源变更流水对象
			rs = ResChangeSeqMgnt.getResChangeSeqByOrderBatch(batchId);
			// A failed lookup of change records returns that lookup's own Result to the caller
			// unchanged.
			if (rs != null && rs.result_code != 0) {
				mLogger
						.debug("获取订单批次对应的资源变更流水对象数组失败:"
								+ rs.result_desc);
				return rs;
			}

			// Each change record's res_start_no is read as the res_id of a goods row to receive.
			ResChangeSeq[] aResChangeSeq = (ResChangeSeq[]) rs.aObject;
			
			session = DBSession.openSession();		
			// Keyed by receiving org id and holding {res_id, amount}. checkGoodsByType reads
			// through DBSql, not this uncommitted session, so a second record for the same
			// organisation uses the running figures held here instead of the stored ones.
			HashMap hmStock = new HashMap();	//本事务中各入库部门的物品记录{res_id,库存数量}
			
			//	对每条资源变更流水记录	
			
			for( int i = 0; i < rs.record_num; i++ ){
				//	根据流水记录的资源标识,获得该资源的记录
				tempRs=getGoodsResById(aResChangeSeq[i].getRes_start_no());
				// Each referenced row must exist. If one is missing, the whole session is cleared
				// and nothing is received.
				if(tempRs==null||tempRs.aaRecord==null||tempRs.aaRecord.length==0){
					mLogger.debug("资源入库失败，查询入库的资源记录失败.");
					result.result_code=-1;
					result.result_desc="资源入库失败，查询入库的资源记录失败.";
					session.clearSession();
					return result;
				}
				//	检查该资源归属部门是否存在相同类型的物品记录
				checkRs=checkGoodsByType(batch.third_res_type,tempRs.aaRecord[0][12]);
				if(checkRs==null||checkRs.result_code!=0){
					mLogger.debug("资源入库失败,在检查入库部门是否存在相同类型的物品记录.");
					result.result_code=-1;
					result.result_desc="资源入库失败，检查入库部门是否存在相同类型的物品记录.";
					session.clearSession();
					return result;
				}
				// A row for this organisation was already activated or merged earlier in this
				// loop, so its pending id and amount replace the query result.
				if(hmStock.containsKey(tempRs.aaRecord[0][12])){	//已在本事务中入库的物品记录
					checkRs.aaRecord=new String[][]{(String[])hmStock.get(tempRs.aaRecord[0][12])};
				}
				
				// First stock of this type for the organisation: the incoming row itself becomes
				// the usable row and is remembered with its own amount from column 5.
				if(checkRs.aaRecord==null){ //	该部门不存在与入库物品记录相同类型的物品记录,则直接更新状态
					mLogger.debug("该部门不存在与入库物品记录相同类型的物品记录");
					//	修改物品资源纪录状态为已入库
					String sql="update goods_res set res_status=:res_status,draw_time=sysdate where " +
							"res_id=:res_id";
					DBParam param=new DBParam();
					sql=param.prepareSql(sql);
					param.setParamByName(Constant.GOODS_STS_CANUSE,"String","res_status");
					param.setParamByName(aResChangeSeq[i].getRes_start_no(),"String","res_id");
					mLogger.debug("入库SQL:"+sql);
					mLogger.debug("Params:res_id"+aResChangeSeq[i].getRes_start_no());
					
					if(!session.update(sql,param)){
						mLogger.error("调用session.update(sql,params)资源入库失败");
						result.result_code=-1;
						result.result_desc="资源入库失败";
						session.clearSession();
						return result;
					}
					hmStock.put(tempRs.aaRecord[0][12],new String[]{aResChangeSeq[i].getRes_start_no(),tempRs.aaRecord[0][5]});
				}else{ //	该部门存在与入库物品记录相同类型的物品记录,则需要修改库存数量,并删除原记录
					mLogger.debug("该部门存在与入库物品记录相同类型的物品记录");					
					//	修改已有物品记录的状态和库存数量
					String sql="update goods_res set res_status=:res_status,draw_time=sysdate,goods_amount=:goods_amount" +
							" where res_id=:res_id";
					mLogger.debug("原库存数量:"+checkRs.aaRecord[0][1]+",入库数量:"+tempRs.aaRecord[0][5]);
					// Merge path: for example, 40 already held plus 10 incoming gives 50. The
					// target row is updated, and the incoming row is then deleted below so the
					// stock is not counted twice.
					goodsAmount=Integer.parseInt(checkRs.aaRecord[0][1])+Integer.parseInt(tempRs.aaRecord[0][5]);
					
					DBParam param=new DBParam();
					sql=param.prepareSql(sql);
					param.setParamByName(Constant.GOODS_STS_CANUSE,"String","res_status");
					param.setParamByName(Integer.toString(goodsAmount),"String","goods_amount");
					param.setParamByName(checkRs.aaRecord[0][0],"String","res_id");
				
					if(!session.update(sql,param)){
						mLogger.error("更改入库部门的物品资源库存数量时失败入库失败");
						result.result_code=-1;
						result.result_desc="资源入库失败";
						session.clearSession();
						return result;
					}
					hmStock.put(tempRs.aaRecord[0][12],new String[]{checkRs.aaRecord[0][0],Integer.toString(goodsAmount)});
					
					mLogger.debug("删除待入库部门物品资源记录....");
					//	删除待入库部门的物品记录
					sql="delete from goods_res where res_id=:res_id";
					DBParam delParam=new DBParam();
					sql=delParam.prepareSql(sql);
					delParam.setParamByName(aResChangeSeq[i].getRes_start_no(),"String","res_id");
					
					if(!session.delete(sql,delParam)){
						mLogger.error("删除待入库部门物品资源记录时失败");
						result.result_code=-1;
						result.result_desc="资源入库失败";
						session.clearSession();
						return result;
					}
				}
				
			}
	
			// Commit happens only after every record succeeds. A failed commit clears the session
			// and reports -1.
			rs=session.commitSession();
			if(rs.result_code!=0){
				session.clearSession();
				mLogger.error("在提交物品入库事务时失败，请查看其它操作日志!错误描述:"+rs.result_desc);
				result.result_code=-1;
				result.result_desc="资源入库失败";
				result.result_detail="在提交物品入库事务时失败，请查看其它操作日志!错误描述:"+rs.result_desc;
				return result;
			}
			result.result_code=0;
			result.result_desc = "物品资源入库成功";
			mLogger.debug("物品入库操作成功。");

			return result;
		} catch (Exception ex) {
			mLogger.error("receiveResource执行异常", ex);
			// session is still null if the failure happened before it was opened.
			if (session != null) {
				session.clearSession();
			}
			result.result_code = -1;
			result.result_desc = "资源入库异常";
			return result;
		}

	}

	/**
	 * 资源信息修改
	 * 
	 * @param sRes_id
	 *            String 资源标识
	 * @param res
	 *            GoodsRes 资源对象
	 * @return Result 返回结果
	 */
	public Result setChannelRes(String sRes_id, GoodsRes res){
		Result result = new Result();

		try {
			// 检查传入的资源ID
			if (sRes_id == null) {
				result.result_code = -1;
				result.result_desc = "资源变更信息修改失败:传入的资源标识为NULL";
				result.result_detail = "资源变更信息修改失败:传入的资源标识为NULL";
				mLogger.error("资源变更信息修改失败:传入的资源标识为NULL");
				return result;
			}

			// 检查传入信息,物品类型名称、物品类型标识、价格、库存数量不能为空
			if (res.goods_name == null || res.goods_id == null
					|| res.goods_price == null
					|| Integer.toString(res.goods_amount) == null) {
				result.result_code = -1;
				mLogger.error("资源信息更新修改失败:传入信息有误.物品类型名称、标识、价格、库存数量不能为空，请检查！");
				result.result_desc = "资源信息更新修改失败:传入信息有误.物品类型名称、标识、价格、库存数量不能为空，请检查！";
				return result;
			}

			// 更新物品信息
			DBParam param	=	new DBParam();
			
			param.addParam(sRes_id, "String");			
			
			// Rows are chosen by the sRes_id argument, not by res.res_id, and DBMap.update writes
			// the object's fields to that row right away, outside any caller session.
			if (!DBMap.update(res, GOODS_RES, "where res_id=?" ,
					param)) {
				result.result_code = -1;
				mLogger.error("资源信息更新修改失败:执行DBMap.update返回false."
						);
				result.result_desc = "资源信息更新修改失败:执行DBMap.update返回false."
						;
				return result;
			}
		
			result.result_code = 0;
			result.result_desc = "资源信息更新成功!";
			mLogger.debug("资源标识为" + sRes_id + "资源信息更新成功!");
		} catch (Exception ex) {
			result.result_code = -1;
			mLogger.error("资源信息修改异常.", ex);
			result.result_desc = "资源信息修改异常:" + ex.toString();
		}
		return result;
	}

	/**
	 * 修改物品数量
	 * 
	 * @param sRes_id
	 *            String 资源标识
	 * @param iGoods_amount
	 *            int 库存数量
	 * @return Result Result.result_code 0成功 ，-1失败
	 **/
	public Result setGoodsAmountById(String sRes_id, int iGoods_amount) {
		// 资源更新修改
		String updateSql = "update goods_res set goods_amount=:goods_amount where res_id=:res_id";
		DBParam param = new DBParam();
		updateSql = param.prepareSql(updateSql);
		mLogger.debug(updateSql);
		mLogger.debug("goods_amount:"+iGoods_amount);
		mLogger.debug("res_id:"+sRes_id);
			
		param.setParamByName(Integer.toString(iGoods_amount), "String",
				"goods_amount");
		param.setParamByName(sRes_id, "String", "res_id");

		//	db操作
		DBSql dbSql = new DBSql();
		// Runs at once through DBSql with no session and no try block, so exceptions reach the
		// caller. The amount set is absolute, not a delta.
		Result result = dbSql.executeSql(updateSql, param);
		if (result.result_code != 0) {
			mLogger.error("更新库存数量信息失败");
			result.result_code = -1;
			result.result_desc = "更新库存数量信息失败";
			return result;
		}
		return result;
	}

	/**
	 * 修改物品状态，未实现，始终返回null
	 * 
	 * @param resSubType
	 *            String 资源类别
	 * @param orgId
	 *            String 归属机构代码
	 * @return Result 始终为null
	 */
	public Result setGoodsStatusById(String resSubType, String orgId) {
		return null;
	}

	/**
	 * 修改物品的归属资源信息，未实现，始终返回null
	 * 
	 * @param resSubType
	 *            String
	 * @param orgId
	 *            String
	 * @return Result 始终为null
	 */
	public Result setHomeInfoById(String resSubType, String orgId) {
		return null;
	}

}
