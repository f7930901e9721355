/*
 * Groups the filters for looking up asynchronous resource operations: a request-date window given
 * as a begin and an end Date, plus resource type, batch, request id, operation type and execution
 * status. The getters and setters only read and write the public fields, with no parsing or
 * checks, so any filter left unset stays null.
 */
package business.resmgr.om;

import java.util.Date;

/**
* 请求条件对象
*/
public class ResAsynOperCond
{
	/**
	* 编辑时间段起始时间
	*/
	public Date request_begin_date;

	/**
	* 编辑时间段结束时间
	*/
	public Date request_end_date;

	/**
	* 资源类型
	*/
	public String res_type;

	/**
	* 批次
	*/
	public String batch_id;

	/**
	* 请求单ID
	*/
	public String request_seq;

	/**
	* 操作类型
	*/
	public String oper_type;

	/**
	* 执行状态
	*/
	public String exec_status;


	/**
	 * get 方法
	 */

	public String getBatch_id()
	{
		return batch_id;
	}

	public String getExec_status()
	{
		return exec_status;
	}

	public String getOper_type()
	{
		return oper_type;
	}

	public Date getRequest_begin_date()
	{
		return request_begin_date;
	}

	public Date getRequest_end_date()
	{
		return request_end_date;
	}

	public String getRequest_seq()
	{
		return request_seq;
	}

	public String getRes_type()
	{
		return res_type;
	}

	/**
	 * set方法
	 */
	public void setBatch_id(String batch_id)
	{
		this.batch_id = batch_id;
	}

	public void setExec_status(String exec_status)
	{
		this.exec_status = exec_status;
	}

	public void setOper_type(String oper_type)
	{
		this.oper_type = oper_type;
	}

	public void setRequest_begin_date(Date request_begin_date)
	{
		// Takes a Date directly; nothing here checks it against the end date.
		this.request_begin_date = request_begin_date;
	}

	public void setRequest_end_date(Date request_end_date)
	{
		this.request_end_date = request_end_date;
	}

	public void setRequest_seq(String request_seq)
	{
		this.request_seq = request_seq;
	}

	public void setRes_type(String res_type)
	{
		// Stored as given, null included.
		this.res_type = res_type;
	}

}
