package com.lanvilix.zhenlian.module.my.bean;

import java.util.List;

/**
 * The clinic medicines (by id) whose retail price changes together.
 */
public class ReqBodyUpdatePrice {
    public List<String> ids;

    public ReqBodyUpdatePrice(List<String> ids) {
        this.ids = ids;
    }
}
