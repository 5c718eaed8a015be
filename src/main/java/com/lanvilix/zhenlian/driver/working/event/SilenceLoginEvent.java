package com.lanvilix.zhenlian.driver.working.event;

/**
 * Posted on EventBus when the session has to be renewed by logging in again with the stored
 * password.
 */
public class SilenceLoginEvent {
}
