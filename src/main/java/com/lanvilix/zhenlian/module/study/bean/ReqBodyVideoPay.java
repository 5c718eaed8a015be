package com.lanvilix.zhenlian.module.study.bean;

/**
 * What a payment buys: a whole video course, or one video of it; empty when the order says it.
 */
public class ReqBodyVideoPay {
    public String courseId;
    public String videoId;
}
