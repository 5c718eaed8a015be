/*
 * Lists the stored accounts by login name, marks the current one, and switches sessions when a
 * row's child view is tapped. Switching writes the chosen account's tokens, password and roles to
 * both the disk cache and UserDataUtils, reinitialises HttpUtils, posts ExitEvent and opens Home.
 * The action button instead blanks the saved token pair, posts ExitEvent and opens Login.
 */
package com.lanvilix.zhenlian.module.my.activity;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.driver.working.event.ExitEvent;
import com.lanvilix.zhenlian.module.login.Login;
import com.lanvilix.zhenlian.module.my.adapter.LocatedTypeAdapter;
import com.lanvilix.zhenlian.module.prescription.activity.HomeActivity;
import com.lanvilix.zhenlian.user.setting.bean.UserInfo;
import com.lanvilix.zhenlian.user.setting.bean.UserTokenBean;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.JSON;
import com.lanvilix.zhenlian.utils.cache.DiskCache;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换账号: the accounts that logged in here (BaseActivity.saveInfo2List's "UinfoList", the latest
 * first), switched to with their stored tokens, and the way to log in with another.
 */
public class ChangeAccountActivity extends BaseActivity {
    /**
     * Starts empty, so when no "UinfoList" is stored the list shows no rows.
     */
    private List<UserInfo> accounts = new ArrayList<>();

    @Override
    protected Toolbar getToolbar() {
        return findViewById(R.id.tool_bar);
    }

    @Override
    protected int getView() {
        return R.layout.activity_change_account;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText("切换账号");
        String stored = DiskCache.getInstance(mContext).get("UinfoList");
        if (stored != null) {
            accounts = JSON.parseArray(stored, UserInfo.class);
        }
        List<String> names = new ArrayList<>();
        for (UserInfo account : accounts) {
            // Compares each account with the logged-in user's id. For example, the current user
            // with login name doctor01 reads "doctor01（当前账号）".
            names.add(account.getLoginName() + (account.getId() == UserDataUtils.getInstance().getUserInfo().getId() ? "（当前账号）" : ""));
        }
        LocatedTypeAdapter adapter = new LocatedTypeAdapter(R.layout.item_located_type, names);
        RecyclerView list = findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        list.setAdapter(adapter);
        // names was built from accounts in the same order, so a row's position picks the matching
        // UserInfo.
        adapter.setOnItemChildClickListener((a, view, position) -> switchTo(accounts.get(position)));
        findViewById(R.id.tv_action).setOnClickListener(v -> {
            // The login goes straight on to Home while a session is stored: this one stays in the list.
            APPUtil.saveUserInfo(mContext, "", "");
            // Posted before Login starts, so the open screens close and Login is left on its own.
            APPUtil.post(new ExitEvent());
            startActivity(Login.class);
        });
    }

    /**
     * Stores the account's session as the login does, closes every screen and opens Home with it.
     */
    private void switchTo(UserInfo account) {
        // A new token bean is built from the stored account rather than reusing a cached one, so
        // only the two tokens carry over.
        UserTokenBean token = new UserTokenBean();
        token.setAccess_token(account.getAccess_token());
        token.setRefresh_token(account.getRefresh_token());
        APPUtil.saveUserInfo(mContext, token.getAccess_token(), token.getRefresh_token());
        APPUtil.saveUserPassword(mContext, account.getLoginName(), account.getUserPassword());
        // The disk entries are written so that a later start restores this account.
        DiskCache.getInstance(mContext).put("UserTokenBean", JSON.toJSONString(token));
        DiskCache.getInstance(mContext).put("UserInfoBean", JSON.toJSONString(account));
        DiskCache.getInstance(mContext).put("PermissionsList", account.getRoleList());
        // Memory is updated as well as disk, so code that runs from now on sees the new account at
        // once.
        UserDataUtils.getInstance().setUserTokenBean(token);
        UserDataUtils.getInstance().setUserInfo(account);
        UserDataUtils.getInstance().setPermissionsList(account.getRoleList());
        // Runs after the new session is in memory and on disk, so anything it reads already
        // belongs to the switched account.
        HttpUtils.getInstance().reInit(mContext);
        APPUtil.post(new ExitEvent());
        startActivity(HomeActivity.class);
    }
}
