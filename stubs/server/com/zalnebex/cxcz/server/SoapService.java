// Part of the backend stand-in: the SOAP service (/hsp/services/HspService) that WsdlUtils posts to.
// The request carries a code and a parameter XML <root><key>value</key>...</root>; the reply's
// <return> holds the URL-encoded answer <root><head>...</head><body><item>...</item></body></root>.
// Also the other services that answer from the same data: camera video play info (getVideoUrl, the host
// of the cxcz.video.host setting) and scenic spots (/play/GetSceneryList, parameters as the same XML).
package com.zalnebex.cxcz.server;

import java.io.ByteArrayInputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import okhttp3.mockwebserver.MockResponse;

/**
 * Registers three routes on the given BackendServer, each answering from its in-memory tables. The
 * SOAP route pulls code and xml out of the request with a regex and unescapes them. It turns the
 * parameter XML into a flat map through params, then lets answer filter, sort and page table rows
 * for that code before reply builds the XML. Any exception becomes a code 0 reply rather than an
 * HTTP error. Distances come from a haversine formula over a 6371 km radius. Rows are copied
 * before fields such as distance or condition are added, so the tables are not changed through the
 * items.
 */
final class SoapService {
    private static final Pattern FIELD = Pattern.compile("<(code|xml)>(.*?)</\\1>", Pattern.DOTALL);

    private SoapService() {
    }

    static void register(BackendServer s) {
        s.route("/hsp/services/HspService", req -> {
            Map<String, String> f = new HashMap<>();
            Matcher m = FIELD.matcher(req.body);
            while (m.find()) {
                f.put(m.group(1), unescape(m.group(2)));
            }
            String reply;
            try {
                reply = answer(s, f.getOrDefault("code", ""), params(f.getOrDefault("xml", "")));
            } catch (Exception e) {
                reply = reply("0", "参数错误: " + e.getMessage(), new ArrayList<>());
            }
            return new MockResponse().setHeader("Content-Type", "text/xml;charset=UTF-8").setBody(
                    "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                            + "<soap:Body><ns:requestResponse xmlns:ns=\"urn:hsp\"><return>"
                            + URLEncoder.encode(reply, StandardCharsets.UTF_8)
                            + "</return></ns:requestResponse></soap:Body></soap:Envelope>");
        });
        s.route("/kg_pidwx/hsrc/getVideoUrl", req -> { // play info of a camera by its id
            Map<String, Object> camera = JsonApi.find(s, "cameras", "cid", req.p("videoId"));
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("viderUrl", camera == null ? "" : camera.get("videoUrl"));
            info.put("message", camera == null ? "未找到该摄像头" : camera.get("cname") + " 实时视频");
            return info;
        });
        s.route("/play/GetSceneryList", req -> { // scenic spots within radius metres of latitude, longitude, nearest first
            Map<String, String> p = params(req.body);
            StringBuilder sb = new StringBuilder("<root><head><actionCode>1</actionCode></head><body><sceneryList>");
            List<Map<String, Object>> spots = new ArrayList<>();
            for (Map<String, Object> spot : s.table("sceneries")) {
                double m = 1000 * JsonApi.km(JsonApi.dbl(spot.get("lat")), JsonApi.dbl(spot.get("lon")),
                        Double.parseDouble(p.get("latitude")), Double.parseDouble(p.get("longitude")));
                if (m <= Double.parseDouble(p.get("radius"))) {
                    Map<String, Object> item = new LinkedHashMap<>(spot);
                    item.put("distance", String.valueOf(Math.round(m)));
                    spots.add(item);
                }
            }
            spots.sort(Comparator.comparingDouble(i -> Double.parseDouble((String) i.get("distance"))));
            for (Map<String, Object> spot : spots) {
                sb.append("<scenery>");
                spot.forEach((k, v) -> sb.append('<').append(k).append('>').append(escape(String.valueOf(v))).append("</").append(k).append('>'));
                sb.append("</scenery>");
            }
            return new MockResponse().setHeader("Content-Type", "text/xml;charset=UTF-8").setBody(sb.append("</sceneryList></body></root>").toString());
        });
    }

