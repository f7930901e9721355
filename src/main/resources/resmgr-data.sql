-- resmgr 初始数据：第一次连接时在resmgr-schema.sql之后执行
-- 参数表的列：分组、参数代码、参数值、父分组、父参数代码、参数状态、外部代码(OUT_ID)

INSERT INTO CC_PARAMS_TAB(GROUP_CODE, PARAM_CODE, PARAM_VALUE, PARENT_GROUP_CODE, PARENT_PARAM_CODE, PARAM_STS, OUT_ID) VALUES
-- 系统
('SYSTEM', 'PROVINCE_ID', '5900', NULL, NULL, 'INUSE', NULL),
-- 各资源类型的管理类
('RES_OM_MGNT_CLASS', '10', 'business.resmgr.om.PreOpenCardMgnt', NULL, NULL, 'INUSE', NULL),
('RES_OM_MGNT_CLASS', '11', 'business.resmgr.om.MsisdnResMgnt', NULL, NULL, 'INUSE', NULL),
('RES_OM_MGNT_CLASS', '12', 'business.resmgr.om.SegmengAssignMgnt', NULL, NULL, 'INUSE', NULL),
('RES_OM_MGNT_CLASS', '13', 'business.resmgr.om.SimCardResMgnt', NULL, NULL, 'INUSE', NULL),
('RES_OM_MGNT_CLASS', '14', 'business.resmgr.om.GoodsResMgnt', NULL, NULL, 'INUSE', NULL),
('RES_OM_MGNT_CLASS', '15', 'business.resmgr.om.TerminalResMgnt', NULL, NULL, 'INUSE', NULL),
('RES_OM_MGNT_CLASS', '20', 'business.resmgr.om.ValuableCardMgntForFJ', NULL, NULL, 'INUSE', NULL),
-- 省份、地市(OUT_ID为地市分公司的机构ID)、区县(OUT_ID为区县分公司的机构ID)
('PROVINCE_CODE', '59', '福建', NULL, NULL, 'INUSE', '10000'),
('CITY_CODE', '591', '福州', 'PROVINCE_CODE', '59', 'INUSE', '10591'),
('CITY_CODE', '592', '厦门', 'PROVINCE_CODE', '59', 'INUSE', '10592'),
('COUNTY_CODE', '59101', '鼓楼', 'CITY_CODE', '591', 'INUSE', '1059101'),
('COUNTY_CODE', '59102', '台江', 'CITY_CODE', '591', 'INUSE', '1059102'),
('COUNTY_CODE', '59201', '思明', 'CITY_CODE', '592', 'INUSE', '1059201'),
-- 渠道级别、渠道类型(机构类型)
('CHNL_LEVEL', '1', '一级渠道', NULL, NULL, 'INUSE', NULL),
('CHNL_LEVEL', '2', '二级渠道', NULL, NULL, 'INUSE', NULL),
('CHNL_LEVEL', '3', '三级渠道', NULL, NULL, 'INUSE', NULL),
('CHNL_TYPE', '1', '管理机构', NULL, NULL, 'INUSE', NULL),
('CHNL_TYPE', '2', '自营营业厅', NULL, NULL, 'INUSE', NULL),
('CHNL_TYPE', '3', '合作营业厅', NULL, NULL, 'INUSE', NULL),
('CHNL_TYPE', '9', '代办点', NULL, NULL, 'INUSE', NULL),
-- 机构级别、机构状态
('ORG_LEVEL', '1', '省公司', NULL, NULL, 'INUSE', NULL),
('ORG_LEVEL', '2', '地市分公司', NULL, NULL, 'INUSE', NULL),
('ORG_LEVEL', '3', '区县分公司', NULL, NULL, 'INUSE', NULL),
('ORG_LEVEL', '4', '营业部', NULL, NULL, 'INUSE', NULL),
('ORG_LEVEL', '5', '渠道网点', NULL, NULL, 'INUSE', NULL),
('ORG_STATUS', '1', '正常', NULL, NULL, 'INUSE', NULL),
('ORG_STATUS', '0', '注销', NULL, NULL, 'INUSE', NULL),
-- 资源类型树：第一级在BIZ_ROOT_GROUP/RES_ROOT下
('BIZ_ROOT_GROUP', 'RES_ROOT', '资源申请业务', NULL, NULL, 'INUSE', NULL),
('BIZ_TYPE', '10', '品牌卡', 'BIZ_ROOT_GROUP', 'RES_ROOT', 'RES_TYPE', NULL),
('BIZ_TYPE', '11', '号码', 'BIZ_ROOT_GROUP', 'RES_ROOT', 'RES_TYPE', NULL),
('BIZ_TYPE', '12', '号段', 'BIZ_ROOT_GROUP', 'RES_ROOT', 'RES_TYPE', NULL),
('BIZ_TYPE', '13', 'SIM卡', 'BIZ_ROOT_GROUP', 'RES_ROOT', 'RES_TYPE', NULL),
('BIZ_TYPE', '14', '物品', 'BIZ_ROOT_GROUP', 'RES_ROOT', 'RES_TYPE', NULL),
('BIZ_TYPE', '15', '手机终端', 'BIZ_ROOT_GROUP', 'RES_ROOT', 'RES_TYPE', NULL),
('BIZ_TYPE', '20', '有价卡', 'BIZ_ROOT_GROUP', 'RES_ROOT', 'RES_TYPE', NULL),
-- 品牌卡：品牌、产品(OUT_ID为BOSS的品牌、产品编码)
('BIZ_TYPE', '1001', '全球通', 'BIZ_TYPE', '10', 'RES_TYPE', 'GOTONE'),
('BIZ_TYPE', '1002', '神州行', 'BIZ_TYPE', '10', 'RES_TYPE', 'SZX'),
('BIZ_TYPE', '100101', '全球通畅听卡', 'BIZ_TYPE', '1001', 'RES_TYPE', 'P1001'),
('BIZ_TYPE', '100201', '神州行畅听卡', 'BIZ_TYPE', '1002', 'RES_TYPE', 'P2001'),
-- 号码类型、号段类型、SIM卡类型
('BIZ_TYPE', '1101', '普通号码', 'BIZ_TYPE', '11', 'INUSE', '1'),
('BIZ_TYPE', '1102', '吉祥号码', 'BIZ_TYPE', '11', 'INUSE', '2'),
('BIZ_TYPE', '1201', 'GSM号段', 'BIZ_TYPE', '12', 'INUSE', NULL),
('BIZ_TYPE', '1202', 'TD号段', 'BIZ_TYPE', '12', 'INUSE', NULL),
('BIZ_TYPE', '1301', '普通SIM卡', 'BIZ_TYPE', '13', 'INUSE', NULL),
('BIZ_TYPE', '1302', 'USIM卡', 'BIZ_TYPE', '13', 'INUSE', NULL),
-- 物品类别；物品(第三级，状态"0"为全省，否则为地市)
('BIZ_TYPE', '1401', '宣传品', 'BIZ_TYPE', '14', 'INUSE', NULL),
('BIZ_TYPE', '1402', '配件', 'BIZ_TYPE', '14', 'INUSE', NULL),
('BIZ_TYPE', '140100000001', '宣传单页', 'BIZ_TYPE', '1401', '0', NULL),
-- 手机厂商(5位)；款式(厂商+5位，第三级)
('BIZ_TYPE', '15001', '诺基亚', 'BIZ_TYPE', '15', 'INUSE', NULL),
('BIZ_TYPE', '15002', '摩托罗拉', 'BIZ_TYPE', '15', 'INUSE', NULL),
('BIZ_TYPE', '1500100001', '诺基亚N73', 'BIZ_TYPE', '15001', '0', NULL),
('BIZ_TYPE', '1500200001', '摩托罗拉V3', 'BIZ_TYPE', '15002', '0', NULL),
-- 有价卡面值
('BIZ_TYPE', '2001', '充值卡50元', 'BIZ_TYPE', '20', 'INUSE', NULL),
('BIZ_TYPE', '2002', '充值卡100元', 'BIZ_TYPE', '20', 'INUSE', NULL),
-- 资源异步操作的操作类型、执行状态
('RES_OPERATOR_TYPE', '1', '分配', NULL, NULL, 'INUSE', NULL),
('RES_OPERATOR_TYPE', '2', '回收', NULL, NULL, 'INUSE', NULL),
('RES_OPERATOR_TYPE', '3', '调配', NULL, NULL, 'INUSE', NULL),
('RES_OPERATOR_TYPE', '4', '铺货', NULL, NULL, 'INUSE', NULL),
('RES_OPERATOR_TYPE', '5', '增加资源', NULL, NULL, 'INUSE', NULL),
('RES_OPERATOR_TYPE', '6', '实体卡销售', NULL, NULL, 'INUSE', NULL),
('RES_OPERATOR_TYPE', '7', '减少资源', NULL, NULL, 'INUSE', NULL),
('RES_OPERATOR_TYPE', '8', '损坏', NULL, NULL, 'INUSE', NULL),
('RES_OPERATOR_TYPE', '9', '领用', NULL, NULL, 'INUSE', NULL),
('RES_OPERATOR_TYPE', '10', '公用卡使用', NULL, NULL, 'INUSE', NULL),
('RES_OPERATOR_TYPE', '11', '公用卡回收', NULL, NULL, 'INUSE', NULL),
('RES_OPERATOR_TYPE', '12', '实体批量卡销售', NULL, NULL, 'INUSE', NULL),
('RES_OPERATOR_EXEC_STS', '0', '未执行', NULL, NULL, 'INUSE', NULL),
('RES_OPERATOR_EXEC_STS', '1', '执行中', NULL, NULL, 'INUSE', NULL),
('RES_OPERATOR_EXEC_STS', '2', '已执行', NULL, NULL, 'INUSE', NULL),
('RES_OPERATOR_EXEC_STS', '3', '已取消', NULL, NULL, 'INUSE', NULL),
('RES_OPERATOR_EXEC_STS', '4', '执行失败', NULL, NULL, 'INUSE', NULL),
-- 物品状态
('RES_GOODS_STS', '1', '可用', NULL, NULL, 'INUSE', NULL),
('RES_GOODS_STS', '2', '在途', NULL, NULL, 'INUSE', NULL),
-- 手机状态(PARENT_PARAM_CODE为允许转入该状态的原状态)、颜色；号段状态
('MOBILE_STATUS', '1', '在库', NULL, '2,4,6', 'INUSE', NULL),
('MOBILE_STATUS', '2', '在途', NULL, '1', 'INUSE', NULL),
('MOBILE_STATUS', '3', '已销售', NULL, '1,6', 'INUSE', NULL),
('MOBILE_STATUS', '4', '已退货', NULL, '3', 'INUSE', NULL),
('MOBILE_STATUS', '5', '损坏', NULL, '1,2,4', 'INUSE', NULL),
('MOBILE_STATUS', '6', '锁定', NULL, '1', 'INUSE', NULL),
('MOBILE_COLOR', '01', '黑色', NULL, NULL, 'INUSE', NULL),
('MOBILE_COLOR', '02', '白色', NULL, NULL, 'INUSE', NULL),
('MOBILE_COLOR', '03', '银色', NULL, NULL, 'INUSE', NULL),
('SEGMENT_STATUS', '0', '未分配', NULL, NULL, 'INUSE', NULL),
('SEGMENT_STATUS', '1', '已分配', NULL, NULL, 'INUSE', NULL),
('SEGMENT_STATUS', '2', '停用', NULL, NULL, 'INUSE', NULL),
-- 订单：审核结果、付款方式
('ORDER_OPT_RESULT', '1', '通过', NULL, NULL, 'INUSE', NULL),
('ORDER_OPT_RESULT', '0', '未通过', NULL, NULL, 'INUSE', NULL),
('PAYMENT_MODE', '1', '现金', NULL, NULL, 'INUSE', NULL),
('PAYMENT_MODE', '2', '转账', NULL, NULL, 'INUSE', NULL),
('PAYMENT_MODE', '3', '账户扣款', NULL, NULL, 'INUSE', NULL),
-- 订单工作环节；各环节的订单状态(WORK_PHASE_ORDER_STATUS)、批次状态列表(WORK_PHASE_BATCH_STATUS)
('ORDER_WORK_PHASE', '0', '办理中', NULL, NULL, 'INUSE', NULL),
('ORDER_WORK_PHASE', '1', '已取消', NULL, NULL, 'INUSE', NULL),
('ORDER_WORK_PHASE', '2', '已审核', NULL, NULL, 'INUSE', NULL),
('ORDER_WORK_PHASE', '3', '已审批', NULL, NULL, 'INUSE', NULL),
('ORDER_WORK_PHASE', '4', '已领用', NULL, NULL, 'INUSE', NULL),
('ORDER_WORK_PHASE', '5', '已返还', NULL, NULL, 'INUSE', NULL),
('ORDER_WORK_PHASE', '6', '已修改', NULL, NULL, 'INUSE', NULL),
('ORDER_WORK_PHASE', '7', '省公司核准前', NULL, NULL, 'INUSE', NULL),
('WORK_PHASE_ORDER_STATUS', '11', '待审核', 'ORDER_WORK_PHASE', '0', 'INUSE', NULL),
('WORK_PHASE_ORDER_STATUS', '23', '已取消', 'ORDER_WORK_PHASE', '1', 'INUSE', NULL),
('WORK_PHASE_ORDER_STATUS', '12', '待审批', 'ORDER_WORK_PHASE', '2', 'INUSE', NULL),
('WORK_PHASE_ORDER_STATUS', '13', '待发货', 'ORDER_WORK_PHASE', '3', 'INUSE', NULL),
('WORK_PHASE_ORDER_STATUS', '14', '待领用', 'ORDER_WORK_PHASE', '4', 'INUSE', NULL),
('WORK_PHASE_ORDER_STATUS', '15', '已领用', 'ORDER_WORK_PHASE', '5', 'INUSE', NULL),
('WORK_PHASE_ORDER_STATUS', '21', '审核未通过', 'ORDER_WORK_PHASE', '6', 'INUSE', NULL),
('WORK_PHASE_ORDER_STATUS', '22', '审批未通过', 'ORDER_WORK_PHASE', '6', 'INUSE', NULL),
('WORK_PHASE_ORDER_STATUS', '12', '待审批', 'ORDER_WORK_PHASE', '7', 'INUSE', NULL),
('WORK_PHASE_BATCH_STATUS', '0', '31', NULL, NULL, 'INUSE', NULL),
('WORK_PHASE_BATCH_STATUS', '1', '34', NULL, NULL, 'INUSE', NULL),
('WORK_PHASE_BATCH_STATUS', '2', '31', NULL, NULL, 'INUSE', NULL),
('WORK_PHASE_BATCH_STATUS', '3', '31', NULL, NULL, 'INUSE', NULL),
('WORK_PHASE_BATCH_STATUS', '4', '32', NULL, NULL, 'INUSE', NULL),
('WORK_PHASE_BATCH_STATUS', '5', '33', NULL, NULL, 'INUSE', NULL);

