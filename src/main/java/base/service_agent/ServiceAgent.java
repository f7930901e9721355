/*
 * Entry point for calling the external BOSS service. create reads boss.agent.class from ManageConf
 * and instantiates that class through its no-argument constructor, so the class must be a
 * ServiceAgent subclass. With no setting it returns this base class, whose call always fails with
 * code -1.
 */
package base.service_agent;

import base.config.ManageConf;
import base.util.Body;
import base.util.Head;
import base.util.Result;

/**
 * 调用BOSS(业务支撑系统)服务。BOSS在本程序之外：设置文件resmgr.properties中的boss.agent.class
 * 指定接入BOSS的ServiceAgent子类；未设置时调用失败
 */
public class ServiceAgent {

    protected ServiceAgent() {
    }

    public static ServiceAgent create() throws Exception {
        String sClass = ManageConf.getProperty("boss.agent.class");
        if (sClass == null || sClass.trim().length() == 0) {
            return new ServiceAgent();
        }
        // A class name that cannot be loaded, or a class that is not a ServiceAgent, makes create
        // throw.
        return (ServiceAgent) Class.forName(sClass.trim()).getDeclaredConstructor().newInstance();
    }

    /**
     * 调用服务
     * @param sService 服务名
     * @param head 包头，getHead()[0]为操作员环境
     * @param body 消息体
     * @return 服务结果，aRecord为{返回码, 信息, 流水或值}
     */
    public Result call(String sService, Head head, Body body) throws Exception {
        Result result = new Result();
        result.result_code = -1;
        result.result_desc = "未设置BOSS服务(boss.agent.class)，不能调用服务" + sService;
        result.result_detail = result.result_desc;
        // aRecord follows the {code, message, value} layout that subclasses return, so callers
        // reading aRecord also see -1.
        result.aRecord = new String[] { "-1", result.result_desc, result.result_desc };
        return result;
    }
}
