/*
 * Carries one prescription-record result: header values for the prescription plus a list of
 * RecordMedicineInfo detail rows. It can travel between Android components as a Parcel or through
 * Java serialization. The getters and setters are plain and do no checks, so nulls and zeros pass
 * through unchanged. Parcel support works as a pair: writeToParcel writes every field in a fixed
 * order, and the Parcel constructor reads them back in that same order. CREATOR is the entry point
 * Android calls to rebuild instances.
 */
package com.lanvilix.zhenlian.module.patients.info;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class RecordMedicineResultBean implements Parcelable, Serializable {


    /**
     * Leaves every string and detailList null and every number zero. It must be declared
     * explicitly because declaring the Parcel constructor removes the implicit default one.
     */
    public RecordMedicineResultBean() {
    }

    private String id;
    private int saleTotal;
    private String take;
    private String useDay;
    private String pusage;
    private String medicineType;
    private String institutionId;
    private double totalPrice;
    private int orgId;
    private int createUserId;
    private String processMedicine;
    private double processMedicinePrice;
    private int processType;
    private int processMedicineCount;
    /**
     * Detail rows are parcelled with writeTypedList, so each element is flattened by its own
     * writeToParcel and rebuilt by RecordMedicineInfo.CREATOR.
     */
    private List<RecordMedicineInfo> detailList;

    public int getProcessType() {
        return processType;
    }

    public void setProcessType(int processType) {
        this.processType = processType;
    }

    public int getProcessMedicineCount() {
        return processMedicineCount;
    }

    public void setProcessMedicineCount(int processMedicineCount) {
        this.processMedicineCount = processMedicineCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSaleTotal() {
        return saleTotal;
    }

    public void setSaleTotal(int saleTotal) {
        this.saleTotal = saleTotal;
    }

    public String getUseDay() {
        return useDay;
    }

    public void setUseDay(String useDay) {
        this.useDay = useDay;
    }

    public String getTake() {
        return take;
    }

    public void setTake(String take) {
        this.take = take;
    }

    public String getMedicineType() {
        return medicineType;
    }

    public void setMedicineType(String medicineType) {
        this.medicineType = medicineType;
    }

    public String getInstitutionId() {
        return institutionId;
    }

    public void setInstitutionId(String institutionId) {
        this.institutionId = institutionId;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public int getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(int createUserId) {
        this.createUserId = createUserId;
    }

    public String getPusage() {
        return pusage;
    }

    public void setPusage(String pusage) {
        this.pusage = pusage;
    }

    public List<RecordMedicineInfo> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<RecordMedicineInfo> detailList) {
        this.detailList = detailList;
    }

    public String getProcessMedicine() {
        return processMedicine;
    }

    public void setProcessMedicine(String processMedicine) {
        this.processMedicine = processMedicine;
    }

    public double getProcessMedicinePrice() {
        return processMedicinePrice;
    }

    public void setProcessMedicinePrice(double processMedicinePrice) {
        this.processMedicinePrice = processMedicinePrice;
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is a contract with the Parcel constructor. Each read must come in
        // the same position with the same type. Adding, removing or reordering a field means
        // changing both methods together; otherwise every later field is read from the wrong
        // bytes.
        dest.writeString(this.id);
        dest.writeInt(this.saleTotal);
        dest.writeString(this.take);
        dest.writeString(this.useDay);
        dest.writeString(this.pusage);
        dest.writeString(this.medicineType);
        dest.writeString(this.institutionId);
        dest.writeDouble(this.totalPrice);
        dest.writeInt(this.orgId);
        dest.writeInt(this.createUserId);
        dest.writeString(this.processMedicine);
        dest.writeDouble(this.processMedicinePrice);
        dest.writeInt(this.processType);
        dest.writeInt(this.processMedicineCount);
        // Written last. A null list is recorded as a null marker, so it comes back null rather
        // than empty.
        dest.writeTypedList(this.detailList);
    }

    /**
     * Mirrors writeToParcel field for field, and is reached only through CREATOR.
     */
    protected RecordMedicineResultBean(Parcel in) {
        this.id = in.readString();
        this.saleTotal = in.readInt();
        this.take = in.readString();
        this.useDay = in.readString();
        this.pusage = in.readString();
        this.medicineType = in.readString();
        this.institutionId = in.readString();
        this.totalPrice = in.readDouble();
        this.orgId = in.readInt();
        this.createUserId = in.readInt();
        this.processMedicine = in.readString();
        this.processMedicinePrice = in.readDouble();
        this.processType = in.readInt();
        this.processMedicineCount = in.readInt();
        // createTypedArrayList returns null when a null list was written; otherwise it returns a
        // new ArrayList built element by element with RecordMedicineInfo.CREATOR.
        this.detailList = in.createTypedArrayList(RecordMedicineInfo.CREATOR);
    }

    public static final Creator<RecordMedicineResultBean> CREATOR = new Creator<RecordMedicineResultBean>() {
        @Override
        public RecordMedicineResultBean createFromParcel(Parcel source) {
            return new RecordMedicineResultBean(source);
        }

        @Override
        public RecordMedicineResultBean[] newArray(int size) {
            // Allocates an array of nulls for the framework to fill when a Parcel holds arrays of
            // this type.
            return new RecordMedicineResultBean[size];
        }
    };
}
