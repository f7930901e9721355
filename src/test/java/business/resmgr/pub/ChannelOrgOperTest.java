/*
 * Checks ChannelOrgOper over a seeded org tree: province 10000, cities 10591 and 10592, their
 * counties, sites and one site below. It covers org facts, lower-org lists for an operator's
 * scope, code lists for levels, types, cities and counties, operators holding a function, and
 * sending SMS. Overloads without an env read the operator signed in through FacesHost, so tests
 * sign in first and signOut() clears it after each test. Unknown orgs or a missing env give null,
 * the id itself, or a single "-1" row depending on the method.
 */
package business.resmgr.pub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.After;
import org.junit.Test;

import business.jsf.pub.FacesHost;
import business.sys.OperDealEnv;
import business.sys.OrganPropsByGetNextOrgan;
import stub.SmsGatewayStandIn;

/**
 * Organisation facts and lists, operators holding a function, and SMS (ChannelOrgOper).
 */
public class ChannelOrgOperTest {

    /** The env of a seeded operator: its org, level, city and county as the framework keeps them. */
    public static OperDealEnv env(String operId, String orgId, String level, String city, String county) {
        // Fills the fields the org queries read; org type and home area are set to "1" for every
        // operator built here.
        OperDealEnv env = new OperDealEnv();
        env.setOperId(operId);
        env.setName("操作员" + operId);
        env.setOrganId(orgId);
        env.setOrganLevel(level);
        env.setOrganType("1");
        env.setHomeCityId(city);
        env.setHomeCountyId(county);
        env.setHomeArea("1");
        return env;
    }

    /**
     * One operator per level 1 to 4; each org id extends its parent's id by two digits.
     */
    static final OperDealEnv PROVINCE = env("1000", "10000", "1", "0", "0");
    static final OperDealEnv CITY = env("1001", "10591", "2", "591", "0");
    static final OperDealEnv COUNTY = env("1002", "1059101", "3", "591", "59101");
    static final OperDealEnv SITE = env("1003", "105910101", "4", "591", "59101");

    @After
    public void signOut() {
        // Runs after every test so a signed-in operator never carries over into the next test.
        FacesHost.signOut();
    }

    @Test
    public void readsOrganisationFacts() {
        OrganPropsByGetNextOrgan org = ChannelOrgOper.getOrgInfo(COUNTY, "105910102");
        assertEquals("鼓楼东街代办点", org.getName());
        assertEquals("1059101", org.getSupOrg());
        assertEquals("鼓楼区分公司", org.getSupOrgName());
        assertEquals("营业部", org.getOrgLevelName());
        assertEquals("代办点", org.getOrgTypeName());
        assertEquals("福州", org.getHomeCityName());
        assertEquals("鼓楼", org.getHomeCountyName());
        assertEquals("591", ChannelOrgOper.getOrgHomeCity(COUNTY, "105910201"));
        // Gives city, county and a third value for the org.
        assertArrayEquals(new String[] { "591", "59101", "2" }, ChannelOrgOper.getOrgHomeInfo(COUNTY, "105910102"));
        assertEquals("思明营业厅", ChannelOrgOper.getOrgNameById(COUNTY, "105920101"));
        // The overload without an env needs a signed-in operator.
        FacesHost.signIn(COUNTY);
        assertEquals("厦门分公司", ChannelOrgOper.getOrgNameById("10592"));
        // Arguments are the org, its level and the level wanted: the site at level 4 goes up to
        // its county, city 10591 at level 2 up to the province.
        assertEquals("1059101", ChannelOrgOper.getSuperOrgId(SITE, "105910101", "4", "3"));
        assertEquals("10000", ChannelOrgOper.getSuperOrgId(SITE, "10591", "2", "1"));
        // The county has sites below it; 105910102 has none.
        assertTrue(ChannelOrgOper.hasNextOrg(SITE, "1059101"));
        assertFalse(ChannelOrgOper.hasNextOrg(SITE, "105910102"));
    }

