/*
 * Static lookups into the pub_tab_conf parameter table through one ManageConf created when the
 * class loads. Each method first checks ManageConf.errObj, and if creation reported an error it
 * skips the query and returns its default: null for arrays, an empty string for single values, or
 * a -1 Result. Queries fetch ConfItem records either through the PubTabConf config object or
 * through ManageConf.getParamFromPubTab, and copy selected fields into String arrays with a fixed
 * column order per method or into a single string. Single-value lookups fall back to the parameter
 * code itself when no record matches, while array lookups return null when the config object or
 * record is absent.
 */
package business.resmgr.pub;

import base.business_public.ErrorObj;
import base.config.ConfItem;
import base.config.ConfObj;
import base.config.ManageConf;
import base.config.PubTabConf;
import base.config.ReturnInfo;
import base.logger.SimpleLogger;
import base.util.DateTime;
import base.util.Result;

import java.util.Vector;

public class ResSysParamTab {

    protected static SimpleLogger myLogger = SimpleLogger.getLogger(ResSysParamTab.class);
    /**
     * Shared by every method and set once in the static block; it is never replaced, so a failed
     * creation stays in effect for the life of the class.
     */
    private static ManageConf manageConf; // 管理pub_tab_conf表

    static {
        // Runs once at class load, before any static method of this class can run.
        manageConf = newInstance();
    }

    /**
     * 初始化配置表类
     */

    private static ManageConf newInstance() {
        // 创建配置管理对象
        ManageConf manageConf = ManageConf.create();

        // A creation failure is only logged at debug level; the object is still returned and
        // stored, and later methods rely on the static errObj to skip their lookups.
        if (ManageConf.errObj != null) {
            ErrorObj errObj = ManageConf.errObj;
            myLogger.debug("初始化配置管理对象失败,\r\n错误代码为:" + errObj.error_num + "\r\n错误类别:"
                    + errObj.error_cat + "\r\n错误级别" + errObj.error_lev + "\r\n面向直接用户的错误信息:"
                    + errObj.error_for_user + "\r\n面向技术人员的错误信息:" + errObj.error_for_tech
                    + "\r\n处理提示:" + errObj.getHandle_method());
        }
        return manageConf;
    }

    /**
     * 1 增加参数 功能描述：用于增加参数 参数说明 ［IN］ ConfItem confItem 要增加的参数配置项
     *
     * 返回值：result形式，未能增加时返回-1
     */
    public static Result addConfParam(ConfItem confItem) throws Exception {
        Result result = new Result();
        ReturnInfo resultInfo = null;
        // errObj is the same static field checked in newInstance, read here through the instance,
        // so this tests the creation status.
        if (manageConf.errObj == null) {
            PubTabConf pubTabConf = (PubTabConf) manageConf.getConfObj("base.config.PubTabConf");
            if (pubTabConf != null) {
                // The item is added through PubTabConf's static addParam; the loaded instance only
                // serves to confirm that the config object exists.
                resultInfo = PubTabConf.addParam(confItem);
            }
        }
        // A null ReturnInfo covers three cases: a config error, no PubTabConf object, or addParam
        // returning null; all three give result_code -1.
        if (resultInfo != null) {
            result.result_code = resultInfo.iRetCode;
            result.result_desc = resultInfo.sRetSimpleInfo;
            result.result_detail = resultInfo.sRetDetailInfo;
        } else {
            result.result_code = -1;
            result.result_desc = "增加失败";
            result.result_detail = "增加失败";
        }
        return result;
    }

