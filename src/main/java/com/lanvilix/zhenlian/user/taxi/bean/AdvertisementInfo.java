/*
 * Implements Parcelable but has no fields, so writeToParcel puts nothing into the parcel. CREATOR
 * answers each read with a new, empty instance.
 */
package com.lanvilix.zhenlian.user.taxi.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An advertisement of a region, handed to AdvertisementDialog through its arguments.
 */
public class AdvertisementInfo implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<AdvertisementInfo> CREATOR = new Creator<AdvertisementInfo>() {
        @Override
        public AdvertisementInfo createFromParcel(Parcel source) {
            return new AdvertisementInfo();
        }

        @Override
        public AdvertisementInfo[] newArray(int size) {
            // The array's slots start out null.
            return new AdvertisementInfo[size];
        }
    };
}
