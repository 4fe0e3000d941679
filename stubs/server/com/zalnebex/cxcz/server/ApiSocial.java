// Part of the backend stand-in: what members post and mark: comments (evaluate) on service areas,
// tolls, news, circle articles, shops and orders; praises; focus (collect); the circles and their
// articles; questions and answers about service areas.
package com.zalnebex.cxcz.server;

import static com.zalnebex.cxcz.server.JsonApi.add;
import static com.zalnebex.cxcz.server.JsonApi.count;
import static com.zalnebex.cxcz.server.JsonApi.fail;
import static com.zalnebex.cxcz.server.JsonApi.find;
import static com.zalnebex.cxcz.server.JsonApi.meId;
import static com.zalnebex.cxcz.server.JsonApi.num;
import static com.zalnebex.cxcz.server.JsonApi.ok;
import static com.zalnebex.cxcz.server.JsonApi.page;
import static com.zalnebex.cxcz.server.JsonApi.praised;
import static com.zalnebex.cxcz.server.JsonApi.row;
import static com.zalnebex.cxcz.server.JsonApi.sorted;
import static com.zalnebex.cxcz.server.JsonApi.str;
import static com.zalnebex.cxcz.server.JsonApi.take;
import static com.zalnebex.cxcz.server.JsonApi.where;
import static com.zalnebex.cxcz.server.JsonApi.withMe;

