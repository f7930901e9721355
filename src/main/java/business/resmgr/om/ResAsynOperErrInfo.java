/*
 * Pairs a request id and a resource id with an error message text, using plain accessors and a
 * CopySelf that returns a new blank instance.
 */
package business.resmgr.om;

import base.db.ICopy;

import java.io.Serializable;

public class ResAsynOperErrInfo implements Cloneable, Serializable, ICopy
{
	public String request_seq;

	public String resource_id;

	public String err_msg;

	public ResAsynOperErrInfo()
	{
	}

	public Object CopySelf()
	{
		// The fresh instance has all three fields null.
		return new ResAsynOperErrInfo();
	}

	/**
	 * get set 函数
	 */

	public String getErr_msg()
	{
		return err_msg;
	}

	public String getRequest_seq()
	{
		return request_seq;
	}

	public String getResource_id()
	{
		return resource_id;
	}

	public void setErr_msg(String msg)
	{
		this.err_msg = msg;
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

	public void setResource_id(String id)
	{
		try
		{
			this.resource_id = id;
		}
		catch (Exception e)
		{
		}
	}

}