    private static String answer(BackendServer s, String code, Map<String, String> p) {
        List<Map<String, Object>> items = new ArrayList<>();
        switch (code) {
            case "01A03": // interest points of a type within radius km of x,y: 3 tolls, 4 service areas, 100 road events
                for (Map<String, Object> point : points(s, p.getOrDefault("type", ""))) {
                    double d = km(point, p.get("x"), p.get("y"));
                    if (p.getOrDefault("radius", "").isEmpty() || d <= Double.parseDouble(p.get("radius"))) {
                        point.put("distance", String.valueOf(Math.round(d * 1000)));
                        items.add(point);
                    }
                }
                items.sort(Comparator.comparingDouble(i -> Double.parseDouble((String) i.get("distance"))));
                break;
            case "01A07": // tolls, service areas and events on the route's highways, within about 5 km of the part it runs along
                for (Map<?, ?> part : s.gson.fromJson(p.getOrDefault("nav", "[]"), Map[].class)) {
                    for (String type : new String[]{"3", "4", "100"}) {
                        for (Map<String, Object> point : points(s, type)) {
                            if (point.get("roadname").equals(part.get("id")) && within(point, part, 0.05)) {
                                items.add(point);
                            }
                        }
                    }
                }
                break;
            case "02A01": // toll stations by road, name and city, nearest first when a position is given
                for (Map<String, Object> t : s.table("tolls")) {
                    if (matches(t, "rdn", p.get("rdn"), "rid") && contains(t, "snm", p.get("snm"))
                            && contains(t, "city", p.get("city")) && contains(t, "sta", p.get("sta"))) {
                        items.add(new LinkedHashMap<>(t));
                    }
                }
                sortByDistance(items, p.get("x"), p.get("y"));
                break;
            case "02A02": // toll station details by id (several ids joined by ',') or name
                for (Map<String, Object> t : s.table("tolls")) {
                    String sid = p.getOrDefault("sid", "");
                    if ((!sid.isEmpty() && ("," + sid.replace("'", "") + ",").contains("," + t.get("sid") + ","))
                            || (sid.isEmpty() && contains(t, "snm", p.get("snm")))) {
                        items.add(new LinkedHashMap<>(t));
                    }
                }
                break;
            case "04A03": // roads by ids ('G2','G3'), name, nearest first, paged; condition = event counts by type
                String ids = p.getOrDefault("id", "").replace("'", "");
                for (Map<String, Object> r : s.table("roads")) {
                    if ((ids.isEmpty() || ("," + ids + ",").contains("," + r.get("id") + ","))
                            && (contains(r, "name", p.get("name")) || contains(r, "id", p.get("name")))) {
                        Map<String, Object> road = new LinkedHashMap<>(r);
                        road.put("condition", condition(s, (String) r.get("id")));
                        items.add(road);
                    }
                }
                sortByDistance(items, p.get("x"), p.get("y"));
                items = page(items, p.get("pagesize"), p.get("pageno"));
                break;
            case "04A04": // road events of one road (name or id)
                for (Map<String, Object> e : s.table("events")) {
                    if (matches(e, "rdn", p.get("rdn"), "rid")) {
                        items.add(new LinkedHashMap<>(e));
                    }
                }
                break;
            case "06A01": // cameras of a road between two mileposts
                int from = Integer.parseInt(p.getOrDefault("mls", "0").isEmpty() ? "0" : p.get("mls"));
                int to = Integer.parseInt(p.getOrDefault("mle", "").isEmpty() ? "100000" : p.get("mle"));
                for (Map<String, Object> c : s.table("cameras")) {
                    int at = Integer.parseInt((String) c.get("mls"));
                    if (matches(c, "rid", p.get("rdn"), "rid") && at >= from && at <= to) {
                        items.add(new LinkedHashMap<>(c));
                    }
                }
                break;
            default:
                return reply("0", "未知接口编号 " + code, items);
        }
        return reply("1", items.isEmpty() ? "无数据" : "成功", items);
    }

    /** Points of the 01A03 kinds, in the item shape of that reply. */
    private static List<Map<String, Object>> points(BackendServer s, String type) {
        List<Map<String, Object>> out = new ArrayList<>();
        if ("3".equals(type)) {
            for (Map<String, Object> t : s.table("tolls")) {
                String piles = "K" + String.valueOf(t.get("pos")).replace('.', '+'); // pos is km.metres
                out.add(point(t.get("sid"), "3", t.get("snm"), piles, t.get("rid"), t.get("rdn"), t.get("city"),
                        piles, "1".equals(t.get("sta")) ? "111" : "000", t.get("reason"), t.get("x"), t.get("y")));
            }
        } else if ("4".equals(type)) {
            for (Map<String, Object> v : s.table("services")) {
                Map<String, Object> p = new LinkedHashMap<>(v);
                p.put("type", "4");
                out.add(p);
            }
        } else if ("100".equals(type)) {
            for (Map<String, Object> e : s.table("events")) {
                out.add(point(e.get("id"), e.get("type"), e.get("tit"), e.get("des"), e.get("rid"), e.get("rdn"), "",
                        "", "", e.get("des"), e.get("x"), e.get("y")));
            }
        }
        return out;
    }

