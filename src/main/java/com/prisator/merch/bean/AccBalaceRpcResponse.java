/*
 * Carries three nullable account balance amounts as a Parcelable, so they can be passed between
 * Android components in a Parcel. writeToParcel and the Parcel constructor share one layout. For
 * balance, fz_balance and available_balance, in that order, it writes a flag byte (0 for null, 1
 * for present), then the double only when present. Any change to field order or encoding must be
 * made in both places together, or values will be read into the wrong field.
 */
package com.prisator.merch.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AccBalaceRpcResponse extends BResponse implements Parcelable {

    /**
     * 账户余额
     */
    private Double balance;

    /**
     * 可用余额
     */
    private Double available_balance;

    /**
     * 冻结金额
     */
    private Double fz_balance;
    /**
     * Reads in exactly the order writeToParcel wrote. A 0 flag leaves the field null and consumes
     * no double.
     */
    protected AccBalaceRpcResponse(Parcel in) {
        if (in.readByte() == 0) {
            balance = null;
        } else {
            balance = in.readDouble();
        }
        if (in.readByte() == 0) {
            fz_balance = null;
        } else {
            fz_balance = in.readDouble();
        }
        if (in.readByte() == 0) {
            available_balance = null;
        } else {
            available_balance = in.readDouble();
        }
    }

    public static final Creator<AccBalaceRpcResponse> CREATOR = new Creator<AccBalaceRpcResponse>() {
        @Override
        public AccBalaceRpcResponse createFromParcel(Parcel in) {
            return new AccBalaceRpcResponse(in);
        }

        @Override
        public AccBalaceRpcResponse[] newArray(int size) {
            return new AccBalaceRpcResponse[size];
        }
    };

    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public Double getFz_balance() {
        return fz_balance;
    }

    public void setFz_balance(Double fz_balance) {
        this.fz_balance = fz_balance;
    }

    public Double getAvailable_balance() {
        return available_balance;
    }

    public void setAvailable_balance(Double available_balance) {
        this.available_balance = available_balance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: balance 12.5 writes byte 1 then 12.5, while a null balance writes only byte 0,
        // so null survives the round trip.
        if (balance == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(balance);
        }
        if (fz_balance == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(fz_balance);
        }
        if (available_balance == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(available_balance);
        }
    }
}
