/*
 * Maps the merchant-info answer onto a nested detail object whose string fields are only read
 * through getters. Nothing here sets or checks them, so any value the server leaves out reads as
 * null.
 */
package com.prisator.merch.bean;

/**
 * Merchant info under "detail" (queryMerchInfoRpc); every value is the server's string.
 */
public class MerchInfoResponse extends BResponse {
    /**
     * detail is null until the parser fills it, so it must be checked before any of its fields are
     * read.
     */
    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public static class DetailBean {
        private String merch_no;
        private String merch_name;
        private String mcc_desc;
        /**
         * addr and detail_addr are separate values, and neither one is built from the other.
         */
        private String addr;
        private String detail_addr;
        private String cert_name;
        private String phone;
        private String email;

        public String getMerch_no() {
            return merch_no;
        }

        public String getMerch_name() {
            return merch_name;
        }

        public String getMcc_desc() {
            return mcc_desc;
        }

        public String getAddr() {
            return addr;
        }

        public String getDetail_addr() {
            return detail_addr;
        }

        public String getCert_name() {
            return cert_name;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }
    }
}
