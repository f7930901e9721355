package stub;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import base.db.DBSql;
import base.service_agent.ServiceAgent;
import base.util.Body;
import base.util.Head;
import base.util.Result;
import business.resmgr.om.ChannelResConst;
import business.resmgr.pub.BossFuncDefine;
import business.resmgr.pub.Constant;
import business.sys.OperDealEnv;

/**
 * STAND-IN for the operator's BOSS (business support system): the host system behind ServiceAgent that owns
 * the SIM cards, numbers, pre-opened cards and valuable cards and carries out their moves. It is a whole host
 * system and cannot be had here. Chosen by boss.agent.class in resmgr.properties.
 *
 * It keeps its state in memory, shared by all instances in the JVM (ServiceAgent.create() makes one per call),
 * starting from boss-data.txt: SIM cards, numbers, pre-opened cards and valuable-card segments with the
 * organisation holding each, and the SIM requests asked of it before it started (carried out when it loads);
 * then the requests it is asked to carry out and the valuable-card movements it makes.
 * It serves exactly the services resmgr calls, reading the bodies its callers send and answering in the columns
 * they read; any other service fails as unknown.
 * - Organisations are named as the callers name them: any org by its id, a city-level org by its city code, a
 *   county-level org by its county code. It reads the organisation tree (SYS_ORGAN) to tell which org is meant.
 * - ProcessSim, ProcessMsisdn, ProcessBatchCard and CardBatchSale are carried out at once. Each resource named
 *   that exists and is held where the call says is moved (a sale marks it sold); the others are the request's
 *   failures. The answer is aRecord {"0", message, request id}. From then on QueryAsynExec reports the request
 *   as done ("2"), with the success count in aaRecord[0][3] and the failures {id, message} in
 *   aChildResult[0].aaRecord. CancelAsynReq puts back what the request moved; it is then cancelled ("3"). Once
 *   QueryAsynExec has reported a request done, CancelAsynReq refuses it as a BOSS error (see refuse).
 * - ModifySimInfo and ModifyMsisdn change the state at once. checkStorage, QuerySim, QueryMsisdn, QueryCardInfo
 *   and QueryCardTotal answer from it; list rows are in aChildResult[0].aaRecord.
 * - Valuable cards (ValuableCardMgntForFJ) are kept in segments of one card code, held by an org or an operator.
 *   Issuing and handing back move cards at once (see move), one movement (serial) per segment moved; moving part
 *   of a segment splits it. Marking and checking set flags on movements (see RULES); the searches, serial lists
 *   and organsettle answer from segments, movements and the data's batch sales. Refusals come as BOSS errors:
 *   104005, with the BOSS's own code and text in aRecord[0] and [1].
 */
public class BossStandIn extends ServiceAgent {
    /** Status of a SIM card in stock (idle) and of a number that can be assigned; they make up the stock. */
    private static final String FREE = "1";
    private static final String CARD_ON_SALE = "0", CARD_SOLD = "1";
    private static final String DONE = "2", CANCELLED = "3";
    /** A valuable-card segment is on sale, sold or SPLIT (its pieces replace it); a batch sale is a SALE movement. */
    private static final String SPLIT = "9", SALE = "sale";
    /**
     * Refusals (valuable cards, cancelling a reported request): transport code 104005, the BOSS's own code in
     * aRecord[0] (split: SPLIT_ERROR).
     */
    private static final int BOSS_ERROR = 104005;
    private static final String REFUSED = "1001", SPLIT_ERROR = "1002";
    private static final String ISSUES = "citydist disttoshop disttoseller disttooper citymarkdist";
    /*
     * Marking and checking valuable-card movements. A movement is signed for by its receiver (marked) and checked
     * (复核). Each marking service takes serials made by the body's issuing org to its receiving org, of the kinds
     * below, all or none, and sets its flag once; checkmanage sets it (type "1", to complete) or clears it ("0",
     * to incomplete). Each list get_*_seq {org} gives the movements of those kinds without the flag that the org
     * received (get_notcheck_seq: that the org made). citymarkdist movements are made marked.
     */
    private static final String[][] RULES = {
        // service, its list, the movement kinds they act on, the flag, whose list
        { "countymarkdist", "get_rcvnotmark_seq", "citydist", "marked", "received" },
        { "citymarkreclaim", "get_reclaimnotmark_seq", "countyreclaim", "marked", "received" },
        { "uploadmark", "get_uploadmark_seq", "shopreclaim", "marked", "received" },
        { "distcheck", "get_distcheck_seq", ISSUES, "checked", "received" },
        { "checkmanage", "get_notcheck_seq", ISSUES, "checked", "made" } };

