package stub;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import base.db.DBSql;
import base.service_agent.ServiceAgent;
import base.util.Body;
import base.util.Head;
import base.util.Result;
import business.resmgr.pub.BossFuncDefine;
import business.sys.OperDealEnv;

/**
 * STAND-IN for the operator's BOSS (business support system): the host system behind ServiceAgent that owns
 * the SIM cards, numbers and pre-opened cards and carries out their moves. It is a whole host system and cannot
 * be had here. Chosen by boss.agent.class in resmgr.properties.
 *
 * It keeps its state in memory, shared by all instances in the JVM (ServiceAgent.create() makes one per call),
 * starting from boss-data.txt: SIM cards, numbers and pre-opened cards with the organisation holding each, then
 * the requests it is asked to carry out. It serves exactly the services resmgr calls, reading the bodies its
 * callers send and answering in the columns they read; any other service fails as unknown.
 * - Organisations are named as the callers name them: any org by its id, a city-level org by its city code, a
 *   county-level org by its county code. It reads the organisation tree (SYS_ORGAN) to tell which org is meant.
 * - ProcessSim, ProcessMsisdn, ProcessBatchCard and CardBatchSale are carried out at once. Each resource named
 *   that exists and is held where the call says is moved (a sale marks it sold); the others are the request's
 *   failures. The answer is aRecord {"0", message, request id}. From then on QueryAsynExec reports the request
 *   as done ("2"), with the success count in aaRecord[0][3] and the failures {id, message} in
 *   aChildResult[0].aaRecord. CancelAsynReq puts back what the request moved; it is then cancelled ("3").
 * - ModifySimInfo and ModifyMsisdn change the state at once. checkStorage, QuerySim, QueryMsisdn, QueryCardInfo
 *   and QueryCardTotal answer from it; list rows are in aChildResult[0].aaRecord.
 */
public class BossStandIn extends ServiceAgent {
    /** Status of a SIM card in stock (idle) and of a number that can be assigned; they make up the stock. */
    private static final String FREE = "1";
    private static final String CARD_ON_SALE = "0", CARD_SOLD = "1";
    private static final String DONE = "2", CANCELLED = "3";

    /** A SIM card, number or pre-opened card. */
    private static final class Res {
        String id, imsi, type, level, brand, product, created, status, org, request = "";
        long price; // 厘 (yuan x 1000), as ModifyMsisdn sends it
    }

    /** A request it has been asked to carry out. */
    private static final class Request {
        String seq, month, status = DONE;
        int total, done;
        final List<String[]> failures = new ArrayList<String[]>();
        final List<Object[]> undo = new ArrayList<Object[]>(); // {resource, org, status, request} before the move
    }

    private static final Object LOCK = new Object();
    private static final Map<String, Res> SIMS = new TreeMap<String, Res>();
    private static final Map<String, Res> NUMBERS = new TreeMap<String, Res>();
    private static final Map<String, Res> CARDS = new TreeMap<String, Res>();
    private static final Map<String, Request> REQUESTS = new HashMap<String, Request>();
    /** org id -> {id, superior, level, city code, county code} */
    private static final Map<String, String[]> ORGS = new HashMap<String, String[]>();
    private static boolean loaded;
    private static int lastRequest;

    public BossStandIn() {
    }

    public Result call(String service, Head head, Body body) {
        Object[] aHead = head == null ? null : head.getHead();
        String fid = aHead != null && aHead.length > 0 && aHead[0] instanceof OperDealEnv
                ? ((OperDealEnv) aHead[0]).getFunctionId() : null;
        synchronized (LOCK) {
            try {
                load();
                String[][] b = body == null ? null : body.getBody();
                switch (String.valueOf(service)) {
                    case "checkStorage": return checkStorage(b[0]);
                    case "QuerySim": return querySim(b[0]);
                    case "ProcessSim": return processSim(b[0]);
                    case "ModifySimInfo": return modifySim(b[0]);
                    case "QueryMsisdn": return queryMsisdn(b[0]);
                    case "ProcessMsisdn": return processMsisdn(fid, b[0]);
                    case "ModifyMsisdn": return modifyMsisdn(b);
                    case "ProcessBatchCard": return processCards(b, false);
                    case "CardBatchSale": return processCards(b, true);
                    case "QueryCardInfo": return queryCardInfo(b[0]);
                    case "QueryCardTotal": return queryCardTotal(b[0]);
                    case "QueryAsynExec": return queryAsynExec(b[0]);
                    case "CancelAsynReq": return cancel(b[0]);
                    default: return fail("未知的BOSS服务:" + service);
                }
            } catch (Exception ex) {
                return fail("BOSS服务" + service + "处理出错:" + ex);
            }
        }
    }

