// Part of the backend stand-in: reads the text fields and file names of a multipart/form-data body.
package com.zalnebex.cxcz.server;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Multipart {
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?");

    private Multipart() {
    }

    /** Text parts go in as name=value; a file part as name=its file name (names joined by ','). */
    static void parse(String contentType, String body, Map<String, String> into) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "");
        for (String part : body.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            Matcher m = NAME.matcher(part.substring(0, split));
            if (!m.find()) {
                continue;
            }
            String value = m.group(2) != null ? m.group(2) : part.substring(split + 4).replaceAll("\r\n$", "");
            into.merge(m.group(1), value, (a, v) -> a + "," + v);
        }
    }
}
