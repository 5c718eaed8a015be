package com.lanvilix.zhenlian.module.patients.info;

import java.io.Serializable;
import java.util.List;

public class MedicineInfo implements Serializable {
    private int appPurchase;
    private int appPurchaseNum;
    private String batchNo;
    private String effectiveTime;
    private int equivalent;
    private String fullName;
    private String generationTime;
    private String packUnit;
    private String spec;
    private String typeName;
    private String unit;
    private int unitNo;
    private String weightUnit;

    public int getAppPurchase() {
        return appPurchase;
    }

    public void setAppPurchase(int appPurchase) {
        this.appPurchase = appPurchase;
    }

    public int getAppPurchaseNum() {
        return appPurchaseNum;
    }

    public void setAppPurchaseNum(int appPurchaseNum) {
        this.appPurchaseNum = appPurchaseNum;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public int getEquivalent() {
        return equivalent;
    }

    public void setEquivalent(int equivalent) {
        this.equivalent = equivalent;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getGenerationTime() {
        return generationTime;
    }

    public void setGenerationTime(String generationTime) {
        this.generationTime = generationTime;
    }

    public String getPackUnit() {
        return packUnit;
    }

    public void setPackUnit(String packUnit) {
        this.packUnit = packUnit;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(int unitNo) {
        this.unitNo = unitNo;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }
}