-- 物品、手机款式、供应商（与参数表中的第三级资源类型对应）
INSERT INTO GOODS_TYPE(GOODS_ID, GOODS_NAME, BRAND, MODEL, COLOR, IS_DELETE, RES_SUB_TYPE, APPLY_CITY) VALUES
('140100000001', '宣传单页', '中国移动', 'A4', '彩色', '0', '1401', '0');
ALTER SEQUENCE CCMS_SEQ_GOODS_ID RESTART WITH 2;

INSERT INTO STYLE_CFG(STYLE_ID, MANUFACTURY_CODE, MODEL, MOBILE_PHONE_NAME, IS_DELETE) VALUES
('1500100001', '15001', 'N73', '诺基亚N73', '0'),
('1500200001', '15002', 'V3', '摩托罗拉V3', '0');

INSERT INTO MANUFACUTRER_INFO(MANUFACTURER_ID, MANUFACTURER_NAME, LINK_MAN, TEL) VALUES
('1', '福州通信器材公司', '林先生', '0591-87000001');
ALTER SEQUENCE SEQ_MANUFACUTRER_INFO RESTART WITH 2;

-- 地区缺省的上级(供货)机构：590为全省
INSERT INTO REGION_DEF(REGION_ID, BIZ_TYPE, BIZ_ORG_ID) VALUES
('590', '14', '10000'),
('590', '15', '10000'),
('591', '14', '10591'),
('591', '15', '10591');

