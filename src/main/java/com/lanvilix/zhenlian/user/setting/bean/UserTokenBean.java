/*
 * Holds what a login returns: access and refresh tokens, an order id and status, a set of int
 * flags, the bound WeChat account and a car. Like UserInfo, it crosses a Parcel as one JSON string
 * that writeToParcel writes and CREATOR parses. The nested WeixinInfoBean and CarInfo travel
 * inside that same string, so neither has to be Parcelable itself. WaitArriveEvent carries one of
 * these beans whole, carInfo included.
 */
package com.lanvilix.zhenlian.user.setting.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvilix.zhenlian.user.taxi.bean.CarInfo;
import com.lanvilix.zhenlian.utils.JSON;

/**
 * Login answer: the session tokens and the account flags the login screen decides on.
 * It is cached as JSON under "UserTokenBean" and kept in UserDataUtils.
 */
public class UserTokenBean implements Parcelable {
    private String access_token;
    private String refresh_token;
    /**
     * orderId is text while orderStatus is an int, so an unset status stays 0.
     */
    private String orderId;
    private int orderStatus;
    /**
     * The is_ flags are ints, not booleans; the code here gives no meaning to their values, and an
     * unset one stays 0.
     */
    private int is_perfect;
    private int is_sign;
    private int is_clinic_owner;
    private int is_online_doctor;
    private int is_online_perfect;
    private int is_visits_doctor;
    /**
     * checkDoctor is the only real boolean and is false when unset.
     */
    private boolean checkDoctor;
    private int is_need_activate;
    private int is_bind_need_activate;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getIs_perfect() {
        return is_perfect;
    }

    public void setIs_perfect(int is_perfect) {
        this.is_perfect = is_perfect;
    }

    public int getIs_sign() {
        return is_sign;
    }

    public void setIs_sign(int is_sign) {
        this.is_sign = is_sign;
    }

    public int getIs_clinic_owner() {
        return is_clinic_owner;
    }

    public void setIs_clinic_owner(int is_clinic_owner) {
        this.is_clinic_owner = is_clinic_owner;
    }

    public int getIs_online_doctor() {
        return is_online_doctor;
    }

    public void setIs_online_doctor(int is_online_doctor) {
        this.is_online_doctor = is_online_doctor;
    }

    public int getIs_online_perfect() {
        return is_online_perfect;
    }

    public void setIs_online_perfect(int is_online_perfect) {
        this.is_online_perfect = is_online_perfect;
    }

    public int getIs_visits_doctor() {
        return is_visits_doctor;
    }

    public void setIs_visits_doctor(int is_visits_doctor) {
        this.is_visits_doctor = is_visits_doctor;
    }

    public boolean isCheckDoctor() {
        return checkDoctor;
    }

    public void setCheckDoctor(boolean checkDoctor) {
        this.checkDoctor = checkDoctor;
    }

    public int getIs_need_activate() {
        return is_need_activate;
    }

    public void setIs_need_activate(int is_need_activate) {
        this.is_need_activate = is_need_activate;
    }

    public int getIs_bind_need_activate() {
        return is_bind_need_activate;
    }

    public void setIs_bind_need_activate(int is_bind_need_activate) {
        this.is_bind_need_activate = is_bind_need_activate;
    }

    @Override
    public int describeContents() {
        // 0 because only a string goes into the parcel, with no file descriptors.
        return 0;
    }

    /**
     * Travels through the parcel as its JSON text.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JSON.toJSONString(this));
    }

    public static final Creator<UserTokenBean> CREATOR = new Creator<UserTokenBean>() {
        @Override
        public UserTokenBean createFromParcel(Parcel source) {
            // Must read exactly the one string that writeToParcel wrote; if either side changes,
            // the other has to change with it.
            return JSON.parseObject(source.readString(), UserTokenBean.class);
        }

        @Override
        public UserTokenBean[] newArray(int size) {
            return new UserTokenBean[size];
        }
    };

    /**
     * Stays null unless it is set or present in the parsed JSON, so callers must check it before
     * use.
     */
    private WeixinInfoBean weixin_info;

    public WeixinInfoBean getWeixin_info() {
        return weixin_info;
    }

    public void setWeixin_info(WeixinInfoBean weixin_info) {
        this.weixin_info = weixin_info;
    }

    /**
     * carInfo may likewise be null, so check it before reading the driver or plate.
     */
    private CarInfo carInfo;

    public CarInfo getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(CarInfo carInfo) {
        this.carInfo = carInfo;
    }
}
