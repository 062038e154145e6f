package com.prisator.merch.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the merchant-platform stand-in: one answer. Every answer carries ret_code and ret_msg:
 * "00" = success (what the app's BResponse.isOk() checks), "W1" = the session is no longer valid
 * (the app goes back to login), "01" = refused, with the reason in ret_msg.
 */
public class Reply {
    public static final String OK = "00";
    public static final String SESSION_INVALID = "W1";
    public static final String REFUSED = "01";

    private static final Gson GSON = new Gson();
    private final JsonObject json = new JsonObject();

    private Reply(String code, String msg) {
        json.addProperty("ret_code", code);
        json.addProperty("ret_msg", msg);
    }

    public static Reply ok() {
        return new Reply(OK, "成功");
    }

    public static Reply fail(String msg) {
        return new Reply(REFUSED, msg);
    }

    public static Reply fail(String code, String msg) {
        return new Reply(code, msg);
    }

    public static Reply sessionInvalid() {
        return new Reply(SESSION_INVALID, "登录已失效，请重新登录");
    }

    /** Adds a field; objects and lists are written out with Gson under their field names. */
    public Reply put(String name, Object value) {
        if (value == null || value instanceof String) {
            json.addProperty(name, (String) value);
        } else if (value instanceof Number) {
            json.addProperty(name, (Number) value);
        } else if (value instanceof Boolean) {
            json.addProperty(name, (Boolean) value);
        } else if (value instanceof JsonElement) {
            json.add(name, (JsonElement) value);
        } else {
            json.add(name, GSON.toJsonTree(value));
        }
        return this;
    }

    public boolean isOk() {
        return OK.equals(json.get("ret_code").getAsString());
    }

    public JsonObject json() {
        return json;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
