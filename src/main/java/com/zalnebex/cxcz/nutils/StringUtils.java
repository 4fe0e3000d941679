/*
 * String checks: whether text is all digits, holds any digit, starts with an ASCII letter, or
 * holds a character that encodes as a GBK double byte. isIncludeNumber tests each character
 * through isNumberic.
 */
package com.zalnebex.cxcz.nutils;

import android.text.TextUtils;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * The pattern allows zero digits, so "" returns true. A null argument throws from the matcher.
     */
    public static boolean isNumberic(String string){
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(string).matches();
    }

    public static boolean isIncludeNumber(String string){
        boolean isInclude = false;
        // Empty or null input skips the loop and returns false. The first digit found ends the
        // scan.
        if(!TextUtils.isEmpty(string)){
            for(int i=0;i<string.length();i++){
                char char1 = string.charAt(i);
                if(isNumberic(Character.toString(char1))){
                    isInclude = true;
                    break;
                }
            }
        }

        return isInclude;
    }

    public static boolean check(String fstrData) {
        // Precondition: fstrData must hold at least one character, or charAt(0) throws. Only that
        // character is tested.
        char c = fstrData.charAt(0);
        if (!((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z'))) {
            return false;
        }
        return true;
    }

    /**
     * 判断 py 是否为中文
     *
     * @param py
     *            要判断的 py
     * @return true 是中文, false 不是中文
     */
    public static boolean vd(String py) {
        char[] chars = py.toCharArray();
        boolean isGB2312 = false;
        for (int i = 0; i < chars.length; i++) { // 判断是否是汉字py
            // Encodes with GBK explicitly, so the two-byte test holds whatever the platform
            // default charset is.
            byte[] bytes = ("" + chars[i]).getBytes(Charset.forName("GBK"));
            // Single-byte results, such as ASCII letters, are skipped. A two-byte result counts
            // only if its lead byte is 0x81–0xFE and its trail byte is 0x40–0xFE.
            if (bytes.length == 2) {
                int[] ints = new int[2];
                ints[0] = bytes[0] & 0xff;
                ints[1] = bytes[1] & 0xff;
                if (ints[0] >= 0x81 && ints[0] <= 0xFE && ints[1] >= 0x40 && ints[1] <= 0xFE) {
                    isGB2312 = true;
                    break;
                }
            }
        }

        return isGB2312;
    }
}
