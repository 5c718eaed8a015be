/*
 * Holds one medicine line of a draft order as plain fields, with no logic or checks. Every getter
 * returns what its setter stored, and a field the response leaves out keeps its Java default, null
 * for text and 0 for numbers, so a missing number cannot be told apart from zero.
 */
package com.lanvilix.zhenlian.module.my.bean;

/**
 * A medicine of a draft order, as the back end keeps it.
 */
public class DraftOrderMedicine {
    /**
     * Ids are kept as strings, so leading zeros or non-digit characters in them survive unchanged.
     */
    private String commodityId;
    private String medicineSerialNo;
    private String commodityName;
    private String manufacturer;
    private String packUnit;
    private String unit;
    /**
     * An int, so it holds whole numbers only, unlike the double price and commodityCount.
     */
    private int unitNo;
    private String medicinalType;
    /**
     * A double, so an amount such as 12.5 keeps its fraction; nothing here rounds it.
     */
    private double price;
    private int equivalent;
    private String weightUnit;
    /**
     * A double, so a fractional count such as 2.5 is kept, unlike the int unitNo and equivalent.
     */
    private double commodityCount;

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public String getMedicineSerialNo() {
        return medicineSerialNo;
    }

    public void setMedicineSerialNo(String medicineSerialNo) {
        this.medicineSerialNo = medicineSerialNo;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getPackUnit() {
        return packUnit;
    }

    public void setPackUnit(String packUnit) {
        this.packUnit = packUnit;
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

    public String getMedicinalType() {
        return medicinalType;
    }

    public void setMedicinalType(String medicinalType) {
        this.medicinalType = medicinalType;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getEquivalent() {
        return equivalent;
    }

    public void setEquivalent(int equivalent) {
        this.equivalent = equivalent;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    public double getCommodityCount() {
        return commodityCount;
    }

    public void setCommodityCount(double commodityCount) {
        this.commodityCount = commodityCount;
    }

}
