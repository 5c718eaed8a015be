package com.lanvilix.zhenlian.user.taxi.bean;

/**
 * What a trip costs and the balance the user could pay it with.
 */
public class OrderPayInfo {
    private CostInfo carOrderFee;
    private String balance;

    public CostInfo getCarOrderFee() {
        return carOrderFee;
    }

    public void setCarOrderFee(CostInfo carOrderFee) {
        this.carOrderFee = carOrderFee;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
