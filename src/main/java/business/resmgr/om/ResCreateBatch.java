/*
 * Holds one resource batch record as public fields: batch id and status, unit price, amount, sort,
 * spec memo, start id, type, personnel id, plus creation and state timestamps. Every value except
 * the two timestamps is kept and returned as a raw String, with no parsing or checks. The
 * timestamps are stored as Date, but their getters and setters take and return strings, converting
 * through DateTime.
 */
package business.resmgr.om;

import base.db.ICopy;
import base.util.DateTime;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>Title: 资源批次信息</p>
 * <p>Description:资源类型、数量、批次、单价、规格备注等.</p>
 */

public class ResCreateBatch implements Cloneable, Serializable,ICopy
{

    public String batch_id;
    public String batch_status;
    /**
     * Price and amount are Strings here, so any numeric meaning or check is left to the code that
     * reads them.
     */
    public String batch_unit_price;
    /**
     * create_time and state_time are the only Date fields, and only their accessors convert
     * values.
     */
    public Date create_time;
    public String pf_personnel_id;
    public String res_amount;
    public String res_sort;
    public String res_spec_memo;
    public String res_start_id;
    public String res_type;
    public String res_type_third;
    public Date state_time;

    /**
     * Builds a brand-new instance with every field null; none of this object's values are carried
     * over.
     */
    public Object CopySelf()
    {
    	return(new ResCreateBatch());
    }

    public ResCreateBatch()
    {
    }

    public String getBatch_id()
    {
        return batch_id;
    }

    public String getBatch_status()
    {
        return batch_status;
    }

    public String getBatch_unit_price()
    {
        return batch_unit_price;
    }

    /**
     * A null create_time returns null without calling DateTime.format, so an unset time never
     * reaches the formatter.
     */
    public String getCreate_time()
    {
    	if(create_time != null)
    	{
            return DateTime.format(create_time);
    	}else
    	{
    		return null;
    	}
    }

    public String getPf_personnel_id()
    {
        return pf_personnel_id;
    }

    public String getRes_amount()
    {
        return res_amount;
    }

    public String getRes_sort()
    {
        return res_sort;
    }

    public String getRes_spec_memo()
    {
        return res_spec_memo;
    }

    public String getRes_start_id()
    {
        return res_start_id;
    }

    public String getRes_type()
    {
        return res_type;
    }

    /**
     * Same null guard as getCreate_time, applied to state_time.
     */
    public String getState_time()
    {
    	if(state_time != null)
    	{
            return DateTime.format(state_time);
    	}else
    	{
    		return null;
    	}
    }

    public void setBatch_id(String batch_id)
    {
        try
        {
            this.batch_id = batch_id;

        }
        catch(Exception ex)
        {}
    }

    public void setBatch_status(String batch_status)
    {
        try
        {
            this.batch_status = batch_status;

        }
        catch(Exception ex)
        {}
    }

    public void setBatch_unit_price(String batch_unit_price)
    {
        try
        {
            this.batch_unit_price = batch_unit_price;

        }
        catch(Exception ex)
        {}
    }

    /**
     * The string is turned into a Date by DateTime.getDate, so what null or badly formed input
     * produces depends on that method.
     */
    public void setCreate_time(String create_time)
    {
        this.create_time = DateTime.getDate(create_time);
    }

    public void setPf_personnel_id(String pf_personnel_id)
    {
        try
        {
            this.pf_personnel_id = pf_personnel_id;

        }
        catch(Exception ex)
        {}
    }

    public void setRes_amount(String res_amount)
    {
        try
        {
            this.res_amount = res_amount;

        }
        catch(Exception ex)
        {}
    }

    public void setRes_sort(String res_sort)
    {
        try
        {
            this.res_sort = res_sort;

        }
        catch(Exception ex)
        {}
    }

    public void setRes_spec_memo(String res_spec_memo)
    {
        this.res_spec_memo = res_spec_memo;
    }

    public void setRes_start_id(String res_start_id)
    {
        try
        {
            this.res_start_id = res_start_id;

        }
        catch(Exception ex)
        {}
    }

    public void setRes_type(String res_type)
    {
        try
        {
            this.res_type = res_type;

        }
        catch(Exception ex)
        {}
    }

    /**
     * Parsed the same way as setCreate_time, through DateTime.getDate.
     */
    public void setState_time(String state_time)
    {
        this.state_time = DateTime.getDate(state_time);
    }
}
