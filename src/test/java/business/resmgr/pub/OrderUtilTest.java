/*
 * Tests OrderUtil's status and work-phase transitions, its role-based lists of phases and
 * statuses, its status names, and its organisation and resource-type lookups against the seeded
 * database. Operators come from the ChannelOrgOperTest fixtures, either passed in directly or
 * signed in through FacesHost. The @After signOut clears any signed-in operator, so a sign-in in
 * one test cannot affect the next. One test inserts CHANNEL_BUSINESS and BIZ_RES_RELA rows before
 * it queries.
 */
package business.resmgr.pub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;

import base.db.DBSql;
import business.jsf.pub.FacesHost;

/**
 * The order workflow, what an operator may see and order, and status names (OrderUtil).
 */
public class OrderUtilTest {

    @After
    public void signOut() {
        // Runs after every test, including those that never sign in.
        FacesHost.signOut();
    }

    @Test
    public void movesOrdersAndBatchesThroughTheirStatuses() {
        // Null status and flag give the first status of each cycle: "11" for orders and "31" for
        // batches.
        assertEquals("11", OrderUtil.getNextOrderStatus(null, null));
        assertEquals("12", OrderUtil.getNextOrderStatus("11", "1"));
        // Flag "0" sends 11 to 21 instead of 12. Order status 15 and batch status 33 map to
        // themselves.
        assertEquals("21", OrderUtil.getNextOrderStatus("11", "0"));
        assertEquals("15", OrderUtil.getNextOrderStatus("15", "1"));
        assertEquals("31", OrderUtil.getNextBatchStatus(null, null));
        assertEquals("32", OrderUtil.getNextBatchStatus("31", "1"));
        assertEquals("33", OrderUtil.getNextBatchStatus("33", "1"));
    }

    @Test
    public void givesTheNextWorkPhase() {
        // Phase 0 needs no flag. Phase 2 goes to 4 only with flag "1" and gives null with "0".
        // Phase 3 also leads to 4, phase 7 loops back to 2, and phase 5 has no successor.
        assertEquals("2", OrderUtil.getNextWorkPhase("0", null));
        assertEquals("4", OrderUtil.getNextWorkPhase("2", "1"));
        assertNull(OrderUtil.getNextWorkPhase("2", "0"));
        assertEquals("4", OrderUtil.getNextWorkPhase("3", "1"));
        assertEquals("5", OrderUtil.getNextWorkPhase("4", null));
        assertEquals("2", OrderUtil.getNextWorkPhase("7", "1"));
        assertNull(OrderUtil.getNextWorkPhase("5", "1"));
    }

    @Test
    public void givesWhatAnOperatorsRolesMaySeeAndHandle() {
        // The SITE fixture carries only R_APPLY. Operator 1004 at 105910101 gets null rather than
        // an empty array.
        String[] roles = OrderUtil.getOperRoles(ChannelOrgOperTest.SITE);
        assertArrayEquals(new String[] { "R_APPLY" }, roles);
        assertNull(OrderUtil.getOperRoles(ChannelOrgOperTest.env("1004", "105910101", "4", "591", "59101")));
        // Null roles give all 8 phases. A role with no phases gives null, not an empty array.
        assertArrayEquals(new String[] { "0", "4", "6" }, OrderUtil.getWorkPhaseList(roles));
        assertEquals(8, OrderUtil.getWorkPhaseList(null).length);
        assertNull(OrderUtil.getWorkPhaseList(new String[] { "R_NONE" }));
        // Statuses are comma-joined, and the unknown R_NONE adds nothing. A phase argument narrows
        // the list (R_APPLY with "6" gives 21,22). No match gives "", unlike getWorkPhaseList,
        // which gives null.
        assertEquals("11,14,21,22", OrderUtil.getOrderStatusList(new String[] { "R_APPLY", "R_NONE" }, null));
        assertEquals("21,22", OrderUtil.getOrderStatusList(roles, "6"));
        assertEquals("12", OrderUtil.getOrderStatusList(null, "2"));
        assertEquals("", OrderUtil.getOrderStatusList(new String[] { "R_NONE" }, "0"));
        assertEquals("32", OrderUtil.getBatchStatusList(roles, "4"));
        assertEquals("", OrderUtil.getBatchStatusList(roles, "9"));
    }

