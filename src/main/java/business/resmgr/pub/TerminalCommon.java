package business.resmgr.pub;

import base.config.ConfItem;
import base.config.ConfObj;
import base.config.ManageConf;
import base.config.PubTabConf;
import base.db.DBSql;
import base.util.DateTime;
import base.util.ExtString;

import business.resmgr.om.ChannelResConst;
import business.resmgr.om.TerminalRes;
import business.resmgr.om.TerminalResMgnt;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

/**
 * 终端管理公共方法
 */
public class TerminalCommon{
	/**
	 * 序列名称 终端信息
	 */
	public static final String TERMINAL_RES_SEQ_NAME = "SEQ_TERMINAL_RES",
			STYLE_CFG_SEQ_NAME = "SEQ_STYLE_CFG",
			MANUFACUTRER_INFO_SEQ_NAME= "SEQ_MANUFACUTRER_INFO";
	
	/**
	 * 行分隔符
	 */
	public final static String sRowFlag = "\u0001";
    
	/**
	 * 字段分隔符
	 */
	public final static String sFieldFlag = "\u0002";
	/**
	 * 终端所用的操作类型
	 */
	public final static String RES_OPERATOR_TYPE_SALE = "6";
	public final static String RES_OPERATOR_TYPE_STS = "7";

	public static final String QUERY_ALL_STRING = "--查询所有--",
		QUERY_ALL_TAG = "-1";
	/**
	 * 常量：颜色、状态
	 */
	public static final String MOBILE_COLOR = "MOBILE_COLOR",
			MOBILE_STATUS = "MOBILE_STATUS",
			SEGMENT_STATUS = "SEGMENT_STATUS";
	/**
	 * 检测后的标志:正确
	 */
	public static final int RIGHT_CODE = 0;
	/**
	 * 电子串号的长度
	 */
	public static final int IMEI_LENGTH = 15;
	/**
	 * 终端电子串号的特征码
	 */
	public static final String IMEI_HECK_CODE = "0";
	/**
	 * SIM卡号的长度
	 */
	public static final int CARD_LENGTH = 11;

