/*
 * An abstract base screen that the app's activities extend: onCreate restores the saved user
 * session into UserDataUtils, sets up swipe-back, layout, the loading dialog, the status bar, view
 * binding, EventBus registration and an optional toolbar, and only then hands off to the subclass
 * init hooks. The UserDataUtils singleton is the shared state: onSaveInstanceState writes the
 * token, user info and permissions to the bundle, and the next onCreate reads them back. A
 * SilenceLoginEvent starts a chain: login stores the new token, then getUserInfo, then getOrgInfo,
 * which caches each result on disk and ends by posting an EventCenter event. If the chain cannot
 * start or login fails, an ExitEvent closes every registered screen and Login opens. Closing a
 * screen is routed through the swipe-back helper, and every screen start plays its forward
 * animation.
 */
package com.lanvilix.zhenlian.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.noober.background.BackgroundLibrary;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.config.Config;
import com.lanvilix.zhenlian.driver.working.event.ExitEvent;
import com.lanvilix.zhenlian.driver.working.event.SilenceLoginEvent;
import com.lanvilix.zhenlian.module.login.Login;
import com.lanvilix.zhenlian.module.my.bean.OrgInfo;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.user.setting.bean.UserInfo;
import com.lanvilix.zhenlian.user.setting.bean.UserTokenBean;
import com.lanvilix.zhenlian.user.taxi.bean.AdvertisementInfo;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.JSON;
import com.lanvilix.zhenlian.utils.PermissionsHelper;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.UMengUtil;
import com.lanvilix.zhenlian.utils.cache.DiskCache;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.lanvilix.zhenlian.utils.http.bean.BaseErrorBean;
import com.lanvilix.zhenlian.utils.view.AdvertisementDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * It implements EasyPermissions.PermissionCallbacks so EasyPermissions can report grant and denial
 * results here, and BGASwipeBackHelper.Delegate so the helper can ask whether swipe-back is
 * allowed and report gesture events.
 */
public abstract class BaseActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks, BGASwipeBackHelper.Delegate {

