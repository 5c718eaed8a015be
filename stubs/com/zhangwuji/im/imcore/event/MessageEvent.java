// Stand-in for the zhangwuji IM client (not served by any registry): the event this app posts on
// EventBus, and the one the client posts there when a message arrives, with only the members they use.
package com.zhangwuji.im.imcore.event;

import com.zhangwuji.im.DB.entity.Message;
import com.zhangwuji.im.imcore.entity.TextMessage;

public class MessageEvent {

    public enum Event {
        SENDPUSHLIST,
        MESSAGE_RECEIVED
    }

    private Event mEvent;
    private TextMessage mMessageEntity;
    private Message mMessage;

    public Event getEvent() {
        return mEvent;
    }

    public Message getMessage() {
        return mMessage;
    }

    public void setMessage(Message message) {
        mMessage = message;
    }

    public void setEvent(Event event) {
        mEvent = event;
    }

    public void setMessageEntity(TextMessage messageEntity) {
        mMessageEntity = messageEntity;
    }
}
