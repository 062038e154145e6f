package com.prisator.merch.bean;

/**
 * Common head of every answer of the merchant platform: ret_code "00" means success, any other
 * code is a refusal whose reason is in ret_msg ("W1" = the session is no longer valid).
 */
public class BResponse {
    public static final String SUCCESS_CODE = "00";

    private String ret_code;
    private String ret_msg;

    /**
     * This is null-safe because equals is called on the constant: a missing ret_code gives false.
     */
    public boolean isOk() {
        return SUCCESS_CODE.equals(ret_code);
    }

    public String getRet_code() {
        return ret_code;
    }

    public void setRet_code(String ret_code) {
        this.ret_code = ret_code;
    }

    public String getRet_msg() {
        return ret_msg;
    }

    public void setRet_msg(String ret_msg) {
        this.ret_msg = ret_msg;
    }
}
