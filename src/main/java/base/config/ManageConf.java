/*
 * Reads settings from resmgr.properties and supplies configuration objects built over the
 * parameter table cc_params_tab. create runs a count query against the table and stores any
 * failure in the shared static errObj; after one success, later calls skip that probe. getConfObj
 * builds configuration objects by class name through reflection and caches one per name.
 * getProperty loads the settings file on its first call. getParamFromPubTab builds a parameterised
 * condition and hands it to PubTabConf.query.
 */
package base.config;

import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Properties;

import base.business_public.ErrorObj;
import base.db.DBParam;
import base.db.DBSql;
import base.util.Result;

/**
 * 配置管理：设置文件resmgr.properties，以及参数表cc_params_tab上的配置对象
 */
public class ManageConf {
    /** 初始化失败时的错误信息，成功时为null */
    public static ErrorObj errObj;

    private static Properties settings;
    /**
     * Maps a class name to its single cached ConfObj; only the synchronized getConfObj reads or
     * writes it.
     */
    private static HashMap hmConfObj = new HashMap();
    /** 参数表已能读取：之后创建时不再检查 */
    private static boolean bReadable;

    private ManageConf() {
    }

    /**
     * 创建配置管理对象：参数表不能读取时填写errObj（读取成功一次后不再检查）
     */
    public static ManageConf create() {
        if (bReadable) {
            return new ManageConf();
        }
        Result result = new DBSql().executeSql("select count(1) from cc_params_tab");
        // Any non-zero result_code counts as unreadable, so bReadable stays false and the next
        // create probes the table again.
        bReadable = result.result_code == 0;
        if (!bReadable) {
            ErrorObj err = new ErrorObj();
            err.error_num = result.result_code;
            err.error_cat = "base.config";
            err.error_lev = "ERROR";
            err.error_for_user = "读取参数表失败";
            err.error_for_tech = result.result_detail;
            err.handle_method = "检查resmgr.properties中的数据库设置";
            errObj = err;
        } else {
            // Clearing on success removes an error left by an earlier failed probe.
            errObj = null;
        }
        return new ManageConf();
    }

    /**
     * 按类名取配置对象，如"base.config.PubTabConf"；不能创建时返回null
     */
    public static synchronized ConfObj getConfObj(String sClassName) {
        ConfObj confObj = (ConfObj) hmConfObj.get(sClassName);
        if (confObj == null) {
            try {
                // The class needs a no-argument constructor and must extend ConfObj. Any failure,
                // including a cast failure, returns null and caches nothing, so the next call
                // tries again.
                confObj = (ConfObj) Class.forName(sClassName).getDeclaredConstructor().newInstance();
                hmConfObj.put(sClassName, confObj);
            } catch (Exception ex) {
                return null;
            }
        }
        return confObj;
    }

    /**
     * 取参数表中一个参数，没有时返回null
     * @param sGroupCode 分组
     * @param sParamCode 参数代码
     * @param sParamSts 参数状态，为null时不限
     * @param dtValid 有效时间，为null时取当前时间
     */
    public ConfItem getParamFromPubTab(String sGroupCode, String sParamCode, String sParamSts,
            Date dtValid) {
        DBParam param = new DBParam();
        param.addParam(sGroupCode, "String");
        param.addParam(sParamCode, "String");
        String sCond = "GROUP_CODE=? and PARAM_CODE=?";
        if (sParamSts != null) {
            param.addParam(sParamSts, "String");
            // Values bind in placeholder order: group, code, then status only when the status
            // condition is appended.
            sCond += " and PARAM_STS=?";
        }
        ConfItem[] aItem = PubTabConf.query(sCond, param, dtValid);
        // When several items match, only the first is returned.
        return aItem == null ? null : aItem[0];
    }

    /**
     * 取设置文件resmgr.properties中的设置，没有时返回null
     */
    public static synchronized String getProperty(String sKey) {
        if (settings == null) {
            Properties props = new Properties();
            // The file is read from the classpath root. A missing file makes load fail, which is
            // reported as IllegalStateException; settings stays null, so the next call retries.
            try (InputStream in = ManageConf.class.getResourceAsStream("/resmgr.properties")) {
                props.load(in);
            } catch (Exception ex) {
                throw new IllegalStateException("不能读取设置文件resmgr.properties", ex);
            }
            settings = props;
        }
        return settings.getProperty(sKey);
    }
}