    // {city, kind "1" SIM / "3" number, org, org level}: the resources of the kind in stock at the org
    private static Result checkStorage(String[] a) {
        Map<String, Res> m = "1".equals(a[1]) ? SIMS : "3".equals(a[1]) ? NUMBERS : null;
        String org = org(a[2]);
        if (m == null || org == null) {
            return fail("资源种类[" + a[1] + "]不支持或机构[" + a[2] + "]不存在");
        }
        int n = 0;
        for (Res r : m.values()) {
            if (org.equals(r.org) && FREE.equals(r.status)) n++;
        }
        Result rs = ok("库存" + n, String.valueOf(n));
        rs.aaRecord = new String[][] { { String.valueOf(n) } };
        return rs;
    }

    // {city, county, site, card or first card, last card, IMSI, -}; rows of 15 columns (7-13 are not kept here)
    private static Result querySim(String[] a) {
        List<String[]> rows = new ArrayList<String[]>();
        for (Res r : SIMS.values()) {
            if (within(r, a[0], a[1], a[2]) && between(r.id, a[3], a[4]) && same(a[5], r.imsi)) {
                String[] o = ORGS.get(r.org);
                rows.add(new String[] { r.id, r.imsi, r.status, o[3], r.org, o[4], o[2],
                        "", "", "", "", "", "", "", r.request });
            }
        }
        return rows(rows);
    }

    // {city, -, first card, last card, from org, to org, to org's level}: assign and reclaim alike
    private static Result processSim(String[] a) {
        String src = org(a[4]), dst = org(a[5]);
        if (dst == null) return fail("目的机构[" + a[5] + "]不存在");
        List<String> ids = range(a[2], a[3]);
        Request q = request();
        for (String id : ids) {
            Res r = SIMS.get(id);
            carry(q, id, r, r == null ? "SIM卡不存在" : held(r, src, a[4]), dst, null);
        }
        return accepted(q);
    }

    // {city, card, -, new status, ...}; aaRecord[0][0] is the status it had
    private static Result modifySim(String[] a) {
        Res r = SIMS.get(a[1]);
        if (r == null || !within(r, a[0], null, null) || all(a[3])) {
            return fail("SIM卡[" + a[1] + "]在地市[" + a[0] + "]不存在或目标状态为空");
        }
        Result rs = ok("SIM卡[" + r.id + "]状态由" + r.status + "改为" + a[3], r.id);
        rs.aaRecord = new String[][] { { r.status } };
        r.status = a[3];
        return rs;
    }

    // {type, status, city, county, site, first, last, attr, character, share type}; the last three are not kept
    private static Result queryMsisdn(String[] a) {
        List<String[]> rows = new ArrayList<String[]>();
        for (Res r : NUMBERS.values()) {
            if (same(a[0], r.type) && same(a[1], r.status) && within(r, a[2], a[3], a[4]) && between(r.id, a[5], a[6])) {
                String[] o = ORGS.get(r.org);
                rows.add(new String[] { r.id, r.type, r.level, r.status, String.valueOf(r.price), o[3], o[4], r.org });
            }
        }
        return rows(rows);
    }

