// Part of the backend stand-in: the new JSON API (envelope {code, success, message, timestamp, result}):
// shared helpers, login and member, home page, news, ads and small lookups. ApiShop, ApiSocial and
// ApiMine add the other areas.
package com.zalnebex.cxcz.server;

import com.zalnebex.cxcz.server.BackendServer.Req;

import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

final class JsonApi {
    private static final AtomicInteger SEQ = new AtomicInteger(9000);
    /** A 1x1 PNG, the answer to every image path of the data. */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC");

    private JsonApi() {
    }

    static void register(BackendServer s) {
        s.route("/api/sgs/userOnline/getUserInfo", req -> {
            if (req.p("equipmentCode").isEmpty()) {
                return fail(400, "缺少设备编号");
            }
            if ("1".equals(req.p("loginStatus"))) {
                if (find(s, "members", "id", req.p("memberId")) == null) {
                    return fail(500, "会员不存在");
                }
                return ok(s.issueToken(req.p("memberId")));
            }
            return ok(s.issueToken(""));
        });
        login(s);
        member(s);
        home(s);
        ApiShop.register(s);
        ApiSocial.register(s);
        ApiMine.register(s);
        for (List<Map<String, Object>> table : s.data.values()) {
            for (Map<String, Object> row : table) {
                images(s, row);
            }
        }
    }

    // ---------------------------------------------------------------- login and member

    private static void login(BackendServer s) {
        s.route("/api/sgs/login/getCode", req -> {
            String phone = req.p("phone").isEmpty() ? req.p("phoneNumber") : req.p("phone");
            String type = req.p("smsType").isEmpty() ? req.p("type") : req.p("smsType");
            boolean old = req.params.containsKey("phoneNumber");
            if (!phone.matches("1\\d{10}")) {
                return old ? old(1, "手机号码格式不正确", null) : fail(500, "手机号码格式不正确");
            }
            boolean known = find(s, "members", "phone", phone) != null;
            if ("1".equals(type) && known) {
                return fail(500, "该手机号已注册，请直接登录");
            }
            if (("2".equals(type) || "3".equals(type)) && !known) {
                return fail(500, "该手机号尚未注册，请先注册");
            }
            if ("5".equals(type) && known) {
                return fail(500, "该手机号已绑定其他账号");
            }
            String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
            s.table("sms").removeIf(r -> phone.equals(r.get("phone")) && type.equals(r.get("smsType")));
            // The code is only kept in the sms table, where checkCode later matches it by phone
            // and smsType and then removes it; nothing is sent to the phone and the reply does not
            // contain the code, unlike the real backend, which delivers it by text message.
            s.table("sms").add(row("phone", phone, "smsType", type, "code", code, "createTime", now()));
            return old ? old(0, "验证码已发送", null) : ok("验证码已发送");
        });
        s.route("/api/sgs/login/register", req -> {
            String bad = checkCode(s, req.p("phone"), "1", req.p("code"));
            if (bad != null) {
                return fail(500, bad);
            }
            if (find(s, "members", "phone", req.p("phone")) != null) {
                return fail(500, "该手机号已注册，请直接登录");
            }
            Map<String, Object> m = newMember(s, req.p("phone"));
            m.put("password", req.p("password"));
            return ok(loginResult(s, m));
        });
        s.route("/api/sgs/login/login", req -> {
            String name = req.p("phone");
            Map<String, Object> m = find(s, "members", "phone", name);
            if (m == null) {
                m = find(s, "members", "username", name);
            }
            if (m == null) {
                return fail(500, "账号不存在，请先注册");
            }
            if (!req.p("password").equalsIgnoreCase(str(m, "password"))) {
                return fail(500, "密码错误，请重新输入");
            }
            return ok(loginResult(s, m));
        });
        s.route("/api/sgs/login/loginQuick", req -> {
            String bad = checkCode(s, req.p("phone"), "3", req.p("code"));
            Map<String, Object> m = find(s, "members", "phone", req.p("phone"));
            return bad != null ? fail(500, bad) : m == null ? fail(500, "该手机号尚未注册，请先注册")
                    : ok(loginResult(s, m));
        });
        s.route("/api/sgs/login/findPassword", req -> {
            String bad = checkCode(s, req.p("phone"), "2", req.p("code"));
            Map<String, Object> m = find(s, "members", "phone", req.p("phone"));
            if (bad != null || m == null) {
                return fail(500, bad != null ? bad : "该手机号尚未注册，请先注册");
            }
            m.put("password", req.p("password"));
            return ok("密码设置成功");
        });
        s.route("/api/sgs/login/loginOther", req -> {
            Map<String, Object> m = byOpenId(s, req.p("openType"), req.p("openId"));
            return m == null ? BackendServer.envelope(201, "该账号尚未绑定手机号", null) : ok(loginResult(s, m));
        });
        s.route("/api/sgs/login/bindPhone", req -> {
            String bad = checkCode(s, req.p("phone"), "4", req.p("code"));
            if (bad != null) {
                return fail(500, bad);
            }
            Map<String, Object> m = find(s, "members", "phone", req.p("phone"));
            if (m == null) {
                m = newMember(s, req.p("phone"));
                m.put("username", req.p("nickName"));
                m.put("imgUrl", req.p("imgUrl"));
                m.put("sex", req.p("sex"));
            }
            m.put(openKey(req.p("openType")), req.p("openId"));
            return ok(loginResult(s, m));
        });
    }

