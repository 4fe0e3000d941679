// Part of the backend stand-in: the mall of the service areas (restaurants and their dishes,
// supermarkets and their goods) and the member's orders, payments, refunds and complaints.
package com.zalnebex.cxcz.server;

import static com.zalnebex.cxcz.server.JsonApi.add;
import static com.zalnebex.cxcz.server.JsonApi.dbl;
import static com.zalnebex.cxcz.server.JsonApi.fail;
import static com.zalnebex.cxcz.server.JsonApi.find;
import static com.zalnebex.cxcz.server.JsonApi.near;
import static com.zalnebex.cxcz.server.JsonApi.num;
import static com.zalnebex.cxcz.server.JsonApi.ok;
import static com.zalnebex.cxcz.server.JsonApi.page;
import static com.zalnebex.cxcz.server.JsonApi.row;
import static com.zalnebex.cxcz.server.JsonApi.sorted;
import static com.zalnebex.cxcz.server.JsonApi.str;
import static com.zalnebex.cxcz.server.JsonApi.where;
import static com.zalnebex.cxcz.server.JsonApi.withMe;

import com.zalnebex.cxcz.server.BackendServer.Req;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

final class ApiShop {
    private static final String[] STATUS = {"已取消", "待付款", "待取货", "待评价", "已完成"};

    private ApiShop() {
    }

