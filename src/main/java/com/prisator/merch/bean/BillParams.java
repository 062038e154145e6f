/*
 * Holds the filter state for a bill query: start and end time strings, a deal type, a deal status
 * and a pay type. The public constants supply the code strings, which match the codes that
 * BillListResponse.ListBean decodes. An empty string means no filter. setQueryTime fills both time
 * fields from a preset index, and reset clears every field back to empty.
 */
package com.prisator.merch.bean;

import com.prisator.merch.util.DateUtils;

import java.util.Date;

public class BillParams {
    /**
     * The *_ALL constants are empty strings, and they equal the field defaults and the values
     * written by reset.
     */
    public static String DEAL_TYPE_ALL = "";
    public static String DEAL_TYPE_CONSUME = "0104";
    public static String DEAL_TYPE_GOODS_BACK = "0108";
    public static String DEAL_TYPE_CONSUME_BACK = "0106";
    /**
     * The *_OTHER values join several codes with commas into one string, so one field can carry a
     * multi-code filter.
     */
    public static String DEAL_TYPE_OTHER = "0109,0111,0113,0116";
    public static String PAY_TYPE_ALL = "";
    public static String PAY_TYPE_WECHAT = "30";
    public static String PAY_TYPE_ALIPAY = "31";
    public static String PAY_TYPE_UNIPAY_QUICK = "04";
    public static String PAY_TYPE_UNIPAY_BARCODE = "03";
    public static String PAY_TYPE_BANK_CARD = "01";
    public static String PAY_TYPE_CREDIT_CARD = "02";
    public static String PAY_TYPE_OTHER = "11,12,20,21,22";
    public static String DEAL_STATUS_ALL = "";
    public static String DEAL_STATUS_SUCCESS = "2";
    public static String DEAL_STATUS_BACK = "6";
    public static String DEAL_STATUS_FAIL = "3";
    public static String DEAL_STATUS_UNPAID = "1";
    public static String DEAL_STATUS_OTHER = "4,5,6,7";
    /**
     * Every field starts as "" rather than null, so a fresh or reset instance always has non-null
     * strings.
     */
    private String startTime = "";
    private String endTime = "";
    private String dealType = "";
    private String dealStatus = "";
    private String payTpye = "";

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDealStatus() {
        return dealStatus;
    }

    public void setDealStatus(String dealStatus) {
        this.dealStatus = dealStatus;
    }

    public String getPayTpye() {
        return payTpye;
    }

    public void setPayTpye(String payTpye) {
        this.payTpye = payTpye;
    }

    public String getDealType() {
        return dealType;
    }

    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    public void reset(){
        dealType = "";
        dealStatus = "";
        payTpye = "";
        startTime = "";
        endTime = "";
    }

    /**
     * Index 0 is today, 1 the last 7 days, 2 the last 30 days, 3 month-to-date, 4 three months
     * back and 5 six months back. The end is always today's day plus "235959", and the start day
     * gets "000000" appended.
     */
    public void setQueryTime(int index){
        long currentTime = System.currentTimeMillis();
        switch (index) {
            case 0:
                startTime = DateUtils.formatDay(currentTime)+"000000";
                endTime = DateUtils.formatDay(currentTime)+"235959";
                break;
            case 1:
                // The L suffix keeps the product in long; 7 days is 604,800,000 ms, and 30 days
                // below is 2,592,000,000 ms, which would overflow int's 2,147,483,647.
                startTime = DateUtils.formatDay((currentTime-7L*24*3600*1000))+"000000";
                endTime = DateUtils.formatDay(currentTime)+"235959";
                break;
            case 2:
                startTime = DateUtils.formatDay((currentTime-30L*24*3600*1000))+"000000";
                endTime = DateUtils.formatDay(currentTime)+"235959";
                break;
            case 3:
                // Only this branch passes a Date instead of the captured millisecond value.
                startTime = DateUtils.firstDayOfMonth(new Date())+"000000";
                endTime = DateUtils.formatDay(currentTime)+"235959";
                break;
            case 4:
                startTime = DateUtils.monthsAgoText(3)+"000000";
                endTime = DateUtils.formatDay(currentTime)+"235959";
                break;
            case 5:
                startTime = DateUtils.monthsAgoText(6)+"000000";
                endTime = DateUtils.formatDay(currentTime)+"235959";
                break;
            // Any other index leaves startTime and endTime as they were.
            default:
                break;
        }
    }

}
