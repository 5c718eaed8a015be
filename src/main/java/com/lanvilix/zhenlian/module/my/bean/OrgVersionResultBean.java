package com.lanvilix.zhenlian.module.my.bean;

/**
 * A version of the app's service an organisation can buy, with its price; the fourth (the chain
 * version) also sells branch seats at seatPrice each.
 */
public class OrgVersionResultBean {
    private int id;
    private String name;
    private double price;
    private double seatPrice;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getSeatPrice() {
        return seatPrice;
    }

    public void setSeatPrice(double seatPrice) {
        this.seatPrice = seatPrice;
    }
}
