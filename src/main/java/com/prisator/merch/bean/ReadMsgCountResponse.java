package com.prisator.merch.bean;

/**
 * Number of unread messages (getUnreadMsgNumRpc).
 */
public class ReadMsgCountResponse extends BResponse {
    private int total;

    /**
     * This is 0 until set, since an int cannot be null.
     */
    public int getTotal() {
        return total;
    }
}
