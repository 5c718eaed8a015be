/*
 * Handles the OEM branding config that Login.loadOemConfig requests. A non-null result is applied
 * through setOemConfig and cached as JSON under the OemConfig key.
 */
package com.lanvilix.zhenlian.module.login;

import android.app.Activity;

import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.login.bean.OemConfigBean;
import com.lanvilix.zhenlian.utils.JSON;
import com.lanvilix.zhenlian.utils.cache.DiskCache;

class OemConfigObserver extends BaseObserver<OemConfigBean> {
    final Login login;

    public OemConfigObserver(Login login, Activity activity) {
        super(activity);
        this.login = login;
    }

    @Override
    protected void onHandleSuccess(OemConfigBean bean) {
        if (bean != null) {
            login.setOemConfig(bean);
            DiskCache.getInstance(login.mContext).put("OemConfig", JSON.toJSONString(bean));
        }
    }
}
