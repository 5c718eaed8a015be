package com.lanvilix.zhenlian.module.study.bean;

/**
 * An EventBus event: a code that tells its receivers what happened, with an optional payload.
 */
public class EventCenter {
    private int eventCode;
    private T data;

    public EventCenter(int eventCode) {
        this(eventCode, null);
    }

    public int getEventCode() {
        return eventCode;
    }

    public T getData() {
        return data;
    }

    private int eventPosition;

    /**
     * An event that also names a position or amount, such as a tab or a quantity.
     */
    public EventCenter(int eventCode, Object data, int eventPosition) {
        this(eventCode, data);
        this.eventPosition = eventPosition;
    }

    public int getEventPosition() {
        return eventPosition;
    }

    public EventCenter(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public EventCenter(int eventCode, T data, int eventPosition) {
        this(eventCode, data);
        this.eventPosition = eventPosition;
    }
}
