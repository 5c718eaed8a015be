/*
 * Carries a trip order's id between screens through a hand-written Parcel round trip of a single
 * string.
 */
package com.lanvilix.zhenlian.user.taxi.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A trip order, handed between screens.
 */
public class OrderInfo implements Parcelable {
    private String orderId;

    public OrderInfo() {
    }

    protected OrderInfo(Parcel in) {
        // Reads in the same order that writeToParcel writes, so a new field must be written and
        // read at the same position on both sides.
        orderId = in.readString();
    }

    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel in) {
            return new OrderInfo(in);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null orderId is allowed, because Parcel writes it and readString gives null back.
        dest.writeString(orderId);
    }
}
