package com.prisator.merch.bean;

/**
 * RSA public key and the 10-character random number that is appended to secrets before they are
 * encrypted with it (getRsa).
 */
public class RsaResponse extends BResponse {
    private String rsa;
    private String num;

    /**
     * The key text is kept as sent; its format is not checked here.
     */
    public String getRsa() {
        return rsa;
    }

    public String getNum() {
        return num;
    }
}
