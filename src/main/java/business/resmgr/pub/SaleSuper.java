package business.resmgr.pub;

import java.io.Serializable;

/**
 * <p>Title: 属于业务处理类，不属于数据实体类</p>
 *
 * <p>Description: 卖的东西的接口，每种卖的东西都要写一个实现这个接口的Bean
 * </p>
 *
 */
public abstract class SaleSuper implements Serializable {
    /**
     * Subclasses are stored by SaleManager under "RES_" plus getResType(). A null or empty type
     * leaves the bean unregistered, and two beans with the same type keep only the one registered
     * last.
     */
    public SaleSuper() {
    }
    /**
     *
     * @param sResSub 资源应用类型代码
     * @param sResThird 资源应用子类型代码，即销售的品种
     *
     * @return[][]
     *      [H][0]CODE      //代码，物件编码
     *      [H][1]NAME      //名字，物件名称
     *      [H][2]VALUE     //值,物件价格
     *      [H][3]NOTES     //备注
     */
    public abstract String[][] getResStock(String sResSub, String sResThird);
    /**
     *
     * @return 资源类型 类型代码，用于在系统中表明是那一类，必须和系统引用时使用字段规范一致
     */
    public abstract String getResType();
    /**
     *
     * @return 名字，主要是显示
     */
    public abstract String getName();
    /**
     *
     * @return 该"资源类型"所提供的服务名
     */
    public abstract String getServiceName();
    /**
	 * 获取该"资源类型"所对应的功能ID，此ID会作为资源管理时使用该功能的KEY
	 * @return 功能ID
	 */
    public abstract String getFunctionId();
    /**
     *
     * @return 该"资源类型"单次允许销售数量
     *         -1表示不受限制
     */
    public abstract int getAllowCount();
    /**
     *
     * @return 该"资源类型"的销售等级：单件销售: 1, 整单销售: 2
     */
    public abstract int getSaleLevel();
    /**
     *
     * @return 该"资源类型"是否需要号码
     */
    public abstract boolean isNeedNumber();
    /**
     *
     * @param sResId 对应"资源类型"的唯一ID,例:当"资源类型"为号码时,ID则为号码.
     * @param sbErrorinfo 错误提示
     * @return true:sResId可对应相应的"资源类型"实体; false:sResId不能对应相应的"资源类型"实体
     */
    public abstract boolean checkRes(String sResId, StringBuffer sbErrorinfo);

}
