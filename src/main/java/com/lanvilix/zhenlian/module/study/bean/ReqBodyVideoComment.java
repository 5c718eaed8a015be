package com.lanvilix.zhenlian.module.study.bean;

/**
 * The comments of one video course.
 */
public class ReqBodyVideoComment {
    public String courseId;

    public ReqBodyVideoComment(String courseId) {
        this.courseId = courseId;
    }
}
