/*
 * Holds one resource change record: change and request ids, batch, state, home city, start and end
 * numbers, resource amount, the org before and after the change, change time, log and cancel ids,
 * a cancel flag, order id and resource type levels. Text fields pass through unchanged. The
 * res_amount field is kept as an int but is set and read as a string through Integer.parseInt and
 * Integer.toString. The change_time field is kept as a Date but is exchanged as text through
 * DateTime.getDate and DateTime.format.
 */
package business.resmgr.om;

import base.db.ICopy;
import base.util.DateTime;

import java.io.Serializable;
import java.util.Date;

public class ResChangeSeq implements Cloneable, Serializable, ICopy
{
	/**
	 * 请求单ID
	 */
	public String reg_change_seq_id;

	/**
	 * 变更ID
	 */
	public String change_id;

	/**
	 * 批次
	 */
	public String batch_id;

	/**
	 * 状态ID
	 */
	public String seq_state_id;

	/**
	 * 归属地市
	 */
	public String home_city;

	/**
	 * 起始号码
	 */
	public String res_start_no;

	/**
	 * 终止号码
	 */
	public String res_end_no;

	/**
	 * 资源数量
	 */
	public int res_amount;

	/**
	 * 原归属组织
	 */
	public String befor_change_org_id;

	/**
	 * 目标组织
	 */
	public String end_change_org_id;

	/**
	 * 变更时间
	 */
	public Date change_time;

	/**
	 * 操作日志
	 */
	public String opt_log_seq_id;

	/**
	 * 批失败整单取消流水
	 */
	public String cancel_seq_id;

	/**
	 * 是否整单取消
	 */
	public String is_cancel;

	/**
	 * 订单id
	 */
	public String order_id;

	/**
	 * 资源类型
	 */
	public String res_type;

	public String res_type_sub;

	public String res_type_third;

	public ResChangeSeq()
	{
	}

	public Object CopySelf()
	{
		// Gives a new instance with every field null or 0, not this one's values.
		return new ResChangeSeq();
	}

	public String getBatch_id()
	{
		return batch_id;
	}

	public String getBefor_change_org_id()
	{
		return befor_change_org_id;
	}

	public String getCancel_seq_id()
	{
		return cancel_seq_id;
	}

	public String getChange_id()
	{
		return change_id;
	}

	public String getChange_time()
	{
		// Null while change_time is unset; otherwise this is DateTime.format's text for the stored
		// Date.
		String v = null;
		if (change_time != null)
			v = DateTime.format(change_time);
		return v;
	}

	public String getEnd_change_org_id()
	{
		return end_change_org_id;
	}

	public String getHome_city()
	{
		return home_city;
	}

	public String getIs_cancel()
	{
		return is_cancel;
	}

	public String getOpt_log_seq_id()
	{
		return opt_log_seq_id;
	}

	public String getOrder_id()
	{
		return order_id;
	}

	public String getReg_change_seq_id()
	{
		return reg_change_seq_id;
	}

	public String getRes_amount()
	{
		// Never null: an unset amount reads as "0".
		return Integer.toString(res_amount);
	}

	public String getRes_end_no()
	{
		return res_end_no;
	}

	public String getRes_start_no()
	{
		return res_start_no;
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

	public String getSeq_state_id()
	{
		return seq_state_id;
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

	public void setBefor_change_org_id(String org)
	{
		try
		{
			this.befor_change_org_id = org;
		}
		catch (Exception e)
		{
		}
	}

	public void setCancel_seq_id(String id)
	{
		try
		{
			this.cancel_seq_id = id;
		}
		catch (Exception e)
		{
		}
	}

	public void setChange_id(String id)
	{
		try
		{
			this.change_id = id;
		}
		catch (Exception e)
		{
		}
	}

	public void setChange_time(String time)
	{
		// Parses through DateTime.getDate without a try block, so any exception it raises goes to
		// the caller, unlike most setters here.
		this.change_time = DateTime.getDate(time);
	}

	public void setEnd_change_org_id(String old)
	{
		try
		{
			// The argument is stored as end_change_org_id, the target org after the change.
			this.end_change_org_id = old;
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

	public void setIs_cancel(String cancel)
	{
		try
		{
			this.is_cancel = cancel;
		}
		catch (Exception e)
		{
		}
	}

	public void setOpt_log_seq_id(String seq)
	{
		try
		{
			this.opt_log_seq_id = seq;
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

	public void setReg_change_seq_id(String id)
	{
		try
		{
			this.reg_change_seq_id = id;
		}
		catch (Exception e)
		{
		}
	}

	public void setRes_amount(String amount)
	{
		try
		{
			// "100" stores 100. Null, "" or "1e2" makes parseInt throw NumberFormatException,
			// which is caught and leaves the previous amount, 0 initially.
			this.res_amount = Integer.parseInt(amount);
		}
		catch (Exception e)
		{
		}
	}

	public void setRes_end_no(String end)
	{
		// Start and end numbers are stored as strings, with no check of their order or that their
		// span matches res_amount.
		this.res_end_no = end;
	}

	public void setRes_start_no(String start)
	{
		this.res_start_no = start;
	}

	public void setRes_type(String res)
	{
		this.res_type = res;
	}

	public void setRes_type_sub(String res)
	{
		this.res_type_sub = res;
	}

	public void setRes_type_third(String res)
	{
		this.res_type_third = res;
	}

	public void setSeq_state_id(String id)
	{
		try
		{
			// Stores the state id as given, null included.
			this.seq_state_id = id;
		}
		catch (Exception e)
		{
		}
	}

}