    // assign (function 13012133, or [8] "4"): {number, target level, city, county, to org, -, from org, -, "4"};
    // reclaim (13012132): {type, "2", city, county, first, last, from org ("" = any below), to org, level}
    private static Result processMsisdn(String fid, String[] a) {
        boolean reclaim = BossFuncDefine.FUNC_MISIDN_RECLAIM.equals(fid)
                || !BossFuncDefine.FUNC_MISIDN_ASSIGN.equals(fid) && !"4".equals(a[8]);
        String dst = org(reclaim ? a[7] : a[4]);
        if (dst == null) return fail("目的机构[" + (reclaim ? a[7] : a[4]) + "]不存在");
        if (!reclaim) {
            Res r = NUMBERS.get(a[0]);
            Request q = request();
            carry(q, a[0], r, r == null ? "号码不存在" : held(r, org(a[6]), a[6]), dst, null);
            return accepted(q);
        }
        List<String> ids = range(a[4], a[5]);
        Request q = request();
        for (String id : ids) {
            Res r = NUMBERS.get(id);
            String why = r == null ? "号码不存在" : !same(a[0], r.type) ? "号码类型不是" + a[0]
                    : !all(a[6]) ? held(r, org(a[6]), a[6])
                    : under(r.org, dst) && !r.org.equals(dst) ? null : "号码不在" + a[7] + "的下级机构";
            carry(q, id, r, why, dst, null);
        }
        return accepted(q);
    }

    // rows {number, new level, new status, city, old price, new price, old level, old status, "", ""}, prices in 厘;
    // all or none: a row whose number is unknown or whose old values are no longer true refuses the call
    private static Result modifyMsisdn(String[][] b) {
        for (String[] a : b) {
            Res r = NUMBERS.get(a[0]);
            if (r == null || !within(r, a[3], null, null)) return fail("号码[" + a[0] + "]在地市[" + a[3] + "]不存在");
            if (!same(a[6], r.level) || !same(a[7], r.status) || !all(a[4]) && Long.parseLong(a[4]) != r.price) {
                return fail("号码[" + a[0] + "]的等级、状态或价格已改变");
            }
        }
        for (String[] a : b) {
            Res r = NUMBERS.get(a[0]);
            if (!all(a[1])) r.level = a[1];
            if (!all(a[2])) r.status = a[2];
            if (!all(a[5])) r.price = Long.parseLong(a[5]);
        }
        return ok("修改号码" + b.length + "个", String.valueOf(b.length));
    }

    // rows {brand, product, city, first number, last number, from org, to org (not read for a sale), -, -}
    private static Result processCards(String[][] b, boolean sale) {
        List<List<String>> ranges = new ArrayList<List<String>>();
        for (String[] a : b) {
            if (!sale && org(a[6]) == null) return fail("目的机构[" + a[6] + "]不存在");
            ranges.add(range(a[3], a[4]));
        }
        Request q = request();
        for (int i = 0; i < b.length; i++) {
            String[] a = b[i];
            String src = org(a[5]);
            for (String id : ranges.get(i)) {
                Res r = CARDS.get(id);
                String why = r == null ? "批开卡不存在" : !same(a[0], r.brand) || !same(a[1], r.product) ? "品牌或产品不符"
                        : sale && !CARD_ON_SALE.equals(r.status) ? "批开卡不在售" : held(r, src, a[5]);
                carry(q, id, r, why, sale ? src : org(a[6]), sale ? CARD_SOLD : null);
            }
        }
        return accepted(q);
    }

    // {brand, product, city, county, status, first, last, created from, created to (yyyyMMdd), org}
    private static Result queryCardInfo(String[] a) {
        List<String[]> rows = new ArrayList<String[]>();
        for (Res r : CARDS.values()) {
            if (same(a[0], r.brand) && same(a[1], r.product) && within(r, a[2], a[3], a[9]) && same(a[4], r.status)
                    && between(r.id, a[5], a[6]) && (all(a[7]) || r.created.compareTo(a[7]) >= 0)
                    && (all(a[8]) || r.created.compareTo(a[8]) <= 0)) {
                String[] o = ORGS.get(r.org);
                rows.add(new String[] { r.id, r.brand, r.product, r.status, o[3], o[4], r.org, r.created });
            }
        }
        return rows(rows);
    }