	/**
	 * 校验电子串号是否合法,并返回错误信息。
	 * @param sImei 电子串号
	 * @param sbReturn 返回值
	 * @return boolean 是否合法
	 */
	public static boolean checkImei(String sImei, StringBuffer sbReturn) {
		if (sbReturn == null) {
			sbReturn = new StringBuffer("");
		}

		try {
			//长度校验
			if (sImei.trim().length() < IMEI_LENGTH) {
				sbReturn.append("IMEI长度不能小于"+IMEI_LENGTH+"位");
				return false;
			} else if (sImei.trim().length() > IMEI_LENGTH) {
				sbReturn.append("IMEI长度不能超过"+IMEI_LENGTH+"位");
				return false;
			}

			for (int i = 0; i < sImei.length(); i++) {
				char cTemp = sImei.charAt(i);

				//是否为数字
				if (cTemp < '0' || cTemp > '9') {
					sbReturn.append("IMEI必须为数字");
					return false;
				}
			}
		} catch (Exception e) {
			return false;
		}

		return true;
	}
	/**
	 * 校验手机上卡号是否合法,并返回错误信息。
	 * @param sCardNo 卡号
	 * @param sbReturn 返回值
	 * @return boolean 是否合法
	 */
	public static boolean checkCard(String sCardNo, StringBuffer sbReturn) {
		if (sbReturn == null) {
			sbReturn = new StringBuffer("");
		}

		try {
			//长度校验
			if (sCardNo.trim().length() < CARD_LENGTH) {
				sbReturn.append("手机号码长度不能小于"+CARD_LENGTH+"位");
				return false;
			} else if (sCardNo.trim().length() > CARD_LENGTH) {
				sbReturn.append("手机号码长度不能超过"+CARD_LENGTH+"位");
				return false;
			}

			for (int i = 0; i < sCardNo.length(); i++) {
				char cTemp = sCardNo.charAt(i);

				//是否为数字
				if (cTemp < '0' || cTemp > '9') {
					sbReturn.append("手机号码必须为数字");
					return false;
				}
			}
		} catch (Exception e) {
			return false;
		}

		return true;
	}
	/**
	 * 校验电子串号转换的状态是否合法
	 * @param sImei 电子串号
	 * @param sbError 错误信息
	 * @param sNewSts 新的状态 null则不存在，要检验该状态是否能转
	 * @return boolean 状态可以相互转换，返回true
	 */
	public static boolean checkImeiSts(String sImei, StringBuffer sbError, String sNewSts) {
		//获取手机的状态
		TerminalRes terminalRes = TerminalResMgnt.getTerminalRes(sImei);
		if (terminalRes == null) {
			//该电子串号不存在
			sbError.append("该电子串号不存在！");
			return false;
		}
		
		if (terminalRes.res_status == null) {
			// 状态为空时按空串处理
			terminalRes.res_status = "";
		}

		//原状态
		ConfItem confItem = getConfig(MOBILE_STATUS, terminalRes.res_status, Constant.INUSE); 
		//新状态的
		ConfItem confItemNew = getConfig(MOBILE_STATUS, sNewSts, Constant.INUSE); 
		if (confItemNew == null) {
			sbError.append("手机状态[" + sNewSts + "]不存在！");
			return false;
		}

		boolean bTemp = false;
		String[] aTemp = ExtString.split(confItemNew.sPARENT_PARAM_CODE , ",", "");
		if (aTemp != null) {
			for (int i = 0; i < aTemp.length; i++) {
				if (aTemp[i].equals(terminalRes.res_status)) {
					bTemp = true;
				}
			}
		}

		
		if (!bTemp) {
			sbError.append("手机不能从状态：" + confItem.sPARAM_VALUE + " 转到状态："
					+ confItemNew.sPARAM_VALUE);
			return false;
		}

		return true;
	}
	/**
	 * 获取配置信息
	 * 
	 * @param group_id
	 *             组ID
	 * @param code_id
	 *             子ID
	 * @param sSts
	 * @return
	 */
	public static ConfItem getConfig(String group_id,String code_id, String sSts) {
    	ManageConf manageConf = ManageConf.create();
    	return manageConf.getParamFromPubTab(group_id, code_id, sSts, null);
	}
	/**
	 * 判断传入字符串是否合法
	 * @param sPara 字符串
	 * @return boolean 合法返回true
	 */
	public static boolean checkNull(String sPara) {
		if (sPara == null) {
			return false;
		}

		if (sPara.trim().length() == 0) {
			return false;
		}
		return true;
	}
	/**
	 * 判断传入字符串是否合法
	 * @param sTemp 传入的字符串
	 * @return 结果，true为合法，false为不合法
	 */
	public static boolean checkNull1(String sTemp) {
		if (sTemp == null) {
			return false;
		}

		if (sTemp.trim().length() == 0) {
			return false;
		}

		if (sTemp.trim().equals(QUERY_ALL_TAG)) {
			return false;
		}

		return true;
	}
	/**
	 * 数据集转化为字符串形式:aString[i][0]:编号、aString[i][1]:值
	 * 
	 * @param sGroup
	 *            组ID
	 * @param sParentCode
	 *            父参数ID
	 * @return 字符串形式的数据集
	 */
	public static String[][] getGroup(String sGroup, String sParentCode) {
		if (sGroup == null) {
			return null;
		}

		PubTabConf confObj1 = (PubTabConf) ManageConf.getConfObj("base.config.PubTabConf");
		ConfItem[] configItem = confObj1.getChildGroupParams(sGroup, sParentCode);
		if (configItem == null) {
			return null;
		}

		String[][] aaTemp = new String[configItem.length][2];

		for (int i = 0; i < aaTemp.length; i++) {
			aaTemp[i][0] = configItem[i].sPARAM_CODE;
			aaTemp[i][1] = configItem[i].sPARAM_VALUE;
		}

		return aaTemp;
	}
	/**
	 * 数据集转化为字符串形式
	 * @param sGroup 组ID
	 * @return 字符串形式的数据集
	 */
	public static String[][] getGroup(String sGroup) {
		if (sGroup == null) {
			return null;
		}

		ConfObj confObj1 = ManageConf.getConfObj("base.config.PubTabConf");
		ConfItem[] configItem = confObj1.getGroupParams(sGroup);
		if (configItem == null) {
			return null;
		}

		String[][] aaTemp = new String[configItem.length][2];

		for (int i = 0; i < aaTemp.length; i++) {
			aaTemp[i][0] = configItem[i].sPARAM_CODE;
			aaTemp[i][1] = configItem[i].sPARAM_VALUE;
		}

		return aaTemp;
	}
	/**
	 * 校验几个imei(en:check several imei)
	 * @param sImeiBegin 起始IMEI
	 * @param sImeiEnd 终止IMEI
	 * @param sbReturn 错误信息
	 * @return
	 */
	public static String[] getTerminalImei(String sImeiBegin, String sImeiEnd,StringBuffer sbReturn) {
		String[] aImei = null;

		if (sbReturn == null) {
			sbReturn = new StringBuffer("");
		}
		else {
			sbReturn.delete(0,sbReturn.length());
		}

		if (sImeiBegin == null) {
			sImeiBegin = "";
		}

		if (sImeiEnd == null) {
			sImeiEnd = "";
		}

		sImeiBegin = sImeiBegin.trim();
		sImeiEnd = sImeiEnd.trim();

		if (sImeiBegin.length() == 0 && sImeiEnd.length() == 0) {
			sbReturn.append("起止IMEI都为空！");

			return null;
		}

		if (sImeiBegin.length() > 0 && sImeiBegin.length() != IMEI_LENGTH) {
			sbReturn.append("起始IMEI不合法，长度必须为"+IMEI_LENGTH+"位！");
			return null;
		}

		if (sImeiEnd.length() > 0 && sImeiEnd.length() != IMEI_LENGTH) {
			sbReturn.append("终止IMEI不合法，长度必须为"+IMEI_LENGTH+"位！");
			return null;
		}

		if (sImeiBegin.length() > 0 && !checkImei(sImeiBegin, sbReturn)) {
			return null;
		}
		if (sImeiEnd.length() > 0 && !checkImei(sImeiEnd, sbReturn)) {
			return null;
		}

		if (sImeiBegin.length() > 0 && sImeiEnd.length() == 0) {
			aImei = new String[1];
			aImei[0] = sImeiBegin;

			return aImei;
		}

		if (sImeiEnd.length() > 0 && sImeiBegin.length() == 0) {
			aImei = new String[1];
			aImei[0] = sImeiEnd;

			return aImei;
		}

		String sImeiBeginPre = sImeiBegin.substring(0, 8);
		String sImeiEndPre = sImeiEnd.substring(0, 8);
		int iImeiBegin = 0;
		int iImeiEnd = 0;
		int iLength = 0;

		if (!sImeiBeginPre.equals(sImeiEndPre)) {
			sbReturn.append("起止IMEI不是同一批次！");

			return null;
		}

		iImeiBegin = Integer.parseInt(sImeiBegin.substring(8, 14));
		iImeiEnd = Integer.parseInt(sImeiEnd.substring(8, 14));

		if (iImeiEnd < iImeiBegin) {
			sbReturn.append("终止IMEI比起始IMEI小！");

			return null;
		}

		iLength = iImeiEnd - iImeiBegin + 1;
		aImei = new String[iLength];

		for (int i = 0; i < aImei.length; i++) {
			aImei[i] = sImeiBeginPre +
					DateTime.getFullLength(iImeiBegin, 6) + IMEI_HECK_CODE;
			iImeiBegin++;
		}

		return aImei;
	}
	/**
	 * 根据电子串号前缀和数量得到电子串号(en:according to the front words of imei and quantity to get imei)
	 * @param sImeiBegin	电子串号的前缀(en:front words of imeis)
	 * @param sCount		电子串号的数量(en:quantity of imeis)
	 * @return 生成的电子串号
	 */
	public static String[] getTerminalIncrease(String sImeiBegin, String sCount) {
		int iCount = 0;

		try {
			iCount = Integer.parseInt(sCount);

			String[] aImei = new String[iCount];
			String sPre = sImeiBegin.substring(0, 8);
			int iImeiBegin = Integer.parseInt(sImeiBegin.substring(8, 14));

			for (int i = 0; i < aImei.length; i++) {
				aImei[i] = sPre + DateTime.getFullLength(iImeiBegin + i, 6) +
						IMEI_HECK_CODE;
			}

			return aImei;
		} catch (java.lang.NumberFormatException e) {
			return null;
		}
	}
	/**
	 * 通过日历得到年月日时分秒
	 * @param cal 日期
	 * @return 字符串数组
	 */
	public static String[] getTime(Calendar cal) {
		String[] aTime = new String[6];

		aTime[0] = cal.get(cal.YEAR)+"";
		aTime[1] = DateTime.getFullLength(cal.get(cal.MONTH) + 1, 2);
		aTime[2] = DateTime.getFullLength(cal.get(cal.DAY_OF_MONTH), 2);
		aTime[3] = DateTime.getFullLength(cal.get(cal.HOUR_OF_DAY), 2);
		aTime[4] = DateTime.getFullLength(cal.get(cal.MINUTE), 2);
		aTime[5] = DateTime.getFullLength(cal.get(cal.SECOND), 2);

		return aTime;
	}
	/**
	 * 从日期类得到14位的日期(en:get 14 bit format Date from Date)
	 * @param date 日期
	 * @return 14位的日期字符串
	 */
	public static String getTimeString(java.util.Date date) {
		Calendar cal = Calendar.getInstance();

		cal.setTime(date);

		String[] aTime = getTime(cal);
		StringBuffer sbTime = new StringBuffer("");

		sbTime.append(aTime[0]);
		sbTime.append(aTime[1]);
		sbTime.append(aTime[2]);
		sbTime.append(aTime[3]);
		sbTime.append(aTime[4]);
		sbTime.append(aTime[5]);

		return sbTime.toString();
	}
	/**
	 * 将字符串转化为int类型
	 * @param sString 字符串
	 * @return 转化后的int类型，若失败则为0
	 */
	public static int strToInt(String sString) {
		try {
			return Integer.parseInt(sString);
		} catch (java.lang.NumberFormatException e) {
			return 0;
		}
	}
	/**
	 * 取出键值
	 * @param group_id 组号
	 * @param code_id 代码
	 * @param sSts 状态
	 * @param default_value 默认的键值
	 * @return 键值
	 */
	public static String getConfigCode(String group_id,String code_id, String sSts, String default_value) {
		ManageConf manageConf = ManageConf.create();
		ConfItem confItem = manageConf.getParamFromPubTab(group_id, code_id, sSts, null);
		
		if(confItem==null){
			return(default_value);
		}
		else {
			return(confItem.sPARAM_CODE);
		}
	}
	/**
	 * 取出数值
	 * @param group_id 组号
	 * @param code_id 代码
	 * @param sSts 状态
	 * @param default_value 默认的数值
	 * @return 数值
	 */
	public static String getConfigValue(String group_id,String code_id, String sSts, String default_value) {
		ManageConf manageConf = ManageConf.create();
		ConfItem confItem = manageConf.getParamFromPubTab(group_id, code_id, sSts, null);
		
		if(confItem==null){
			return(default_value);
		}
		else {
			return(confItem.sPARAM_VALUE);
		}
	}

