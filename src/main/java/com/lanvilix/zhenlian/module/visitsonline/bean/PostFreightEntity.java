package com.lanvilix.zhenlian.module.visitsonline.bean;

/**
 * An organization's postage rule: the freight, and the order money from which post is free.
 */
public class PostFreightEntity {
    private double freight;
    private double freeMoney;

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public double getFreeMoney() {
        return freeMoney;
    }

    public void setFreeMoney(double freeMoney) {
        this.freeMoney = freeMoney;
    }
}
