// Part of the backend stand-in: the member's own pages: messages and bulletins, scores, sign-in and
// tasks, cars, feedback, the fee query and violation lookup, H5 links, and the old API
// (/shanggaosu/api/..., envelope {msg, resultCode, data}, members known by userId).
package com.zalnebex.cxcz.server;

import static com.zalnebex.cxcz.server.JsonApi.add;
import static com.zalnebex.cxcz.server.JsonApi.dbl;
import static com.zalnebex.cxcz.server.JsonApi.fail;
import static com.zalnebex.cxcz.server.JsonApi.find;
import static com.zalnebex.cxcz.server.JsonApi.meId;
import static com.zalnebex.cxcz.server.JsonApi.num;
import static com.zalnebex.cxcz.server.JsonApi.ok;
import static com.zalnebex.cxcz.server.JsonApi.old;
import static com.zalnebex.cxcz.server.JsonApi.page;
import static com.zalnebex.cxcz.server.JsonApi.row;
import static com.zalnebex.cxcz.server.JsonApi.sorted;
import static com.zalnebex.cxcz.server.JsonApi.str;
import static com.zalnebex.cxcz.server.JsonApi.take;
import static com.zalnebex.cxcz.server.JsonApi.where;
import static com.zalnebex.cxcz.server.JsonApi.withMe;

import com.zalnebex.cxcz.server.BackendServer.Req;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.mockwebserver.MockResponse;

/**
 * Route handlers for the member pages. They change the maps that find, withMe and user return by
 * calling put on them directly, so counters, balances and flags carry over from one request to the
 * next.
 */
final class ApiMine {
    /**
     * Every old-API path gets this prefix, whether its route is added through oldRoute or straight
     * through s.route.
     */
    private static final String OLD = "/shanggaosu/api/";

    private ApiMine() {
    }

