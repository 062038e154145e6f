package com.prisator.merch.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Part of the merchant-platform stand-in: one decrypted request to access/mpos/services_jlpass.
 * The app sends either a form (common, token, is_dispatch, service_name, command_id, ...) or a JSON
 * object with the same fields; params holds every top-level field as text, json the whole object
 * when the body was JSON (for lists such as device_list).
 */
public class Call {
    public final PlatformState state;
    public final RecordedRequest request;
    public final PlatformState.KeySession session;
    public final Map<String, String> params;
    public final JsonObject json;
    /** The merchant of the token sent, or null when the token is empty or unknown. */
    public final PlatformState.Merchant merchant;

    Call(PlatformState state, RecordedRequest request, PlatformState.KeySession session, String body) {
        this.state = state;
        this.request = request;
        this.session = session;
        this.params = new LinkedHashMap<>();
        String trimmed = body.trim();
        if (trimmed.startsWith("{")) {
            json = new JsonParser().parse(trimmed).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                JsonElement v = e.getValue();
                params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } else {
            json = null;
            params.putAll(Commands.form(trimmed));
        }
        this.merchant = state.merchantOfToken(params.get("token"));
    }

    public String command() {
        return params.get("command_id");
    }

    public String param(String name) {
        return params.get(name);
    }

    public boolean has(String name) {
        String v = params.get(name);
        return v != null && !v.isEmpty();
    }

    public String header(String name) {
        return request.getHeader(name);
    }

    /**
     * The merchant named by merch_no, if it is the logged-in one; otherwise the logged-in merchant
     * when merch_no is absent; null when neither holds.
     */
    public PlatformState.Merchant ownMerchant() {
        if (merchant == null) {
            return null;
        }
        String merchNo = params.get("merch_no");
        if (merchNo == null || merchNo.isEmpty() || merchNo.equals(merchant.merch_no) || merchNo.equals(merchant.login_name)) {
            return merchant;
        }
        return null;
    }

    /**
     * Decrypts a value the app RSA-encrypted with the getRsa key, as text followed by the random
     * number getRsa gave ("md5(pwd)+num", "phone+num"); returns the text without the number, or
     * null if it does not decrypt or carries no number the platform handed out.
     */
    public String rsaValue(String name) {
        String value = params.get(name);
        if (value == null) {
            return null;
        }
        String plain = Crypto.rsaDecrypt(value, state.passwordKeys.getPrivate());
        if (plain == null) {
            return null;
        }
        for (String num : state.issuedNums) {
            if (plain.endsWith(num)) {
                return plain.substring(0, plain.length() - num.length());
            }
        }
        return null;
    }
}
