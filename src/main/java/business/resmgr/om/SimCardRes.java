/*
 * Carries the data of one SIM card resource as strings with plain getters and setters. The fields
 * cover sale state and timestamps, agent and sales staff, PIN and PUK codes, IMSI, capacity, home
 * city, county and site, and allocation, reclaim, creation and modification details. It extends
 * ChannelRes and reports its resource type as the SIM constant from ChannelResConst. CopySelf
 * builds an independent copy by writing the object to an in-memory byte stream with Java
 * serialization and reading it back. For that round trip, the private writeObject and readObject
 * hooks keep the default field-by-field encoding.
 */
package business.resmgr.om;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Being Serializable is what CopySelf depends on; every field declared here is a String, so the
 * default encoding writes each one directly.
 */
public class SimCardRes extends ChannelRes implements Cloneable, Serializable {
	/** 销售状态 */
	private String status;

	/** 销售状态变更时间 */
	private String status_time;

	/** 代理商id */
	private String agent_id;

	/** 活卡号，供测试用 */
	private String cardNo;

	/** 补卡时子卡号 */
	private String sub_card_no;

	/** pin1码 */
	private String pin1;

	/** puk1码 */
	private String puk1;

	/** pin2码 */
	private String pin2;

	/** puk2码 */
	private String puk2;

	/** 容量(内存大小) */
	private String capacity;

	/** 权限等级 */
	private String power;

	/** IMSI号 */
	private String imsi;

	/** 卡类 */
	private String type;

	/** 是否已售 */
	private String is_sold;

	/** 关联营业人员 */
	private String sales;

	/** 回收人 */
	private String reclaim_by;

	/** 回收时间 */
	private String reclaim_time;

	/** 销售时间 */
	private String sale_time;

	/** 城市 */
	private String home_city;

	/** 本地网 */
	private String home_county;

	/** 归属分公司id */
	private String home_site;

	/** 分配人id */
	private String allocator;

	/** 分配时间 */
	private String allocate_time;

	/** 创建时间 */
	private String create_time;

	/** 修改时间 */
	private String modify_time;

	/** 创建人id */
	private String creator;

	/** 利润分成方式 可取值:0、百分比;1、固定值(发展电信卡)取值分层，for example:0-50%,51%-80%,80%以上... 暂存为字符串 */
	private String share_type;

	/** 对号卡类型 */
	private String bankcard_type;

	/**
	 * 深度复制
	 */
	public SimCardRes CopySelf() {
		// Any failure in the round trip is caught below and turned into a null result, such as an
		// I/O error or an object reached from this one that cannot be serialized.
		try {
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			ObjectOutputStream oo = new ObjectOutputStream(bo);
			// Serializes this object and everything reachable through its serializable fields, and
			// the private writeObject below runs for this class's part. If ChannelRes is not
			// itself Serializable, its fields are not written and are rebuilt by its no-arg
			// constructor on read.
			oo.writeObject(this);
			// Reads back exactly the bytes just written, so the result is a new object graph that
			// shares no object reached through serialized fields with the original.
			ByteArrayInputStream bi = new ByteArrayInputStream(bo.toByteArray());
			ObjectInputStream oi = new ObjectInputStream(bi);
			// The cast holds for bytes this method produced, because the top object written was
			// this instance, which is a SimCardRes or a subclass of it.
			return (SimCardRes) oi.readObject();
		} catch (Exception ex) {
			// Callers get null instead of an exception, so they must check the result before using
			// the copy.
			return null;
		}
	}

	/** 得到代理商id */
	public String getAgent_id() {
		return agent_id;
	}

	/** 得到分配时间 */
	public String getAllocate_time() {
		return allocate_time;
	}

	/** 得到分配人id */
	public String getAllocator() {
		return allocator;
	}

	/** 得到对号卡类型 */
	public String getBankcard_type() {
		return bankcard_type;
	}

	/** 得到容量(内存大小) */
	public String getCapacity() {
		return capacity;
	}

	/** 得到活卡号，供测试用 */
	public String getCardNo() {
		return cardNo;
	}

	/** 得到创建时间 */
	public String getCreate_time() {
		return create_time;
	}

	/** 得到创建人id */
	public String getCreator() {
		return creator;
	}

	/** 得到城市 */
	public String getHome_city() {
		return home_city;
	}

	/** 得到本地网 */
	public String getHome_county() {
		return home_county;
	}

	/** 得到归属分公司id */
	public String getHome_site() {
		return home_site;
	}

	/** 得到IMSI号 */
	public String getImsi() {
		return imsi;
	}

	/** 得到是否已售 */
	public String getIs_sold() {
		return is_sold;
	}

	/** 得到修改时间 */
	public String getModify_time() {
		return modify_time;
	}

	/** 得到pin1码 */
	public String getPin1() {
		return pin1;
	}

	/** 得到pin2码 */
	public String getPin2() {
		return pin2;
	}

	/** 得到权限等级 */
	public String getPower() {
		return power;
	}

	/** 得到puk1码 */
	public String getPuk1() {
		return puk1;
	}

	/** 得到puk2码 */
	public String getPuk2() {
		return puk2;
	}

