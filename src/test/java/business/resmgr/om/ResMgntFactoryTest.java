/*
 * Checks that ResMgntFactory maps each resource type code to its manager class, returns the same
 * manager object when asked again for that code, and returns null for an unknown or null code.
 */
package business.resmgr.om;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ResMgntFactoryTest {

    @Test
    public void eachResourceTypeGetsItsManagerAndAnUnknownTypeNone() {
        Object[][] aaType = { { "10", PreOpenCardMgnt.class }, { "11", MsisdnResMgnt.class },
                { "12", SegmengAssignMgnt.class }, { "13", SimCardResMgnt.class }, { "14", GoodsResMgnt.class },
                { "15", TerminalResMgnt.class }, { "20", ValuableCardMgntForFJ.class } };
        for (int i = 0; i < aaType.length; i++) {
            ChnlResMgnt mgnt = ResMgntFactory.getResMgnt((String) aaType[i][0]);
            assertSame(aaType[i][1], mgnt.getClass());
            // A second lookup must give back the very same object, so the factory keeps one
            // manager per type code instead of building a new one on each call.
            assertSame(mgnt, ResMgntFactory.getResMgnt((String) aaType[i][0]));
        }
        assertNull(ResMgntFactory.getResMgnt("99"));
        assertNull(ResMgntFactory.getResMgnt(null));
    }
}
