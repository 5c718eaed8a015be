package com.lanvilix.zhenlian.driver.working.event;

/**
 * Posted on EventBus to close every open screen.
 */
public class ExitEvent {
}