    /** A SIM card, number or pre-opened card. */
    private static final class Res {
        String id, imsi, type, level, brand, product, created, status, org, request = "";
        long price; // 厘 (yuan x 1000), as ModifyMsisdn sends it
    }

    /** A request it has been asked to carry out. */
    private static final class Request {
        String seq, month, status = DONE;
        int total, done;
        boolean reported; // QueryAsynExec has reported it
        final List<String[]> failures = new ArrayList<String[]>();
        final List<Object[]> undo = new ArrayList<Object[]>(); // {resource, org, status, request} before the move
    }

    /** A segment of valuable cards: cards first..last of one card code, held by an org or an operator. */
    private static final class Seg implements Cloneable {
        String code, card, value, medium, holder, stage, status = CARD_ON_SALE, danger, expiry;
        long first, last;

        /** Cards from..to of this segment as a new segment. */
        Seg part(long from, long to) throws CloneNotSupportedException {
            Seg p = (Seg) clone();
            p.code = String.format("S%04d", ++lastSegment);
            p.first = from;
            p.last = to;
            SEGS.put(p.code, p);
            return p;
        }
    }

    /** A movement of valuable cards from one holder to another; a batch sale is one of kind "sale" (to ""). */
    private static final class Move {
        String serial, kind, from, to, stage, oper, date, display, card, value;
        long first, last;
        boolean marked, checked;
    }

    private static final Object LOCK = new Object();
    private static final Map<String, Res> SIMS = new TreeMap<String, Res>();
    private static final Map<String, Res> NUMBERS = new TreeMap<String, Res>();
    private static final Map<String, Res> CARDS = new TreeMap<String, Res>();
    private static final Map<String, Request> REQUESTS = new HashMap<String, Request>();
    private static final Map<String, Seg> SEGS = new LinkedHashMap<String, Seg>(); // by code, split ones too
    private static final Map<String, Move> MOVES = new LinkedHashMap<String, Move>(); // by serial
    /** org id -> {id, superior, level, city code, county code, name, type} */
    private static final Map<String, String[]> ORGS = new HashMap<String, String[]>();
    /** operator id -> {id, name, org} */
    private static final Map<String, String[]> OPERS = new HashMap<String, String[]>();
    private static boolean loaded;
    private static int lastSerial, lastSegment;

    public BossStandIn() {
    }

