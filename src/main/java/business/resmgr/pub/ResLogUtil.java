/*
 * Fills an audit-flow bean and an operation-log bean in place from the current operator
 * environment; the caller creates the bean, passes it in, and handles it afterwards. Both static
 * methods read the same OperDealEnv getters and stamp the current time. Neither returns a value,
 * and each does nothing when its bean or the environment is null.
 */
package business.resmgr.pub;

import base.util.DateTime;

import business.sys.OperDealEnv;
import business.util.accept.AcceptFlowBean;
import business.util.operlog.OperLogBean;
import business.util.operlog.OperLogDetailBean;

import java.util.Date;

public class ResLogUtil
{

    /**
     * 生成有关审计表相关信息
     * @param acceptFlow
     * @param operDealEnv
     */
    public static void genAcceptFlow(AcceptFlowBean acceptFlow,
            OperDealEnv operDealEnv)
    {
        // A null bean or environment leaves the bean untouched without an exception, so the caller
        // cannot tell a skipped fill from a completed one.
        if(acceptFlow == null || operDealEnv == null)
            return;
        
        acceptFlow.function_id  = operDealEnv.getFunctionId();
        
        acceptFlow.home_city = operDealEnv.getHomeCityId();
        acceptFlow.home_county = operDealEnv.getHomeCountyId();
        acceptFlow.home_area = operDealEnv.getHomeArea();
        acceptFlow.home_org_id = operDealEnv.getOrganId(); 
        
        // The acceptor location and organ come from the same home getters used above, so both
        // groups always hold equal values.
        acceptFlow.acceptor_city = operDealEnv.getHomeCityId();
        acceptFlow.acceptor_county = operDealEnv.getHomeCountyId();
        acceptFlow.acceptor_area = operDealEnv.getHomeArea();
        acceptFlow.acceptor_org_id = operDealEnv.getOrganId();        
        
        acceptFlow.accept_time = new Date();
        DateTime.getTime(0,0);
        acceptFlow.operator_name = operDealEnv.getName();
    }
    
    /**
     * 生成有关操作日志相关信息
     * @param logBean
     * @param operLogDetailBean
     * @param operDealEnv
     */
    public static void genLog(OperLogBean logBean,
            OperLogDetailBean[] operLogDetailBean, OperDealEnv operDealEnv)
    {
        if(logBean == null || operDealEnv == null)
            return;
        
        logBean.system_oper_id = operDealEnv.getOperId();
        // The operation date is the wall-clock time of this call.
        logBean.oper_date = new java.util.Date();
        logBean.persist_time = "0";
        logBean.function_id = operDealEnv.getFunctionId();
        logBean.oper_home_city = operDealEnv.getHomeCityId();
        logBean.oper_home_county = operDealEnv.getHomeCountyId();
        logBean.oper_home_area = operDealEnv.getHomeArea();
        logBean.oper_home_org = operDealEnv.getOrganId();
        // The object location fields mirror the operator fields, read from the same environment.
        logBean.object_home_city = operDealEnv.getHomeCityId();
        logBean.object_home_county = operDealEnv.getHomeCountyId();
        logBean.object_home_area = operDealEnv.getHomeArea();
        logBean.object_home_org = operDealEnv.getOrganId();
        logBean.serial_status = "1";
    }
    
}