-- 机构树
INSERT INTO SYS_ORGAN(ORG_ID, ORG_NAME, SUP_ORG_ID, ORG_LEVEL_ID, ORG_TYPE, HOME_CITY_ID, HOME_COUNTY_ID, HOME_AREA, ORG_STATUS_ID, ORG_ADDR) VALUES
('10000', '福建移动', '10000', '1', '1', '0', '0', '0', '1', '福州市五一北路'),
('10591', '福州分公司', '10000', '2', '1', '591', '0', '1', '1', '福州市鼓楼区'),
('10592', '厦门分公司', '10000', '2', '1', '592', '0', '1', '1', '厦门市思明区'),
('1059101', '鼓楼区分公司', '10591', '3', '1', '591', '59101', '1', '1', '福州市鼓楼区'),
('1059102', '台江区分公司', '10591', '3', '1', '591', '59102', '1', '1', '福州市台江区'),
('1059201', '思明区分公司', '10592', '3', '1', '592', '59201', '1', '1', '厦门市思明区'),
('105910101', '鼓楼营业厅', '1059101', '4', '2', '591', '59101', '1', '1', '福州市鼓楼区东街'),
('105910102', '鼓楼东街代办点', '1059101', '4', '9', '591', '59101', '2', '1', '福州市鼓楼区东街'),
('105910201', '台江营业厅', '1059102', '4', '2', '591', '59102', '1', '1', '福州市台江区'),
('105920101', '思明营业厅', '1059201', '4', '2', '592', '59201', '1', '1', '厦门市思明区'),
('10591010101', '鼓楼合作厅', '105910101', '5', '3', '591', '59101', '1', '1', '福州市鼓楼区');

