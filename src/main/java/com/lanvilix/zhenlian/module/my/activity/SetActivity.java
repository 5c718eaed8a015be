/*
 * Settings screen that shows the app version, an update badge and the WeChat binding state, and
 * sends each row tap through onViewClicked to another screen, a confirmation dialog or a network
 * call. WeChat binding runs from wechat() through authListener to bindWechat. Both bindWechat and
 * unBindWechat write the updated token bean to DiskCache and then call setWeChatName, whose button
 * text later decides whether a tap binds or unbinds. Sign-out runs logout() and then logOut(),
 * which resets per-user state and, after a short delay, opens Login and finishes. Version checks
 * go through VersionCheckRunnable and VersionCheckObserver, which share the loading dialog shown
 * here.
 */
package com.lanvilix.zhenlian.module.my.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.application.SampleApplication;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.driver.working.event.ExitEvent;
import com.lanvilix.zhenlian.module.login.ChangePassWord;
import com.lanvilix.zhenlian.module.login.Login;
import com.lanvilix.zhenlian.module.prescription.activity.HomeActivity;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.user.setting.bean.UserTokenBean;
import com.lanvilix.zhenlian.user.setting.bean.WeixinInfo;
import com.lanvilix.zhenlian.user.setting.bean.WeixinInfoBean;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.JSON;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.UpDataHelper;
import com.lanvilix.zhenlian.utils.cache.DiskCache;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

import java.util.Map;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.DisplayUtil;
import q.rorbin.badgeview.QBadgeView;

/**
 * 设置页面
 */

public class SetActivity extends BaseActivity {


    /**
     * Fields below are filled by SetActivity_ViewBinding, which throws if any of these ids is
     * absent from the layout.
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tool_bar)
    AutoToolbar mToolBar;
    @BindView(R.id.tv_wechat_name)
    TextView tv_wechat_name;
    @BindView(R.id.tv_wechat_bind)
    TextView tv_wechat_bind;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.ll_shop_binding)
    LinearLayout ll_shop_binding;

    @BindView(R.id.ll_wechat_bind)
    LinearLayout ll_wechat_bind;
    /**
     * Created lazily by showUpDataBadge and reused on later calls; it stays null when no update
     * was flagged.
     */
    Badge upDataBadge;

    @Override
    protected Toolbar getToolbar() {
        return mToolBar;
    }

