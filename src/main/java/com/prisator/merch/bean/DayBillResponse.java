package com.prisator.merch.bean;

/**
 * Totals for a day or a time range (tradeDayTotalRpc): total_amt in fen and the count of trades.
 */
public class DayBillResponse extends BResponse {
    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public static class DetailBean {
        private String total_amt;
        private int count;

        /**
         * The amount stays a string in fen, so convert it before doing arithmetic. For example,
         * "1234" is 12.34 yuan.
         */
        public String getTotal_amt() {
            return total_amt;
        }

        public int getCount() {
            return count;
        }
    }
}
