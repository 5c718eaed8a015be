/*
 * A serializable holder for one logistics text, acceptStationContext, read and written through a
 * plain getter and setter.
 */
package com.lanvilix.zhenlian.module.shop.bean;

import java.io.Serializable;
import java.util.List;

public class LogisticsDeatilBean implements Serializable {
    private String acceptStationContext;

    public String getAcceptStationContext() {
        return acceptStationContext;
    }

    public void setAcceptStationContext(String acceptStationContext) {
        this.acceptStationContext = acceptStationContext;
    }
}