    /**
     * 功能：设置参数配置表参数
     * @param confItem
     */
    public static void genConfItem(ConfItem confItem) throws Exception {
        // A null item is only logged: nothing is thrown, so the caller gets no signal.
        if (confItem == null) {
            myLogger.debug("传入的confItem为空.");
            return;
        }
        //配置项目的
        confItem.sID = ResUtil.getSequenceVal("SEQ_PARAMS_TAB");
        // Group, validity window and sREAD_ONLY are fixed: the item joins the BIZ_TYPE group, is
        // valid from the current date to a fixed end date parsed as yyyyMMdd, and sREAD_ONLY is
        // set to "1".
        confItem.sGROUP_CODE = "BIZ_TYPE";
        confItem.sGROUP_NAME = "明细业务类别组";
        confItem.dtVALID_BEGIN_TIME = DateTime.getDate();
        confItem.dtVALID_END_TIME = DateTime.getStandDate("yyyyMMdd","20500101");
        confItem.sREAD_ONLY = "1";
    }
    /*
    ************************************************************************
    ******
    方法功能：
            2 通过父参数代码和顶级目录代码以及匹配的子参数值，返回相应的情况
    参数说明：
           [1]sParentGroupCode:父级目录代码
           [2]sParentParamCode:父级参数代码
           [3]sParamValue:参数值
    输入变量：
    输出变量：
    返回值：
         String[][]类型的数组
         第一列:参数编号
         第二列:参数代码
         第三列:父级参数代码
         第四列:参数值
         没有查到返回null
    ************************************************************************
    *****/
    public static String[][] getChildParam(String sParentGroupCode, String
            sParentParamCode, String sParamValue) {
        String[][] aaParamInfo = null;
        if (manageConf.errObj == null) {
            PubTabConf pubTabConf = (PubTabConf) manageConf.getConfObj(
                    "base.config.PubTabConf");
            if (pubTabConf != null) {
                // The whole child list of the given parent group and parent code is fetched, then
                // filtered here in memory.
                ConfItem[] aConfItem = pubTabConf.getChildGroupParams(
                        sParentGroupCode, sParentParamCode);
                if (aConfItem != null) {
                    Vector vResult = new Vector();
                    // A null or empty sParamValue keeps every child; otherwise a child is kept
                    // when its value contains sParamValue anywhere, case-sensitively, e.g. the
                    // filter "th" keeps both "North" and "South".
                    for (int i = 0; i < aConfItem.length; i++) {
                        // 模糊查询
                        if (ResPubFunc.isEmpty(sParamValue) ||
                            aConfItem[i].sPARAM_VALUE.indexOf(sParamValue) >= 0) {
                            vResult.addElement(aConfItem[i]);
                        }
                    }
                    if (!vResult.isEmpty()) {
                        // Columns are ID, code, parent code and value, in that order; when no
                        // child matches, null is returned instead of an empty array.
                        aaParamInfo = new String[vResult.size()][4];
                        for (int i = 0; i < aaParamInfo.length; i++) {
                            ConfItem confItem = (ConfItem) vResult.elementAt(
                                    i);
                            aaParamInfo[i][0] = confItem.sID;
                            aaParamInfo[i][1] = confItem.sPARAM_CODE;
                            aaParamInfo[i][2] = confItem.sPARENT_PARAM_CODE;
                            aaParamInfo[i][3] = confItem.sPARAM_VALUE;
                        }
                        return aaParamInfo;
                    } else {
                        return aaParamInfo;
                    }
                } else {
                    return aaParamInfo;
                }
            }
        }
        return aaParamInfo;
    }

    /*
    ************************************************************************
    *******
    方法功能：
            3 通过父参数代码和顶级目录代码获取子参数代码和参数值
    参数说明：
           [1]sParentGroupCode:父级目录代码
           [2]sParentParamCode:父级参数代码
    输入变量：
    输出变量：
    返回值：
         String[][]类型的数组
         第一列:参数代码
         第二列:参数值
         没有查到返回null
    ************************************************************************
    *******/
    public static String[][] getChildParam(String sParentGroupCode, String
            sParentParamCode) {
        String[][] aaParamInfo = null;
        if (manageConf.errObj == null) {
            PubTabConf pubTabConf = (PubTabConf) manageConf.getConfObj(
                    "base.config.PubTabConf");
            if (pubTabConf != null) {
                ConfItem[] aConfItem = pubTabConf.getChildGroupParams(
                        sParentGroupCode, sParentParamCode);
                if (aConfItem != null) {
                    // An empty item array gives a zero-row array, not null; null comes back only
                    // when the config is unavailable or returns no array.
                    aaParamInfo = new String[aConfItem.length][2];
                    for (int i = 0; i < aConfItem.length; i++) {
                        aaParamInfo[i][0] = aConfItem[i].sPARAM_CODE;
                        aaParamInfo[i][1] = aConfItem[i].sPARAM_VALUE;
                    }
                    return aaParamInfo;
                } else {
                    return aaParamInfo;
                }
            }
        }
        return aaParamInfo;
    }

