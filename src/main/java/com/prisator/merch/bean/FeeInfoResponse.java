/*
 * Models a fee-info response: detail holds four groups, qrcode, unionpay, foreign and withdraw.
 * Each group stores its values as Strings under fixed keys. The card-suffixed keys (01, 02, 11,
 * 12, 20, 21) use the same digits as pay_type codes in BillListResponse.ListBean.
 */
package com.prisator.merch.bean;

public class FeeInfoResponse extends BResponse {

    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    /**
     * DetailBean is an inner, non-static class, so constructing it in Java code needs an enclosing
     * FeeInfoResponse instance; the four group classes are static nested and need none.
     */
    public class DetailBean {
        private QrCode qrcode;
        private Unionpay unionpay;
        private Foreign foreign;
        private Withdraw withdraw;

        public QrCode getQrcode() {
            return qrcode;
        }

        public void setQrcode(QrCode qrcode) {
            this.qrcode = qrcode;
        }

        public Unionpay getUnionpay() {
            return unionpay;
        }

        public void setUnionpay(Unionpay unionpay) {
            this.unionpay = unionpay;
        }

        public Foreign getForeign() {
            return foreign;
        }

        public void setForeign(Foreign foreign) {
            this.foreign = foreign;
        }

        public Withdraw getWithdraw() {
            return withdraw;
        }

        public void setWithdraw(Withdraw withdraw) {
            this.withdraw = withdraw;
        }
    }

    /**
     * Three string values keyed alipay, wechat and union; any of them may be null if never set.
     */
    public static class QrCode{
        private String alipay;
        private String wechat;
        private String union;

        public String getAlipay() {
            return alipay;
        }

        public void setAlipay(String alipay) {
            this.alipay = alipay;
        }

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public String getUnion() {
            return union;
        }

        public void setUnion(String union) {
            this.union = union;
        }
    }

    /**
     * Four card-keyed values plus flush_pay, all stored as strings with no parsing.
     */
    public static class Unionpay{
        private String card02;
        private String card01;
        private String card12;
        private String card11;
        private String flush_pay;

        public String getCard02() {
            return card02;
        }

        public void setCard02(String card02) {
            this.card02 = card02;
        }

        public String getCard01() {
            return card01;
        }

        public void setCard01(String card01) {
            this.card01 = card01;
        }

        public String getCard12() {
            return card12;
        }

        public void setCard12(String card12) {
            this.card12 = card12;
        }

        public String getCard11() {
            return card11;
        }

        public void setCard11(String card11) {
            this.card11 = card11;
        }

        public String getFlush_pay() {
            return flush_pay;
        }

        public void setFlush_pay(String flush_pay) {
            this.flush_pay = flush_pay;
        }
    }

    /**
     * Only card20 and card21, matching the two foreign codes "20" and "21" in
     * BillParams.PAY_TYPE_OTHER.
     */
    public static class Foreign {
        private String card20;
        private String card21;

        public String getCard21() {
            return card21;
        }

        public void setCard21(String card21) {
            this.card21 = card21;
        }

        public String getCard20() {
            return card20;
        }

        public void setCard20(String card20) {
            this.card20 = card20;
        }
    }

    /**
     * A single t0 string is the only withdraw value held.
     */
    public static class Withdraw {
         private String t0;

        public String getT0() {
            return t0;
        }

        public void setT0(String t0) {
            this.t0 = t0;
        }
    }
}
