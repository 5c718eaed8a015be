// Stand-in for the zhangwuji IM client (not served by any registry): only the members this app
// reads from a received message. None arrives here, as there is no IM server.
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
}
