/*
 * Holds one order record as a flat set of fields with plain getters and setters, and lets it
 * travel between Android components as a Parcelable. writeToParcel writes all 45 fields in a fixed
 * sequence. The Parcel constructor (reached through CREATOR) and readFromParcel both read them
 * back in that same sequence with matching types. The three lists form one shared layout: adding,
 * removing, reordering or retyping a field in one without the others makes every later read take
 * data meant for a different field. The class does no validation or computation of its own, so
 * values are stored and returned exactly as set.
 */
package com.lanvilix.zhenlian.module.my.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单列表数据
 */
public class OrderBean implements Parcelable {

    /**
     * Order identifier kept as a String, so it is null on a freshly built instance; it is the
     * first value in the parcel layout.
     */
    private String id;
    /**
     * The four amounts are doubles, stored without rounding or range checks; nothing here derives
     * one amount from another, so each holds only what was set.
     */
    private double payMoney;
    private String payment;
    private double postage;
    /**
     * Status and source are raw int codes; nothing in this class maps them to meanings, and an
     * unset instance reports 0 for both.
     */
    private int orderStatus;
    /**
     * Payment flag is a String rather than a boolean, so it may be null and carries whatever text
     * the caller stored.
     */
    private String isPay;
    private double totalMoney;
    /**
     * Stored separately from the other amounts and never subtracted from them here.
     */
    private double derateMoney;
    private int orderSource;
    /**
     * Time values are plain Strings with no parsing, so their format is whatever the setter
     * received.
     */
    private String createTime;
    private String updateTime;
    private int isRem;
    private String approveStatus;
    /**
     * Purchasing side: organisation, region ids and contact person; the ids are ints that read 0
     * when never set, not null.
     */
    private int purchaseOrgId;
    private String purchaseOrgName;
    private String purchaseOrgAddress;
    private int provinceId;
    private int cityId;
    private int countyId;
    private int purchaseUserId;
    private String purchaseUserName;
    private String purchaseUserPhone;
    /**
     * Supplier and sales contact fields follow the purchasing group's shape: int ids plus String
     * names, addresses and phones.
     */
    private int supplierOrgId;
    private String supplierOrgName;
    private String supplierOrgAddress;
    private int saleUserId;
    private String saleUserName;
    private String salePhone;
    /**
     * Kept as an int and carried through the parcel like the other ints; no logic in this class
     * reads it.
     */
    private int openStock;

    /**
     * Medicine type and order note are free text Strings passed through unchanged.
     */
    private String medicineType;
    private String orderBak;
    /**
     * Delivery contact fields, written to the parcel right after the medicine type and order note.
     */
    private String receiver;
    private String receiverAddress;
    private String receiverPhone;

    /**
     * Department id and name are independent fields; setting one does not fill the other.
     */
    private int dptId;
    private String dptName;
    /**
     * Count kept as an int next to the department fields; it is not checked against any item list.
     */
    private int commodityCount;
    //发货时间
    private String deliveTime;
    private int deliveUserId;
    private String deliveName;
    /**
     * Auditor id, time and name are set separately; none is filled from another.
     */
    private int auditorId;
    private String auditorTime;
    private String auditorName;
    private String payTime;

    /**
     * Last field in the parcel layout, so a new field appended after it in all three lists leaves
     * every existing position unchanged.
     */
    private int pOrgId;

    public String getId() {
        return id;
    }