    private static void member(BackendServer s) {
        s.route("/api/sgs/member/getInfo", req -> {
            Map<String, Object> m = me(s, req);
            if (m == null) {
                return fail(401, "登录已失效，请重新登录");
            }
            Map<String, Object> info = new LinkedHashMap<>(m);
            info.keySet().removeIf(k -> k.startsWith("pass") || k.startsWith("payP"));
            info.put("password", str(m, "password").isEmpty() ? "" : "******");
            info.put("havePayPassword", str(m, "payPassword").isEmpty() ? 0 : 1);
            info.put("memberLevel", level(s, num(m, "experience")));
            return ok(info);
        });
        s.route("/api/sgs/member/levelRule", req -> ok(s.table("levelRules")));
        s.route("/api/sgs/member/updateInfo", req -> withMe(s, req, m -> {
            for (String k : new String[]{"imgUrl", "username", "sex", "birthday", "province", "city", "county",
                    "address", "provinceCode", "cityCode", "countyCode"}) {
                if (req.params.containsKey(k)) {
                    m.put(k, req.p(k));
                }
            }
            return ok("修改成功");
        }));
        s.route("/api/sgs/member/upload", req -> upload(s, req, "head"));
        s.route("/api/sgs/member/checkPassword", req -> withMe(s, req, m ->
                req.p("password").equalsIgnoreCase(str(m, "password")) ? ok("验证成功") : fail(500, "密码错误")));
        s.route("/api/sgs/member/changePassword", req -> withMe(s, req, m -> {
            if (!str(m, "password").isEmpty() && !req.p("oldPassword").equalsIgnoreCase(str(m, "password"))) {
                return fail(500, "原密码错误");
            }
            m.put("password", req.p("newPassword"));
            return ok("修改成功");
        }));
        s.route("/api/sgs/member/changePhone", req -> withMe(s, req, m -> {
            String bad = checkCode(s, req.p("phone"), "5", req.p("code"));
            if (bad != null) {
                return fail(500, bad);
            }
            if (find(s, "members", "phone", req.p("phone")) != null) {
                return fail(500, "该手机号已绑定其他账号");
            }
            m.put("phone", req.p("phone"));
            s.tokens.values().removeIf(id -> id.equals(m.get("id")));
            return ok(s.issueToken(str(m, "id")));
        }));
        s.route("/api/sgs/member/setPayPassword", req -> withMe(s, req, m -> {
            if (!req.p("password").matches("\\d{6}")) {
                return fail(500, "支付密码须为6位数字");
            }
            m.put("payPassword", req.p("password"));
            return ok("设置成功");
        }));
        s.route("/api/sgs/member/changePayPassword", req -> withMe(s, req, m -> {
            if (!req.p("oldPassword").equals(str(m, "payPassword"))) {
                return fail(500, "原支付密码错误");
            }
            m.put("payPassword", req.p("newPassword"));
            return ok("修改成功");
        }));
        s.route("/api/sgs/member/changePayPasswordByPhone", req -> withMe(s, req, m -> {
            String bad = checkCode(s, str(m, "phone"), "7", req.p("code"));
            if (bad != null) {
                return fail(500, bad);
            }
            m.put("payPassword", req.p("newPassword"));
            return ok("修改成功");
        }));
        s.route("/api/sgs/member/checkPayPassword", req -> withMe(s, req, m ->
                str(m, "payPassword").isEmpty() ? fail(500, "尚未设置支付密码")
                        : req.p("password").equals(str(m, "payPassword")) ? ok("验证成功") : fail(500, "支付密码错误")));
        s.route("/api/sgs/member/cancelMember", req -> withMe(s, req, m -> {
            s.table("members").remove(m);
            s.tokens.values().removeIf(id -> id.equals(m.get("id")));
            return ok("账号已注销");
        }));
        s.route("/api/sgs/member/bindOther", req -> withMe(s, req, m -> {
            Map<String, Object> other = byOpenId(s, req.p("type"), req.p("openId"));
            if (other != null && other != m) {
                return fail(500, "该第三方账号已绑定其他手机号");
            }
            m.put(openKey(req.p("type")), req.p("openId"));
            return ok("绑定成功");
        }));
        s.route("/api/sgs/memberExpansion/saveJiGuang", req -> withMe(s, req, m -> {
            m.put("jiguangId", req.p("jiguangId"));
            return ok(null);
        }));
    }

