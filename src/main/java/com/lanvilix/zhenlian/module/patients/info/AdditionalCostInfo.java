package com.lanvilix.zhenlian.module.patients.info;

/**
 * An additional cost the organization charges with a prescription, such as a consultation fee.
 */
public class AdditionalCostInfo {
    private int id;
    private String additionalName;
    private double price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAdditionalName() {
        return additionalName;
    }

    public void setAdditionalName(String additionalName) {
        this.additionalName = additionalName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

}
