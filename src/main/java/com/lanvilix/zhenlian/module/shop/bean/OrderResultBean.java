/*
 * Carries a page of orders as a total count and a list of ListBean entries, filled through the
 * setters. ListBean is Parcelable, so a single order can travel in an Intent or Bundle. Its Parcel
 * constructor reads the ten fields back in exactly the order writeToParcel writes them, and
 * CREATOR is the entry point Android uses to rebuild it.
 */
package com.lanvilix.zhenlian.module.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * One page of the user's shop orders.
 */
public class OrderResultBean {
    /**
     * Kept apart from list.size(), which covers only this page.
     */
    private int total;
    private List<OrderResultBean.ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<OrderResultBean.ListBean> getList() {
        return list;
    }

    public void setList(List<OrderResultBean.ListBean> list) {
        this.list = list;
    }

    /**
     * One order: what it costs (totalMoney, with postage and the coupon taken off), how it is paid (isIntegralPay 1 for points) and its state (orderStatus 1 unpaid, 2 paid, 3 sent, 4 received).
     */
    public static class ListBean implements Parcelable {
        private int id;
        private String orderNo;
        private String goodsName;
        private String createTime;
        private int orderStatus;
        private int isIntegralPay;
        private int userCouponId;
        private double couponPrice;
        private double totalMoney;
        private double postage;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public int getIsIntegralPay() {
            return isIntegralPay;
        }

        public void setIsIntegralPay(int isIntegralPay) {
            this.isIntegralPay = isIntegralPay;
        }

        public int getUserCouponId() {
            return userCouponId;
        }

        public void setUserCouponId(int userCouponId) {
            this.userCouponId = userCouponId;
        }

        public double getCouponPrice() {
            return couponPrice;
        }

        public void setCouponPrice(double couponPrice) {
            this.couponPrice = couponPrice;
        }

        public double getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(double totalMoney) {
            this.totalMoney = totalMoney;
        }

        public double getPostage() {
            return postage;
        }

        public void setPostage(double postage) {
            this.postage = postage;
        }

        /**
         * The empty constructor lets the fields be filled through the setters, apart from the
         * Parcel path.
         */
        public ListBean() {
        }

        /**
         * Reads in writeToParcel's order: an int, three strings, three ints and three doubles.
         * Adding a field means adding it at the same place in both methods, or every later value
         * shifts.
         */
        protected ListBean(Parcel in) {
            id = in.readInt();
            orderNo = in.readString();
            goodsName = in.readString();
            createTime = in.readString();
            orderStatus = in.readInt();
            isIntegralPay = in.readInt();
            userCouponId = in.readInt();
            couponPrice = in.readDouble();
            totalMoney = in.readDouble();
            postage = in.readDouble();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the contract the Parcel constructor reads back; a null string is
            // carried through writeString and readString as null.
            dest.writeInt(id);
            dest.writeString(orderNo);
            dest.writeString(goodsName);
            dest.writeString(createTime);
            dest.writeInt(orderStatus);
            dest.writeInt(isIntegralPay);
            dest.writeInt(userCouponId);
            dest.writeDouble(couponPrice);
            dest.writeDouble(totalMoney);
            dest.writeDouble(postage);
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field is a file descriptor.
            return 0;
        }

        /**
         * Android finds this public static CREATOR field by name to turn a Parcel back into a
         * ListBean or to size an array of them.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