    private static String checkCode(BackendServer s, String phone, String type, String code) {
        for (Map<String, Object> r : s.table("sms")) {
            if (phone.equals(r.get("phone")) && type.equals(r.get("smsType"))) {
                if (!code.equals(r.get("code"))) {
                    return "验证码错误，请重新输入";
                }
                s.table("sms").remove(r);
                return null;
            }
        }
        return "请先获取验证码";
    }

    private static Map<String, Object> newMember(BackendServer s, String phone) {
        Map<String, Object> m = row("id", id(), "phone", phone, "password", "", "username", "", "imgUrl", "",
                "sex", 1, "scores", 0, "experience", 0, "payPassword", "", "createTime", now());
        s.table("members").add(m);
        return m;
    }

    private static Map<String, Object> loginResult(BackendServer s, Map<String, Object> m) {
        return row("memberId", str(m, "id"), "token", s.issueToken(str(m, "id")),
                "tokenExpirationDate", fmt(System.currentTimeMillis() + 30L * 86400000));
    }

    private static String openKey(String type) {
        return "1".equals(type) ? "wxAppOpenid" : "qqOpenid";
    }

    private static Map<String, Object> byOpenId(BackendServer s, String type, String openId) {
        return openId.isEmpty() ? null : find(s, "members", openKey(type), openId);
    }