-- 操作员、所具有的功能、在本系统(CCMS)中的岗位
INSERT INTO SYS_OPERATOR(OPER_ID, OPER_NAME, MSISDN, ORG_ID, OPER_STATUS) VALUES
('1000', '省公司管理员', '13900000000', '10000', '0'),
('1001', '福州管理员', '13905910000', '10591', '0'),
('1002', '鼓楼管理员', '13905910001', '1059101', '0'),
('1003', '鼓楼营业员', '13905910002', '105910101', '0'),
('1004', '鼓楼值班员', NULL, '105910101', '0');

INSERT INTO SYS_OPER_FUNC(OPER_ID, FUNCTION_ID) VALUES
('1000', '13012150'), ('1000', '13012151'),
('1001', '13012150'), ('1001', '13012151'),
('1002', '13012150'), ('1002', '13012151'),
('1003', '13002113'), ('1003', '13002224'), ('1003', '13002704'),
('1004', '13002113');

INSERT INTO SYS_OPER_ROLE(OPER_ID, SYSTEM_ID, ROLE_ID) VALUES
('1000', 'CCMS', 'R_SEND'),
('1001', 'CCMS', 'R_APPROVE'),
('1002', 'CCMS', 'R_AUDIT'),
('1003', 'CCMS', 'R_APPLY');