    @Test
    public void listsLowerOrganisationsForTheOperatorsScope() {
        // A county operator sees only its own county under 10591, while the city operator sees
        // both.
        assertArrayEquals(new String[][] { { "1059101", "鼓楼区分公司" } }, ChannelOrgOper.getNextOrg(COUNTY, "10591"));
        assertEquals(2, ChannelOrgOper.getNextOrg(CITY, "10591").length);
        assertArrayEquals(new String[][] { { "10591", "福州分公司" } }, ChannelOrgOper.getNextOrg(CITY, "10000"));
        FacesHost.signIn(PROVINCE);
        assertEquals(2, ChannelOrgOper.getNextOrg("10000").length);
        // An org with nothing below gives one row with "-1" in place of an id.
        assertEquals("-1", ChannelOrgOper.getNextOrg("105910102")[0][0]);

        // Lists the orgs directly below the env's own org, with short names for cities and
        // counties.
        assertArrayEquals(new String[][] { { "10591", "福州" }, { "10592", "厦门" } },
                ChannelOrgOper.getNextOrgList(PROVINCE));
        assertArrayEquals(new String[][] { { "1059101", "鼓楼" }, { "1059102", "台江" } },
                ChannelOrgOper.getNextOrgList(CITY));
        assertArrayEquals(new String[][] { { "105910101", "鼓楼营业厅" }, { "105910102", "鼓楼东街代办点" } },
                ChannelOrgOper.getNextOrgList(COUNTY));
        assertArrayEquals(new String[][] { { "10591010101", "鼓楼合作厅" } }, ChannelOrgOper.getNextOrgList(SITE));
    }

    @Test
    public void listsChannelLevelsTypesCitiesAndCounties() {
        // With true a "-1" row comes first, making four rows.
        assertEquals("-1", ChannelOrgOper.getChnlLevelInfo(true)[0][0]);
        assertEquals(4, ChannelOrgOper.getChnlLevelInfo(true).length);
        assertEquals("代办点", ChannelOrgOper.getChnlTypeInfo(false)[3][1]);
        assertArrayEquals(new String[][] { { "591", "福州" }, { "592", "厦门" } }, ChannelOrgOper.getCityTypeInfo(false));
        assertArrayEquals(new String[][] { { "59201", "思明" } }, ChannelOrgOper.getCountyTypeInfo("592", false));
        // An unknown city 599 gives the single "-1" row with a no-data text.
        assertArrayEquals(new String[][] { { "-1", "==无可选数据==" } }, ChannelOrgOper.getCountyTypeInfo("599", false));
    }

    @Test
    public void listsOperatorsWithAFunctionThatHaveANumberAndSendsThemSms() {
        // Only operators at the org that hold the function and have a phone number are listed, as
        // number and name; a function nobody holds, or a null env, gives null.
        assertArrayEquals(new String[][] { { "13905910002", "鼓楼营业员" } },
                ChannelOrgOper.getOperList(COUNTY, "105910101", "13002113"));
        assertNull(ChannelOrgOper.getOperList(COUNTY, "105910101", "13012150"));
        assertNull(ChannelOrgOper.getOperList(null, "105910101", "13002113"));

        assertTrue(ChannelOrgOper.sendSms("591", "13905910002", "订单已审核"));
        List<String[]> sent = SmsGatewayStandIn.sent();
        // The newest sent message; column 1 is the number and column 2 the text.
        String[] last = sent.get(sent.size() - 1);
        assertEquals("13905910002", last[1]);
        assertEquals("订单已审核", last[2]);
        // An empty number is not sent and returns false.
        assertFalse(ChannelOrgOper.sendSms("591", "", "订单已审核"));
    }

    @Test
    public void answersNothingForUnknownOrganisationsOrAMissingEnv() {
        assertNull(ChannelOrgOper.getOrgInfo(COUNTY, "999"));
        assertNull(ChannelOrgOper.getOrgInfo(null, "10591"));
        assertNull(ChannelOrgOper.getOrgHomeInfo(COUNTY, "999"));
        // The name lookup falls back to the id itself for an unknown org.
        assertEquals("999", ChannelOrgOper.getOrgNameById(COUNTY, "999"));
        assertNull(ChannelOrgOper.getSuperOrgId(COUNTY, "999", "4", "3"));
        assertNull(ChannelOrgOper.getNextOrgList(null));
        // An id of "-1" also gives the single "-1" row.
        assertEquals("-1", ChannelOrgOper.getNextOrg(COUNTY, "-1")[0][0]);
    }
}
