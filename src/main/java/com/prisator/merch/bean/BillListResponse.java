/*
 * Models a bill-list response: total plus a list of RowsBean groups, each holding a transTime, a
 * count, a totalAmt and its own list of ListBean transactions. ListBean stores the raw codes from
 * the response (buz_sub_type, pay_type, status) and turns them into display values through
 * getBuzTypeDes, getPayTypeDes, getStatusDes and getPayTypeDrawableId. Each of these compares the
 * stored code against fixed string literals and uses the first match. The same code strings are
 * used as filter values in BillParams.
 */
package com.prisator.merch.bean;

import com.prisator.merch.R;

import java.io.Serializable;
import java.util.ArrayList;

public class BillListResponse extends BResponse{


    /**
     * Stored as received; nothing in this class ties it to the size of rows.
     */
    private int total;
    private ArrayList<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<RowsBean> getRows() {
        return rows;
    }

    public void setRows(ArrayList<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One group of transactions under a single transTime; count and totalAmt are kept as received,
     * not summed from list. RowsBean does not implement Serializable, unlike ListBean.
     */
    public static class RowsBean {

        private double totalAmt;
        private String transTime;
        private int count;
        private ArrayList<ListBean> list;

        public double getTotalAmt() {
            return totalAmt;
        }

        /**
         * Takes a long that Java widens into the double field, so setTotalAmt(1999) makes
         * getTotalAmt return 1999.0.
         */
        public void setTotalAmt(long totalAmt) {
            this.totalAmt = totalAmt;
        }

        public String getTransTime() {
            return transTime;
        }

        public void setTransTime(String transTime) {
            this.transTime = transTime;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public ArrayList<ListBean> getList() {
            return list;
        }

        public void setList(ArrayList<ListBean> list) {
            this.list = list;
        }

        /**
         * Implements Serializable, so one transaction can go through Java serialization without
         * its RowsBean; all of its fields are Strings or primitives.
         */
        public static class ListBean implements Serializable{

            private String merch_no;
            private double amount;
            private String buz_sub_type;
            private String result;
            private long trans_time;
            private String pay_type;
            private String order_id;
            private String status;
            public String getMerch_no() {
                return merch_no;
            }

            public void setMerch_no(String merch_no) {
                this.merch_no = merch_no;
            }

            public double getAmount() {
                return amount;
            }

            /**
             * Same widening as setTotalAmt: setAmount(1250) makes getAmount return 1250.0.
             */
            public void setAmount(long amount) {
                this.amount = amount;
            }

            public String getBuz_sub_type() {
                return buz_sub_type;
            }

            /**
             * The literal is the receiver of equals, so a null buz_sub_type falls through to ""
             * instead of throwing; for example "0106" returns "消费撤销", and any code outside the
             * three listed returns "".
             */
            public String getBuzTypeDes() {
                if ("0104".equals(buz_sub_type)) {
                    return "消费";
                }else if("0106".equals(buz_sub_type)){
                    return "消费撤销";
                }else if("0108".equals(buz_sub_type)){
                    return "退货";
                }
                return "";
            }

            public String getResult() {
                return result;
            }

            public void setResult(String result) {
                this.result = result;
            }

            public void setBuz_sub_type(String buz_sub_type) {
                this.buz_sub_type = buz_sub_type;
            }

            public long getTrans_time() {
                return trans_time;
            }

            public void setTrans_time(long trans_time) {
                this.trans_time = trans_time;
            }

            public String getPay_type() {
                return pay_type;
            }

            /**
             * Maps twelve pay_type codes to labels, checked in order; null or any other code
             * returns "". "15" has a label here but is in none of the BillParams pay-type filter
             * constants.
             */
            public String getPayTypeDes() {
                if ("03".equals(pay_type)) {
                    return "银联二维码";
                }else if("01".equals(pay_type)){
                    return "内卡借记卡";
                }else if("02".equals(pay_type)){
                    return "内卡贷记卡";
                }else if("04".equals(pay_type)){
                    return "银联云闪付";
                }else if("31".equals(pay_type)){
                    return "支付宝支付";
                }else if("11".equals(pay_type)){
                    return "外卡借记卡";
                }else if("12".equals(pay_type)){
                    return "外卡贷记卡";
                }else if("15".equals(pay_type)){
                    return "银联刷卡";
                }else if("20".equals(pay_type)){
                    return "外币DCC";
                }else if("21".equals(pay_type)){
                    return "外币EDC";
                }else if("22".equals(pay_type)){
                    return "外币卡EDC-VM";
                }else if("30".equals(pay_type)){
                    return "微信支付";
                }
                return "";
            }

            /**
             * Only "30", "31" and "04" get their own icons; "03", "01", "02", null and every other
             * code all end at zd_icon_wallet, so a valid drawable id is always returned.
             */
            public int getPayTypeDrawableId() {
                if ("30".equals(pay_type)) {
                    return R.drawable.zd_icon_wechat;
                }else if("31".equals(pay_type)){
                    return R.drawable.zd_icon_alipay;
                }else if("03".equals(pay_type)){
                    return R.drawable.zd_icon_wallet;
                }else if("04".equals(pay_type)){
                    return R.drawable.zd_icon_union_pay;
                }else if("01".equals(pay_type)){
                    return R.drawable.zd_icon_wallet;
                }else if("02".equals(pay_type)){
                    return R.drawable.zd_icon_wallet;
                }else{
                    return R.drawable.zd_icon_wallet;
                }
            }

            public void setPay_type(String pay_type) {
                this.pay_type = pay_type;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getStatus() {
                return status;
            }

            /**
             * Same lookup pattern as getBuzTypeDes: "2" returns "收款成功", "1" returns "待支付", and a
             * null or unlisted status returns "".
             */
            public String getStatusDes() {
                if ("2".equals(status)) {
                    return "收款成功";
                }else if("6".equals(status)){
                    return "已退货";
                }else if("3".equals(status)){
                    return "收款失败";
                }else if("1".equals(status)){
                    return "待支付";
                }else if("0".equals(status)){
                    return "已发送";
                }else if("4".equals(status)){
                    return "已撤销";
                }else if("5".equals(status)){
                    return "已冲正";
                }else if("6".equals(status)){
                    return "已退货";
                }else if("7".equals(status)){
                    return "预授权已完成";
                }
                return "";
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
