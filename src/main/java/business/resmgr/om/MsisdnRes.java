package business.resmgr.om;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The Class MsisdnRes.
 */
public class MsisdnRes extends ChannelRes implements Cloneable, Serializable {

	public String msisdn;

	public String status;

	public String old_status;

	public String type;

	public String choice_fee;

	public String prepay_fee;

	public String agent_id;

	public String home_city;

	public String home_county;

	public String home_site;

	public String sale_site;

	public String attr;

	public String sale_time;

	public String is_sold;

	public String is_locked;

	public String lock_by;

	public String share_type;

	public String sales;

	public String status_time;

	public String reclaim_date;

	public String creator;

	public String create_time;

	public String reclaim_by;

	private String resType;

	/**
	 * Deep copy through serialization; returns null if the copy fails.
	 */
	public MsisdnRes CopySelf() {
		try {
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			ObjectOutputStream oo = new ObjectOutputStream(bo);
			oo.writeObject(this);
			ByteArrayInputStream bi = new ByteArrayInputStream(bo
					.toByteArray());
			ObjectInputStream oi = new ObjectInputStream(bi);
			return (MsisdnRes) oi.readObject();
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * @return the agent_id
	 */
	public String getAgent_id() {
		return agent_id;
	}

	/**
	 * @return the attr
	 */
	public String getAttr() {
		return attr;
	}

	/**
	 * @return the choice_fee
	 */
	public String getChoice_fee() {
		return choice_fee;
	}

	/**
	 * @return the create_time
	 */
	public String getCreate_time() {
		return create_time;
	}

	/**
	 * @return the creator
	 */
	public String getCreator() {
		return creator;
	}

	/**
	 * @return the home_city
	 */
	public String getHome_city() {
		return home_city;
	}

	/**
	 * @return the home_county
	 */
	public String getHome_county() {
		return home_county;
	}

	/**
	 * @return the home_site
	 */
	public String getHome_site() {
		return home_site;
	}

	/**
	 * @return the is_locked
	 */
	public String getIs_locked() {
		return is_locked;
	}

	/**
	 * @return the is_sold
	 */
	public String getIs_sold() {
		return is_sold;
	}

	/**
	 * @return the lock_by
	 */
	public String getLock_by() {
		return lock_by;
	}

	/**
	 * @return the msisdn
	 */
	public String getMsisdn() {
		return msisdn;
	}

	/**
	 * @return the old_status
	 */
	public String getOld_status() {
		return old_status;
	}

	/**
	 * @return the prepay_fee
	 */
	public String getPrepay_fee() {
		return prepay_fee;
	}

	/**
	 * @return the reclaim_by
	 */
	public String getReclaim_by() {
		return reclaim_by;
	}

	/**
	 * @return the reclaim_date
	 */
	public String getReclaim_date() {
		return reclaim_date;
	}

	/**
	 * Gets the res type.
	 * 
	 * @return always the msisdn resource type
	 */
	public String getResType() {
		return ChannelResConst.MSISDN_RES;
	}

	/**
	 * @return the sale_site
	 */
	public String getSale_site() {
		return sale_site;
	}

	/**
	 * @return the sale_time
	 */
	public String getSale_time() {
		return sale_time;
	}

	/**
	 * @return the sales
	 */
	public String getSales() {
		return sales;
	}

	/**
	 * @return the share_type
	 */
	public String getShare_type() {
		return share_type;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @return the status_time
	 */
	public String getStatus_time() {
		return status_time;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param agent_id
	 *            the agent_id to set
	 */
	public void setAgent_id(String agent_id) {
		this.agent_id = agent_id;
	}

	/**
	 * @param attr
	 *            the attr to set
	 */
	public void setAttr(String attr) {
		this.attr = attr;
	}

	/**
	 * @param choice_fee
	 *            the choice_fee to set
	 */
	public void setChoice_fee(String choice_fee) {
		this.choice_fee = choice_fee;
	}

	/**
	 * @param create_time
	 *            the create_time to set
	 */
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	/**
	 * @param creator
	 *            the creator to set
	 */
	public void setCreator(String creator) {
		this.creator = creator;
	}

	/**
	 * @param home_city
	 *            the home_city to set
	 */
	public void setHome_city(String home_city) {
		this.home_city = home_city;
	}

	/**
	 * @param home_county
	 *            the home_county to set
	 */
	public void setHome_county(String home_county) {
		this.home_county = home_county;
	}

	/**
	 * @param home_site
	 *            the home_site to set
	 */
	public void setHome_site(String home_site) {
		this.home_site = home_site;
	}

	/**
	 * @param is_locked
	 *            the is_locked to set
	 */
	public void setIs_locked(String is_locked) {
		this.is_locked = is_locked;
	}

	/**
	 * @param is_sold
	 *            the is_sold to set
	 */
	public void setIs_sold(String is_sold) {
		this.is_sold = is_sold;
	}

	/**
	 * @param lock_by
	 *            the lock_by to set
	 */
	public void setLock_by(String lock_by) {
		this.lock_by = lock_by;
	}

	/**
	 * @param msisdn
	 *            the msisdn to set
	 */
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	/**
	 * @param old_status
	 *            the old_status to set
	 */
	public void setOld_status(String old_status) {
		this.old_status = old_status;
	}

	/**
	 * @param prepay_fee
	 *            the prepay_fee to set
	 */
	public void setPrepay_fee(String prepay_fee) {
		this.prepay_fee = prepay_fee;
	}

	/**
	 * @param reclaim_by
	 *            the reclaim_by to set
	 */
	public void setReclaim_by(String reclaim_by) {
		this.reclaim_by = reclaim_by;
	}

	/**
	 * @param reclaim_date
	 *            the reclaim_date to set
	 */
	public void setReclaim_date(String reclaim_date) {
		this.reclaim_date = reclaim_date;
	}

	/**
	 * @param sale_site
	 *            the sale_site to set
	 */
	public void setSale_site(String sale_site) {
		this.sale_site = sale_site;
	}

	/**
	 * @param sale_time
	 *            the sale_time to set
	 */
	public void setSale_time(String sale_time) {
		this.sale_time = sale_time;
	}

	/**
	 * @param sales
	 *            the sales to set
	 */
	public void setSales(String sales) {
		this.sales = sales;
	}

	/**
	 * @param share_type
	 *            the share_type to set
	 */
	public void setShare_type(String share_type) {
		this.share_type = share_type;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @param status_time
	 *            the status_time to set
	 */
	public void setStatus_time(String status_time) {
		this.status_time = status_time;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

}
