package com.prisator.merch.bean;

/**
 * Net-in info of the merchant (merchNetInfoRpc), passed whole to the add-card screen: under
 * "detail" the merchant's name, the name a settlement card must be held in and the account type
 * ("0" personal, "1" corporate) the merchant was registered with.
 */
public class MerchNetInfoResponse extends BResponse {
    private DetailBean detail;

    public DetailBean getDetail() {
        // This is null until parsing sets it; check it before reading the name or type.
        return detail;
    }

    public static class DetailBean {
        private String merch_no;
        private String merch_name;
        private String account_name;
        private String account_type;

        public String getMerch_no() {
            return merch_no;
        }

        public String getMerch_name() {
            return merch_name;
        }

        public String getAccount_name() {
            return account_name;
        }

        /**
         * Compare as strings: "0" is personal and "1" is corporate. No other value is mapped here.
         */
        public String getAccount_type() {
            return account_type;
        }
    }
}
