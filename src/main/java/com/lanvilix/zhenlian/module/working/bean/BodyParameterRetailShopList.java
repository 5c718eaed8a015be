package com.lanvilix.zhenlian.module.working.bean;

/**
 * Filters of the chain's branch list: a keyword (name or phone), a status and an area.
 */
public class BodyParameterRetailShopList {
    public String queryParam;
    public Integer status;
    public Integer areaId;
    public Integer areaLevel;
}
