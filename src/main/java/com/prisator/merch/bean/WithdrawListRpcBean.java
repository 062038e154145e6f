/*
 * Holds a paged withdraw history reply grouped by month. The top level carries total, offset,
 * limit and a total_amt sum. Each row is one month with its count, amount and list of individual
 * withdraws. Amounts are boxed Double, so a missing value reads as null, and unboxing it to a
 * double throws NullPointerException. Counts are int and default to 0. Nothing checks that the
 * monthly amounts add up to total_amt.
 */
package com.prisator.merch.bean;

import java.util.List;

public class WithdrawListRpcBean extends BResponse {

    /**
     * Boxed, so it can be null. Guard before arithmetic or formatting that unboxes it.
     */
    private Double total_amt;
    private int total;
    private int offset;
    private int limit;
    private List<RowsBean> rows;

    public Double getTotal_amt() {
        return total_amt;
    }

    public void setTotal_amt(Double total_amt) {
        this.total_amt = total_amt;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One month group. trans_num and trans_amt are this month's count and amount, and
     * withdraw_list holds the entries behind them. Nothing here recomputes either value from the
     * list.
     */
    public static class RowsBean {

        private String trans_month;
        private int trans_num;
        private Double trans_amt;
        /**
         * Null until set. The getter returns the stored list itself, not a copy.
         */
        private List<WithdrawListBean> withdraw_list;

        public int getTrans_num() {
            return trans_num;
        }

        public void setTrans_num(int trans_num) {
            this.trans_num = trans_num;
        }

        public String getTrans_month() {
            return trans_month;
        }

        public void setTrans_month(String trans_month) {
            this.trans_month = trans_month;
        }

        public Double getTrans_amt() {
            return trans_amt;
        }

        public void setTrans_amt(Double trans_amt) {
            this.trans_amt = trans_amt;
        }

        public List<WithdrawListBean> getWithdraw_list() {
            return withdraw_list;
        }

        public void setWithdraw_list(List<WithdrawListBean> withdraw_list) {
            this.withdraw_list = withdraw_list;
        }

        /**
         * Besides per-withdraw fields, this type declares its own month-level fields:
         * total_trans_num, trans_month and total_trans_amt. These are separate from the enclosing
         * RowsBean's trans_num and trans_amt, and nothing copies values between them.
         */
        public static class WithdrawListBean {

            private String withdraw_type;
            /**
             * Boxed Double, like the month amounts. An entry with no amount reads as null rather
             * than 0.
             */
            private Double amount;
            private String bank_name;
            /**
             * Primitive long, so a missing time reads as 0. The unit is not fixed anywhere in this
             * class.
             */
            private long trans_time;
            private String card_tail;
            private String order_id;

            /**
             * Month-summary block inside a single-withdraw bean. total_trans_num defaults to 0,
             * and the other two fields default to null.
             */
            private int total_trans_num;
            private String trans_month;
            private Double total_trans_amt;

            public Double getAmount() {
                return amount;
            }

            public void setAmount(Double amount) {
                this.amount = amount;
            }

            public String getWithdraw_type() {
                return withdraw_type;
            }

            public void setWithdraw_type(String withdraw_type) {
                this.withdraw_type = withdraw_type;
            }

            public String getBank_name() {
                return bank_name;
            }

            public void setBank_name(String bank_name) {
                this.bank_name = bank_name;
            }

            public long getTrans_time() {
                return trans_time;
            }

            public void setTrans_time(long trans_time) {
                this.trans_time = trans_time;
            }

            public String getCard_tail() {
                return card_tail;
            }

            public void setCard_tail(String card_tail) {
                this.card_tail = card_tail;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public int getTotal_trans_num() {
                return total_trans_num;
            }

            public void setTotal_trans_num(int total_trans_num) {
                this.total_trans_num = total_trans_num;
            }

            public String getTrans_month() {
                return trans_month;
            }

            public void setTrans_month(String trans_month) {
                this.trans_month = trans_month;
            }

            public Double getTotal_trans_amt() {
                return total_trans_amt;
            }

            public void setTotal_trans_amt(Double total_trans_amt) {
                this.total_trans_amt = total_trans_amt;
            }
        }
    }
}
