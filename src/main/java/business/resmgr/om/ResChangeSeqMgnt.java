/*
 * Inserts, deletes, reads and updates rows of the res_change_seq table, each static method
 * catching its own exceptions and reporting the outcome in a Result. Write operations come in
 * pairs: one form takes the caller's DBSession and only issues the statement on it, leaving commit
 * to the caller, while the other works alone, either through DBMap or through a session it opens
 * and commits itself. Rows are keyed by REG_CHANGE_SEQ_ID, which the add methods draw from the
 * SEQ_RES_CHANGE_SEQ sequence and return in aaRecord[0][0], so later delete, get and set calls can
 * address the same row. A null argument, a reported failure or an exception sets result_code to -1
 * and fills result_desc; on success the code keeps its default.
 */
package business.resmgr.om;

import base.db.DBMap;
import base.db.DBParam;
import base.db.DBSession;
import base.logger.SimpleLogger;
import base.util.Result;

import business.resmgr.pub.ResUtil;

import java.util.Date;

/**
* <p>Title: 资源变更流水的增删改查</p>
*/
public class ResChangeSeqMgnt {
	 private static SimpleLogger mLogger= SimpleLogger.getLogger(ResChangeSeqMgnt.class);
	    /**
	     * Table name used by every insert, delete, query and update below.
	     */
	    private static String RES_CHANGE_SEQ = "res_change_seq";
	    /**
	     * State written into seq_state_id of each newly added row.
	     */
	    private static String RES_CHANGE_NEW_STATUS = "0";

	    public ResChangeSeqMgnt() {
	    }

	    /**
	     * 在给定会话中插入资源变更流水
	     * @param resChangeSeq ResChangeSeq
	     * @param session DBSession
	     * @return Result
	     * 结构:
	     * aaRecord[0][0]->变更流水Id
	     */
	    public static Result addResChangeSeq(ResChangeSeq resChangeSeq, DBSession session)
	    {
	        Result result = new Result();
	        try
	        {
	            if(resChangeSeq == null)
	            {
	                mLogger.error("资源变更流水插入失败：资源变更流水对象为NULL.");
	                result.result_code = -1;
	                result.result_desc = "资源变更流水插入失败：资源变更流水对象为NULL.";
	                return result;
	            }

	            // The id is drawn before the insert so it can be stamped on the object and
	            // returned to the caller.
	            String seqId = ResUtil.getSequenceVal("SEQ_RES_CHANGE_SEQ");
	            // Any id, state or time the caller set on the object is overwritten here. For
	            // example, if the sequence yields 1001, the row gets REG_CHANGE_SEQ_ID 1001, state
	            // "0" and the current time, and the caller reads 1001 back from aaRecord[0][0].
	            resChangeSeq.reg_change_seq_id = seqId;
	            resChangeSeq.seq_state_id = RES_CHANGE_NEW_STATUS;
	            resChangeSeq.change_time = new Date();
	            // Runs inside the caller's session. This method never commits or clears it, so the
	            // new row belongs to whatever transaction the caller later commits or abandons.
	            session.insert(resChangeSeq, RES_CHANGE_SEQ);

	            // A 1x1 array whose only cell carries the generated id.
	            result.aaRecord = new String[1][1];
	            result.aaRecord[0][0] = seqId;
	            return result;

	        }catch(Exception ex)
	        {
	            result.result_code = -1;
	            mLogger.error("资源建立批次插入出现异常.", ex);
	            result.result_desc = new StringBuffer().append("资源建立批次插入出现异常:").append(ex.toString()).toString();
	            return result;
	        }

	    }

	    /**
	     * 插入资源变更流水
	     * @param resChangeSeq ResChangeSeq
	     * @return Result
	     * 结构:
	     * aaRecord[0][0]->变更流水Id
	     */
	    public static Result addResChangeSeq(ResChangeSeq resChangeSeq)
	    {
	        Result result = new Result();
	        try
	        {
	            if(resChangeSeq == null)
	            {
	                mLogger.error("资源变更流水插入失败：资源变更流水对象为NULL.");
	                result.result_code = -1;
	                result.result_desc = "资源变更流水插入失败：资源变更流水对象为NULL.";
	                return result;
	            }

	            String seqId = ResUtil.getSequenceVal("SEQ_RES_CHANGE_SEQ");
	            resChangeSeq.reg_change_seq_id = seqId;
	            resChangeSeq.seq_state_id = RES_CHANGE_NEW_STATUS;
	            resChangeSeq.change_time = new Date();

	            // DBMap.insert reports failure through its boolean return rather than only by
	            // throwing, so both paths must set result_code to -1.
	            boolean inserted = DBMap.insert(resChangeSeq,RES_CHANGE_SEQ);
	            if(!inserted)
	            {
	                mLogger.error("调用DBMap.insert(Object,String)插入资源变更流水失败");
	                result.result_code = -1;
	                result.result_desc = "调用DBMap.insert(Object,String)插入资源变更流水失败";
	                return result;
	            }

	            result.aaRecord = new String[1][1];
	            result.aaRecord[0][0] = seqId;
	            return result;

	        }catch(Exception ex)
	        {
	            result.result_code = -1;
	            mLogger.error("资源建立批次插入出现异常.", ex);
	            result.result_desc = new StringBuffer().append("资源建立批次插入出现异常:").append(ex.toString()).toString();
	            return result;
	        }

	    }

