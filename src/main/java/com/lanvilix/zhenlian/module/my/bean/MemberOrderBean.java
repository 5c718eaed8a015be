package com.lanvilix.zhenlian.module.my.bean;

/**
 * The order placed for a membership plan.
 */
public class MemberOrderBean {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
