/*
 * Holds one membership plan as a plain data object with no logic; a field the response omits keeps
 * its default, so a plan without a price reads as 0.0.
 */
package com.lanvilix.zhenlian.module.my.bean;

/**
 * A membership plan: its name and yearly price.
 */
public class MemberBean {
    private long id;
    private String name;
    private double price;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
