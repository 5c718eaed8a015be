/*
 * Handles the circle-message request result: stores the list in HomeActivity.circleMessageList,
 * posts CIRCLLE_MESSAGE_CHANGE so listeners can reload it, then sets the home badge to the list
 * size.
 */
package com.lanvilix.zhenlian.module.prescription.activity;

import android.app.Activity;

import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.study.bean.CircleMessageBean;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.utils.APPUtil;

import java.util.List;

class CircleMessageObserver extends BaseObserver<List<CircleMessageBean>> {
    final HomeActivity homeActivity;

    CircleMessageObserver(HomeActivity homeActivity, Activity activity) {
        super(activity);
        this.homeActivity = homeActivity;
    }

    @Override
    protected void onHandleSuccess(List<CircleMessageBean> messageBeans) {
        HomeActivity.circleMessageList = messageBeans;
        APPUtil.post(new EventCenter(C.CODE.CIRCLLE_MESSAGE_CHANGE));//更新消息列表
        // A null list and an empty list both give a count of 0, which showBadge turns into hiding
        // the badge.
        if (messageBeans != null && messageBeans.size() > 0) {
            homeActivity.showBadge(messageBeans.size());
        } else {
            homeActivity.showBadge(0);
        }
    }
}
