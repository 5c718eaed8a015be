// Stand-in for the zhangwuji IM client (not served by any registry): the event this app posts on
// EventBus, with only the members it uses.
package com.zhangwuji.im.imcore.event;

import com.zhangwuji.im.imcore.entity.TextMessage;

public class MessageEvent {

    public enum Event {
        SENDPUSHLIST
    }

    private Event mEvent;
    private TextMessage mMessageEntity;

    public void setEvent(Event event) {
        mEvent = event;
    }

    public void setMessageEntity(TextMessage messageEntity) {
        mMessageEntity = messageEntity;
    }
}
