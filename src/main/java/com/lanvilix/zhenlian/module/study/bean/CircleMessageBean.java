package com.lanvilix.zhenlian.module.study.bean;

/**
 * An unread message of the doctors' circle; the home screen shows their count.
 */
public class CircleMessageBean {
}
