/*
 * Holds one patient's record and passes it through Android's Parcel mechanism. The Parcel
 * constructor and writeToParcel must handle the same twelve fields in the same order, and CREATOR
 * links the two when Android rebuilds an instance. The remaining methods are plain getters and
 * setters with no checks.
 */
package com.lanvilix.zhenlian.module.patients.info;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * A patient of the organization, as the back end lists it; tags are comma-separated.
 */
public class PatientsInfo implements Parcelable {
    private int id;
    private String userName;
    private String sex;
    private String birthday;
    private String phone;
    private String address;
    private String regionName;
    private String memo;
    private String tags;
    private String allergy;
    private String registerTime;
    /**
     * An int rather than a boolean, and parcelled with writeInt in the same way as id.
     */
    private int isSelected;

    /**
     * Leaves every field at its default, 0 or null. It has to be declared, because a class that
     * declares any constructor gets no implicit no-argument one.
     */
    public PatientsInfo() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getAllergy() {
        return allergy;
    }

    public void setAllergy(String allergy) {
        this.allergy = allergy;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, ten strings, then isSelected. If a
     * field is added or moved on one side only, every later read takes the wrong value.
     */
    protected PatientsInfo(Parcel in) {
        id = in.readInt();
        userName = in.readString();
        sex = in.readString();
        birthday = in.readString();
        phone = in.readString();
        address = in.readString();
        regionName = in.readString();
        memo = in.readString();
        tags = in.readString();
        allergy = in.readString();
        registerTime = in.readString();
        isSelected = in.readInt();
    }

    /**
     * The write order here is the contract the Parcel constructor depends on, so change both
     * together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(userName);
        dest.writeString(sex);
        dest.writeString(birthday);
        dest.writeString(phone);
        dest.writeString(address);
        dest.writeString(regionName);
        dest.writeString(memo);
        dest.writeString(tags);
        dest.writeString(allergy);
        dest.writeString(registerTime);
        dest.writeInt(isSelected);
    }

    @Override
    public int describeContents() {
        // Zero, because no field holds a file descriptor, the only content flag this method
        // reports.
        return 0;
    }

    /**
     * Android finds this public static field by name to rebuild instances. createFromParcel hands
     * off to the Parcel constructor, and newArray returns an array of the given size filled with
     * nulls.
     */
    public static final Creator<PatientsInfo> CREATOR = new Creator<PatientsInfo>() {
        @Override
        public PatientsInfo createFromParcel(Parcel in) {
            return new PatientsInfo(in);
        }

        @Override
        public PatientsInfo[] newArray(int size) {
            return new PatientsInfo[size];
        }
    };
}
