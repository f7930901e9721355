/*
 * Maps each resource type to a ChnlResMgnt handler object, kept in one static Hashtable that every
 * method shares. getResMgnt looks a type up; on a miss, createMgnt reads the class name configured
 * for that type, builds it by reflection and caches it. init and reInit rebuild the whole table
 * from the configured group, and registerMgnt lets callers store their own handler for a type.
 * Only class names that start with business.resmgr are instantiated.
 */
package business.resmgr.om;

import base.logger.SimpleLogger;

import business.resmgr.pub.Constant;
import business.resmgr.pub.ResUtil;

import java.util.Hashtable;

/**
 *  ResMgntFactory
 *
 */
public class ResMgntFactory {

    /** 日志对象 */
    private static SimpleLogger mLogger = SimpleLogger.getInitLogger(ResMgntFactory.class);


    /** 各类资源的资源管理对象哈希表 */
    private static Hashtable hTable = new Hashtable();


    /**
     * 根据资源类别名对应的管理类配置信息,来生成相关的管理类对象
     */
    private static ChnlResMgnt createMgnt(String resType) {
        try {
            if (resType == null) {
                return null;
            }

            /** 建立对应的对象,并记入哈希表 */
            ChnlResMgnt mgnt = null;

            /** 按资源类型读取当前配置的管理类名 */
            String sClassName = ResUtil.getParamValue(Constant.GROUP_RES_OM_MGNT,
                resType);

            // The name must start with business.resmgr after trimming; a null or other name is
            // only logged, so the method returns null and nothing is cached.
            if ((sClassName != null) &&
                    (sClassName.trim().startsWith("business.resmgr"))) {
                try {
                    // Class.forName plus newInstance needs a public no-argument constructor; a
                    // load failure, or a class that is not a ChnlResMgnt, falls into the catch
                    // below.
                    mgnt = (ChnlResMgnt) (Class.forName(sClassName.trim())).
                            newInstance();

                    /** 将对应的管理类对象记录到哈希表中 */
                    hTable.put(resType, mgnt);
                } catch (Exception ex) {
                    mLogger.error(new StringBuffer().append("资源类型[").append(
                            resType).append("]对应的OM控制类[").
                            append(sClassName).
                            append("]初始化异常，该类型被忽略。").toString(), ex);

                    mgnt = null;
                }
            } else {
                mLogger.warn(new StringBuffer().append("资源类型[").append(
                        resType).append("]对应的OM控制类[").
                        append(sClassName).
                        append("]不合法，该类型被忽略。").toString());
            }

            if (mgnt != null) {
                hTable.put(resType, mgnt);
            }

            // Types that fail are not cached, so every later getResMgnt call for the same type
            // reads the configuration and tries again.
            return mgnt;
        } catch (Exception ex) {
            mLogger.error(new StringBuffer().append("Create mgnt obj for res[").
                    append(resType).append("] exception").toString(), ex);

            return null;
        }
    }


    /**
     * 获取当前资源类别对应的管理类对象
     */
    public static synchronized ChnlResMgnt getResMgnt(String resType) {
        try {
            if (resType == null) {
                return null;
            }

            // hTable starts as an empty table, so this runs only after init has failed and set it
            // to null; normal lookups load types one at a time through createMgnt.
            if (hTable == null) {
                init();
            }

            ChnlResMgnt mgnt = null;

            if (!hTable.containsKey(resType)) {
                mgnt = createMgnt(resType);
            } else {
                // An object stored by registerMgnt that is not a ChnlResMgnt fails this cast, and
                // the outer catch logs it and returns null.
                mgnt = (ChnlResMgnt) hTable.get(resType);
            }

            if (mgnt == null) {
                mLogger.warn(new StringBuffer().append("Res [").append(
                        resType).append("] 's mgnt obj is null.").toString());
            }

            return mgnt;
        } catch (Exception ex) {
            mLogger.error(new StringBuffer().append("Get res [").append(resType).
                          append("]'s mgnt obj catch Exception,").toString(), ex);
            return null;
        }
    }


    /**
     * 根据配置初始化各类资源的管理类
     */
    private static synchronized void init() {
        try {
	        // The fresh table replaces the old one first, so handlers stored earlier, including
	        // those from registerMgnt, are dropped.
	        hTable = new Hashtable();

            // Each row holds the resource type at index 0 and the handler class name at index 1.
            String[][] aaResMgnt = ResUtil.getGroupParams(Constant.
                    GROUP_RES_OM_MGNT);

            // With no rows the table stays empty rather than null, so later lookups fall back to
            // createMgnt for each type.
            if ((aaResMgnt == null) || (aaResMgnt.length == 0)) {
                mLogger.warn("未配置各类资源的OM控制类名（包括包名）");
                return;
            }

            ChnlResMgnt mgnt = null;
            for (int i = 0; i < aaResMgnt.length; i++) {
                if ((aaResMgnt[i][1] == null) ||
                    !(aaResMgnt[i][1].trim().startsWith("business.resmgr"))) {
                    mLogger.warn(new StringBuffer().append("资源类型[").append(
                            aaResMgnt[i][0]).append("]对应的OM控制类[").
                            append(aaResMgnt[i][1]).append("]不合法，该类型被忽略。").
                            toString());
                } else {
                    // A row that fails to load is only logged; the loop goes on with the remaining
                    // rows.
                    try {
                        mgnt = (ChnlResMgnt) (Class.forName(aaResMgnt[i][1].
                                trim()).newInstance());
                        hTable.put(aaResMgnt[i][0], mgnt);
                    } catch (Exception ex) {
                        mLogger.error(new StringBuffer().append("资源类型[").append(
                                aaResMgnt[i][0]).append("]对应的OM控制类[").
                                append(aaResMgnt[i][1]).append("]初始化异常，该类型被忽略。").
                                toString(), ex);
                    }
                }
            }
        } catch (Exception ex) {
            // A null table makes the next getResMgnt or registerMgnt call run init again.
            hTable = null;
            mLogger.error("init ResMgntFactory exception", ex);
        }
    }

    /** 该函数供外部重新进行管理器初始化使用 */
    public static void reInit() {
        // This method takes no lock itself; init holds the class lock while it rebuilds the table.
        init();
    }


    /**
     * 提供外部记录管理对象
     */
    public static void registerMgnt(String resType, Object mgnt) {
        try {
            if ((resType == null) || (mgnt == null)) {
                return;
            }

            if (hTable == null) {
                init();
            }
            // Replaces any handler already stored for the type; the value is not checked to be a
            // ChnlResMgnt.
            hTable.put(resType, mgnt);
        } catch (Exception ex) {
            mLogger.error(new StringBuffer().append("register mgnt obj for res[").
                          append(resType).append("] exception").toString(), ex);
        }
    }

}