	    /**
	     * Deletes the row matching seqId on the caller's session without committing. The delete's
	     * outcome is not inspected, so zero matching rows still returns the default success code.
	     */
	    public static Result delResChangeSeq(String seqId, DBSession session)
	    {
	        Result result = new Result();
	        try
	        {
	            if(seqId == null)
	            {
	                result.result_code = -1;
	                mLogger.error("资源变更流水删除失败:流水Id为NULL");
	                result.result_desc = "资源变更流水删除失败:流水Id为NULL";
	                return result;
	            }
	            DBParam param = new DBParam();
	            param.addParam(seqId,"String");
	            // seqId is bound through the placeholder from param instead of being appended to
	            // the SQL text.
	            session.delete(new StringBuffer().append("delete from ").append(RES_CHANGE_SEQ).append(" where REG_CHANGE_SEQ_ID=?").toString(), param);
	            return result;


	        }catch(Exception ex)
	        {
	            result.result_code = -1;
	            mLogger.error("资源建立批次删除出现异常.", ex);
	            result.result_desc = new StringBuffer().append("资源建立批次删除出现异常:").append(ex.toString()).toString();
	            return result;
	        }

	    }

	    /**
	     * Standalone delete that opens, uses and commits its own session. A failed commit is
	     * reported through the commit's own result_desc rather than by an exception.
	     */
	    public static Result delResChangeSeq(String seqId)
	    {
	        Result result = new Result();
	        DBSession session = null;
	        try
	        {
	            if(seqId == null)
	            {
	                result.result_code = -1;
	                mLogger.error("资源变更流水删除失败:流水Id为NULL");
	                result.result_desc = "资源变更流水删除失败:流水Id为NULL";
	                return result;
	            }

	            session = DBSession.openSession();
	            DBParam param = new DBParam();
	            param.addParam(seqId,"String");
	            session.delete(new StringBuffer().append("delete from ").append(RES_CHANGE_SEQ).append(" where REG_CHANGE_SEQ_ID=?").toString(), param);
	            // The commit reports failure in a Result, so its code must be checked. A non-zero
	            // code becomes -1 with the commit's description appended.
	            Result rs = session.commitSession();
	            if(rs.result_code != 0)
	            {
	                result.result_code = -1;
	                mLogger.error(new StringBuffer().append("资源变更流水删除失败:执行DBSession.commitSession返回失败,").append(rs.result_desc).toString());
	                result.result_desc = new StringBuffer().append("资源变更流水删除失败:执行DBSession.commitSession返回失败,").append(rs.result_desc).toString();
	            }
	            return result;

	        }catch(Exception ex)
	        {
	            result.result_code = -1;
	            // session is still null if the exception comes from openSession itself, hence the
	            // guard before clearing.
	            if(session != null) session.clearSession();
	            mLogger.error("资源建立批次删除出现异常.", ex);
	            result.result_desc = new StringBuffer().append("资源建立批次删除出现异常:").append(ex.toString()).toString();
	            return result;
	        }

	    }


	    /**
	     * 获取资源变更流水
	     * @param seqId String
	     * @return Result:
	     * aObject->ResChangeSeq[]
	     */
	    public static Result getResChangeSeq(String seqId)
	    {
	        Result result = new Result();

	        try
	        {
	            if(seqId == null)
	            {
	                result.result_code = -1;
	                mLogger.error("获取资源变更流水失败:流水Id为NULL");
	                result.result_desc = "获取资源变更流水失败:流水Id为NULL";
	                return result;
	            }

	            DBParam param = new DBParam();
	            param.addParam(seqId, "String" );
	            // The empty ResChangeSeq acts as a template for the row type DBMap.query maps each
	            // row into.
	            ResChangeSeq[] aResChangeSeq = (ResChangeSeq[])DBMap.query(new ResChangeSeq(), RES_CHANGE_SEQ, "where REG_CHANGE_SEQ_ID=?", param);
	            // A null array is treated as "no such row". result_code becomes -1, but it is
	            // logged at info level as an expected case rather than an error.
	            if(aResChangeSeq == null)
	            {
	                result.result_code = -1;
	                mLogger.info(new StringBuffer().append("无对应变更流水[").append(seqId).append("]的资源变更信息").toString());
	                result.result_desc = new StringBuffer().append("无对应变更流水[").append(seqId).append("]的资源变更信息").toString();
	            }else
	            {
	                // record_num mirrors the array length, so callers can size loops over aObject
	                // without casting first.
	                result.record_num = aResChangeSeq.length;
	                result.aObject = aResChangeSeq;
	            }
	            return result;
	        }
	        catch(Exception ex)
	        {
	            result.result_code = -1;
	            mLogger.error("获取资源变更流水出现异常.",ex );
	            result.result_desc = new StringBuffer().append("获取资源变更流水出现异常:").append(ex.toString()).toString();
	            return result;
	        }

	    }

