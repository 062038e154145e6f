/*
 * Holds the settlement cards as rows that expose getters only. The status flags stay as the
 * server's strings, so testing them means comparing strings, not numbers.
 */
package com.prisator.merch.bean;

import java.util.List;

/**
 * Settlement cards of the merchant (merchCardListRpc). isCheck "0" is approved and "1" pending;
 * isMaster "1" marks the main card.
 */
public class SettleCardResponse extends BResponse {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        /**
         * id is a primitive int, so a row without an id reads as 0 rather than null.
         */
        private int id;
        private String cardno;
        private String bankName;
        private String certName;
        /**
         * isCheck and isMaster are compared as text, so "1" and 1 are not interchangeable.
         */
        private String isCheck;
        private String isMaster;

        public int getId() {
            return id;
        }

        public String getCardno() {
            return cardno;
        }

        public String getBankName() {
            return bankName;
        }

        public String getCertName() {
            return certName;
        }

        public String getIsCheck() {
            return isCheck;
        }

        public String getIsMaster() {
            return isMaster;
        }
    }
}