    static Map<String, Object> level(BackendServer s, long experience) {
        for (Map<String, Object> r : s.table("levelRules")) {
            if (num(r, "experienceLower") <= experience && experience < num(r, "experienceUpper")) {
                return r;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- home, news, ads, lookups

    private static void home(BackendServer s) {
        s.route("/sgs/sgs/version/getVersion", req -> ok(find(s, "versions", "type", req.p("type"))));
        s.route("/api/sys/textSet/getInfo", req -> {
            Map<String, Object> t = find(s, "textSets", "shortName", req.p("shortName"));
            return t == null ? fail(500, "内容不存在") : ok(t);
        });
        s.route("/api/sgs/advertises/getList", req -> ok(ads(s, req.p("positionCode"))));
        s.route("/api/sgs/homeCentral/getList", req -> ok(ads(s, "home_central_button")));
        s.route("/api/sgs/sgsOpenscreen/getOpenscreenImg", req -> ok(where(s.table("openScreens"),
                r -> num(r, "startTime") <= System.currentTimeMillis() && System.currentTimeMillis() < num(r, "endTime"))));
        s.route("/api/sgs/article/getListAll", req -> ok(s.table("articleTypes")));
        s.route("/api/sgs/article/getHomeTopList", req -> ok(articles(s, r -> num(r, "top") == 1)));
        s.route("/api/sgs/article/getHotList", req -> ok(sorted(articles(s, r -> true), "scanNum", true)
                .subList(0, Math.min(5, s.table("articles").size()))));
        s.route("/api/sgs/article/getNewLetterList", req -> ok(articles(s, r -> num(r, "letter") == 1)));
        s.route("/api/sgs/article/getListData", req -> ok(page(req, articles(s, r ->
                (req.p("type").isEmpty() || req.p("type").equals(str(r, "type")))
                        && str(r, "title").contains(req.p("title"))))));
        s.route("/api/sgs/article/getDetail", req -> {
            Map<String, Object> a = find(s, "articles", "id", req.p("id"));
            if (a == null) {
                return fail(500, "资讯不存在或已下线");
            }
            a.put("scanNum", num(a, "scanNum") + 1);
            return ok(article(s, a, req));
        });
        s.route("/api/sgs/restrictions/getInfo", req -> {
            Map<String, Object> r = find(s, "restrictions", "city", req.p("city"));
            if (r == null) {
                return ok("");
            }
            List<?> days = (List<?>) r.get("numbers");
            int day = java.time.LocalDate.now().getDayOfWeek().getValue();
            return ok(day > 5 ? "今日不限行" : "今日限行尾号 " + days.get(day - 1));
        });
        s.route("/api/sys/dictionary/getChildList", req -> ok(where(s.table("dictionary"),
                r -> req.p("val").equals(str(r, "parent")))));
        s.route("/api/sgs/interestPoints/getHomeNearbyServiceArea", req -> ok(near(req,
                s.table("serviceAreas"), "alat", "alon", 100)));
        s.route("/api/sgs/serviceArea/getList", req -> ok(where(s.table("serviceAreas"), r ->
                str(r, "saName").contains(req.p("saName")) && (req.p("city").isEmpty()
                        || str(r, "province").equals(req.p("city")) || str(r, "city").equals(req.p("city"))))));
        s.route("/api/sgs/serviceArea/getServiceAreaById", req -> {
            Map<String, Object> a = find(s, "serviceAreas", "id", req.p("id"));
            if (a == null) {
                return fail(500, "服务区不存在");
            }
            Map<String, Object> out = new LinkedHashMap<>(a);
            out.put("serviceAreaMarkets", where(s.table("markets"), r -> a.get("id").equals(r.get("serviceAreaId"))));
            out.put("serviceAreaFoods", where(s.table("restaurants"), r -> a.get("id").equals(r.get("serviceAreaId"))));
            out.put("shopProducts", new ArrayList<>()); // no area sells shop products here
            return ok(out);
        });
        s.route("/api/sgs/serviceArea/getServiceType", req -> {
            List<Object> tags = new ArrayList<>();
            for (Map<String, Object> t : s.table("serviceTags")) {
                Map<String, Object> tag = new LinkedHashMap<>(t);
                tag.put("count", where(s.table("comments"), c -> "0".equals(str(c, "type"))
                        && req.p("id").equals(str(c, "sourceId"))
                        && str(t, "key").equals(str(c, "exServiceTyper"))).size());
                tags.add(tag);
            }
            return ok(tags);
        });
        s.route("/api/sgs/interestPoints/getNearbyPoints", req -> {
            List<Map<String, Object>> points = new ArrayList<>(); // around lat, lng (the maps send lng, not lon)
            double radius = req.p("radius").isEmpty() ? 100 : dbl(req.p("radius"));
            for (Map<String, Object> a : s.table("serviceAreas")) {
                double d = km(dbl(req.p("lat")), dbl(req.p("lng")), dbl(a.get("alat")), dbl(a.get("alon")));
                if (d <= radius) {
                    points.add(row("id", a.get("id"), "type", 2, "name", a.get("saName"), "roadID", a.get("roadId"),
                            "roadName", a.get("roadName"), "lat", a.get("alat"), "lng", a.get("alon"), "piles",
                            a.get("piles"), "status", a.get("status"), "city", a.get("city"), "tel", a.get("tel"),
                            "exOnlinFood", a.get("exOnlinFood"), "distance", Math.round(d * 100) / 100.0));
                }
            }
            return ok(sorted(points, "distance", false));
        });
        s.route("/api/sgs/weather/getForecast", req -> {
            List<Object> out = new ArrayList<>();
            for (Object p : s.gson.fromJson(req.p("points").isEmpty() ? "[]" : req.p("points"), List.class)) {
                Map<?, ?> point = (Map<?, ?>) p;
                out.add(weatherAt(s, point.get("lat"), point.get("lon")));
            }
            return ok(out);
        });
    }

    private static List<Map<String, Object>> ads(BackendServer s, String position) {
        String today = fmt(System.currentTimeMillis());
        return sorted(where(s.table("advertises"), r -> position.equals(str(r, "positionCode"))
                && str(r, "startTime").compareTo(today) <= 0 && today.compareTo(str(r, "endTime")) < 0), "sort", false);
    }

    private static List<Map<String, Object>> articles(BackendServer s, Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : sorted(where(s.table("articles"), p), "releaseTime", true)) {
            out.add(article(s, a, null));
        }
        return out;
    }

    private static Map<String, Object> article(BackendServer s, Map<String, Object> a, Req req) {
        Map<String, Object> out = new LinkedHashMap<>(a);
        Map<String, Object> type = find(s, "articleTypes", "id", str(a, "type"));
        out.put("typeName", type == null ? "" : type.get("name"));
        out.put("evaNum", count(s, "comments", "2", str(a, "id")));
        out.put("praiseNum", count(s, "praises", "2", str(a, "id")));
        out.put("isPraise", req != null && praised(s, req, "2", str(a, "id")) ? 1 : 0);
        if (req == null) {
            out.remove("content");
        }
        return out;
    }

    private static Map<String, Object> weatherAt(BackendServer s, Object lat, Object lon) {
        Map<String, Object> best = null;
        double min = Double.MAX_VALUE;
        for (Map<String, Object> w : s.table("weather")) {
            double d = km(dbl(lat), dbl(lon), dbl(w.get("lat")), dbl(w.get("lon")));
            if (d < min) {
                min = d;
                best = w;
            }
        }
        Map<String, Object> out = new LinkedHashMap<>(best);
        out.put("lat", lat);
        out.put("lon", lon);
        return out;
    }

    // ---------------------------------------------------------------- shared helpers

    static Object ok(Object result) {
        return BackendServer.ok(clean(result));
    }

    static Object fail(int code, String message) {
        return BackendServer.fail(code, message);
    }

    /** The old API's envelope {msg, resultCode, data}; 0 is success. */
    static Map<String, Object> old(int resultCode, String msg, Object data) {
        return row("msg", msg, "resultCode", resultCode, "data", clean(data));
    }

    /** The member of the request's accessToken (header, else parameter), or null for a visitor. */
    static Map<String, Object> me(BackendServer s, Req req) {
        String token = req.headers.get("accesstoken");
        String id = s.tokens.get(token == null || token.isEmpty() ? req.p("accessToken") : token);
        return id == null || id.isEmpty() ? null : find(s, "members", "id", id);
    }

    interface MemberCall {
        Object handle(Map<String, Object> member);
    }

    /** Runs the call for the request's member; a visitor gets 401, which makes the app renew its token. */
    static Object withMe(BackendServer s, Req req, MemberCall call) {
        Map<String, Object> m = me(s, req);
        return m == null ? fail(401, "请先登录") : call.handle(m);
    }

    /** Member id of the request, "" for a visitor. */
    static String meId(BackendServer s, Req req) {
        Map<String, Object> m = me(s, req);
        return m == null ? "" : str(m, "id");
    }

    static Map<String, Object> find(BackendServer s, String table, String key, String value) {
        for (Map<String, Object> row : s.table(table)) {
            if (value.equals(str(row, key))) {
                return row;
            }
        }
        return null;
    }

    static List<Map<String, Object>> where(Collection<Map<String, Object>> rows, Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            if (p.test(r)) {
                out.add(r);
            }
        }
        return out;
    }

    static List<Map<String, Object>> sorted(List<Map<String, Object>> rows, String key, boolean desc) {
        Comparator<Map<String, Object>> c = Comparator.comparing(r -> {
            Object v = r.get(key);
            return v instanceof Number ? String.format("%015.3f", ((Number) v).doubleValue()) : String.valueOf(v);
        });
        rows.sort(desc ? c.reversed() : c);
        return rows;
    }

    /** One page of the list as {records, total, size, current, pages}, from page/pageNo and pageSize/rows. */
    static Map<String, Object> page(Req req, List<?> all) {
        int size = (int) dbl(req.p("pageSize").isEmpty() ? req.p("rows").isEmpty() ? "10" : req.p("rows") : req.p("pageSize"));
        int cur = (int) dbl(req.p("page").isEmpty() ? req.p("pageNo").isEmpty() ? "1" : req.p("pageNo") : req.p("page"));
        size = Math.max(size, 1);
        cur = Math.max(cur, 1);
        int n = all.size();
        return row("records", all.subList(Math.min((cur - 1) * size, n), Math.min(cur * size, n)), "total", n,
                "size", size, "current", cur, "pages", (n + size - 1) / size);
    }

    /** The rows within radius km of the request's lat/lon, nearest first, each with its distance (km). */
    static List<Map<String, Object>> near(Req req, List<Map<String, Object>> rows, String latKey, String lonKey,
                                          double radius) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            Map<String, Object> c = new LinkedHashMap<>(r);
            double d = km(dbl(req.p("lat")), dbl(req.p("lon")), dbl(r.get(latKey)), dbl(r.get(lonKey)));
            c.put("distance", Math.round(d * 100) / 100.0);
            if (d <= radius || req.p("lat").isEmpty() || dbl(req.p("lat")) == 0) {
                out.add(c);
            }
        }
        return sorted(out, "distance", false);
    }

    /** Haversine distance in km. */
    static double km(double lat1, double lon1, double lat2, double lon2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static int count(BackendServer s, String table, String type, String sourceId) {
        return where(s.table(table), r -> type.equals(str(r, "type")) && sourceId.equals(str(r, "sourceId"))).size();
    }

    static boolean praised(BackendServer s, Req req, String type, String sourceId) {
        String member = meId(s, req);
        return !member.isEmpty() && !where(s.table("praises"), r -> type.equals(str(r, "type"))
                && sourceId.equals(str(r, "sourceId")) && member.equals(str(r, "memberId"))).isEmpty();
    }

    /** Keeps an uploaded file under a new path, serves its bytes there and answers that path. */
    static Object upload(BackendServer s, Req req, String folder) {
        String name = req.p("file");
        byte[] bytes = req.files.get("file");
        if (name.isEmpty() || bytes == null) {
            return fail(500, "请选择要上传的文件");
        }
        String path = "/upload/" + folder + "/" + id() + name.substring(Math.max(0, name.lastIndexOf('.')));
        String type = URLConnection.guessContentTypeFromName(name);
        s.route(path, r -> new MockResponse().setHeader("Content-Type", type != null ? type : "application/octet-stream")
                .setBody(new Buffer().write(bytes)));
        return ok(path);
    }

    /** Routes each image path ("/upload/...") among the row's values to the PNG, unless it is an uploaded file's. */
    @SuppressWarnings("unchecked")
    static void images(BackendServer s, Object value) {
        if (value instanceof Map) {
            for (Object v : ((Map<String, Object>) value).values()) {
                images(s, v);
            }
        } else if (value instanceof List) {
            for (Object v : (List<Object>) value) {
                images(s, v);
            }
        } else if (value instanceof String && ((String) value).startsWith("/upload/")) {
            for (String path : ((String) value).split(",")) {
                s.routeIfAbsent(path, req -> new MockResponse().setHeader("Content-Type", "image/png")
                        .setBody(new Buffer().write(PNG)));
            }
        }
    }

    static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** Adds a new row with an id and createTime to the table. */
    static Map<String, Object> add(BackendServer s, String table, Map<String, Object> r) {
        r.putIfAbsent("id", id());
        r.putIfAbsent("createTime", now());
        s.table(table).add(r);
        images(s, r);
        return r;
    }

    /** The request's non-empty parameters of these names as a row (an empty value would break a number field). */
    static Map<String, Object> take(Req req, String... names) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String n : names) {
            if (!req.p(n).isEmpty()) {
                m.put(n, req.p(n));
            }
        }
        return m;
    }

    static String id() {
        return String.valueOf(SEQ.incrementAndGet());
    }

    static String now() {
        return fmt(System.currentTimeMillis());
    }

    static String fmt(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** A value as text, whole numbers without ".0". */
    static String str(Map<String, Object> r, String key) {
        Object v = r.get(key);
        return v == null ? "" : String.valueOf(clean(v));
    }

    static long num(Map<String, Object> r, String key) {
        return (long) dbl(r.get(key));
    }

    static double dbl(Object v) {
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        try {
            return Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A copy with whole doubles (as the seed's numbers are read) turned into longs. */
    @SuppressWarnings("unchecked")
    static Object clean(Object v) {
        if (v instanceof Double && (Double) v == Math.rint((Double) v) && !Double.isInfinite((Double) v)) {
            return ((Double) v).longValue();
        }
        if (v instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            ((Map<String, Object>) v).forEach((k, x) -> m.put(k, clean(x)));
            return m;
        }
        if (v instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object x : (List<Object>) v) {
                l.add(clean(x));
            }
            return l;
        }
        return v;
    }
}
