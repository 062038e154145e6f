/*
 * Holds quota limits three levels deep. The response holds one DetailBean, which holds separate
 * beans for brushcard, qrcode and withdraw. The brushcard bean further splits single-transaction
 * bounds across four IC beans (debit or credit, touch or untouch) and two magnetic beans (debit or
 * credit). Every limit is a String, so callers must parse numbers themselves, and a missing value
 * reads as null. Nothing here checks that a minimum sits below its maximum, or that single, day
 * and month limits fit together.
 */
package com.prisator.merch.bean;

import java.io.Serializable;

/**
 * Quota limits grouped by channel. The nested beans are Serializable too, since the whole response
 * travels in the quota pages' arguments.
 */
public class TradeQuotaResponse extends BResponse implements Serializable {

    /**
     * Null until set. Callers must check it before reaching getBrushcard, getQrcode or
     * getWithdraw.
     */
    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    /**
     * Each of the three channel beans can be null on its own; one being present says nothing about
     * the others.
     */
    public static class DetailBean implements Serializable {

        private BrushcardBean brushcard;
        private QrcodeBean qrcode;
        private WithdrawBean withdraw;

        public BrushcardBean getBrushcard() {
            return brushcard;
        }

        public void setBrushcard(BrushcardBean brushcard) {
            this.brushcard = brushcard;
        }

        public QrcodeBean getQrcode() {
            return qrcode;
        }

        public void setQrcode(QrcodeBean qrcode) {
            this.qrcode = qrcode;
        }

        public WithdrawBean getWithdraw() {
            return withdraw;
        }

        public void setWithdraw(WithdrawBean withdraw) {
            this.withdraw = withdraw;
        }
    }

    /**
     * Six limits: single-transaction minimum and maximum, plus day and month caps on both amount
     * and count. They are kept as raw strings with no parsing or range check.
     */
    public static class QrcodeBean implements Serializable {

        private String monthMaxTimes;
        private String singleMaxAmt;
        private String singleMinAmt;
        private String monthMaxAmt;
        private String dayMaxAmt;
        private String dayMaxTimes;

        public String getDayMaxTimes() {
            return dayMaxTimes;
        }

        public void setDayMaxTimes(String dayMaxTimes) {
            this.dayMaxTimes = dayMaxTimes;
        }

        public String getDayMaxAmt() {
            return dayMaxAmt;
        }

        public void setDayMaxAmt(String dayMaxAmt) {
            this.dayMaxAmt = dayMaxAmt;
        }

        public String getSingleMaxAmt() {
            return singleMaxAmt;
        }

        public void setSingleMaxAmt(String singleMaxAmt) {
            this.singleMaxAmt = singleMaxAmt;
        }

        public String getMonthMaxTimes() {
            return monthMaxTimes;
        }

        public void setMonthMaxTimes(String monthMaxTimes) {
            this.monthMaxTimes = monthMaxTimes;
        }

        public String getMonthMaxAmt() {
            return monthMaxAmt;
        }

        public void setMonthMaxAmt(String monthMaxAmt) {
            this.monthMaxAmt = monthMaxAmt;
        }

        public String getSingleMinAmt() {
            return singleMinAmt;
        }

        public void setSingleMinAmt(String singleMinAmt) {
            this.singleMinAmt = singleMinAmt;
        }
    }

    /**
     * Same six limits as QrcodeBean, but the minimum is named singleMinAmtl, with accessors to
     * match. Code that reads minimums across channels must call getSingleMinAmt on one bean and
     * getSingleMinAmtl on the other.
     */
    public static class WithdrawBean implements Serializable {

        private String dayMaxTimes;
        private String dayMaxAmt;
        private String singleMaxAmt;
        private String monthMaxTimes;
        private String monthMaxAmt;
        /**
         * Spelled singleMinAmtl everywhere in this class, unlike the other beans' singleMinAmt.
         */
        private String singleMinAmtl;

        public String getDayMaxTimes() {
            return dayMaxTimes;
        }

