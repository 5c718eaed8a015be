/*
 * Carries one of the user's receive addresses, both as a plain bean for JSON and as a Parcelable
 * so it can travel in an Intent or Bundle between screens. writeToParcel writes its twelve fields
 * and the Parcel constructor reads them back in the identical order; CREATOR calls that
 * constructor when Android rebuilds the object. The two lists have to change together, because a
 * parcel holds no field names. Names and ids of province, city and county sit side by side, and
 * nothing here keeps them in step with each other or with address.
 */
package com.lanvilix.zhenlian.module.my.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A receive address of the user: who takes the goods, where (area names and ids, then the detail; address is all of it) and whether it is the default one (isDefault 1).
 */
public class ReceiveAddressBean implements Parcelable {
    /**
     * An int, written with writeInt and read with readInt, so changing its type means changing
     * both parcel methods.
     */
    private int id;
    private String name;
    private String phone;
    private String address;
    private String detail;
    private String provinceName;
    private String cityName;
    private String countyName;
    /**
     * Area ids read 0 when unset; a 0 here cannot be told apart from an id the server sent as 0.
     */
    private int provinceId;
    private int cityId;
    private int countyId;
    private int isDefault;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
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

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public ReceiveAddressBean() {
    }

    /**
     * Reads exactly in the order writeToParcel writes; one swapped line shifts later values, so
     * reading cityName before provinceName would swap the two names.
     */
    protected ReceiveAddressBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        phone = in.readString();
        address = in.readString();
        detail = in.readString();
        provinceName = in.readString();
        cityName = in.readString();
        countyName = in.readString();
        // After the seven strings come the four ints, in the same order as the writer.
        provinceId = in.readInt();
        cityId = in.readInt();
        countyId = in.readInt();
        isDefault = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout is one int, seven strings, then four ints, and the Parcel constructor depends
        // on it.
        dest.writeInt(id);
        // writeString accepts null and readString returns it as null, so unset text fields come
        // back null.
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(address);
        dest.writeString(detail);
        dest.writeString(provinceName);
        dest.writeString(cityName);
        dest.writeString(countyName);
        dest.writeInt(provinceId);
        dest.writeInt(cityId);
        dest.writeInt(countyId);
        dest.writeInt(isDefault);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild the object; newArray only sizes an empty
     * array.
     */
    public static final Creator<ReceiveAddressBean> CREATOR = new Creator<ReceiveAddressBean>() {
        @Override
        public ReceiveAddressBean createFromParcel(Parcel in) {
            return new ReceiveAddressBean(in);
        }

        @Override
        public ReceiveAddressBean[] newArray(int size) {
            return new ReceiveAddressBean[size];
        }
    };
}
