/*
 * Manages resource-creation batch records and their links to resource IDs through the base.db
 * layer. It inserts a batch with a sequence-generated ID, status "0" and one link row per resource
 * ID, and it also deletes a batch with its links, reads a batch or its resource IDs, and updates
 * the status or the whole record. The public mutators run in the caller's DBSession and never
 * commit it, so the caller owns the transaction. The private overloads instead use DBMap, DBSql or
 * sessions they open and commit themselves. Every method reports through a Result whose
 * result_code is -1, with result_desc filled, on null batch input, a failed call or an exception.
 */
package business.resmgr.om;

import base.db.DBMap;
import base.db.DBParam;
import base.db.DBSession;
import base.db.DBSql;
import base.logger.SimpleLogger;
import base.util.Result;

import business.resmgr.pub.ResUtil;

import java.util.Date;

public class ResCreateBatchMgnt {
	/**
	 * Table name used both for mapped-object insert, query and update calls and concatenated into
	 * raw SQL text.
	 */
	private static String RES_CREATE_BATCH = "Res_Create_Batch";

	/**
	 * Link table whose RES_CREATE_BATCH_ID and RES_ID columns hold one row per resource in a
	 * batch.
	 */
	private static String RES_RELA_CREATE_BATCH = "Res_Rela_Order_Create";

	private static SimpleLogger mLogger = SimpleLogger.getLogger(ResCreateBatchMgnt.class);

	/**
	 * 资源建立批次状态，未处理
	 */
	public static String RES_CREATE_NEW_STATUS = "0";

	/**
	 * 添加资源建立批次,并在传入的DBSession中插入资源标识同批次的关联; 不提交该DBSession.
	 * @param resCreateBatch 资源建立批次对象
	 * @param aResId 资源标识集合
	 * @param session 执行插入的DBSession
	 * @return Result: 操作失败,result_code:-1; 否则 result_code:0, 新批次的流水aaRecord[0][0]
	 */
	public static Result addResCreateBatch(ResCreateBatch
		resCreateBatch,
		String[] aResId, DBSession session) {
		Result result = new Result();

		try {
			if (resCreateBatch == null) {
				mLogger.error("资源建立批次插入失败：资源建立批次对象为NULL.");
				result.result_code = -1;
				result.result_desc = "资源建立批次插入失败：资源建立批次对象为NULL.";
				return result;
			}
			// The ID is drawn from the sequence before any insert, so the same value serves as the
			// batch key and as RES_CREATE_BATCH_ID on every link row.
			String batchId = ResUtil.getSequenceVal("SEQ_RES_CREATE_BATCH");

			resCreateBatch.batch_id = batchId; //设置批次流水
			resCreateBatch.batch_status = RES_CREATE_NEW_STATUS; //设置状态未处理.
			resCreateBatch.create_time = new Date(); //设置创建时间

			//插入资源建立批次.
			session.insert(resCreateBatch, RES_CREATE_BATCH);

			//插入订单关联
			if (aResId != null && aResId.length > 0) {
				// Each element, duplicates included, produces one link insert with no filtering.
				for (int i = 0; i < aResId.length; i++) {
					//执行插入.
					session.insert(new ResRelaResCreate(batchId,
						aResId[i]), RES_RELA_CREATE_BATCH);
				}
			}
			else {
				// A null or empty array is not an error: the batch row is still inserted and its
				// ID returned.
				mLogger.warn("无资源标识同资源创建批次[" + batchId + "]关联.");
			}
			//填充返回流水
			result.aaRecord = new String[1][1];
			// Callers read the new batch ID from aaRecord[0][0].
			result.aaRecord[0][0] = batchId;
		}
		catch (Exception ex) {
			result.result_code = -1;
			mLogger.error("资源建立批次插入出现异常.", ex);
			result.result_desc = "资源建立批次插入出现异常:" + ex.toString();
		}
		return result;
	}

