/*
 * Shows a splash screen that counts down about three seconds and then opens the login screen,
 * while it also retries a saved login and fetches OEM configuration. A Runnable on mHandler ticks
 * once a second and updates the skip label until the countdown ends. Tapping the background or
 * either skip view ends the countdown early. Every exit path clears mHandler's queue and sets
 * isjump before navigating, so a tick that still runs does nothing. A successful auto-login or OEM
 * fetch is saved by posting work to the application's handler.
 */
package com.lanvilix.zhenlian.module.prescription.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.gyf.immersionbar.ImmersionBar;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.application.SampleApplication;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.config.ConfigDatas;
import com.lanvilix.zhenlian.module.login.Login;
import com.lanvilix.zhenlian.user.setting.bean.UserTokenBean;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.JSON;
import com.lanvilix.zhenlian.utils.cache.DiskCache;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

public class LauncherActivity extends BaseActivity {
    /**
     * Delay in milliseconds between countdown ticks, and also the delay before the first tick.
     */
    private static final int LAUNCHER_TIME = 1000;//计时
    private static final int LAUNCHER_FLAG = 1 << 12;//FLAG,判断时间
    //启动页停留时间
    private int starttime = 3;
    //记录程序空闲时间
    private int Nousetime = 0;

    /**
     * Set by every exit path. Once it is true, any tick that still runs returns at once, so
     * navigation cannot happen twice.
     */
    private boolean isjump = false;
    private TextView but_start_junmp;
    private ImageView bg;
    private Handler mHandler = new Handler();
    /**
     * Trace with starttime 3: at 1 s Nousetime is 1 and the label reads "跳过 2S". At 2 s it reads
     * "跳过 1S". At 3 s Nousetime reaches 3 and the activity navigates without posting itself again.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isjump) return;
            Nousetime++;
            if (Nousetime >= starttime) {//程序启动超过N 秒后，进入主程序
                // isFirstLauncher returns false, and startGuidePage only calls startMainActivity,
                // so either branch ends by opening Login.
                if (isFirstLauncher(LauncherActivity.this)) {
                    startGuidePage();
                } else {
                    startMainActivity();
                }
            } else {//显示跳过的剩余时间
                but_start_junmp.setText("跳过 " + (starttime - Nousetime) + "S");
                mHandler.postDelayed(this, LAUNCHER_TIME);
            }
        }
    };

    @Override
    protected boolean onImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)//使用该属性,必须指定状态栏颜色
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true) // dark font for white bg
                .keyboardEnable(true).init();
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A relaunch onto an existing task closes this splash before any queued tick or login runs.
        if (!isTaskRoot() || ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0)) {
            //不是根入口或再次进入时，关闭启动页
            mHandler.removeCallbacksAndMessages(null);
            // isjump is set as well as clearing the queue, so no tick that is already running
            // navigates after finish().
            isjump = true;
            finish();
        }
    }

    @Override
    protected void init() {
        findView();
        //版本号为奇数时重设服务地址
        if (APPUtil.getVersionCode(mContext) % 2 != 0) {
            ConfigDatas.reSetUrl(APPUtil.getServiceAddressIndex(mContext));
            // HttpUtils is rebuilt after the URL reset so that later requests, including the
            // auto-login queued below, use the new address.
            HttpUtils.getInstance().reInit(mContext);
        }
        // Starts the countdown. The first tick runs one LAUNCHER_TIME after this call.
        mHandler.postDelayed(runnable, LAUNCHER_TIME);
        bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When APPUtil.isDoubleClick(3000) reports true, the tap is ignored. Otherwise the
                // countdown and any queued auto-login are cancelled and Login opens directly.
                if (APPUtil.isDoubleClick(3000)) {
                    return;
                }
                mHandler.removeCallbacksAndMessages(null);
                isjump = true;
                Intent intent = new Intent(LauncherActivity.this, Login.class);
                startActivity(intent);
                finish();
            }
        });
        // The ll_jump container is hidden here. Its listener takes the same path as the skip
        // label.
        findViewById(R.id.ll_jump).setVisibility(View.GONE);
        findViewById(R.id.ll_jump).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.removeCallbacksAndMessages(null);
                isjump = true;
                if (isFirstLauncher(LauncherActivity.this)) {
                    startGuidePage();
                } else {
                    startMainActivity();
                }
            }
        });
        findViewById(R.id.but_start_junmp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // removeCallbacksAndMessages(null) drops every pending post on mHandler. This
                // cancels the countdown and also the auto-login if it has not run yet.
                mHandler.removeCallbacksAndMessages(null);
                isjump = true;
                if (isFirstLauncher(LauncherActivity.this)) {
                    startGuidePage();
                } else {
                    startMainActivity();
                }
            }
        });
        //自动登录（带登录记录的情况下）
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Posted rather than run inline, so it runs on the main thread after init returns.
                // It logs in only when both a saved access token and a saved password exist, and
                // it sends the stored username and password again.
                String username = APPUtil.getUsername(mContext);
                String password = APPUtil.getPassword(mContext);
                if (!TextUtils.isEmpty(APPUtil.getAccessToken(mContext)) && !TextUtils.isEmpty(password)) {
                    HttpUtils.getInstance().login(username, password, new BaseObserver<UserTokenBean>(mActivity) {
                        @Override
                        protected void onHandleSuccess(UserTokenBean userTokenBean) {
                            if (userTokenBean != null) {
                                // On the application's handler, in this order: the new tokens are
                                // saved, the token bean is cached as JSON under "UserTokenBean"
                                // and handed to UserDataUtils, and HttpUtils is rebuilt.
                                SampleApplication.getIntance().getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        APPUtil.saveUserInfo(SampleApplication.getIntance(), userTokenBean.getAccess_token(), userTokenBean.getRefresh_token());
                                        //登录记录
                                        DiskCache instance = DiskCache.getInstance(SampleApplication.getIntance());
                                        instance.put("UserTokenBean", JSON.toJSONString(userTokenBean));
                                        UserDataUtils.getInstance().setUserTokenBean(userTokenBean);
                                        HttpUtils.getInstance().reInit(SampleApplication.getIntance());
                                    }
                                });
                            }
                        }

                        // Both failure callbacks are empty, so a failed auto-login leaves the
                        // saved credentials untouched and the countdown continues.
                        @Override
                        protected void onHandleErrorHint(String errorHint) {

                        }

                        @Override
                        public void onError(Throwable throwable) {

                        }
                    });
                    DiskCache.getInstance(mContext);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // OEM configuration is requested on every resume, not only at first start.
        // LauncherOemConfigObserver saves the result.
        loadOemConfig();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // onExitApp runs after the default back handling has finished this activity.
        super.onBackPressed();
        //退出整个程序
        onExitApp();
    }

    private void findView() {
        but_start_junmp = (TextView) findViewById(R.id.but_start_junmp);
        bg = (ImageView) findViewById(R.id.iv_launcher_bg);
    }

    /**
     * 启动主界面
     */
    private void startMainActivity() {
        // Finishing the splash removes it from the back stack, so pressing back from Login does
        // not return here.
        startActivity(new Intent(this, Login.class));
        finish();
    }

    /**
     * 启动引导页
     */
    private void startGuidePage() {
        startMainActivity();
    }

    /**
     * 判断是否首次进入
     */
    public static boolean isFirstLauncher(Context context) {
        // Returns false for any context.
        return false;
    }

    private void saveDeviceID() {
    }

    @Override
    protected int getView() {
        return R.layout.activity_launcher;
    }

    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    private void loadOemConfig() {
        // The observer receives this activity and mActivity. Only mActivity is passed on to
        // BaseObserver.
        HttpUtils.getInstance().getOemConfig(new LauncherOemConfigObserver(this, mActivity));
    }
}
