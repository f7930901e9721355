package business.resmgr.om;

import base.db.DBMap;
import base.db.DBSession;
import base.db.ICopy;
import base.util.DateTime;

import java.io.Serializable;
import java.util.Date;

/**
 * 描述 商品型号表对应的对象
 */
public class GoodsType implements Cloneable, Serializable, ICopy {

  public Object CopySelf() {
    return new GoodsType();
  }

  public GoodsType() {

  }

  public String rowid;

  /**
   * 编号
   */
  public String goods_id;
  /**
   * 品牌
   */
  public String brand;
  /**
   * 型号
   */
  public String model;
  /**
   * 颜色
   */
  public String color;
  /**
   * 商品图片存放路径
   */
  public String picture_url;
  /**
   * 零售价
   */
  public int retail_price;
  /**
   * 批发价
   */
  public int trade_price;
  /**
   * 渠道销售价
   */
  public int unit_price;
  /**
   * 登记时间
   */
  public Date regist_time;
  /**
   * 生产时间
   */
  public Date make_time;
  /**
   * 是否已删除
   */
  public String is_delete;
  /**
   * 长
   */
  public int length;
  /**
   * 高
   */
  public int thickness;
  /**
   * 宽
   */
  public int width;
  /**
   * 重量
   */
  public int weight;
  /**
   * 体积
   */
  public int volume;

  /**
   * 商品描述
   */
  public String comments;

  /**
   * 可销售县市
   */
  public String apply_county;

  /**
   * 可销售地市
   */
  public String apply_city;

  /**
 * 商品二级类型
 */
  public String res_sub_type;

  /**
   * 获取地市
   * @return String
   */
  public String getApply_city() {
    return apply_city;
  }

  /**
   * 获取县市
   * @return String
   */
  public String getApply_county() {
    return apply_county;
  }

  /**
   * 获取品牌
   * @return String
   */
  public String getBrand() {
    if(brand == null)
      return brand ="";
    return brand;
  }

  /**
   * 获取颜色
   * @return String
   */
  public String getColor() {
    return color;
  }

  /**
   * 获取备注
   * @return String
   */
  public String getComments() {
    return comments;
  }

  /**
   * 获取商品ID
   * @return String
   */
  public String getGoods_id() {
    return goods_id;
  }
  /**
   * 获取商品名称
   * @return String
   */
  public String getGoods_name() {
    return goods_name;
  }
  /**
   * 获取是否删除
   * @return String
   */
  public String getIs_delete() {
    return is_delete;
  }

  /**
   * 获取长度
   * @return String
   */
  public String getLength() {
    return Integer.toString(length);
  }

  /**
   * 获取制造时间
   * @return String
   */
  public String getMake_time() {
    return make_time == null ? null:DateTime.format(make_time);
  }

  /**
   * 获取型号
   * @return String
   */
  public String getModel() {
    if(model == null)
      return model ="";
    return model;
  }

  /**
   * 获取图片路径
   * @return String
   */
  public String getPicture_url() {
    return picture_url;
  }

  /**
   * 获取登记时间
   * @return String
   */
  public String getRegist_time() {
    return regist_time == null ? null:DateTime.format(regist_time);
  }

  /**
   * 获取二级类型
   * @return String
   */
  public String getRes_sub_type() {
    return res_sub_type;
  }

  /**
   * 获取零售价格
   * @return String
   */
  public String getRetail_price() {
    return Integer.toString(retail_price);
  }

  /**
   * 获取表记录
   * @return String
   */
  public String getRowid() {
    return rowid;
  }

  /**
   * 获取高度
   * @return String
   */
  public String getThickness() {
    return Integer.toString(thickness);
  }

  /**
   * 获取批发价格
   * @return String
   */
  public String getTrade_price() {
    return Integer.toString(trade_price);
  }

  /**
   * 获取销售价格
   * @return String
   */
  public String getUnit_price() {
    return Integer.toString(unit_price);
  }

  /**
   * 获取体积
   * @return String
   */
  public String getVolume() {
    return Integer.toString(volume);
  }

  /**
   * 获取重量
   * @return String
   */
  public String getWeight() {
    return Integer.toString(weight);
  }

  /**
   * 获取宽度
   * @return String
   */
  public String getWidth() {
    return Integer.toString(width);
  }

  /**
   * 设置地市
   * @param sApply_city String
   */
  public void setApply_city(String sApply_city) {
    apply_city = sApply_city;
  }

  /**
   * 设置县市
   * @param sApply_county String
   */
  public void setApply_county(String sApply_county) {
    apply_county = sApply_county;
  }

  /**
   * 设置品牌
   * @param sBrand String
   */
  public void setBrand(String sBrand) {
    brand = sBrand;
  }

  /**
   * 设置颜色
   * @param sColor String
   */
  public void setColor(String sColor) {
    color = sColor;
  }

  /**
   * 设置备注
   * @param sComments String
   */
  public void setComments(String sComments) {
    comments = sComments;
  }

  /**
   * 设置商品编号
   * @param sGoods_id String
   */
  public void setGoods_id(String sGoods_id) {

    try {
      goods_id = sGoods_id;
    }
    catch (Exception ex) {
    }
  }
  /**
   * 设置商品名称
   * @param sGoods_name String
   */
  public void setGoods_name(String sGoods_name) {

    goods_name = sGoods_name;

  }

