package com.lanvilix.zhenlian.module.study.bean;

/**
 * An EventBus event: a code that tells its receivers what happened, with an optional payload.
 */
public class EventCenter<T> {
    private int eventCode;
    private T data;

    public EventCenter(int eventCode) {
        this(eventCode, null);
    }

    public EventCenter(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public int getEventCode() {
        return eventCode;
    }

    public T getData() {
        return data;
    }

    private int eventPosition;

    /**
     * @param eventPosition a number the receivers read beside the payload, such as a position or a type
     */
    public EventCenter(int eventCode, T data, int eventPosition) {
        this(eventCode, data);
        this.eventPosition = eventPosition;
    }

    public int getEventPosition() {
        return eventPosition;
    }
}