	/** 得到回收人 */
	public String getReclaim_by() {
		return reclaim_by;
	}

	/** 得到回收时间 */
	public String getReclaim_time() {
		return reclaim_time;
	}

	/** 获得资源类型 */
	public String getResType() {
		// Always returns the SIM constant, whatever the field values; it tags the instance's
		// resource kind rather than reading stored data.
		return ChannelResConst.SIM_RES;
	}

	/** 得到销售时间 */
	public String getSale_time() {
		return sale_time;
	}

	/** 得到关联营业人员 */
	public String getSales() {
		return sales;
	}

	/** 得到利润分成方式 可取值:0、百分比;1、固定值(发展电信卡)取值分层，for example:0-50%,51%-80%,80%以上... 暂存为字符串 */
	public String getShare_type() {
		// Returns the stored string as is; the tiered sharing rule described above is not parsed
		// or checked anywhere in this class.
		return share_type;
	}

	/** 得到销售状态 */
	public String getStatus() {
		return status;
	}

	/** 得到销售状态变更时间 */
	public String getStatus_time() {
		return status_time;
	}

	/** 得到补卡时子卡号 */
	public String getSub_card_no() {
		return sub_card_no;
	}

	/** 得到卡类 */
	public String getType() {
		return type;
	}

	/**
	 * Java serialization calls this private hook when restoring a SimCardRes. It only delegates to
	 * defaultReadObject, so the fields come back just as the default mechanism would restore them,
	 * which is what CopySelf relies on.
	 */
	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
		ois.defaultReadObject();
	}

	/** 设置代理商id */
	public void setAgent_id(String agent_id) {
		// Like every setter in this class, it stores the value as given, accepting null or any
		// string without validation.
		this.agent_id = agent_id;
	}

	/** 设置分配时间 */
	public void setAllocate_time(String allocate_time) {
		this.allocate_time = allocate_time;
	}

	/** 设置分配人id */
	public void setAllocator(String allocator) {
		this.allocator = allocator;
	}

	/** 设置对号卡类型 */
	public void setBankcard_type(String bankcard_type) {
		this.bankcard_type = bankcard_type;
	}

	/** 设置容量(内存大小) */
	public void setCapacity(String capacity) {
		this.capacity = capacity;
	}

	/** 设置活卡号，供测试用 */
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	/** 设置创建时间 */
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	/** 设置创建人id */
	public void setCreator(String creator) {
		this.creator = creator;
	}

	/** 设置城市 */
	public void setHome_city(String home_city) {
		this.home_city = home_city;
	}

	/** 设置本地网 */
	public void setHome_county(String home_county) {
		this.home_county = home_county;
	}

	/** 设置归属分公司id */
	public void setHome_site(String home_site) {
		this.home_site = home_site;
	}

	/** 设置IMSI号 */
	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	/** 设置是否已售 */
	public void setIs_sold(String is_sold) {
		// The sold flag is kept as a string, so callers decide its encoding; nothing here ties it
		// to status or sale_time.
		this.is_sold = is_sold;
	}

	/** 设置修改时间 */
	public void setModify_time(String modify_time) {
		this.modify_time = modify_time;
	}

	/** 设置pin1码 */
	public void setPin1(String pin1) {
		this.pin1 = pin1;
	}

	/** 设置pin2码 */
	public void setPin2(String pin2) {
		this.pin2 = pin2;
	}

	/** 设置权限等级 */
	public void setPower(String power) {
		this.power = power;
	}

	/** 设置puk1码 */
	public void setPuk1(String puk1) {
		this.puk1 = puk1;
	}

	/** 设置puk2码 */
	public void setPuk2(String puk2) {
		this.puk2 = puk2;
	}

	/** 设置回收人 */
	public void setReclaim_by(String reclaim_by) {
		this.reclaim_by = reclaim_by;
	}

	/** 设置回收时间 */
	public void setReclaim_time(String reclaim_time) {
		this.reclaim_time = reclaim_time;
	}

	/** 设置销售时间 */
	public void setSale_time(String sale_time) {
		this.sale_time = sale_time;
	}

	/** 设置关联营业人员 */
	public void setSales(String sales) {
		this.sales = sales;
	}

	/** 设置利润分成方式 可取值:0、百分比;1、固定值(发展电信卡)取值分层，for example:0-50%,51%-80%,80%以上... 暂存为字符串 */
	public void setShare_type(String share_type) {
		this.share_type = share_type;
	}

	/** 设置销售状态 */
	public void setStatus(String status) {
		// Changing the status does not touch status_time; callers record the change time
		// separately through setStatus_time.
		this.status = status;
	}

	/** 设置销售状态变更时间 */
	public void setStatus_time(String status_time) {
		this.status_time = status_time;
	}

	/** 设置补卡时子卡号 */
	public void setSub_card_no(String sub_card_no) {
		this.sub_card_no = sub_card_no;
	}

	/** 设置卡类 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Java serialization calls this private hook when writing a SimCardRes. Delegating to
	 * defaultWriteObject writes every non-static, non-transient field of this class, in the form
	 * readObject above expects.
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();
	}
}
