/*
 * Plain holder for one branch's row of a money report, filled through setters. The three amounts
 * stay separate, and nothing here sums or nets them.
 */
package com.lanvilix.zhenlian.module.working.bean;

/**
 * One branch's money in a report period: paid, owed and refunded.
 */
public class ClinicFinancialBean {
    private int orgId;
    private String orgName;
    /**
     * The amounts are doubles, so adding many rows can carry binary rounding.
     */
    private double payMoney;
    private double arrearsMoney;
    private double refundMoney;

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public double getArrearsMoney() {
        return arrearsMoney;
    }

    public void setArrearsMoney(double arrearsMoney) {
        this.arrearsMoney = arrearsMoney;
    }

    public double getRefundMoney() {
        return refundMoney;
    }

    public void setRefundMoney(double refundMoney) {
        this.refundMoney = refundMoney;
    }
}
