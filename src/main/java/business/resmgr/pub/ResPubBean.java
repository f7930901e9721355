/*
 * Holds a two-dimensional string array of call results; the setter stores the given reference and
 * the getter returns it.
 */
package business.resmgr.pub;

public class ResPubBean
{
    public String[][] getCallResult()
    {
        return callResult;
    }

    public void setCallResult(String[][] callResult)
    {
        this.callResult = callResult;
    }

    private String[][] callResult;

   
    public ResPubBean()
    {
    	
    }

}
