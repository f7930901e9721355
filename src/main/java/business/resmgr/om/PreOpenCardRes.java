/*
 * Holds one pre-opened card resource record: its ids, phone number and card number, type, status
 * and batch, voucher, product and deal references, two integer fees, creation and status times,
 * and the owning area, city, county, organ and org. Text fields and fees pass through unchanged.
 * The two times are kept as Date but exchanged as strings: the setters parse the text with
 * DateTime.getDate, and the getters render it with DateTime.format. CopySelf returns a new blank
 * instance rather than a copy of this one.
 */
package business.resmgr.om;

import base.db.ICopy;
import base.util.DateTime;

import java.io.Serializable;
import java.util.Date;

/**
 * Declares no clone or serialization methods of its own, so Cloneable and Serializable rely on the
 * default field-by-field behaviour.
 */
public class PreOpenCardRes implements Cloneable, Serializable,ICopy{
    /**
     * 资源id
     */
    public String res_id;

    /**
     * 品牌
     */
    public String brand_id;

    /**
     * 电话号码
     */
    public String msisdn;

    /**
     * 卡号
     */
    public String card_no;

    /**
     * 资源子类
     */
    public String res_sub_type;

    /**
     * 资源状态
     */
    public String res_status;

    /**
     * 批号
     */
    public String batch_id;

    /**
     * 资源三类
     */
    public String res_third_type;

    /**
     * voucher_id
     */
    public String voucher_id;

    /**
     * voucher_type
     */
    public String voucher_type;

    /**
     * 产品id
     */
    public String product_id;

    /**
     * 业务办理id
     */
    public String deal_id;

    /**
     * 业务种类id
     */
    public String deal_kind_id;

    /**
     * 开户受理id
     */
    public String accept_id;

    /**
     * 预存款
     */
    public int prestore_fee;

    /**
     * 受理费用
     */
    public int accept_fee;

    /**
     * 创建时间
     */
    public Date create_time;

    /**
     * 状态时间
     */
    public Date status_time;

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
    public String home_organ;

    /**
     * 组织id
     */
    public String home_org_id;


/**
 * default construct method
 */
public PreOpenCardRes()
{
}

public Object CopySelf()
{
    // The new instance has every field at its default, null or 0, and carries none of this
    // object's values.
    return new PreOpenCardRes();
}

public int getAccept_fee()
{
    return accept_fee;
}

public String getAccept_id()
{
    return accept_id;
}

public String getBatch_id()
{
    return batch_id;
}

public String getBrand_id()
{
    return brand_id;
}

public String getCard_no()
{
    return card_no;
}

/**
 * Returns null while no creation time is set; otherwise the result is whatever text
 * DateTime.format produces for the stored Date.
 */
public String getCreate_time()
{
    String v = null;
    if (create_time != null)
    {
        v = DateTime.format(create_time);
    }
    return v;
}

public String getDeal_id()
{
    return deal_id;
}

public String getDeal_kind_id()
{
    return deal_kind_id;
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

public String getHome_organ()
{
    return home_organ;
}

public String getMsisdn()
{
    return msisdn;
}

/**
 * Fees are plain ints that default to 0, so an unset fee reads as 0 and cannot be told apart from
 * a real zero.
 */
public int getPrestore_fee()
{
    return prestore_fee;
}

public String getProduct_id()
{
    return product_id;
}

public String getRes_id()
{
    return res_id;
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

public String getStatus_time()
{
    String v = null;
    if (status_time != null)
    {
        v = DateTime.format(status_time);
    }
    // Follows the same null-or-formatted rule as getCreate_time, applied here to the status time.
    return v;
}

public String getVoucher_id()
{
    return voucher_id;
}

public String getVoucher_type()
{
    return voucher_type;
}

public void setAccept_fee(int fee)
{
    // Stores the fee unchecked, so negative or zero values are kept exactly as given.
    this.accept_fee = fee;
}

public void setAccept_id(String id)
{
    try
    {
        this.accept_id = id;
    }
    catch (Exception e)
    {
    }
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

public void setBrand_id(String id)
{
    try
    {
        this.brand_id = id;
    }
    catch (Exception e)
    {
    }
}

public void setCard_no(String no)
{
    this.card_no = no;
}

public void setCreate_time(String time)
{
    // The text goes through DateTime.getDate and is later reformatted by DateTime.format, so a
    // value set and read back comes out in that helper's format, not necessarily in the caller's
    // original text.
    this.create_time = DateTime.getDate(time);
}

public void setDeal_id(String id)
{
    try
    {
        this.deal_id = id;
    }
    catch (Exception e)
    {
    }
}

public void setDeal_kind_id(String id)
{
    try
    {
        this.deal_kind_id = id;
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

public void setHome_city(String city)
{
    try
    {
        this.home_city = city;
    }
    catch (Exception e)
    {
    }
}

public void setHome_county(String county)
{
    try
    {
        this.home_county = county;
    }
    catch (Exception e)
    {
    }
}

public void setHome_org_id(String id)
{
    try
    {
        this.home_org_id = id;
    }
    catch (Exception e)
    {
    }
}

public void setHome_organ(String organ)
{
    try
    {
        this.home_organ = organ;
    }
    catch (Exception e)
    {
    }
}

public void setMsisdn(String ms)
{
    try
    {
        this.msisdn = ms;
    }
    catch (Exception e)
    {
    }
}

public void setPrestore_fee(int fee)
{
    // Stored as given; there is no parsing step here, because the fee already arrives as an int.
    this.prestore_fee = fee;
}

public void setProduct_id(String id)
{
    try
    {
        this.product_id = id;
    }
    catch (Exception e)
    {
    }
}

public void setRes_id(String id)
{
    try
    {
        this.res_id = id;
    }
    catch (Exception e)
    {
    }
}

public void setRes_status(String status)
{
    try
    {
        this.res_status = status;
    }
    catch (Exception e)
    {
    }
}

public void setRes_sub_type(String type)
{
    try
    {
        this.res_sub_type = type;
    }
    catch (Exception e)
    {
    }
}

public void setRes_third_type(String type)
{
    this.res_third_type = type;
}

public void setStatus_time(String time)
{
    // Replaces any earlier status time with the result DateTime.getDate gives for this text; no
    // try block surrounds the call.
    this.status_time = DateTime.getDate(time);
}

public void setVoucher_id(String id)
{
    this.voucher_id = id;
}

public void setVoucher_type(String type)
{
    try
    {
        // Like the other text setters, this stores the value as given, null included.
        this.voucher_type = type;
    }
    catch (Exception e)
    {
    }
}

}
