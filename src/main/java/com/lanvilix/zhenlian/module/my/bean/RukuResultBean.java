/*
 * Holds a server result as a message and an int stockStatus, null and 0 when omitted; it is
 * Serializable, so it can be passed whole in a Bundle or Intent.
 */
package com.lanvilix.zhenlian.module.my.bean;

import java.io.Serializable;
import java.util.List;

public class RukuResultBean implements Serializable {
    private String msg;
    private int stockStatus;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStockStatus() {
        return stockStatus;
    }

    public void setStockStatus(int stockStatus) {
        this.stockStatus = stockStatus;
    }
}
