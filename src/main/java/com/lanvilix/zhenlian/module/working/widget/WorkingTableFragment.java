package com.lanvilix.zhenlian.module.working.widget;

import android.widget.TextView;

import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseFragment;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.cache.DiskCache;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;

/**
 * The home screen's working table: what the user may do follows the user's roles.
 */
public class WorkingTableFragment extends BaseFragment {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_page;
    }

    @Override
    public void initView() {
        ((TextView) getView().findViewById(R.id.tv_page_title)).setText(R.string.tab_working);
        refreshData();
    }

    public void refreshData() {
        loadUserRoles();
    }

    /**
     * Takes the cached roles of the user, which may have changed with the organisation.
     */
    public void loadUserRoles() {
        String roles = DiskCache.getInstance(mContext).get("PermissionsList");
        if (roles != null) {
            UserDataUtils.getInstance().setPermissionsList(roles);
        }
    }

    /**
     * A visiting doctor whose organisation is not approved is asked to authenticate (event 710).
     */
    public void checkDoctorVisitsAuth() {
        if (UserDataUtils.getInstance().isDoctorVisits() && UserDataUtils.getInstance().getStatus() != 1) {
            APPUtil.post(new EventCenter(C.CODE.SHOW_ORG_AUT_POPUP, true));
        }
    }
}