    /*
    ************************************************************************
    **********
    方法功能：
          4 通过二级分组代码、二级分组代码下面的参数代码以及参数状态，获取参数代码对应的返回ID
    参数说明：
          [1]sGroupCode:二级分组代码
          [2]sParamCode:参数代码
          [3]sParamSts:参数状态
    输入变量：
    输出变量：
    返回值：
          String 参数代码对应的返回ID
    ************************************************************************
    ***********/
    public static String getOutIdByParamCode(String sGroupCode, String sParamCode,
                                             String sParamSts) {
        String sParamOutId = "";
        if (manageConf.errObj == null) {
            ConfItem confItem = manageConf.getParamFromPubTab(sGroupCode,
                    sParamCode, sParamSts, null);
            if (confItem != null) {
                sParamOutId = confItem.sOUT_ID;
            } else {
                // With no matching record the code serves as its own out ID, e.g. code "A1" with
                // no record gives "A1"; only a config error gives an empty string.
                sParamOutId = sParamCode;
            }
        }
        return sParamOutId;
    }

    /*
    ************************************************************************
    *****
    方法功能：
         5 通过顶级目录、参数代码和参数值获取参数代码和参数值(参数状态=INUSE)
    参数说明：
         [1]sGroupCode:顶级目录
         [2]sParamCode:参数代码
         [3]sParamValue:参数值
    输入变量：
    输出变量：
    返回值：
        String[][]类型的数组
        第一列:参数代码
        第二列:参数值
        没有查到返回null
    ************************************************************************
    *****/
    public static String[][] getParamByAllCond(String sGroupCode, String
                                                sParamCode, String sParamValue) {
        String[][] aaParamInfo = null;
        if (manageConf.errObj == null) {
            // The status is fixed to Constant.INUSE, and the record is returned only if its value
            // equals sParamValue exactly; a different or null sParamValue gives null.
            ConfItem confItem = manageConf.getParamFromPubTab(sGroupCode,
                    sParamCode, Constant.INUSE, null);
            if (confItem != null) {
                if (confItem.sPARAM_VALUE.equals(sParamValue)) {
                    aaParamInfo = new String[1][2];
                    aaParamInfo[0][0] = confItem.sPARAM_CODE;
                    aaParamInfo[0][1] = confItem.sPARAM_VALUE;
                }
            }
        }
        return aaParamInfo;
    }

    /*
    ************************************************************************
    ***
    方法功能：
            6 根据顶级目录、参数代码和参数状态获取参数值
    参数说明：
           [1]sGroupCode:顶级目录
           [2]sParamCode:参数代码
           [3]sParamSts:参数状态
    输入变量：
    输出变量：
    返回值：
          String[][]类型的数组
          第一列:参数代码
          第二列:参数值
    ************************************************************************
    ***/
    public static String[][] getParamByCodeSts(String sGroupCode, String
                                                sParamCode, String sParamSts) {
        String[][] aaParamInfo = null;
        if (manageConf.errObj == null) {
            ConfItem confItem = manageConf.getParamFromPubTab(sGroupCode,
                    sParamCode, sParamSts, null);
            // Gives one row of code and value; the status is whatever the caller passes, unlike
            // getParamByParamCode, which fixes INUSE.
            if (confItem != null) {
                aaParamInfo = new String[1][2];
                aaParamInfo[0][0] = confItem.sPARAM_CODE;
                aaParamInfo[0][1] = confItem.sPARAM_VALUE;
            }
        }
        return aaParamInfo;

    }

