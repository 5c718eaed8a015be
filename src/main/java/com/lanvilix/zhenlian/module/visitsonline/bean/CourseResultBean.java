package com.lanvilix.zhenlian.module.visitsonline.bean;

/**
 * The answer to saving a course prescription: the saved prescription's id.
 */
public class CourseResultBean {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
