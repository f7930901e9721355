/*
 * Stores, reads, updates and deletes resource orders across three tables: cms_orders holds the
 * orders, cms_order_batch holds their batches and cms_operation holds their processing records,
 * with batches and records linked to an order by ORDER_ID. Every public method is static and
 * returns a Result rather than letting an Exception escape. A null key or a caught exception sets
 * result_code to -1 and puts a message in result_desc, while new keys or fetched rows go back in
 * aaRecord, aObject and record_num. Writes run on a DBSession supplied by the caller, who owns the
 * commit. The exceptions are setOrderBatchStatus(batchId, status) and setOrderOptInfo, which open
 * and commit their own session and clear it on failure. Reads take no session and go through DBMap
 * or DBSql.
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
import java.util.Vector;

/**
 * 资源订单管理类.
 *
 */
public class OrderMgnt {

    /**
     * Shared by every method for error, info and debug output. The SQL text in the query methods
     * is only concatenated into a message inside an isDebugLevel check, so that work is skipped
     * when debug output is off.
     */
    private static SimpleLogger mLogger = SimpleLogger.getLogger(OrderMgnt.class);

    // 订单表cms_orders
    private static String CMS_ORDERS = "cms_orders";

    // 资源订单批次表cms_order_batch
    private static String CMS_ORDER_BATCH = "cms_order_batch";

    // 资源订单处理流水表cms_operation
    private static String CMS_OPERATION = "cms_operation";

    // 资源订单处理流水状态
    public static String ORDER_OPERATION_STATUS_NEW = "0";

    /**
     * 生成资源订单. 成功:result.aaRecord[0][0]=订单流水
     */
    public static Result addOrder(Order order, DBSession session) {
        // Starts as a fresh Result. The success path fills only aaRecord, so result_code keeps
        // whatever value Result starts with.
        Result result = new Result();
        try {
            // A null order is rejected before the sequence is read, so no key is drawn for a call
            // that cannot insert anything.
            if (order == null) {
                mLogger.error("生成订单记录失败：订单对象为NULL.");
                result.result_code = -1;
                result.result_desc = "生成订单记录失败：订单对象为NULL.";
                return result;
            }

            // 获取订单流水
            String orderId = ResUtil.getSequenceVal("SEQ_ORDER_ID");
            // The key comes from the SEQ_ORDER_ID sequence and overwrites any order_id the caller
            // had set. After the call the caller's object carries the same id as the stored row.
            order.order_id = orderId;
            // The creation time is taken from this JVM's clock at insert time and replaces any
            // value the caller set.
            order.order_create_time = new Date();

            // The insert is issued on the caller's session and is not committed here, so the row
            // only persists if the caller commits. If the insert throws, the sequence value is
            // already used up and the order object still holds the new id and time.
            session.insert(order, CMS_ORDERS);

            // 返回订单流水
            result.aaRecord = new String[1][1];
            // The new key is returned as a 1x1 string table: aaRecord[0][0] is the value just
            // drawn from the sequence. Callers can then use it as the ORDER_ID of batches and
            // processing records.
            result.aaRecord[0][0] = orderId;

        } catch (Exception ex) {
            // Any failure, from the sequence lookup or from the insert, becomes -1 with the
            // exception text appended to the message. The exception is logged and not rethrown.
            result.result_code = -1;
            mLogger.error("生成订单记录出现异常.", ex);
            result.result_desc = "生成订单记录出现异常:" + ex.toString();
        }

        return result;

    }

    /**
     * 生成订单批次记录. 成功:result.aaRecord[0][0]=订单批次流水.
     */
    public static Result addOrderBatch(OrderBatch orderBatch, DBSession session) {
        Result result = new Result();
        try {
            // Same null guard as addOrder: nothing is drawn from SEQ_ORDER_BATCH_ID for a null
            // batch.
            if (orderBatch == null) {
                mLogger.error("生成订单批次记录失败：订单批次对象为NULL.");
                result.result_code = -1;
                result.result_desc = "生成订单批次记录失败：订单批次对象为NULL.";
                return result;
            }

            // 获取订单批次流水
            String orderBatchId = ResUtil.getSequenceVal("SEQ_ORDER_BATCH_ID");
            // The batch key comes from SEQ_ORDER_BATCH_ID. The order_id that ties the batch to its
            // order is not filled here, so the caller must set it before the call.
            orderBatch.batch_id = orderBatchId;
            // status_time is set to now, so a new batch's status time equals its creation moment
            // until a status setter changes it.
            orderBatch.status_time = new Date();

            // Inserted on the caller's session without a commit; the new key is only useful to
            // others once the caller commits.
            session.insert(orderBatch, CMS_ORDER_BATCH);

            // 返回订单批次流水
            result.aaRecord = new String[1][1];
            // Returns the batch key in aaRecord[0][0], in the same 1x1 shape as addOrder.
            result.aaRecord[0][0] = orderBatchId;

        } catch (Exception ex) {
            result.result_code = -1;
            mLogger.error("生成订单批次记录出现异常.", ex);
            result.result_desc = "生成订单批次记录出现异常:" + ex.toString();
        }

        return result;

    }

    /**
     * 生成订单流水处理记录. 成功:result.aaRecord[0][0]=订单流水处理流水.
     */
    public static Result addOrderProcessSeq(OrderProcessSeq processSeq,
            DBSession session) {
        Result result = new Result();
        try {
            // A null record is rejected before SEQ_ORDER_OPT_ID is read.
            if (processSeq == null) {
                mLogger.error("生成订单处理流水记录失败：订单处理流水对象为NULL.");
                result.result_code = -1;
                result.result_desc = "生成订单处理流水记录失败：订单处理流水对象为NULL.";
                return result;
            }

            // 获取订单流水处理流水
            String processId = ResUtil.getSequenceVal("SEQ_ORDER_OPT_ID");
            // The key comes from SEQ_ORDER_OPT_ID. The caller's values for both order_opt_id and
            // seq_state_id are replaced on the object.
            processSeq.order_opt_id = processId;
            // Every record inserted here starts in state ORDER_OPERATION_STATUS_NEW ("0"). Within
            // this class, setOrderProcessSeqStatus and setOrderProcessSeq are the methods that
            // change it later.
            processSeq.seq_state_id = ORDER_OPERATION_STATUS_NEW;

            // Issued on the caller's session without a commit, like the other insert methods.
            session.insert(processSeq, CMS_OPERATION);

            // 返回订单流水处理流水
            result.aaRecord = new String[1][1];
            // Returns the processing record key in aaRecord[0][0].
            result.aaRecord[0][0] = processId;

        } catch (Exception ex) {
            result.result_code = -1;
            mLogger.error("生成订单处理流水记录出现异常.", ex);
            result.result_desc = "生成订单处理流水记录出现异常:" + ex.toString();
        }

        return result;

    }

