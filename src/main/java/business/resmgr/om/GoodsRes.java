package business.resmgr.om;

import base.config.ConfItem;
import base.config.ManageConf;
import base.db.ICopy;
import base.logger.SimpleLogger;
import base.util.DateTime;

import business.resmgr.pub.Constant;

import java.io.Serializable;
import java.util.Date;

/**
 * 商品信息
 */

public class GoodsRes extends ChannelRes implements Cloneable, Serializable,
    ICopy {
	/**
	 * Used only by the getters that look values up in the goods type data.
	 */
	private SimpleLogger mLogger = SimpleLogger.getLogger(GoodsRes.class);

    /**
     * Returns a new empty instance; no field of this object is carried over.
     */
    public Object CopySelf() {
      return new GoodsRes();
    }

  /** 流水号 */
  public String res_id;
  /** 手机二级状态*/
  public String res_sub_type;
  /** 制造商编码 */
  public String manufacturer_id;
  /** 商品品牌 */
  private String goods_brand;
  /** 商品型号 */
  private String goods_model;
  /** 手机价格 */
  public String goods_price;
  /** 商品数量 */
  public int goods_amount;
  /** 手机状态 */
  public String res_status;
  /** 状态说明 */
  private String res_status_name;
  /** 资源类型 */
  private String resType;
  /** 创建时间 */
  public Date create_time;
  /** 领用时间 */
  public Date draw_time;
  /** 供应商id */
  public String supplier_id;
  /** 客户id */
  public String user_id;
  /** 所属地市编码 */
  public String home_city;
  /** 所属区域编码 */
  public String home_area;
  /** 所属县市分公司编码 */
  public String home_county;
  /** 所属单位编码 */
  public String home_org_id;
  /** 状态变更时间 */
  public Date status_time;
  /** 备注说明 */
  public String goods_remark;
  /**商品名字*/
  public String goods_name;
  /**产品ID*/
  public String  goods_id;
   /**商品颜色*/
  private String goods_color;

  public GoodsRes() {
  }

  /**
   * 获取创建时间
   * @return String
   */
  public String getCreate_time() {
    // Unset dates read as null; set dates are formatted with DateTime.format. The same applies to
    // the other date getters.
    return create_time == null ? null : DateTime.format(create_time);
  }

  /**
   * 获取领用时间
   * @return String
   */
  public String getDraw_time() {
    return draw_time == null ? null : DateTime.format(draw_time);
  }

  /**
   * 获取商品数量
   * @return String
   */
  public String getGoods_amount() {
    // An unset or unparsable amount reads as "0", since the field is an int.
    return Integer.toString(goods_amount);
  }

  /**
   * 获取商品品牌，优先取商品型号表中的值
   * @return String
   */
  public String getGoods_brand() {
       // Every call queries GoodsTypeMgnt by goods_id, and the goods type value takes precedence.
       // The local goods_brand is returned when no type is found or the lookup throws; the error
       // is logged.
       try {
       GoodsType oneType = new GoodsType();
       oneType = GoodsTypeMgnt.queryGoodsType(this.goods_id);

       if(oneType !=null)
       {
           return oneType.getBrand();
       }
       else
       {
           return goods_brand;
       }
     }
     catch (Exception ex) {
         mLogger.error("getGoods_brand fail!", ex);
         return goods_brand;
     }
  }
  /**
   * 获取商品颜色，优先取商品型号表中的值
   * @return String
   */
  public String getGoods_color() {
      // Same order as the brand getter: the goods type color wins, and the local goods_color is
      // used when no type is found or the lookup throws.
      try {
          GoodsType oneType = new GoodsType();
          oneType = GoodsTypeMgnt.queryGoodsType(this.goods_id);

          if(oneType !=null)
          {
              return oneType.getColor();
          }
          else
          {
              return goods_color;
          }
        }
        catch (Exception ex) {
            mLogger.error("getGoods_brand fail!", ex);
            return goods_color;
        }
    }

  /**
   * 获取产品ID
   * @return String
   */
  public String getGoods_id() {
    return goods_id;
  }

  /**
   * 获取商品型号，优先取商品型号表中的值
   * @return String
   */
  public String getGoods_model() {

        // Same order as the brand getter: the goods type model wins, and the local goods_model is
        // used when no type is found or the lookup throws.
        try {
           GoodsTypeMgnt mgnt=new GoodsTypeMgnt();
           GoodsType oneType = new GoodsType();
            oneType = mgnt.queryGoodsType(this.goods_id);

            if(oneType !=null)
            {
                return oneType.getModel();
            }
            else
            {
                return goods_model;
            }
        }
        catch (Exception ex) {
            mLogger.error("getGoods_model fail!", ex);
            return goods_model;
        }
  }

/**
 * 获取商品名字
 * @return String
 */
public String getGoods_name() {

  // Prefers the goods type name and falls back to goods_name only when no type is found. Unlike
  // the brand, color and model getters, this one does not catch exceptions from the lookup, so
  // they reach the caller.
  GoodsType oneType = GoodsTypeMgnt.queryGoodsType(this.goods_id);
  if (oneType == null) {
    return goods_name;
  }
  return oneType.getGoods_name();

}

  /**
   * 获取商品价格
   * @return String
   */
  public String getGoods_price() {
    return goods_price;
  }

  /**
   * 获取备注说明
   * @return String
   */
  public String getGoods_remark() {
    return goods_remark;
  }

  /**
   * 获取所属区域编码
   * @return String
   */
  public String getHome_area() {
    return home_area;
  }

  /**
   * 获取所属地市编码
   * @return String
   */
  public String getHome_city() {
    return home_city;
  }

  /**
   * 获取所属县市分公司编码
   * @return String
   */
  public String getHome_county() {
    return home_county;
  }

  /**
   * 获取所属单位编码
   * @return String
   */
  public String getHome_org_id() {
    return home_org_id;
  }

  /**
   * 获取制造商编码
   * @return String
   */
  public String getManufacturer_id() {
    return manufacturer_id;
  }

  /**
   * 获取资源类型
   * @return String
   */
  public String getResType() {
    // Always returns GOODS_RES; the resType field is never read here.
    return ChannelResConst.GOODS_RES;
  }

  /**
   * 获取流水号
   * @return String
   */
  public String getRes_id() {
    return res_id;
  }

  /**
   * 获取状态
   * @return String
   */
  public String getRes_status() {
    return res_status;
  }

  /**
   * 获取主状态说明
   * @return String
   */
  public String getRes_status_name() {
  // Looks up the name in the public parameter table under GOODS_STS, keyed by the current
  // res_status and limited to INUSE entries. The stored res_status_name is returned only when no
  // entry is found.
  ManageConf manageConf = ManageConf.create();
    ConfItem confItem = manageConf.getParamFromPubTab(Constant.GOODS_STS,this.res_status,Constant.INUSE, null);
    if (confItem != null) {
      return confItem.sPARAM_VALUE;

    }
    else{
        return res_status_name;
    }
  }

  /**
   * 获取二级类型
   * @return String
   */
  public String getRes_sub_type() {
    return res_sub_type;
  }

  /**
   * 获取状态变更时间
   * @return String
   */
  public String getStatus_time() {
    return status_time == null ? null : DateTime.format(status_time);
  }

  /**
   * 获取供应商id
   * @return String
   */
  public String getSupplier_id() {
    return supplier_id;
  }

  /**
   * 获取客户id
   * @return String
   */
  public String getUser_id() {
    return user_id;
  }

  /**
   * 设置创建时间
   * @param sCreate_time String
   */
  public void setCreate_time(String sCreate_time) {
    // Parsed with DateTime.getDate, so the stored value is a Date and the getter reformats it.
    create_time = DateTime.getDate(sCreate_time);
  }

  /**
   * 设置领用时间
   * @param sDraw_time String
   */
  public void setDraw_time(String sDraw_time) {
    draw_time = DateTime.getDate(sDraw_time);
  }

  /**
   * 设置商品数量
   * @param sGoods_amount String
   */
  public void setGoods_amount(String sGoods_amount) {
    // Any parse failure is swallowed and leaves the previous amount unchanged. For example, "12a"
    // or null keeps the old value, and a fresh object keeps 0.
    try {
      goods_amount = Integer.parseInt(sGoods_amount);
    }
    catch (Exception ex) {
    }
  }

  /**
   * 设置商品品牌
   * @param sGoods_brand String
   */
  public void setGoods_brand(String sGoods_brand) {
    goods_brand = sGoods_brand;
  }
    /**
     * 设置商品颜色
     * @param sGoods_color String
     */
    public void setGoods_color(String sGoods_color) {
        goods_color = sGoods_color;
      }

  /**
   * 设置产品ID
   * @param sGoods_id String
   */
  public void setGoods_id(String sGoods_id) {
    goods_id = sGoods_id;

  }

  /**
   * 设置商品型号
   * @param sGoods_model String
   */
  public void setGoods_model(String sGoods_model) {
    goods_model = sGoods_model;
  }
  /**
   * 设置商品名字
   * @param sGoods_name String
   */
  public void setGoods_name(String sGoods_name) {
    goods_name = sGoods_name;
  }
  /**
   * 设置商品价格
   * @param sGoods_price String
   */
  public void setGoods_price(String sGoods_price) {
    try {
      goods_price = sGoods_price;
    }
    catch (Exception ex) {
    }
  }

  /**
   * 设置备注说明
   * @param sGoods_remark String
   */
  public void setGoods_remark(String sGoods_remark) {
    goods_remark = sGoods_remark;
  }

  /**
   * 设置所属区域编码
   * @param sHome_area String
   */
  public void setHome_area(String sHome_area) {
    try {
      home_area = sHome_area;
    }
    catch (Exception ex) {
    }
  }

  /**
   * 设置所属地市编码
   * @param sHome_city String
   */
  public void setHome_city(String sHome_city) {
    try {
      home_city = sHome_city;
    }
    catch (Exception ex) {
    }
  }

  /**
   * 设置所属县市分公司编码
   * @param sHome_county String
   */
  public void setHome_county(String sHome_county) {
    try {
      home_county = sHome_county;
    }
    catch (Exception ex) {
    }
  }

  /**
   * 设置所属单位编码
   * @param sHome_org_id String
   */
  public void setHome_org_id(String sHome_org_id) {
    try {
      home_org_id = sHome_org_id;
    }
    catch (Exception ex) {
    }
  }

  /**
   * 设置制造商编码
   * @param sManufacturer_id String
   */
  public void setManufacturer_id(String sManufacturer_id) {
    try {
      manufacturer_id = sManufacturer_id;
    }
    catch (Exception ex) {
    }
  }

  /**
   * 设置流水号
   * @param sRes_id String
   */
  public void setRes_id(String sRes_id) {
    try {
      res_id = sRes_id;
    }
    catch (Exception ex) {
    }
  }

  /**
   * 设置状态
   * @param sRes_status String
   */
  public void setRes_status(String sRes_status) {
    try {
      res_status = sRes_status;
    }
    catch (Exception ex) {
    }
  }

  /**
   * 设置状态说明
   * @param sRes_status_name String
   */
  public void setRes_status_name(String sRes_status_name) {
    res_status_name = sRes_status_name;
  }

  /**
   * 设置二级类型
   * @param sRes_sub_type String
   */
  public void setRes_sub_type(String sRes_sub_type) {
    try {
      res_sub_type = sRes_sub_type;
    }
    catch (Exception ex) {
    }
  }

  /**
   * 设置状态变更时间
   * @param sStatus_time String
   */
  public void setStatus_time(String sStatus_time) {
    status_time = DateTime.getDate(sStatus_time);
  }

  /**
   * 设置供应商id
   * @param sSupplier_id String
   */
  public void setSupplier_id(String sSupplier_id) {
    try {
      supplier_id = sSupplier_id;
    }
    catch (Exception ex) {
    }
  }

  /**
   * 设置客户id
   * @param sUser_id String
   */
  public void setUser_id(String sUser_id) {
    try {
      user_id = sUser_id;
    }
    catch (Exception ex) {
    }
  }

}
