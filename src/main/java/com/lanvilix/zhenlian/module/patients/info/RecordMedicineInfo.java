/*
 * Holds one medicine line as it appears in prescriptions, orders, stock records and nursing
 * courses, and lets it be passed between Android components through a Parcel or through plain Java
 * serialization. Most members are field accessors. Two pairs of fields act as aliases for one
 * value: the serial-number pair and the type pair are written together by their setters and read
 * back with a fallback, so callers can use either name. The getAppShow methods build display
 * strings and quantities from the unit fields, picking a branch by the medicinal type or by
 * typeName. Parceling depends on writeToParcel and the Parcel constructor visiting the fields in
 * the same order with matching calls, and CREATOR is what Android uses to rebuild the object.
 */
package com.lanvilix.zhenlian.module.patients.info;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lanvilix.zhenlian.utils.StringUtil;

import java.io.Serializable;

/**
 * Carries two transfer paths. Parcel transfer goes through writeToParcel and the protected Parcel
 * constructor. Serializable uses default Java field serialization, which skips the static CREATOR.
 */
public class RecordMedicineInfo implements Parcelable, Serializable {

    private String id;
    private String prescriptionId;
    /**
     * Shares its value with medicineSerialNo. Both serial setters write both fields, and both
     * serial getters return this field unless TextUtils.isEmpty reports it null or empty.
     */
    private String medicinalSerialNo;
    private String medicinalName;
    /**
     * Paired with medicinalType: setMedicineType and setMedicinalType each fill both fields.
     * getMedicineType prefers this field, while getMedicinalType prefers the other one. So the two
     * getters can only disagree when the fields were assigned without those setters, for example
     * when copied unchanged from a Parcel that held differing values.
     */
    private String medicineType;
    private String usage;//频次
    private String useDay;//天数
    private String unit;
    /**
     * Starts as an empty string, so the spec helpers that concatenate it print nothing instead of
     * the text null on a freshly built object. A copy rebuilt from a Parcel takes whatever string
     * was written, including null.
     */
    private String packUnit = "";//包装单位
    private String saleUnit;//最小单位
    /**
     * Kept as a double, but getAppShowBuyNum casts it to int, which drops any fraction, so 7.9 is
     * shown as 7.
     */
    private double saleTotal;//总剂量
    private String spec;
    /**
     * Acts as the factor between unit and packUnit in the display helpers. They multiply the price
     * by it, divide quantities by it, and print it in front of unit inside the bracketed spec
     * strings.
     */
    private int unitNo;
    private String medicinalUnit;//剂量单位
    private double price;
    private double totalPrice;
    private String eatUnit;//服用单位
    private double eatOnce;//单次服用量
    private int stock;
    /**
     * Defaults to an empty string for the same reason as packUnit. A Parcel copy replaces it with
     * the written value.
     */
    private String manufacturer = "";
    /**
     * Printed through StringUtil.getString together with weightUnit, only in the last branch of
     * getAppShowRKSpec.
     */
    private double equivalent;
    private String weightUnit;
    private String useOnce;
    private String medicineId;//药品ID
    /**
     * Boxed so it can be null. It is parceled with writeValue and readValue, which carry null
     * across, instead of writeLong.
     */
    private Long medicineOrgId;// 药房药品ID
    private int totalDeliverGoods;//已领取数量
    private int totalRefundGoods;//已退货数量
    private int batchMedicineId;
    private String effectiveTime;
    private String orderId;
    private String commodityId;
    private String commodityName;
    /**
     * Read by getAppShowOrderNum, which divides it by unitNo for bottled granules.
     */
    private int commodityCount;
    private double totalMoney;
    private String medicineSerialNo;
    private String stockId;
    /**
     * Decides the branches of getAppShowRKSpec, getAppShowRKBuyNum and getAppShowRKBuySpec. The
     * other display helpers branch on getMedicinalType instead.
     */
    private String typeName;
    private String fullName;

    /**
     * Source quantity for getAppShowRKBuyNum.
     */
    private int stockCount;

    private String orderDetailId;
    private String gid;
    private String batchNo;
    private String generationTime;
    private String warehousingNo;
    private int periodValidityMonth;

    private String medicinalType;
    private String dosageFormUnit;
    private double nursingCycle;
    private double cost;
    private long addtime;

