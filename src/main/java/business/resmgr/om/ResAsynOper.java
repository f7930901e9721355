/*
 * Describes one asynchronous resource operation request: order, operation and resource types,
 * execution status and result, batch, request and serial ids, start and end resource ids, counts
 * of resources handled and succeeded, request time, target org, and the owning area, city, county,
 * org and operator. The counts and the request time are stored in native types but exchanged as
 * strings. The count setters run Integer.parseInt and the count getters call Integer.toString,
 * while the date goes through DateTime.getDate and DateTime.format. CopySelf returns a new blank
 * instance.
 */
package business.resmgr.om;

import base.db.ICopy;
import base.logger.SimpleLogger;
import base.util.DateTime;

import java.io.Serializable;
import java.util.Date;

public class ResAsynOper implements Cloneable, Serializable, ICopy
{
	/**
	 * Fetched from SimpleLogger for this class as each instance is created.
	 */
	private SimpleLogger mLogger = SimpleLogger.getLogger(ResAsynOper.class);

	/**
	 * 订单id
	 */
	public String order_id;

	/**
	 * 操作类型
	 */
	public String oper_type;

	/**
	 * 资源类型
	 */
	public String res_type;

	/**
	 * 状态
	 */
	public String exec_status;

	/**
	 * 批次
	 */
	public String batch_id;

	/**
	 * 请求单id
	 */
	public String request_seq;

	/**
	 * 操作流水
	 */
	public String oper_serial_id;

	/**
	 * 起始资源id
	 */
	public String res_start_id;

	/**
	 * 终止资源id
	 */
	public String res_end_id;

	/**
	 * 资源数量
	 */
	public int oper_res_num;

	/**
	 * 成功数量
	 */
	public int success_num;

	/**
	 * 请求时间
	 */
	public Date request_date;

	/**
	 * 执行结果
	 */
	public String exec_result;

	/**
	 * 目标组织
	 */
	public String target_org;

	/**
	 * 受理区域
	 */
	public String home_area;

	/**
	 * 受理地市
	 */
	public String home_city;

	/**
	 * 受理县分
	 */
	public String home_county;

	/**
	 * 所属渠道
	 */
	public String home_org;

	/**
	 * 操作员
	 */
	public String operator;

	public String res_type_sub;

	public String res_type_third;

	/**
	 * 构造函数
	 */

	public ResAsynOper()
	{
	}

	public Object CopySelf()
	{
		// Returns a new instance with all fields at their defaults, not a copy of this one's
		// values.
		return new ResAsynOper();
	}

	/**
	 * get set 函数
	 */

	public String getBatch_id()
	{
		return batch_id;
	}

	public String getExec_result()
	{
		return exec_result;
	}

	public String getExec_status()
	{
		return exec_status;
	}

	public String getHome_area()
	{
		return home_area;
	}

	public String getHome_city()
	{
		return home_city;
	}

	public String getHome_county()
	{
		return home_county;
	}

	public String getHome_org()
	{
		return home_org;
	}

	public String getOper_res_num()
	{
		// Always returns a string, because the int defaults to 0: an unset count reads as "0",
		// never null.
		return Integer.toString(oper_res_num);
	}

	public String getOper_serial_id()
	{
		return oper_serial_id;
	}

	public String getOper_type()
	{
		return oper_type;
	}

	public String getOperator()
	{
		return operator;
	}

	public String getOrder_id()
	{
		return order_id;
	}

	public String getRequest_date()
	{
		// Null when no request time is set; otherwise this is DateTime.format's rendering of the
		// stored Date.
		String v = null;
		if (request_date != null)
			v = DateTime.format(request_date);
		return v;
	}

	public String getRequest_seq()
	{
		return request_seq;
	}

	public String getRes_end_id()
	{
		return res_end_id;
	}

	public String getRes_start_id()
	{
		return res_start_id;
	}

	public String getRes_type()
	{
		return res_type;
	}

	public String getRes_type_sub()
	{
		return res_type_sub;
	}

	public String getRes_type_third()
	{
		return res_type_third;
	}

	public String getSuccess_num()
	{
		return Integer.toString(success_num);
	}

	public String getTarget_org()
	{
		return target_org;
	}

	public void setBatch_id(String id)
	{
		try
		{
			this.batch_id = id;
		}
		catch (Exception e)
		{
		}
	}

	public void setExec_result(String result)
	{
		try
		{
			this.exec_result = result;
		}
		catch (Exception e)
		{
		}
	}

	public void setExec_status(String status)
	{
		try
		{
			this.exec_status = status;
		}
		catch (Exception e)
		{
		}
	}

	public void setHome_area(String home)
	{
		try
		{
			this.home_area = home;
		}
		catch (Exception e)
		{
		}
	}

	public void setHome_city(String home)
	{
		try
		{
			this.home_city = home;
		}
		catch (Exception e)
		{
		}
	}

	public void setHome_county(String home)
	{
		try
		{
			this.home_county = home;
		}
		catch (Exception e)
		{
		}
	}

	public void setHome_org(String org)
	{
		try
		{
			this.home_org = org;
		}
		catch (Exception e)
		{
		}
	}

	public void setOper_res_num(String num)
	{
		try
		{
			// Integer.parseInt turns "25" into 25. Null, "", "2.5" or a value beyond int range
			// throws NumberFormatException, which is caught here, so the previous count (0 if
			// never set) is kept without any signal to the caller.
			this.oper_res_num = Integer.parseInt(num);
		}
		catch (Exception e)
		{
		}
	}

	public void setOper_serial_id(String id)
	{
		try
		{
			this.oper_serial_id = id;
		}
		catch (Exception e)
		{
		}
	}

	public void setOper_type(String type)
	{
		try
		{
			this.oper_type = type;
		}
		catch (Exception e)
		{
		}
	}

	public void setOperator(String operator)
	{
		try
		{
			this.operator = operator;
		}
		catch (Exception e)
		{
		}
	}

	public void setOrder_id(String id)
	{
		try
		{
			this.order_id = id;
		}
		catch (Exception e)
		{
		}
	}

	public void setRequest_date(String date)
	{
		// No try block surrounds this call, so anything DateTime.getDate throws reaches the
		// caller, unlike the count setters.
		this.request_date = DateTime.getDate(date);
	}

	public void setRequest_seq(String seq)
	{
		try
		{
			this.request_seq = seq;
		}
		catch (Exception e)
		{
		}
	}

	public void setRes_end_id(String id)
	{
		try
		{
			this.res_end_id = id;
		}
		catch (Exception e)
		{
		}
	}

	public void setRes_start_id(String id)
	{
		try
		{
			this.res_start_id = id;
		}
		catch (Exception e)
		{
		}
	}

	public void setRes_type(String res)
	{
		try
		{
			this.res_type = res;
		}
		catch (Exception e)
		{
		}
	}

	public void setRes_type_sub(String res)
	{
		this.res_type_sub = res;
	}

	public void setRes_type_third(String res)
	{
		this.res_type_third = res;
	}

	public void setSuccess_num(String success)
	{
		try
		{
			// Follows the same parse-and-keep-on-failure rule as setOper_res_num; for example, "7"
			// followed by "x" leaves the count at 7.
			this.success_num = Integer.parseInt(success);
		}
		catch (Exception e)
		{
		}
	}

	public void setTarget_org(String target)
	{
		// Stored as given, null included; nothing ties it to the home org fields.
		this.target_org = target;
	}

}
