// Stand-in for the zhangwuji IM client (not served by any registry): the sending user this app
// builds, with only the member it uses.
package com.zhangwuji.im.DB.entity;

public class User {

    private int mPeerId;

    public void setPeerId(int peerId) {
        mPeerId = peerId;
    }
}