    private static Map<String, Object> point(Object... v) {
        String[] keys = {"id", "type", "title", "snippet", "roadid", "roadname", "cityname", "piles", "state",
                "reason", "x", "y"};
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keys.length; i++) {
            m.put(keys[i], v[i] == null ? "" : v[i]);
        }
        return m;
    }

    private static String condition(BackendServer s, String roadId) {
        Map<String, Integer> count = new LinkedHashMap<>();
        for (Map<String, Object> e : s.table("events")) {
            if (roadId.equals(e.get("rid"))) {
                count.merge((String) e.get("type"), 1, Integer::sum);
            }
        }
        StringBuilder sb = new StringBuilder();
        count.forEach((type, n) -> sb.append(sb.length() == 0 ? "" : ";").append(type).append(':').append(n));
        return sb.toString();
    }

    /** Whether the point's x (lng), y (lat) lie in the part's box (Minlat..Maxlat, Minlon..Maxlon) grown by the margin in degrees. */
    private static boolean within(Map<String, Object> point, Map<?, ?> part, double margin) {
        double lat = Double.parseDouble((String) point.get("y"));
        double lng = Double.parseDouble((String) point.get("x"));
        return lat >= (Double) part.get("Minlat") - margin && lat <= (Double) part.get("Maxlat") + margin
                && lng >= (Double) part.get("Minlon") - margin && lng <= (Double) part.get("Maxlon") + margin;
    }

    private static boolean matches(Map<String, Object> row, String key, String value, String idKey) {
        return value == null || value.isEmpty() || value.equals(row.get(key)) || value.equals(row.get(idKey));
    }

    private static boolean contains(Map<String, Object> row, String key, String value) {
        return value == null || value.isEmpty() || String.valueOf(row.get(key)).contains(value);
    }

    private static void sortByDistance(List<Map<String, Object>> items, String x, String y) {
        if (x != null && !x.isEmpty() && y != null && !y.isEmpty()) {
            items.sort(Comparator.comparingDouble(i -> km(i, x, y)));
        }
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> items, String size, String no) {
        if (size == null || size.isEmpty()) {
            return items;
        }
        int n = Integer.parseInt(size);
        int from = Math.max(0, (no == null || no.isEmpty() ? 1 : Integer.parseInt(no)) - 1) * n;
        return new ArrayList<>(items.subList(Math.min(from, items.size()), Math.min(from + n, items.size())));
    }

    /** Great-circle distance in km from the row's x (lng), y (lat) to the given point; 0 without a point. */
    static double km(Map<String, Object> row, String lng, String lat) {
        if (lng == null || lng.isEmpty() || lat == null || lat.isEmpty()) {
            return 0;
        }
        double la1 = Math.toRadians(Double.parseDouble((String) row.get("y")));
        double la2 = Math.toRadians(Double.parseDouble(lat));
        double dla = la2 - la1;
        double dlo = Math.toRadians(Double.parseDouble(lng) - Double.parseDouble((String) row.get("x")));
        double h = Math.pow(Math.sin(dla / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dlo / 2), 2);
        return 6371.0 * 2 * Math.asin(Math.sqrt(h));
    }

    private static String reply(String code, String message, List<Map<String, Object>> items) {
        StringBuilder sb = new StringBuilder("<root><head><code>").append(code).append("</code><message>")
                .append(escape(message)).append("</message><itemnum>").append(items.size()).append("</itemnum></head><body>");
        for (Map<String, Object> item : items) {
            sb.append("<item>");
            item.forEach((k, v) -> sb.append('<').append(k).append('>').append(escape(String.valueOf(v))).append("</").append(k).append('>'));
            sb.append("</item>");
        }
        return sb.append("</body></root>").toString();
    }

    private static Map<String, String> params(String xml) {
        Map<String, String> p = new LinkedHashMap<>();
        if (xml.trim().isEmpty()) {
            return p;
        }
        p.put("xml", xml);
        Element root;
        try {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        } catch (Exception notXml) {
            return p; // a caller that sends its own text (a route) gets it under "xml"
        }
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                p.put(n.getNodeName(), n.getTextContent());
            }
        }
        return p;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }
}