    // {brand, product, city, status, org}: one row {the five asked, cards held, of them in the status}, or none
    private static Result queryCardTotal(String[] a) {
        int held = 0, n = 0;
        for (Res r : CARDS.values()) {
            if (same(a[0], r.brand) && same(a[1], r.product) && within(r, a[2], null, a[4])) {
                held++;
                if (same(a[3], r.status)) n++;
            }
        }
        List<String[]> rows = new ArrayList<String[]>();
        if (held > 0) rows.add(new String[] { a[0], a[1], a[2], a[3], a[4], String.valueOf(held), String.valueOf(n) });
        return rows(rows);
    }

    // {city, request id, yyyyMM}: aaRecord {{status, resources named, failures, succeeded}}, failures in the child
    private static Result queryAsynExec(String[] a) {
        Request q = find(a);
        if (q == null) return fail("请求流水[" + a[1] + "]不存在");
        Result rs = rows(q.failures);
        rs.result_desc = rs.aRecord[1] = "请求[" + q.seq + "]状态" + q.status;
        rs.aaRecord = new String[][] { { q.status, String.valueOf(q.total), String.valueOf(q.failures.size()),
                String.valueOf(q.done) } };
        return rs;
    }

    // {city, request id, yyyyMM}: puts back what the request moved, unless moved again since
    private static Result cancel(String[] a) {
        Request q = find(a);
        if (q == null || CANCELLED.equals(q.status)) return fail("请求流水[" + a[1] + "]不存在或已取消");
        for (int i = q.undo.size() - 1; i >= 0; i--) {
            Object[] u = q.undo.get(i);
            Res r = (Res) u[0];
            if (q.seq.equals(r.request)) {
                r.org = (String) u[1];
                r.status = (String) u[2];
                r.request = (String) u[3];
            }
        }
        q.status = CANCELLED;
        return ok("请求[" + q.seq + "]已取消", q.seq);
    }

    private static Request find(String[] a) {
        Request q = REQUESTS.get(a[1]);
        return q != null && same(a[2], q.month) ? q : null;
    }

    private static Request request() {
        Request q = new Request();
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        q.seq = today + pad(BigInteger.valueOf(++lastRequest), 6);
        q.month = today.substring(0, 6);
        REQUESTS.put(q.seq, q);
        return q;
    }

    /** One resource of request q: moved to org (with the new status, if any) unless why says it cannot be. */
    private static void carry(Request q, String id, Res r, String why, String org, String status) {
        q.total++;
        if (why != null) {
            q.failures.add(new String[] { id, why });
            return;
        }
        q.undo.add(new Object[] { r, r.org, r.status, r.request });
        r.org = org;
        if (status != null) r.status = status;
        r.request = q.seq;
        q.done++;
    }

    private static String held(Res r, String org, String code) {
        return r.org.equals(org) ? null : "不在机构[" + code + "]";
    }

    private static Result accepted(Request q) {
        return ok("请求已执行:成功" + q.done + "个,失败" + q.failures.size() + "个", q.seq);
    }

    private static Result rows(List<String[]> rows) {
        Result rs = ok("共" + rows.size() + "条", String.valueOf(rows.size()));
        Result child = new Result();
        child.aaRecord = rows.isEmpty() ? null : rows.toArray(new String[0][]);
        child.record_num = rs.record_num = rows.size();
        rs.aChildResult = new Result[] { child };
        return rs;
    }

    private static Result ok(String msg, String value) {
        Result rs = new Result();
        rs.result_desc = msg;
        rs.aRecord = new String[] { "0", msg, value };
        return rs;
    }

    private static Result fail(String msg) {
        Result rs = new Result();
        rs.result_code = -1;
        rs.result_desc = rs.result_detail = msg;
        rs.aRecord = new String[] { "-1", msg, msg };
        return rs;
    }

