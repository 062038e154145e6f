/*
 * Holds one device record: names, serial numbers, merchant and terminal numbers, model and several
 * status flags. Every field is a String exposed through a plain getter and setter.
 */
package com.prisator.merch.bean;

public class Device {
    private String deviceName;

    /**
     * deviceSn and device_sn are separate fields with their own accessors, so setting one never
     * changes the other; callers must read the one that was filled.
     */
    private String deviceSn;

    /**
     * bindStatus, notice_status and is_push_msg are stored as strings and never interpreted here.
     */
    private String bindStatus;
    private String f41;
    private String notice_status;

    private String pk_id;
    private String is_push_msg;

    /**
     * f41 and fp43 are stored and returned unchanged.
     */
    private String fp43;
    private String merchNo;
    private String model;
    private String termNo;
    private String device_sn;

    private String printMerchName;


    public String getIs_push_msg() {
        return is_push_msg;
    }

    public void setIs_push_msg(String is_push_msg) {
        this.is_push_msg = is_push_msg;
    }

    public String getF41() {
        return f41;
    }

    public void setF41(String f41) {
        this.f41 = f41;
    }

    public String getDevice_sn() {
        return device_sn;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public String getFp43() {
        return fp43;
    }

    public void setFp43(String fp43) {
        this.fp43 = fp43;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getMerchNo() {
        return merchNo;
    }

    public void setMerchNo(String merchNo) {
        this.merchNo = merchNo;
    }

    public String getTermNo() {
        return termNo;
    }

    public void setTermNo(String termNo) {
        this.termNo = termNo;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(String bindStatus) {
        this.bindStatus = bindStatus;
    }

    public String getNotice_status() {
        return notice_status;
    }

    public void setNotice_status(String notice_status) {
        this.notice_status = notice_status;
    }

    public String getPk_id() {
        return pk_id;
    }

    public void setPk_id(String pk_id) {
        this.pk_id = pk_id;
    }


    public String getPrintMerchName() {
        return printMerchName;
    }

    public void setPrintMerchName(String printMerchName) {
        this.printMerchName = printMerchName;
    }
}
