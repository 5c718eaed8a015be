/*
 * Holds one medicine's id, full name, sale status, stock and retail price as plain fields with
 * getters and setters.
 */
package com.lanvilix.zhenlian.module.patients.info;

/**
 * A prescribed medicine's state in the pharmacy: status 0 on sale, stock left.
 */
public class ValidStateMedicineInfo {
    private String medicineId;
    private String fullName;
    private int status;
    /**
     * An Integer, unlike the other numbers, so it can be null when no stock was given; unboxing a
     * null value to compare it throws a NullPointerException.
     */
    private Integer stock;
    private double retailPrice;

    public String getMedicineId() {
        return medicineId;
    }

    public void setMedicineId(String medicineId) {
        this.medicineId = medicineId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Integer getStock() {
        return stock;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

    public double getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(double retailPrice) {
        this.retailPrice = retailPrice;
    }

}