    /*
    ************************************************************************
    *********
    方法功能：
             7 通过二级分组代码获取参数代码和参数值
    参数说明：
             [1]sGroupCode:二级分组代码
    输入变量：
    输出变量：
    返回值：
             String[][]类型的数组
             第一列:参数代码
             第二列:参数值
             没有查到返回null
    ************************************************************************
    *********/
    public static String[][] getParamByGroupCode(String sGroupCode) {
        String[][] aaParamInfo = null;
        if (manageConf.errObj == null) {
            ConfObj confObj = manageConf.getConfObj(
                    "base.config.PubTabConf");
            if (confObj != null) {
                // getGroupParams is called on the ConfObj base type, so no cast to PubTabConf is
                // needed; an empty item array gives a zero-row array.
                ConfItem[] aConfItem = confObj.getGroupParams(
                        sGroupCode);
                if (aConfItem != null) {
                    aaParamInfo = new String[aConfItem.length][2];
                    for (int i = 0; i < aConfItem.length; i++) {
                        aaParamInfo[i][0] = aConfItem[i].sPARAM_CODE;
                        aaParamInfo[i][1] = aConfItem[i].sPARAM_VALUE;
                    }
                    return aaParamInfo;
                } else {
                    return aaParamInfo;
                }
            }
        }
        return aaParamInfo;
    }

    /*
    ************************************************************************
    **********
    方法功能：
             8 根据顶级目录和参数代码获取参数值
    参数说明：
             [1]sGroupCode:顶级目录
             [2]sParamCode:参数代码
    输入变量：
    输出变量：
    返回值：
             String[][]类型的数组
             第一列:参数代码
             第二列:参数值
    ************************************************************************
    *********/
    public static String[][] getParamByParamCode(String sGroupCode, String
                                                 sParamCode) {
        String[][] aaParamInfo = null;
        if (manageConf.errObj == null) {
            // The status is fixed to Constant.INUSE, so a record in any other status is not found
            // and null is returned.
            ConfItem confItem = manageConf.getParamFromPubTab(sGroupCode,
                    sParamCode, Constant.INUSE, null);
            if (confItem != null) {
                aaParamInfo = new String[1][2];
                aaParamInfo[0][0] = confItem.sPARAM_CODE;
                aaParamInfo[0][1] = confItem.sPARAM_VALUE;
            }
        }
        return aaParamInfo;
    }

    /*
    ************************************************************************
    *********
    方法功能：
             9 通过顶级目录和参数值获取参数代码和参数值
    参数说明：
             [1]sGroupCode:顶级目录
             [2]sParamValue:参数值
    输入变量：
    输出变量：
    返回值：
             String[][]类型的数组
             第一列:参数代码
             第二列:参数值
             没有查到返回null
    ************************************************************************
    *********/
    public static String[][] getParamByParamValue(String sGroupCode, String
                                                  sParamValue) {
        String[][] aaParamInfo = null;
        // Filters the rows of getParamByGroupCode, so it sees the same records and returns null on
        // the same config failures.
        String[][] aaTempParamInfo = getParamByGroupCode(sGroupCode);
        if (aaTempParamInfo != null) {
            Vector vResult = new Vector();
            for (int i = 0; i < aaTempParamInfo.length; i++) {
                // The match is an exact, case-sensitive equality on the value column; several
                // codes may share a value, so more than one row can come back.
                if (aaTempParamInfo[i][1].equals(sParamValue)) {
                    vResult.addElement(aaTempParamInfo[i]);
                }
            }
            // Unlike getParamByGroupCode, an empty match set gives null instead of a zero-row
            // array.
            if (!vResult.isEmpty()) {
                aaParamInfo = new String[vResult.size()][2];
                for (int i = 0; i < aaParamInfo.length; i++) {
                    String[] aTempParamInfo = (String[]) vResult.elementAt(i);
                    aaParamInfo[i][0] = aTempParamInfo[0];
                    aaParamInfo[i][1] = aTempParamInfo[1];
                }
                return aaParamInfo;
            } else {
                return aaParamInfo;
            }
        } else {
            return aaParamInfo;
        }

    }

