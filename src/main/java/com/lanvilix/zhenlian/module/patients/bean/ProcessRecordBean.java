package com.lanvilix.zhenlian.module.patients.bean;
import java.io.Serializable;
import java.util.List;

/**
 * A process (grinding, shaping) that a herbal prescription of one type adds, with its price; appAddNum is how many times a prescription being opened adds it.
 */
public class ProcessRecordBean {
    private String medicineName;
    private String typeName;
    private long orgId;
    private int processType;
    private double price;
    private int saleTotal;
    private double totalPrice;
    private int appAddNum;

    public String getMedicineName() {
        return medicineName;
    }

    public void setMedicineName(String medicineName) {
        this.medicineName = medicineName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public int getProcessType() {
        return processType;
    }

    public void setProcessType(int processType) {
        this.processType = processType;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getSaleTotal() {
        return saleTotal;
    }

    public void setSaleTotal(int saleTotal) {
        this.saleTotal = saleTotal;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getAppAddNum() {
        return appAddNum;
    }

    public void setAppAddNum(int appAddNum) {
        this.appAddNum = appAddNum;
    }


    /**
     * The kind of process as its block is labelled: type 1 grinds, the others shape the medicine.
     */
    public String getAppShowProcessType() {
        return processType == 1 ? "粉碎工艺" : "外观工艺";
    }

    private String appShowProcessType;

    public void setAppShowProcessType(String appShowProcessType) {
        this.appShowProcessType = appShowProcessType;
    }
}
