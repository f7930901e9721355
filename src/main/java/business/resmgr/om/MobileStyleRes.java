/*
 * Holds one phone-style row as public fields and works out the next style ID for a manufacturer
 * from cc_params_tab. For a new style, the two-argument constructor stores the manufacturer code
 * and runs getStyleId, which costs one query; otherwise it just stores the given style ID.
 */
package business.resmgr.om;

import base.db.DBSql;
import base.db.ICopy;
import base.util.DateTime;

import business.resmgr.pub.Constant;

public class MobileStyleRes  implements Cloneable, java.io.Serializable, ICopy {
	public Object CopySelf() {
		return new MobileStyleRes();
	}
	public java.lang.String color_describe;
	public java.lang.String home_city;
	public java.lang.String is_delete;
	public java.util.Date issue_time;
	public java.lang.String length;
	public java.lang.String manufactury_code;
	public java.lang.String mobile_phone_name;
	public java.lang.String model;
	public java.lang.String picture_url;
	public java.lang.String speeking_time;
	public java.lang.String stand_time;
	public java.lang.String style_code;
	public java.lang.String style_comment;
	public java.lang.String style_id;
	public java.lang.String thickness;
	public java.lang.String volume;
	public java.lang.String weight;
	public java.lang.String width;
	/**
	 * 
	 * @param sPara 新增时为制造商编码，否则为款式ID
	 * @param isNew 是否新增
	 */
	public MobileStyleRes(java.lang.String sPara,boolean isNew)
	{
		// A null sPara leaves every field null, whatever isNew says.
		if( sPara != null)
		{
			if (isNew)
			{
				this.manufactury_code = sPara;
				this.style_id = getStyleId(sPara);
			}
			else
			{
				this.style_id = sPara;				
			}			
		}		
	}	
	public MobileStyleRes(){
		
	}
	/**
	 * 获取款式ID
	 * @param manufactury_code　制造商编码
	 * @return
	 */
	public static String getStyleId(String manufactury_code)
	{
		// 转义单引号，防止拼接SQL时注入
		String sCode = manufactury_code == null ? null : manufactury_code.replaceAll("'", "''");
		// Takes the largest number found from the sixth character onward of this manufacturer's
		// param_code values in the business group, plus one. For example, a highest value of 12
		// gives 13, which getFullLength receives with width 5 before it is appended to the code.
		String sSql = "select max(to_number(substr(param_code,6,10)))+1 from cc_params_tab where group_code='"+Constant.BIZ_TYPE
			+"' and parent_param_code='"+sCode+"'";
			DBSql dt = new DBSql();
			String[][] aaTemp = dt.executeSql(sSql).aaRecord;
			if (aaTemp != null && aaTemp.length > 0
					&& aaTemp[0][0].trim().length() > 0)
			{
				try
				{
					return manufactury_code+DateTime.getFullLength(
							Integer.parseInt(aaTemp[0][0]),5);
				}catch(NumberFormatException ex){}
			}
			// Reached when no row, a blank value or an unparsable number comes back, so a
			// manufacturer's first style gets its code followed by 00001.
			return manufactury_code + "00001";
	}
}
