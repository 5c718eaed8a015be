package com.lanvilix.zhenlian.module.working.bean;

/**
 * Filters the organisation's system messages by their read state: 0 asks for those not read yet.
 */
public class ReqBodySystemMessage {
    private int isRead;

    public ReqBodySystemMessage(int isRead) {
        this.isRead = isRead;
    }

    public int getIsRead() {
        return isRead;
    }

    private int type;

    public int getType() {
        return type;
    }
}
