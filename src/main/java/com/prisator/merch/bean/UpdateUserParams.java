package com.prisator.merch.bean;

/**
 * EventBus event carrying the phone brand and the push id to report to the server. The getter
 * keeps the spelling getMoblieBrand.
 */
public class UpdateUserParams {
    private String moblieBrand;
    private String pushId;

    /**
     * The object is immutable with no setters, so post a new event when the values change. Either
     * value may be null.
     */
    public UpdateUserParams(String moblieBrand, String pushId) {
        this.moblieBrand = moblieBrand;
        this.pushId = pushId;
    }

    public String getMoblieBrand() {
        return moblieBrand;
    }

    public String getPushId() {
        return pushId;
    }
}