import com.zalnebex.cxcz.server.BackendServer.Req;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class ApiSocial {
    /** Comment type by posting path: 0 service area (and its shops, orders), 1 toll, 2 news article, 4 circle article. */
    private static final String[][] EVALUATE = {{"serviceArea", "0"}, {"shop", "0"}, {"order", "0"},
            {"tollstation", "1"}, {"article", "2"}, {"socialCircleArticle", "4"}};

    private ApiSocial() {
    }

    static void register(BackendServer s) {
        comments(s);
        marks(s);
        circles(s);
        s.route("/api/sgs/qa/getQAListBySourceID", req -> ok(page(req, questions(s, req))));
        s.route("/api/sgs/qa/getAnswerListByQuestionId", req -> ok(page(req, sorted(where(s.table("answers"),
                r -> req.p("questionId").equals(str(r, "questionId"))), "createTime", true))));
        s.route("/api/sgs/qa/addQuestion", req -> withMe(s, req, m -> req.p("questionStr").trim().isEmpty()
                ? fail(500, "请输入问题内容") : ok(add(s, "questions", row("type", req.p("type"), "sourceId",
                req.p("sourceId"), "memberId", m.get("id"), "memberName", req.p("memberName"), "memberImg",
                req.p("memberImg"), "questionStr", req.p("questionStr").trim())).get("id"))));
        s.route("/api/sgs/qa/answerQuestion", req -> withMe(s, req, m -> {
            if (find(s, "questions", "id", req.p("questionId")) == null || req.p("answerStr").trim().isEmpty()) {
                return fail(500, req.p("answerStr").trim().isEmpty() ? "请输入回答内容" : "问题不存在");
            }
            return ok(add(s, "answers", row("questionId", req.p("questionId"), "memberId", m.get("id"),
                    "memberName", req.p("memberName"), "memberImg", req.p("memberImg"),
                    "answerStr", req.p("answerStr").trim())).get("id"));
        }));
    }

    private static List<Map<String, Object>> questions(BackendServer s, Req req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> q : sorted(where(s.table("questions"), r -> req.p("sourceId").equals(str(r, "sourceId"))
                && req.p("type").equals(str(r, "type"))), "createTime", true)) {
            List<Map<String, Object>> answers = sorted(where(s.table("answers"),
                    a -> str(q, "id").equals(str(a, "questionId"))), "createTime", true);
            Map<String, Object> c = new LinkedHashMap<>(q);
            c.put("answerNum", answers.size());
            c.put("answerStr", answers.isEmpty() ? "" : answers.get(0).get("answerStr"));
            c.put("latestAnswerTime", answers.isEmpty() ? "" : answers.get(0).get("createTime"));
            out.add(c);
        }
        return out;
    }

    // ---------------------------------------------------------------- comments

    private static void comments(BackendServer s) {
        s.route("/api/sgs/evaluate/getListData", req -> ok(page(req, comments(s, req, c ->
                req.p("type").equals(str(c, "type")) && req.p("sourceId").equals(str(c, "sourceId"))
                        && (req.p("serviceType").isEmpty() || "0".equals(req.p("serviceType"))
                        || req.p("serviceType").equals(str(c, "exServiceTyper")))
                        && (req.p("shopId").isEmpty() || req.p("shopId").equals(str(c, "exShopId")))))));
        s.route("/api/sgs/evaluate/getMyListData", req -> withMe(s, req, m -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : comments(s, req, c -> str(m, "id").equals(str(c, "memberId")))) {
                Map<String, Object> src = source(s, str(c, "type"), str(c, "sourceId"));
                c.put("sourceDel", src == null ? 1 : 0);
                if (src != null) {
                    c.put("sourceContent", src.getOrDefault("title", src.getOrDefault("saName", src.get("content"))));
                    c.put("sourceImg", src.getOrDefault("imgUrl", src.get("images")));
                    c.put("sourceCreatTime", src.getOrDefault("releaseTime", src.get("createTime")));
                }
                out.add(c);
            }
            return ok(page(req, out));
        }));
        for (String[] e : EVALUATE) {
            s.route("/api/sgs/evaluate/" + e[0], req -> withMe(s, req, m -> evaluate(s, req, m, e[0], e[1])));
        }
        s.route("/api/sgs/evaluate/upload", req -> JsonApi.upload(s, req, "evaluate"));
    }

    private static List<Map<String, Object>> comments(BackendServer s, Req req, Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : sorted(where(s.table("comments"), p), "createTime", true)) {
            Map<String, Object> x = new LinkedHashMap<>(c);
            x.put("praiseNum", count(s, "praises", "0", str(c, "id")));
            x.put("isPraise", praised(s, req, "0", str(c, "id")) ? 1 : 0);
            out.add(x);
        }
        return out;
    }

    private static Object evaluate(BackendServer s, Req req, Map<String, Object> m, String kind, String type) {
        if (req.p("content").trim().isEmpty() && req.p("imgUrl").isEmpty() && req.p("videoUrl").isEmpty()) {
            return fail(500, "请输入评价内容");
        }
        Map<String, Object> c = take(req, "sourceId", "memberName", "memberImg", "content", "imgUrl", "videoUrl",
                "thumbVideo", "uploadType", "exServiceTyper", "exShopId", "exOrderId");
        Map<String, Object> o = kind.equals("order") ? ApiShop.mine(s, "orders", req.p("exOrderId"), m) : null;
        if (kind.equals("order")) {
            if (o == null || num(o, "status") != 3) {
                return fail(500, o == null ? "订单不存在" : "该订单当前不能评价");
            }
            c.putAll(row("sourceId", o.get("serviceAreaId"), "exShopId", o.get("shopId"),
                    "exServiceTyper", num(o, "type") == 2 ? 4 : 6));
        }
        Map<String, Object> src = source(s, type, str(c, "sourceId"));
        if (src == null) {
            return fail(500, "评价对象不存在");
        }
        if (o != null) {
            o.put("status", 4);
            o.put("finishTime", JsonApi.now());
        }
        author(c, m);
        c.put("type", type);
        c.putIfAbsent("exServiceTyper", 0);
        c.putAll(row("status", 1, "show", 1));
        add(s, "comments", c);
        if (type.equals("4") && !str(src, "memberId").equals(str(m, "id"))) {
            Map<String, Object> vo = new LinkedHashMap<>(c);
            vo.put("sourceContent", src.get("content"));
            ApiMine.notify(s, src.get("memberId"), 4, src.get("id"), "exHudongType", 1, "evaluateExpVo", vo);
        }
        return ok(c.get("id"));
    }

    /** What a comment of the type is about, or null; tolls live in the SOAP data. */
    private static Map<String, Object> source(BackendServer s, String type, String id) {
        switch (type) {
            case "0":
                return find(s, "serviceAreas", "id", id);
            case "1":
                return find(s, "tolls", "sid", id);
            case "2":
                return find(s, "articles", "id", id);
            case "4":
                return find(s, "circleArticles", "id", id);
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- praise and focus

    private static void marks(BackendServer s) {
        s.route("/api/sgs/praise/praise", req -> withMe(s, req, m -> {
            if (praised(s, req, req.p("type"), req.p("sourceId"))) {
                return fail(500, "您已经点过赞了");
            }
            add(s, "praises", row("memberId", m.get("id"), "sourceId", req.p("sourceId"), "type", req.p("type")));
            return ok(count(s, "praises", req.p("type"), req.p("sourceId")));
        }));
        s.route("/api/sgs/praise/cancel", req -> withMe(s, req, m -> {
            boolean gone = s.table("praises").removeIf(r -> mark(r, m, req));
            return gone ? ok(count(s, "praises", req.p("type"), req.p("sourceId"))) : fail(500, "您还没有点赞");
        }));
        s.route("/api/sgs/praise/getPraise", req -> ok(row("praiseCount", count(s, "praises", req.p("type"),
                req.p("sourceId")), "praised", praised(s, req, req.p("type"), req.p("sourceId")))));
        s.route("/api/sgs/collect/collect", req -> withMe(s, req, m -> {
            if (!where(s.table("collects"), r -> mark(r, m, req)).isEmpty()) {
                return fail(500, "您已关注");
            }
            add(s, "collects", row("memberId", m.get("id"), "sourceId", req.p("sourceId"), "type", req.p("type")));
            return ok("关注成功");
        }));
        s.route("/api/sgs/collect/cancel", req -> withMe(s, req, m ->
                s.table("collects").removeIf(r -> mark(r, m, req)) ? ok("已取消关注") : fail(500, "您还没有关注")));
        s.route("/api/sgs/collect/isCollect", req -> withMe(s, req, m ->
                ok(where(s.table("collects"), r -> mark(r, m, req)).isEmpty() ? 0 : 1)));
        s.route("/api/sgs/collect/myList", req -> withMe(s, req, m -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : where(s.table("collects"), r -> str(m, "id").equals(str(r, "memberId"))
                    && req.p("type").equals(str(r, "type")))) {
                Map<String, Object> c = new LinkedHashMap<>(r);
                if ("2".equals(str(r, "type"))) {
                    c.put("exServiceArea", find(s, "serviceAreas", "id", str(r, "sourceId")));
                }
                out.add(c);
            }
            return ok(out);
        }));
    }

    private static boolean mark(Map<String, Object> r, Map<String, Object> m, Req req) {
        return str(m, "id").equals(str(r, "memberId")) && req.p("sourceId").equals(str(r, "sourceId"))
                && req.p("type").equals(str(r, "type"));
    }

    // ---------------------------------------------------------------- circles

    private static void circles(BackendServer s) {
        s.route("/api/sgs/socialcircle/getList", req -> {
            String me = meId(s, req);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : s.table("circles")) {
                Map<String, Object> x = new LinkedHashMap<>(c);
                x.put("join", joined(s, me, c));
                out.add(x);
            }
            return ok(out);
        });
        s.route("/api/sgs/socialcircle/joinSocialcircle", req -> withMe(s, req, m -> {
            List<String> ids = Arrays.asList(req.p("scIDs").split(","));
            for (String id : ids) {
                Map<String, Object> c = find(s, "circles", "id", id);
                if (c == null) {
                    return fail(500, "圈子不存在");
                }
                if ("2".equals(req.p("type")) && num(c, "required") == 1) {
                    return fail(500, c.get("name") + "为必选圈子，不能退出");
                }
            }
            s.table("circleMembers").removeIf(r -> str(m, "id").equals(str(r, "memberId"))
                    && ids.contains(str(r, "circleId")));
            if (!"2".equals(req.p("type"))) {
                for (String id : ids) {
                    add(s, "circleMembers", row("memberId", m.get("id"), "circleId", id));
                }
            }
            return ok("2".equals(req.p("type")) ? "已退出圈子" : "加入成功");
        }));
        s.route("/api/sgs/socialcircle/getArticleList", req -> {
            String me = meId(s, req);
            return ok(page(req, articles(s, req, a -> num(a, "status") == 1 && ("1".equals(req.p("type"))
                    ? num(a, "recommend") == 1 : "3".equals(req.p("type"))
                    ? joined(s, me, find(s, "circles", "id", str(a, "circleId")))
                    : req.p("scId").isEmpty() || req.p("scId").equals(str(a, "circleId"))))));
        });
        s.route("/api/sgs/socialcircle/getMyArticleList", req -> withMe(s, req, m -> ok(page(req, articles(s, req,
                a -> str(m, "id").equals(str(a, "memberId"))
                        && ("0".equals(req.p("status")) || req.p("status").equals(str(a, "status"))))))));
        s.route("/api/sgs/socialcircle/getArticle", req -> {
            List<Map<String, Object>> a = articles(s, req, r -> req.p("aid").equals(str(r, "id")) && num(r, "status") == 1);
            return a.isEmpty() ? fail(500, "文章不存在或已删除") : ok(a.get(0));
        });
        s.route("/api/sgs/socialcircle/postArticle", req -> withMe(s, req, m -> {
            Map<String, Object> c = find(s, "circles", "id", req.p("circleId"));
            if (c == null) {
                return fail(500, "请选择圈子");
            }
            if (req.p("content").trim().isEmpty() && req.p("images").isEmpty()) {
                return fail(500, "请输入内容");
            }
            Map<String, Object> a = take(req, "title", "content", "images", "videos", "width", "height", "uploadType",
                    "address", "lon", "lat", "memberName", "memberImg");
            author(a, m);
            a.putAll(row("circleId", c.get("id"), "circleName", c.get("name"),
                    "status", 1, "recommend", 0, "eshow", 1, "pv", 0));
            return ok(add(s, "circleArticles", a).get("id"));
        }));
        s.route("/api/sgs/socialcircle/delArticle", req -> withMe(s, req, m -> {
            Map<String, Object> a = find(s, "circleArticles", "id", req.p("aid"));
            if (a == null || !str(m, "id").equals(str(a, "memberId"))) {
                return fail(500, a == null ? "文章不存在" : "只能删除自己的文章");
            }
            s.table("circleArticles").remove(a);
            return ok("删除成功");
        }));
        s.route("/api/sgs/pv/scArticlePV", req -> {
            Map<String, Object> a = find(s, "circleArticles", "id", req.p("articleId"));
            if (a == null) {
                return fail(500, "文章不存在");
            }
            a.put("pv", num(a, "pv") + 1);
            return ok(row("objId", a.get("id"), "getTime", JsonApi.now(), "pv", a.get("pv")));
        });
    }

    /** The posting member on a new row; name and picture from the member when the app sent none. */
    private static void author(Map<String, Object> r, Map<String, Object> m) {
        r.put("memberId", m.get("id"));
        r.putIfAbsent("memberName", m.get("username"));
        r.putIfAbsent("memberImg", m.get("imgUrl"));
    }

    private static boolean joined(BackendServer s, String member, Map<String, Object> circle) {
        return circle != null && !where(s.table("circleMembers"),
                r -> member.equals(str(r, "memberId")) && str(circle, "id").equals(str(r, "circleId"))).isEmpty();
    }

    /** Circle articles, newest first, with their circle, comment and praise counts and the member's marks. */
    private static List<Map<String, Object>> articles(BackendServer s, Req req, Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        String me = meId(s, req);
        for (Map<String, Object> a : sorted(where(s.table("circleArticles"), p), "createTime", true)) {
            Map<String, Object> x = new LinkedHashMap<>(a);
            Map<String, Object> author = find(s, "members", "id", str(a, "memberId"));
            Map<String, Object> circle = find(s, "circles", "id", str(a, "circleId"));
            if (circle != null) {
                circle = new LinkedHashMap<>(circle);
                circle.put("join", joined(s, me, circle));
            }
            x.put("circle", circle);
            x.put("memberLevel", author == null ? null : JsonApi.level(s, num(author, "experience")));
            x.put("eavnumNum", count(s, "comments", "4", str(a, "id")));
            x.put("praiseNum", count(s, "praises", "5", str(a, "id")));
            x.put("isPraise", praised(s, req, "5", str(a, "id")) ? 1 : 0);
            out.add(x);
        }
        return out;
    }
}
