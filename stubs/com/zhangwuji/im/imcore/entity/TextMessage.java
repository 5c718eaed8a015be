// Stand-in for the zhangwuji IM client (not served by any registry): only the member this app
// calls. A text message holds its content, sender and peer.
package com.zhangwuji.im.imcore.entity;

import com.zhangwuji.im.DB.entity.PeerEntity;
import com.zhangwuji.im.DB.entity.User;

public class TextMessage {

    private final Object mContent;
    private final User mSender;
    private final PeerEntity mPeer;

    private TextMessage(Object content, User sender, PeerEntity peer) {
        mContent = content;
        mSender = sender;
        mPeer = peer;
    }

    /** content is the app's own message bean. */
    public static TextMessage buildIMessageFosend(Object content, User sender, PeerEntity peer) {
        return new TextMessage(content, sender, peer);
    }
}
