/*
 * Checked exception carrying only a description string as its message.
 */
package business.resmgr.pub;

/**
 * 
 * 此类用于号卡后台应用代码的错误处理
 */
public class CcmsException extends Exception
{

	/**
	 * Constructor for CcmsException.
	 */
	public CcmsException(String sErrorDesc)
	{
		// The description becomes what getMessage returns.
		super(sErrorDesc);
	}
}