    /**
     * 删除一订单及其批次,订单流水处理记录.
     */
    public static Result delOrder(String orderId, DBSession session) {
        Result result = new Result();
        try {
            // Only null is rejected here; an id that matches nothing still runs all three deletes.
            if (orderId == null) {
                result.result_code = -1;
                mLogger.error("删除订单失败:订单流水为NULL");
                result.result_desc = "删除订单失败:订单流水为NULL";
                return result;
            }

            // 将流水标志设置成String
            DBParam param = new DBParam();
            // One DBParam holding the single id is reused for all three deletes, because each
            // statement has exactly one placeholder bound to that id.
            param.addParam(orderId, "String");
            // Deletes the order row first, then its batches, then its processing records, all
            // matched by ORDER_ID on the caller's session. If one delete throws, the later ones
            // are not run, and the earlier ones stay pending in the session for the caller's
            // commit or rollback to decide. This method does not check how many rows each delete
            // removed.
            session.delete("delete from " + CMS_ORDERS
                    + " where ORDER_ID=?", param);
            session.delete("delete from " + CMS_ORDER_BATCH
                    + " where ORDER_ID=?", param);
            session.delete("delete from " + CMS_OPERATION
                    + " where ORDER_ID=?", param);

        } catch (Exception ex) {
            result.result_code = -1;
            mLogger.error("删除订单出现异常.", ex);
            result.result_desc = "删除订单出现异常:" + ex.toString();
        }

        return result;

    }

    /**
     * 删除一个订单批次.
     */
    public static Result delOrderBatch(String orderBatchId, DBSession session) {
        Result result = new Result();
        try {
            // Only null is rejected; nothing checks that the batch exists.
            if (orderBatchId == null) {
                result.result_code = -1;
                mLogger.error("删除订单批次失败:订单流水为NULL");
                result.result_desc = "删除订单批次失败:订单流水为NULL";
                return result;
            }

            // 将订单批次流水标志设置成String
            DBParam param = new DBParam();
            param.addParam(orderBatchId, "String");
            // Removes only the batch row. Processing records in cms_operation that carry this
            // BATCH_ID are not touched.
            session.delete("delete from " + CMS_ORDER_BATCH
                    + " where BATCH_ID=?", param);

        } catch (Exception ex) {
            result.result_code = -1;
            mLogger.error("删除订单批次出现异常.", ex);
            result.result_desc = "删除订单批次出现异常:" + ex.toString();
        }

        return result;

    }

    /**
     * 删除一个订单处理流水.
     */
    public static Result delOrderProcessSeq(String processId, DBSession session) {
        Result result = new Result();
        try {
            // A null key is rejected before any statement is built.
            if (processId == null) {
                result.result_code = -1;
                mLogger.error("删除订单处理流水失败:订单处理流水标识为NULL");
                result.result_desc = "删除订单处理流水失败:订单处理流水标识为NULL";
                return result;
            }

            // 将流水标志设置成String
            DBParam param = new DBParam();
            param.addParam(processId, "String");
            // Removes one processing record by its own key, ORDER_OPT_ID; the order and batch rows
            // are left as they are.
            session.delete("delete from " + CMS_OPERATION
                    + " where ORDER_OPT_ID=?", param);

        } catch (Exception ex) {
            result.result_code = -1;
            mLogger.error("删除订单处理流水出现异常.", ex);
            result.result_desc = "删除订单处理流水出现异常:" + ex.toString();
        }

        return result;

    }

    /**
     * 获得符合一定条件的订单批次列表.
     */
    public static Result getBatchList(ResQueryCond cond) {
        Result result = new Result();
        try {
            // The cast requires cond to be a BatchQueryCond. Any other ResQueryCond subtype fails
            // here, and a null cond fails at the first getter. Both cases end in the catch block
            // with -1.
            BatchQueryCond queryCond = (BatchQueryCond) cond;

            // 构造SQL语句
            StringBuffer sbSql = new StringBuffer();

            // The selected columns come back in this order: BATCH_ID, ORDER_ID, RES_TYPE,
            // SUB_RES_TYPE, THIRD_RES_TYPE, BATCH_STATUS, RES_AMOUNT, AUDIT_AMOUNT.
            sbSql
                    .append(
                            "select BATCH_ID,ORDER_ID,RES_TYPE,SUB_RES_TYPE,THIRD_RES_TYPE,")
                    .append(
                            " BATCH_STATUS,RES_AMOUNT,AUDIT_AMOUNT from ")
                    .append(CMS_ORDER_BATCH);

            // 构造查询条件
            Vector vCond = new Vector();
            // vCond collects condition fragments and param collects their values. Each block below
            // adds to both in the same order, which keeps every ? aligned with its value after the
            // fragments are joined. Adding a fragment without its value, or out of order, would
            // shift every later binding.
            DBParam param = new DBParam();

            // 订单流水
            if (ResUtil.isNotNull(queryCond.getOrderId())) {
                vCond.add("ORDER_ID=?");
                param.addParam(queryCond.getOrderId(), "String");
            }

            // 批次状态数组:在数据库查询时按照IN操作符的输出来组织
            // IN查询特殊处理过程
            if (!ResUtil.isNullArray(queryCond.getStatus())) {
                // More than one status builds an IN list with one placeholder per element, bound
                // in array order. For example {"1","2","3"} gives BATCH_STATUS in (?,?,?) with
                // values 1, 2 and 3, while a single status gives BATCH_STATUS=?.
                if (queryCond.getStatus().length != 1) {
                    StringBuffer sbCond = new StringBuffer();
                    sbCond.append("BATCH_STATUS in (");
                    for (int i = 0; i < queryCond.getStatus().length; i++) {
                        sbCond.append("?");
                        // The comma goes after every placeholder except the last, so two elements
                        // give "?,?" with no trailing comma before the closing parenthesis.
                        if (i != queryCond.getStatus().length - 1) {
                            sbCond.append(",");
                        }
                        param
                                .addParam(queryCond.getStatus()[i],
                                        "String");
                    }
                    sbCond.append(")");
                    vCond.add(sbCond.toString());
                } else {
                    vCond.add("BATCH_STATUS=?");
                    param
                            .addParam(queryCond.getStatus()[0],
                                    "String");
                }
            }

            // 资源大类类型
            if (ResUtil.isNotNull(queryCond.getResType())) {
                // The three type levels are independent equality filters; any combination of them
                // may be set.
                vCond.add("RES_TYPE=?");
                param.addParam(queryCond.getResType(), "String");
            }

            // 资源子类型
            if (ResUtil.isNotNull(queryCond.getResSubType())) {
                vCond.add("SUB_RES_TYPE=?");
                param.addParam(queryCond.getResSubType(), "String");
            }

            // 资源三类类型
            if (ResUtil.isNotNull(queryCond.getResThirdType())) {
                vCond.add("THIRD_RES_TYPE=?");
                param
                        .addParam(queryCond.getResThirdType(),
                                "String");
            }

            // 上级处理机构数组:在数据库查询时按照IN操作符的输出来组织
            // IN查询特殊处理过程
            if (!ResUtil.isNullArray(queryCond.getOrgId())) {
                // The same IN-or-equality construction as the status filter, applied to
                // SUPER_ORG_ID. That column is filtered on but not included in the selected
                // columns.
                if (queryCond.getOrgId().length != 1) {
                    StringBuffer sbCond = new StringBuffer();
                    sbCond.append("SUPER_ORG_ID in (");
                    for (int i = 0; i < queryCond.getOrgId().length; i++) {
                        sbCond.append("?");
                        if (i != queryCond.getOrgId().length - 1) {
                            sbCond.append(",");
                        }
                        param.addParam(queryCond.getOrgId()[i],
                                "String");
                    }
                    sbCond.append(")");
                    vCond.add(sbCond.toString());
                } else {
                    vCond.add("SUPER_ORG_ID=?");
                    param.addParam(queryCond.getOrgId()[0],
                            "String");
                }
            }

            // 将查询条件拼接到SQL语句中
            StringBuffer sbCond = new StringBuffer("");
            // Joins the fragments with " and ". For example, an order id plus statuses {"1","2"}
            // gives ORDER_ID=? and BATCH_STATUS in (?,?), with the values bound in that same
            // order.
            for (int i = 0; i < vCond.size(); i++) {
                sbCond.append((String) vCond.get(i));

                if (i != vCond.size() - 1) {
                    sbCond.append(" and ");
                }
            }

            // WHERE is appended only when at least one fragment exists, so an unfiltered query has
            // no dangling keyword.
            if (sbCond.length() > 0) {
                sbSql.append(" where ").append(sbCond.toString());
            }

            // Rows are sorted by BATCH_ID. The leading space keeps the clause apart from the table
            // name or the last condition.
            sbSql.append(" order by BATCH_ID ");

            if (mLogger.isDebugLevel()) {
                mLogger.debug("Query Batch List sql: " + sbSql);
            }

            // 数据库查询
            DBSql dbSql = new DBSql();
            // executeSql's Result replaces the local one, so its code, description and rows go to
            // the caller as they are.
            result = dbSql.executeSql(sbSql.toString(), param);

        } catch (Exception ex) {
            // Reached only if an exception was thrown before or inside executeSql, so result is
            // still the local object built at the top of the method.
            result.result_code = -1;
            mLogger.error("订单批次查询出现异常.", ex);
            result.result_desc = "订单批次查询出现异常:" + ex.toString();

        }

        return result;

    }

