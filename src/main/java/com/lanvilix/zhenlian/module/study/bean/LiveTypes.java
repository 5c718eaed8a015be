package com.lanvilix.zhenlian.module.study.bean;

/**
 * The kinds of study content.
 */
public class LiveTypes {

    /**
     * One kind of video course.
     */
    public static class VideoTypesBean {
    }
}
