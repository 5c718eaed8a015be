package com.lanvilix.zhenlian.module.my.bean;

/**
 * A receive address to save; without an id it is a new one.
 */
public class BodyParameterSaveAddress {
    public Integer id;
    public String name;
    public String phone;
    public String detail;
    public String provinceName;
    public Integer provinceId;
    public String cityName;
    public Integer cityId;
    public String countyName;
    public Integer countyId;
    public int isDefault;
}
