package com.lanvilix.zhenlian.module.working.bean;

/**
 * A system message to the organisation.
 */
public class SystemMessageBean {
}
