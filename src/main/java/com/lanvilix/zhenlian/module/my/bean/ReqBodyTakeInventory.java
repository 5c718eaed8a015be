package com.lanvilix.zhenlian.module.my.bean;

/**
 * One medicine of a stock-take: the clinic medicine's id and the count found.
 */
public class ReqBodyTakeInventory {
    public String id;
    public int stock;

    public ReqBodyTakeInventory(String id, int stock) {
        this.id = id;
        this.stock = stock;
    }
}
