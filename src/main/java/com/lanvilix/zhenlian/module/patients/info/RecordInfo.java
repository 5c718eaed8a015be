/*
 * Carries one record's fields between screens: plain getters and setters, plus Parcelable support
 * so a record can ride in an Intent or Bundle, as MedicalHistoryFragment does under "recordinfo".
 * The Parcel constructor and writeToParcel handle the same 26 fields in the same order with
 * matching types, and CREATOR is the entry point Android uses to rebuild records from a Parcel.
 * Any field that is added, removed or reordered has to change in both methods together, or every
 * later value is read at the wrong offset.
 */
package com.lanvilix.zhenlian.module.patients.info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One medical record (a visit with its prescription) of a patient.
 */
public class RecordInfo implements Parcelable {
    private String id;
    /**
     * AdapterRecord puts this after the creator's name on the doctor line, and shows nothing when
     * it is empty.
     */
    private String keshi;
    private String createUserName;
    /**
     * AdapterRecord shows only the first 10 characters of this and falls back to "未知" when it is
     * shorter or empty.
     */
    private String createTime;
    private String patientUserName;
    private String patientSex;
    private String patientBirthday;
    private String patientPhone;
    private String patientAddress;
    private String allergyHistory;
    private String illnessDate;
    private String illnessReason;
    /**
     * AdapterRecord shows this as the row's main text, and an empty string when it is null.
     */
    private String illnessResult;
    private String illnessTreatment;
    private String presMode;
    private String conditionPic;
    private String symptomPic;
    private String prescriptionPic;
    private String medicineType;
    /**
     * The int fields from here to isConsultation are copied as raw ints; nothing in this class
     * gives their values a meaning or limits their range.
     */
    private int pregnant;
    private int identification;
    private int status;
    private int isConsultation;
    private long sharedOrgId;
    /**
     * AdapterRecord formats this through StringUtil.getString behind a "￥" sign.
     */
    private double totalPrice;
    private double payPrice;

    /**
     * Leaves every String null and every number zero until the setters fill them, so readers of a
     * freshly built record must handle null strings.
     */
    public RecordInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKeshi() {
        return keshi;
    }

