package com.lanvilix.zhenlian.user.taxi.event;

import com.lanvilix.zhenlian.user.setting.bean.UserTokenBean;

/**
 * Posted while the car is on its way, with the driver and car it carries.
 */
public class WaitArriveEvent {
    private final UserTokenBean userTokenBean;

    public WaitArriveEvent(UserTokenBean userTokenBean) {
        this.userTokenBean = userTokenBean;
    }

    public UserTokenBean getUserTokenBean() {
        return userTokenBean;
    }
}
