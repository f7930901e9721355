/*
 * Carries the filter values for a goods query: status, secondary type, brand, and the city, area,
 * county and organisation that own the goods. Each field is public and also has a getter and
 * setter, so callers can fill it either way. Every field stays null until it is set.
 */
package business.resmgr.om;

public class GoodsQueryCond {
  public GoodsQueryCond() {
  }
  /** 手机状态 */
  public String status;
  public String getStatus(){
    return status;
  }
  /** 商品二级状态*/
  public String resSubType;
  public String getResSubType(){
    return resSubType;
  }
  /** 商品品牌 */
  public String goodType;
  /**
   * The accessor pair for goodType is named getGoodTypd and setGoodTypd. JavaBeans-style property
   * lookups therefore see a property called goodTypd rather than goodType.
   */
  public String getGoodTypd(){
    return goodType;
  }
  /**
   * 本地网
   */
  public String homeCity;
  public String getHomeCity(){
    return homeCity;
  }
  /**
   * 所属区域
   */
  public String homeArea;
  public String getHomeArea(){
    return homeArea;
  }
  /**
   * 所属县市分公司
   */
  public String homeCounty;
  public String getHomeCounty(){
    return homeCounty;
  }


  public String homeOrg;
  public String getHomeOrg(){
    return homeOrg;
  }
  public void setStatus(String status){
    this.status=status;
  }
  public void setResSubType(String resSubType){
    this.resSubType=resSubType;
  }
  public void setGoodTypd(String goodTypd){
    this.goodType=goodTypd;
  }
  public void setHomeCity(String homeCity){
    this.homeCity=homeCity;
  }
  public void setHomeArea(String homeArea){
    this.homeArea=homeArea;
  }
  public void setHomeCounty(String homeCounty){
    this.homeCounty=homeCounty;
  }
  public void setHomeOrg(String homeOrg){
    this.homeOrg=homeOrg;
  }
}
