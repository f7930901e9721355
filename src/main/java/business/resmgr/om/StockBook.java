/*
 * Holds one month's stock ledger row for an organization and resource type, with import, export
 * and balance counts kept as decimal strings that start at "0". The boolean constructor can draw a
 * new res_book_id from a database sequence. copyToHStockBook copies the row's current values into
 * an HStockBook so that StockBookMgnt can archive them before it changes the row.
 */
package business.resmgr.om;

import base.config.PublicFunc;
import base.db.ICopy;

import java.io.Serializable;
import java.util.Date;

/*
 * 仓库管理
 * 表名：RES_STORAGE_BOOK
 */
public class StockBook implements Cloneable, Serializable,ICopy{

	//月份
	public String month;
	//机构
	public String org_id;
	//地市
	public String home_city;
	//区县
	public String home_county;
	//库位状态,0-normal
	public String status;
	//资源类型
	public String res_type;
	//入库累计
	public String total_import = "0";
	//出库累计
	public String total_export = "0";
	//结存库存
	public String storage_balance = "0";
	//最后变更时间
	public Date last_update_time;
	//最后入库时间
	public Date last_import_time;
	//最后出库时间
	public Date last_export_time;

	/**
	 * Row key; StockBookMgnt updates the row by matching this value.
	 */
	public String res_book_id;
	
	public String order_id;
	public String last_change_seq;

	/**
	 * When is_create_seq is true, takes the next SEQ_STOCK_BOOK value. If that fails, it creates
	 * the sequence (from 1 to 999999999999, step 1) and reads again, and if that also fails it
	 * sets the id to "1".
	 */
	public StockBook(boolean is_create_seq) {
		if(is_create_seq){
			String seq_name = "SEQ_STOCK_BOOK";
			try {
				this.res_book_id = PublicFunc.getSequenceVal(seq_name,
						"business.resmgr.om");
			} catch (Exception ex) {
				try {
					PublicFunc.createSequence(seq_name, "1",
							"999999999999", "1", "1",
							"business.resmgr.om");
					this.res_book_id = PublicFunc.getSequenceVal(
							seq_name, "business.resmgr.om");
				} catch (Exception e) {
					this.res_book_id = "1";
				}
			}
		}
	}

	public StockBook() {

	}

	public Object CopySelf() {
		return new StockBook();
	}
	
	/**
	 * Copies every ledger field, including res_book_id, last_change_seq and order_id; the history
	 * object's change_seq is not set here.
	 */
	public HStockBook copyToHStockBook()
	{
	  HStockBook hStockBook = new HStockBook(true);
	  hStockBook.res_book_id = this.res_book_id;
	  hStockBook.month = this.month;
	  hStockBook.org_id = this.org_id;
	  hStockBook.home_city = this.home_city;
	  hStockBook.home_county = this.home_county;
	  hStockBook.status = this.status;
	  hStockBook.res_type = this.res_type;
	  hStockBook.total_import = this.total_import;
	  hStockBook.total_export = this.total_export;
	  hStockBook.storage_balance = this.storage_balance;
	  hStockBook.last_update_time = this.last_update_time;
	  hStockBook.last_import_time = this.last_import_time;
	  hStockBook.last_export_time = this.last_export_time;
	  
	  hStockBook.last_change_seq = this.last_change_seq;
	  hStockBook.order_id = this.order_id;
	  
	  return hStockBook;
	}

	
}
