/*
 * Plain holder for one extra cost line, filled through its setters. It derives nothing from its
 * fields, so any total or refunded amount is worked out elsewhere.
 */
package com.lanvilix.zhenlian.module.working.bean;

/**
 * An additional cost charged with an order, with how much of it was refunded.
 */
public class AddCostBean {
    private long commodityId;
    private String commodityName;
    /**
     * Stored as a double, so summing prices over many lines can pick up binary rounding.
     */
    private double price;
    private int commodityCount;
    /**
     * Kept next to commodityCount, with no check here that it stays within it.
     */
    private int refundCount;

    public long getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(long commodityId) {
        this.commodityId = commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getCommodityCount() {
        return commodityCount;
    }

    public void setCommodityCount(int commodityCount) {
        this.commodityCount = commodityCount;
    }

    public int getRefundCount() {
        return refundCount;
    }

    public void setRefundCount(int refundCount) {
        this.refundCount = refundCount;
    }

}
