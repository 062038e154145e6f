/*
 * Holds the msg_token of a message-code response, exposed as getMsgToken and setMsgToken.
 */
package com.prisator.merch.bean;

public class MsgCodeBean extends BResponse {
    private String msg_token;

    public String getMsgToken() {
        return msg_token;
    }

    public void setMsgToken(String msg_token) {
        this.msg_token = msg_token;
    }

}
