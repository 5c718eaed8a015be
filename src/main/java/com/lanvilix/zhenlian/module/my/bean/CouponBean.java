package com.lanvilix.zhenlian.module.my.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A coupon the user holds; tcoupon is the coupon itself.
 */
public class CouponBean implements Parcelable {
    private int id;
    private TcouponBean tcoupon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public TcouponBean getTcoupon() {
        return tcoupon;
    }

    public void setTcoupon(TcouponBean tcoupon) {
        this.tcoupon = tcoupon;
    }

    public CouponBean() {
    }

    protected CouponBean(Parcel in) {
        id = in.readInt();
        tcoupon = in.readParcelable(TcouponBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeParcelable(tcoupon, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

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

    public static class TcouponBean implements Parcelable {
        private String name;
        private double amount;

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

        public TcouponBean() {
        }

        protected TcouponBean(Parcel in) {
            name = in.readString();
            amount = in.readDouble();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeDouble(amount);
        }

        @Override
        public int describeContents() {
            return 0;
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
    }
}
