/*
 * Holds one option row (id, type id, code, display name, status, sort, visibility and count)
 * together with a selected flag that UI code can toggle, and the whole row can be parcelled.
 * toString returns the option name, so any widget or string concatenation that relies on toString
 * shows that name. Parcel writing and reading follow the same custom field order, which differs
 * from the declaration order.
 */
package com.lanvilix.zhenlian.module.patients.info;

import android.os.Parcel;
import android.os.Parcelable;

public class TypeInfo implements Parcelable {
    private int id;
    private int dictTypeId;
    private String optionCode;
    private String optionName;
    private int status;
    private int sort;
    /**
     * Selection state belongs to the object and is parcelled too, so a copy passed through a
     * Parcel keeps whether it was selected.
     */
    private boolean selected=false;
    private int isShow;
    private int optionId;
    private int prescritionCount;

    /**
     * Leaves selected false, optionName and optionCode null, and every int zero.
     */
    public TypeInfo(){

    }
    public TypeInfo(String optionName) {
        this.optionName = optionName;
    }

    public TypeInfo(String optionName,boolean selected) {
        this.optionName = optionName;
        this.selected = selected;
    }

    /**
     * This overload fills id, not optionId; the two are separate fields.
     */
    public TypeInfo(String optionName,int id) {
        this.optionName = optionName;
        this.id = id;
    }

    /**
     * Returns null when no name was set, for example after the no-argument constructor.
     */
    public String toString() {
        return optionName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDictTypeId() {
        return dictTypeId;
    }

    public void setDictTypeId(int dictTypeId) {
        this.dictTypeId = dictTypeId;
    }

    public String getOptionCode() {
        return optionCode;
    }

    public void setOptionCode(String optionCode) {
        this.optionCode = optionCode;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getOptionId() {
        return optionId;
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    public int getPrescritionCount() {
        return prescritionCount;
    }

    public void setPrescritionCount(int prescritionCount) {
        this.prescritionCount = prescritionCount;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // optionName is written after isShow, not in declaration order. The Parcel constructor
        // repeats this exact order, so both must change together.
        dest.writeInt(this.id);
        dest.writeInt(this.dictTypeId);
        dest.writeString(this.optionCode);
        dest.writeInt(this.status);
        dest.writeInt(this.sort);
        dest.writeInt(this.isShow);
        dest.writeString(this.optionName);
        dest.writeInt(this.optionId);
        dest.writeInt(this.prescritionCount);
        // selected is stored as one byte, 1 for true and 0 for false.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    protected TypeInfo(Parcel in) {
        this.id = in.readInt();
        this.dictTypeId = in.readInt();
        this.optionCode = in.readString();
        this.status = in.readInt();
        this.sort = in.readInt();
        this.isShow = in.readInt();
        this.optionName = in.readString();
        this.optionId = in.readInt();
        this.prescritionCount = in.readInt();
        // Any nonzero byte reads back as true.
        this.selected = in.readByte() != 0;
    }

    public static final Creator<TypeInfo> CREATOR = new Creator<TypeInfo>() {
        @Override
        public TypeInfo createFromParcel(Parcel source) {
            return new TypeInfo(source);
        }

        @Override
        public TypeInfo[] newArray(int size) {
            return new TypeInfo[size];
        }
    };
}