    /**
     * The grouped registrars run first. The fee, violation, H5 and activity-share routes are then
     * added inline.
     */
    static void register(BackendServer s) {
        messages(s);
        scores(s);
        cars(s);
        feedback(s);
        oldApi(s);
        // Passing a null filter key keeps every row, so each province appears once, in the order
        // first seen.
        s.route("/api/sgs/chargestandard/getProvinceList", req -> ok(distinct(s.table("chargeStandards"), "province", null, null)));
        // Only rows whose province equals the request's province contribute road ids. Each road id
        // still appears only once.
        s.route("/api/sgs/chargestandard/getRoadIdList", req -> ok(distinct(s.table("chargeStandards"), "roadId",
                "province", req.p("province"))));
        s.route("/api/sgs/chargestandard/getTolls", req -> {
            Map<String, Object> c = null;
            // Each later match overwrites c, so the last row that matches both province and roadId
            // wins. With no match, c stays null.
            for (Map<String, Object> r : s.table("chargeStandards")) {
                c = req.p("province").equals(str(r, "province")) && req.p("roadId").equals(str(r, "roadId")) ? r : c;
            }
            // A vehType of "1" selects the standard's bus rate list, and any other value selects
            // the truck list. The vehicle class is a 1-based index into that list.
            List<?> rates = c == null ? null : (List<?>) c.get("1".equals(req.p("vehType")) ? "bus" : "truck");
            // The class is parsed as a double and then truncated, so "2.7" selects class 2.
            int cls = (int) dbl(req.p("vehClassType"));
            // A missing standard, a class outside 1 to rates.size(), or a mileage of zero or less
            // is rejected. Only a missing standard gives the "no standard" message.
            if (rates == null || cls < 1 || cls > rates.size() || dbl(req.p("mileage")) <= 0) {
                return fail(500, c == null ? "暂无该路线的收费标准" : "请选择正确的车型和里程");
            }
            // The price is rate times mileage, rounded to cents. Rates [0.5, 0.9], class 2 and
            // mileage 10.3 give 0.9 × 10.3 = 9.27.
            double price = Math.round(dbl(rates.get(cls - 1)) * dbl(req.p("mileage")) * 100) / 100.0;
            // The discounts are 98% and 95% of the already rounded price, each rounded to cents
            // again. A price of 12.34 gives 1209.32 → 12.09 and 1172.3 → 11.72.
            return ok(row("price", price, "priceDiscount", Math.round(price * 98) / 100.0,
                    "priceDiscountEtc", Math.round(price * 95) / 100.0, "des", c.get("des")));
        });
        s.route("/api/sgs/traffic/getViolations", req -> withMe(s, req, m -> {
            String plate = req.p("licensePlate");
            Map<String, Object> errors = row();
            if (!plate.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}")) {
                errors.put("licensePlate", "车牌号格式不正确");
            }
            // Every car with this plate is checked, whoever owns it. The engine and vin parameters
            // need only be endings of the stored numbers, so an empty parameter always passes.
            // Errors are keyed by field, so each field reports at most once.
            for (Map<String, Object> car : where(s.table("cars"), c -> plate.equals(str(c, "carNum")))) {
                Map<String, Object> d = castMap(car.get("sgsCarDetail"));
                if (!str(d, "engineNum").endsWith(req.p("engine"))) {
                    errors.put("engine", "发动机号与车辆登记信息不符");
                }
                if (!str(d, "carframeNum").endsWith(req.p("vin"))) {
                    errors.put("vin", "车架号与车辆登记信息不符");
                }
            }
            // Violations are looked up only when no field failed. Any error gives an empty list.
            List<Map<String, Object>> found = errors.isEmpty()
                    ? where(s.table("violations"), r -> plate.equals(str(r, "plate"))) : List.of();
            // The status is 1 with no errors and 0 otherwise. The errors field is either empty or
            // a one-element list holding the field-to-message map. Each call makes a fresh
            // order_id.
            return ok(row("message", "查询成功", "status", errors.isEmpty() ? 1 : 0, "data", row("order_id", JsonApi.id(),
                    "view_url", "", "n0304", row("code", 0, "message", found.isEmpty() ? "暂无违章记录" : "", "records", found)),
                    "error_response", row("error_code", errors.isEmpty() ? "" : "400", "message", errors.isEmpty()
                            ? "" : "请检查输入信息", "errors", errors.isEmpty() ? List.of() : List.of(errors))));
        }));
        // Both routes return a link from h5, built from the signed-in member's id.
        s.route("/api/sgs/oil/getTuanOilH5Url", req -> withMe(s, req, m -> ok(h5("oil", m))));
        s.route("/api/sgs/washCar/getXinlianH5Url", req -> withMe(s, req, m -> ok(h5("washcar", m))));
        // Each pair gives a small HTML page at /h5/ plus the first element. It shows the second
        // element as a heading and echoes the memberId query parameter.
        for (String[] page : new String[][]{{"oil", "加油优惠"}, {"washcar", "洗车服务"}}) {
            s.route("/h5/" + page[0], req -> new MockResponse().setHeader("Content-Type", "text/html;charset=UTF-8")
                    .setBody("<html><body><h3>" + page[1] + "</h3><p>会员 " + req.p("memberId") + "</p></body></html>"));
        }
        // Finds the activity by its code, adds one to shareNum and returns the new count. An
        // unknown code fails instead.
        s.route("/api/sgs/op/activity/share", req -> withMe(s, req, m -> {
            Map<String, Object> a = find(s, "activities", "code", req.p("code"));
            if (a == null) {
                return fail(500, "活动不存在或已结束");
            }
            a.put("shareNum", num(a, "shareNum") + 1);
            return ok(a.get("shareNum"));
        }));
    }

    /**
     * The host comes from the cxcz.host system property. For page oil and member id 7, the path is
     * /h5/oil and the query is memberId=7.
     */
    private static String h5(String page, Map<String, Object> m) {
        return "https://" + System.getProperty("cxcz.host") + "/h5/" + page + "?memberId=" + m.get("id");
    }

    /**
     * Collects the values of key, optionally only from rows whose byKey equals by. Order is
     * first-seen, and List.contains drops repeats by equals.
     */
    private static List<Object> distinct(List<Map<String, Object>> rows, String key, String byKey, String by) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            // When byKey is null, no filter is applied and by is never read.
            if ((byKey == null || by.equals(str(r, byKey))) && !out.contains(r.get(key))) {
                out.add(r.get(key));
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- messages

    /** Adds a message (1 road notice, 3 interaction, 4 circle, 5 transaction) for a member ("" for all). */
    static void notify(BackendServer s, Object memberId, int type, Object sourceId, Object... kv) {
        // The pairs in kv are put in after the base fields, so a pair keyed type or memberId
        // overrides the argument.
        Map<String, Object> m = row("memberId", memberId, "type", type, "sourceId", sourceId);
        m.putAll(row(kv));
        add(s, "messages", m);
    }

    private static void messages(BackendServer s) {
        // Each path is paired with the message type it lists: 1 road notice, 3 interaction, 4
        // circle, 5 transaction.
        String[][] lists = {{"/api/sgs/serviceNotice/getList", "1"}, {"/api/sgs/message/getInteractiveList", "3"},
                {"/api/sgs/message/getSocialcircleList", "4"}, {"/api/sgs/message/getTransactionList", "5"}};
        for (String[] l : lists) {
            s.route(l[0], req -> {
                String me = meId(s, req);
                // Road notices (type 1) can be read without signing in. An anonymous caller's me
                // is empty, so mine gives them only broadcast rows.
                if (me.isEmpty() && !"1".equals(l[1])) {
                    return fail(401, "请先登录");
                }
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> m : sorted(mine(s, me, l[1]), "createTime", true)) {
                    // The row is copied before msgRead is added, so the per-caller flag is never
                    // written into the stored message.
                    Map<String, Object> c = new LinkedHashMap<>(m);
                    c.put("msgRead", read(s, me, str(m, "id")) ? 1 : 0);
                    out.add(c);
                }
                return ok(page(req, out));
            });
        }
        // Returns centre's eight message kinds for the signed-in member.
        s.route("/api/sgs/message/index", req -> withMe(s, req, m -> ok(centre(s, str(m, "id")))));
        // The message must exist. markRead skips the insert when the pair is already recorded, so
        // repeat calls add nothing.
        s.route("/api/sgs/message/readMsg", req -> withMe(s, req, m -> {
            if (find(s, "messages", "id", req.p("id")) == null) {
                return fail(500, "消息不存在");
            }
            markRead(s, str(m, "id"), req.p("id"));
            return ok("已读");
        }));
        // Bulletin type "1" backs the System routes and "2" the Activity routes. Each pair
        // registers both a List and a Detail path.
        String[][] bulletins = {{"System", "1"}, {"Activity", "2"}};
        for (String[] b : bulletins) {
            // Anonymous callers may list bulletins. isRead is then checked against an empty member
            // id, which markRead never stores.
            s.route("/api/sgs/bulletin/get" + b[0] + "List", req -> {
                String me = meId(s, req);
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> r : sorted(where(s.table("bulletins"), r -> b[1].equals(str(r, "type"))),
                        "releaseTime", true)) {
                    Map<String, Object> c = new LinkedHashMap<>(r);
                    c.put("isRead", read(s, me, str(r, "id")) ? 1 : 0);
                    out.add(c);
                }
                return ok(page(req, out));
            });
            // The id must belong to this route's bulletin type. An activity bulletin's id asked
            // for through the System detail path is reported as missing.
            s.route("/api/sgs/bulletin/get" + b[0] + "Detail", req -> {
                Map<String, Object> r = find(s, "bulletins", "id", req.p("id"));
                if (r == null || !b[1].equals(str(r, "type"))) {
                    return fail(500, "消息不存在");
                }
                // scanNum grows on every view, even anonymous ones, but a read is recorded only
                // for a signed-in caller.
                r.put("scanNum", num(r, "scanNum") + 1);
                markRead(s, meId(s, req), str(r, "id"));
                return ok(r);
            });
        }
    }

    /**
     * Keeps messages of the given type that are either broadcast (empty memberId) or addressed to
     * me.
     */
    private static List<Map<String, Object>> mine(BackendServer s, String me, String type) {
        return where(s.table("messages"), r -> type.equals(str(r, "type"))
                && (str(r, "memberId").isEmpty() || me.equals(str(r, "memberId"))));
    }

    /** The message centre: per kind (the app's list order) its unread count and newest line, from the lists' tables. */
    private static List<Object> centre(BackendServer s, String me) {
        // names and types are parallel arrays, and index t becomes the returned type. Kinds 0–2
        // read bulletins (types 1, 1, 2). Kinds 3–6 read messages (types 3, 1, 4, 5), so the
        // high-speed kind reuses road notices. Kind 7 reads feedback replies, and its empty type
        // is unused.
        String[] names = {"系统消息", "天气信息", "活动消息", "互动消息", "高速消息", "路友圈消息", "交易信息", "私信"};
        String[] types = {"1", "1", "2", "3", "1", "4", "5", ""};
        List<Object> out = new ArrayList<>();
        for (int t = 0; t < names.length; t++) {
            String type = types[t];
            List<Map<String, Object>> rows = new ArrayList<>();
            // A bulletin row is unread when the caller has no read marker for its id.
            if (t < 3) {
                for (Map<String, Object> b : where(s.table("bulletins"), r -> type.equals(str(r, "type")))) {
                    rows.add(row("time", b.get("releaseTime"), "line", b.get("title"), "unread", !read(s, me, str(b, "id"))));
                }
            } else if (t < 7) {
                for (Map<String, Object> r : mine(s, me, type)) {
                    // The sub-map is chosen by type: serviceNoticeVo for 1, transactionVo for 5,
                    // evaluateExpVo otherwise. For 1 the line is the title, for 5 "shopName
                    // statusDepict", and otherwise "memberName：content".
                    Map<String, Object> vo = castMap(r.get("1".equals(type) ? "serviceNoticeVo" : "5".equals(type) ? "transactionVo" : "evaluateExpVo"));
                    rows.add(row("time", r.get("createTime"), "unread", !read(s, me, str(r, "id")), "line", "1".equals(type) ? vo.get("title")
                            : "5".equals(type) ? str(vo, "shopName") + " " + str(vo, "statusDepict") : str(vo, "memberName") + "：" + str(vo, "content")));
                }
            } else {
                // The private-message kind is built from replies to the caller's own suggestions.
                // A reply counts as unread while its read field is 0.
                for (Map<String, Object> g : where(s.table("suggestions"), r -> me.equals(str(r, "memberId")))) {
                    for (Map<String, Object> r : replies(s, g)) {
                        rows.add(row("time", r.get("createTime"), "line", r.get("content"), "unread", num(r, "read") == 0));
                    }
                }
            }
            // The first sorted row supplies the newest line and time. A kind with no rows shows
            // "暂无消息" and an empty time, and unreadNum counts the rows flagged unread.
            List<Map<String, Object>> last = sorted(rows, "time", true);
            out.add(row("type", t, "title", names[t], "unreadNum", where(rows, r -> (Boolean) r.get("unread")).size(),
                    "content", last.isEmpty() ? "暂无消息" : last.get(0).get("line"), "time", last.isEmpty() ? "" : last.get(0).get("time")));
        }
        return out;
    }

    /**
     * msgReads is shared by messages, bulletins and old notices. Old notices are stored with an
     * "n" prefix so their ids do not clash with the others.
     */
    private static boolean read(BackendServer s, String member, String id) {
        return !where(s.table("msgReads"), r -> member.equals(str(r, "memberId")) && id.equals(str(r, "msgId"))).isEmpty();
    }

    /**
     * An empty member is never recorded, and an existing pair is not added twice. Through this
     * method, each member and id pair appears at most once.
     */
    private static void markRead(BackendServer s, String member, String id) {
        if (!member.isEmpty() && !read(s, member, id)) {
            s.table("msgReads").add(row("memberId", member, "msgId", id));
        }
    }

    // ---------------------------------------------------------------- scores, sign-in, tasks

    private static void scores(BackendServer s) {
        // haveSigned is 1 when a type-4 (sign-in) score record exists for today. dailyScores comes
        // from the sign-in task's rule.
        s.route("/api/sgs/sgssScore/getUserScore", req -> withMe(s, req, m -> ok(row("scores", m.get("scores"),
                "haveSigned", today(s, m, 4) ? 1 : 0, "dailyScores", dailyScores(s),
                "continuousCheckinDays", m.get("continuousCheckinDays")))));
        // The same-day check runs first, so a second sign-in on one day changes nothing.
        s.route("/api/sgs/sgssScore/sign", req -> withMe(s, req, m -> {
            if (today(s, m, 4)) {
                return fail(500, "今天已经签到过了");
            }
            // Yesterday is now minus 86400000 ms, cut to its first ten characters and matched as a
            // prefix of createTime. The check finds only sign-ins from before today's, since
            // reward has not yet added today's record.
            boolean yesterday = !where(records(s, m, 4), r -> str(r, "createTime").startsWith(
                    JsonApi.fmt(System.currentTimeMillis() - 86400000).substring(0, 10))).isEmpty();
            // A sign-in yesterday extends the streak, so 3 becomes 4. A missed day resets it to 1.
            // The cumulative count always grows by one.
            m.put("continuousCheckinDays", yesterday ? num(m, "continuousCheckinDays") + 1 : 1);
            m.put("cumulateCheckinDays", num(m, "cumulateCheckinDays") + 1);
            reward(s, m, 4);
            return ok(row("scores", dailyScores(s), "continuousCheckinDays", m.get("continuousCheckinDays")));
        }));
        s.route("/api/sgs/sgssScore/signList", req -> withMe(s, req, m -> ok(records(s, m, 4))));
        s.route("/api/sgs/sgssScore/getList", req -> withMe(s, req, m -> ok(page(req, records(s, m, -1)))));
        // scores earned in a year are good until the end of the next one; spending uses the oldest first
        s.route("/api/sgs/sgssScore/expirationList", req -> withMe(s, req, m -> {
            // The TreeMap is keyed by year text, so years run oldest first. That is the order in
            // which spending is charged against them.
            Map<String, Long> earned = new TreeMap<>();
            long spent = 0;
            for (Map<String, Object> r : records(s, m, -1)) {
                if (num(r, "scores") > 0) {
                    earned.merge(str(r, "createTime").substring(0, 4), num(r, "scores"), Long::sum);
                } else {
                    // Records at zero or below count as spent. The minus turns a −120 record into
                    // 120.
                    spent -= num(r, "scores");
                }
            }
            // Earned 100 in year Y and 50 in Y+1, with 120 spent: year Y keeps 0 and Y+1 keeps 30.
            // Each batch expires on 12-31 of the year after it was earned.
            String today = JsonApi.now().substring(0, 10);
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, Long> e : earned.entrySet()) {
                long used = Math.min(spent, e.getValue());
                spent -= used;
                // Statuses are decided by text comparison against today. An earlier date is
                // expired, a date in the current year is expiring soon, and anything later is not
                // yet due.
                String date = (Integer.parseInt(e.getKey()) + 1) + "-12-31";
                out.add(row("expirationDate", date, "scores", e.getValue() - used, "status", date.compareTo(today) < 0
                        ? "已过期" : date.startsWith(today.substring(0, 4)) ? "即将过期" : "未到期"));
            }
            return ok(out);
        }));
        // Both paths share one handler. isFinish is 1 when the member has a record of that task's
        // taskType dated today.
        for (String path : new String[]{"/api/sgs/sgssScore/dailyTask", "/api/sgs/experience/dailyTask"}) {
            s.route(path, req -> withMe(s, req, m -> {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> t : s.table("scoreTasks")) {
                    Map<String, Object> c = new LinkedHashMap<>(t);
                    c.put("isFinish", today(s, m, num(t, "taskType")) ? 1 : 0);
                    out.add(c);
                }
                return ok(out);
            }));
        }
        // The task is looked up by rewardType, but completion is tracked by its taskType. The
        // reply is the number of scores awarded.
        s.route("/api/sgs/dailyTask/taskReward", req -> withMe(s, req, m -> {
            Map<String, Object> t = find(s, "scoreTasks", "rewardType", req.p("type"));
            if (t == null) {
                return fail(500, "任务不存在");
            }
            // reward writes a record with this taskType, so after one success this check blocks
            // repeats until the date changes.
            if (today(s, m, num(t, "taskType"))) {
                return fail(500, "今日任务已完成");
            }
            return ok(reward(s, m, num(t, "taskType")));
        }));
        // The exchange list is paged and needs no sign-in.
        s.route("/api/sgs/scoreConvert/getList", req -> ok(page(req, s.table("scoreConverts"))));
        s.route("/api/sgs/scoreConvert/getInfo", req -> {
            Map<String, Object> c = find(s, "scoreConverts", "id", req.p("id"));
            return c == null ? fail(500, "兑换项目不存在") : ok(c);
        });
        // Each check must pass before anything changes. A member with 300 scores redeeming a
        // 120-score item is left with 180, and receiveNum grows by one.
        s.route("/api/sgs/scoreConvert/convert", req -> withMe(s, req, m -> {
            Map<String, Object> c = find(s, "scoreConverts", "id", req.p("id"));
            // The item must exist, have status 1, and still have stock, which means receiveNum is
            // below num.
            if (c == null || num(c, "status") != 1 || num(c, "receiveNum") >= num(c, "num")) {
                return fail(500, c == null ? "兑换项目不存在" : "该项目已兑完");
            }
            if (num(m, "scores") < num(c, "scores")) {
                return fail(500, "积分不足");
            }
            // The record below stores the cost as a negative type-9 entry. expirationList then
            // counts it as spent.
            m.put("scores", num(m, "scores") - num(c, "scores"));
            c.put("receiveNum", num(c, "receiveNum") + 1);
            add(s, "scoreRecords", row("memberId", m.get("id"), "scores", -num(c, "scores"), "scoresType", 9,
                    "remark", "兑换" + c.get("name")));
            return ok("兑换成功");
        }));
    }

    /**
     * A negative type means every type. Rows are limited to this member and ordered by createTime.
     */
    private static List<Map<String, Object>> records(BackendServer s, Map<String, Object> m, long type) {
        return sorted(where(s.table("scoreRecords"), r -> str(m, "id").equals(str(r, "memberId"))
                && (type < 0 || num(r, "scoresType") == type)), "createTime", true);
    }

    /**
     * True when any record of the type has a createTime starting with today's first ten
     * characters.
     */
    private static boolean today(BackendServer s, Map<String, Object> m, long type) {
        return !where(records(s, m, type), r -> str(r, "createTime").startsWith(JsonApi.now().substring(0, 10))).isEmpty();
    }

    /**
     * Falls back to 2 when no task with taskType "4" (sign-in) exists.
     */
    private static long dailyScores(BackendServer s) {
        Map<String, Object> t = find(s, "scoreTasks", "taskType", "4");
        return t == null ? 2 : num(castMap(t.get("scoresRule")), "scores");
    }

    /** Gives the member the task's scores and experience and records it. */
    private static long reward(BackendServer s, Map<String, Object> m, long taskType) {
        // The task is found by taskType as text. Its scoresRule supplies the scores and the
        // description, and its experienceRule supplies the experience.
        Map<String, Object> t = find(s, "scoreTasks", "taskType", String.valueOf(taskType));
        long scores = num(castMap(t.get("scoresRule")), "scores");
        m.put("scores", num(m, "scores") + scores);
        m.put("experience", num(m, "experience") + num(castMap(t.get("experienceRule")), "experience"));
        // The record's scoresType is the task type, which is what today() and records() filter on.
        add(s, "scoreRecords", row("memberId", m.get("id"), "scores", scores, "scoresType", taskType,
                "remark", castMap(t.get("scoresRule")).get("depict")));
        return scores;
    }

    /**
     * Unchecked cast. A value that is not a Map throws ClassCastException, and null stays null.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Object o) {
        return (Map<String, Object>) o;
    }

    // ---------------------------------------------------------------- cars

    private static void cars(BackendServer s) {
        // The car dictionary is returned whole, with no sign-in.
        s.route("/api/sgs/sgsCar/getCarDictionaryList", req -> ok(s.table("carDictionary")));
        s.route("/api/sgs/sgsCar/getCarList", req -> withMe(s, req, m -> ok(where(s.table("cars"),
                r -> str(m, "id").equals(str(r, "memberId"))))));
        // Only a car with this id that also belongs to the caller is removed. removeIf's result
        // decides between success and "车辆不存在".
        s.route("/api/sgs/sgsCar/delCarInfo", req -> withMe(s, req, m ->
                s.table("cars").removeIf(r -> req.p("id").equals(str(r, "id")) && str(m, "id").equals(str(r, "memberId")))
                        ? ok("删除成功") : fail(500, "车辆不存在")));
        // One handler serves both paths. The "add" prefix alone decides whether a new car is
        // created or an existing one is updated.
        for (String path : new String[]{"addCarInfo", "updatCarInfo"}) {
            s.route("/api/sgs/sgsCar/" + path, req -> withMe(s, req, m -> {
                // Uses the same plate pattern as the violation lookup.
                if (!req.p("carNum").matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}")) {
                    return fail(500, "车牌号格式不正确");
                }
                // An update must name a car the caller owns. An add starts with car set to null.
                Map<String, Object> car = path.startsWith("add") ? null : find(s, "cars", "id", req.p("id"));
                if (!path.startsWith("add") && (car == null || !str(m, "id").equals(str(car, "memberId")))) {
                    return fail(500, "车辆不存在");
                }
                // The plate must be unique across every member's cars. The car being updated is
                // skipped by identity, so keeping its own plate passes, while an add collides with
                // any existing plate.
                for (Map<String, Object> r : s.table("cars")) {
                    if (r != car && req.p("carNum").equals(str(r, "carNum"))) {
                        return fail(500, "该车牌已被添加");
                    }
                }
                Map<String, Object> c = take(req, "carNum", "carType", "plateColor", "carColor", "carModel", "carOil");
                c.put("memberId", m.get("id"));
                c.put("status", 1);
                c.put("sgsCarDetail", take(req, "nickName", "carOwner", "tel", "carBrand", "engineDisplacement",
                        "engineNum", "carframeNum", "tyreBrand", "mileage", "putCarDate"));
                // An update merges with putAll. Fields missing from c, such as id, stay on the
                // car, while the taken fields, status and sgsCarDetail are replaced.
                if (car == null) {
                    add(s, "cars", c);
                } else {
                    car.putAll(c);
                }
                return ok("保存成功");
            }));
        }
    }

    // ---------------------------------------------------------------- feedback and help

    private static void feedback(BackendServer s) {
        // Blank or whitespace-only feedback is rejected, and the text is stored trimmed.
        s.route("/api/sgs/suggestion/saveSuggestion", req -> withMe(s, req, m -> {
            if (req.p("suggestion").trim().isEmpty()) {
                return fail(500, "请输入反馈内容");
            }
            add(s, "suggestions", row("memberId", m.get("id"), "suggestion", req.p("suggestion").trim(),
                    "tel", req.p("tel"), "type", 0, "suggestionType", 0, "delFlag", 0));
            return ok("提交成功");
        }));
        // Builds one entry per suggestion, newest first. Each entry holds its replies summary.
        s.route("/api/sgs/suggestion/getMySuggestionList", req -> withMe(s, req, m -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> g : sorted(where(s.table("suggestions"), r -> str(m, "id").equals(str(r, "memberId"))),
                    "createTime", true)) {
                // The first reply in this order fills replyVo. With no replies, last is empty, so
                // the reply fields are null and replyCount is 0.
                List<Map<String, Object>> replies = sorted(replies(s, g), "createTime", true);
                Map<String, Object> last = replies.isEmpty() ? row() : replies.get(0);
                // readed is true when no reply still has read 0, which includes having no replies
                // at all.
                out.add(row("readed", where(replies, r -> num(r, "read") == 0).isEmpty(),
                        "sgsSuggestion", g, "replyVo", row("replyName", last.get("memberName"), "replyTime",
                                last.get("createTime"), "replyCount", replies.size(), "replyImg", last.get("memberImg"),
                                "replyConten", last.get("content"))));
            }
            return ok(out);
        }));
        // Replies are returned in the opposite sort order to the one the list uses, and only for
        // the caller's own suggestion.
        s.route("/api/sgs/suggestion/getReplyBySuggestionId", req -> withMe(s, req, m -> {
            Map<String, Object> g = find(s, "suggestions", "id", req.p("id"));
            return g == null || !str(m, "id").equals(str(g, "memberId")) ? fail(500, "反馈不存在")
                    : ok(sorted(replies(s, g), "createTime", false));
        }));
        // Sets read to 1 on every reply to the caller's suggestion, which clears its unread count
        // in the list and in the centre.
        s.route("/api/sgs/suggestion/readSuggestionReply", req -> withMe(s, req, m -> {
            Map<String, Object> g = find(s, "suggestions", "id", req.p("id"));
            if (g == null || !str(m, "id").equals(str(g, "memberId"))) {
                return fail(500, "反馈不存在");
            }
            replies(s, g).forEach(r -> r.put("read", 1));
            return ok("已读");
        }));
        // The suggestion is found by the suggestionID parameter and must be the caller's. The
        // content must not be blank.
        s.route("/api/sgs/suggestion/reply", req -> withMe(s, req, m -> {
            Map<String, Object> g = find(s, "suggestions", "id", req.p("suggestionID"));
            if (g == null || !str(m, "id").equals(str(g, "memberId")) || req.p("content").trim().isEmpty()) {
                return fail(500, g == null ? "反馈不存在" : "请输入回复内容");
            }
            Map<String, Object> r = take(req, "memberName", "memberImg", "content");
            // The caller's own reply is stored with read 1, so it never counts as unread. The
            // reply is linked through sourceId, and the new id is returned.
            r.putAll(row("sourceId", g.get("id"), "memberId", m.get("id"), "read", 1, "status", 1));
            return ok(add(s, "suggestionReplies", r).get("id"));
        }));
        // Filters by title substring, so an empty title parameter matches every entry.
        s.route("/api/sgs/knowledge/getList", req -> ok(where(s.table("knowledge"),
                r -> str(r, "title").contains(req.p("title")))));
    }

    /**
     * Replies are linked to a suggestion by sourceId equal to its id.
     */
    private static List<Map<String, Object>> replies(BackendServer s, Map<String, Object> g) {
        return where(s.table("suggestionReplies"), r -> str(g, "id").equals(str(r, "sourceId")));
    }

    // ---------------------------------------------------------------- old API

    private static Map<String, Object> user(BackendServer s, Req req) {
        // An empty userId gives null without a lookup, just like an unknown id.
        return req.p("userId").isEmpty() ? null : find(s, "members", "id", req.p("userId"));
    }

    /**
     * The handler for an old-API call, which receives the member already looked up from userId.
     */
    interface OldCall {
        Object handle(Map<String, Object> member);
    }

    /**
     * Adds the login check in front of call. A missing or unknown member gets resultCode 1 with
     * "请先登录".
     */
    private static void oldRoute(BackendServer s, String path, OldCall call) {
        s.route(OLD + path, req -> {
            Map<String, Object> m = user(s, req);
            return m == null ? old(1, "请先登录", null) : call.handle(m);
        });
    }

    private static void oldApi(BackendServer s) {
        // The car types are wrapped in an extra data map inside the envelope's data.
        s.route(OLD + "myCenter/getCarType", req -> old(0, "成功", row("data", s.table("carTypes"))));
        s.route(OLD + "homeCenter/getCityData", req -> old(0, "成功", s.table("cities")));
        // Notices of the requested type, ordered by time.
        s.route(OLD + "homeCenter/msgList", req -> {
            List<Map<String, Object>> rows = sorted(where(s.table("notices"), r -> req.p("type").equals(str(r, "type"))),
                    "time", true);
            // Only one page of records is returned, but total is the full count before paging.
            return old(0, "成功", row("list", page(req, rows).get("records"), "total", rows.size()));
        });
        // viewNum grows on every view. A read is recorded as "n" plus the id only when userId is
        // non-empty.
        s.route(OLD + "homeCenter/msgDetail", req -> {
            Map<String, Object> n = find(s, "notices", "id", req.p("id"));
            if (n == null) {
                return old(1, "消息不存在", null);
            }
            n.put("viewNum", num(n, "viewNum") + 1);
            // The "n" prefix must match the one hasUnreadNum checks, or read notices would still
            // count as unread.
            markRead(s, req.p("userId"), "n" + n.get("id"));
            return old(0, "成功", n);
        });
        // Counts notices of the type that have no read marker for this userId. An anonymous call
        // counts them all.
        s.route(OLD + "homeCenter/hasUnreadNum", req -> {
            int unread = where(s.table("notices"), r -> req.p("type").equals(str(r, "type"))
                    && !read(s, req.p("userId"), "n" + r.get("id"))).size();
            // unreadNum appears both at the top level and inside data, next to the usual msg and
            // resultCode.
            Map<String, Object> out = new LinkedHashMap<>(JsonApi.row("msg", "成功", "resultCode", 0));
            out.put("unreadNum", unread);
            out.put("data", row("unreadNum", unread));
            return out;
        });
        // oldCars holds one car per userId. A member without one gets resultCode 1.
        oldRoute(s, "homeCenter/getCarInfo", m -> {
            Map<String, Object> car = find(s, "oldCars", "userId", str(m, "id"));
            return car == null ? old(1, "您还没有填写车辆信息", null) : old(0, "成功", car);
        });
        // Needs a known member and a plate number. The car is rebuilt only from the listed
        // parameters.
        s.route(OLD + "homeCenter/editCarInfo", req -> {
            Map<String, Object> m = user(s, req);
            if (m == null) {
                return old(1, "请先登录", null);
            }
            if (req.p("number").isEmpty()) {
                return old(1, "请输入车牌号", null);
            }
            Map<String, Object> car = take(req, "userId", "carTypeId", "number", "engineNum", "carCode", "chejiahao",
                    "carUserName", "linkphone", "carName", "country", "color", "spec");
            Map<String, Object> type = find(s, "carTypes", "id", req.p("carTypeId"));
            car.put("carType", type == null ? "" : type.get("name"));
            // Removing the member's earlier car before adding keeps one entry per userId. The
            // carType name is looked up by carTypeId and left empty when it is not found.
            s.table("oldCars").removeIf(r -> str(m, "id").equals(str(r, "userId")));
            s.table("oldCars").add(car);
            return old(0, "保存成功", null);
        });
        // isSetPay is "1" once a payment password is stored. Missing balance and accounts default
        // to 0 and empty text.
        oldRoute(s, "myCenter/myWallet", m -> old(0, "成功", row("balance", m.getOrDefault("balance", 0),
                "isSetPay", str(m, "payPassword").isEmpty() ? "0" : "1", "bankCard", m.getOrDefault("bankCard", ""),
                "aliAccount", m.getOrDefault("aliAccount", ""))));
        // Compares the password parameter with the stored payment password as plain text.
        s.route(OLD + "myCenter/isPayPwdOk", req -> {
            Map<String, Object> m = user(s, req);
            return m == null ? old(1, "请先登录", null) : req.p("password").equals(str(m, "payPassword"))
                    ? old(0, "验证成功", null) : old(1, "支付密码错误", null);
        });
        // Checks a type-7 SMS code before a payment password change.
        s.route(OLD + "myCenter/setPayPwdCode", req -> {
            Map<String, Object> m = user(s, req);
            if (m == null) {
                return old(1, "请先登录", null);
            }
            Map<String, Object> sms = null;
            // Keeps the last type-7 SMS row for this phone, so the most recent code wins.
            for (Map<String, Object> r : s.table("sms")) {
                sms = req.p("phone").equals(r.get("phone")) && "7".equals(r.get("smsType")) ? r : sms;
            }
            if (sms == null || !req.p("code").equals(sms.get("code"))) {
                return old(1, sms == null ? "请先获取验证码" : "验证码错误，请重新输入", null);
            }
            // The used code is removed, so it works only once. payPwdVerified lets the next
            // setPayPwd replace an existing password.
            s.table("sms").remove(sms);
            m.put("payPwdVerified", 1);
            return old(0, "验证成功", null);
        });
        // Sets the payment password; a non-empty one is required.
        s.route(OLD + "myCenter/setPayPwd", req -> {
            Map<String, Object> m = user(s, req);
            if (m == null || req.p("password").isEmpty()) {
                return old(1, m == null ? "请先登录" : "请输入支付密码", null);
            }
            // A first password needs no verification. Replacing one needs payPwdVerified set to 1,
            // which is cleared after each successful set, so every change needs a fresh code.
            if (!str(m, "payPassword").isEmpty() && num(m, "payPwdVerified") != 1) {
                return old(1, "请先验证手机号", null);
            }
            m.put("payPassword", req.p("password"));
            m.remove("payPwdVerified");
            return old(0, "设置成功", null);
        });
        // The card must be 12 to 19 digits even when unbinding.
        s.route(OLD + "myCenter/bindBank", req -> {
            Map<String, Object> m = user(s, req);
            if (m == null || !req.p("bankCard").matches("\\d{12,19}")) {
                return old(1, m == null ? "请先登录" : "银行卡号格式不正确", null);
            }
            // type "1" binds the card and any other type clears it. bankName is overwritten either
            // way.
            m.put("bankCard", "1".equals(req.p("type")) ? req.p("bankCard") : "");
            m.put("bankName", req.p("bankName"));
            return old(0, "1".equals(req.p("type")) ? "绑定成功" : "解绑成功", null);
        });
        // Binds or unbinds an Alipay account or a WeChat openid on the member.
        s.route(OLD + "homeCenter/bindAli", req -> {
            Map<String, Object> m = user(s, req);
            if (m == null) {
                return old(1, "请先登录", null);
            }
            boolean bind = "1".equals(req.p("type"));
            // state "1" targets the Alipay account and anything else the WeChat openid. type "1"
            // binds, which needs a value, and other types clear it.
            String key = "1".equals(req.p("state")) ? "aliAccount" : "wxOpenid";
            String value = "1".equals(req.p("state")) ? req.p("aliAccount") : req.p("openId");
            if (bind && value.isEmpty()) {
                return old(1, "请输入账号", null);
            }
            m.put(key, bind ? value : "");
            return old(0, bind ? "绑定成功" : "解绑成功", null);
        });
        // Needs a known member. The reminder is built from the id, userId, type and state
        // parameters.
        s.route(OLD + "homeCenter/addRemind", req -> {
            Map<String, Object> m = user(s, req);
            if (m == null) {
                return old(1, "请先登录", null);
            }
            add(s, "reminds", take(req, "id", "userId", "type", "state"));
            return old(0, "提醒已添加", null);
        });
        // The amount must be above zero for a known member.
        s.route(OLD + "homeCenter/pay", req -> {
            Map<String, Object> m = user(s, req);
            double money = dbl(req.p("money"));
            if (m == null || money <= 0) {
                return old(1, m == null ? "请先登录" : "请输入正确的金额", null);
            }
            // type "1" returns an order string for outside payment without touching the balance.
            // An extra top-level code of 0 sits ahead of the envelope.
            if ("1".equals(req.p("type"))) {
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("code", 0);
                out.putAll(old(0, "成功", row("orderinfo", "out_trade_no=" + JsonApi.id() + "&total_amount="
                        + money + "&subject=" + req.p("name"))));
                return out;
            }
            // A balance payment needs the payment password, then enough balance.
            if (!req.p("password").equals(str(m, "payPassword"))) {
                return old(1, "支付密码错误", null);
            }
            if (dbl(m.get("balance")) < money) {
                return old(1, "余额不足", null);
            }
            // The new balance is rounded to cents, so 50.1 − 20.05 leaves 30.05.
            m.put("balance", Math.round((dbl(m.get("balance")) - money) * 100) / 100.0);
            return old(0, "支付成功", null);
        });
    }
}