    /**
     * 获得订单信息. 成功:result.aObject=订单Order数组.
     */
    public static Result getOrder(String orderId) {
        Result result = new Result();
        try {
            // A null id is rejected; an empty string is passed to the query as it is.
            if (orderId == null) {
                result.result_code = -1;
                mLogger.error("获取订单信息失败:订单流水为NULL");
                result.result_desc = "获取订单信息失败:订单流水为NULL";
                return result;
            }

            // 将订单流水标志设置成String
            DBParam param = new DBParam();
            param.addParam(orderId, "String");

            // An empty Order is passed to DBMap.query together with the table name and the where
            // clause. The returned array is then cast to Order[].
            Order order = new Order();
            Order[] aOrder = (Order[]) DBMap
                    .query(order, CMS_ORDERS,
                            "where ORDER_ID=?", param);
            // A null array is reported as not found with -1 and is logged at info level, not
            // error. Otherwise the whole array goes into aObject and its length into record_num.
            if (aOrder == null) {
                result.result_code = -1;
                mLogger.info("无对应订单流水[" + orderId + "]的订单信息");
                result.result_desc = "无对应订单流水[" + orderId + "]的订单信息";
            } else {
                result.record_num = aOrder.length;
                result.aObject = aOrder;
            }

        } catch (Exception ex) {
            result.result_code = -1;
            mLogger.error("获取订单信息出现异常.", ex);
            result.result_desc = "获取订单信息出现异常:" + ex.toString();
        }

        return result;

    }

    /**
     * 通过订单批次流水获取订单批次信息. 成功:result.aObject=订单批次OrderBatch数组.
     */
    public static Result getOrderBatch(String orderBatchId) {
        Result result = new Result();
        try {
            if (orderBatchId == null) {
                result.result_code = -1;
                mLogger.error("获取订单批次信息失败:订单批次流水为NULL");
                result.result_desc = "获取订单批次信息失败:订单批次流水为NULL";
                return result;
            }

            // 将订单批次流水标志设置成String
            DBParam param = new DBParam();
            param.addParam(orderBatchId, "String");

            OrderBatch orderBatch = new OrderBatch();
            // Matches on BATCH_ID, the batch's own key. getOrderBatchByOrderId instead matches on
            // ORDER_ID and returns every batch of one order.
            OrderBatch[] aOrderBatch = (OrderBatch[]) DBMap
                    .query(orderBatch, CMS_ORDER_BATCH,
                            "where BATCH_ID=?", param);
            // The same null-means-not-found rule as getOrder.
            if (aOrderBatch == null) {
                result.result_code = -1;
                mLogger.info("无对应订单批次流水[" + orderBatchId
                        + "]的订单批次信息");
                result.result_desc = "无对应订单批次流水[" + orderBatchId
                        + "]的订单批次信息";
            } else {
                result.record_num = aOrderBatch.length;
                result.aObject = aOrderBatch;
            }

        } catch (Exception ex) {
            result.result_code = -1;
            mLogger.error("获取订单批次信息出现异常.", ex);
            result.result_desc = "获取订单批次信息出现异常:" + ex.toString();
        }

        return result;

    }

    /**
     * 通过订单流水获取批次信息. 成功:result.aObject=批次OrderBatch数组.
     */
    public static Result getOrderBatchByOrderId(String orderId) {
        Result result = new Result();
        try {
            if (orderId == null) {
                result.result_code = -1;
                mLogger.error("获取订单批次信息失败:订单流水为NULL");
                result.result_desc = "获取订单批次信息失败:订单流水为NULL";
                return result;
            }

            // 将订单流水标志设置成String
            DBParam param = new DBParam();
            param.addParam(orderId, "String");

            OrderBatch orderBatch = new OrderBatch();
            // Matches on ORDER_ID, so every batch stored for the order comes back in one array.
            OrderBatch[] aOrderBatch = (OrderBatch[]) DBMap
                    .query(orderBatch, CMS_ORDER_BATCH,
                            "where ORDER_ID=?", param);
            // Not found is -1 with an info-level log; success sets aObject and record_num.
            if (aOrderBatch == null) {
                result.result_code = -1;
                mLogger.info("无对应订单流水[" + orderId + "]的订单批次信息");
                result.result_desc = "无对应订单流水[" + orderId
                        + "]的订单批次信息";
            } else {
                result.record_num = aOrderBatch.length;
                result.aObject = aOrderBatch;
            }

        } catch (Exception ex) {
            result.result_code = -1;
            mLogger.error("根据订单流水获取订单批次信息出现异常.", ex);
            result.result_desc = "根据订单流水获取订单批次信息出现异常:" + ex.toString();
        }

        return result;

    }

