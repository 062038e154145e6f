package com.prisator.merch.bean;

/**
 * Latest app version: the update is offered when version_code is above the installed one, and
 * url is where the APK is downloaded from.
 */
public class VersionInfo extends BResponse {
    private int version_code;
    private String url;

    public int getVersion_code() {
        // This is 0 until set; the update is offered only when the value is above the installed
        // code.
        return version_code;
    }

    public String getUrl() {
        return url;
    }
}