    /**
     * Like every setter here, this assigns directly with no null or range check; a null String
     * goes through writeString and readString and comes back as null.
     */
    public void setId(String id) {
        this.id = id;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public double getPostage() {
        return postage;
    }

    public void setPostage(double postage) {
        this.postage = postage;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getIsPay() {
        return isPay;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public double getDerateMoney() {
        return derateMoney;
    }

    public void setDerateMoney(double derateMoney) {
        this.derateMoney = derateMoney;
    }

    public int getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getIsRem() {
        return isRem;
    }

    public void setIsRem(int isRem) {
        this.isRem = isRem;
    }

    public String getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(String approveStatus) {
        this.approveStatus = approveStatus;
    }

    public int getPurchaseOrgId() {
        return purchaseOrgId;
    }

    public void setPurchaseOrgId(int purchaseOrgId) {
        this.purchaseOrgId = purchaseOrgId;
    }

    public String getPurchaseOrgName() {
        return purchaseOrgName;
    }

    public void setPurchaseOrgName(String purchaseOrgName) {
        this.purchaseOrgName = purchaseOrgName;
    }

    public String getPurchaseOrgAddress() {
        return purchaseOrgAddress;
    }

    public void setPurchaseOrgAddress(String purchaseOrgAddress) {
        this.purchaseOrgAddress = purchaseOrgAddress;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getCountyId() {
        return countyId;
    }

    public void setCountyId(int countyId) {
        this.countyId = countyId;
    }

    public int getPurchaseUserId() {
        return purchaseUserId;
    }

    public void setPurchaseUserId(int purchaseUserId) {
        this.purchaseUserId = purchaseUserId;
    }

    public String getPurchaseUserName() {
        return purchaseUserName;
    }

    public void setPurchaseUserName(String purchaseUserName) {
        this.purchaseUserName = purchaseUserName;
    }

    public String getPurchaseUserPhone() {
        return purchaseUserPhone;
    }

    public void setPurchaseUserPhone(String purchaseUserPhone) {
        this.purchaseUserPhone = purchaseUserPhone;
    }

    public int getSupplierOrgId() {
        return supplierOrgId;
    }

    public void setSupplierOrgId(int supplierOrgId) {
        this.supplierOrgId = supplierOrgId;
    }

    public String getSupplierOrgName() {
        return supplierOrgName;
    }

    public void setSupplierOrgName(String supplierOrgName) {
        this.supplierOrgName = supplierOrgName;
    }

    public String getSupplierOrgAddress() {
        return supplierOrgAddress;
    }

    public void setSupplierOrgAddress(String supplierOrgAddress) {
        this.supplierOrgAddress = supplierOrgAddress;
    }

    public int getSaleUserId() {
        return saleUserId;
    }

    public void setSaleUserId(int saleUserId) {
        this.saleUserId = saleUserId;
    }

    public String getSaleUserName() {
        return saleUserName;
    }

    public void setSaleUserName(String saleUserName) {
        this.saleUserName = saleUserName;
    }

    public String getSalePhone() {
        return salePhone;
    }

    public void setSalePhone(String salePhone) {
        this.salePhone = salePhone;
    }

    public int getOpenStock() {
        return openStock;
    }

    public void setOpenStock(int openStock) {
        this.openStock = openStock;
    }

    public String getMedicineType() {
        return medicineType;
    }

    public void setMedicineType(String medicineType) {
        this.medicineType = medicineType;
    }

    public String getOrderBak() {
        return orderBak;
    }

    public void setOrderBak(String orderBak) {
        this.orderBak = orderBak;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public int getDptId() {
        return dptId;
    }

    public void setDptId(int dptId) {
        this.dptId = dptId;
    }

    public String getDptName() {
        return dptName;
    }

    public void setDptName(String dptName) {
        this.dptName = dptName;
    }

    public int getCommodityCount() {
        return commodityCount;
    }

    public void setCommodityCount(int commodityCount) {
        this.commodityCount = commodityCount;
    }

    public String getDeliveTime() {
        return deliveTime;
    }

    public void setDeliveTime(String deliveTime) {
        this.deliveTime = deliveTime;
    }

    public int getDeliveUserId() {
        return deliveUserId;
    }

    public void setDeliveUserId(int deliveUserId) {
        this.deliveUserId = deliveUserId;
    }

    public String getDeliveName() {
        return deliveName;
    }

    public void setDeliveName(String deliveName) {
        this.deliveName = deliveName;
    }

    public int getAuditorId() {
        return auditorId;
    }

    public void setAuditorId(int auditorId) {
        this.auditorId = auditorId;
    }

    public String getAuditorTime() {
        return auditorTime;
    }

    public void setAuditorTime(String auditorTime) {
        this.auditorTime = auditorTime;
    }

    public String getAuditorName() {
        return auditorName;
    }

    public void setAuditorName(String auditorName) {
        this.auditorName = auditorName;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    /**
     * The accessor names keep the field's lowercase p as getpOrgId and setpOrgId, so callers must
     * use that exact spelling.
     */
    public int getpOrgId() {
        return pOrgId;
    }

    public void setpOrgId(int pOrgId) {
        this.pOrgId = pOrgId;
    }

    /**
     * Leaves numbers at 0 and Strings at null, for instances that are then filled through the
     * setters.
     */
    public OrderBean() {

    }

    /**
     * Rebuilds an order from a parcel produced by writeToParcel; each read consumes the next
     * value, so the sequence and the read type (String, double, int) must match the writer line
     * for line. For example, if writeToParcel put a new int before payMoney, readDouble here would
     * take that int plus the start of the following value, and every field after it would be
     * shifted.
     */
    protected OrderBean(Parcel in) {
        this.id = in.readString();
        this.payMoney = in.readDouble();
        this.payment = in.readString();
        this.postage = in.readDouble();
        // Read with readInt because it was written with writeInt; changing this field's type means
        // changing the writer and both readers together.
        this.orderStatus = in.readInt();
        this.isPay = in.readString();
        this.totalMoney = in.readDouble();
        this.derateMoney = in.readDouble();
        this.orderSource = in.readInt();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        this.isRem = in.readInt();
        this.approveStatus = in.readString();
        this.purchaseOrgId = in.readInt();
        this.purchaseOrgName = in.readString();
        this.purchaseOrgAddress = in.readString();
        this.provinceId = in.readInt();
        this.cityId = in.readInt();
        this.countyId = in.readInt();
        this.purchaseUserId = in.readInt();
        this.purchaseUserName = in.readString();
        this.purchaseUserPhone = in.readString();
        this.supplierOrgId = in.readInt();
        this.supplierOrgName = in.readString();
        this.supplierOrgAddress = in.readString();
        this.saleUserId = in.readInt();
        this.saleUserName = in.readString();
        this.salePhone = in.readString();
        this.openStock = in.readInt();
        this.medicineType = in.readString();
        this.orderBak = in.readString();
        this.receiver = in.readString();
        this.receiverAddress = in.readString();
        this.receiverPhone = in.readString();
        this.dptId = in.readInt();
        this.dptName = in.readString();
        this.commodityCount = in.readInt();
        this.deliveTime = in.readString();
        this.deliveUserId = in.readInt();
        this.deliveName = in.readString();
        this.auditorId = in.readInt();
        this.auditorTime = in.readString();
        this.auditorName = in.readString();
        this.payTime = in.readString();
        // The final read; any value a writer appended after pOrgId would stay unread in the
        // parcel.
        this.pOrgId = in.readInt();
    }

    /**
     * Returns 0 because the parcel carries only Strings, ints and doubles, with no file
     * descriptors that would need the special flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in declaration order, 25 Strings, 16 ints and 4 doubles interleaved; the
     * flags argument is ignored, so the output is the same in every context.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // First value written; both readers take id first as well.
        parcel.writeString(this.id);
        parcel.writeDouble(this.payMoney);
        parcel.writeString(this.payment);
        parcel.writeDouble(this.postage);
        parcel.writeInt(this.orderStatus);
        parcel.writeString(this.isPay);
        parcel.writeDouble(this.totalMoney);
        parcel.writeDouble(this.derateMoney);
        parcel.writeInt(this.orderSource);
        parcel.writeString(this.createTime);
        parcel.writeString(this.updateTime);
        parcel.writeInt(this.isRem);
        parcel.writeString(this.approveStatus);
        parcel.writeInt(this.purchaseOrgId);
        parcel.writeString(this.purchaseOrgName);
        parcel.writeString(this.purchaseOrgAddress);
        parcel.writeInt(this.provinceId);
        parcel.writeInt(this.cityId);
        parcel.writeInt(this.countyId);
        parcel.writeInt(this.purchaseUserId);
        parcel.writeString(this.purchaseUserName);
        parcel.writeString(this.purchaseUserPhone);
        parcel.writeInt(this.supplierOrgId);
        parcel.writeString(this.supplierOrgName);
        parcel.writeString(this.supplierOrgAddress);
        parcel.writeInt(this.saleUserId);
        parcel.writeString(this.saleUserName);
        parcel.writeString(this.salePhone);
        parcel.writeInt(this.openStock);
        parcel.writeString(this.medicineType);
        parcel.writeString(this.orderBak);
        parcel.writeString(this.receiver);
        parcel.writeString(this.receiverAddress);
        parcel.writeString(this.receiverPhone);
        parcel.writeInt(this.dptId);
        parcel.writeString(this.dptName);
        parcel.writeInt(this.commodityCount);
        parcel.writeString(this.deliveTime);
        parcel.writeInt(this.deliveUserId);
        parcel.writeString(this.deliveName);
        parcel.writeInt(this.auditorId);
        parcel.writeString(this.auditorTime);
        parcel.writeString(this.auditorName);
        parcel.writeString(this.payTime);
        // pOrgId closes the layout; anything appended must come after it here and after the
        // matching reads in both readers.
        parcel.writeInt(this.pOrgId);
    }

    /**
     * Overwrites every field of an existing instance using the same sequence as the Parcel
     * constructor. The parcel must be positioned where writeToParcel started, otherwise values
     * land in the wrong fields. It is not reached through CREATOR, so its list has to be kept in
     * step with the other two by hand.
     */
    public void readFromParcel(Parcel parcel) {
        this.id = parcel.readString();
        this.payMoney = parcel.readDouble();
        this.payment = parcel.readString();
        this.postage = parcel.readDouble();
        this.orderStatus = parcel.readInt();
        this.isPay = parcel.readString();
        this.totalMoney = parcel.readDouble();
        this.derateMoney = parcel.readDouble();
        this.orderSource = parcel.readInt();
        this.createTime = parcel.readString();
        this.updateTime = parcel.readString();
        this.isRem = parcel.readInt();
        this.approveStatus = parcel.readString();
        this.purchaseOrgId = parcel.readInt();
        this.purchaseOrgName = parcel.readString();
        this.purchaseOrgAddress = parcel.readString();
        this.provinceId = parcel.readInt();
        this.cityId = parcel.readInt();
        this.countyId = parcel.readInt();
        this.purchaseUserId = parcel.readInt();
        this.purchaseUserName = parcel.readString();
        this.purchaseUserPhone = parcel.readString();
        this.supplierOrgId = parcel.readInt();
        this.supplierOrgName = parcel.readString();
        this.supplierOrgAddress = parcel.readString();
        this.saleUserId = parcel.readInt();
        this.saleUserName = parcel.readString();
        this.salePhone = parcel.readString();
        this.openStock = parcel.readInt();
        this.medicineType = parcel.readString();
        this.orderBak = parcel.readString();
        this.receiver = parcel.readString();
        this.receiverAddress = parcel.readString();
        this.receiverPhone = parcel.readString();
        this.dptId = parcel.readInt();
        this.dptName = parcel.readString();
        this.commodityCount = parcel.readInt();
        this.deliveTime = parcel.readString();
        this.deliveUserId = parcel.readInt();
        this.deliveName = parcel.readString();
        this.auditorId = parcel.readInt();
        this.auditorTime = parcel.readString();
        this.auditorName = parcel.readString();
        this.payTime = parcel.readString();
        // Mirrors the last read of the constructor, so both readers stop at the same point in the
        // parcel.
        this.pOrgId = parcel.readInt();
    }


    /**
     * Android looks up a public static field named CREATOR to rebuild Parcelable objects, so the
     * field's name and modifiers must stay as they are.
     */
    public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
        @Override
        public OrderBean createFromParcel(Parcel in) {
            // Delegates to the protected constructor, so for this path the read sequence lives in
            // one place.
            return new OrderBean(in);
        }

        @Override
        public OrderBean[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, used when an array of
            // orders is unparcelled.
            return new OrderBean[size];
        }
    };
}
