/*
 * Carries a held coupon and the coupon it was issued from between Android components as
 * Parcelables. Each of the two classes writes its fields in writeToParcel and reads them back, in
 * the same order, in its Parcel constructor, which its CREATOR calls. The outer class hands the
 * nested coupon to TcouponBean's own parcel code, so changing either class's fields means changing
 * both of its parcel methods together.
 */
package com.lanvilix.zhenlian.module.my.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.List;

/**
 * A coupon the user holds (id 0 stands for "no coupon"), with the coupon it was issued from.
 */
public class CouponBean implements Parcelable {
    private long id;
    private TcouponBean tcoupon;

    public CouponBean() {
    }

    /**
     * Reads in the order writeToParcel writes: the long id first, then the nested coupon.
     */
    protected CouponBean(Parcel in) {
        id = in.readLong();
        // The class loader lets Android find TcouponBean's CREATOR; a null tcoupon written by
        // writeParcelable comes back as null.
        tcoupon = in.readParcelable(TcouponBean.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild the object; newArray only sizes an
     * empty array.
     */
    public static final Creator<CouponBean> CREATOR = new Creator<CouponBean>() {
        @Override
        public CouponBean createFromParcel(Parcel in) {
            return new CouponBean(in);
        }

        @Override
        public CouponBean[] newArray(int size) {
            return new CouponBean[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public TcouponBean getTcoupon() {
        return tcoupon;
    }

    public void setTcoupon(TcouponBean tcoupon) {
        this.tcoupon = tcoupon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is the contract with the Parcel constructor; swapping these two lines would
        // make the reader take coupon bytes as the id.
        dest.writeLong(id);
        dest.writeParcelable(tcoupon, flags);
    }

    /**
     * The coupon itself: its name and the amount it takes off.
     */
    public static class TcouponBean implements Parcelable {
        private String name;
        private double amount;

        public TcouponBean() {
        }

        /**
         * Reads the string, then the double, matching writeToParcel below.
         */
        protected TcouponBean(Parcel in) {
            name = in.readString();
            amount = in.readDouble();
        }

        public static final Creator<TcouponBean> CREATOR = new Creator<TcouponBean>() {
            @Override
            public TcouponBean createFromParcel(Parcel in) {
                return new TcouponBean(in);
            }

            @Override
            public TcouponBean[] newArray(int size) {
                return new TcouponBean[size];
            }
        };

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeDouble(amount);
        }
    }

    /**
     * An int overload that widens into the long field, so setId(5) and setId(5L) store the same
     * value.
     */
    public void setId(int id) {
        this.id = id;
    }
}
