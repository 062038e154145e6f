/*
 * Stores the logged-in user's details in preferences through PreferenceUtils, behind one shared
 * instance from getInstance. Username, phone and the token fields go straight to preferences on
 * every read. The merchant number, the customer, protocol and user ids and the two AES keys are
 * also kept in a StringCache, which is checked first and refilled from preferences on a miss.
 * saveLogin copies a LoginResponse into these fields and keeps the whole response as JSON;
 * clearLogin writes empty strings over the identity fields and that JSON.
 */
package com.prisator.merch.session;

import android.text.TextUtils;

import com.prisator.merch.bean.LoginResponse;
import com.prisator.merch.net.JsonUtil;
import com.prisator.merch.util.PreferenceUtils;

public final class UserSession {

    private static UserSession sInstance = null;
    /**
     * Memory copy for the cached getters; each cached setter writes here and to preferences under
     * the same key.
     */
    private StringCache cache = new StringCache();

    private String usernameKey = "USERNAME";
    private String phoneKey = "PHONE";
    private String tokenKey = "TOKEN";
    private String imgTokenKey = "IMGTOKEN";
    private String msgTokenKey = "MSGTOKEN";

    /**
     * Synchronized on the class, so two threads calling this first at the same moment still share
     * one instance.
     */
    public synchronized static UserSession getInstance() {
        if (null == sInstance) {
            sInstance = new UserSession();
        }

        return sInstance;
    }


    public String getUsername() {
        // Empty string when nothing was stored; there is no memory copy on this path, so each call
        // reads preferences.
        return PreferenceUtils.getString(usernameKey, "");
    }

    public void setUsername(String username) {
        PreferenceUtils.putString(usernameKey, username);
    }


    public String getPhone() {
        return PreferenceUtils.getString(phoneKey, "");
    }

    public void setPhone(String phone) {
        PreferenceUtils.putString(phoneKey, phone);
    }

    public String getToken() {
        return PreferenceUtils.getString(tokenKey, "");
    }

    public void setToken(String token) {
        PreferenceUtils.putString(tokenKey, token);
    }


    public String getImgToken() {
        return PreferenceUtils.getString(imgTokenKey, "");
    }

    public void setImgToken(String imgToken) {
        PreferenceUtils.putString(imgTokenKey, imgToken);
    }

    public void setMsgToken(String msgToken) {
        PreferenceUtils.putString(msgTokenKey, msgToken);
    }




    /**
     * Writes the memory cache and preferences under the same key, which is the key getMerchNo
     * reads from both places.
     */
    public void setMerchNo(String merchNo) {
        cache.put("KEY_MERCH_NO", merchNo);
        PreferenceUtils.putString("KEY_MERCH_NO", merchNo);
    }

    /**
     * An empty cached value counts as a miss. An empty stored value is returned without being
     * cached, so each call reads preferences again until a non-empty number is set. The other
     * cached getters below follow the same steps.
     */
    public String getMerchNo() {
        String merchNo = cache.get("KEY_MERCH_NO");
        if (!TextUtils.isEmpty(merchNo)) {
            return merchNo;
        }

        merchNo = PreferenceUtils.getString("KEY_MERCH_NO", "");
        if (!TextUtils.isEmpty(merchNo)) {
            cache.put("KEY_MERCH_NO", merchNo);
        }

        return merchNo;
    }


    public void setCustomerId(String customerId) {
        cache.put("KEY_CUSTOMER_ID", customerId);
        PreferenceUtils.putString("KEY_CUSTOMER_ID", customerId);
    }

    public String getCustomerId() {
        String customerId = cache.get("KEY_CUSTOMER_ID");
        if (!TextUtils.isEmpty(customerId)) {
            return customerId;
        }

        customerId = PreferenceUtils.getString("KEY_CUSTOMER_ID", "");
        if (!TextUtils.isEmpty(customerId)) {
            cache.put("KEY_CUSTOMER_ID", customerId);
        }

        return customerId;
    }


    public void setProtocolId(String protocolId) {
        cache.put("KEY_PROTOCOL_ID", protocolId);
        PreferenceUtils.putString("KEY_PROTOCOL_ID", protocolId);
    }

    public String getProtocolId() {
        String protocolId = cache.get("KEY_PROTOCOL_ID");
        if (!TextUtils.isEmpty(protocolId)) {
            return protocolId;
        }

        protocolId = PreferenceUtils.getString("KEY_PROTOCOL_ID", "");
        if (!TextUtils.isEmpty(protocolId)) {
            cache.put("KEY_PROTOCOL_ID", protocolId);
        }

        return protocolId;
    }



    public void setUserId(String userId) {
        cache.put("KEY_USER_ID", userId);
        PreferenceUtils.putString("KEY_USER_ID", userId);
    }

    public String getUserId() {
        String userId = cache.get("KEY_USER_ID");
        if (!TextUtils.isEmpty(userId)) {
            return userId;
        }

        userId = PreferenceUtils.getString("KEY_USER_ID", "");
        if (!TextUtils.isEmpty(userId)) {
            cache.put("KEY_USER_ID", userId);
        }

        return userId;
    }



    public void setAppAesKey(String key) {
        cache.put("APP_AES_KEY", key);
        PreferenceUtils.putString("APP_AES_KEY", key);
    }

    public String getAppAesKey() {
        String key = cache.get("APP_AES_KEY");
        if (!TextUtils.isEmpty(key)) {
            return key;
        }

        key = PreferenceUtils.getString("APP_AES_KEY", "");
        if (!TextUtils.isEmpty(key)) {
            cache.put("APP_AES_KEY", key);
        }

        return key;
    }


    public String getSdkAesKey() {
        String key = cache.get("SDK_AES_KEY");
        if (!TextUtils.isEmpty(key)) {
            return key;
        }

        key = PreferenceUtils.getString("SDK_AES_KEY", "");
        if (!TextUtils.isEmpty(key)) {
            cache.put("SDK_AES_KEY", key);
        }

        return key;
    }

    public void setSdkAesKey(String key) {
        cache.put("SDK_AES_KEY", key);
        PreferenceUtils.putString("SDK_AES_KEY", key);
    }


    /**
     * A null response changes nothing. Otherwise every field comes from the response, the full
     * response is kept as JSON under KEY_LOGIN_INFO, and the boolean flag is set to true.
     */
    public void saveLogin(LoginResponse response) {
        if (response != null) {
            setUsername(response.getLogin_name());
            setToken(response.getToken());
            setPhone(response.getMobile());
            // The merchant number is taken from the login name, so after a login getMerchNo and
            // getUsername return the same text.
            setMerchNo(response.getLogin_name());
            setUserId(response.getUser_id());
            setCustomerId(response.getCustomer_id());
            setProtocolId(response.getProtocol_id());

            // save the login response
            PreferenceUtils.putString("KEY_LOGIN_INFO", JsonUtil.toJson(response));
            PreferenceUtils.putBoolean("HAS_SHOW_PROVACY", true);
        }
    }

    /**
     * Writes empty strings instead of removing keys. The cached getters treat an empty cached
     * value as a miss and read preferences, which now also hold empty strings, so getUserId and
     * getCustomerId return empty text.
     */
    public void clearLogin() {
        setUsername("");
        setToken("");
        setPhone("");
        // clear user identity cache
        setUserId("");
        setCustomerId("");
        PreferenceUtils.putString("KEY_LOGIN_INFO", "");
    }
}
