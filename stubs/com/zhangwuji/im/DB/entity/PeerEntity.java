// Stand-in for the zhangwuji IM client (not served by any registry): the conversation peer this app
// builds, with only the members it uses.
package com.zhangwuji.im.DB.entity;

public abstract class PeerEntity {

    private int mPeerId;

    public abstract int getType();

    public void setPeerId(int peerId) {
        mPeerId = peerId;
    }
}