	/**
	 * 获取手机状态
	 * @return 手机状态
	 */
	public static String[][] getMobileStatus() {
		return getGroup(MOBILE_STATUS);
	}
	/**
	 * 获取手机样式
	 * @return 查询手机样式的结果，无结果返回null
	 */
	public static String[][] getMobileStyle() {
		String sSql = "select t.style_id,t.model,t.MANUFACTURY_CODE from style_cfg t order by t.manufactury_code";

		return new DBSql().executeSql(sSql).aaRecord;
	}
	/**
	 * 获取手机颜色
	 * @return 手机颜色
	 */
	public static String[][] getMobileColor() {
		return getGroup(MOBILE_COLOR);
	}
	/**
	 * 取出新增手机的状态
	 * @return
	 */
	public static String[] getCanAssignSts(){
		String sResStatus = TerminalCommon.getConfigCode(
			TerminalCommon.MOBILE_STATUS, "1",Constant.INUSE,"1");
		return new String[]{sResStatus};
	}

	/**
	 * 获取厂商
	 * @return 查询厂商的结果，无结果返回null
	 */
	public static String[][] getManufacutrer() {
		String sGroup = Constant.BIZ_TYPE;
		String sParentCode = ChannelResConst.TERMINAL_RES; // 手机GroupID

		return getGroup(sGroup,sParentCode);
	}
	/**
	 * 获取运营商
	 * @return 查询运营商的结果，无结果返回null
	 */
	public static String[][] getSuplier() {
		String sSql = "select t.manufacturer_id,t.manufacturer_name from manufacutrer_info t";

		return new DBSql().executeSql(sSql).aaRecord;
	}

