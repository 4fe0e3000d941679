/*
 * Thin static wrappers around one shared Gson instance that turn objects into JSON text and back,
 * plus a helper that maps each element of a JSON array text to the given class.
 */
package com.zalnebex.cxcz.nutils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/**
 * Gson 转换
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /** JSON 数组转列表，无法解析时抛出异常（调用方各自处理） */
    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> clazz) {
        ArrayList<T> list = new ArrayList<>();
        // parseString throws on malformed text, and getAsJsonArray throws when the top level is
        // not an array, so "{}" fails rather than giving an empty list.
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(GSON.fromJson(element, clazz));
        }
        return list;
    }
}
