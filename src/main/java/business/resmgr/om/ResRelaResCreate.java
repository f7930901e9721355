/*
 * Links one resource batch record to one resource by pairing a batch id with a resource id. Both
 * ids are strings kept in public fields, which can also be read and written through the getters
 * and setters. The class is serializable and implements the copy interface of the db layer.
 */
package business.resmgr.om;

import base.db.ICopy;

import java.io.Serializable;

/**
 * 资源批次记录与资源的关联
 */
public class ResRelaResCreate implements Cloneable, Serializable, ICopy {
	
	public ResRelaResCreate () {
		
	}

	/**
	 * Stores both ids exactly as passed, with no validation or null check, so either may end up
	 * null.
	 */
	public ResRelaResCreate (String res_create_batch_id, String res_id) {
		this.res_create_batch_id = res_create_batch_id;
		this.res_id = res_id;
	}
	

    public Object CopySelf() {
        return new ResRelaResCreate();
    }
    
	/** 资源批次记录 */
	public String res_create_batch_id;

	/** 资源id */
	public String res_id;

	/** 得到资源批次记录 */
	public String getRes_create_batch_id() {
		return res_create_batch_id;
	}

	/** 得到资源id */
	public String getRes_id() {
		return res_id;
	}

	/** 设置资源批次记录 */
	public void setRes_create_batch_id(String res_create_batch_id) {
		try{
			this.res_create_batch_id = res_create_batch_id;
		}catch(Exception ex){
			
		}
	}

	/** 设置资源id */
	public void setRes_id(String res_id) {
		try{
			this.res_id = res_id;
		}catch(Exception ex){
			
		}
	}
}
