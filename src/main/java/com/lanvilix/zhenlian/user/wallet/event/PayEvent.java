package com.lanvilix.zhenlian.user.wallet.event;

/**
 * The result of a payment, posted on the event bus when the payment ends.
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
