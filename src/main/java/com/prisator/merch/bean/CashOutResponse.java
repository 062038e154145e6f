/*
 * Holds a cash-out response: amounts, times, card and bank details, withdraw type, order id, and a
 * status code with its message, each read and written through a plain getter and setter.
 */
package com.prisator.merch.bean;

public class CashOutResponse extends BResponse {


    /**
     * status_code and status_msg are kept as received strings; this class does not decode them.
     */
    private String status_code;
    /**
     * trans_amt and fee_amt are doubles, and nothing here derives one from the other.
     */
    private double trans_amt;
    /**
     * Both times are raw long values with no formatting or unit conversion in this class.
     */
    private long trans_time;
    private long pay_time;
    private String card_no;
    private String withdraw_type;
    private String account_name;
    private String bank_name;
    private String status_msg;
    private String order_id;
    private double fee_amt;

    public String getStatus_code() {
        return status_code;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public double getTrans_amt() {
        return trans_amt;
    }

    public void setTrans_amt(double trans_amt) {
        this.trans_amt = trans_amt;
    }

    public long getTrans_time() {
        return trans_time;
    }

    public void setTrans_time(long trans_time) {
        this.trans_time = trans_time;
    }

    public long getPay_time() {
        return pay_time;
    }

    public void setPay_time(long pay_time) {
        this.pay_time = pay_time;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getWithdraw_type() {
        return withdraw_type;
    }

    public void setWithdraw_type(String withdraw_type) {
        this.withdraw_type = withdraw_type;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public void setStatus_msg(String status_msg) {
        this.status_msg = status_msg;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
    public double getFee_amt() {
        return fee_amt;
    }

    public void setFee_amt(double fee_amt) {
        this.fee_amt = fee_amt;
    }
}