    @Override
    protected void init() {
        mTvTitle.setText("设置");
        tv_version.setText("版本:" + APPUtil.getVersionName(mContext));

        findViewById(R.id.ll_shiyongbangzhu).setVisibility(View.GONE);
        // HomeActivity.haveUpdata is read only here, so the badge is not refreshed if the flag
        // changes while this screen stays open.
        if (HomeActivity.haveUpdata) {
            showUpDataBadge(1);
        }
        //显示更多门店门店
        if (UserDataUtils.getInstance().isBoss() && UserDataUtils.getInstance().getOrgInfo().getIsChildClinic() == 1) {
            // Shown only when the user is a boss and getIsChildClinic() equals 1; any other
            // combination hides the row.
            ll_shop_binding.setVisibility(View.VISIBLE);
        } else {
            ll_shop_binding.setVisibility(View.GONE);
        }
        //关闭微信登录通道
        ll_wechat_bind.setVisibility(View.GONE);
        // The WeChat row is hidden, but its labels are still filled because onViewClicked reads
        // them.
        setWeChatName();
        findViewById(R.id.ll_change_account).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                setServiceAddress();
                // Returning false leaves the long press unconsumed, so Android still delivers the
                // normal click on release and onViewClicked opens ChangeAccountActivity as well.
                return false;
            }
        });
    }

    /**
     * 长按change设置域名
     */
    public void setServiceAddress() {
        // Only builds where APPUtil.isDebug() is true open the address screen; otherwise the long
        // press does nothing here.
        if (APPUtil.isDebug()) {
            startActivity(ChangeServiceAddressActivity.class);
        }
    }


    public void setWeChatName() {
        // Each link of the chain is null-checked, so a missing token bean, a missing weixin_info
        // or an empty nickname all fall to the unbound state.
        if (UserDataUtils.getInstance().getUserTokenBean() != null &&
                UserDataUtils.getInstance().getUserTokenBean().getWeixin_info() != null &&
                !TextUtils.isEmpty(UserDataUtils.getInstance().getUserTokenBean().getWeixin_info().getNickname())) {
            tv_wechat_name.setText(UserDataUtils.getInstance().getUserTokenBean().getWeixin_info().getNickname());
            // This label text is the only state onViewClicked consults to choose between unbinding
            // and binding.
            tv_wechat_bind.setText("解绑");
        } else {
            tv_wechat_name.setText("");
            tv_wechat_bind.setText("绑定");
        }
    }


    /**
     * messageNumber 0 hides the badge, and any other value shows fixed text instead of the count.
     * For example, init's call with 1 creates the badge with number 1 and then overwrites it with
     * the new-version text.
     */
    private void showUpDataBadge(int messageNumber) {
        TextView view = findViewById(R.id.tv_updata);
        if (upDataBadge == null) {
            //不提示未读消息，只提示有消息就行了
            upDataBadge = new QBadgeView(mContext).bindTarget(view)
                    .setBadgeGravity(Gravity.END | Gravity.CENTER)
                    .setBadgeNumber(messageNumber);
            // Offset of 5 on the horizontal axis only; the true flag marks the values as dp.
            upDataBadge.setGravityOffset(5, 0, true);
        }
        if (messageNumber == 0) {
            upDataBadge.hide(true);
        } else {
            upDataBadge.setBadgeText("有新版本");
        }
    }

    @OnClick({R.id.ll_change_account, R.id.ll_cancel, R.id.ll_about, R.id.ll_psd_change, R.id.ll_banbengenxin, R.id.ll_shiyongbangzhu, R.id.ll_yijianfankui, R.id.ll_quit, R.id.ll_shop_binding, R.id.tv_wechat_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_change_account://切换账号
                startActivity(ChangeAccountActivity.class);
                break;
            case R.id.tv_wechat_bind://绑定微信
                // Compares against the trimmed label set by setWeChatName; any text other than the
                // unbind label starts the WeChat authorization flow.
                if ("解绑".equals(tv_wechat_bind.getText().toString().trim())) {
                    APPUtil.getConfirmDialog(mActivity, "提示", "是否确认解绑？", (dialog, which) -> {
                        if (which.equals(DialogAction.POSITIVE)) {
                            unBindWechat();
                        }
                    }).show();
                } else {
                    wechat();
                }
                break;
            case R.id.ll_cancel://注销
                APPUtil.getConfirmDialog(mActivity, "注销", "确认注销当前账号！", (dialog, which) -> {
                    if (which.equals(DialogAction.POSITIVE)) {
                        //清除本地保存的账号密码，重新登陆的时候，不保存了。
                        APPUtil.saveUserPassword(mContext, "", "");
                        // Saved credentials are blanked with empty strings before the same logout
                        // used by the quit row; that is the only difference between the two rows.
                        logout();
                    }
                }).show();
                break;
            case R.id.ll_psd_change://修改密码
                this.startActivity(ChangePassWord.class);

                break;
            case R.id.ll_banbengenxin://版本更新
                getByVersion();
                break;
            case R.id.ll_shiyongbangzhu://使用帮助
                // The help row is hidden in init, so this branch runs only if the row is made
                // visible again.
                ToastUtils.showLong(mContext, "该功能尚未开通，敬请期待!");
                break;
            case R.id.ll_yijianfankui://意见反馈
                startActivity(FackbookAdviceActivity.class);

                break;
            case R.id.ll_about://关于我们
                startActivity(AboutUsActivity.class);

                break;
            case R.id.ll_quit://退出
                APPUtil.getConfirmDialog(mActivity, "退出", "退出后不会删除任何历史数据，下次登录依然可以使用。", (dialog, which) -> {
                    if (which.equals(DialogAction.POSITIVE)) {
                        logout();
                    }
                }).show();
                break;
            case R.id.ll_shop_binding:
                startActivity(ClinicShopBindingActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 退出
     */
    private void logout() {
        // The token is read from the user_config preferences; a missing key yields an empty
        // string, which is still sent.
        SharedPreferences preferences = APPUtil.getReadSharedPreferences(mContext, "user_config");
        String token = preferences.getString("access_token", "");
        HttpUtils.getInstance().logout(token, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String aBoolean) {
                // Sign-out does not depend on this result; it is driven from onEndNetwork below.
                if ("true".equals(aBoolean)) {

                }
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                // Local sign-out runs from onEndNetwork, so it follows the end of the request
                // instead of a "true" response.
                logOut();
            }
        });
    }

    private void logOut() {
        // The trial key is the user id followed by tryUse (id 42 gives 42tryUse) and is reset to
        // 0. The id is read before the clear-user event is posted.
        DiskCache.getInstance(mContext).put(UserDataUtils.getInstance().getUserInfo().getId() + "tryUse", 0);
        APPUtil.post(new EventCenter<>(C.CODE.CLEARS_CURRENT_USER_INFORMATION));
        // Runs on the application handler with a 200 ms delay, so the ExitEvent, the first-use
        // reset, the Login launch and finish() all come after the clear event has been posted.
        SampleApplication.getIntance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //通知socket关闭
                APPUtil.post(new ExitEvent());
                update();
                startActivity(Login.class);
                finish();
            }
        }, 200);
    }

    /**
     * 更新用户的第一次使用的状态
     */
    public void update() {
        // Sets first_use to true in the private first_use_record preferences; logOut calls this
        // just before opening Login.
        SharedPreferences preferences = mContext.getSharedPreferences("first_use_record", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("first_use", true);
        editor.apply();
        editor.commit();
    }

    /**
     * 调用微信
     */
    private void wechat() {
        try {
            // Any earlier WeChat authorization is removed first, so getPlatformInfo asks for a new
            // one; null passes no listener for the delete.
            UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
            // Blocks the calling thread for 200 ms between the two calls; an interrupt skips the
            // platform-info request and only prints the trace.
            Thread.sleep(200);
            UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the result of getPlatformInfo started in wechat(); only onComplete leads on to the
     * server bind.
     */
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // A null or empty map is ignored with no message. Otherwise openid, unionid and the
            // whole map serialized as JSON are sent.
            if (data != null && !data.isEmpty()) {
                bindWechat(data.get("openid"), data.get("unionid"), JSON.toJSONString(data));
            }
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // If t carries no message, string concatenation shows the prefix followed by null.
            Toast.makeText(mContext, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(mContext, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * 绑定微信
     *
     * @param obj
     */
    private void bindWechat(String openId, String unionid, String obj) {
        HttpUtils.getInstance().bindWechatByUserid(openId, unionid, obj, new BaseObserver<WeixinInfo>(mActivity) {

            @Override
            protected void onHandleSuccess(WeixinInfo weixinInfo) {
                // The cached token bean is used without a null check, so one must already be
                // loaded. An existing WeixinInfoBean is updated in place; otherwise a new one is
                // attached.
                if (weixinInfo != null) {
                    UserTokenBean userTokenBean = UserDataUtils.getInstance().getUserTokenBean();
                    WeixinInfoBean weixinInfoBean = userTokenBean.getWeixin_info();
                    if (weixinInfoBean == null) {
                        weixinInfoBean = new WeixinInfoBean();
                    }
                    weixinInfoBean.setHeadimgurl(weixinInfo.getHeadimgurl());
                    weixinInfoBean.setNickname(weixinInfo.getNickname());
                    weixinInfoBean.setOpenid(weixinInfo.getOpenId());
                    weixinInfoBean.setUnionid(weixinInfo.getUnionid());
                    userTokenBean.setWeixin_info(weixinInfoBean);
                    // The whole token bean is stored as JSON under UserTokenBean; setWeChatName
                    // then refreshes the labels from the same in-memory bean.
                    DiskCache.getInstance(mActivity).put("UserTokenBean", JSON.toJSONString(userTokenBean));
                    ToastUtils.showLong(mContext, "绑定微信成功...");
                    setWeChatName();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showLong(mContext, "绑定微信失败...");
            }
        });
    }

    /**
     * 解绑微信
     */
    private void unBindWechat() {
        HttpUtils.getInstance().unbindWechatByUserid("未配置", new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String aBoolean) {
                // Only the exact string true clears weixin_info; any other success value leaves
                // the cache and labels unchanged.
                if ("true".equals(aBoolean)) {
                    UserTokenBean userTokenBean = UserDataUtils.getInstance().getUserTokenBean();
                    userTokenBean.setWeixin_info(null);
                    DiskCache.getInstance(mActivity).put("UserTokenBean", JSON.toJSONString(userTokenBean));
                    ToastUtils.showLong(mContext, "解绑微信成功...");
                    setWeChatName();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showLong(mContext, "解绑微信失败...");
            }
        });
    }



    /**
     * 获取版本更新
     */
    private void getByVersion() {
        MaterialDialog loadingDialog = APPUtil.getLoadingDialog(mActivity, "请稍等", "检查更新...");
        loadingDialog.show();
        // run() is called directly, so the request is issued on this thread; VersionCheckObserver
        // hides loadingDialog when the network call ends.
        new VersionCheckRunnable(this, loadingDialog).run();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any version-check work still registered with AllenVersionChecker for this
        // context.
        AllenVersionChecker.getInstance().cancelAllMission(mContext);
    }

    @Override
    protected int getView() {
        // Layout whose ids SetActivity_ViewBinding looks up.
        return R.layout.activity_set;
    }
}