    public void setKeshi(String keshi) {
        this.keshi = keshi;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPatientUserName() {
        return patientUserName;
    }

    public void setPatientUserName(String patientUserName) {
        this.patientUserName = patientUserName;
    }

    public String getPatientSex() {
        return patientSex;
    }

    public void setPatientSex(String patientSex) {
        this.patientSex = patientSex;
    }

    public String getPatientBirthday() {
        return patientBirthday;
    }

    public void setPatientBirthday(String patientBirthday) {
        this.patientBirthday = patientBirthday;
    }

    public String getPatientPhone() {
        return patientPhone;
    }

    public void setPatientPhone(String patientPhone) {
        this.patientPhone = patientPhone;
    }

    public String getPatientAddress() {
        return patientAddress;
    }

    public void setPatientAddress(String patientAddress) {
        this.patientAddress = patientAddress;
    }

    public String getAllergyHistory() {
        return allergyHistory;
    }

    public void setAllergyHistory(String allergyHistory) {
        this.allergyHistory = allergyHistory;
    }

    public String getIllnessDate() {
        return illnessDate;
    }

    public void setIllnessDate(String illnessDate) {
        this.illnessDate = illnessDate;
    }

    public String getIllnessReason() {
        return illnessReason;
    }

    public void setIllnessReason(String illnessReason) {
        this.illnessReason = illnessReason;
    }

    public String getIllnessResult() {
        return illnessResult;
    }

    public void setIllnessResult(String illnessResult) {
        this.illnessResult = illnessResult;
    }

    public String getIllnessTreatment() {
        return illnessTreatment;
    }

    public void setIllnessTreatment(String illnessTreatment) {
        this.illnessTreatment = illnessTreatment;
    }

    public String getPresMode() {
        return presMode;
    }

    public void setPresMode(String presMode) {
        this.presMode = presMode;
    }

    public String getConditionPic() {
        return conditionPic;
    }

    public void setConditionPic(String conditionPic) {
        this.conditionPic = conditionPic;
    }

    public String getSymptomPic() {
        return symptomPic;
    }

    public void setSymptomPic(String symptomPic) {
        this.symptomPic = symptomPic;
    }

    public String getPrescriptionPic() {
        return prescriptionPic;
    }

    public void setPrescriptionPic(String prescriptionPic) {
        this.prescriptionPic = prescriptionPic;
    }

    public String getMedicineType() {
        return medicineType;
    }

    public void setMedicineType(String medicineType) {
        this.medicineType = medicineType;
    }

    public int getPregnant() {
        return pregnant;
    }

    public void setPregnant(int pregnant) {
        this.pregnant = pregnant;
    }

    public int getIdentification() {
        return identification;
    }

    public void setIdentification(int identification) {
        this.identification = identification;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsConsultation() {
        return isConsultation;
    }

    public void setIsConsultation(int isConsultation) {
        this.isConsultation = isConsultation;
    }

    public long getSharedOrgId() {
        return sharedOrgId;
    }

    public void setSharedOrgId(long sharedOrgId) {
        this.sharedOrgId = sharedOrgId;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    /**
     * Used only through CREATOR; the reads must mirror writeToParcel exactly, nineteen strings
     * first, then four ints, one long and two doubles.
     */
    protected RecordInfo(Parcel in) {
        // Parcel.writeString accepts null and readString returns it again, so null fields survive
        // the round trip as null.
        id = in.readString();
        keshi = in.readString();
        createUserName = in.readString();
        createTime = in.readString();
        patientUserName = in.readString();
        patientSex = in.readString();
        patientBirthday = in.readString();
        patientPhone = in.readString();
        patientAddress = in.readString();
        allergyHistory = in.readString();
        illnessDate = in.readString();
        illnessReason = in.readString();
        illnessResult = in.readString();
        illnessTreatment = in.readString();
        presMode = in.readString();
        conditionPic = in.readString();
        symptomPic = in.readString();
        prescriptionPic = in.readString();
        medicineType = in.readString();
        // Switching from readString to readInt here matches the point where writeToParcel
        // switches; a type mismatch at any step would shift every value that follows.
        pregnant = in.readInt();
        identification = in.readInt();
        status = in.readInt();
        isConsultation = in.readInt();
        // sharedOrgId is a long on both sides; reading it as an int would leave 4 bytes behind and
        // corrupt both price fields.
        sharedOrgId = in.readLong();
        totalPrice = in.readDouble();
        payPrice = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(keshi);
        dest.writeString(createUserName);
        dest.writeString(createTime);
        dest.writeString(patientUserName);
        dest.writeString(patientSex);
        dest.writeString(patientBirthday);
        dest.writeString(patientPhone);
        dest.writeString(patientAddress);
        dest.writeString(allergyHistory);
        dest.writeString(illnessDate);
        dest.writeString(illnessReason);
        dest.writeString(illnessResult);
        dest.writeString(illnessTreatment);
        dest.writeString(presMode);
        dest.writeString(conditionPic);
        dest.writeString(symptomPic);
        dest.writeString(prescriptionPic);
        dest.writeString(medicineType);
        dest.writeInt(pregnant);
        dest.writeInt(identification);
        dest.writeInt(status);
        dest.writeInt(isConsultation);
        dest.writeLong(sharedOrgId);
        dest.writeDouble(totalPrice);
        dest.writeDouble(payPrice);
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android finds this by its exact name and modifiers, public static final CREATOR, when it
     * unparcels a RecordInfo; newArray lets the framework build typed arrays of records.
     */
    public static final Creator<RecordInfo> CREATOR = new Creator<RecordInfo>() {
        @Override
        public RecordInfo createFromParcel(Parcel in) {
            return new RecordInfo(in);
        }

        @Override
        public RecordInfo[] newArray(int size) {
            return new RecordInfo[size];
        }
    };
}
