/*
 * Gson helpers that swallow exceptions. A failed parse returns null and a failed serialization
 * returns an empty string, so callers must check for those values.
 */
package com.prisator.merch.net;

import com.google.gson.Gson;
import com.prisator.merch.bean.BResponse;

public class JsonUtil {
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String toJson(BResponse bResponse) {
        try {
            Gson gson = new Gson();
            return gson.toJson(bResponse);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
