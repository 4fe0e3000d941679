/*
 * Hashes text to an MD5 hex string. The UTF-8 bytes go through MessageDigest, and each of the 16
 * digest bytes becomes two lowercase hex digits (byte -1 gives "ff"). Any exception, including one
 * from null text, yields an empty string.
 */
package com.zalnebex.cxcz.utils;

import java.security.MessageDigest;

/**
 * MD5 摘要
 */
public class Md5Utils {

    /** UTF-8 文本的 MD5，32 位小写十六进制 */
    public static String getStringMd5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
