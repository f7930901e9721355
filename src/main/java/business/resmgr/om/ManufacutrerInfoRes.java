/*
 * Holds one manufacturer row as public fields. The one-argument constructor takes an existing id,
 * while the no-argument constructor draws a new id from SEQ_MANUFACUTRER_INFO. CopySelf goes
 * through that no-argument constructor, so each copy makes a database call and does not keep this
 * object's id.
 */
package business.resmgr.om;

import base.db.ICopy;

public class ManufacutrerInfoRes  implements Cloneable, java.io.Serializable, ICopy {
	public Object CopySelf() {
		return new ManufacutrerInfoRes();
	}
	public java.lang.String address;
	public java.lang.String link_man;
	public java.lang.String manufacturer_id;
	public java.lang.String manufacturer_name;
	public java.lang.String memo;
	public java.lang.String mobile_tel;
	public java.lang.String tel;

	public ManufacutrerInfoRes(java.lang.String manufacturer_id)
	{
		this.manufacturer_id = manufacturer_id;		
	}
	public ManufacutrerInfoRes()
	{
		//自动获取序列		
		 try
		     {
		        this.manufacturer_id = base.config.PublicFunc.getSequenceVal("SEQ_MANUFACUTRER_INFO",
	        		"business.resmgr.om");
		      } catch (Exception ex)
		      {
		        // If creating or rereading the sequence fails, manufacturer_id is left null;
		        // unlike the stock book there is no fallback value.
		        try
				{
		          //创建序列
		          base.config.PublicFunc.createSequence("SEQ_MANUFACUTRER_INFO","1","999999999999",
		            "1", "1", "business.resmgr.om");
		        this.manufacturer_id = base.config.PublicFunc.getSequenceVal("SEQ_MANUFACUTRER_INFO",
		        	"business.resmgr.om");
		        }catch(Exception e)
				{         
		        	this.manufacturer_id = null;
				}
		      }
	}
}
