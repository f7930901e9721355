/*
 * Holds one resource category's price settings: integer amounts for sale and receipt unit price,
 * deposit and compensation, plus string ids pointing to rebate and deposit-return entries, and the
 * resource type and subtype.
 */
package business.resmgr.om;

import base.db.ICopy;

import java.io.Serializable;

public class ResPriceCfg implements Cloneable, Serializable, ICopy {
	/**销售单价(含补贴金额)*/
	public int sale_unit_price;

	/**收货单价*/
	public int consignee_unit_price;
	
	/**保证金金额*/
	public int deposit;

	/**赔偿金金额*/
	public int recompense;

	/**返利标识--指代进货返利配置表中的项*/
	public String trade_price_discount_id;

	/**押金返还标识--指代押金返还配置表中的项*/
	public String deposit_discount_id;

	/**资源类别（对号卡、物理卡、IMEI等）*/
	public String resource_type;

	/**资源子类别主要用于设备类资源*/
	public String resource_sub_type;

	/**该类资源的定价格说明*/
	public String price_comment;
	
	public Object CopySelf() {
		return new ResPriceCfg();
	}
}