	/**
	 * Unlike the public overload, this one writes the batch row through DBMap and commits the link
	 * rows itself, in sessions of 500.
	 */
	private static Result addResCreateBatch(ResCreateBatch resCreateBatch,
		String[] aResId) {
		Result result = new Result();
		DBSession session = null;

		try {
			if (resCreateBatch == null) {
				mLogger.error("资源建立批次插入失败：资源建立批次对象为NULL.");
				result.result_code = -1;
				result.result_desc = "资源建立批次插入失败：资源建立批次对象为NULL.";
				return result;
			}
			String batchId = ResUtil.getSequenceVal("SEQ_RES_CREATE_BATCH");

			resCreateBatch.batch_id = batchId; //设置批次流水
			resCreateBatch.batch_status = RES_CREATE_NEW_STATUS; //设置状态未处理.
			resCreateBatch.create_time = new Date(); //设置创建时间

			//此处采用DBSession和DBMap混合使用的.注意!!!.
			//插入资源建立批次.
			if (!DBMap.insert(resCreateBatch, RES_CREATE_BATCH)) {
				mLogger.error("调用DBMap.insert(Object,String)插入资源建立批次失败");
				result.result_code = -1;
				result.result_desc = "调用DBMap.insert(Object,String)插入资源建立批次失败";
				return result;
			}

			//插入订单关联,每500条提交一次Session
			if (aResId != null && aResId.length > 0) {
				// Trace with 1200 IDs: i=0 opens a session, i=500 commits rows 0-499 and opens a
				// new one, i=1000 commits rows 500-999, and the final block commits rows
				// 1000-1199.
				int SESSION_LENGTH = 500;
				for (int i = 0; i < aResId.length; i++) {
					//提交Session
					if ( (i != 0) && (i % SESSION_LENGTH) == 0) {
						Result rs = session.commitSession();
						// Nulling the reference keeps the catch block from clearing a session that
						// commit has already closed; on a failed commit, earlier chunks stay
						// committed.
						session = null; //提交后,Session关闭.
						if (rs.result_code != 0) {
							mLogger.warn("执行DBSession.commitSession插入资源-创建关联批次失败:" +
								rs.result_desc);
							result.result_code = -1;
							result.result_desc =
								"执行DBSession.commitSession插入资源-创建关联批次失败:" +
								rs.result_desc;
							return result;
						}
					}
					//打开Session
					if ( (i % SESSION_LENGTH) == 0) {
						session = DBSession.openSession();
					}
					//执行插入.
					session.insert(new ResRelaResCreate(batchId,
						aResId[i]), RES_RELA_CREATE_BATCH);
				}
				//提交最后一个Session中未提交的插入
				if (session != null) {
					Result rs = session.commitSession();
					if (rs.result_code != 0) {
						mLogger.warn("执行DBSession.commitSession插入资源-创建关联批次失败:" +
							rs.result_desc);
						result.result_code = -1;
						result.result_desc =
							"执行DBSession.commitSession插入资源-创建关联批次失败:" +
							rs.result_desc;
						return result;
					}
				}
			}
			else {
				mLogger.warn("无资源标识同资源创建批次[" + batchId + "]关联.");
			}
			//填充返回流水
			result.aaRecord = new String[1][1];
			result.aaRecord[0][0] = batchId;
		}
		catch (Exception ex) {
			result.result_code = -1;
			if (session != null) {
				// Only the currently open chunk is discarded; rows in chunks committed earlier
				// remain.
				session.clearSession();
			}
			mLogger.error("资源建立批次插入出现异常.", ex);
			result.result_desc = "资源建立批次插入出现异常:" + ex.toString();
		}
		return result;
	}

	/**
	 * 资源建立批次删除
	 * @param batchId 批次流水号
	 * @param session 执行删除的DBSession
	 */
	public static Result delResCreateBatch(String batchId, DBSession session) {

		Result result = new Result();
		try {
			if (batchId == null) {
				result.result_code = -1;
				mLogger.error("资源建立批次删除失败:批次流水为NULL");
				result.result_desc = "资源建立批次删除失败:批次流水为NULL";
				return result;
			}

			DBParam param = new DBParam();
			param.addParam(batchId, "String");
			// Both deletes bind the same single-parameter DBParam holding the batch ID, and both
			// stay uncommitted in the caller's session.
			session.delete("delete from " + RES_CREATE_BATCH +
				" where BATCH_ID=?", param);
			session.delete("delete from " + RES_RELA_CREATE_BATCH +
				" where RES_CREATE_BATCH_ID=?",
				param);
		}
		catch (Exception ex) {
			result.result_code = -1;
			mLogger.error("资源建立批次删除出现异常.", ex);
			result.result_desc = "资源建立批次删除出现异常:" + ex.toString();
		}
		return result;
	}

	private static Result delResCreateBatch(String batchId) {

		Result result = new Result();
		DBSession session = null;
		try {
			if (batchId == null) {
				result.result_code = -1;
				mLogger.error("资源建立批次删除失败:批次流水为NULL");
				result.result_desc = "资源建立批次删除失败:批次流水为NULL";
				return result;
			}

			// Opening and committing its own session makes both deletes commit together.
			session = DBSession.openSession();
			DBParam param = new DBParam();
			param.addParam(batchId, "String");
			session.delete("delete from " + RES_CREATE_BATCH +
				" where BATCH_ID=?", param);
			session.delete("delete from " + RES_RELA_CREATE_BATCH +
				" where RES_CREATE_BATCH_ID=?",
				param);
			Result rs = session.commitSession();
			if (rs.result_code != 0) {
				result.result_code = -1;
				mLogger.error("资源建立批次删除失败:执行DBSession.commitSession返回失败," +
					rs.result_desc);
				result.result_desc =
					"资源建立批次删除失败:执行DBSession.commitSession返回失败," +
					rs.result_desc;
			}
		}
		catch (Exception ex) {
			result.result_code = -1;
			if (session != null) {
				// Clearing on an exception discards whichever of the two deletes already ran in
				// this session.
				session.clearSession();
			}
			mLogger.error("资源建立批次删除出现异常.", ex);
			result.result_desc = "资源建立批次删除出现异常:" + ex.toString();
		}
		return result;
	}

