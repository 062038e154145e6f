/*
 * Holds a login response with user, merchant and legal-person details, the session token, counters
 * and ids. Each field has a plain getter and setter. toString joins most of them into one string.
 */
package com.prisator.merch.bean;

public class LoginResponse extends BResponse{
    private String legal_phone;
    /**
     * totalInfo, offset, rows, total and limit are Strings even where the names suggest numbers;
     * callers must parse them.
     */
    private String totalInfo;
    private String offset;
    private String user_name;
    private String legal_man;
    private String mobile;
    private String rows;
    private String merch_name;
    private String total;
    private String login_name;
    private String legal_cert_no;
    private String user_id;
    /**
     * unread_msg and login_err_count are the only int fields and default to 0 when never set.
     */
    private int unread_msg;
    private String limit;
    private String user_head_pic;
    private int login_err_count;
    private String plat_code;
    private String token;
    private String customer_id;

    /**
     * protocol_id has accessors like the others but is not part of toString's output.
     */
    private String protocol_id;

    public String getLegal_phone() {
        return legal_phone;
    }

    public void setLegal_phone(String legal_phone) {
        this.legal_phone = legal_phone;
    }

    public String getTotalInfo() {
        return totalInfo;
    }

    public void setTotalInfo(String totalInfo) {
        this.totalInfo = totalInfo;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getLegal_man() {
        return legal_man;
    }

    public void setLegal_man(String legal_man) {
        this.legal_man = legal_man;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMerch_name() {
        return merch_name;
    }

    public void setMerch_name(String merch_name) {
        this.merch_name = merch_name;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public String getLegal_cert_no() {
        return legal_cert_no;
    }

    public void setLegal_cert_no(String legal_cert_no) {
        this.legal_cert_no = legal_cert_no;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getUnread_msg() {
        return unread_msg;
    }

    public void setUnread_msg(int unread_msg) {
        this.unread_msg = unread_msg;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }



    public String getUser_head_pic() {
        return user_head_pic;
    }

    public void setUser_head_pic(String user_head_pic) {
        this.user_head_pic = user_head_pic;
    }

    public int getLogin_err_count() {
        return login_err_count;
    }

    public void setLogin_err_count(int login_err_count) {
        this.login_err_count = login_err_count;
    }

    public String getPlat_code() {
        return plat_code;
    }

    public void setPlat_code(String plat_code) {
        this.plat_code = plat_code;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getProtocol_id() {
        return protocol_id;
    }

    public void setProtocol_id(String protocol_id) {
        this.protocol_id = protocol_id;
    }


    @Override
    public String toString() {
        // Fields appear in declaration order up to customer_id; string values are wrapped in
        // single quotes, ints are not, and a null field prints as null through string
        // concatenation.
        return "LoginResponse{" +
                "legal_phone='" + legal_phone + '\'' +
                ", totalInfo='" + totalInfo + '\'' +
                ", offset='" + offset + '\'' +
                ", user_name='" + user_name + '\'' +
                ", legal_man='" + legal_man + '\'' +
                ", mobile='" + mobile + '\'' +
                ", rows='" + rows + '\'' +
                ", merch_name='" + merch_name + '\'' +
                ", total='" + total + '\'' +
                ", login_name='" + login_name + '\'' +
                ", legal_cert_no='" + legal_cert_no + '\'' +
                ", user_id='" + user_id + '\'' +
                ", unread_msg=" + unread_msg +
                ", limit='" + limit + '\'' +
                ", user_head_pic='" + user_head_pic + '\'' +
                ", login_err_count=" + login_err_count +
                ", plat_code='" + plat_code + '\'' +
                ", token='" + token + '\'' +
                ", customer_id='" + customer_id + '\'' +
                '}';
    }
}