    public Result call(String service, Head head, Body body) {
        Object[] aHead = head == null ? null : head.getHead();
        OperDealEnv env = aHead != null && aHead.length > 0 && aHead[0] instanceof OperDealEnv
                ? (OperDealEnv) aHead[0] : new OperDealEnv();
        String fid = env.getFunctionId();
        synchronized (LOCK) {
            try {
                load();
                String[][] b = body == null ? null : body.getBody();
                String[][] rows = body == null || body.getAttachBody() == null ? null : body.getAttachBody().getBody();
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
                    case "citydist": case "disttoshop": case "disttoseller": case "disttooper":
                        return issue(service, env.getOperId(), b[0], rows);
                    case "citymarkdist": // {type, from, to, stage, operator, date, -}: whole segments, signed for
                        return move(service, b[0][1], b[0][2], new String[] { b[0][3], b[0][4], b[0][5], "" }, rows,
                                null, null, true);
                    case "countyreclaim": case "shopreclaim": // {from, to, stage, date, operator, check flag, -}
                        return move(service, b[0][0], b[0][1], new String[] { b[0][2], b[0][4], b[0][3], "" }, rows,
                                null, null, false);
                    case "uploadmark": case "distcheck": case "citymarkreclaim": case "countymarkdist":
                        return mark(service, b[0][0], b[0][1], null, rows); // {from, to, operator, check flag, -}
                    case "checkmanage": // {type, from, to, date, stage, check flag, issuing operator, checker}
                        return mark(service, b[0][1], b[0][2], b[0][0], rows);
                    case "get_uploadmark_seq": case "get_distcheck_seq": case "get_notcheck_seq":
                    case "get_reclaimnotmark_seq": case "get_rcvnotmark_seq": return waiting(service, b[0][0]);
                    case "searchbatch": return searchBatch(b[0]);
                    case "searchcard": return searchCard(b[0][0]);
                    case "searchdistdetail": return searchDistDetail(b[0]);
                    case "searchdistribute": return dated(b[0], false);
                    case "searchselldetail": return dated(b[0], true);
                    case "organsettle": return organSettle(b[0][0]);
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
        q.reported = true;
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
        if (q.reported) return refuse("请求[" + q.seq + "]已报告执行完成，不能取消");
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

    // {first, last, from, to, date, stage, operator (disttooper: none; the head's), display type (disttoshop;
    // disttoseller sends its channel, then its display type), -}
    private static Result issue(String kind, String headOper, String[] a, String[][] rows) throws Exception {
        String oper = "disttooper".equals(kind) ? headOper : a[6];
        String display = "disttoshop".equals(kind) ? a[7] : "disttoseller".equals(kind) ? a[8] : "";
        return move(kind, a[2], a[3], new String[] { a[5], oper, a[4], display }, rows, a[0], a[1], false);
    }

    /**
     * Moves valuable cards, all or none, from one holder to another: issues go down (citymarkdist between any two),
     * hand-backs up. Each row {card code, face value, segment code, ...} names a segment on sale at the giver; the
     * cards moved are those of first..last in it, or with no first the row's [5]..[6], else the whole segment.
     * v = {stage, operator, date, display type}. aaRecord: the serials of the movements, one per segment moved.
     */
    private static Result move(String kind, String from, String to, String[] v, String[][] rows, String first,
            String last, boolean marked) throws Exception {
        String src = holder(from), dst = holder(to);
        boolean up = kind.endsWith("reclaim");
        if (src == null || dst == null || src.equals(dst)
                || !"citymarkdist".equals(kind) && !(up ? under(orgOf(src), dst) : under(orgOf(dst), src))) {
            return refuse("不能从[" + from + "]" + (up ? "上缴" : "发行") + "到[" + to + "]");
        }
        long lo = first == null ? 0 : num(first), hi = first == null ? 0 : num(all(last) ? first : last), n = 0;
        List<Object[]> parts = new ArrayList<Object[]>();
        for (String[] r : rows) {
            Seg s = SEGS.get(r[2]);
            if (s != null && SPLIT.equals(s.status)) return split(s);
            if (s == null || !r[0].equals(s.card) || !same(r[1], s.value) || !src.equals(s.holder)
                    || !CARD_ON_SALE.equals(s.status)) {
                return refuse("号段[" + r[2] + "]不存在、卡编码或面值不符或不在[" + from + "]的库存中");
            }
            boolean own = first == null && r.length > 6 && !all(r[5]);
            long a = first != null ? Math.max(lo, s.first) : own ? num(r[5]) : s.first;
            long z = first != null ? Math.min(hi, s.last) : own ? num(r[6]) : s.last;
            if (a > z || a < s.first || z > s.last) return refuse("卡号不在号段[" + r[2] + "]内");
            n += z - a + 1;
            parts.add(new Object[] { s, a, z });
        }
        if (parts.isEmpty() || first != null && n != hi - lo + 1) {
            return refuse("所选号段未包含所有要移动的卡");
        }
        List<String[]> serials = new ArrayList<String[]>();
        for (Object[] p : parts) {
            Seg s = cut((Seg) p[0], (Long) p[1], (Long) p[2]);
            s.holder = dst;
            s.stage = v[0];
            serials.add(new String[] { record(serial(), kind, src, dst, s, v, marked).serial });
        }
        Result rs = ok(kind + ":" + n + "张", serials.get(0)[0]);
        rs.aaRecord = serials.toArray(new String[0][]);
        return rs;
    }

    /** Cards lo..hi of s as one segment: s itself when whole, else s is split and its pieces replace it. */
    private static Seg cut(Seg s, long lo, long hi) throws Exception {
        if (lo == s.first && hi == s.last) return s;
        if (lo > s.first) s.part(s.first, lo - 1);
        if (hi < s.last) s.part(hi + 1, s.last);
        Seg p = s.part(lo, hi);
        s.status = SPLIT;
        return p;
    }

    /** The refusal of a split segment: the current segments of its range, in the rows the callers send, and more. */
    private static Result split(Seg s) {
        List<String[]> rows = new ArrayList<String[]>();
        for (Seg p : segments(s.first, s.last)) {
            rows.add(new String[] { p.card, p.value, p.code, p.medium, p.status, card(p.first), card(p.last),
                    p.holder, p.stage });
        }
        Result rs = refuse("号段[" + s.code + "]已拆分为" + rows.size() + "段");
        rs.aRecord[0] = SPLIT_ERROR;
        rs.aChildResult = rows(rows).aChildResult;
        return rs;
    }

    private static Move record(String serial, String kind, String from, String to, Seg s, String[] v, boolean marked) {
        Move m = new Move();
        m.serial = serial;
        m.kind = kind;
        m.from = from;
        m.to = to;
        m.stage = v[0];
        m.oper = v[1];
        m.date = v[2];
        m.display = v[3];
        m.card = s.card;
        m.value = s.value;
        m.first = s.first;
        m.last = s.last;
        m.marked = marked;
        MOVES.put(serial, m);
        return m;
    }

    // rows {serial}, by the RULES; checkmanage's type is "1" (to complete) or "0" (to incomplete)
    private static Result mark(String service, String from, String to, String type, String[][] rows) {
        String[] rule = rule(service);
        String src = holder(from), dst = holder(to);
        if (type != null && !type.matches("[01]")) return refuse("复核管理类型[" + type + "]未知");
        List<Move> named = new ArrayList<Move>();
        for (String[] r : rows) {
            Move m = MOVES.get(r[0]);
            if (m == null || !acts(rule, m) || !m.from.equals(src) || !m.to.equals(dst)
                    || type == null && flag(rule, m)) {
                return refuse("流水[" + r[0] + "]不是[" + from + "]到[" + to + "]待" + service + "的流水");
            }
            named.add(m);
        }
        for (Move m : named) {
            if ("marked".equals(rule[3])) m.marked = !"0".equals(type);
            else m.checked = !"0".equals(type);
        }
        return ok(service + ":" + named.size() + "条流水", String.valueOf(named.size()));
    }

    // {org}: rows {peer, kind, display type, item type, card code, first, last, count, operator, date, success, serial}
    private static Result waiting(String list, String org) {
        String[] rule = rule(list);
        boolean made = "made".equals(rule[4]);
        String h = holder(org);
        List<String[]> rows = new ArrayList<String[]>();
        for (Move m : MOVES.values()) {
            if (acts(rule, m) && !flag(rule, m) && (made ? m.from : m.to).equals(h)) {
                rows.add(new String[] { made ? m.to : m.from, m.kind, m.display, ChannelResConst.VALUABLE_CARD_RES,
                        m.card, card(m.first), card(m.last), String.valueOf(m.last - m.first + 1), m.oper, m.date,
                        "1", m.serial });
            }
        }
        return rows(rows);
    }

    // {first, last}: rows {segment code, holder, holder's name, record status}, one per current segment
    private static Result searchBatch(String[] a) {
        long[] span = span(a);
        List<String[]> rows = new ArrayList<String[]>();
        for (Seg s : segments(span[0], span[1])) {
            rows.add(new String[] { s.code, s.holder, name(s.holder), s.status });
        }
        return rows(rows);
    }

    // {card}: rows {card code, danger date, expiry date, order no, sale date, face value}
    private static Result searchCard(String no) {
        long n = num(no);
        List<String[]> rows = new ArrayList<String[]>();
        for (Seg s : segments(n, n)) {
            String[] sale = { "", "" };
            for (Move m : MOVES.values()) {
                if (SALE.equals(m.kind) && m.first <= n && n <= m.last) sale = new String[] { m.serial, m.date };
            }
            rows.add(new String[] { s.card, s.danger, s.expiry, sale[0], sale[1], s.value });
        }
        return rows(rows);
    }

    // {first, last}: the movements over the cards: rows {from, to, stage, operator, kind, date, first, last
    // (unpadded), cancelled "0"}
    private static Result searchDistDetail(String[] a) {
        long[] span = span(a);
        List<String[]> rows = new ArrayList<String[]>();
        for (Move m : MOVES.values()) {
            if (!SALE.equals(m.kind) && m.first <= span[1] && m.last >= span[0]) {
                rows.add(new String[] { m.from, m.to, m.stage, m.oper, m.kind, m.date, String.valueOf(m.first),
                        String.valueOf(m.last), "0" });
            }
        }
        return rows(rows);
    }

    // searchdistribute {org, from day, to day}: the movements the org made or received in the days, rows {serial,
    // from, to, kind, stage, operator, date, card code, face value, first, last, count, marked, checked};
    // searchselldetail {org ("" all), from day, to day}: the batch sales, rows {order no, card code, face value,
    // first, last, count, org, date}
    private static Result dated(String[] a, boolean sales) {
        String h = holder(a[0]);
        List<String[]> rows = new ArrayList<String[]>();
        for (Move m : MOVES.values()) {
            if (SALE.equals(m.kind) != sales || !all(a[0]) && !m.from.equals(h) && !m.to.equals(h)
                    || !all(a[1]) && day(m.date).compareTo(day(a[1])) < 0
                    || !all(a[2]) && day(m.date).compareTo(day(a[2])) > 0) {
                continue;
            }
            String n = String.valueOf(m.last - m.first + 1);
            rows.add(sales ? new String[] { m.serial, m.card, m.value, card(m.first), card(m.last), n, m.from, m.date }
                    : new String[] { m.serial, m.from, m.to, m.kind, m.stage, m.oper, m.date, m.card, m.value,
                            card(m.first), card(m.last), n, m.marked ? "1" : "0", m.checked ? "1" : "0" });
        }
        return rows(rows);
    }

    // {org}: the cards on sale that the org holds, by card code: rows {card code, count, org type}
    private static Result organSettle(String code) {
        String org = org(code);
        if (org == null) return refuse("机构[" + code + "]不存在");
        Map<String, Long> n = new TreeMap<String, Long>();
        for (Seg s : segments(0, Long.MAX_VALUE)) {
            if (org.equals(s.holder) && CARD_ON_SALE.equals(s.status)) {
                n.merge(s.card, s.last - s.first + 1, Long::sum);
            }
        }
        List<String[]> rows = new ArrayList<String[]>();
        for (Map.Entry<String, Long> e : n.entrySet()) {
            rows.add(new String[] { e.getKey(), String.valueOf(e.getValue()), ORGS.get(org)[6] });
        }
        return rows(rows);
    }

    /** The current (not split) segments over cards lo..hi, in card order. */
    private static List<Seg> segments(long lo, long hi) {
        List<Seg> l = new ArrayList<Seg>();
        for (Seg s : SEGS.values()) {
            if (!SPLIT.equals(s.status) && s.first <= hi && s.last >= lo) l.add(s);
        }
        l.sort(Comparator.comparingLong(s -> s.first));
        return l;
    }

    private static String[] rule(String service) {
        for (String[] r : RULES) {
            if (r[0].equals(service) || r[1].equals(service)) return r;
        }
        return null;
    }

    private static boolean acts(String[] rule, Move m) {
        return Arrays.asList(rule[2].split(" ")).contains(m.kind);
    }

    private static boolean flag(String[] rule, Move m) {
        return "marked".equals(rule[3]) ? m.marked : m.checked;
    }

    /** A refusal, as the BOSS sends it: 104005, with its own code and text in aRecord. */
    private static Result refuse(String msg) {
        Result rs = fail(msg);
        rs.result_code = BOSS_ERROR;
        rs.result_desc = "BOSS返回错误";
        rs.aRecord[0] = REFUSED;
        return rs;
    }

    /** The holder a code names: an org (as org() reads it) or an operator. */
    private static String holder(String code) {
        String org = org(code);
        return org != null ? org : OPERS.containsKey(code) ? code : null;
    }

    private static String orgOf(String holder) {
        return OPERS.containsKey(holder) ? OPERS.get(holder)[2] : holder;
    }

    private static String name(String holder) {
        return ORGS.containsKey(holder) ? ORGS.get(holder)[5] : OPERS.get(holder)[1];
    }

    /** {first, last} card numbers of a[0] and a[1] (the first alone when there is no last). */
    private static long[] span(String[] a) {
        return new long[] { num(a[0]), num(a.length > 1 && !all(a[1]) ? a[1] : a[0]) };
    }

    private static long num(String no) {
        return Long.parseLong(no.trim());
    }

    /** A card number as the callers write it: 8 digits. */
    private static String card(long no) {
        return String.format("%08d", no);
    }

    /** yyyyMMdd of a date written with or without separators. */
    private static String day(String date) {
        String d = date.replaceAll("\\D", "");
        return d.length() > 8 ? d.substring(0, 8) : d;
    }

    private static Request find(String[] a) {
        Request q = REQUESTS.get(a[1]);
        return q != null && same(a[2], q.month) ? q : null;
    }

    private static Request request() {
        Request q = new Request();
        q.seq = serial();
        q.month = q.seq.substring(0, 6);
        REQUESTS.put(q.seq, q);
        return q;
    }

    /** A request id or movement serial: today and a count. */
    private static String serial() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date()) + pad(BigInteger.valueOf(++lastSerial), 6);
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
            if (Constant.ORG_LEVEL_CITY.equals(o[2]) && code.equals(o[3])
                    || Constant.ORG_LEVEL_COUNTY.equals(o[2]) && code.equals(o[4])) return o[0];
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
        return o != null && (all(city) || Constant.HOME_CITY_ALL.equals(city) || city.equals(o[3]))
                && (all(county) || Constant.HOME_COUNTY_ALL.equals(county) || county.equals(o[4]))
                && (all(org) || r.org.equals(org(org)));
    }

    private static boolean between(String id, String first, String last) {
        return all(first) || id.length() == first.length() && id.compareTo(first) >= 0
                && id.compareTo(all(last) ? first : last) <= 0;
    }

    private static boolean same(String asked, String value) {
        return all(asked) || asked.equals(value);
    }

    private static boolean all(String s) {
        return s == null || s.trim().length() == 0 || Constant.SEARCH_COND_ALL.equals(s);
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

    /** Reads the organisation tree, the operators and boss-data.txt, once. */
    private static void load() throws Exception {
        if (loaded) return;
        for (String[] o : new DBSql().executeSql("select ORG_ID, SUP_ORG_ID, ORG_LEVEL_ID, HOME_CITY_ID,"
                + " HOME_COUNTY_ID, ORG_NAME, ORG_TYPE from SYS_ORGAN").aaRecord) {
            ORGS.put(o[0], o);
        }
        for (String[] o : new DBSql().executeSql("select OPER_ID, OPER_NAME, ORG_ID from SYS_OPERATOR").aaRecord) {
            OPERS.put(o[0], o);
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(
                BossStandIn.class.getResourceAsStream("/boss-data.txt"), StandardCharsets.UTF_8));
        try {
            for (String line; (line = in.readLine()) != null;) {
                String[] f = line.trim().split("\\s+");
                if (f[0].length() == 0 || f[0].startsWith("#")) continue;
                if (f[0].startsWith("v")) {
                    valuable(f);
                    continue;
                }
                if ("request".equals(f[0])) {           // request cards from-org to-org
                    String[] span = f[1].split("-");
                    processSim(new String[] { null, null, span[0], span[1], f[2], f[3] });
                    continue;
                }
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

    /** A data line of valuable cards: a segment, or a batch sale of cards out of one (which splits it). */
    private static void valuable(String[] f) throws Exception {
        String[] span = f["vcard".equals(f[0]) ? 4 : 2].split("-");
        long first = num(span[0]), last = num(span[span.length - 1]);
        if ("vcard".equals(f[0])) {             // vcard segment card-code value numbers medium org stage danger expiry
            Seg s = new Seg();
            s.code = f[1];
            s.card = f[2];
            s.value = f[3];
            s.first = first;
            s.last = last;
            s.medium = f[5];
            s.holder = f[6];
            s.stage = f[7];
            s.danger = f[8];
            s.expiry = f[9];
            SEGS.put(s.code, s);
        } else {                                // vsale order numbers date
            Seg s = cut(segments(first, last).get(0), first, last);
            s.status = CARD_SOLD;
            record(f[1], SALE, s.holder, "", s, new String[] { s.stage, "", f[3], "" }, false);
        }
    }
}
