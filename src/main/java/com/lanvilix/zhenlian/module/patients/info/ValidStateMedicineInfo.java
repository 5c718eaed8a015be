package com.lanvilix.zhenlian.module.patients.info;

/**
 * How a medicine of an order stands in stock: status -1 not found, 0 off the shelf, 1 on sale,
 * 2 near its expiry; stock is what is left where it is short.
 */
public class ValidStateMedicineInfo {
    private String medicineId;
    private String fullName;
    private int status;
    private Double stock;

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

    public Double getStock() {
        return stock;
    }

    public void setStock(Double stock) {
        this.stock = stock;
    }

}
