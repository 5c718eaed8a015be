package com.lanvilix.zhenlian.module.patients.info;

import java.io.Serializable;

/**
 * A medicine of the clinic's drug store: what it is, its packing, prices and stock.
 */
public class MedicineInfo implements Serializable {
    private String id;
    private String medicineId;
    private String medicinalId;
    private String fullName;
    private String commodityName;
    private String manufacturer;
    private String typeName;
    private String category;
    private String spec;
    private int unitNo;
    private String unit;
    private String packUnit;
    private double equivalent;
    private String weightUnit;
    private double netWeight;
    private String dosageForm;
    private String dosageFormUnit;
    private String medicineUsage;
    private String ddds;
    private String approvalNo;
    private String barCode;
    private String bitCode;
    private String locationNumber;
    private int periodValidityMonth;
    private int splitStatus;
    private int stock;
    private double retailPrice;
    private double purchasePrice;
    private double sellPrice;
    private int status;
    private int beforeCount;
    private int afterCount;
    private String batchNo;
    private String generationTime;
    private String effectiveTime;
    private String courseName;
    private double totalCount;
    private long addtime;
    private double appOpenNum;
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

    public int getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(int unitNo) {
        this.unitNo = unitNo;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getPackUnit() {
        return packUnit;
    }

    public void setPackUnit(String packUnit) {
        this.packUnit = packUnit;
    }

    public double getEquivalent() {
        return equivalent;
    }

    public void setEquivalent(double equivalent) {
        this.equivalent = equivalent;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    public double getNetWeight() {
        return netWeight;
    }

    public void setNetWeight(double netWeight) {
        this.netWeight = netWeight;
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

    public String getMedicineUsage() {
        return medicineUsage;
    }

    public void setMedicineUsage(String medicineUsage) {
        this.medicineUsage = medicineUsage;
    }

    public String getDdds() {
        return ddds;
    }

    public void setDdds(String ddds) {
        this.ddds = ddds;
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

    public String getLocationNumber() {
        return locationNumber;
    }

    public void setLocationNumber(String locationNumber) {
        this.locationNumber = locationNumber;
    }

    public int getPeriodValidityMonth() {
        return periodValidityMonth;
    }

    public void setPeriodValidityMonth(int periodValidityMonth) {
        this.periodValidityMonth = periodValidityMonth;
    }

    public int getSplitStatus() {
        return splitStatus;
    }

    public void setSplitStatus(int splitStatus) {
        this.splitStatus = splitStatus;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public double getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(double retailPrice) {
        this.retailPrice = retailPrice;
    }

    public double getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(double purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public double getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(double sellPrice) {
        this.sellPrice = sellPrice;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public double getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(double totalCount) {
        this.totalCount = totalCount;
    }

    public long getAddtime() {
        return addtime;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public double getAppOpenNum() {
        return appOpenNum;
    }

    public void setAppOpenNum(double appOpenNum) {
        this.appOpenNum = appOpenNum;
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
     * The packing as shown in lists: "10片/盒".
     */
    public String getAppShowSpec() {
        return unitNo + (unit == null ? "" : unit) + "/" + (packUnit == null ? "" : packUnit);
    }

    /**
     * The packing it is bought in, as shown in lists.
     */
    public String getAppShowPurchaseSpec() {
        return getAppShowSpec();
    }
}