    @Test
    public void namesStatuses() {
        assertEquals("待审批", OrderUtil.getOrdStsName("12"));
        assertEquals("已入库", OrderUtil.getBthStsName("33"));
        // Unknown codes come back as 未知状态[code], and a blank code comes back as 无状态.
        assertEquals("未知状态[99]", OrderUtil.getOrdStsName("99"));
        assertEquals("无状态", OrderUtil.getBthStsName(" "));
        String[][] rows = { { "a", "11" }, { "b", "13" } };
        // convertOrdStsId rewrites column 1 of each row in place. convertBthStsId also returns the
        // array it changed.
        OrderUtil.convertOrdStsId(rows, 1);
        assertArrayEquals(new String[][] { { "a", "待审核" }, { "b", "待发货" } }, rows);
        rows = new String[][] { { "31" } };
        assertEquals("待配送", OrderUtil.convertBthStsId(rows, 0)[0][0]);
    }

    @Test
    public void givesTheResourceTypesAnOrganisationMayOrderAndItsSupplier() {
        assertEquals(7, OrderUtil.getChnlBizRelaRes(ChannelOrgOperTest.COUNTY, "1059101").length);
        assertEquals(7, OrderUtil.getChnlBizRelaRes(ChannelOrgOperTest.COUNTY, "105910102").length);
        // These rows link org 105910201 to business B1 and B1 to resource type 13, so that org
        // gets 3 types with 13 first.
        new DBSql().executeSql("insert into CHANNEL_BUSINESS values('105910201','B1',null)");
        new DBSql().executeSql("insert into BIZ_RES_RELA values('13','B1',null)");
        String[][] types = OrderUtil.getChnlBizRelaRes(ChannelOrgOperTest.COUNTY, "105910201");
        assertEquals(3, types.length);
        assertEquals("13", types[0][0]);
        // An empty org id gives null.
        assertNull(OrderUtil.getChnlBizRelaRes(ChannelOrgOperTest.COUNTY, ""));

        // Third-level rows hold an id, a name and a third column, which is empty here.
        assertArrayEquals(new String[] { "140100000001", "宣传单页", "" },
                OrderUtil.getThirdResType(ChannelOrgOperTest.COUNTY, "1059101", "14", "1401")[0]);
        assertEquals("100101", OrderUtil.getThirdResType(ChannelOrgOperTest.COUNTY, "1059101", "10", "1001")[0][0]);

        // The default supplier depends on org, level and resource type. A county ordering type 11
        // gets none.
        assertEquals("10000", OrderUtil.getDefaultSuperOrgId(ChannelOrgOperTest.CITY, "10000", "2", "14"));
        assertEquals("10591", OrderUtil.getDefaultSuperOrgId(ChannelOrgOperTest.COUNTY, "10591", "3", "15"));
        assertEquals("105910102", OrderUtil.getDefaultSuperOrgId(ChannelOrgOperTest.SITE, "105910102", "5", "14"));
        assertNull(OrderUtil.getDefaultSuperOrgId(ChannelOrgOperTest.COUNTY, "10591", "3", "11"));
        assertEquals(false, OrderUtil.checkIsForJS());
    }

    @Test
    public void listsLowerOrganisationsAsACommaString() {
        assertEquals("1059101,1059102", OrderUtil.getNextOrgList(ChannelOrgOperTest.CITY, "10591"));
        FacesHost.signIn(ChannelOrgOperTest.COUNTY);
        // The one-argument form uses the signed-in operator. COUNTY sees only 1059101 under 10591,
        // and a leaf org gives "".
        assertEquals("1059101", OrderUtil.getNextOrgList("10591"));
        assertEquals("", OrderUtil.getNextOrgList("105910102"));
    }
}
