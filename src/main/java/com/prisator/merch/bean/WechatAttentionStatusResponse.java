package com.prisator.merch.bean;

/**
 * Whether the merchant follows the WeChat official account (queryObserveStatusRpc): detail "1"
 * means yes.
 */
public class WechatAttentionStatusResponse extends BResponse {
    private String detail;

    public String getDetail() {
        // Only "1" means following; any other value or null reads as not following.
        return detail;
    }
}