    /**
     * 获得符合一定条件的订单列表.
     */
    public static Result getOrderList(ResQueryCond cond) {
        Result result = new Result();
        try {
            // The cast requires an OrderQueryCond. A different subtype or a null cond ends in the
            // catch block with -1.
            OrderQueryCond queryCond = (OrderQueryCond) cond;

            // 构造查询条件
            Vector vCond = new Vector();
            // As in getBatchList, vCond and param must grow in the same order so that placeholders
            // and values stay aligned.
            DBParam param = new DBParam();

            // 构造SQL语句
            StringBuffer sbSql = new StringBuffer();
            // When resource types are given, the query joins cms_order_batch so it can filter on
            // b.RES_TYPE. DISTINCT collapses the repeated order rows that an order with several
            // matching batches would produce. Without types, only cms_orders is read.
            if (!ResUtil.isNullArray(queryCond.getResTypes())) {
                sbSql
                        .append(
                                "select distinct o.ORDER_ID, o.APPLY_ORG_ID, o.APPLY_PERSONNEL_ID,o.ORDER_STATUS,")
                        .append(
                                " o.ORDER_CREATE_TIME, o.HOME_CITY, o.APPLY_RES from ")
                        .append(CMS_ORDERS)
                        .append(" o, ").append(CMS_ORDER_BATCH).append(" b ");
                // The join condition is always the first fragment and binds no value, so it does
                // not shift any placeholder.
                vCond.add("o.ORDER_ID=b.ORDER_ID");
            } else {
                sbSql
                        .append(
                                "select o.ORDER_ID, o.APPLY_ORG_ID, o.APPLY_PERSONNEL_ID,o.ORDER_STATUS,")
                        .append(
                                " o.ORDER_CREATE_TIME, o.HOME_CITY, o.APPLY_RES from ")
                        .append(CMS_ORDERS).append(" o");
            }

            // 订单归属地
            if (ResUtil.isNotNull(queryCond.getHomeCity())) {
                // Each scalar filter below is added only when ResUtil.isNotNull accepts it.
                vCond.add("o.HOME_CITY=?");
                param.addParam(queryCond.getHomeCity(), "String");
            }

            // 订单流水
            if (ResUtil.isNotNull(queryCond.getOrderId())) {
                vCond.add("o.ORDER_ID=?");
                param.addParam(queryCond.getOrderId(), "String");
            }

            // 订单状态数组:在数据库查询时按照IN操作符的输出来组织
            // IN查询特殊处理过程
            if (!ResUtil.isNullArray(queryCond.getStatus())) {
                // More than one status gives o.ORDER_STATUS in (?,...) with values bound in array
                // order; exactly one gives an equality.
                if (queryCond.getStatus().length != 1) {
                    StringBuffer sbCond = new StringBuffer();
                    sbCond.append("o.ORDER_STATUS in (");
                    for (int i = 0; i < queryCond.getStatus().length; i++) {
                        sbCond.append("?");
                        if (i != queryCond.getStatus().length - 1) {
                            sbCond.append(",");
                        }
                        param
                                .addParam(queryCond.getStatus()[i],
                                        "String");
                    }
                    sbCond.append(")");
                    vCond.add(sbCond.toString());
                } else {
                    vCond.add("o.ORDER_STATUS=?");
                    param
                            .addParam(queryCond.getStatus()[0],
                                    "String");
                }
            }

            // 订单所属上级机构
            if (ResUtil.isNotNull(queryCond.getSuperOrgId())) {
                // A single SUPER_ORG_ID equality on the order row; unlike the apply org filter, it
                // does not take an array.
                vCond.add("o.SUPER_ORG_ID=?");
                param.addParam(queryCond.getSuperOrgId(), "String");
            }

            // 订单处理机构数组:在数据库查询时按照IN操作符的输出来组织
            // IN查询特殊处理过程
            if (!ResUtil.isNullArray(queryCond.getApplyOrgId())) {
                // The same IN-or-equality construction on o.APPLY_ORG_ID. For example {"A","B"}
                // gives o.APPLY_ORG_ID in (?,?).
                if (queryCond.getApplyOrgId().length != 1) {
                    StringBuffer sbCond = new StringBuffer();
                    sbCond.append("o.APPLY_ORG_ID in (");
                    for (int i = 0; i < queryCond.getApplyOrgId().length; i++) {
                        sbCond.append("?");
                        if (i != queryCond.getApplyOrgId().length - 1) {
                            sbCond.append(",");
                        }
                        param.addParam(queryCond.getApplyOrgId()[i],
                                "String");
                    }
                    sbCond.append(")");
                    vCond.add(sbCond.toString());
                } else {
                    vCond.add("o.APPLY_ORG_ID=?");
                    param.addParam(queryCond.getApplyOrgId()[0],
                            "String");
                }
            }

            // 订单处理人员
            if (ResUtil.isNotNull(queryCond.getApplyPersonnelId())) {
                vCond.add("o.APPLY_PERSONNEL_ID=?");
                param.addParam(queryCond.getApplyPersonnelId(),
                        "String");
            }

            // 查询受理时间起始时间
            if (queryCond.getBeginTime() != null) {
                // Both time bounds are inclusive and are bound as Date. Either one may be given
                // alone for an open-ended range, for example only a begin time for everything
                // created since then.
                vCond.add("o.ORDER_CREATE_TIME>=?");
                param.addParam(queryCond.getBeginTime(), "Date");
            }

            // 查询受理时间终止时间
            if (queryCond.getEndTime() != null) {
                vCond.add("o.ORDER_CREATE_TIME<=?");
                param.addParam(queryCond.getEndTime(), "Date");
            }

            // 订单大类类型:在数据库查询时按照IN操作符的输出来组织
            // IN查询特殊处理过程
            if (!ResUtil.isNullArray(queryCond.getResTypes())) {
                // This check repeats the one that chose the FROM clause and must stay in step with
                // it, since the alias b only exists when the join was added. It runs last, so the
                // type values are bound after the time bounds.
                if (queryCond.getResTypes().length != 1) {
                    StringBuffer sbCond = new StringBuffer();
                    sbCond.append("b.RES_TYPE in (");
                    for (int i = 0; i < queryCond.getResTypes().length; i++) {
                        sbCond.append("?");
                        if (i != queryCond.getResTypes().length - 1) {
                            sbCond.append(",");
                        }
                        param
                                .addParam(queryCond.getResTypes()[i],
                                        "String");
                    }
                    sbCond.append(")");
                    vCond.add(sbCond.toString());
                } else {
                    vCond.add("b.RES_TYPE=?");
                    param
                            .addParam(queryCond.getResTypes()[0],
                                    "String");
                }
            }

            // 将查询条件拼接到SQL语句中
            StringBuffer sbCond = new StringBuffer("");
            // Joins the fragments with " and ". With types {"1","2"} and a home city, for example,
            // the result is o.ORDER_ID=b.ORDER_ID and o.HOME_CITY=? and b.RES_TYPE in (?,?).
            for (int i = 0; i < vCond.size(); i++) {
                sbCond.append((String) vCond.get(i));

                if (i != vCond.size() - 1) {
                    sbCond.append(" and ");
                }
            }

            // WHERE is added only if some fragment exists, which is always the case when the join
            // was added.
            if (sbCond.length() > 0) {
                sbSql.append(" where ").append(sbCond.toString());
            }

            sbSql.append(" order by ORDER_ID ");

            if (mLogger.isDebugLevel()) {
                mLogger.debug("Query Order List sql: " + sbSql);
            }

            // 数据库查询
            DBSql dbSql = new DBSql();
            // The Result from executeSql is returned as it is, including its result_code.
            result = dbSql.executeSql(sbSql.toString(), param);

        } catch (Exception ex) {
            result.result_code = -1;
            mLogger.error("订单查询出现异常.", ex);
            result.result_desc = "订单查询出现异常:" + ex.toString();

        }

        return result;

    }

