package business.resmgr.om;

/**
 * 渠道资源的抽象基类
 */

public abstract class ChannelRes{
    public ChannelRes() {
    }


    /**
     * 获取资源类型
     * @return String
     */
    public abstract String getResType();

}
