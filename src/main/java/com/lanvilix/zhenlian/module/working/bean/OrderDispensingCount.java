package com.lanvilix.zhenlian.module.working.bean;

/**
 * How many paid orders have one dispensing status (0 not dispensed, 1 dispensed).
 */
public class OrderDispensingCount {
    private int dispensStatus;
    private int orderCount;

    public int getDispensStatus() {
        return dispensStatus;
    }

    public void setDispensStatus(int dispensStatus) {
        this.dispensStatus = dispensStatus;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

}
