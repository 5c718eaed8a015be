// Stand-in for the zhangwuji IM client (not served by any registry): only the members this app
// reads from a received message, and the ones the client fills it with.
package com.zhangwuji.im.DB.entity;

public class Message {

    private int mFromId;
    private int mToId;

    public int getFromId() {
        return mFromId;
    }

    public int getToId() {
        return mToId;
    }

    public void setFromId(int fromId) {
        mFromId = fromId;
    }

    public void setToId(int toId) {
        mToId = toId;
    }
}
