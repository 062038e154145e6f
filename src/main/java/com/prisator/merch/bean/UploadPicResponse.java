package com.prisator.merch.bean;

/**
 * Result of a picture upload (uploadAppPic), passed whole to the add-card screen; pic_id is what
 * merchCardAddRpc later sends as "url".
 */
public class UploadPicResponse extends BResponse {
    private String pic_id;

    /**
     * merchCardAddRpc sends this later as "url"; it is null until parsing sets it.
     */
    public String getPic_id() {
        return pic_id;
    }
}