    /**
     * mContext and mActivity both refer to this instance once onCreate starts and are null before
     * that; the network callbacks below use them.
     */
    public Context mContext = null;
    public Activity mActivity = null;
    protected static final int INTERVAL_TIME = 2000;
    protected static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * This holds the time of the last press accepted by isNotDoubleCilck and is reset to 0 after a
     * press that comes too soon.
     */
    protected long mLastBackTime = 0L; //双击退出
    /**
     * The dialog is created in onCreate, and the show and dismiss helpers check its state, so
     * calling either one twice does nothing the second time.
     */
    MaterialDialog loadingDialog;
    BGASwipeBackHelper mSwipeBackHelper;
    /**
     * This becomes true on the first finish() call, after which finish goes straight to the
     * platform.
     */
    boolean BGAbackwardBool = false;
    /**
     * The field is static, so all live instances share it; it holds the last SilenceLoginEvent
     * object handled, compared by reference.
     */
    private static SilenceLoginEvent sHandledSilenceLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        mActivity = this;
        // The session is restored first, so UserDataUtils already holds the token and user before
        // any subclass code or network setup runs.
        reSetSaveInstanceState(savedInstanceState);
        // A subclass that returns false from initSwipeBack leaves mSwipeBackHelper null, and
        // onBackPressed, finish and startActivityForResult then skip all swipe handling.
        if (initSwipeBack()) {
            initSwipeBackFinish();
        }
        // This runs before setContentView, so the injection is in place when the layout from
        // getView is inflated.
        BackgroundLibrary.inject(mContext);
        super.onCreate(savedInstanceState);
        setContentView(getView());
        loadingDialog = APPUtil.getLoadingDialog((Activity) mContext, "请稍等", "加载中...");
        if (onImmersionBar()) {
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.main_color)   //设置状态栏颜色
                    .keyboardEnable(true)
                    .init();
        }
        // Binding must follow setContentView because it looks up views in the inflated layout.
        ButterKnife.bind(this);
        // After registration every subclass gets ExitEvent and SilenceLoginEvent; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        //toolbar设置
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // getSupportActionBar is non-null here because setSupportActionBar was just called
            // with a non-null toolbar.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
            toolbar.setNavigationIcon(R.drawable.ic_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The subclass gets the first chance through onBackEvent, and normal back
                    // handling runs only if it returns false.
                    if (!onBackEvent()) onBackPressed();
                }
            });
        }
        // Both hooks run after binding and toolbar setup, so subclasses can use bound views;
        // init() runs before init(Bundle).
        init();
        init(savedInstanceState);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    /**
     * 初始化沉浸式
     *
     * @return
     */
    protected boolean onImmersionBar() {
        return true;
    }

    /**
     * Return true to consume back; both the hardware key in onKeyDown and the toolbar arrow ask
     * this first.
     */
    protected boolean onBackEvent() {
        return false;
    }

    /**
     * Return null to skip all toolbar setup in onCreate.
     */
    protected abstract Toolbar getToolbar();

    /**
     * Return the layout resource id that onCreate passes to setContentView.
     */
    protected abstract int getView();

    protected abstract void init();

    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMengUtil.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMengUtil.onPause(mContext);
        APPUtil.hideSystemKeyBoard(mActivity);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These three keys must match the ones read in reSetSaveInstanceState.
        outState.putParcelable("getUserTokenBean", UserDataUtils.getInstance().getUserTokenBean());
        outState.putParcelable("getUserInfo", UserDataUtils.getInstance().getUserInfo());
        outState.putString("getPermissionsList", UserDataUtils.getInstance().getPermissionsList());
        super.onSaveInstanceState(outState);
    }

    /**
     * This is called from onCreate before super.onCreate; on a fresh start the bundle is null and
     * the current UserDataUtils values are left as they are.
     */
    protected void reSetSaveInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            UserDataUtils.getInstance().setUserTokenBean((UserTokenBean) savedInstanceState.getParcelable("getUserTokenBean"));
            UserDataUtils.getInstance().setUserInfo((UserInfo) savedInstanceState.getParcelable("getUserInfo"));
            UserDataUtils.getInstance().setPermissionsList(savedInstanceState.getString("getPermissionsList"));
            // HttpUtils is re-initialised only when state was restored, after all three values
            // have been set back.
            HttpUtils.getInstance().reInit(this);
        }
    }

    /**
     * 准备好恢复Fragment的状态，一般不用管
     *
     * @param savedInstanceState
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (onBackEvent()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 加载框
     */
    public void showLoadingDialog() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 关闭加载框
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 切换身份
     */
    protected void onChangeIdentity() {
        final UserDataUtils userDataUtils = UserDataUtils.getInstance();
        // Switching is refused while the token has a non-empty order id whose status is in the
        // list for the current identity: USER_STATUS when the type is 1, otherwise DRIVER_STATUS.
        if (!TextUtils.isEmpty(userDataUtils.getUserTokenBean().getOrderId()) && //有订单
                (userDataUtils.getIdentityType() == 1 ? Config.USER_STATUS : Config.DRIVER_STATUS) //包含状态
                        .contains(userDataUtils.getUserTokenBean().getOrderStatus())) {
            onHintChangeError();
            return;
        }
        // This toggles the type: 1 becomes 2, and 2 (or any other value) becomes 1. The new value
        // is saved before the jump, so the next screen reads it.
        userDataUtils.setIdentityType(userDataUtils.getIdentityType() == 1 ? 2 : 1);
        APPUtil.saveUserIdentity(this, userDataUtils.getIdentityType());
        APPUtil.onLoginJump(this, userDataUtils.getIdentityType());
        finish();
    }

    private void onHintChangeError() {
        APPUtil.getConfirmDialog(this,
                R.string.change_identity_error,
                R.string.change_identity_error_hint).show();

    }

    protected void onTimeFinsh(long delayTime) {
        // The timer emits once after delayTime milliseconds and is observed on the main thread,
        // which then finishes this screen. For example, 1500 closes it about 1.5 seconds later.
        Observable.timer(delayTime, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbstractNextObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        BaseActivity.this.finish();
                    }
                });
    }

    protected void onCityNoService(boolean isOpen) {
        ToastUtils.showShort(this, isOpen ? R.string.city_open_service : R.string.city_unkown_wait);
    }

    /**
     * 跳转界面
     *
     * @param clazz 需要進入的Activity
     */
    public void startActivity(Class<? extends Activity> clazz) {
        // This calls the two-argument overload with a null intent, so only the target class is
        // set.
        startActivity(clazz, null);
    }

    /**
     * 跳转界面
     *
     * @param clazz 需要進入的Activity
     */
    public void startActivity(Class<? extends Activity> clazz, Intent intent) {
        // When no user is logged in, this screen is closed and Login opens instead of clazz; the
        // passed intent is ignored.
        if (!UserDataUtils.getInstance().isLogin()) {
            finish();
            startActivity(new Intent(mActivity, Login.class));
            return;
        }
        if (intent == null) {
            intent = new Intent();
        } else {
            // The intent is copied, so setClass below does not change the caller's object.
            intent = new Intent(intent);
        }
        intent.setClass(this, clazz);
        startActivity(intent);
    }

    /**
     * 权限请求===============================================================================================================
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into calls to onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any denial, whatever the request code, shows a dialog that points the user to the app
        // settings screen.
        new AppSettingsDialog.Builder(this)
                .setTitle(R.string.permissions_request)
                .setRationale(R.string.permissions_hint)
                .setPositiveButton(R.string.confirm)
                .setNegativeButton(R.string.cancel)
                .build()
                .show();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // 10086 is the request code used in go2ZXingCheckPermission; grants for other codes are
        // ignored here.
        if (requestCode == 10086) {
            go2ZXing();
        }
    }

    /**
     * ZXing===============================================================================================================
     */

    public void go2ZXingCheckPermission() {
        PermissionsHelper.checkPermissions(this,
                10086, "扫一扫功能需要打开相机，请同意", this, PermissionsHelper.PERMISSION_CAMERA);
    }

    private void go2ZXing() {
        Intent intent = new Intent(mContext, CaptureActivity.class);
        // This goes through the overridden startActivityForResult below, so the swipe-back forward
        // animation plays as well.
        startActivityForResult(intent, 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitEvent(ExitEvent event) {
        // Every registered screen receives the event, so one post closes all live screens.
        finish();
    }

    /**
     * 静默登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitEvent(SilenceLoginEvent event) {
        // Only the first live screen to receive a given event handles it.
        if (event == sHandledSilenceLogin) {
            return;
        }
        // The event is stored before any work, so the other screens receiving the same post return
        // early. A later post with a new event object is handled again.
        sHandledSilenceLogin = event;
        // Saved tokens are cleared with empty strings before a re-login is attempted.
        APPUtil.saveUserInfo(mContext, "", "");
        String password = APPUtil.getPassword(mContext);
        // Re-login runs only with a stored password and when both isDoctorVisits and
        // isDoctorOnline are false; otherwise all screens are closed and Login opens.
        if (!TextUtils.isEmpty(password)
                && !UserDataUtils.getInstance().isDoctorVisits()
                && !UserDataUtils.getInstance().isDoctorOnline()) {
            login(APPUtil.getUsername(this), password);
        } else {
            APPUtil.post(new ExitEvent());
            startActivity(Login.class);
        }
    }

    /**
     * 登录请求
     */
    public void login(String username, String password) {
        // The success path continues to getUserInfo and then getOrgInfo, so one login call
        // refreshes the token, the user and the org info in that order.
        HttpUtils.getInstance().login(username, password, new BaseObserver<UserTokenBean>(this) {
            @Override
            protected void onHandleSuccess(UserTokenBean userTokenBean) {
                if (userTokenBean != null) {
                    /**
                     * 保存登录信息
                     */
                    APPUtil.saveUserInfo(mContext, userTokenBean.getAccess_token(), userTokenBean.getRefresh_token());
                    /**
                     * 缓存对象
                     * 用于软件意外关闭储存
                     */
                    DiskCache.getInstance(mContext).put("UserTokenBean", JSON.toJSONString(userTokenBean));
                    // The in-memory token is set after the disk copy; a null result leaves the
                    // previous token in place.
                    UserDataUtils.getInstance().setUserTokenBean(userTokenBean);
                }
                // This runs even when the result is null, and then the user-info step follows.
                HttpUtils.getInstance().reInit(mContext);
                getUserInfo();
            }

            @Override
            public void onHandleError(BaseErrorBean baseErrorBean) {
                super.onHandleError(baseErrorBean);
                // A failed login takes the same exit path as having no stored password: every
                // screen is closed and Login opens.
                APPUtil.post(new ExitEvent());
                mContext.startActivity(new Intent(mContext, Login.class));
                mActivity.finish();
            }
        });
    }

    /**
     * 用户信息请求
     */
    public void getUserInfo() {
        //加载角色缓存信息
        loadUserRoles();
        // The request starts after any cached permissions are loaded into UserDataUtils.
        HttpUtils.getInstance().getUserInfo(new BaseObserver<UserInfo>(mActivity) {
            @Override
            protected void onHandleSuccess(UserInfo userInfo) {
                if (userInfo != null) {
                    UserDataUtils.getInstance().setUserInfo(userInfo);
                    DiskCache.getInstance(mContext).put("UserInfoBean", JSON.toJSONString(userInfo));
                    saveInfo2List(userInfo);
                }
                // getOrgInfo runs even when userInfo is null; an error ends the chain, because
                // only onHandleSuccess calls it.
                getOrgInfo();
            }

            @Override
            protected void onHandleErrorHint(String errorHint) {

            }
        });
    }

    /**
     * 保存到登录记录
     *
     * @param user
     */
    private void saveInfo2List(UserInfo user) {
        // The current tokens are copied onto the record before it is stored, so each saved account
        // carries them.
        user.setAccess_token(UserDataUtils.getInstance().getUserTokenBean().getAccess_token());
        user.setRefresh_token(UserDataUtils.getInstance().getUserTokenBean().getRefresh_token());
        // UinfoList keeps accounts with the most recent first and one entry per id. Example: a
        // stored [A(id 3), B(id 5)] with B saved again becomes [B, A]. With nothing stored, the
        // list has just this user.
        String stringList = DiskCache.getInstance(mContext).get("UinfoList");
        List<UserInfo> userInfoList = new ArrayList<>();
        if (stringList != null) {
            userInfoList = JSON.parseArray(stringList, UserInfo.class);
            int remove = -1;
            for (int i = 0; i < userInfoList.size(); i++) {
                UserInfo userInfo = userInfoList.get(i);
                if (user.getId() == userInfo.getId()) {
                    remove = i;
                    break;
                }
            }
            if (remove >= 0) {
                userInfoList.remove(remove);
            }
            userInfoList.add(0, user);
        } else {
            userInfoList.add(user);
        }
        DiskCache.getInstance(mContext).put("UinfoList", JSON.toJSONString(userInfoList));
    }


    /**
     * 加载角色信息
     */
    private void loadUserRoles() {
        String listJson = DiskCache.getInstance(mContext).get("PermissionsList");
        // With nothing cached, the permissions already in UserDataUtils are kept.
        if (listJson != null) {
            UserDataUtils.getInstance().setPermissionsList(listJson);
        }
    }

    /**
     * 获取配置信息
     */
    public void getOrgInfo() {
        // Cached org info is applied before the request, so the region name is set at once; a
        // successful response then replaces it.
        String orgInfoJson = DiskCache.getInstance(mContext).get("OrgInfo");
        if (orgInfoJson != null) {
            UserDataUtils.getInstance().setOrgInfo(JSON.parseObject(orgInfoJson, OrgInfo.class));
            String regionName = UserDataUtils.getInstance().getOrgInfo().getRegionName();
            UserDataUtils.getInstance().getUserInfo().setRegionName(regionName);
        }
        HttpUtils.getInstance().getOrgInfo(new BaseObserver<OrgInfo>((Activity) mContext) {
            @Override
            protected void onHandleSuccess(OrgInfo orgInfo) {
                if (orgInfo != null) {
                    UserDataUtils.getInstance().setOrgInfo(orgInfo);
                    DiskCache.getInstance(mContext).put("OrgInfo", JSON.toJSONString(orgInfo));
                }
                // This runs even when orgInfo is null, and reads whatever org info UserDataUtils
                // already holds from the cache.
                String regionName = UserDataUtils.getInstance().getOrgInfo().getRegionName();
                UserDataUtils.getInstance().getUserInfo().setRegionName(regionName);
                // Other screens learn the refresh is done through this EventCenter post.
                APPUtil.post(new EventCenter(C.CODE.UPDATA_ORGINFO_SUCCESS));
            }

            @Override
            protected void onHandleErrorHint(String errorMsg) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // This undoes what onCreate set up: the dialog is closed and the EventBus registration is
        // removed before the platform teardown.
        dismissLoadingDialog();
        EventBus.getDefault().unregister(this);
        try {
            super.onDestroy();
        } catch (Exception e){
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The status bar setup is applied again after a configuration change.
        ImmersionBar.with(this).init();
    }


    /**
     * 设置点击事件
     *
     * @param view
     */
    protected void setOnTouchListener(View view) {
        // Returning false lets the touch pass on to the view's own handling; performClick fires on
        // ACTION_UP.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                }
                return false;
            }
        });
    }

    /**
     * 是否是快速双击
     *
     * @return
     */
    protected boolean isNotDoubleCilck() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if (curClickTime - mLastBackTime > MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        // The result is true when more than MIN_CLICK_DELAY_TIME (1000 ms) has passed since the
        // last accepted press. Example from 0: presses at 5000 ms give true, at 5600 ms give false
        // (600 ≤ 1000) and reset to 0, and at 5900 ms give true again.
        flag = curClickTime - mLastBackTime > MIN_CLICK_DELAY_TIME;
        if (flag) {
            mLastBackTime = curClickTime;
        } else {
            mLastBackTime = 0;
        }
        return flag;
    }

    /**
     * 退出APP
     */
    protected boolean onCilck2ExitApp() {
        // The first press only shows a toast; a second press within one second exits. Because it
        // always returns true, callers can consume the key.
        if (isNotDoubleCilck()) {
            ToastUtils.showShort(mContext, "再按一次退出应用！");
        } else {
            try {
                onExitApp();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    public void onExitApp() {

        APPUtil.onExitApp();
    }


    protected void getMainAD(Activity a, String region) {
        // The AdvertisementInfo is passed to AdvertisementDialog as a parcelable under
        // "advertisement" and shown through the platform fragment manager; failures show nothing,
        // since the error hint is overridden with an empty body.
        HttpUtils.getInstance().getAdvertisement(region, 1, new BaseObserver<AdvertisementInfo>(a) {
            @Override
            protected void onHandleSuccess(AdvertisementInfo info) {
                AdvertisementDialog noticeDialog = new AdvertisementDialog();
                Bundle args = new Bundle();
                args.putParcelable("advertisement", info);
                noticeDialog.setArguments(args);
                noticeDialog.show(getFragmentManager(), "advertisement");
            }

            @Override
            protected void onHandleErrorHint(String errorMsg) {

            }
        });


    }

    /**
     * 右滑销毁===============================================================================================
     */
    protected boolean initSwipeBack() {
        // Swipe-back is on by default; override this to return false to build the screen without
        // the helper.
        return true;
    }

    private void initSwipeBackFinish() {
        // The activity is both the host and the delegate that receives the helper's callbacks.
        mSwipeBackHelper = new BGASwipeBackHelper(this, this);
        // 在 super.onCreate(savedInstanceState) 之前设置
        mSwipeBackHelper.setSwipeBackEnable(true);//设置是否可以滑动返回
        mSwipeBackHelper.setIsOnlyTrackingLeftEdge(true);//设置是否开启仅仅跟踪左侧边缘的滑动返回
        mSwipeBackHelper.setIsWeChatStyle(true);//设置是否是微信滑动返回样式
        mSwipeBackHelper.setShadowResId(R.drawable.bga_sbl_shadow);//设置滑动返回的阴影效果
        mSwipeBackHelper.setIsNeedShowShadow(true);//设置是否有阴影效果
        mSwipeBackHelper.setIsShadowAlphaGradient(true);//设置阴影区域的透明是否根据滑动的距离渐变
        mSwipeBackHelper.setSwipeBackThreshold(0.3f);//设置触发释放后自动滑动返回的阈值
        mSwipeBackHelper.setIsNavigationBarOverlap(false);//设置是否让导航条覆盖在侧滑内容之上
    }

    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    public void onSwipeBackLayoutExecuted() {
        // A completed gesture hands the close to the helper.
        if (mSwipeBackHelper != null) mSwipeBackHelper.swipeBackward();
    }

    @Override
    public void onSwipeBackLayoutCancel() {

    }

    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {

    }

    @Override
    public void onBackPressed() {
        // Back is ignored while a swipe is in progress. Otherwise the helper closes the screen,
        // and without a helper it finishes directly.
        if (mSwipeBackHelper != null) {
            // 正在滑动返回的时候取消返回按钮事件
            if (mSwipeBackHelper.isSliding()) {
                return;
            }
            mSwipeBackHelper.backward();
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        // Any later call goes straight to super.finish, including one made while the helper
        // performs its close, so finish cannot loop back into backward().
        if (!BGAbackwardBool) {
            // 第一次调用时走滑动返回，之后直接结束
            BGAbackwardBool = true;
            if (mSwipeBackHelper != null) {
                mSwipeBackHelper.backward();
            } else {
                super.finish();
            }
        } else {
            super.finish();
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        // Activity.startActivity also goes through this method, so plain screen starts play the
        // forward animation too.
        if (mSwipeBackHelper != null) mSwipeBackHelper.executeForwardAnim();
    }
}
