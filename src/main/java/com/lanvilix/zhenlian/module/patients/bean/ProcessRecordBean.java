package com.lanvilix.zhenlian.module.patients.bean;

import java.io.Serializable;
import java.util.List;

public class ProcessRecordBean implements Serializable {
    private String appShowProcessType;
    private String medicineName;
    private String saleTotal;
    private double totalPrice;
    private String typeName;

    public String getAppShowProcessType() {
        return appShowProcessType;
    }

    public void setAppShowProcessType(String appShowProcessType) {
        this.appShowProcessType = appShowProcessType;
    }

    public String getMedicineName() {
        return medicineName;
    }

    public void setMedicineName(String medicineName) {
        this.medicineName = medicineName;
    }

    public String getSaleTotal() {
        return saleTotal;
    }

    public void setSaleTotal(String saleTotal) {
        this.saleTotal = saleTotal;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