	/**
	 * 生成号码段
	 * @param aaResult 号码详细资料：aaResult[i][0]:号码
	 * @param indexBegin 起始下标值
	 * @param indexEnd 终止下标值
	 * @return aaTemp[i][0]:起始、aaTemp[i][1]:终止、aaTemp[i][2]:数量
	 */
	public static String[][] generalSegment(String[][] aaResult, int indexBegin, int indexEnd) {
		if (aaResult == null) {
			return null;
		}

		Vector vTemp = new Vector();
		String[] aBill = new String[3];

		for (int i = 0; i < aaResult.length; i++) {
			if (!isEqualFront(aaResult, i, indexBegin, indexEnd)) {
				aBill[0] = aaResult[i][0];
			}

			if (!isEqualAhead(aaResult, i, indexBegin, indexEnd)) {
				//找到先后不连续的点
				aBill[1] = aaResult[i][0];
				aBill[2] = "0";
				try {
					aBill[2] = "" + (Integer.parseInt(aBill[1].substring(indexBegin,
							indexEnd)) -
							Integer.parseInt(aBill[0].substring(indexBegin,
									indexEnd)) + 1);
				} catch (Exception ex) {
				}
				
				vTemp.add(aBill);
				aBill = new String[3];
			}
		}

		if (vTemp.size() == 0) {
			return null;
		}
		else {
			String[][] aaTemp = new String[vTemp.size()][];

			for (int i = 0; i < aaTemp.length; i++) {
				aaTemp[i] = (String[]) vTemp.get(i);
			}

			return aaTemp;
		}
	}