	/**
	 * 获得资源创建批次
	 * @param batchId 批次流水号
	 * @return Result:
	 */
	public static Result getResCreateBatch(String batchId) {
		Result result = new Result();
		try {
			if (batchId == null) {
				result.result_code = -1;
				mLogger.error("获取资源创建批次失败:批次流水为NULL");
				result.result_desc = "获取资源创建批次失败:批次流水为NULL";
				return result;
			}
			DBParam param = new DBParam();
			param.addParam(batchId, "String");
			ResCreateBatch[] aCreateBatch = (ResCreateBatch[])
				DBMap.query(new ResCreateBatch(),
							RES_CREATE_BATCH, "where BATCH_ID=?", param);
			// Only null counts as not found; a non-null empty array is reported as success with
			// record_num 0.
			if (aCreateBatch == null) {
				result.result_code = -1;
				mLogger.info("无对应批次流水[" + batchId + "]的资源建立批次信息");
				result.result_desc = "无对应批次流水[" + batchId + "]的资源建立批次信息";
			}
			else {
				//填充记录数
				result.record_num = aCreateBatch.length;
				// Callers cast aObject back to ResCreateBatch[] to read the rows.
				result.aObject = aCreateBatch;
			}
		}
		catch (Exception ex) {
			result.result_code = -1;
			mLogger.error("获取资源创建批次出现异常.", ex);
			result.result_desc = "获取资源创建批次出现异常:" + ex.toString();
		}
		return result;
	}

	/**
	 * 根据获得资源创建批次获取资源标识
	 * @param batchId 批次流水号
	 * @return Result:aaRecord 构成一个资源标识字符串数组
	 */
	public static Result getResIdBybatchId(String batchId) {
		Result result = new Result();
		try {
			if (batchId == null) {
				result.result_code = -1;
				mLogger.error("根据获取资源创建批次获取资源标识数组失败:批次流水为NULL");
				result.result_desc = "根据获取资源创建批次获取资源标识数组失败:批次流水为NULL";
				return result;
			}

			DBParam param = new DBParam();
			param.addParam(batchId, "String");

			//DBSQL执行.
			String sql =
				"select RES_ID from " + RES_RELA_CREATE_BATCH +
				" where RES_CREATE_BATCH_ID=? ";
			DBSql dbSql = new DBSql();
			// The DBSql Result replaces the local one entirely, so its code, description and rows
			// reach the caller unchanged; the javadoc expects the RES_ID values in aaRecord, and
			// this method only logs a failure.
			result = dbSql.executeSql(sql, param);
			if (result.result_code != 0) {
				mLogger.info("根据获取资源创建批次获取资源标识数组失败:调用DBSql.executeSql返回失败," +
							 result.result_desc);
			}
		}
		catch (Exception ex) {
			// An exception raised inside executeSql leaves the local Result as created, so only
			// this code and description are set.
			result.result_code = -1;
			mLogger.error("根据获取资源创建批次获取资源标识数组出现异常.", ex);
			result.result_desc = "根据获取资源创建批次获取资源标识数组出现异常:" + ex.toString();
		}
		return result;
	}

	/**
	 * 资源建立批次状态修改,同时更新状态时间; 在传入的DBSession中执行,不提交.
	 * @param batchId String
	 * @param status String
	 * @param session DBSession
	 */
	public static Result setCreateBatchStatus(String batchId, String status,
		DBSession session) {
		Result result = new Result();
		try {
			if (batchId == null) {
				result.result_code = -1;
				mLogger.error("资源建立批次状态修改失败:批次流水为NULL");
				result.result_desc = "资源建立批次状态修改失败:批次流水为NULL";
				return result;
			}
			//DBSql执行参数,SQL.
			DBParam param = new DBParam();
			String sql = "update " + RES_CREATE_BATCH +
				" set BATCH_STATUS=:status, STATE_TIME=:time where BATCH_ID=:id";
			// The SQL carries :name markers; the text returned by prepareSql is what executes,
			// with the three values bound by those names afterwards.
			sql = param.prepareSql(sql); //准备SQL
			param.setParamByName(status, "String", "status"); //BATCH_STATUS
			// STATE_TIME is stamped with the current time here, while the private overload leaves
			// it unchanged.
			param.setParamByName(new Date(), "Date", "time"); //STATE_TIME
			param.setParamByName(batchId, "String", "id"); //BATCH_ID
			session.update(sql, param);
		}
		catch (Exception ex) {
			result.result_code = -1;
			mLogger.error("资源建立批次状态修改出现异常.", ex);
			result.result_desc = "资源建立批次状态修改出现异常:" + ex.toString();
		}
		return result;
	}