        public void setDayMaxTimes(String dayMaxTimes) {
            this.dayMaxTimes = dayMaxTimes;
        }

        public String getDayMaxAmt() {
            return dayMaxAmt;
        }

        public void setDayMaxAmt(String dayMaxAmt) {
            this.dayMaxAmt = dayMaxAmt;
        }

        public String getSingleMaxAmt() {
            return singleMaxAmt;
        }

        public void setSingleMaxAmt(String singleMaxAmt) {
            this.singleMaxAmt = singleMaxAmt;
        }

        public String getMonthMaxTimes() {
            return monthMaxTimes;
        }

        public void setMonthMaxTimes(String monthMaxTimes) {
            this.monthMaxTimes = monthMaxTimes;
        }

        public String getMonthMaxAmt() {
            return monthMaxAmt;
        }

        public void setMonthMaxAmt(String monthMaxAmt) {
            this.monthMaxAmt = monthMaxAmt;
        }

        public String getSingleMinAmtl() {
            return singleMinAmtl;
        }

        public void setSingleMinAmtl(String singleMinAmtl) {
            this.singleMinAmtl = singleMinAmtl;
        }
    }

    /**
     * Day and month caps sit here once for the whole card channel. This bean has no singleMaxAmt
     * or singleMinAmt of its own. Single-transaction bounds exist only in the six per-card-kind
     * beans below.
     */
    public static class BrushcardBean implements Serializable {

        private String dayMaxTimes;
        private String monthMaxTimes;
        private String dayMaxAmt;
        private String monthMaxAmt;
        /**
         * Each of the six nested beans is a separate field and can be null independently. Reading,
         * say, getIcCreditTouch().getSingleMaxAmt() needs its own null check.
         */
        private IcDebitUnTouch icDebitUnTouch;
        private IcCreditUnTouch icCreditUnTouch;
        private MagneticCredit magneticCredit;
        private MagneticDebit magneticDebit;
        private IcDebitTouch icDebitTouch;
        private IcCreditTouch icCreditTouch;

        public String getDayMaxTimes() {
            return dayMaxTimes;
        }

        public void setDayMaxTimes(String dayMaxTimes) {
            this.dayMaxTimes = dayMaxTimes;
        }

        public String getDayMaxAmt() {
            return dayMaxAmt;
        }

        public void setDayMaxAmt(String dayMaxAmt) {
            this.dayMaxAmt = dayMaxAmt;
        }

        public String getMonthMaxTimes() {
            return monthMaxTimes;
        }

        public void setMonthMaxTimes(String monthMaxTimes) {
            this.monthMaxTimes = monthMaxTimes;
        }

        public String getMonthMaxAmt() {
            return monthMaxAmt;
        }

        public void setMonthMaxAmt(String monthMaxAmt) {
            this.monthMaxAmt = monthMaxAmt;
        }

        public MagneticCredit getMagneticCredit() {
            return magneticCredit;
        }

        public void setMagneticCredit(MagneticCredit magneticCredit) {
            this.magneticCredit = magneticCredit;
        }

        public IcCreditTouch getIcCreditTouch() {
            return icCreditTouch;
        }

        public void setIcCreditTouch(IcCreditTouch icCreditTouch) {
            this.icCreditTouch = icCreditTouch;
        }

        public MagneticDebit getMagneticDebit() {
            return magneticDebit;
        }

        public void setMagneticDebit(MagneticDebit magneticDebit) {
            this.magneticDebit = magneticDebit;
        }

        public IcDebitTouch getIcDebitTouch() {
            return icDebitTouch;
        }

        public void setIcDebitTouch(IcDebitTouch icDebitTouch) {
            this.icDebitTouch = icDebitTouch;
        }

        public IcCreditUnTouch getIcCreditUnTouch() {
            return icCreditUnTouch;
        }

        public void setIcCreditUnTouch(IcCreditUnTouch icCreditUnTouch) {
            this.icCreditUnTouch = icCreditUnTouch;
        }

        public IcDebitUnTouch getIcDebitUnTouch() {
            return icDebitUnTouch;
        }

