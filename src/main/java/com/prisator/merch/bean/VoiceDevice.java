/*
 * Holds one voice device entry: picture URL, name, number and an on/off flag. Values are set
 * either all at once through the four-argument constructor or one by one after the no-argument
 * one.
 */
package com.prisator.merch.bean;

public class VoiceDevice {

    private String picUrl;
    private String deviceName;
    /**
     * Spelled devinceNo in the field, the constructor parameter and both accessors.
     */
    private String devinceNo;
    /**
     * Starts false when the no-argument constructor is used. Read through isOpen() and written
     * through setOpen(), not getIsOpen or setIsOpen.
     */
    private boolean isOpen;

    public VoiceDevice() {
    }

    public VoiceDevice(String picUrl, String deviceName, String devinceNo, boolean isOpen) {
        this.picUrl = picUrl;
        this.deviceName = deviceName;
        this.devinceNo = devinceNo;
        this.isOpen = isOpen;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDevinceNo() {
        return devinceNo;
    }

    public void setDevinceNo(String devinceNo) {
        this.devinceNo = devinceNo;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }
}
