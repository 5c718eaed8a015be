/*
 * Holds the order as it will be submitted: payment, status, coupon, postage and delivery settings,
 * plus the list of TorderDetailsBean lines. Everything goes through plain getters and setters. The
 * line list starts empty, so callers can add lines straight away.
 */
package com.lanvilix.zhenlian.module.shop.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart as it is submitted: its lines, coupon, postage and how it is sent and paid (isIntegralPay 1 for points).
 */
public class ShopCarBean {
    /**
     * Defaults to 0 until set, as do the other number fields here.
     */
    private int isIntegralPay;
    private int orderStatus;
    private long userCouponId;
    private double postage;
    private String postageType;
    private int expressType;
    /**
     * Starts as an empty ArrayList, so getTorderDetails returns a list to add to until
     * setTorderDetails replaces it, possibly with null.
     */
    private List<TorderDetailsBean> torderDetails = new ArrayList<>();

    public int getIsIntegralPay() {
        return isIntegralPay;
    }

    public void setIsIntegralPay(int isIntegralPay) {
        this.isIntegralPay = isIntegralPay;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public long getUserCouponId() {
        return userCouponId;
    }

    public void setUserCouponId(long userCouponId) {
        this.userCouponId = userCouponId;
    }

    public double getPostage() {
        return postage;
    }

    public void setPostage(double postage) {
        this.postage = postage;
    }

    public String getPostageType() {
        return postageType;
    }

    public void setPostageType(String postageType) {
        this.postageType = postageType;
    }

    public int getExpressType() {
        return expressType;
    }

    public void setExpressType(int expressType) {
        this.expressType = expressType;
    }

    public List<TorderDetailsBean> getTorderDetails() {
        return torderDetails;
    }

    public void setTorderDetails(List<TorderDetailsBean> torderDetails) {
        this.torderDetails = torderDetails;
    }

    /**
     * One line of the cart: a goods item, its price or points and how many.
     */
    public static class TorderDetailsBean {
        private int skuId;
        private String skuName;
        /**
         * A line keeps both a cash price and a points figure; nothing in this class picks one of
         * them.
         */
        private double skuPrice;
        private int payIntegral;
        private int skuNum;

        public int getSkuId() {
            return skuId;
        }

        public void setSkuId(int skuId) {
            this.skuId = skuId;
        }

        public String getSkuName() {
            return skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public double getSkuPrice() {
            return skuPrice;
        }

        public void setSkuPrice(double skuPrice) {
            this.skuPrice = skuPrice;
        }

        public int getPayIntegral() {
            return payIntegral;
        }

        public void setPayIntegral(int payIntegral) {
            this.payIntegral = payIntegral;
        }

        public int getSkuNum() {
            return skuNum;
        }

        public void setSkuNum(int skuNum) {
            this.skuNum = skuNum;
        }
    }
}
