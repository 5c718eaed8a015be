/*
 * Holds a purchase home summary (deliver count, organization id, shelves count, manufacturer and
 * an image string) and can be passed between Android components as a Parcelable. writeToParcel,
 * the protected Parcel constructor used by CREATOR, and readFromParcel all walk the same five
 * fields in one order: three ints, then two strings.
 */
package com.lanvilix.zhenlian.module.working.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PurchaseHomeBean implements Parcelable {


    private int deliverCount;
    private int org_id;
    private int shelvesCount;
    private String manufacturer;
    private String org_imags;

    public PurchaseHomeBean() {
    }

    public int getDeliverCount() {
        return deliverCount;
    }

    public void setDeliverCount(int deliverCount) {
        this.deliverCount = deliverCount;
    }

    public int getOrg_id() {
        return org_id;
    }

    public void setOrg_id(int org_id) {
        this.org_id = org_id;
    }

    public int getShelvesCount() {
        return shelvesCount;
    }

    public void setShelvesCount(int shelvesCount) {
        this.shelvesCount = shelvesCount;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getOrg_imags() {
        return org_imags;
    }

    public void setOrg_imags(String org_imags) {
        this.org_imags = org_imags;
    }

    /**
     * This order is the parcel format; changing it here without changing both readers makes ints
     * and strings land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(deliverCount);
        dest.writeInt(org_id);
        dest.writeInt(shelvesCount);
        dest.writeString(manufacturer);
        dest.writeString(org_imags);
    }

    /**
     * Fills an existing instance from a parcel with the same reads as the Parcel constructor, so
     * it must stay in step with writeToParcel as well.
     */
    public void readFromParcel(Parcel source) {
        deliverCount = source.readInt();
        org_id = source.readInt();
        shelvesCount = source.readInt();
        manufacturer = source.readString();
        org_imags = source.readString();
    }

    /**
     * Returning 0 declares that no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android to rebuild single instances and arrays when unparcelling.
     */
    public static final Creator<PurchaseHomeBean> CREATOR = new Creator<PurchaseHomeBean>() {
        @Override
        public PurchaseHomeBean createFromParcel(Parcel source) {
            return new PurchaseHomeBean(source);
        }

        @Override
        public PurchaseHomeBean[] newArray(int size) {
            return new PurchaseHomeBean[size];
        }
    };

    protected PurchaseHomeBean(Parcel in) {
        this.deliverCount = in.readInt();
        this.org_id = in.readInt();
        this.shelvesCount = in.readInt();
        this.manufacturer = in.readString();
        this.org_imags = in.readString();
    }

}
