/*
 * Holds one stock-book row as public fields, with a constructor that can fill change_seq from the
 * database sequence SEQ_HSTOCK_BOOK. CopySelf returns a fresh instance from the no-argument
 * constructor, so no field values carry over.
 */
package business.resmgr.om;

import base.db.ICopy;

public class HStockBook  implements Cloneable, java.io.Serializable, ICopy {
	public Object CopySelf() {
		return new HStockBook();
	}
	public java.lang.String change_seq;
	public java.lang.String home_city;
	public java.lang.String home_county;
	public java.lang.String last_change_seq;
	public java.util.Date last_export_time;
	public java.util.Date last_import_time;
	public java.util.Date last_update_time;
	public java.lang.String month;
	public java.lang.String order_id;
	public java.lang.String org_id;
	public java.lang.String res_book_id;
	public java.lang.String res_type;
	public java.lang.String status;
	public java.lang.String storage_balance;
	public java.lang.String total_export;
	public java.lang.String total_import;


    /**
     * When is_create_seq is false, every field stays null; when true, only change_seq is set.
     */
    public HStockBook(boolean is_create_seq)
	{
		//自动获取序列 
		if( is_create_seq ) 
		{
			String seq_name = "SEQ_HSTOCK_BOOK";
			//查询并且提取序列，如果出错，则创建序列
			  try	{
					this.change_seq = base.config.PublicFunc.getSequenceVal(seq_name,
					"business.resmgr.om");
				} catch (Exception ex)
				{
					// Reached when reading the sequence throws: the sequence is created and read
					// once more, and if either step fails change_seq falls back to "1", so it is
					// never null on this path.
					try{
						//创建序列
						base.config.PublicFunc.createSequence(seq_name,"1","999999999999",
							"1", "1", "business.resmgr.om");
						this.change_seq = base.config.PublicFunc.getSequenceVal(seq_name,
							"business.resmgr.om");
					}catch(Exception e){
						this. change_seq = "1";
					}
				}
		}
	}
	public HStockBook(){
		
	}
}
