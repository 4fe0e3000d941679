// Part of the backend stand-in: the new JSON API (envelope {code, success, message, timestamp, result}).
package com.zalnebex.cxcz.server;

import java.util.Map;

final class JsonApi {
    private JsonApi() {
    }

    static void register(BackendServer s) {
        // visitor token, or a member's token when loginStatus is 1
        s.route("/api/sgs/userOnline/getUserInfo", req -> {
            if (req.p("equipmentCode").isEmpty()) {
                return BackendServer.fail(400, "缺少设备编号");
            }
            if ("1".equals(req.p("loginStatus"))) {
                Map<String, Object> member = find(s, "members", "id", req.p("memberId"));
                if (member == null) {
                    return BackendServer.fail(500, "会员不存在");
                }
                return BackendServer.ok(s.issueToken(req.p("memberId")));
            }
            return BackendServer.ok(s.issueToken(""));
        });
    }

    static Map<String, Object> find(BackendServer s, String table, String key, String value) {
        for (Map<String, Object> row : s.table(table)) {
            if (value.equals(String.valueOf(row.get(key)))) {
                return row;
            }
        }
        return null;
    }
}
