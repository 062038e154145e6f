package com.prisator.merch.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Bank branches matching a query (queryBankInfoRpc). A row is Serializable because the picked one
 * goes back in an Intent.
 */
public class QueryBankInfoResponse extends BResponse {
    private List<QueryBankBean> rows;

    public List<QueryBankBean> getRows() {
        return rows;
    }

    /**
     * It holds only String fields, so it passes in an Intent as is. Any new field must also be
     * Serializable.
     */
    public static class QueryBankBean implements Serializable {
        private String bankName;
        private String bankCode;
        private String unionBankNo;
        private String unionBankName;

        public String getBankName() {
            return bankName;
        }

        public String getBankCode() {
            return bankCode;
        }

        public String getUnionBankNo() {
            return unionBankNo;
        }

        public String getUnionBankName() {
            return unionBankName;
        }
    }
}