    //住院护理计录费
    private String startTime;
    private int courseId;
    private int courseCount;
    private int completeCount;
    private String courseName;


    //通用药品字段
    private Integer isMutual;
    private String medicinalId;
    private String priceSystemId;
    private String shortName;
    private String fullInitials;
    private String fullPinyin;
    private String shortInitials;
    private String shortPinyin;
    private String typeId;
    private String approvalNo;
    private double sellPrice;
    private double purchasePrice;
    private double retailPrice;
    private String createTime;
    private int orgId;
    private String orgName;
    private int saleType;
    private int clinicStock;//诊所云端库存
    private int sort;
    private String locationNumber;
    /**
     * The only value tested here is 1, in getAppShowRKBuyNum, where it turns on division by unitNo
     * for the "输液" and "中西成药" type names.
     */
    private int splitStatus;//拆分状态
    private String skinTest;
    private int droppingSpeed;
    private String speedUnit;
    private int consecutiveDays;
    private int medicineGroup;
    private String prescriptionOrderId;
    private int refundCount;

    /**
     * Builds a bracketed spec string. For the "中西成药" type it returns the spec over unit, or "未知"
     * when spec is null. For any other type it returns unitNo and unit over packUnit. The type
     * comes from getMedicinalType, so it falls back to medicineType when medicinalType is empty.
     */
    public String getAppShowSpec(){
        // Example: for a non-"中西成药" type with unitNo 10, unit "g" and packUnit "bag", the string
        // is "[10g/bag]". A null unit or packUnit is turned into the text null by the "" +
        // concatenation.
        return "中西成药".equals(getMedicinalType())?(this.getSpec()!=null?"[".concat(this.getSpec()).concat("/").concat("" + this.getUnit()).concat("]"):"未知"):"[".concat("" + this.getUnitNo()).concat(this.getUnit() + "/").concat("" + this.getPackUnit()).concat("]");
    }

    /**
     * Picks the unit label shown next to a purchase quantity. Bottled granules ("中药颗粒瓶装") use
     * packUnit, and every other type uses unit. This matches getAppShowBuyNum and
     * getAppShowOrderNum, which convert bottled granules to pack counts.
     */
    public String getAppShowBuySpec(){
        String unit = this.getUnit();
        return "中药颗粒瓶装".equals(this.getMedicinalType())?this.getPackUnit():unit;
    }
    /**
     * For bottled granules, converts commodityCount into packs by integer division by unitNo. For
     * example, 25 with unitNo 10 gives 2, and the remainder of 5 is dropped. There is no guard
     * here, so this branch needs unitNo to be non-zero. Other types return commodityCount
     * unchanged.
     */
    public int getAppShowOrderNum(){
        int orderNum = this.getCommodityCount();
        return "中药颗粒瓶装".equals(this.getMedicinalType())?this.getCommodityCount() / this.getUnitNo():orderNum;
    }
    /**
     * Works like getAppShowOrderNum but starts from the double saleTotal. The division is done in
     * floating point and then cast, so 25.0 with unitNo 10 gives 2.5, which is truncated to 2.
     * Other types just truncate saleTotal.
     */
    public int getAppShowBuyNum(){
        int buyNum = (int)this.getSaleTotal();
        return "中药颗粒瓶装".equals(this.getMedicinalType())?(int)(this.getSaleTotal() / this.getUnitNo()):buyNum;
    }
    /**
     * For bottled granules, multiplies price by unitNo so the price matches the pack count shown
     * by the quantity helpers. For example, 0.5 with unitNo 10 gives 5.0. Other types return price
     * as stored.
     */
    public double getAppShowPrice(){
        double appPrice = this.getPrice();
        return "中药颗粒瓶装".equals(this.getMedicinalType())?this.getPrice() * this.getUnitNo():appPrice;
    }

