/*
 * Carries one pharmacy medicine with plain accessors for its ids, names, packaging, dosage, batch,
 * dates, prices and stock, plus app-side fields that a prescription being opened fills in. Only
 * two methods compute anything. getAppShowPurchaseSpec joins equivalent, unit and packUnit into a
 * per-pack string. getAppShowSpec returns spec when it has text and falls back to that string
 * otherwise. The class implements Serializable and marks no field transient, so every field, the
 * app-side ones included, goes along when an instance is serialized.
 */
package com.lanvilix.zhenlian.module.patients.info;

import java.io.Serializable;
import java.util.List;

/**
 * A medicine of the organization's pharmacy; appOpenNum and addtime are what a prescription being opened holds of it.
 */
public class MedicineInfo implements Serializable {
    /**
     * id, medicineId and medicinalId are independent strings, and this class never derives one
     * from another.
     */
    private String id;
    private String medicineId;
    private String medicinalId;
    private String fullName;
    private String commodityName;
    private String courseName;
    private String manufacturer;
    private String typeName;
    private String category;
    /**
     * When null or empty, getAppShowSpec shows the per-pack string built from equivalent, unit and
     * packUnit instead.
     */
    private String spec;
    /**
     * Read by getAppShowPurchaseSpec, where a null unit prints as nothing rather than as "null".
     */
    private String unit;
    private int unitNo;
    private String packUnit;
    /**
     * An int printed first by getAppShowPurchaseSpec. Zero is printed as "0", not skipped.
     */
    private int equivalent;
    private double netWeight;
    private String weightUnit;
    private String dosageForm;
    private String dosageFormUnit;
    private String ddds;
    private String medicineUsage;
    private String approvalNo;
    private String barCode;
    private String bitCode;
    private String batchNo;
    /**
     * Both dates are kept as plain strings, and nothing here works out one from
     * periodValidityMonth or compares it with the current date.
     */
    private String generationTime;
    private String effectiveTime;
    private int periodValidityMonth;
    private String locationNumber;
    /**
     * Three separate doubles; this class never derives one price from another or rounds them.
     */
    private double purchasePrice;
    private double retailPrice;
    private double sellPrice;
    private int splitStatus;
    private int status;
    /**
     * stock, totalCount, beforeCount and afterCount are independent ints, and nothing here checks
     * how they relate.
     */
    private int stock;
    private int totalCount;
    private int beforeCount;
    private int afterCount;
    /**
     * A double, so it can hold an amount such as 0.5, whereas the saleTotal sent in
     * PrescriptionInfo is an int.
     */
    private double appOpenNum;
    private long addtime;
    /**
     * Two more app-side ints. No code here reads them, so their values come only from the setters
     * or from deserialization.
     */
    private int appPurchase;
    private int appPurchaseNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMedicineId() {
        return medicineId;
    }

    public void setMedicineId(String medicineId) {
        this.medicineId = medicineId;
    }

    public String getMedicinalId() {
        return medicinalId;
    }

    public void setMedicinalId(String medicinalId) {
        this.medicinalId = medicinalId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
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

    public String getPackUnit() {
        return packUnit;
    }

    public void setPackUnit(String packUnit) {
        this.packUnit = packUnit;
    }

    public int getEquivalent() {
        return equivalent;
    }

    public void setEquivalent(int equivalent) {
        this.equivalent = equivalent;
    }

    public double getNetWeight() {
        return netWeight;
    }

    public void setNetWeight(double netWeight) {
        this.netWeight = netWeight;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    public String getDosageForm() {
        return dosageForm;
    }

    public void setDosageForm(String dosageForm) {
        this.dosageForm = dosageForm;
    }

    public String getDosageFormUnit() {
        return dosageFormUnit;
    }

    public void setDosageFormUnit(String dosageFormUnit) {
        this.dosageFormUnit = dosageFormUnit;
    }

    public String getDdds() {
        return ddds;
    }

    public void setDdds(String ddds) {
        this.ddds = ddds;
    }

    public String getMedicineUsage() {
        return medicineUsage;
    }

    public void setMedicineUsage(String medicineUsage) {
        this.medicineUsage = medicineUsage;
    }

    public String getApprovalNo() {
        return approvalNo;
    }

    public void setApprovalNo(String approvalNo) {
        this.approvalNo = approvalNo;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getBitCode() {
        return bitCode;
    }

    public void setBitCode(String bitCode) {
        this.bitCode = bitCode;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getGenerationTime() {
        return generationTime;
    }

    public void setGenerationTime(String generationTime) {
        this.generationTime = generationTime;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public int getPeriodValidityMonth() {
        return periodValidityMonth;
    }

    public void setPeriodValidityMonth(int periodValidityMonth) {
        this.periodValidityMonth = periodValidityMonth;
    }

    public String getLocationNumber() {
        return locationNumber;
    }

    public void setLocationNumber(String locationNumber) {
        this.locationNumber = locationNumber;
    }

    public double getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(double purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public double getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(double retailPrice) {
        this.retailPrice = retailPrice;
    }

    public double getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(double sellPrice) {
        this.sellPrice = sellPrice;
    }

    public int getSplitStatus() {
        return splitStatus;
    }

    public void setSplitStatus(int splitStatus) {
        this.splitStatus = splitStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getBeforeCount() {
        return beforeCount;
    }

    public void setBeforeCount(int beforeCount) {
        this.beforeCount = beforeCount;
    }

    public int getAfterCount() {
        return afterCount;
    }

    public void setAfterCount(int afterCount) {
        this.afterCount = afterCount;
    }

    public double getAppOpenNum() {
        return appOpenNum;
    }

    public void setAppOpenNum(double appOpenNum) {
        this.appOpenNum = appOpenNum;
    }

    public long getAddtime() {
        return addtime;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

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


    /**
     * The spec as the lists show it: the stated spec, or the amount per pack when there is none.
     */
    public String getAppShowSpec() {
        // Only null and the empty string fall back; a spec of one space has length 1 and is
        // returned as it is. The null test must run first, because length() on null would throw.
        return spec != null && spec.length() > 0 ? spec : getAppShowPurchaseSpec();
    }

    /**
     * The amount per pack, such as "10片/盒".
     */
    public String getAppShowPurchaseSpec() {
        // Each null unit becomes "", and the slash is always written. With equivalent 0, unit null
        // and packUnit "盒" the result is "0/盒"; with equivalent 5 and both units null it is "5/".
        return equivalent + (unit == null ? "" : unit) + "/" + (packUnit == null ? "" : packUnit);
    }
}
