/*
 * Holds QR code details as six strings and implements Parcelable so the object can be written into
 * and rebuilt from an Android Parcel. writeToParcel writes the fields in a fixed order, the Parcel
 * constructor reads them back in that same order, and CREATOR is what the platform calls to
 * rebuild instances.
 */
package com.prisator.merch.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QrDetailBean implements Parcelable {
    private String qrcode_type;
    private String qrcode_url;
    private String device_sn;
    private String model_name;
    private String shop_name;
    private String status;


    /**
     * The no-arg constructor leaves every field null until a setter runs.
     */
    public QrDetailBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding, removing or
     * reordering a field without changing both methods to match shifts every later value into the
     * wrong field.
     */
    protected QrDetailBean(Parcel in) {
        qrcode_type = in.readString();
        qrcode_url = in.readString();
        device_sn = in.readString();
        model_name = in.readString();
        shop_name = in.readString();
        status = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR field; newArray only allocates an array of nulls of
     * the requested size.
     */
    public static final Creator<QrDetailBean> CREATOR = new Creator<QrDetailBean>() {
        @Override
        public QrDetailBean createFromParcel(Parcel in) {
            return new QrDetailBean(in);
        }

        @Override
        public QrDetailBean[] newArray(int size) {
            return new QrDetailBean[size];
        }
    };

    public String getQrcode_type() {
        return qrcode_type;
    }

    public void setQrcode_type(String qrcode_type) {
        this.qrcode_type = qrcode_type;
    }

    public String getQrcode_url() {
        return qrcode_url;
    }

    public void setQrcode_url(String qrcode_url) {
        this.qrcode_url = qrcode_url;
    }

    public String getDevice_sn() {
        return device_sn;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors, which is true because only strings are
        // written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order here is the contract the Parcel constructor reads back.
        dest.writeString(qrcode_type);
        dest.writeString(qrcode_url);
        dest.writeString(device_sn);
        dest.writeString(model_name);
        dest.writeString(shop_name);
        dest.writeString(status);
    }
}
