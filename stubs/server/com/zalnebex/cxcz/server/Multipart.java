// Part of the backend stand-in: reads the text fields, file names and file bytes of a multipart/form-data body.
package com.zalnebex.cxcz.server;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splits the body on the boundary from the content type and reads each part's headers as UTF-8. It
 * merges text into the given map, and a file's name plus its bytes into the two maps.
 */
final class Multipart {
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?");

    private Multipart() {
    }

    /** Text parts go in as name=value; a file part as name=its file name (names joined by ','), its bytes in files. */
    static void parse(String contentType, byte[] raw, Map<String, String> into, Map<String, byte[]> files) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "");
        // one char a byte, so a file part's bytes come back whole
        for (String part : new String(raw, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            Matcher m = NAME.matcher(utf8(part.substring(0, split)));
            if (!m.find()) {
                continue;
            }
            String content = part.substring(split + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0));
            if (m.group(2) != null) {
                files.put(m.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
            }
            into.merge(m.group(1), m.group(2) != null ? m.group(2) : utf8(content), (a, v) -> a + "," + v);
        }
    }

    private static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }
}
