package com.lanvilix.zhenlian.module.study.bean;

/**
 * The comments one user wrote.
 */
public class ReqBodyVideoComment2 {
    public String userId;

    public ReqBodyVideoComment2(String userId) {
        this.userId = userId;
    }
}
