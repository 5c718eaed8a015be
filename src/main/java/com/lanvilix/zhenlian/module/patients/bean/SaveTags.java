package com.lanvilix.zhenlian.module.patients.bean;

/**
 * The tags a patient is to carry, replacing the ones before.
 */
public class SaveTags {
    public String[] tags;

    public SaveTags(String[] tags) {
        this.tags = tags;
    }
}
