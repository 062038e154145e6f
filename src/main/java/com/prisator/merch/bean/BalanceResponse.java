/*
 * Holds the same three balance fields as AccBalaceRpcResponse, but as strings rather than Doubles,
 * so values keep their text form and need parsing before arithmetic. It is neither Parcelable nor
 * Serializable.
 */
package com.prisator.merch.bean;

public class BalanceResponse extends BResponse {

    private String balance;
    private String fz_balance;
    private String available_balance;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getFz_balance() {
        return fz_balance;
    }

    public void setFz_balance(String fz_balance) {
        this.fz_balance = fz_balance;
    }

    public String getAvailable_balance() {
        return available_balance;
    }

    public void setAvailable_balance(String available_balance) {
        this.available_balance = available_balance;
    }
}
