/*
 * Carries the filters for a search over pre-opened card resources: a creation-time window, brand,
 * resource sub and third types, status, batch, home area, city, county and org, plus begin and end
 * values for phone number and card number. Callers fill it through the public fields or the
 * setters and read it back through the getters. Nothing here checks or combines the values, so any
 * field left unset stays null.
 */
package business.resmgr.om;

import java.util.Date;

/**
* 备开卡查询条件对象
*/
public class PreOpenCardQueryCond
{


	/**
	* 开始时间
	*/
	public Date start_create_time;

	/**
	* 结束时间
	*/
	public Date end_create_time;

	/**
	* 品牌
	*/
	public String brand_id;

	/**
	* 资源子类
	*/
	public String res_sub_type = null;

	/**
	* 资源三类
	*/
	public String res_third_type = null;

	/**
	* 资源状态
	*/
	public String res_status = null;

	/**
	* 批号
	*/
	public String batch_id = null;

	/**
	* 受理区域
	*/
	public String home_area = null;

	/**
	* 受理地市
	*/
	public String home_city = null;

	/**
	* 受理县分
	*/
	public String home_county = null;


	public String home_org_id;


	/**
	 * Held as a String with no format check; the setter stores whatever it is given, null
	 * included.
	 */
	public String begin_msisdn;


	public String end_msisdn;


	public String begin_card_no;


	/**
	 * Begin and end values are kept separately, and nothing in this class compares a begin value
	 * with its end value.
	 */
	public String end_card_no;

/**
 * default construct method
 */
public PreOpenCardQueryCond()
{
	// An Exception from jbInit is printed to standard error and not rethrown, so construction
	// still returns the object.
	try
	{
		jbInit();
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}
}

private void jbInit() throws Exception
{
}

public String getBatch_id()
{
	return batch_id;
}

public String getBegin_card_no()
{
	return begin_card_no;
}

public String getBegin_msisdn()
{
	return begin_msisdn;
}


public String getBrand_id()
{
	return brand_id;
}

public String getEnd_card_no()
{
	return end_card_no;
}


public Date getEnd_create_time()
{
	return end_create_time;
}

public String getEnd_msisdn()
{
	return end_msisdn;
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

public String getHome_org_id()
{
	return home_org_id;
}

public String getRes_status()
{
	return res_status;
}

public String getRes_sub_type()
{
	return res_sub_type;
}

public String getRes_third_type()
{
	return res_third_type;
}

public Date getStart_create_time()
{
	return start_create_time;
}

////////////////////////////////////////////////////////////////////
///////////////////////////set 方法//////////////////////////////////
////////////////////////////////////////////////////////////////////

public void setBatch_id(String id)
{
	// Plain assignment: the text is kept as given, and passing null sets the filter back to null.
	try
	{
		this.batch_id = id;
	}
	catch(Exception e){}
}

public void setBegin_card_no(String no)
{
	try
	{
		this.begin_card_no = no;
	}
	catch(Exception e){}
}

public void setBegin_msisdn(String ms)
{
	try
	{
		this.begin_msisdn = ms;
	}
	catch(Exception e){}
}

public void setBrand_id(String id)
{
	try
	{
		this.brand_id = id;
	}
	catch(Exception e){}
}

public void setEnd_card_no(String no)
{
	try
	{
		this.end_card_no = no;
	}
	catch(Exception e){}
}

public void setEnd_create_time(Date time)
{
	// The date setters take a Date object directly, with no string parsing, unlike the record
	// classes in this package.
	this.end_create_time = time;
}

public void setEnd_msisdn(String ms)
{
	try
	{
		this.end_msisdn = ms;
	}
	catch(Exception e){}
}

public void setHome_area(String home)
{
	try
	{
		this.home_area = home;
	}
	catch(Exception e){}
}

public void setHome_city(String home)
{
	try
	{
		this.home_city = home;
	}
	catch(Exception e){}
}

public void setHome_county(String home)
{
	try
	{
		this.home_county = home;
	}
	catch(Exception e){}
}

public void setHome_org_id(String id)
{
	try
	{
		this.home_org_id = id;
	}
	catch(Exception e){}
}

public void setRes_status(String status)
{
	try
	{
		this.res_status = status;
	}
	catch(Exception e){}
}

public void setRes_sub_type(String type)
{
	try
	{
		this.res_sub_type = type;
	}
	catch(Exception e){}
}

public void setRes_third_type(String type)
{
	this.res_third_type = type;
}

public void setStart_create_time(Date time)
{
	// The start time is set independently of the end time; nothing here requires start to come
	// before end or both to be present.
	this.start_create_time = time;
}

}