    /** The org a code names: an org id, the city code of a city-level org or the county code of a county-level one. */
    private static String org(String code) {
        if (code == null || ORGS.containsKey(code)) return code;
        for (String[] o : ORGS.values()) {
            if ("2".equals(o[2]) && code.equals(o[3]) || "3".equals(o[2]) && code.equals(o[4])) return o[0];
        }
        return null;
    }

    private static boolean under(String org, String above) {
        for (String[] o = ORGS.get(org); o != null; o = o[1].equals(o[0]) ? null : ORGS.get(o[1])) {
            if (o[0].equals(above)) return true;
        }
        return false;
    }

    /** Whether r is held in the city and county (all when empty, "-1" or "0") and by the org (all when empty). */
    private static boolean within(Res r, String city, String county, String org) {
        String[] o = ORGS.get(r.org);
        return o != null && (all(city) || "0".equals(city) || city.equals(o[3]))
                && (all(county) || "0".equals(county) || county.equals(o[4])) && (all(org) || r.org.equals(org(org)));
    }

    private static boolean between(String id, String first, String last) {
        return all(first) || id.length() == first.length() && id.compareTo(first) >= 0
                && id.compareTo(all(last) ? first : last) <= 0;
    }

    private static boolean same(String asked, String value) {
        return all(asked) || asked.equals(value);
    }

    private static boolean all(String s) {
        return s == null || s.trim().length() == 0 || "-1".equals(s);
    }

    /** The ids first..last, counting up in the width of first (at most 10000). */
    private static List<String> range(String first, String last) {
        BigInteger n = new BigInteger(first), end = new BigInteger(all(last) ? first : last);
        if (end.subtract(n).compareTo(BigInteger.valueOf(10000)) >= 0) {
            throw new IllegalArgumentException("资源段过长:" + first + "-" + last);
        }
        List<String> ids = new ArrayList<String>();
        for (; n.compareTo(end) <= 0; n = n.add(BigInteger.ONE)) ids.add(pad(n, first.length()));
        return ids;
    }

    private static String pad(BigInteger n, int width) {
        StringBuilder sb = new StringBuilder(n.toString());
        while (sb.length() < width) sb.insert(0, '0');
        return sb.toString();
    }

    /** Reads the organisation tree and boss-data.txt, once. */
    private static void load() throws Exception {
        if (loaded) return;
        for (String[] o : new DBSql().executeSql(
                "select ORG_ID, SUP_ORG_ID, ORG_LEVEL_ID, HOME_CITY_ID, HOME_COUNTY_ID from SYS_ORGAN").aaRecord) {
            ORGS.put(o[0], o);
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(
                BossStandIn.class.getResourceAsStream("/boss-data.txt"), StandardCharsets.UTF_8));
        try {
            for (String line; (line = in.readLine()) != null;) {
                String[] f = line.trim().split("\\s+");
                if (f[0].length() == 0 || f[0].startsWith("#")) continue;
                String[] span = f["card".equals(f[0]) ? 3 : 1].split("-");
                List<String> ids = range(span[0], span.length > 1 ? span[1] : null);
                for (int i = 0; i < ids.size(); i++) {
                    Res r = new Res();
                    r.id = ids.get(i);
                    if ("sim".equals(f[0])) {           // sim cards IMSI status org
                        r.imsi = pad(new BigInteger(f[2]).add(BigInteger.valueOf(i)), f[2].length());
                        r.status = f[3];
                        r.org = f[4];
                        SIMS.put(r.id, r);
                    } else if ("msisdn".equals(f[0])) { // msisdn numbers type level status price(yuan) org
                        r.type = f[2];
                        r.level = f[3];
                        r.status = f[4];
                        r.price = Long.parseLong(f[5]) * 1000;
                        r.org = f[6];
                        NUMBERS.put(r.id, r);
                    } else {                            // card brand product numbers status org created
                        r.brand = f[1];
                        r.product = f[2];
                        r.status = f[4];
                        r.org = f[5];
                        r.created = f[6];
                        CARDS.put(r.id, r);
                    }
                }
            }
        } finally {
            in.close();
        }
        loaded = true;
    }
}
