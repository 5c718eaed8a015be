package com.lanvilix.zhenlian.user.wallet.event;

/**
 * Posted on EventBus when a payment comes back: whether it went through.
 */
public class PayEvent {
    private final boolean success;

    public PayEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
