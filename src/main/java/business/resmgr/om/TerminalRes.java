/*
 * Describes one terminal device resource as a ChannelRes of type ChannelResConst.TERMINAL_RES,
 * with spec, colour, bound number and ICCID, status, prices and home location. The no-argument
 * constructor assigns res_id from the SEQ_TERMINAL_RES sequence; the String constructor takes a
 * given id.
 */
package business.resmgr.om;

import base.config.PublicFunc;
import base.db.ICopy;

import java.io.Serializable;
import java.util.Date;

public class TerminalRes extends ChannelRes implements Cloneable, Serializable, ICopy {

	//主键
	public String res_id;
	//终端规格
	public String style_id;
	//终端颜色
	public String color_id;
	//手机号码
	public String binding_msisdn = "";
	//绑定ICCID
	public String binding_iccid = "";
	//资源状态
	public String res_status;
	//最后修改时间
	public Date status_time = new Date();
	//终端锁定状态
	public String is_lock;//终端是否锁定
	//供货商ＩＤ
	public String supplier_id;
	//成本价格
	public String stock_price;
	//销售价格
	public String sale_price;
	//标准售价
	public String other_sale_price;
	
	public String home_org_id;
	/**
	 * Like status_time, this defaults to the moment the object is built.
	 */
	public Date create_time = new Date();
	public String home_city;
	public String home_county;
	public String home_area;
	public String imei;

	public String getResType(){
		return ChannelResConst.TERMINAL_RES;
	}


	public TerminalRes(String res_id) {
		this.res_id = res_id;
	}

	/**
	 * If reading SEQ_TERMINAL_RES fails, creates the sequence (1 to 999999999999, step 1) and
	 * retries; if that fails too, res_id is left null.
	 */
	public TerminalRes() {
		try{
			this.res_id = PublicFunc.getSequenceVal("SEQ_TERMINAL_RES", "business.resmgr.om");
		}
		catch(Exception e){
			try {
				PublicFunc.createSequence("SEQ_TERMINAL_RES",
						"1", "999999999999",
						"1", "1", "business.resmgr.om");
				this.res_id = PublicFunc.getSequenceVal("SEQ_TERMINAL_RES",
						"business.resmgr.om");
			} catch (Exception e1) {
				this.res_id = null;
			}
		}
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Uses the no-argument constructor, so each copy draws a new sequence value.
	 */
	public Object CopySelf() {
		return new TerminalRes();
	}

	private void jbInit() throws Exception {
	}

	
}