        public void setIcDebitUnTouch(IcDebitUnTouch icDebitUnTouch) {
            this.icDebitUnTouch = icDebitUnTouch;
        }
    }

    /**
     * IcDebitTouch and the five beans after it have the same two fields. They share no type
     * besides Serializable, so a helper written for one cannot accept the others without an
     * overload or a copy per type.
     */
    public static class IcDebitTouch implements Serializable {

        private String singleMaxAmt;
        private String singleMinAmt;

        public String getSingleMaxAmt() {
            return singleMaxAmt;
        }

        public void setSingleMaxAmt(String singleMaxAmt) {
            this.singleMaxAmt = singleMaxAmt;
        }

        public String getSingleMinAmt() {
            return singleMinAmt;
        }

        public void setSingleMinAmt(String singleMinAmt) {
            this.singleMinAmt = singleMinAmt;
        }
    }

    /**
     * Single-transaction bounds for IC credit cards under icCreditTouch.
     */
    public static class IcCreditTouch implements Serializable {

        private String singleMaxAmt;
        private String singleMinAmt;

        public String getSingleMaxAmt() {
            return singleMaxAmt;
        }

        public void setSingleMaxAmt(String singleMaxAmt) {
            this.singleMaxAmt = singleMaxAmt;
        }

        public String getSingleMinAmt() {
            return singleMinAmt;
        }

        public void setSingleMinAmt(String singleMinAmt) {
            this.singleMinAmt = singleMinAmt;
        }
    }

    /**
     * Single-transaction bounds for magnetic debit cards. There is no touch or untouch split for
     * magnetic.
     */
    public static class MagneticDebit implements Serializable {

        private String singleMaxAmt;
        private String singleMinAmt;

        public String getSingleMaxAmt() {
            return singleMaxAmt;
        }

        public void setSingleMaxAmt(String singleMaxAmt) {
            this.singleMaxAmt = singleMaxAmt;
        }

        public String getSingleMinAmt() {
            return singleMinAmt;
        }

        public void setSingleMinAmt(String singleMinAmt) {
            this.singleMinAmt = singleMinAmt;
        }
    }

    /**
     * Single-transaction bounds for magnetic credit cards.
     */
    public static class MagneticCredit implements Serializable {

        private String singleMaxAmt;
        private String singleMinAmt;

        public String getSingleMaxAmt() {
            return singleMaxAmt;
        }

        public void setSingleMaxAmt(String singleMaxAmt) {
            this.singleMaxAmt = singleMaxAmt;
        }

        public String getSingleMinAmt() {
            return singleMinAmt;
        }

        public void setSingleMinAmt(String singleMinAmt) {
            this.singleMinAmt = singleMinAmt;
        }
    }

    /**
     * Single-transaction bounds held in BrushcardBean.icCreditUnTouch.
     */
    public static class IcCreditUnTouch implements Serializable {

        private String singleMaxAmt;
        private String singleMinAmt;

        public String getSingleMaxAmt() {
            return singleMaxAmt;
        }

        public void setSingleMaxAmt(String singleMaxAmt) {
            this.singleMaxAmt = singleMaxAmt;
        }

        public String getSingleMinAmt() {
            return singleMinAmt;
        }

        public void setSingleMinAmt(String singleMinAmt) {
            this.singleMinAmt = singleMinAmt;
        }
    }

    /**
     * Single-transaction bounds held in BrushcardBean.icDebitUnTouch.
     */
    public static class IcDebitUnTouch implements Serializable {

        private String singleMaxAmt;
        private String singleMinAmt;

        public String getSingleMaxAmt() {
            return singleMaxAmt;
        }

        public void setSingleMaxAmt(String singleMaxAmt) {
            this.singleMaxAmt = singleMaxAmt;
        }

        public String getSingleMinAmt() {
            return singleMinAmt;
        }

        public void setSingleMinAmt(String singleMinAmt) {
            this.singleMinAmt = singleMinAmt;
        }
    }
}
