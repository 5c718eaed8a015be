package com.lanvilix.zhenlian.module.working.bean;

import java.util.List;

/**
 * A page of the chain's retail shops.
 */
public class RetailShopResultBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A retail shop of the chain.
     */
    public static class ListBean {
    }
}
