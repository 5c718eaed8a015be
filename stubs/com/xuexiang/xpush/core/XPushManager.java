// Stand-in for the XPush library (not served by any registry): only the members this app calls.
// Subscribers are kept, but with no push platform no message is ever delivered to them.
package com.xuexiang.xpush.core;

import com.xuexiang.xpush.core.queue.impl.MessageSubscriber;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class XPushManager {

    private static final XPushManager INSTANCE = new XPushManager();

    private final List<MessageSubscriber> mSubscribers = new CopyOnWriteArrayList<>();

    public static XPushManager get() {
        return INSTANCE;
    }

    public void register(MessageSubscriber subscriber) {
        if (!mSubscribers.contains(subscriber)) {
            mSubscribers.add(subscriber);
        }
    }

    public void unregister(MessageSubscriber subscriber) {
        mSubscribers.remove(subscriber);
    }
}