    /**
     * 获得订单处理流水信息. 成功:result.aObject=订单处理流水OrderProcessSeq数组.
     */
    public static Result getOrderProcessSeq(String processId) {
        Result result = new Result();
        try {
            // Only null is rejected before the lookup.
            if (processId == null) {
                result.result_code = -1;
                mLogger.error("获取订单处理流水信息失败:订单处理流水为NULL");
                result.result_desc = "获取订单处理流水信息失败:订单处理流水为NULL";
                return result;
            }

            // 将订单处理流水标志设置成String
            DBParam param = new DBParam();
            param.addParam(processId, "String");

            OrderProcessSeq orderProcessSeq = new OrderProcessSeq();
            // Looks up one processing record by ORDER_OPT_ID, its own key.
            OrderProcessSeq[] aOrderProcessSeq = (OrderProcessSeq[]) DBMap
                    .query(orderProcessSeq, CMS_OPERATION,
                            "where ORDER_OPT_ID=?", param);
            // Not found is -1 with an info-level log; otherwise the array and its length are
            // returned.
            if (aOrderProcessSeq == null) {
                result.result_code = -1;
                mLogger.info("无对应订单处理流水[" + processId
                        + "]的订单处理流水信息");
                result.result_desc = "无对应订单处理流水[" + processId
                        + "]的订单处理流水信息";
            } else {
                result.record_num = aOrderProcessSeq.length;
                result.aObject = aOrderProcessSeq;
            }

        } catch (Exception ex) {
            result.result_code = -1;
            mLogger.error("获取订单处理流水信息出现异常.", ex);
            result.result_desc = "获取订单处理流水信息出现异常:" + ex.toString();
        }

        return result;

    }

    /**
     * 通过订单流水、批次流水获取订单处理流水信息. 成功:result.aObject=订单处理流水数组.
     */
    public static Result getOrderProcessSeqByBatchId(String orderId,
            String batchId) {
        Result result = new Result();
        try {
            // Both keys are required. getOrderProcessSeqByOrderId covers the case where only the
            // order id is known.
            if (orderId == null || batchId == null) {
                result.result_code = -1;
                mLogger.error("获取订单处理流水信息失败:订单流水或批次流水为NULL");
                result.result_desc = "获取订单处理流水信息失败:订单流水或批次流水为NULL";
                return result;
            }

            // 将订单流水标志/批次流水标志设置成String
            DBParam param = new DBParam();
            // Values are added in the order of the placeholders: ORDER_ID first, then BATCH_ID.
            param.addParam(orderId, "String");
            param.addParam(batchId, "String");

            OrderProcessSeq orderProcessSeq = new OrderProcessSeq();
            OrderProcessSeq[] aOrderProcessSeq = (OrderProcessSeq[]) DBMap
                    .query(orderProcessSeq,
                            CMS_OPERATION,
                            "where ORDER_ID=? and BATCH_ID=?", param);
            if (aOrderProcessSeq == null) {
                result.result_code = -1;
                mLogger.info("无对应订单流水["+orderId+"]的订单处理流水信息");
                result.result_desc = "无对应订单流水["+orderId+"]的订单处理流水信息";
            } else {
                result.record_num = aOrderProcessSeq.length;
                result.aObject = aOrderProcessSeq;
            }

        } catch (Exception ex) {
            result.result_code = -1;
            mLogger.error("根据订单流水、批次流水获取订单处理流水信息出现异常.", ex);
            result.result_desc = "根据订单流水、批次流水获取订单处理流水信息出现异常:"
                    + ex.toString();
        }

        return result;

    }

    /**
     * 通过订单流水获取订单处理流水信息. 成功:result.aObject=订单处理流水数组.
     */
    public static Result getOrderProcessSeqByOrderId(String orderId) {
        Result result = new Result();
        try {
            if (orderId == null) {
                result.result_code = -1;
                mLogger.error("获取订单处理流水信息失败:订单流水为NULL");
                result.result_desc = "获取订单处理流水信息失败:订单流水为NULL";
                return result;
            }

            // 将订单流水标志设置成String
            DBParam param = new DBParam();
            param.addParam(orderId, "String");

            OrderProcessSeq orderProcessSeq = new OrderProcessSeq();
            // Returns every processing record of the order across all its batches.
            OrderProcessSeq[] aOrderProcessSeq = (OrderProcessSeq[]) DBMap
                    .query(orderProcessSeq, CMS_OPERATION,
                            "where ORDER_ID=?", param);
            if (aOrderProcessSeq == null) {
                result.result_code = -1;
                mLogger.info("无对应订单流水[" + orderId + "]的订单处理流水信息");
                result.result_desc = "无对应订单流水[" + orderId
                        + "]的订单处理流水信息";
            } else {
                result.record_num = aOrderProcessSeq.length;
                result.aObject = aOrderProcessSeq;
            }

        } catch (Exception ex) {
            result.result_code = -1;
            mLogger.error("根据订单流水获取订单处理流水信息出现异常.", ex);
            result.result_desc = "根据订单流水获取订单处理流水信息出现异常:" + ex.toString();
        }

        return result;

    }

    /**
     * 修改订单批次审核数量.
     */
    public static Result setBatchAuditNum(String batchId,
            int audit_amount, DBSession session) {
        Result result = new Result();
        try {
            // Only batchId is checked; the amount is an int and so cannot be null.
            if (batchId == null) {
                result.result_code = -1;
                mLogger.error("订单批次审核数量修改失败:批次流水为NULL");
                result.result_desc = "订单批次审核数量修改失败:批次流水为NULL";
                return result;
            }

            // Named markers (:amount, :id) are used instead of positional ones. The string
            // returned by prepareSql, not the raw text with its :name markers, is what update runs
            // below, so the reassignment must stay.
            DBParam param = new DBParam();

            String sql = "update " + CMS_ORDER_BATCH
                    + " set AUDIT_AMOUNT=:amount where BATCH_ID=:id";
            sql = param.prepareSql(sql);
            // The int is boxed into an Integer and bound with type "int". No range check is made,
            // so zero or a negative count is written as given; for example 5 sets AUDIT_AMOUNT to
            // 5 for the matching batch.
            param.setParamByName(new Integer(audit_amount), "int",
                    "amount");
            param.setParamByName(batchId, "String", "id");

            // Runs on the caller's session and is not committed here. A batchId that matches no
            // row is not reported by this method.
            session.update(sql, param);

        } catch (Exception ex) {
            result.result_code = -1;
            mLogger.error("订单批次审核数量修改出现异常.", ex);
            result.result_desc = "订单批次审核数量修改出现异常:" + ex.toString();
        }

        return result;

    }

