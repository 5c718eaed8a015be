// Stand-in for the XPush library (not served by any registry): the listener this app implements.
package com.xuexiang.xpush.core.queue.impl;

import com.xuexiang.xpush.entity.CustomMessage;
import com.xuexiang.xpush.entity.Notification;
import com.xuexiang.xpush.entity.XPushCommand;

public interface MessageSubscriber {
    void onMessageReceived(CustomMessage message);

    void onNotification(Notification notification);

    void onConnectStatusChanged(int connectStatus);

    void onCommandResult(XPushCommand command);
}
