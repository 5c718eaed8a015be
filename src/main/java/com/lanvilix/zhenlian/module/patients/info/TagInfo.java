package com.lanvilix.zhenlian.module.patients.info;

/**
 * A tag of the organization, which its patients can carry.
 */
public class TagInfo {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