    /**
     * 修改某一订单对应所有批次批复信息.
     */
    public static Result setBatchPFInfoByOrderId(String orderId,
            String pf_persional_id, DBSession session) {
        Result result = new Result();
        try {
            if (orderId == null) {
                result.result_code = -1;
                mLogger.error("订单批次批复信息修改失败:订单流水为NULL");
                result.result_desc = "订单批次批复信息修改失败:订单流水为NULL";
                return result;
            }

            // Both the order and the approver are required before anything is written.
            if (pf_persional_id == null) {
                result.result_code = -1;
                mLogger.error("订单批次批复信息修改失败:批复人员为NULL");
                result.result_desc = "订单批次批复信息修改失败:批复人员为NULL";
                return result;
            }

            DBParam param = new DBParam();

            // Writes the approver and the current time to every batch of the order in one
            // statement. setOrderBatchPFInfo writes the same two columns for a single batch.
            String sql = "update " + CMS_ORDER_BATCH
                    + " set PF_PERSONNEL_ID=:staffId, PF_TIME=:time where ORDER_ID=:id";
            sql = param.prepareSql(sql);
            param.setParamByName(pf_persional_id, "String",
                    "staffId");
            // PF_TIME is taken from this JVM's clock at call time.
            param.setParamByName(new Date(), "Date", "time");
            param.setParamByName(orderId, "String", "id");

            session.update(sql, param);

        } catch (Exception ex) {
            result.result_code = -1;
            mLogger.error("订单批次批复信息修改出现异常.", ex);
            result.result_desc = "订单批次批复信息修改出现异常:" + ex.toString();
        }

        return result;

    }

    /**
     * 修改订单批次实际发货数量.
     */
    public static Result setBatchSendNum(String batchId, int send_amount,
            String pay_money, DBSession session) {
        Result result = new Result();
        try {
            if (batchId == null) {
                result.result_code = -1;
                mLogger.error("订单批次实际发货数量修改失败:批次流水为NULL");
                result.result_desc = "订单批次实际发货数量修改失败:批次流水为NULL";
                return result;
            }

            DBParam param = new DBParam();

            StringBuffer sbSql = new StringBuffer();
            sbSql.append("update ").append(CMS_ORDER_BATCH).append(
                    " set SEND_AMOUNT=:amount");

            // The PAY_MONEY assignment is added to the statement only when pay_money is non-null.
            // For example ("B1", 3, null) builds an update that sets only SEND_AMOUNT.
            if (pay_money != null) {
                sbSql.append(", PAY_MONEY=:money");
            }

            // The key condition is appended last, after the optional money clause, so the SET list
            // stays comma-separated.
            sbSql.append(" where BATCH_ID=:id");

            String sql = param.prepareSql(sbSql.toString());
            param.setParamByName(new Integer(send_amount), "int",
                    "amount");

            param.setParamByName(pay_money, "String", "money");
            param.setParamByName(batchId, "String", "id");

            session.update(sql, param);

        } catch (Exception ex) {
            result.result_code = -1;
            mLogger.error("订单批次实际发货数量修改出现异常.", ex);
            result.result_desc = "订单批次实际发货数量修改出现异常:" + ex.toString();
        }

        return result;

    }

    /**
     * 修改某一订单对应所有批次的状态(适用于整张订单的状态转移).
     */
    public static Result setBatchStatusByOrderId(String orderId,
            String status, DBSession session) {
        Result result = new Result();
        try {
            // Only orderId is checked; status is bound as it is given.
            if (orderId == null) {
                result.result_code = -1;
                mLogger.error("订单批次状态修改失败:订单流水为NULL");
                result.result_desc = "订单批次状态修改失败:订单流水为NULL";
                return result;
            }

            DBParam param = new DBParam();

            // Moves every batch of the order to one status and stamps STATUS_TIME with the current
            // time in the same statement.
            String sql = "update " + CMS_ORDER_BATCH
                    + " set BATCH_STATUS=:status, STATUS_TIME=:time where ORDER_ID=:id";
            sql = param.prepareSql(sql);
            param.setParamByName(status, "String", "status");
            param.setParamByName(new Date(), "Date", "time");
            param.setParamByName(orderId, "String", "id");

            session.update(sql, param);

        } catch (Exception ex) {
            result.result_code = -1;
            mLogger.error("订单批次状态修改出现异常.", ex);
            result.result_desc = "订单批次状态修改出现异常:" + ex.toString();
        }

        return result;

    }

    /**
     * 修改某一订单对应所有批次的上级处理机构(适用于整张订单的状态转移).
     */
    public static Result setBatchSuperOrgId(String orderId,
            String superOrgId, DBSession session) {
        Result result = new Result();
        try {
            if (orderId == null) {
                result.result_code = -1;
                mLogger.error("订单批次上级处理机构修改失败:订单流水为NULL");
                result.result_desc = "订单批次上级处理机构修改失败:订单流水为NULL";
                return result;
            }

            DBParam param = new DBParam();

            // Rewrites SUPER_ORG_ID on every batch of the order; that is the column getBatchList
            // filters on. superOrgId is bound as given, with no null check.
            String sql = "update " + CMS_ORDER_BATCH
                    + " set SUPER_ORG_ID=:orgId where ORDER_ID=:id";
            sql = param.prepareSql(sql);
            param.setParamByName(superOrgId, "String", "orgId");
            param.setParamByName(orderId, "String", "id");

            session.update(sql, param);

        } catch (Exception ex) {
            result.result_code = -1;
            mLogger.error("订单批次上级处理机构修改出现异常.", ex);
            result.result_desc = "订单批次上级处理机构修改出现异常:" + ex.toString();
        }

        return result;

    }

    /**
     * 修改订单.
     */
    public static Result setOrder(String orderId, Order order,
            DBSession session) {
        Result result = new Result();
        try {
            if (orderId == null) {
                result.result_code = -1;
                mLogger.error("订单修改失败:订单标识为NULL");
                result.result_desc = "订单修改失败:订单标识为NULL";
                return result;
            }

            // The id argument overwrites order.order_id so that the object and the where clause
            // name the same row. A null order throws here and is reported through the catch block
            // as -1.
            order.order_id = orderId;

            DBParam param = new DBParam();
            param.addParam(orderId, "String");
            // Updates the cms_orders row matching ORDER_ID from the object's fields, on the
            // caller's session.
            session.update(order, CMS_ORDERS, "where ORDER_ID=?",
                    param);

        } catch (Exception ex) {
            result.result_code = -1;
            mLogger.error("订单修改出现异常.", ex);
            result.result_desc = "订单修改出现异常:" + ex.toString();
        }

        return result;

    }