    /**
     * Spec string for the stock views, chosen by typeName instead of the medicinal type. "中西成药"
     * shows only the spec, or "未知" when spec is null. "中药饮片" shows unitNo and unit over packUnit.
     * Any other name shows equivalent and weightUnit times unitNo and unit over packUnit. For
     * example, weightUnit "g", unitNo 6, unit "bag" and packUnit "box" give "[<equivalent
     * text>g*6bag/box]".
     */
    public String getAppShowRKSpec() {
       return "中西成药".equals(this.getTypeName())?(this.getSpec()!=null?"[".concat(this.getSpec()).concat("]"):"未知") :
               "中药饮片".equals(this.getTypeName())?"[".concat("" + this.getUnitNo()).concat(this.getUnit() + "/").concat("" + this.getPackUnit()).concat("]"):
                       "[".concat(StringUtil.getString(this.getEquivalent())).concat(""+this.getWeightUnit()).concat("*").concat(""+this.getUnitNo()).concat(this.getUnit() + "/").concat("" + this.getPackUnit()).concat("]");
    }

    /**
     * Converts stockCount to packs when the type name is "中药颗粒瓶装", or when it is "输液" or "中西成药"
     * with splitStatus 1. The unitNo > 0 test sits outside the whole OR group, so a zero or
     * negative unitNo returns stockCount unchanged instead of dividing. Example: 30 with unitNo 12
     * gives 2, and the leftover 6 is dropped.
     */
    public int getAppShowRKBuyNum() {
        int buyNum = this.getStockCount();
        return ("中药颗粒瓶装".equals(this.getTypeName())||("输液".equals(this.getTypeName())&&this.getSplitStatus()==1)||("中西成药".equals(this.getTypeName())&&this.getSplitStatus()==1)) && this.getUnitNo()>0 ? this.getStockCount() / this.getUnitNo():buyNum;
    }

    /**
     * Unit label for stock quantities. It defaults to packUnit and switches to unit for the
     * "中药颗粒袋装" and "中药饮片" type names. Any other name, including null, keeps packUnit.
     */
    public String getAppShowRKBuySpec() {
        String unit = this.getPackUnit();
        if ("中药颗粒袋装".equals(this.getTypeName())){
            unit = this.getUnit();
        }else if ("中药饮片".equals(this.getTypeName())){
            unit = this.getUnit();
        }
        return unit;
    }

    // 辅助次数
    private int medicineCount;

    public int getMedicineCount() {
        return medicineCount;
    }

