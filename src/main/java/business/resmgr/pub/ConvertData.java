package business.resmgr.pub;

import base.logger.SimpleLogger;
import base.util.DateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class ConvertData {
	/**
	 * 逗号切分符
	 */
	public static String CUT_FLAG = ",";
	/**
	 * 竖线切分符
	 */
	public static String FIELD_CUT_FLAG = "|";
	/**
	 * 分号列分割标志
	 */
	public static String TREE_FIELD_FLAG = ";";
	/**
	 * 逗号行分割标志
	 */
	public static String TREE_ROW_FLAG = ",";
	/**
	 * 表格字段标志
	 */
	public final static String TABLE_FIELD_FLAG;
	/**
	 * 表格行分割标志
	 */
	public final static String TABLE_ROW_FLAG;
	
	private static final char[] tableFieldChars = new char[] {'\u0002'};
	private static final char[] tableRowChars = new char[] {'\u0001'};
	
	private static SimpleLogger myLogger;
	/**
	 * 类的静态初始化块
	 */
	static{
		TABLE_FIELD_FLAG = new String(tableFieldChars);
		TABLE_ROW_FLAG = new String(tableRowChars);
		myLogger = SimpleLogger.getLogger(ConvertData.class);
	}

	/**
	 * 布尔值转换为字符串
	 * @param bSource boolean 需要转换的布尔值
	 * @return String
	 */
	public static String Bollean2Str(boolean bSource) {
		try {
			return Boolean.toString(bSource);
		} catch (Exception ex) {
			return "";
		}
	}
	/**
	 * java.util.date转换为字符串
	 * @param dtSource java.util.date 需要转换的日期
	 * @return String
	 */
	public static String Data2Str(Date dtSource) {
		try {
			return DateTime.format(dtSource);
		} catch (Exception ex) {
			return "";
		}
	}
	/**
	 * Int整型转换为字符串
	 * @param iSourceInt int 需要转换的整型数
	 * @return String
	 */
	public static String Int2Str(int iSourceInt) {
		try {
			return Integer.toString(iSourceInt);
		} catch (Exception ex) {
			return "";
		}
	}
	/**
	 * 将字符串转换为整型
	 * @param sSourceStr String 需要转换的字符串。
	 * @return int
	 */
	public static int Str2Int(String sSourceStr) {
		try {
			int iReturn = 0;
			iReturn = Integer.parseInt(sSourceStr);
			return iReturn;
		} catch (Exception ex) {
			return 0;
		}
	}
	/**
	 * 将字符串转换为长整型
	 * @param sSourceStr String 需要转换的字符串。
	 * @return long
	 */
	public static long Str2Long(String sSourceStr) {
		try {
			long lReturn = 0;
			lReturn = Long.parseLong(sSourceStr);
			return lReturn;
		} catch (Exception ex) {
			return 0;
		}
	}

	/**
	 * 为二维字符串数组前加入一行（Constant.SEARCH_COND_ALL, "--所有--"）
	 * @param aaSourceInfo String[][]
	 * @return String[][]
	 */
	public static String[][] addCondByAll(String[][] aaSourceInfo) {
		String[][] aaDestInfo = null;
		if (aaSourceInfo != null) {
			aaDestInfo = new String[aaSourceInfo.length + 1][2];
			aaDestInfo[0][0] = Constant.SEARCH_COND_ALL;
			aaDestInfo[0][1] = "--所有--";
			for (int i = 0; i < aaSourceInfo.length; i++) {
				aaDestInfo[i + 1][0] = aaSourceInfo[i][0];
				aaDestInfo[i + 1][1] = aaSourceInfo[i][1];
			}
			return aaDestInfo;
		} else {
			aaDestInfo = new String[1][2];
			aaDestInfo[0][0] = Constant.SEARCH_COND_ALL;
			aaDestInfo[0][1] = "--所有--";
			return aaDestInfo;
		}
	}

	/**
	 * 为二维字符串数组加入一列
	 * @param aaSourceInfo String[][] 待处理二维数组
	 * @param sColValue String 加入列的值
	 * @param iAddIndex int 加入列的位置
	 * @return String[][]
	 */
	public static String[][] addFixedCol(String[][] aaSourceInfo,
			String sColValue, int iAddIndex) {
		String[][] aaDestInfo = null;
		if (aaSourceInfo != null && aaSourceInfo.length > 0) {
			aaDestInfo = new String[aaSourceInfo.length][aaSourceInfo[0].length + 1];
			if (iAddIndex > aaSourceInfo[0].length) {
				iAddIndex = aaSourceInfo[0].length;
			}
			for (int i = 0; i < aaSourceInfo.length; i++) {
				for (int j = 0; j < iAddIndex; j++) {
					aaDestInfo[i][j] = aaSourceInfo[i][j];
				}
				aaDestInfo[i][iAddIndex] = sColValue;
				for (int j = iAddIndex; j < aaSourceInfo[0].length; j++) {
					aaDestInfo[i][j + 1] = aaSourceInfo[i][j];
				}
			}
			return aaDestInfo;
		} else {
			return aaDestInfo;
		}
	}

	/**
	 * 为二维字符串数组前加入一行（Constant.SEARCH_COND_ALL, "--选择--"）
	 * @param aaSourceInfo String[][] 待处理的二维数组
	 * @return String[][]
	 */
	public static String[][] addSelect(String[][] aaSourceInfo) {
		String[][] aaDestInfo = null;
		if (aaSourceInfo != null) {
			aaDestInfo = new String[aaSourceInfo.length + 1][2];
			aaDestInfo[0][0] = Constant.SEARCH_COND_ALL;
			aaDestInfo[0][1] = "--选择--";
			for (int i = 0; i < aaSourceInfo.length; i++) {
				aaDestInfo[i + 1][0] = aaSourceInfo[i][0];
				aaDestInfo[i + 1][1] = aaSourceInfo[i][1];
			}
			return aaDestInfo;
		} else {
			aaDestInfo = new String[1][2];
			aaDestInfo[0][0] = Constant.SEARCH_COND_ALL;
			aaDestInfo[0][1] = "--选择--";
			return aaDestInfo;
		}

	}

	/**
	 * 给查询的返回结果加入序列列，从1开始。
	 * @param aaSourceInfo String[][]
	 * @return String[][]
	 */
	public static String[][] addSerial(String[][] aaSourceInfo) {
		String[][] aaDestInfo = null;
		if (aaSourceInfo != null && aaSourceInfo.length > 0) {
			aaDestInfo = new String[aaSourceInfo.length][
					aaSourceInfo[0].length + 1];
			for (int i = 0; i < aaSourceInfo.length; i++) {
				aaDestInfo[i][0] = Integer.toString(i + 1);
				for (int j = 0; j < aaSourceInfo[0].length; j++) {
					aaDestInfo[i][j + 1] = aaSourceInfo[i][j];
				}
			}
			return aaDestInfo;
		} else {
			return aaDestInfo;
		}
	}

	/**
	 * 将二维数组按照字段切分符（|）组装成一个字符串，可用于记录日志的功能。
	 * @param aaSourceStr String[][]
	 * @return String
	 */
	public static String buildOldContent(String[][] aaSourceStr) {
		return ConvertData.uniteStr(aaSourceStr, ConvertData.FIELD_CUT_FLAG);
	}

	/**
	 * 将数组按照字段切分符（|）组装成一个字符串，可用于记录日志的功能。
	 * @param aSourceStr String[]
	 * @return String
	 */
	public static String buildOldContent(String[] aSourceStr) {
		return ConvertData.uniteStr(aSourceStr, ConvertData.FIELD_CUT_FLAG);
	}

	/**
	 * 根据第一个字段标志和第二个字段标志转换二维String数组到OCX控件使用的String
	 * @param aaSourceInfo String[][]
	 * @param sFieldFlag String
	 * @param sRowFlag String
	 * @return String
	 */
	public static String convertToOcxStr(String[][] aaSourceInfo,
			String sFieldFlag, String sRowFlag) {
		StringBuffer sbRet = new StringBuffer();
		if (aaSourceInfo != null) {
			for (int i = 0; i < aaSourceInfo.length; i++) {
				for (int j = 0; j < aaSourceInfo[0].length; j++) {
					if (aaSourceInfo[i][j] == null || aaSourceInfo[i][j].length() == 0) {
						aaSourceInfo[i][j] = "";
					}
					sbRet.append(aaSourceInfo[i][j]).append(sFieldFlag);
				}
				sbRet.append( sRowFlag);
			}
		}
		return sbRet.toString();
	}

	/**
	 * 转换二维String数组到OCX的Table控件使用的String
	 * @param aaTreeInfo String[][]
	 * @return String
	 */
	public static String convertToTableStr(String[][] aaTreeInfo) {
		return convertToOcxStr(aaTreeInfo,TABLE_FIELD_FLAG,TABLE_ROW_FLAG);
	}
	/**
	 * 转换二维String数组到OCX的Tree控件使用的String
	 * @param aaTreeInfo String[][]
	 * @return String
	 */
	public static String convertToTreeStr(String[][] aaTreeInfo) {
		return convertToOcxStr(aaTreeInfo,TREE_FIELD_FLAG,TREE_ROW_FLAG);
	}

	/**
	 * 用于返回一个错误状态提示。
	 * @return String[][]
	 */
	public static String[][] getErrorCond() {
		String[][] aaDestInfo = new String[1][2];
		aaDestInfo[0][0] = Constant.SEARCH_COND_ALL;
		aaDestInfo[0][1] = "==无可选数据==";
		return aaDestInfo;
	}

	/**
	 * 取二维数组中固定的几列（矩形）
	 * @param aaSourceInfo String[][]
	 * @param iBeginCol int 开始取的列
	 * @param iEndCol int 最后取的列
	 * @return String[][] 取好的矩形数据
	 */
	public static String[][] getSomeCol(String[][] aaSourceInfo, int iBeginCol,
			int iEndCol) {
		String[][] aaDestInfo = null;
		if ( (aaSourceInfo == null
					|| iBeginCol > aaSourceInfo[0].length - 1
					|| iEndCol > aaSourceInfo[0].length - 1
					|| iEndCol < iBeginCol)) {
			return aaDestInfo;
		}
		aaDestInfo = new String[aaSourceInfo.length][iEndCol - iBeginCol + 1];
		for (int i = 0; i < aaSourceInfo.length; i++) {
			for (int j = 0; j < iEndCol - iBeginCol + 1; j++) {
				aaDestInfo[i][j] = aaSourceInfo[i][j + iBeginCol];
			}
		}
		return aaDestInfo;
	}

	/**
	 * 按数字排序（二维String）
	 * @param aaSourceInfo String[][] 待排序二维数组
	 * @param iSortCol int 以哪一列排序
	 * @return String[][]
	 */
	public static String[][] sortByNumber(String[][] aaSourceInfo,
			final int iSortCol) {
		String[][] aaDestInfo = null;
		try {
			if (aaSourceInfo == null) {
				return aaDestInfo;
			}
			if (iSortCol >= aaSourceInfo[0].length) {
				return aaSourceInfo;
			}
			ArrayList list = new ArrayList();
			for (int i = 0; i < aaSourceInfo.length; i++) {
				list.add(i, aaSourceInfo[i]);
			}
			Comparator comparator = new Comparator() {
				public int compare(Object o1, Object o2) {
					long lCompare = 0;
					String[] aSourceStr1 = (String[]) o1;
					String[] aSourceStr2 = (String[]) o2;
					lCompare = ConvertData.Str2Long(aSourceStr1[iSortCol]) -
							ConvertData.Str2Long(aSourceStr2[iSortCol]);
					// 只取符号，避免差值超出int范围
					return lCompare < 0 ? -1 : (lCompare == 0 ? 0 : 1);
				}
			};
			Collections.sort(list, comparator);
			if (list == null || list.size() <= 0) {
				return aaDestInfo;
			}
			aaDestInfo = new String[list.size()][aaSourceInfo[0].length];
			for (int i = 0; i < list.size(); i++) {
				aaDestInfo[i] = (String[]) list.get(i);
			}
			return aaDestInfo;
		} catch (Exception ex) {
			return aaSourceInfo;
		}
	}

	/**
	 * 合并二维字符串数组（格式一样）
	 * @param aaSrc1 String[][] 待合并数组1
	 * @param aaSrc2 String[][] 待合并数组2
	 * @return String[][] 合并后的新数组
	 */
	public static String[][] uniteArray(String[][] aaSrc1, String[][] aaSrc2) {
		String[][] aaDestInfo = null;
		if (aaSrc1 == null && aaSrc2 == null) {
			aaDestInfo = new String[1][2];
			aaDestInfo[0][0] = Constant.SEARCH_COND_ALL;
			aaDestInfo[0][1] = "--所有--";
			return aaDestInfo;
		}
		if (aaSrc1 == null) {
			aaDestInfo = new String[aaSrc2.length + 1][2];
			aaDestInfo[0][0] = Constant.SEARCH_COND_ALL;
			aaDestInfo[0][1] = "--所有--";
			for (int i = 0; i < aaSrc2.length; i++) {
				aaDestInfo[i + 1][0] = aaSrc2[i][0];
				aaDestInfo[i + 1][1] = aaSrc2[i][1];
			}
			return aaDestInfo;
		}
		if (aaSrc2 == null) {
			aaDestInfo = new String[aaSrc1.length + 1][2];
			aaDestInfo[0][0] = Constant.SEARCH_COND_ALL;
			aaDestInfo[0][1] = "--所有--";
			for (int i = 0; i < aaSrc1.length; i++) {
				aaDestInfo[i + 1][0] = aaSrc1[i][0];
				aaDestInfo[i + 1][1] = aaSrc1[i][1];
			}
			return aaDestInfo;
		}
		if (aaSrc1 != null && aaSrc2 != null) {
			aaDestInfo = new String[aaSrc1.length + aaSrc2.length + 1][2];
			aaDestInfo[0][0] = Constant.SEARCH_COND_ALL;
			aaDestInfo[0][1] = "--所有--";
			for (int i = 0; i < aaSrc1.length; i++) {
				aaDestInfo[i + 1][0] = aaSrc1[i][0];
				aaDestInfo[i + 1][1] = aaSrc1[i][1];
			}
			for (int i = 0; i < aaSrc2.length; i++) {
				aaDestInfo[i + aaSrc1.length + 1][0] = aaSrc2[i][0];
				aaDestInfo[i + aaSrc1.length + 1][1] = aaSrc2[i][1];
			}
			return aaDestInfo;
		}
		return aaDestInfo;
	}

	/**
	 * 将两层数组切分成字符串
	 * @param aaSourceStr 待切分的两层数组
	 * @param sCutFlag 切分符
	 * @return String
	 */
	public static String uniteStr(String[][] aaSourceStr, String sCutFlag) {
		StringBuffer sbDestStr = new StringBuffer();
		if (aaSourceStr != null) {
			for (int i = 0; i < aaSourceStr.length; i++) {
				for (int j = 0; j < aaSourceStr[0].length; j++) {
					if (j == aaSourceStr[0].length - 1) {
						sbDestStr.append(aaSourceStr[i][j]);
					} else {
						sbDestStr.append(aaSourceStr[i][j]).append(sCutFlag);
					}
				}
				if (i != aaSourceStr.length - 1) {
					sbDestStr.append(sCutFlag);
				}
			}
		}
		return sbDestStr.toString();
	}

	/**
	 * 将两层数组切分成字符串　｛CUT_FLAG｝
	 * @param aaSourceStr String[][]
	 * @return String
	 */
	public static String uniteStr(String[][] aaSourceStr) {
		return uniteStr(aaSourceStr, CUT_FLAG);
	}

	/**
	 * 切分数组成字符串
	 * @param aSourceStr String[] 待切分的数组
	 * @param sCutFlag String 切分符
	 * @return String
	 */
	public static String uniteStr(String[] aSourceStr, String sCutFlag) {
		StringBuffer sbDestStr = new StringBuffer();
		if (aSourceStr != null) {
			for (int i = 0; i < aSourceStr.length; i++) {
				if (i == aSourceStr.length - 1) {
					sbDestStr.append(aSourceStr[i]);
				} else {
					sbDestStr.append(aSourceStr[i]).append(sCutFlag);
				}
			}
		}
		return sbDestStr.toString();
	}
	/**
	 * 切分数组成字符串　｛CUT_FLAG｝
	 * @param aSourceStr String[]
	 * @return String
	 */
	public static String uniteStr(String[] aSourceStr) {
		return uniteStr(aSourceStr, CUT_FLAG);
	}


}
