package com.lanvilix.zhenlian.user.wallet.event;

/**
 * Posted when a payment comes back from the payment service: paid or not.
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
