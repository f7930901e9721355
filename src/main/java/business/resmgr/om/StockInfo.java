/*
 * Holds one stock-quantity record, described as table STORAGE_INFO, for an organization and a
 * three-level resource type. The OperDealEnv constructor fills the city, county, area and
 * organization from the given environment; with null they all stay unset.
 */
package business.resmgr.om;

import base.db.ICopy;

import business.sys.OperDealEnv;

import java.io.Serializable;

/*
 * 仓库信息
 * 表名：STORAGE_INFO
 */
public class StockInfo implements Cloneable, Serializable,ICopy{

	//机构
	public String home_org;
	//地市
	public String home_city;
	//区县
	public String home_county;
	//地区
	public String home_area;
	//资源类型
	public String res_type;
	public String res_type_sub;
	public String res_type_third;
	//库存量
	public int storage;
	public String storage_info_id;

	public StockInfo(OperDealEnv operDealEnv) {
		if(operDealEnv!=null){
			this.home_city=operDealEnv.getHomeCityId();
			this.home_county=operDealEnv.getHomeCountyId();
			this.home_area=operDealEnv.getHomeArea();
			this.home_org=operDealEnv.getOrganId();
		}
	}

	public StockInfo() {

	}

	public Object CopySelf() {
		return new StockInfo();
	}


	
}