	/**
	 * 比较内数相等性
	 * @param aaResult
	 *            查询的结果
	 * @param index
	 *            比对的目标内数指针
	 * @param indexBegin
	 *            起始下标
	 * @param indexEnd
	 *            终止下标
	 * @return
	 */
	private static boolean isEqualAhead(String[][] aaResult, int index, int indexBegin, int indexEnd) {
		try {
			int iTemp1 = Integer.parseInt(aaResult[index][0].substring(indexBegin,indexEnd)) + 1;
			int iTemp2 = Integer.parseInt(aaResult[index + 1][0].substring(indexBegin,indexEnd));

			if (iTemp1 != iTemp2) {
				return false;
			} else {
				return true;
			}
		} catch (Exception ex) {
			return false;
		}
	}
	
	/**
	 * 在内数前缀和后缀均相同的情况下，比较两个内数的相等性，去除前缀和后缀
	 * @param aaResult
	 *            查询的结果
	 * @param index
	 *            比对的目标内数指针
	 * @param indexBegin
	 *            起始下标
	 * @param indexEnd
	 *            终止下标
	 * @return
	 */
	private static boolean isEqualFront(String[][] aaResult, int index, int indexBegin, int indexEnd) {
		try {
			int iTemp1 = Integer.parseInt(aaResult[index][0].substring(indexBegin, indexEnd));
			int iTemp2 = Integer.parseInt(aaResult[index - 1][0].substring(indexBegin,indexEnd)) + 1;

			if (iTemp1 != iTemp2) {
				return false;
			} else {
				return true;
			}
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * 生成电话号码段状态
	 * @return 字符串形式的号码段状态信息
	 */
	public static String[][] getSegStatus() {
		return getGroup(SEGMENT_STATUS);
	}


	/**
	 * 获取号码段资源属性
	 * @return 号码段资源属性
	 */
	public static String[][] getSegType() {
		String sGroup = Constant.BIZ_TYPE;
		String sParentCode = ChannelResConst.MSISDN_SEG_RES; //	号码段GroupID

		return getGroup(sGroup,sParentCode);
	}

	/**
	 * 二维数组添加ALL选择项
	 * @param aaTemp 二维数组
	 * @param sAllTag 标记
	 * @return 数组添加ALL选择项
	 */
	public static String[][] getArrayOut(String[][] aaTemp,String sAllTag){
		String[][] aaReturn=new String[0][2];
		try{
			if(aaTemp==null){
				if(sAllTag!=null){
					aaReturn=new String[1][2];
					aaReturn[0][0]=QUERY_ALL_TAG;
					aaReturn[0][1]=sAllTag;
				}else{
					aaReturn=new String[0][2];
				}
				return aaReturn;

			}else{
				if(sAllTag!=null){
					aaReturn=new String[aaTemp.length+1][2];
					aaReturn[0][0]=QUERY_ALL_TAG;
					aaReturn[0][1]=sAllTag;
					for(int i=0;i<aaTemp.length;i++){
						aaReturn[i+1][0]=aaTemp[i][0];
						aaReturn[i+1][1]=aaTemp[i][1];
					}
					return aaReturn;
				}else{
					aaReturn=aaTemp;
					return aaReturn;
				}				
			}
		}
		catch(Exception ex){
			return new String[0][2];
		}
	}

	
    /**
     * 检测起止电子串号是否位于同一批次
     * @param imei1 电子串号1
     * @param imei2 电子串号2
     * @return 同一批次：true or 非同一批次：false
     */
    public static boolean isSameBatch(String imei1, String imei2) {
        try {
            if(imei1.substring(0, 8).equals(imei2.substring(0, 8))) {
                return true;
            }
            return false;
        }
        catch(Exception ex) {}

        return false;
    }

	/**
	 * 校验流水开头结尾合法性
	 * @param billBegin 流水开头
	 * @param sbError 错误信息 不为空
	 * @return true 合法，false不合法
	 */
	public static boolean checkBillStr(String billBegin, StringBuffer sbError) {
		if (sbError == null) {
			sbError = new StringBuffer("");
		} else {
			sbError.delete(0, sbError.length());
		}

		if (billBegin == null) {
			sbError.append("票据号码为空");
			return false;
		} else {
			billBegin = billBegin.trim();
			//长度校验
			if (billBegin.length() != 20) {
				sbError.append("票据号码长度是20位");
				return false;
			}
			//纯数字校验
			if (!checkDigit(billBegin)) {
				sbError.append("票据号码必须是20位整数");
				return false;
			}
		}

		return true;
	}		

	/**
	 * 校验流水开头结尾合法性
	 * @param billBegin 流水开头
	 * @param billEnd 流水结尾
	 * @param sbError 错误信息 不为空
	 * @return true 合法，false不合法
	 */
	public static boolean checkBillStr(String billBegin, String billEnd,
			StringBuffer sbError) {

		if (sbError == null) {
			sbError = new StringBuffer("");
		} else {
			sbError.delete(0, sbError.length());
		}

		if (!checkBillStr(billBegin, sbError)) {
			sbError.insert(0, "开始");
			return false;
		}

		if (!checkBillStr(billEnd, sbError)) {
			sbError.insert(0, "结束");
			return false;
		}
		billBegin = billBegin.trim();
		billEnd = billEnd.trim();

		if (!billBegin.substring(0, 12).equals(billEnd.substring(0, 12))) {
			sbError.append("开始、结束号码必须是同一批");
			return false;
		} else {
			int iBillBegin = Integer.parseInt(billBegin.substring(12, 20));
			int iBillEnd = Integer.parseInt(billEnd.substring(12, 20));

			if (iBillBegin > iBillEnd) {
				sbError.append("开始号码不能大于结束号码");
				return false;
			}
		}
		return true;
	}

	/**
	 * 验证字符串是否纯数字，并不验证长度
	 * @param sTemp
	 * @return
	 */
	public static boolean checkDigit(String sTemp) {
		try {
			for (int i = 0; i < sTemp.length(); i++) {
				char cTemp = sTemp.charAt(i);

				//是否为数字
				if (cTemp < '0' || cTemp > '9') {
					return false;
				}
			}
		} catch (Exception e) {
			return false;
		}

		return true;
	}
	/**
	 * 判断流水是否跨批次
	 * @param billBegin 起始流水
	 * @param billEnd 结束流水
	 * @param billBeginExist 存在的起始流水
	 * @param billEndExist 存在的结束流水
	 * @param sbError 错误信息
	 * @return boolean 合法返回true
	 */
	public static boolean isAcross(String billBegin, String billEnd,
			String billBeginExist, String billEndExist, StringBuffer sbError) {
		if (sbError == null) {
			sbError = new StringBuffer("");
		} else {
			sbError.delete(0, sbError.length());
		}

		if (!checkBillStr(billBegin, billEnd, sbError)) {
			return false;
		}

		if (!checkBillStr(billBeginExist, billEndExist, sbError)) {
			return false;
		}
		billBegin = billBegin.trim();
		billEnd = billEnd.trim();
		billBeginExist = billBeginExist.trim();
		billEndExist = billEndExist.trim();

		//不是同一批次
		if (!billBegin.substring(0, 12).equals(billBeginExist.substring(0, 12))) {
			return true;
		} else {
			//两段流水号码范围(2条)
			int iBillBegin = Integer.parseInt(billBegin.substring(12, 20));
			int iBillEnd = Integer.parseInt(billEnd.substring(12, 20));
			int iBillBeginExist = Integer.parseInt(billBeginExist.substring(
					12, 20));
			int iBillEndExist = Integer.parseInt(billEndExist.substring(12, 20));

			if (iBillBegin >= iBillBeginExist && iBillBegin <= iBillEndExist) {
				sbError.append("起止号码：" + billBegin + "/" + billEnd + "和" +
						billBeginExist + "/" + billEndExist + "存在交叉");
				return false;
			}

			if (iBillEnd >= iBillBeginExist && iBillBegin <= iBillEndExist) {
				sbError.append("起止号码：" + billBegin + "/" + billEnd + "和" +
						billBeginExist + "/" + billEndExist + "存在交叉");
				return false;
			}
		}

		return true;
	}

	/**
	 * 把string转为字符串，如果为null转“”
	 * @param sTemp 字符串
	 * @return 结果
	 */
	public static String getString(String sTemp) {
		if (sTemp == null) {
			return "";
		}

		return sTemp;
	}
}