    /**
     * 修改订单批次.
     */
    public static Result setOrderBatch(String orderBatchId, OrderBatch orderBatch,
            DBSession session) {
        Result result = new Result();
        try {
            if (orderBatchId == null) {
                result.result_code = -1;
                mLogger.error("订单批次修改失败:订单批次标识为NULL");
                result.result_desc = "订单批次修改失败:订单批次标识为NULL";
                return result;
            }

            // The argument overwrites orderBatch.batch_id. A null orderBatch throws here and is
            // returned as -1.
            orderBatch.batch_id = orderBatchId;

            DBParam param = new DBParam();
            param.addParam(orderBatchId, "String");
            // Updates the batch row matching BATCH_ID on the caller's session.
            session.update(orderBatch, CMS_ORDER_BATCH,
                    "where BATCH_ID=?", param);

        } catch (Exception ex) {
            result.result_code = -1;
            mLogger.error("订单批次修改出现异常.", ex);
            result.result_desc = "订单批次修改出现异常:" + ex.toString();
        }

        return result;

    }

    /**
     * 修改订单批次执行信息.
     */
    public static Result setOrderBatchExInfo(String batchId,
            String ex_persional_id, DBSession session) {
        Result result = new Result();
        try {
            if (batchId == null) {
                result.result_code = -1;
                mLogger.error("订单批次执行信息修改失败:批次流水为NULL");
                result.result_desc = "订单批次执行信息修改失败:批次流水为NULL";
                return result;
            }

            // Both the batch and the executing person are required.
            if (ex_persional_id == null) {
                result.result_code = -1;
                mLogger.error("订单批次执行信息修改失败:执行人员为NULL");
                result.result_desc = "订单批次执行信息修改失败:执行人员为NULL";
                return result;
            }

            DBParam param = new DBParam();

            // Writes the executing person and the current time to one batch, matched by BATCH_ID.
            String sql = "update "
                    + CMS_ORDER_BATCH
                    + " set EXECUTE_PERSONNEL_ID=:staffId, EXECUTE_TIME=:time where BATCH_ID=:id";
            sql = param.prepareSql(sql);
            param.setParamByName(ex_persional_id, "String",
                    "staffId");
            param.setParamByName(new Date(), "Date", "time");
            param.setParamByName(batchId, "String", "id");

            session.update(sql, param);

        } catch (Exception ex) {
            result.result_code = -1;
            mLogger.error("订单批次执行信息修改出现异常.", ex);
            result.result_desc = "订单批次执行信息修改出现异常:" + ex.toString();
        }

        return result;

    }

    /**
     * 修改订单批次批复信息.
     */
    public static Result setOrderBatchPFInfo(String batchId,
            String pf_persional_id, DBSession session) {
        Result result = new Result();
        try {
            if (batchId == null) {
                result.result_code = -1;
                mLogger.error("订单批次批复信息修改失败:批次流水为NULL");
                result.result_desc = "订单批次批复信息修改失败:批次流水为NULL";
                return result;
            }

            // Both the batch and the approver are required.
            if (pf_persional_id == null) {
                result.result_code = -1;
                mLogger.error("订单批次批复信息修改失败:批复人员为NULL");
                result.result_desc = "订单批次批复信息修改失败:批复人员为NULL";
                return result;
            }

            DBParam param = new DBParam();

            // The single-batch counterpart of setBatchPFInfoByOrderId, matching on BATCH_ID
            // instead of ORDER_ID.
            String sql = "update " + CMS_ORDER_BATCH
                    + " set PF_PERSONNEL_ID=:staffId, PF_TIME=:time where BATCH_ID=:id";
            sql = param.prepareSql(sql);
            param.setParamByName(pf_persional_id, "String",
                    "staffId");
            param.setParamByName(new Date(), "Date", "time");
            param.setParamByName(batchId, "String", "id");

            session.update(sql, param);

        } catch (Exception ex) {
            result.result_code = -1;
            mLogger.error("订单批次批复信息修改出现异常.", ex);
            result.result_desc = "订单批次批复信息修改出现异常:" + ex.toString();
        }

        return result;

    }

    /**
     * 修改订单批次状态(自行开启并提交会话).
     */
    public static Result setOrderBatchStatus(String batchId,
            String status) {
        Result result = new Result();
        // Declared outside the try so the catch block can clear it. It stays null when the batchId
        // check returns early or when opening the session fails.
        DBSession session = null;
        try {
            if (batchId == null) {
                result.result_code = -1;
                mLogger.error("订单批次状态修改失败:批次流水为NULL");
                result.result_desc = "订单批次状态修改失败:批次流水为NULL";
                return result;
            }
            // Opens its own session instead of joining a caller's, so this change is committed on
            // its own, apart from any other work in progress.
            session = DBSession.openSession();
            DBParam param = new DBParam();
            String sql = "update " + CMS_ORDER_BATCH
                    + " set BATCH_STATUS=:status, STATUS_TIME=:time where BATCH_ID=:id";
            sql = param.prepareSql(sql);
            param.setParamByName(status, "String", "status");
            param.setParamByName(new Date(), "Date", "time");
            param.setParamByName(batchId, "String", "id");

            session.update(sql, param);
            // commitSession's Result replaces the local one and carries the commit outcome back to
            // the caller.
            result = session.commitSession();
        } catch (Exception ex) {
            result.result_code = -1;
            // clearSession is called only when a session was actually opened.
            if (session != null) {
                session.clearSession();
            }
            mLogger.error("订单批次状态修改出现异常.", ex);
            result.result_desc = "订单批次状态修改出现异常:" + ex.toString();
        }

        return result;

    }

    /**
     * 修改订单批次状态.
     */
    public static Result setOrderBatchStatus(String batchId,
            String status, DBSession session) {
        Result result = new Result();
        try {
            if (batchId == null) {
                result.result_code = -1;
                mLogger.error("订单批次状态修改失败:批次流水为NULL");
                result.result_desc = "订单批次状态修改失败:批次流水为NULL";
                return result;
            }

            // The same statement as the self-committing overload, but issued on the caller's
            // session and left uncommitted.
            DBParam param = new DBParam();
            String sql = "update " + CMS_ORDER_BATCH
                    + " set BATCH_STATUS=:status, STATUS_TIME=:time where BATCH_ID=:id";
            sql = param.prepareSql(sql);
            param.setParamByName(status, "String", "status");
            param.setParamByName(new Date(), "Date", "time");
            param.setParamByName(batchId, "String", "id");

            session.update(sql, param);

        } catch (Exception ex) {
            result.result_code = -1;
            mLogger.error("订单批次状态修改出现异常.", ex);
            result.result_desc = "订单批次状态修改出现异常:" + ex.toString();
        }

        return result;

    }

