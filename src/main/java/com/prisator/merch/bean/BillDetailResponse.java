/*
 * Holds the detail of a single bill entry: a Serializable wrapper around one DetailBean, which
 * keeps the entry's fields mostly as strings and turns three of its code fields into Chinese
 * display labels. The nested bean implements Serializable too, because Java serialization of the
 * wrapper fails with NotSerializableException when a referenced object is not serializable. Every
 * lookup compares with literal.equals(field), so a null field falls through to the default label
 * instead of throwing.
 */
package com.prisator.merch.bean;

import java.io.Serializable;

public class BillDetailResponse extends BResponse implements Serializable {

    /**
     * Single entry, null until set. The getter returns the stored bean itself, so edits made
     * through it change this response.
     */
    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    /**
     * Plain data holder whose amount, fee and discount fields stay strings, so callers get them as
     * stored and must parse them for any arithmetic.
     */
    public static class DetailBean implements Serializable{

        private String merch_no;
        private String merch_name;
        private String term_no;
        private String amount;
        private String buz_sub_type;
        /**
         * Primitive long, so it is never null and reads 0 until set.
         */
        private long trans_time;
        private String pay_type;
        private String order_id;
        private String fee_amt;
        private String status;
        private String result;
        private String discount_amt;

        public String getMerch_no() {
            return merch_no;
        }

        public void setMerch_no(String merch_no) {
            this.merch_no = merch_no;
        }

        public String getMerch_name() {
            return merch_name;
        }

        public void setMerch_name(String merch_name) {
            this.merch_name = merch_name;
        }

        public String getTerm_no() {
            return term_no;
        }

        public void setTerm_no(String term_no) {
            this.term_no = term_no;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getBuz_sub_type() {
            return buz_sub_type;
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
         * Maps pay_type to a label by exact string match over twelve known codes. Any other value
         * returns the empty string, including null or an unpadded form such as 1 instead of 01.
         */
        public String getPayTypeDes() {
            if ("01".equals(pay_type)) {
                return "内卡借记卡支付";
            }
            if ("02".equals(pay_type)) {
                return "内卡贷记卡支付";
            }
            if ("03".equals(pay_type)) {
                return "银联二维码支付";
            }
            if ("04".equals(pay_type)) {
                return "银联云闪付支付";
            }
            if ("11".equals(pay_type)) {
                return "外卡借记卡支付";
            }
            if ("12".equals(pay_type)) {
                return "外卡贷记卡支付";
            }
            if ("15".equals(pay_type)) {
                return "银联刷卡支付";
            }
            if ("20".equals(pay_type)) {
                return "外币DCC支付";
            }
            if ("21".equals(pay_type)) {
                return "外币EDC支付";
            }
            if ("22".equals(pay_type)) {
                return "外币卡EDC-VM支付";
            }
            if ("30".equals(pay_type)) {
                return "微信支付";
            }
            if ("31".equals(pay_type)) {
                return "支付宝支付";
            }
            // Fallback for unknown codes, so a caller displaying this result can get a blank
            // label.
            return "";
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

        public String getFee_amt() {
            return fee_amt;
        }

        public void setFee_amt(String fee_amt) {
            this.fee_amt = fee_amt;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Maps status codes 0 through 7 to labels. Anything else, null included, yields the 其他
         * label rather than the empty string that getPayTypeDes returns.
         */
        public String getStatusDes() {
            if ("0".equals(status)) {
                return "已发送";
            }
            if ("1".equals(status)) {
                return "待支付";
            }
            if ("2".equals(status)) {
                return "收款成功";
            }
            if ("3".equals(status)) {
                return "收款失败";
            }
            if ("4".equals(status)) {
                return "已撤销";
            }
            if ("5".equals(status)) {
                return "已冲正";
            }
            if ("6".equals(status)) {
                return "已退货";
            }
            if ("7".equals(status)) {
                return "预授权已完成";
            }
            return "其他";
        }

        /**
         * Knows only the seven 01xx transaction codes, so codes such as 1203 that
         * BillDetailRpcResponse.RowsBean.getBusiSubTypeDes recognises fall through to 其他 here.
         * Example: 0108 gives 退货, while 108 gives 其他.
         */
        public String getBuzSubTypeDes() {
            if ("0104".equals(buz_sub_type)) {
                return "消费";
            }
            if ("0106".equals(buz_sub_type)) {
                return "消费撤销";
            }
            if ("0108".equals(buz_sub_type)) {
                return "退货";
            }
            if ("0109".equals(buz_sub_type)) {
                return "预授权";
            }
            if ("0111".equals(buz_sub_type)) {
                return "预授权撤销";
            }
            if ("0113".equals(buz_sub_type)) {
                return "预授权完成";
            }
            if ("0116".equals(buz_sub_type)) {
                return "预授权完成撤销";
            }
            return "其他";
        }

        public String getDiscount_amt() {
            return discount_amt;
        }

        public void setDiscount_amt(String discount_amt) {
            this.discount_amt = discount_amt;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
