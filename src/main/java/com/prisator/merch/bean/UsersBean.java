/*
 * Holds the merchants bound to one phone number. Each merchant writes its number and name into a
 * Parcel and reads them back in the same order, which lets it travel inside an Intent.
 */
package com.prisator.merch.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Merchants bound to a phone number (getUserListByMobileRpc). A merchant is Parcelable because
 * the list and the chosen one are passed between screens in Intents.
 */
public class UsersBean extends BResponse {
    /**
     * users is null until the parser fills it.
     */
    private ArrayList<UserBean> users;

    public ArrayList<UserBean> getUsers() {
        return users;
    }

    public static class UserBean implements Parcelable {
        private String merch_no;
        private String merch_name;

        public String getMerch_no() {
            return merch_no;
        }

        public String getMerch_name() {
            return merch_name;
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them. Swapping either side
         * would put the name into merch_no.
         */
        protected UserBean(Parcel in) {
            merch_no = in.readString();
            merch_name = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(merch_no);
            dest.writeString(merch_name);
        }

        @Override
        public int describeContents() {
            // 0 means the parcel carries no file descriptors.
            return 0;
        }

        /**
         * Android finds CREATOR by reflection when it unparcels a merchant, so the field must stay
         * public, static and named CREATOR.
         */
        public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
            @Override
            public UserBean createFromParcel(Parcel in) {
                return new UserBean(in);
            }

            @Override
            public UserBean[] newArray(int size) {
                // newArray only allocates the array, and its slots start out null.
                return new UserBean[size];
            }
        };
    }
}
