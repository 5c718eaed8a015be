/*
 * Each node nests its children in areaTreeList, so a whole province-to-city tree is one object
 * graph that callers walk by recursion. The two-argument constructor makes a node with a name and
 * count and leaves areaId and areaLevel null.
 */
package com.lanvilix.zhenlian.module.working.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * An area (areaLevel 1 province, 2 city) with how many of the chain's branches lie in it, and its
 * sub-areas.
 */
public class RetailShopAreaResultBean {
    private String name;
    private int count;
    private Integer areaId;
    private Integer areaLevel;
    /**
     * Starts as an empty list, so a node with no children can be iterated without a null check;
     * setAreaTreeList can still replace it, even with null.
     */
    private List<RetailShopAreaResultBean> areaTreeList = new ArrayList<>();

    public RetailShopAreaResultBean() {
    }

    public RetailShopAreaResultBean(String name, int count) {
        this.name = name;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public Integer getAreaLevel() {
        return areaLevel;
    }

    public void setAreaLevel(Integer areaLevel) {
        this.areaLevel = areaLevel;
    }

    public List<RetailShopAreaResultBean> getAreaTreeList() {
        return areaTreeList;
    }

    public void setAreaTreeList(List<RetailShopAreaResultBean> areaTreeList) {
        this.areaTreeList = areaTreeList;
    }
}
