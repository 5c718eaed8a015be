package com.lanvilix.zhenlian.module.working.bean;

/**
 * Asks for the system messages of one type.
 */
public class ReqBodySystemMessage {
    private int type;

    public ReqBodySystemMessage(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
