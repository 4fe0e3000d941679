/*
 * Builds an uppercase initials string by asking the shared PinyinUtils for each char's first
 * reading and keeping its first letter.
 */
package com.zalnebex.cxcz.nutils;

/**
 * 拼音首字母
 */
public class PinyinUtil {

    /** 每个汉字取拼音首字母，非汉字原样，结果大写，如 "京沪G2" -> "JHG2" */
    public static String getSpell(String text) {
        PinyinUtils pinyinUtils = PinyinUtils.getInstance(null);
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String pinyin = pinyinUtils.toPinyin(c);
            // A char with no reading is kept as it is and is uppercased with the rest, so a "g" in
            // the input becomes "G".
            sb.append(pinyin == null ? c : pinyin.charAt(0));
        }
        return sb.toString().toUpperCase();
    }
}