  /**
   * 设置是否删除
   * @param sIs_delete String
   */
  public void setIs_delete(String sIs_delete) {
    try {
      is_delete = sIs_delete;
    }
    catch (Exception ex) {
    }
  }

  /**
   * 设置长度
   * @param sLength String
   */
  public void setLength(String sLength) {
    try {
      length = Integer.parseInt(sLength);
    }
    catch (Exception ex) {
    }
  }

  /**
   * 设置生产日期
   * @param sMake_time String
   */
  public void setMake_time(String sMake_time) {
    make_time = DateTime.getDate(sMake_time);
  }

  /**
   * 设置型号
   * @param sModel String
   */
  public void setModel(String sModel) {
    model = sModel;
  }

  /**
   * 设置图片路径
   * @param sPicture_url String
   */
  public void setPicture_url(String sPicture_url) {
    picture_url = sPicture_url;
  }

  /**
   * 设置登记时间
   * @param sRegist_time String
   */
  public void setRegist_time(String sRegist_time) {
    regist_time = DateTime.getDate(sRegist_time);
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
   * 设置零售价格
   * @param sRetail_price String
   */
  public void setRetail_price(String sRetail_price) {
    try {
      retail_price = Integer.parseInt(sRetail_price);
    }
    catch (Exception ex) {
    }
  }

  /**
   * 设置表记录
   * @param rowid String
   */
  public void setRowid(String rowid) {
    this.rowid = rowid;
  }

  /**
   * 设置高度
   * @param sThickness String
   */
  public void setThickness(String sThickness) {
    try {
      thickness = Integer.parseInt(sThickness);
    }
    catch (Exception ex) {
    }
  }

  /**
   * 设置批发价格
   * @param sTrade_price String
   */
  public void setTrade_price(String sTrade_price) {
    try {
      trade_price = Integer.parseInt(sTrade_price);
    }
    catch (Exception ex) {
    }
  }

  /**
   * 设置渠道销售价格
   * @param sUnit_price String
   */
  public void setUnit_price(String sUnit_price) {
    try {
      unit_price = Integer.parseInt(sUnit_price);
    }
    catch (Exception ex) {
    }
  }

  /**
   * 设置体积
   * @param sVolume String
   */
  public void setVolume(String sVolume) {
    try {
      volume = Integer.parseInt(sVolume);
    }
    catch (Exception ex) {
    }
  }

  /**
   * 设置重量
   * @param sWeight String
   */
  public void setWeight(String sWeight) {
    try {
      weight = Integer.parseInt(sWeight);
    }
    catch (Exception ex) {
    }
  }

  /**
   * 设置宽度
   * @param sWidth String
   */
  public void setWidth(String sWidth) {
    try {
      width = Integer.parseInt(sWidth);
    }
    catch (Exception ex) {
    }
  }

  /**
   * 添加商品型号记录
   * @param sTableName String
   * @param aInfo GoodsType[]
   * @return boolean
   */
  public boolean insert(String sTableName, GoodsType[] aInfo) {
    if ( (aInfo == null)) {
      return false;
    }
    DBSession session = DBSession.openSession();
    for (int i = 0; i < aInfo.length; i++) {
      session.insert(aInfo[i], sTableName);
    }
    return session.closeSession();
  }

  /**
   * 更新商品型号记录
   * @param sTableName String
   * @param aBean GoodsType[]
   * @return boolean
   */
  public boolean update(String sTableName, GoodsType[] aBean) {
    if ( (aBean == null)) {
      return false;
    }
    DBSession session = DBSession.openSession();
    for (int i = 0; i < aBean.length; i++) {
      session.update(aBean[i], sTableName,
                     "where rowid='" + quoteLiteral(aBean[i].rowid) + "'");
    }
    return session.closeSession();
  }

  private static String quoteLiteral(String sValue) {
    return sValue == null ? null : sValue.replace("'", "''");
  }

  /**
   * 删除商品型号记录
   * @param sTableName String
   * @param aBean GoodsType[]
   * @return boolean
   */
  public boolean delete(String sTableName, GoodsType[] aBean) {
    if ( (aBean == null)) {
      return false;
    }
    DBSession session = DBSession.openSession();
    Object[] aTemp = new Object[1];
    for (int i = 0; i < aBean.length; i++) {
      Object[] atTemp = new Object[2];
      atTemp[0] = aBean[i].rowid;
      atTemp[1] = "java.lang.String";
      aTemp[0] = atTemp;

      session.delete("delete from " + sTableName + " where rowid=?", aTemp);
    }
    return session.closeSession();
  }

  /**
   * 列示所有商品型号
   * @param sTableName String
   * @param sCondition String
   * @return GoodsType[]
   */
  public GoodsType[] list(String sTableName, String sCondition) {
    return list(sTableName, sCondition, -1, -1, null);
  }

  /**
   * 按页列示商品型号
   * @param sTableName String
   * @param sCondition String
   * @param iStartIndedx int
   * @param iEndIndedx int
   * @param sbTotal StringBuffer
   * @return GoodsType[]
   */
  public GoodsType[] list(String sTableName, String sCondition,
                          int iStartIndedx, int iEndIndedx,
                          StringBuffer sbTotal) {
    Object[] aTemp = DBMap.query(this, sTableName, sCondition, iStartIndedx, iEndIndedx,
                        sbTotal);
    if (aTemp != null) {
      return (GoodsType[]) aTemp;
    }
    return null;
  }



  public String goods_name;



}