-- 订单(DefaultOrderType)、批次(DefaultBatchType)的状态流程；条件"1"通过、"0"不通过
INSERT INTO ORD_BTH_STS(CFG_NAME, STS_ID, STS_NAME, IS_FIRST) VALUES
('DefaultOrderType', '11', '待审核', '1'),
('DefaultOrderType', '12', '待审批', '0'),
('DefaultOrderType', '13', '待发货', '0'),
('DefaultOrderType', '14', '待领用', '0'),
('DefaultOrderType', '15', '已领用', '0'),
('DefaultOrderType', '21', '审核未通过', '0'),
('DefaultOrderType', '22', '审批未通过', '0'),
('DefaultOrderType', '23', '已取消', '0'),
('DefaultBatchType', '31', '待配送', '1'),
('DefaultBatchType', '32', '已配送', '0'),
('DefaultBatchType', '33', '已入库', '0'),
('DefaultBatchType', '34', '已取消', '0');

INSERT INTO ORD_BTH_STS_FLOW(STS_ID, COND, NEXT_STS_ID) VALUES
('11', '1', '12'), ('11', '0', '21'),
('12', '1', '13'), ('12', '0', '22'),
('13', '1', '14'), ('14', '1', '15'),
('21', '1', '23'), ('22', '1', '23'),
('31', '1', '32'), ('31', '0', '34'), ('32', '1', '33');

INSERT INTO ORD_STS_STATION(CFG_NAME, ROLE_ID, STS_ID) VALUES
('DefaultOrderType', 'R_APPLY', '11'), ('DefaultOrderType', 'R_APPLY', '14'),
('DefaultOrderType', 'R_APPLY', '21'), ('DefaultOrderType', 'R_APPLY', '22'),
('DefaultOrderType', 'R_AUDIT', '11'),
('DefaultOrderType', 'R_APPROVE', '12'),
('DefaultOrderType', 'R_SEND', '13');

-- 资源异步操作：鼓楼区分公司此前向BOSS提交的两笔SIM卡分配请求（BOSS替身启动时按boss-data.txt执行），
-- 流水为当天日期加序号
INSERT INTO RES_ASYN_OPERATOR(REQUEST_SEQ, OPER_TYPE, RES_TYPE, RES_TYPE_SUB, EXEC_STATUS, RES_START_ID, RES_END_ID, OPER_RES_NUM, SUCCESS_NUM, REQUEST_DATE, TARGET_ORG, HOME_AREA, HOME_CITY, HOME_COUNTY, HOME_ORG, OPERATOR) VALUES
(TO_CHAR(SYSDATE, 'YYYYMMDD') || '000001', '1', '13', '1301', '0', '89860059100000000101', '89860059100000000106', 6, 0, SYSDATE, '105910101', '1', '591', '59101', '1059101', '1002'),
(TO_CHAR(SYSDATE, 'YYYYMMDD') || '000002', '1', '13', '1301', '0', '89860059100000000107', '89860059100000000110', 4, 0, SYSDATE, '105910102', '1', '591', '59101', '1059101', '1002');