	    /**
	     * 按订单批次获取资源变更流水
	     * @param batchId String
	     * @return Result:
	     * aObject->ResChangeSeq[]
	     */
	    public static Result getResChangeSeqByOrderBatch(String batchId)
	    {
	        Result result = new Result();

	        try
	        {
	            if(batchId == null)
	            {
	                result.result_code = -1;
	                mLogger.error("获取资源变更流水失败:订单批次标识为NULL");
	                result.result_desc = "获取资源变更流水失败:订单批次标识为NULL";
	                return result;
	            }

	            DBParam param = new DBParam();
	            param.addParam(batchId,"String");
	            // Filters on BATCH_ID instead of the row key, so one batch can return several
	            // change records in aObject.
	            ResChangeSeq[] aResChangeSeq = (ResChangeSeq[])DBMap.query(new ResChangeSeq(), RES_CHANGE_SEQ, "where BATCH_ID=?", param);
	            // As in getResChangeSeq, a null array means no rows for this batch and yields -1
	            // with an info-level log.
	            if(aResChangeSeq == null)
	            {
	                result.result_code = -1;
	                mLogger.info(new StringBuffer().append("无对应订单批次标识[").append(batchId).append("]的资源变更信息").toString());
	                result.result_desc = new StringBuffer().append("无对应订单批次标识[").append(batchId).append("]的资源变更信息").toString();
	            }else
	            {
	                result.record_num = aResChangeSeq.length;
	                result.aObject = aResChangeSeq;
	            }
	            return result;
	        }
	        catch(Exception ex)
	        {
	            result.result_code = -1;
	            mLogger.error("获取资源变更流水出现异常.",ex  );
	            result.result_desc = new StringBuffer().append("获取资源变更流水出现异常:").append(ex.toString()).toString();
	            return result;
	        }

	    }


	    /**
	     * Updates the row matching seqId from the fields of resChangeSeq on the caller's session.
	     * Committing is left to the caller, and the number of rows changed is not checked.
	     */
	    public static Result setResChangeSeq(String seqId, ResChangeSeq resChangeSeq, DBSession session)
	    {
	        Result result = new Result();
	        try
	        {
	            if(seqId == null)
	            {
	                result.result_code = -1;
	                mLogger.error("资源变更流水修改失败:变更流水Id为NULL");
	                result.result_desc = "资源变更流水修改失败:变更流水Id为NULL";
	                return result;
	            }

	            DBParam param = new DBParam();
	            param.addParam(seqId,"String");
	            // The where clause selects by REG_CHANGE_SEQ_ID through the bound param. The
	            // column values written come from the resChangeSeq object.
	            session.update(resChangeSeq, RES_CHANGE_SEQ, "where REG_CHANGE_SEQ_ID=?", param);

	            return result;
	        }catch(Exception ex)
	        {
	            result.result_code = -1;
	            mLogger.error("资源变更流水修改出现异常.",ex);
	            result.result_desc = new StringBuffer().append("资源变更流水修改出现异常:").append(ex.toString()).toString();
	            return result;
	        }

	    }


	    /**
	     * Standalone update through DBMap. Unlike the session form, it turns a false return from
	     * DBMap.update into result_code -1.
	     */
	    public static Result setResChangeSeq(String seqId, ResChangeSeq resChangeSeq)
	    {
	        Result result = new Result();
	        try
	        {
	            if(seqId == null)
	            {
	                result.result_code = -1;
	                mLogger.error("资源变更流水修改失败:变更流水Id为NULL");
	                result.result_desc = "资源变更流水修改失败:变更流水Id为NULL";
	                return result;
	            }

	            DBParam param = new DBParam();
	            param.addParam(seqId,"String");
	            // DBMap.update signals failure by returning false, so the boolean must be checked
	            // in addition to catching exceptions.
	            boolean updated = DBMap.update(resChangeSeq, RES_CHANGE_SEQ, "where REG_CHANGE_SEQ_ID=?", param);
	            if(!updated)
	            {
	                result.result_code = -1;
	                mLogger.error("资源变更流水修改失败:执行DBMap.update返回false.");
	                result.result_desc = "资源变更流水修改失败:执行DBMap.update返回false.";
	                return result;
	            }

	            return result;
	        }catch(Exception ex)
	        {
	            result.result_code = -1;
	            mLogger.error("资源变更流水修改出现异常.",ex);
	            result.result_desc = new StringBuffer().append("资源变更流水修改出现异常:").append(ex.toString()).toString();
	            return result;
	        }

	    }
}
