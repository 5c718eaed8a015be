package com.lanvilix.zhenlian.module.my.bean;

import java.io.Serializable;
import java.util.List;

public class CouponBean implements Serializable {
    private long id;
    private TcouponBean tcoupon;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public TcouponBean getTcoupon() {
        return tcoupon;
    }

    public void setTcoupon(TcouponBean tcoupon) {
        this.tcoupon = tcoupon;
    }

    public static class TcouponBean implements Serializable {
        private String name;
        private double amount;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }
    }
}