    /**
     * 修改订单审批信息.
     */
    public static Result setOrderConfirmInfo(String orderId,
            String confirm_persional_id, String confirm_flag, DBSession session) {
        Result result = new Result();
        try {
            if (orderId == null) {
                result.result_code = -1;
                mLogger.error("订单审批信息修改失败:批次流水为NULL");
                result.result_desc = "订单审批信息修改失败:批次流水为NULL";
                return result;
            }
            // Both the approver and the flag must be present; the flag is written to
            // ORDER_CONFIRM_ID.
            if (confirm_persional_id == null || confirm_flag == null) {
                result.result_code = -1;
                mLogger.error("订单审批信息修改失败:审批人员或审批标志为NULL");
                result.result_desc = "订单审批信息修改失败:审批人员或审批标志为NULL";
                return result;
            }

            DBParam param = new DBParam();
            // Sets the approval flag, the approver and the approval date in one statement on the
            // order row.
            String sql = new StringBuffer()
                    .append("update ")
                    .append(CMS_ORDERS)
                    .append(" set ORDER_CONFIRM_ID=:flag, ")
                    .append(
                            "ORDER_CONFIRM_PERSON_ID=:staffId, ORDER_CONFIRM_DATE=:time where ORDER_ID=:id")
                    .toString();

            sql = param.prepareSql(sql);
            param.setParamByName(confirm_flag, "String", "flag");
            param.setParamByName(confirm_persional_id, "String",
                    "staffId");
            param.setParamByName(new Date(), "Date", "time");
            param.setParamByName(orderId, "String", "id");

            session.update(sql, param);

        } catch (Exception ex) {
            result.result_code = -1;
            mLogger.error("订单审批信息修改出现异常.", ex);
            result.result_desc = "订单审批信息修改出现异常:" + ex.toString();
        }

        return result;

    }

    /**
     * 修改订单处理信息(自行开启并提交会话).
     */
    public static Result setOrderOptInfo(String orderId, String last_opt_seq, String wait_opt_flag, String end_opt_flag) {
        Result result = new Result();
        DBSession session = null;
        try {
            if (orderId == null) {
                result.result_code = -1;
                mLogger.error("订单处理信息修改失败:订单流水为NULL");
                result.result_desc = "订单处理信息修改失败:订单流水为NULL";
                return result;
            }
            // Opens its own session, so these three fields are committed independently of the
            // caller's other work.
            session = DBSession.openSession();
            DBParam param = new DBParam();
            String sql = new StringBuffer()
                    .append("update ")
                    .append(CMS_ORDERS)
                    .append(" set END_OPT_SEQ_ID=:seq, WAIT_OPT_FLAG=:wait, END_OPT_FLAG=:end where ORDER_ID=:id")
                    .toString();

            // The three values are bound without null checks; only orderId is checked above.
            sql = param.prepareSql(sql);
            param.setParamByName(last_opt_seq, "String", "seq");
            param.setParamByName(wait_opt_flag, "String", "wait");
            param.setParamByName(end_opt_flag, "String", "end");
            param.setParamByName(orderId, "String", "id");
            session.update(sql, param);
            // The Result from the commit is what the caller receives.
            result = session.commitSession();

        } catch (Exception ex) {
            result.result_code = -1;
            // The session is cleared only if it was opened before the failure.
            if (session != null) {
                session.clearSession();
            }
            mLogger.error("订单处理信息修改出现异常.", ex);
            result.result_desc = "订单处理信息修改出现异常:" + ex.toString();
        }

        return result;

    }

    /**
     * 修改订单处理流水.
     */
    public static Result setOrderProcessSeq(String processId,
            OrderProcessSeq processSeq, DBSession session) {
        Result result = new Result();
        try {
            if (processId == null) {
                result.result_code = -1;
                mLogger.error("订单处理流水修改失败:订单处理流水标识为NULL");
                result.result_desc = "订单处理流水修改失败:订单处理流水标识为NULL";
                return result;
            }

            // The argument overwrites processSeq.order_opt_id. A null processSeq throws here and
            // is returned as -1.
            processSeq.order_opt_id = processId;

            DBParam param = new DBParam();
            param.addParam(processId, "String");
            // Updates the record matching ORDER_OPT_ID from the object's fields, on the caller's
            // session.
            session.update(processSeq, CMS_OPERATION,
                    "where ORDER_OPT_ID=?", param);

        } catch (Exception ex) {
            result.result_code = -1;
            mLogger.error("订单处理流水修改出现异常.", ex);
            result.result_desc = "订单处理流水修改出现异常:" + ex.toString();
        }

        return result;

    }

    /**
     * 修改订单处理流水状态.
     */
    public static Result setOrderProcessSeqStatus(String processId,
            String status, DBSession session) {
        Result result = new Result();
        try {
            if (processId == null) {
                result.result_code = -1;
                mLogger.error("订单处理流水状态修改失败:订单处理流水为NULL");
                result.result_desc = "订单处理流水状态修改失败:订单处理流水为NULL";
                return result;
            }

            DBParam param = new DBParam();
            // Only SEQ_STATE_ID changes. No time column is stamped, unlike the batch status
            // setters.
            String sql = "update " + CMS_OPERATION
                    + " set SEQ_STATE_ID=:status where ORDER_OPT_ID=:id";
            sql = param.prepareSql(sql);
            param.setParamByName(status, "String", "status");
            param.setParamByName(processId, "String", "id");

            session.update(sql, param);

        } catch (Exception ex) {
            result.result_code = -1;
            mLogger.error("订单处理流水状态修改出现异常.", ex);
            result.result_desc = "订单处理流水状态修改出现异常:" + ex.toString();
        }

        return result;

    }

    /**
     * 修改订单状态(适用于整张订单的状态转移).
     */
    public static Result setOrderStatus(String orderId, String status, DBSession session) {
        Result result = new Result();
        try {
            if (orderId == null) {
                result.result_code = -1;
                mLogger.error("订单状态修改失败:订单流水为NULL");
                result.result_desc = "订单状态修改失败:订单流水为NULL";
                return result;
            }

            DBParam param = new DBParam();
            // Changes only the order row's ORDER_STATUS. The order's batches keep their own status
            // unless setBatchStatusByOrderId is also called.
            String sql = "update " + CMS_ORDERS
                    + " set ORDER_STATUS=:status where ORDER_ID=:id";
            sql = param.prepareSql(sql);
            param.setParamByName(status, "String", "status");
            param.setParamByName(orderId, "String", "id");

            session.update(sql, param);

        } catch (Exception ex) {
            result.result_code = -1;
            mLogger.error("订单状态修改出现异常.", ex);
            result.result_desc = "订单状态修改出现异常:" + ex.toString();
        }

        return result;

    }

    /**
     * 修改订单的上级处理机构(适用于整张订单的状态转移).
     */
    public static Result setOrderSuperOrgId(String orderId,
            String superOrgId, DBSession session) {
        Result result = new Result();
        try {
            if (orderId == null) {
                result.result_code = -1;
                mLogger.error("订单上级处理机构修改失败:订单流水为NULL");
                result.result_desc = "订单上级处理机构修改失败:订单流水为NULL";
                return result;
            }

            DBParam param = new DBParam();
            // Updates the order row only; setBatchSuperOrgId applies the same value to the order's
            // batches.
            String sql = "update " + CMS_ORDERS
                    + " set SUPER_ORG_ID=:orgId where ORDER_ID=:id";
            sql = param.prepareSql(sql);
            param.setParamByName(superOrgId, "String", "orgId");
            param.setParamByName(orderId, "String", "id");

            session.update(sql, param);

        } catch (Exception ex) {
            result.result_code = -1;
            mLogger.error("订单上级处理机构修改出现异常.", ex);
            result.result_desc = "订单上级处理机构修改出现异常:" + ex.toString();
        }

        return result;

    }

}
