/*
 * Handles the system-message request result: stores its list in
 * HomeActivity.systemMessageBeanList, then posts SYSTEM_MESSAGE_CHANGE so listeners read the new
 * list.
 */
package com.lanvilix.zhenlian.module.prescription.activity;

import android.app.Activity;

import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.working.bean.SystemMessageResultBean;
import com.lanvilix.zhenlian.utils.APPUtil;

class SystemMessageObserver extends BaseObserver<SystemMessageResultBean> {
    final HomeActivity homeActivity;

    SystemMessageObserver(HomeActivity homeActivity, Activity activity) {
        super(activity);
        this.homeActivity = homeActivity;
    }

    @Override
    protected void onHandleSuccess(SystemMessageResultBean messageBeans) {
        // messageBeans must be non-null, since getList is called on it unguarded; a null list
        // inside is stored as null.
        HomeActivity.systemMessageBeanList = messageBeans.getList();
        APPUtil.post(new EventCenter(C.CODE.SYSTEM_MESSAGE_CHANGE));//更新消息列表
    }
}
