/*
 * JUnit 3 test that gives each test a fresh ResUtil, built in setUp and cleared in tearDown; the
 * one test fetches a value for a named sequence through the static getSequenceVal and prints it.
 */
package business.resmgr.pub;

import junit.framework.TestCase;

public class TestResUtil extends TestCase{

    private ResUtil resUtil = null;
    
    /*
     * @see TestCase#setUp()
     */
    protected void setUp() throws Exception {
        super.setUp();
        
        // JUnit calls setUp before every test method, so no test sees another's instance.
        resUtil = new ResUtil();
    }

    /*
     * @see TestCase#tearDown()
     */
    protected void tearDown() throws Exception {
        resUtil = null;
        
        super.tearDown();
    }

    /**
     * Test method for {@link business.resmgr.pub.ResUtil#getSequenceVal(java.lang.String)}.
     */
    public void testGetSequenceVal() throws Exception {
        String sequenceName = "SEQ_RES_CREATE_BATCH";
        String expectedReturn = null;
        String actualReturn = ResUtil.getSequenceVal(sequenceName);
        
        System.out.println("===========" + actualReturn);
    }

}
