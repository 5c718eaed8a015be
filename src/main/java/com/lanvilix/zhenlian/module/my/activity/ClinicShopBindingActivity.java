/*
 * Fetches the user's organisations with an empty ReqBodyGetUserOrgList request and shows their
 * names, one per line, in the content text of the shared set-info layout.
 */
package com.lanvilix.zhenlian.module.my.activity;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.my.bean.OrgInfo;
import com.lanvilix.zhenlian.module.my.bean.ReqBodyGetUserOrgList;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

import java.util.List;

/**
 * 门店绑定: the clinics and shops bound to the user.
 */
public class ClinicShopBindingActivity extends BaseActivity {

    @Override
    protected Toolbar getToolbar() {
        return findViewById(R.id.tool_bar);
    }

    @Override
    protected int getView() {
        return R.layout.activity_set_info;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText("门店绑定");
        // Only success is handled here, so after a failed request the content text stays as the
        // layout left it.
        HttpUtils.getInstance().getUserOrgList(new ReqBodyGetUserOrgList(), new BaseObserver<List<OrgInfo>>(mActivity) {
            @Override
            protected void onHandleSuccess(List<OrgInfo> orgInfos) {
                // Every name is followed by a newline, the last one too: names A and B give
                // "A\nB\n". An empty list leaves the text empty.
                StringBuilder names = new StringBuilder();
                for (OrgInfo orgInfo : orgInfos) {
                    names.append(orgInfo.getOrgName()).append('\n');
                }
                ((TextView) findViewById(R.id.tv_content)).setText(names);
            }
        });
    }
}
