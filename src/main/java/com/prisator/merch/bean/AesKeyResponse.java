/*
 * Serializable response holding two string keys, app_key and sdk_key, set and read through plain
 * accessors with no checks or conversion.
 */
package com.prisator.merch.bean;

import java.io.Serializable;

public class AesKeyResponse extends BResponse implements Serializable {

    private String app_key;
    private String sdk_key;

    public String getApp_key() {
        return app_key;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public String getSdk_key() {
        return sdk_key;
    }

    public void setSdk_key(String sdk_key) {
        this.sdk_key = sdk_key;
    }
}
