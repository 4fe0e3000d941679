/*
 * Reads rows for a phone from a BackendServer's tables. smsCode returns the code of the first sms
 * row whose phone and smsType match, or "" if there is none. member returns the first members row
 * with that phone, or null. Both scan in table order, so the earliest matching row wins.
 */
package com.zalnebex.cxcz.activity.login;

import com.zalnebex.cxcz.server.BackendServer;

import java.util.Map;

/** Reads what the backend stand-in holds for a phone: the SMS code it sent, the member. */
public final class StandIn {
    private StandIn() {
    }

    /**
     * If several codes were sent for the same phone and type, the row that comes first in the
     * table is returned.
     */
    public static String smsCode(BackendServer server, String phone, String smsType) {
        for (Map<String, Object> r : server.table("sms")) {
            if (phone.equals(r.get("phone")) && smsType.equals(r.get("smsType"))) {
                return (String) r.get("code");
            }
        }
        return "";
    }

    public static Map<String, Object> member(BackendServer server, String phone) {
        for (Map<String, Object> m : server.table("members")) {
            if (phone.equals(m.get("phone"))) {
                return m;
            }
        }
        return null;
    }
}
