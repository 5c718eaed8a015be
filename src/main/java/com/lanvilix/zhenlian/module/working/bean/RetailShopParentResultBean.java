package com.lanvilix.zhenlian.module.working.bean;

/**
 * The chain's head shop: how many branch seats it has left.
 */
public class RetailShopParentResultBean {
    private Integer surplusSeatCount;

    public Integer getSurplusSeatCount() {
        return surplusSeatCount;
    }

    public void setSurplusSeatCount(Integer surplusSeatCount) {
        this.surplusSeatCount = surplusSeatCount;
    }
}