	/**
	 * 资源建立批次状态修改,通过DBSql直接执行.
	 * @param batchId String
	 * @param status String
	 */
	private static Result setCreateBatchStatus(String batchId, String status) {
		Result result = new Result();
		try {
			if (batchId == null) {
				result.result_code = -1;
				mLogger.error("资源建立批次状态修改失败:批次流水为NULL");
				result.result_desc = "资源建立批次状态修改失败:批次流水为NULL";
				return result;
			}
			//DBSql执行参数,SQL.
			DBParam param = new DBParam();
			String sql = "update " + RES_CREATE_BATCH +
				" set BATCH_STATUS=:status where BATCH_ID=:id";
			sql = param.prepareSql(sql); //准备SQL
			param.setParamByName(status, "String", "status"); //BATCH_STATUS
			param.setParamByName(batchId, "String", "id"); //BATCH_ID

			//DBSQL执行
			DBSql dbSql = new DBSql();
			// Runs through DBSql with no DBSession, so it cannot join a caller's transaction; a
			// non-zero code becomes -1 with the DBSql description appended.
			Result rs = dbSql.executeSql(sql, param);
			if (rs.result_code != 0) {
				result.result_code = -1;
				mLogger.error("资源建立批次状态修改失败:执行DBSql.executeSql()返回失败," +
							  rs.result_desc);
				result.result_desc = "资源建立批次状态修改失败:执行DBSql.executeSql()返回失败," +
					rs.result_desc;
					 return result;
			 }
		 }
		 catch (Exception ex) {
  result.result_code = -1;
  mLogger.error("资源建立批次状态修改出现异常.", ex);
  result.result_desc = "资源建立批次状态修改出现异常:" + ex.toString();
		 }
		 return result;
	}

	/**
	 * 资源建立批次修改; 在传入的DBSession中执行,不提交.
	 * @param batchId String
	 * @param resCreateBatch ResCreateBatch
	 * @param session DBSession
	 */
	public static Result setResCreateBatch(String batchId,
		ResCreateBatch resCreateBatch, DBSession session) {
		Result result = new Result();
		try {
			if (batchId == null) {
				result.result_code = -1;
				mLogger.error("资源建立批次修改失败:批次流水为NULL");
				result.result_desc = "资源建立批次修改失败:批次流水为NULL";
				return result;
			}
			DBParam param = new DBParam();
			param.addParam(batchId, "String");
			// Rows are selected by the batchId argument, not by the object's own batch_id field,
			// so the two may differ.
			session.update(resCreateBatch, RES_CREATE_BATCH,
						   "where BATCH_ID=?", param);
		}
		catch (Exception ex) {
			result.result_code = -1;
			mLogger.error("资源建立批次修改出现异常.", ex);
			result.result_desc = "资源建立批次修改出现异常:" + ex.toString();
		}
		return result;
	}

	/**
	 * 资源建立批次修改; 通过DBMap执行.
	 * @param batchId String
	 * @param resCreateBatch ResCreateBatch
	 */
	private static Result setResCreateBatch(String batchId,
		ResCreateBatch resCreateBatch) {
		Result result = new Result();
		try {
			if (batchId == null) {
				result.result_code = -1;
				mLogger.error("资源建立批次修改失败:批次流水为NULL");
				result.result_desc = "资源建立批次修改失败:批次流水为NULL";
				return result;
			}
			DBParam param = new DBParam();
			param.addParam(batchId, "String");

			//DBMap执行
			if (!DBMap.update(resCreateBatch, RES_CREATE_BATCH,
							  "where BATCH_ID=?", param)) {
				result.result_code = -1;
				mLogger.error("资源建立批次修改失败:执行DBMap.update返回false.");
				result.result_desc = "资源建立批次修改失败:执行DBMap.update返回false.";
			}
		}
		catch (Exception ex) {
			result.result_code = -1;
			mLogger.error("资源建立批次修改出现异常.", ex);
			result.result_desc = "资源建立批次修改出现异常:" + ex.toString();
		}
		return result;
	}
 }