    /**
     * 方法功能：
     * 根据顶级目录，父级参数代码以及参数OUT_ID得到参数代码
     * 参数说明：
     * [1]sParentGroupCode:顶级目录
     * [2]sParentParamCode:父级参数代码
     * [3]sOut_id:显示代码ID
     * @param sParentGroupCode String
     * @param sParentParamCode String
     * @param sOut_id String
     * @return String
     */
    public static String getParamCodeByOutId(String sParentGroupCode, String sParentParamCode, String sOut_id) {
        myLogger.debug("begin getting parentGroupCode [" + sParentGroupCode + "],parentParamCode[" +
                       sParentParamCode + "], Out_id [" + sOut_id + "]param code... ");
        String sParamCode = "";
        ConfItem aConfItem = null;
        if (manageConf.errObj == null) {
            PubTabConf pubTabConf = (PubTabConf) manageConf.getConfObj(
                    "base.config.PubTabConf");
            if (pubTabConf != null) {
                try {
                    aConfItem = pubTabConf.getParamByOutID_PNode(
                            sParentGroupCode, sParentParamCode,
                            sOut_id);
                } catch (Exception ex) {
                    // A lookup exception is logged and turned into an empty string, the same value
                    // returned when nothing matches, so callers cannot tell the two apart.
                    myLogger.error("getParamCodeByOutId catch Exception.", ex);
                    return sParamCode;
                }
                if (aConfItem != null) {
                    sParamCode = aConfItem.sPARAM_CODE;
                }
            }
        }
        return sParamCode;
    }

    /**
     * 方法功能：
     * 根据顶级目录和参数代码获取参数代码、参数值和备注
     * 参数说明：
     * [1]sGroupCode:顶级目录
     * [2]sParamCode:参数代码
     * 返回值：
     * String[][]类型的数组
     * 第一列:参数代码
     * 第二列:参数值
     * 第三列:备注
     * @param sGroupCode String
     * @param sParamCode String
     * @return String[][]
     */
    public static String[][] getParamMemoByParamCode(String sGroupCode,
            String sParamCode) {
        String[][] aaParamInfo = null;
        if (manageConf.errObj == null) {
            ConfItem confItem = manageConf.getParamFromPubTab(sGroupCode,
                    sParamCode, Constant.INUSE, null);
            if (confItem != null) {
                // Same INUSE lookup as getParamByParamCode, with sMEMO added as a third column.
                aaParamInfo = new String[1][3];
                aaParamInfo[0][0] = confItem.sPARAM_CODE;
                aaParamInfo[0][1] = confItem.sPARAM_VALUE;
                aaParamInfo[0][2] = confItem.sMEMO;
            }
        }
        return aaParamInfo;
    }

    /**
     * 方法功能：
     * 通过二级分组代码、二级分组代码下面的参数代码以及参数状态，获取参数代码对应的参数值
     * 参数说明：
     * [1]sGroupCode:二级分组代码
     * [2]sParamCode:参数代码
     * [3]sParamSts:参数状态
     * @param sGroupCode String
     * @param sParamCode String
     * @param sParamSts String
     * @return String 参数代码对应的参数值
     */
    public static String getValueByCodeSts(String sGroupCode, String
                                            sParamCode, String sParamSts) {
        String sParamValue = "";
        if (manageConf.errObj == null) {
            ConfItem confItem = manageConf.getParamFromPubTab(sGroupCode,
                    sParamCode, sParamSts,
                    null);
            if (confItem != null) {
                sParamValue = confItem.sPARAM_VALUE;
            } else {
                // With no matching record the code itself is returned as the value, so a display
                // shows the raw code instead of a blank; a config error returns an empty string.
                sParamValue = sParamCode;
            }
        }
        return sParamValue;
    }

    /**
     * 方法功能：
     * 通过二级分组代码、二级分组代码下面的参数代码获取参数代码对应的参数值(参数状态=INUSE)
     * 参数说明：
     * [1]sGroupCode:二级分组代码
     * [2]sParamCode:参数代码
     * @param sGroupCode String
     * @param sParamCode String
     * @return String 参数代码对应的参数值
     */

    public static String getValueByParamCode(String sGroupCode, String
                                              sParamCode) {
        String sParamValue = "";
        if (manageConf.errObj == null) {
            ConfItem confItem = manageConf.getParamFromPubTab(sGroupCode,
                    sParamCode, Constant.INUSE, null);
            if (confItem != null) {
                sParamValue = confItem.sPARAM_VALUE;
            } else {
                // Same fallback as getValueByCodeSts but with the status fixed to INUSE: a missing
                // code "X" comes back as "X".
                sParamValue = sParamCode;
            }
        }
        return sParamValue;
    }
}