    static void register(BackendServer s) {
        s.route("/api/reportinfo/serviceAreaFood/v2/getSGRestaurants", req -> ok(page(req, shops(s, req, "restaurants"))));
        s.route("/reportinfo/serviceAreaMarket/v2/getSGSuperMarket", req -> ok(page(req, shops(s, req, "markets"))));
        s.route("/api/reportinfo/serviceAreaFood/getServiceAreaFoodById", req -> byId(s, "restaurants", req, "餐厅不存在"));
        s.route("/reportinfo/serviceAreaMarket/getServiceAreaFoodById", req -> byId(s, "markets", req, "超市不存在"));
        s.route("/reportinfo/serviceAreaGoodscategory/getGoodscategoryList", req -> ok(where(s.table("goodsCategories"),
                r -> req.p("marketId").equals(str(r, "marketId")))));
        s.route("/reportinfo/serviceAreaGoods/getServiceAreaGoodsList", req -> ok(where(s.table("goods"),
                r -> req.p("marketId").equals(str(r, "marketId")) && str(r, "goodsName").contains(req.p("name"))
                        && (req.p("goodscategoryId").isEmpty() || req.p("goodscategoryId").equals(str(r, "goodscategoryId"))))));
        s.route("/reportinfo/serviceAreaDishes/getServiceAreaDishesList", req -> ok(dishes(s, req,
                req.p("dishesType").isEmpty() ? null : req.p("dishesType"))));
        s.route("/reportinfo/serviceAreaDishes/getServiceAreaData", req -> ok(page(req, dishes(s, req, null))));

        s.route("/api/sgs/order/addOrder", req -> withMe(s, req, m -> addOrder(s, req, m)));
        s.route("/api/sgs/order/getOrderData", req -> withMe(s, req, m -> {
            long status = (long) dbl(req.p("status"));
            return ok(page(req, orders(s, where(s.table("orders"), o -> str(o, "userId").equals(str(m, "id"))
                    && (status == 0 || num(o, "status") == status)))));
        }));
        s.route("/api/reportinfo/order/getOrderById", req -> withMe(s, req, m -> {
            Map<String, Object> o = mine(s, "orders", req.p("id"), m);
            return o == null ? fail(500, "订单不存在") : ok(orders(s, List.of(o)).get(0));
        }));
        s.route("/api/sgs/order/cancelOrder", req -> withMe(s, req, m -> {
            Map<String, Object> o = mine(s, "orders", req.p("id"), m);
            if (o == null || num(o, "status") != 1) {
                return fail(500, o == null ? "订单不存在" : "该订单当前不能取消");
            }
            o.put("status", 0);
            o.put("cancelTime", JsonApi.now());
            orderMsg(s, o, 1, o.get("id"));
            return ok("订单已取消");
        }));
        s.route("/api/sgs/order/getOrderStatusNum", req -> withMe(s, req, m -> {
            List<Object> out = new ArrayList<>();
            for (int st : new int[]{1, 2, 3}) {
                out.add(row("status", st, "statusName", STATUS[st], "count", where(s.table("orders"),
                        o -> str(o, "userId").equals(str(m, "id")) && num(o, "status") == st).size()));
            }
            out.add(row("status", 5, "statusName", "退款", "count", where(s.table("refunds"),
                    r -> str(r, "userId").equals(str(m, "id")) && num(r, "status") == 0).size()));
            return ok(out);
        }));
        s.route("/api/pay/unifiedOrder", req -> withMe(s, req, m -> {
            Map<String, Object> o = mine(s, "orders", req.p("orderId"), m);
            if (o == null || num(o, "status") != 1) {
                return fail(500, o == null ? "订单不存在" : "订单已支付或已关闭");
            }
            String nonce = Long.toHexString(ThreadLocalRandom.current().nextLong());
            String stamp = String.valueOf(System.currentTimeMillis() / 1000);
            // Unlike a real unified order, where the prepay id comes from WeChat Pay and the
            // fields are signed with the merchant key by MD5 or HMAC-SHA256, this stub makes up
            // the prepay id from the order id and the time and signs with the hex of a Java String
            // hash, so these values only have the shape of a WeChat Pay app request.
            return ok(row("body", "out_trade_no=" + o.get("id") + "&total_amount=" + o.get("total")
                            + "&subject=" + orders(s, List.of(o)).get(0).get("shopName"), "appid", "cxcz-pay", "partnerid", "cxcz-shop",
                    "prepayid", "wx" + o.get("id") + stamp, "noncestr", nonce, "packageValue", "Sign=WXPay",
                    "timestamp", stamp, "sign", Integer.toHexString((o.get("id") + nonce + stamp).hashCode())));
        }));
        s.route("/api/sgs/orderRefund/applyRefund", req -> withMe(s, req, m -> {
            Map<String, Object> o = mine(s, "orders", req.p("orderId"), m);
            if (o == null || num(o, "status") != 2 && num(o, "status") != 3) {
                return fail(500, o == null ? "订单不存在" : "只有待取货或待评论的订单可以申请退款");
            }
            if (JsonApi.find(s, "refunds", "orderId", str(o, "id")) != null) {
                return fail(500, "该订单已申请退款");
            }
            if (req.p("refundReason").isEmpty()) {
                return fail(500, "请选择退款原因");
            }
            Map<String, Object> r = add(s, "refunds", row("orderId", o.get("id"), "userId", m.get("id"),
                    "refundReason", req.p("refundReason"), "imgUrl", req.p("imgUrl"), "status", 0,
                    "statusDepict", "退款审核中", "total", o.get("total"), "complain", 0));
            orderMsg(s, o, 2, r.get("id"));
            return ok(r.get("id"));
        }));
        s.route("/api/sgs/orderRefund/getOrderRefundData", req -> withMe(s, req, m -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : sorted(where(s.table("refunds"), r -> str(r, "userId").equals(str(m, "id"))),
                    "createTime", true)) {
                out.add(refund(s, r));
            }
            return ok(page(req, out));
        }));
        s.route("/api/reportinfo/orderRefund/getOrderRefundById", req -> withMe(s, req, m -> {
            Map<String, Object> r = mine(s, "refunds", req.p("id"), m);
            return r == null ? fail(500, "退款记录不存在") : ok(refund(s, r));
        }));
        s.route("/api/sgs/orderRefund/upload", req -> JsonApi.upload(s, req, "refund"));
        s.route("/api/sgs/orderComplain/applyComplain", req -> withMe(s, req, m -> {
            Map<String, Object> r = mine(s, "refunds", req.p("refundId"), m);
            if (r == null || req.p("complainReason").isEmpty()) {
                return fail(500, r == null ? "退款记录不存在" : "请选择投诉原因");
            }
            if (num(r, "complain") == 1) {
                return fail(500, "该退款已投诉，请耐心等待处理");
            }
            r.put("complain", 1);
            add(s, "complaints", JsonApi.take(req, "refundId", "complainReason", "complainRemark", "imgUrl"));
            return ok("投诉已提交");
        }));
    }

    /** Open shops (of a service area, a keyword) nearest first, or by name when sortType is 1. */
    private static List<Map<String, Object>> shops(BackendServer s, Req req, String table) {
        String name = table.equals("markets") ? "marketName" : "foodName";
        List<Map<String, Object>> rows = where(s.table(table), r -> str(r, name).contains(req.p("name"))
                && (req.p("serviceAreaId").isEmpty() || req.p("serviceAreaId").equals(str(r, "serviceAreaId"))));
        return "1".equals(req.p("sortType")) ? sorted(rows, name, false) : near(req, rows, "lat", "lon", 1000);
    }

    private static Object byId(BackendServer s, String table, Req req, String missing) {
        Map<String, Object> r = find(s, table, "id", req.p("id"));
        return r == null ? fail(500, missing) : ok(r);
    }

    /** Dishes of a restaurant for the meal (supplyType 0/1 breakfast, 2 lunch, 3 dinner), by name. */
    private static List<Map<String, Object>> dishes(BackendServer s, Req req, String type) {
        String meal = req.p("supplyType").isEmpty() || "0".equals(req.p("supplyType")) ? "1" : req.p("supplyType");
        return where(s.table("dishes"), r -> req.p("foodId").equals(str(r, "foodId"))
                && str(r, "supply").contains(meal) && str(r, "dishesName").contains(req.p("name"))
                && (type == null || type.equals(str(r, "dishesType"))));
    }

    private static Object addOrder(BackendServer s, Req req, Map<String, Object> m) {
        boolean market = "2".equals(req.p("type"));
        Map<String, Object> shop = find(s, market ? "markets" : "restaurants", "id", req.p("shopId"));
        if (shop == null) {
            return fail(500, "店铺不存在");
        }
        if (num(shop, "status") == 0) {
            return fail(500, "店铺已打烊，暂不接单");
        }
        List<?> items;
        try {
            items = s.gson.fromJson(req.p("products"), List.class);
        } catch (RuntimeException e) {
            items = null;
        }
        if (items == null || items.isEmpty()) {
            return fail(500, "请选择商品");
        }
        List<Map<String, Object>> lines = new ArrayList<>();
        double total = 0;
        for (Object it : items) {
            Map<?, ?> item = (Map<?, ?>) it;
            String pid = String.valueOf(item.get("productId"));
            Map<String, Object> p = find(s, market ? "goods" : "dishes", "id", pid);
            int amount = (int) dbl(item.get("amount"));
            if (p == null || amount <= 0) {
                return fail(500, "商品不存在或数量有误");
            }
            if (amount > num(p, "stockCount")) {
                return fail(500, str(p, market ? "goodsName" : "dishesName") + "库存不足");
            }
            lines.add(row("productId", pid, "name", p.get(market ? "goodsName" : "dishesName"),
                    "imgUrl", p.get("imgUrl"), "price", p.get("price"), "amount", amount));
            total += dbl(p.get("price")) * amount;
        }
        for (Map<String, Object> l : lines) {
            Map<String, Object> p = find(s, market ? "goods" : "dishes", "id", str(l, "productId"));
            p.put("stockCount", num(p, "stockCount") - num(l, "amount"));
            p.put("soldCount", num(p, "soldCount") + num(l, "amount"));
        }
        double coupon = Math.min(dbl(req.p("couponAmount")), total);
        Map<String, Object> o = add(s, "orders", row("userId", m.get("id"), "userTel", m.get("phone"),
                "userName", req.p("userName").isEmpty() ? m.get("username") : req.p("userName"), "serviceAreaId", shop.get("serviceAreaId"), "shopId", shop.get("id"),
                "type", market ? 2 : 1, "repastType", (int) dbl(req.p("repastType")), "repastTime", req.p("repastTime"),
                "remark", req.p("remark"), "originalAmount", total, "couponAmount", coupon, "activityAmount", 0,
                "total", Math.round((total - coupon) * 100) / 100.0, "status", 1, "scores", (int) total,
                "pickupCode", String.format("%06d", ThreadLocalRandom.current().nextInt(1000000)),
                "payEndTime", JsonApi.fmt(System.currentTimeMillis() + 15 * 60000)));
        for (Map<String, Object> l : lines) {
            l.put("orderId", o.get("id"));
            add(s, "orderProducts", l);
        }
        return ok(orderMsg(s, o, 1, o.get("id")));
    }

    /** Tells the member of the order's new state (kind 1 order, 2 refund) and answers the order as shown. */
    private static Map<String, Object> orderMsg(BackendServer s, Map<String, Object> o, int kind, Object sourceId) {
        Map<String, Object> c = orders(s, List.of(o)).get(0);
        String depict = kind == 2 ? "退款审核中" : str(c, "statusDepict");
        ApiMine.notify(s, o.get("userId"), 5, sourceId, "exTransactionType", kind, "exTransactionStatus", o.get("status"),
                "transactionVo", row("serviceAreaId", o.get("serviceAreaId"), "shopId", o.get("shopId"), "shopName",
                        c.get("shopName"), "shopTel", c.get("shopTel"), "showTime", JsonApi.now(), "statusDepict", depict,
                        "statusName", depict, "type", o.get("type"), "orderProductList", c.get("orderProductList")));
        return c;
    }

    /** Orders with their shop and product lines, newest first. */
    private static List<Map<String, Object>> orders(BackendServer s, List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : sorted(new ArrayList<>(rows), "createTime", true)) {
            Map<String, Object> c = new LinkedHashMap<>(o);
            Map<String, Object> shop = find(s, num(o, "type") == 2 ? "markets" : "restaurants", "id", str(o, "shopId"));
            if (shop != null) {
                c.put("shopName", shop.getOrDefault("marketName", shop.get("foodName")));
                c.put("shopTel", shop.get("tel"));
                c.put("shopAddress", shop.get("address"));
            }
            int st = (int) num(o, "status");
            c.put("statusDepict", st >= 0 && st < STATUS.length ? STATUS[st] : "已关闭");
            c.put("orderProductList", where(s.table("orderProducts"), l -> str(o, "id").equals(str(l, "orderId"))));
            out.add(c);
        }
        return out;
    }

    private static Map<String, Object> refund(BackendServer s, Map<String, Object> r) {
        Map<String, Object> c = new LinkedHashMap<>(r);
        Map<String, Object> o = orders(s, List.of(find(s, "orders", "id", str(r, "orderId")))).get(0);
        for (String k : new String[]{"serviceAreaId", "shopId", "shopName", "shopTel", "shopAddress", "type",
                "userTel", "userName", "orderProductList"}) {
            c.put(k, o.get(k));
        }
        c.put("order", o);
        return c;
    }

    /** The member's row of the table by id, or null. */
    static Map<String, Object> mine(BackendServer s, String table, String id, Map<String, Object> m) {
        Map<String, Object> r = find(s, table, "id", id);
        return r != null && str(r, "userId").equals(str(m, "id")) ? r : null;
    }
}
