/*
 * Keeps a static registry of SaleSuper beans keyed by "RES_" plus each bean's resource type,
 * filled with three registrations at class load and readable as a whole or by type.
 */
package business.resmgr.pub;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * <p>Title: 销售管理</p>
 *
 * <p>Description: </p>
 *
 */
public class SaleManager {
	
	public static final String RES_TYPE_PRE = "RES_";
	public static final int RES_TYPE_LEVEL = 1;
	public static final int RES_SORT_LEVEL = 2;
	public static final int RES_THIRD_LEVEL = 3;
	
    private static Hashtable saleHash = new Hashtable();
    // 程序启动时登记可销售的资源
    static {
        resgiter(new GoodsSaleRegister());
        resgiter(new MobileSaleRegister());
        resgiter(new PreopenCardSaleRegister());
    }

    public SaleManager() {
    }
    public static SaleSuper[] getRegisterBean(){
        if( saleHash.size() == 0 )
            return null;
        else{
            // Array order follows Hashtable enumeration, not registration order; an empty registry
            // gives null instead of an empty array.
            SaleSuper[] aSaleSuper = new SaleSuper[saleHash.size()];
            Enumeration saleEn = saleHash.elements();
            for( int i=0 ;i<aSaleSuper.length ; i++  ){
            	aSaleSuper[i] = (SaleSuper) saleEn.nextElement();
            }
            return aSaleSuper;
        }
    }
    
    public static SaleSuper getRegisterBean(String res_type){
    	// The prefix is added here, so callers pass the bare type.
    	Object oTemp = saleHash.get(RES_TYPE_PRE + res_type);
        if (oTemp!=null){
        	return (SaleSuper) oTemp;
        }else{
        	return null;
        }
    }

    /**
     * Beans with a null or empty type are ignored; registering the same type again replaces the
     * earlier bean.
     */
    public static void resgiter( SaleSuper saleSuper ){
        if( saleSuper!=null
        		&& saleSuper.getResType()!=null
        		&& saleSuper.getResType().length() > 0 )
        	saleHash.put(RES_TYPE_PRE + saleSuper.getResType(), saleSuper);
    }

}
