/*
 * Copies an operator's identity and organisation details out of an OperDealEnv, and later packs
 * them into a Head as a fixed-order seven-element string array; setters may change any field
 * before getHead is called.
 */
package business.resmgr.om;

import base.util.Head;

import business.sys.OperDealEnv;

import java.io.Serializable;

public class OperatorEnv implements Serializable
{
  private String operId;
  private String vertifyCode;
  private String orgId;
  private String orgLevelId;
  private String orgTypeId;
  private String homeCity;
  private String homeCounty;

  /**
   * A null env leaves every field null, so a later getHead fills all seven slots with null.
   */
  public OperatorEnv(OperDealEnv env)
  {
    if(env!=null){
      this.operId = env.getOperId();
      this.vertifyCode = env.getVerifyCode();
      this.orgId = env.getOrganId();
      this.orgLevelId = env.getOrganLevel();
      this.orgTypeId = env.getOrganType();
      this.homeCity = env.getHomeCityId();
      this.homeCounty = env.getHomeCountyId();
    }
  }

  public Head getHead()
  {
    Head head = new Head();
    // The slot order is operator, verify code, organisation, level, type, city, county; whoever
    // reads the Head relies on these positions, so reordering the assignments changes their
    // meaning.
    String[] operInfo = new String[7];
    operInfo[0] = this.operId;
    operInfo[1] = this.vertifyCode;
    operInfo[2] = this.orgId;
    operInfo[3] = this.orgLevelId;
    operInfo[4] = this.orgTypeId;
    operInfo[5] = this.homeCity;
    operInfo[6] = this.homeCounty;
    // Each call builds a new array, so setter changes made afterwards show only in later Heads,
    // not in ones already returned.
    head.setHead(operInfo);
    return head;
  }

  public String getHomeCity()
  {
    return homeCity;
  }

  public String getHomeCounty()
  {
    return homeCounty;
  }

  public String getOperId()
  {
    return operId;
  }

  public String getOrgId()
  {
    return orgId;
  }

  public String getOrgLevelId()
  {
    return orgLevelId;
  }

  public String getOrgTypeId()
  {
    return orgTypeId;
  }

  public String getVertifyCode()
  {
    return vertifyCode;
  }

  public void setHomeCity(String homeCity)
  {
    this.homeCity = homeCity;
  }

  public void setHomeCounty(String homeCounty)
  {
    this.homeCounty = homeCounty;
  }

  public void setOperId(String operId)
  {
    this.operId = operId;
  }

  public void setOrgId(String orgId)
  {
    this.orgId = orgId;
  }

  public void setOrgLevelId(String orgLevelId)
  {
    this.orgLevelId = orgLevelId;
  }

  public void setOrgTypeId(String orgTypeId)
  {
    this.orgTypeId = orgTypeId;
  }

  public void setVertifyCode(String vertifyCode)
  {
    this.vertifyCode = vertifyCode;
  }

}
