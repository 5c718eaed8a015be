/*
 * Holds the order created when signing up for a live, linked to the live by liveId, and carries it
 * between screens as a Parcelable. The parcel constructor reads the five fields in the order
 * writeToParcel writes them, and any new field must keep that order in both.
 */
package com.lanvilix.zhenlian.module.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The order a sign-up for a live made: what it costs and what it is for.
 */
public class LiveOrderResultBean implements Parcelable {
    private String id;
    private String orderNo;
    private String liveId;
    private String title;
    /**
     * Order total as a double, sent through the parcel with writeDouble.
     */
    private double totalPrice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public LiveOrderResultBean() {
    }

    /**
     * Four strings then a double, mirroring writeToParcel exactly; any string may come back null.
     */
    protected LiveOrderResultBean(Parcel in) {
        id = in.readString();
        orderNo = in.readString();
        liveId = in.readString();
        title = in.readString();
        totalPrice = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(orderNo);
        dest.writeString(liveId);
        dest.writeString(title);
        dest.writeDouble(totalPrice);
    }

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    /**
     * Android looks up this public static creator by name to rebuild the order from a parcel.
     */
    public static final Creator<LiveOrderResultBean> CREATOR = new Creator<LiveOrderResultBean>() {
        @Override
        public LiveOrderResultBean createFromParcel(Parcel in) {
            return new LiveOrderResultBean(in);
        }

        @Override
        public LiveOrderResultBean[] newArray(int size) {
            return new LiveOrderResultBean[size];
        }
    };
}