    public void setMedicineCount(int medicineCount) {
        this.medicineCount = medicineCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrescriptionId() {
        return prescriptionId;
    }

    public void setPrescriptionId(String prescriptionId) {
        this.prescriptionId = prescriptionId;
    }

    public String getMedicinalSerialNo() {
        // Returns medicinalSerialNo unless it is null or empty, and otherwise falls back to
        // medicineSerialNo. This is the same rule getMedicineSerialNo applies, so both names read
        // the same value.
        return TextUtils.isEmpty(medicinalSerialNo) ? medicineSerialNo : medicinalSerialNo;
    }

    public void setMedicinalSerialNo(String medicinalSerialNo) {
        // Writes both alias fields so that either getter sees the new value, whichever name a
        // caller uses.
        this.medicinalSerialNo = medicinalSerialNo;
        this.medicineSerialNo = medicinalSerialNo;
    }

    public String getMedicinalName() {
        return medicinalName;
    }

    public void setMedicinalName(String medicinalName) {
        this.medicinalName = medicinalName;
    }

    public String getMedicineType() {
        // Prefers medicineType and falls back to medicinalType. getMedicinalType applies the
        // opposite preference, and that only matters when the two fields hold different values.
        return TextUtils.isEmpty(medicineType) ? medicinalType : medicineType;
    }

    public void setMedicineType(String medicineType) {
        this.medicineType = medicineType;
        this.medicinalType = medicineType;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public String getUseDay() {
        return useDay;
    }

    public void setUseDay(String useDay) {
        this.useDay = useDay;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSaleUnit() {
        return saleUnit;
    }

    public void setSaleUnit(String saleUnit) {
        this.saleUnit = saleUnit;
    }

    public double getSaleTotal() {
        return saleTotal;
    }

    public void setSaleTotal(double saleTotal) {
        this.saleTotal = saleTotal;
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

    public String getPackUnit() {
        return packUnit;
    }

    public void setPackUnit(String packUnit) {
        this.packUnit = packUnit;
    }

    public String getMedicinalUnit() {
        return medicinalUnit;
    }

    public void setMedicinalUnit(String medicinalUnit) {
        this.medicinalUnit = medicinalUnit;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getEatUnit() {
        return eatUnit;
    }

    public void setEatUnit(String eatUnit) {
        this.eatUnit = eatUnit;
    }

    public double getEatOnce() {
        return eatOnce;
    }

    public void setEatOnce(double eatOnce) {
        this.eatOnce = eatOnce;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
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

    public String getUseOnce() {
        return useOnce;
    }

    public void setUseOnce(String useOnce) {
        this.useOnce = useOnce;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public int getCommodityCount() {
        return commodityCount;
    }

    public void setCommodityCount(int commodityCount) {
        this.commodityCount = commodityCount;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getMedicineSerialNo() {
        // Same fallback rule as getMedicinalSerialNo: medicinalSerialNo wins when it is non-empty.
        return TextUtils.isEmpty(medicinalSerialNo) ? medicineSerialNo : medicinalSerialNo;
    }

    public void setMedicineSerialNo(String medicineSerialNo) {
        // Mirrors setMedicinalSerialNo, so setting through either name keeps the pair equal.
        this.medicineSerialNo = medicineSerialNo;
        this.medicinalSerialNo = medicineSerialNo;
    }

    /**
     * Declared among the accessors, but its place in the stream is set by writeToParcel, where it
     * follows useOnce.
     */
    private double netWeight;

    public double getNetWeight() {
        return netWeight;
    }

    public void setNetWeight(double netWeight) {
        this.netWeight = netWeight;
    }

    public String getStockId() {
        return stockId;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }


    public int getStockCount() {
        return stockCount;
    }

    public void setStockCount(int stockCount) {
        this.stockCount = stockCount;
    }

    public int getTotalDeliverGoods() {
        return totalDeliverGoods;
    }

    public void setTotalDeliverGoods(int totalDeliverGoods) {
        this.totalDeliverGoods = totalDeliverGoods;
    }

    public int getTotalRefundGoods() {
        return totalRefundGoods;
    }

    public void setTotalRefundGoods(int totalRefundGoods) {
        this.totalRefundGoods = totalRefundGoods;
    }

    public String getMedicinalType() {
        // Prefers medicinalType and falls back to medicineType. getAppShowSpec and the
        // bottled-granule helpers read the type through this getter.
        return TextUtils.isEmpty(medicinalType) ? medicineType : medicinalType;
    }

    public void setMedicinalType(String medicinalType) {
        // Fills both type fields, matching setMedicineType.
        this.medicinalType = medicinalType;
        this.medicineType = medicinalType;
    }

    public String getDosageFormUnit() {
        return dosageFormUnit;
    }

    public void setDosageFormUnit(String dosageFormUnit) {
        this.dosageFormUnit = dosageFormUnit;
    }

    public String getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(String orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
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

    public String getWarehousingNo() {
        return warehousingNo;
    }

    public void setWarehousingNo(String warehousingNo) {
        this.warehousingNo = warehousingNo;
    }

    public String getMedicineId() {
        return medicineId;
    }

    public void setMedicineId(String medicineId) {
        this.medicineId = medicineId;
    }


    public int getBatchMedicineId() {
        return batchMedicineId;
    }

    public void setBatchMedicineId(int batchMedicineId) {
        this.batchMedicineId = batchMedicineId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public int getCompleteCount() {
        return completeCount;
    }

    public void setCompleteCount(int completeCount) {
        this.completeCount = completeCount;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getMedicinalId() {
        return medicinalId;
    }

    public void setMedicinalId(String medicinalId) {
        this.medicinalId = medicinalId;
    }

    public String getPriceSystemId() {
        return priceSystemId;
    }

    public void setPriceSystemId(String priceSystemId) {
        this.priceSystemId = priceSystemId;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getFullInitials() {
        return fullInitials;
    }

    public void setFullInitials(String fullInitials) {
        this.fullInitials = fullInitials;
    }

    public String getFullPinyin() {
        return fullPinyin;
    }

    public void setFullPinyin(String fullPinyin) {
        this.fullPinyin = fullPinyin;
    }

    public String getShortInitials() {
        return shortInitials;
    }

    public void setShortInitials(String shortInitials) {
        this.shortInitials = shortInitials;
    }

    public String getShortPinyin() {
        return shortPinyin;
    }

    public void setShortPinyin(String shortPinyin) {
        this.shortPinyin = shortPinyin;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getApprovalNo() {
        return approvalNo;
    }

    public void setApprovalNo(String approvalNo) {
        this.approvalNo = approvalNo;
    }

    public double getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(double sellPrice) {
        this.sellPrice = sellPrice;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public int getSaleType() {
        return saleType;
    }

    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    public int getClinicStock() {
        return clinicStock;
    }

    public void setClinicStock(int clinicStock) {
        this.clinicStock = clinicStock;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getLocationNumber() {
        return locationNumber;
    }

    public void setLocationNumber(String locationNumber) {
        this.locationNumber = locationNumber;
    }

    public int getSplitStatus() {
        return splitStatus;
    }

    public void setSplitStatus(int splitStatus) {
        this.splitStatus = splitStatus;
    }

    public String getSkinTest() {
        return skinTest;
    }

    public void setSkinTest(String skinTest) {
        this.skinTest = skinTest;
    }

    public int getDroppingSpeed() {
        return droppingSpeed;
    }

    public void setDroppingSpeed(int droppingSpeed) {
        this.droppingSpeed = droppingSpeed;
    }

    public String getSpeedUnit() {
        return speedUnit;
    }

    public void setSpeedUnit(String speedUnit) {
        this.speedUnit = speedUnit;
    }

    public int getConsecutiveDays() {
        return consecutiveDays;
    }

    public void setConsecutiveDays(int consecutiveDays) {
        this.consecutiveDays = consecutiveDays;
    }

    public int getMedicineGroup() {
        return medicineGroup;
    }

    public void setMedicineGroup(int medicineGroup) {
        this.medicineGroup = medicineGroup;
    }

    public String getPrescriptionOrderId() {
        return prescriptionOrderId;
    }

    public void setPrescriptionOrderId(String prescriptionOrderId) {
        this.prescriptionOrderId = prescriptionOrderId;
    }

    public int getRefundCount() {
        return refundCount;
    }

    public void setRefundCount(int refundCount) {
        this.refundCount = refundCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getPeriodValidityMonth() {
        return periodValidityMonth;
    }

    public void setPeriodValidityMonth(int periodValidityMonth) {
        this.periodValidityMonth = periodValidityMonth;
    }

    public double getNursingCycle() {
        return nursingCycle;
    }

    public void setNursingCycle(double nursingCycle) {
        this.nursingCycle = nursingCycle;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public double getCenterPurchasePrice() {
        return centerPurchasePrice;
    }

    public void setCenterPurchasePrice(double centerPurchasePrice) {
        this.centerPurchasePrice = centerPurchasePrice;
    }

    public String getInstitutionId() {
        return institutionId;
    }

    public void setInstitutionId(String institutionId) {
        this.institutionId = institutionId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDelTag() {
        return delTag;
    }

    public void setDelTag(int delTag) {
        this.delTag = delTag;
    }

    public Integer getIsMutual() {
        return isMutual;
    }

    public void setIsMutual(Integer isMutual) {
        this.isMutual = isMutual;
    }

    public Long getMedicineOrgId() {
        return medicineOrgId;
    }

    public void setMedicineOrgId(Long medicineOrgId) {
        this.medicineOrgId = medicineOrgId;
    }

    /**
     * The fields from here down are declared after their accessors. Declaration order has no
     * effect on parceling, which follows only the sequence in writeToParcel and the Parcel
     * constructor.
     */
    private double centerPurchasePrice;

    private String institutionId;
    private int status;
    private int delTag;


    private int totalCount;


    /**
     * Leaves every field at its default: zero, null, or the empty strings set on packUnit and
     * manufacturer. It is written out because declaring the Parcel constructor removes the
     * implicit no-argument one.
     */
    public RecordMedicineInfo() {
    }

    public long getAddtime() {
        return addtime;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    /**
     * Returns 0 because nothing written to the Parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in one fixed sequence that the Parcel constructor must read back
     * identically. Inserting, removing or reordering a line here without the same change there
     * shifts every later value into the wrong field. Primitive writes cannot carry null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.prescriptionId);
        // medicinalSerialNo and medicineSerialNo are written separately, so a copy keeps both
        // values even if they differ, and the getter fallback works the same way after transfer.
        dest.writeString(this.medicinalSerialNo);
        dest.writeString(this.medicinalName);
        dest.writeString(this.medicineType);
        dest.writeString(this.usage);
        dest.writeString(this.useDay);
        dest.writeString(this.unit);
        dest.writeString(this.saleUnit);
        dest.writeDouble(this.saleTotal);
        dest.writeString(this.spec);
        dest.writeInt(this.unitNo);
        // packUnit is written after saleUnit, which is not its declaration order. The constructor
        // follows this write order.
        dest.writeString(this.packUnit);
        dest.writeString(this.medicinalUnit);
        dest.writeDouble(this.price);
        dest.writeDouble(this.totalPrice);
        dest.writeString(this.eatUnit);
        dest.writeDouble(this.eatOnce);
        dest.writeInt(this.stock);
        dest.writeString(this.manufacturer);
        dest.writeDouble(this.equivalent);
        dest.writeString(this.weightUnit);
        dest.writeString(this.useOnce);
        dest.writeDouble(this.netWeight);
        dest.writeInt(this.medicineCount);
        dest.writeInt(this.sort);
        dest.writeString(this.locationNumber);
        dest.writeString(this.orderId);
        dest.writeString(this.commodityId);
        dest.writeString(this.commodityName);
        dest.writeInt(this.commodityCount);
        dest.writeDouble(this.totalMoney);
        dest.writeString(this.medicineSerialNo);
        dest.writeString(this.stockId);
        dest.writeString(this.typeName);
        dest.writeString(this.fullName);
        dest.writeInt(this.stockCount);
        dest.writeString(this.orderDetailId);
        dest.writeString(this.gid);
        dest.writeString(this.batchNo);
        dest.writeString(this.generationTime);
        dest.writeString(this.effectiveTime);
        dest.writeString(this.warehousingNo);
        dest.writeString(this.medicineId);
        dest.writeInt(this.batchMedicineId);
        dest.writeInt(this.periodValidityMonth);
        dest.writeInt(this.totalDeliverGoods);
        dest.writeInt(this.totalRefundGoods);
        // medicinalType is written separately from medicineType for the same reason as the serial
        // pair.
        dest.writeString(this.medicinalType);
        dest.writeString(this.dosageFormUnit);
        dest.writeDouble(this.nursingCycle);
        dest.writeDouble(this.cost);
        dest.writeString(this.startTime);
        dest.writeInt(this.courseId);
        dest.writeInt(this.courseCount);
        dest.writeInt(this.completeCount);
        dest.writeString(this.courseName);
        dest.writeString(this.medicinalId);
        dest.writeString(this.priceSystemId);
        dest.writeString(this.shortName);
        dest.writeString(this.fullInitials);
        dest.writeString(this.fullPinyin);
        dest.writeString(this.shortInitials);
        dest.writeString(this.shortPinyin);
        dest.writeString(this.typeId);
        dest.writeString(this.approvalNo);
        dest.writeDouble(this.sellPrice);
        dest.writeDouble(this.purchasePrice);
        dest.writeDouble(this.retailPrice);
        dest.writeString(this.createTime);
        dest.writeInt(this.orgId);
        dest.writeString(this.orgName);
        dest.writeInt(this.saleType);
        dest.writeInt(this.clinicStock);
        dest.writeInt(this.splitStatus);
        dest.writeString(this.skinTest);
        dest.writeInt(this.droppingSpeed);
        dest.writeString(this.speedUnit);
        dest.writeInt(this.consecutiveDays);
        dest.writeInt(this.medicineGroup);
        dest.writeString(this.prescriptionOrderId);
        dest.writeInt(this.refundCount);
        dest.writeInt(this.totalCount);
        dest.writeDouble(this.centerPurchasePrice);
        dest.writeString(this.institutionId);
        dest.writeInt(this.status);
        dest.writeInt(this.delTag);
        // writeValue records a type marker with the value, so a null Integer or Long survives the
        // round trip. The matching reads must use readValue.
        dest.writeValue(this.isMutual);
        dest.writeValue(this.medicineOrgId);
        // addtime is the last value in the stream, so new fields can be appended after it as long
        // as the constructor reads them after addtime too.
        dest.writeLong(this.addtime);
    }

    /**
     * Reads the stream back in exactly the order writeToParcel wrote it. Each readString, readInt,
     * readDouble and readLong must line up with the write of the same kind at the same position.
     */
    protected RecordMedicineInfo(Parcel in) {
        this.id = in.readString();
        this.prescriptionId = in.readString();
        this.medicinalSerialNo = in.readString();
        this.medicinalName = in.readString();
        this.medicineType = in.readString();
        this.usage = in.readString();
        this.useDay = in.readString();
        this.unit = in.readString();
        this.saleUnit = in.readString();
        this.saleTotal = in.readDouble();
        this.spec = in.readString();
        this.unitNo = in.readInt();
        // Replaces the empty-string default with the parceled value, which can be null.
        this.packUnit = in.readString();
        this.medicinalUnit = in.readString();
        this.price = in.readDouble();
        this.totalPrice = in.readDouble();
        this.eatUnit = in.readString();
        this.eatOnce = in.readDouble();
        this.stock = in.readInt();
        this.manufacturer = in.readString();
        this.equivalent = in.readDouble();
        this.weightUnit = in.readString();
        this.useOnce = in.readString();
        this.netWeight = in.readDouble();
        this.medicineCount = in.readInt();
        this.sort = in.readInt();
        this.locationNumber = in.readString();
        this.orderId = in.readString();
        this.commodityId = in.readString();
        this.commodityName = in.readString();
        this.commodityCount = in.readInt();
        this.totalMoney = in.readDouble();
        this.medicineSerialNo = in.readString();
        this.stockId = in.readString();
        this.typeName = in.readString();
        this.fullName = in.readString();
        this.stockCount = in.readInt();
        this.orderDetailId = in.readString();
        this.gid = in.readString();
        this.batchNo = in.readString();
        this.generationTime = in.readString();
        this.effectiveTime = in.readString();
        this.warehousingNo = in.readString();
        this.medicineId = in.readString();
        this.batchMedicineId = in.readInt();
        this.periodValidityMonth = in.readInt();
        this.totalDeliverGoods = in.readInt();
        this.totalRefundGoods = in.readInt();
        this.medicinalType = in.readString();
        this.dosageFormUnit = in.readString();
        this.nursingCycle = in.readDouble();
        this.cost = in.readDouble();
        this.startTime = in.readString();
        this.courseId = in.readInt();
        this.courseCount = in.readInt();
        this.completeCount = in.readInt();
        this.courseName = in.readString();
        this.medicinalId = in.readString();
        this.priceSystemId = in.readString();
        this.shortName = in.readString();
        this.fullInitials = in.readString();
        this.fullPinyin = in.readString();
        this.shortInitials = in.readString();
        this.shortPinyin = in.readString();
        this.typeId = in.readString();
        this.approvalNo = in.readString();
        this.sellPrice = in.readDouble();
        this.purchasePrice = in.readDouble();
        this.retailPrice = in.readDouble();
        this.createTime = in.readString();
        this.orgId = in.readInt();
        this.orgName = in.readString();
        this.saleType = in.readInt();
        this.clinicStock = in.readInt();
        this.splitStatus = in.readInt();
        this.skinTest = in.readString();
        this.droppingSpeed = in.readInt();
        this.speedUnit = in.readString();
        this.consecutiveDays = in.readInt();
        this.medicineGroup = in.readInt();
        this.prescriptionOrderId = in.readString();
        this.refundCount = in.readInt();
        this.totalCount = in.readInt();
        this.centerPurchasePrice = in.readDouble();
        this.institutionId = in.readString();
        this.status = in.readInt();
        this.delTag = in.readInt();
        // readValue returns Object, so the casts restore the boxed types. The class loader
        // argument is what Parcel uses to resolve the stored type, and a stored null comes back as
        // null.
        this.isMutual = (Integer) in.readValue(Integer.class.getClassLoader());
        this.medicineOrgId = (Long) in.readValue(Long.class.getClassLoader());
        this.addtime = in.readLong();
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel. It delegates
     * to the protected constructor, which keeps the read order in one place.
     */
    public static final Creator<RecordMedicineInfo> CREATOR = new Creator<RecordMedicineInfo>() {
        @Override
        public RecordMedicineInfo createFromParcel(Parcel source) {
            return new RecordMedicineInfo(source);
        }

        @Override
        public RecordMedicineInfo[] newArray(int size) {
            return new RecordMedicineInfo[size];
        }
    };
}
