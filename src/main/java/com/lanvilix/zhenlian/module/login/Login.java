/*
 * Runs the sign-in screen. It restores saved credentials, enables buttons as the phone and
 * password fields change, and sends a login that can carry WeChat profile data from the share SDK.
 * One layout serves login, registration, code entry, password setting and phone binding; the go2*
 * methods and go2BindPhone switch between these by changing view visibility. A successful login
 * saves tokens, loads user info, and then either lets the user pick an organisation or fetches org
 * info, before it opens HomeActivity and finishes. The fields username, password and extData carry
 * state between steps. A Handler polls isEndLogin to close the loading dialog and also runs the
 * resend countdown.
 */
package com.lanvilix.zhenlian.module.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.application.SampleApplication;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.config.Config;
import com.lanvilix.zhenlian.driver.working.event.ExitEvent;
import com.lanvilix.zhenlian.module.login.bean.OemConfigBean;
import com.lanvilix.zhenlian.module.my.activity.ChangeServiceAddressActivity;
import com.lanvilix.zhenlian.module.my.bean.OrgInfo;
import com.lanvilix.zhenlian.module.my.bean.ReqBodyGetUserOrgList;
import com.lanvilix.zhenlian.module.my.widget.ToastPrivacyDialog;
import com.lanvilix.zhenlian.module.prescription.activity.HomeActivity;
import com.lanvilix.zhenlian.module.working.widget.OrgActivateFirstPopup;
import com.lanvilix.zhenlian.user.setting.bean.OrgResultBean;
import com.lanvilix.zhenlian.user.setting.bean.UserInfo;
import com.lanvilix.zhenlian.user.setting.bean.UserTokenBean;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.JSON;
import com.lanvilix.zhenlian.utils.PermissionsHelper;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.cache.DiskCache;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.lanvilix.zhenlian.utils.http.bean.BaseErrorBean;

import java.util.List;
import java.util.Map;

import lib.itkr.comm.utils.AppUtils;

/**
 * Implements the org picker's callback, so OrgSelectPopup reports the user's choice through
 * CallBack.
 */
public class Login extends BaseActivity implements OrgSelectPopup.compeleteCallBack {

    @BindView(R.id.etlogin)
    EditText etLogin;
    @BindView(R.id.etLoginPassword)
    EditText etLoginP;
    @BindView(R.id.isseepasswordlogin)
    CheckBox cbIsSeeP;
    @BindView(R.id.loginb)
    TextView loginb;
    @BindView(R.id.recordcode)
    CheckBox recordPassword;
    @BindView(R.id.go2register)
    TextView tvGo2register;


    @BindView(R.id.go2weixin)
    View go2weixin;
    @BindView(R.id.ll_weixin)
    View ll_weixin;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.ll_logo_bg)
    LinearLayout ll_logo_bg;
    @BindView(R.id.tv_call_phone)
    TextView tv_call_phone;
    @BindView(R.id.tv_phone_num)
    TextView tv_phone_num;
    @BindView(R.id.v_bottom)
    View v_bottom;
    @BindView(R.id.cv_login)
    CardView cv_login;


    /**
     * Set in onCreate from the first-use preference.
     */
    private boolean mIsGuide = true;
    /**
     * Cleared when a login request starts and set by the error paths and when the org list
     * finishes; runnable polls it to decide when to close the loading dialog.
     */
    private boolean isEndLogin = false;
    /**
     * Set once user info has loaded after a successful login.
     */
    private boolean isLogin = false;
    /**
     * Created with the activity on the UI thread; it carries the login poll, the countdown and the
     * delayed auto-login after registration.
     */
    private Handler mHandler = new Handler();
    /**
     * Request code passed to the permission check in onCreate.
     */
    public static final int INIT = 0x10;

    @Override
    protected boolean onImmersionBar() {
        // Tints the status bar with main_color_soft and uses dark icons; keyboardEnable lets the
        // layout move with the soft keyboard.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.main_color_soft)
                .statusBarDarkFont(true)

                .keyboardEnable(true)
                .init();
        return false;
    }

    /**
     * Built once in init and reused: closeDialog() only hides it, so later showProgressDialog
     * calls show the same instance.
     */
    MaterialDialog loadingDialog;
    /**
     * Posted 500 ms after a login request, then re-posts itself every 200 ms until isEndLogin
     * turns true, then closes the dialog; closeDialog also removes it, which ends the loop early.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isEndLogin) {
                closeDialog();
            } else {
                mHandler.postDelayed(this, 200);
            }

        }
    };
    /**
     * Must be ticked for a password login; the WeChat login path in loginApp skips this check.
     */
    @BindView(R.id.cb_agreement)
    CheckBox cb_agreement;

    @Override
    protected int getView() {
        return R.layout.activity_login;
    }

    @Override
    public void onExitEvent(ExitEvent event) {
    }

    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    /**
     * 初始化工作
     */
    @Override
    protected void init() {
        // Focus goes to the password checkbox so that neither text field starts focused.
        loadingDialog = APPUtil.getLoadingDialog(mActivity, "请稍等", "加载中...");
        cbIsSeeP.setChecked(false);
        cbIsSeeP.setFocusable(true);
        cbIsSeeP.setFocusableInTouchMode(true);
        cbIsSeeP.requestFocus();
        cbIsSeeP.findFocus();

        // The password starts masked; the listener set in isSeePassWord switches between masked
        // and visible.
        etLoginP.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
                | InputType.TYPE_TEXT_VARIATION_NORMAL);//隐藏密码
        // setRawInputType asks for a numeric keypad but keeps the text key listener, so non-digit
        // input such as the zszx prefix checked later can still be typed.
        etLogin.setRawInputType(InputType.TYPE_CLASS_NUMBER);//数字键盘

        // The watchers are installed before initPSD fills the fields, so restored text passes
        // through them and can enable the login button at once.
        isSeePassWord();
        initPSD();
        //隐藏注册按钮
        tvGo2register.setVisibility(View.GONE);
        ll_logo_bg.setBackgroundResource(R.color.main_color_soft);
        v_bottom.setVisibility(View.VISIBLE);
        TextUtils.isEmpty("未配置");
        ll_weixin.setVisibility(View.INVISIBLE);
        go2weixin.setVisibility(View.INVISIBLE);
        setWeixinLogoView();
        loadOemConfig();
    }

    /**
     * Shows the bundled logo first; OemConfigObserver replaces it if the remote config arrives.
     */
    private void loadOemConfig() {
        iv_logo.setImageResource(R.drawable.logo);
        HttpUtils.getInstance().getOemConfig(new OemConfigObserver(this, mActivity));
    }

    /**
     * Package-private so OemConfigObserver can call it. It loads the logo from the config URL,
     * flattens the login card and sets the service phone that the call buttons dial;
     * getServicePhone must not be null because it is trimmed directly.
     */
    final void setOemConfig(OemConfigBean bean) {
        APPUtil.onLoadUrlImage(iv_logo, bean.getLogo());
        ll_logo_bg.setBackgroundResource(R.color.main_color_soft);
        findViewById(R.id.v_bottom_oem).setVisibility(View.VISIBLE);
        cv_login.setCardElevation(0);
        cv_login.setBackgroundResource(R.color.gray_bg_t);
        tv_phone_num.setText(bean.getServicePhone().trim());
    }

    private void setWeixinLogoView() {
        TextUtils.isEmpty("未配置");
        findViewById(R.id.ll_weixin).setVisibility(View.INVISIBLE);
        findViewById(R.id.go2weixin).setVisibility(View.INVISIBLE);
    }

    /**
     * Shown when a password login is tried without agreement. Accepting ticks the box and runs
     * loginApp again, which now passes the agreement check.
     */
    private void checkUserAgreement() {
        ToastPrivacyDialog toastPrivacyDialog = new ToastPrivacyDialog(mContext);
        toastPrivacyDialog.setClickableAgreementListener(new ToastPrivacyDialog.ClickableAgreementListener() {
            @Override
            public void onAgreement() {
                cb_agreement.setChecked(true);
                loginApp(extData == null);

            }
        });
        toastPrivacyDialog.show();
    }


    @OnClick({R.id.tv_call_phone, R.id.tv_phone_num, R.id.go2Login, R.id.loginb, R.id.go2register, R.id.go2weixin, R.id
            .tv_get_code, R.id.tv_resend, R.id.tv_user_agreement, R.id.getPassword, R.id.tv_privacy_policy, R.id
            .tv_use, R.id.tv_next_step, R.id.iv_call_phone})
    public void onViewClicked(View view) {
        // Several ids share one branch; the three call-phone views all dial the number shown in
        // tv_phone_num.
        switch (view.getId()) {
            case R.id.go2Login:
                go2Login();
                break;
            case R.id.loginb:
                // The argument is true when no WeChat data is held; it only matters on the WeChat
                // path, where it picks the loginType.
                loginApp(extData == null);
                break;
            case R.id.go2register:
                go2Register();
                break;
            case R.id.go2weixin:
                // WeChat login needs the agreement ticked first, because the WeChat path of
                // loginApp never checks it.
                if (cb_agreement.isChecked()) {
                    wechat();
                } else {
                    ToastUtils.showShort(mContext, "请仔细阅读我们的用户协议和隐私政策，并打钩同意！");
                }
                break;
            case R.id.tv_get_code:
                getPhoneCode();
                break;
            case R.id.tv_next_step:
                // This is a raw-length gate only; validPhoneCode checks the trimmed code again.
                if (et_code.getText().toString().length() >= 4) {
                    validPhoneCode();
                } else {
                    ToastUtils.showShort(mContext, "请输入4位以上验证码！");
                }

                break;
            case R.id.tv_use:
                //注册或绑定
                register();

                break;
            case R.id.tv_user_agreement:
                //用户协议
                AgreementAcitivity.open((Activity) mContext, "用户协议", 7);
                break;
            case R.id.tv_privacy_policy:
                //隐私政策
                AgreementAcitivity.open((Activity) mContext, "隐私政策", 8);
                break;
            case R.id.tv_resend:
                //重发验证码
                if ("重发验证码".contains(tv_resend.getText().toString())) {
                    getPhoneCode();
                }

                break;
            case R.id.tv_call_phone:
            case R.id.iv_call_phone:
            case R.id.tv_phone_num:
                // The number comes from the OEM config; if the config has not loaded, the field
                // may be empty and only a toast is shown.
                String phone = tv_phone_num.getText().toString().trim();
                if (phone.length() > 0) {
                    AppUtils.callPhone(mContext, phone);
                } else {
                    ToastUtils.showShort(mContext, "电话不正确！");
                }

                break;
            case R.id.getPassword:
                //忘记密码
                go2GetPassword();
                break;
        }
    }

    /**
     * 注册或绑定
     */
    private void register() {
        // The password needs at least 6 characters after trimming. The phone number comes from the
        // username field set in getPhoneCode, not from the text field.
        password = etLoginP.getText().toString().trim();
        if (password.length() < 6) {
            ToastUtils.showShort(mContext, "请输入6位以上密码！");
        } else {
            String code = et_code.getText().toString();
            String clinicName = et_username.getText().toString();
            String openid = null, unionid = null, userInfoJson = null;
            // With WeChat data held, the openid, the unionid and the whole profile map (as JSON)
            // are sent so the new account is linked.
            if (extData != null) {
                openid = extData.get("openid");
                unionid = extData.get("unionid");
                userInfoJson = JSON.toJSONString(extData);
            }
            HttpUtils.getInstance().registerClinic(username, clinicName, password, openid, unionid, userInfoJson,
                    new BaseObserver<String>(mActivity) {
                        @Override
                        protected void onHandleSuccess(String response) {
                            // Credentials are stored before the response is checked, so they are
                            // kept even when the response is empty.
                            APPUtil.saveUserPassword(mContext, username, password);
                            if (!TextUtils.isEmpty(response)) {
                                go2Login();
                                ToastUtils.showLong(mContext, "注册成功！已可以登录！请完善机构信息！");
                                // After 300 ms the saved phone and password are still in the text
                                // fields (go2Login does not clear them), so loginApp(true) signs
                                // in with them.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        loginApp(true);
                                    }
                                }, 300);

                            }
                        }

                        @Override
                        protected void onEndNetwork() {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    });
        }

    }


    private void getPhoneCode() {
        // Kept in the field because validPhoneCode and register use this number later, even if the
        // text field changes.
        username = etLogin.getText().toString().trim();
        if (APPUtil.isMobile(username)) {
            // With WeChat data held, the code is sent for binding that WeChat account; otherwise a
            // clinic-registration code is sent.
            if (extData != null) {
                HttpUtils.getInstance().sendBindingWechatCaptcha(username, new BaseObserver<String>(Login.this) {
                    @Override
                    protected void onHandleSuccess(String response) {
                        getCodeSuccess(response);
                    }

                    @Override
                    public void onHandleError(BaseErrorBean baseErrorBean) {
                        super.onHandleError(baseErrorBean);
                        ToastUtils.showLong(mContext, "未知异常,请稍候重试");
                    }
                });
            } else {
                HttpUtils.getInstance().sendRegisterClinicCaptcha(username, new BaseObserver<String>(Login.this) {
                    @Override
                    protected void onHandleSuccess(String response) {
                        getCodeSuccess(response);
                    }

                    @Override
                    public void onHandleError(BaseErrorBean baseErrorBean) {
                        super.onHandleError(baseErrorBean);
                        ToastUtils.showLong(mContext, "未知异常,请稍候重试");
                    }
                });
            }

        } else {
            ToastUtils.showShort(mContext, R.string.string9);
        }
    }

    /**
     * 发送验证码成功
     */
    private void getCodeSuccess(String response) {
        // Only the exact string "true" counts as success. The countdown restarts at 120 and its
        // first tick runs after 10 ms.
        if (response.equals("true")) {
            ToastUtils.showLong(mContext, "发送验证码成功，请注意查收！ ");
            go2PhoneCode();
            time = 120;
            mHandler.postDelayed(downRunnable, 10);
        } else {
            ToastUtils.showLong(mContext, "服务器异常,请稍候重试！");
        }
    }

    /**
     * 校验验证码
     */
    private void validPhoneCode() {
        final String code = et_code.getText().toString().trim();
        if (code.length() >= 4) {
            // The WeChat binding check has three outcomes, told apart by exact string match:
            // result true means a new binding that needs a password; result false means a wrong
            // code; anything else is parsed as an object whose result.userPassword belongs to an
            // existing account, which is then logged into directly.
            if (extData != null) {
                String openid = extData.get("openid");
                String unionid = extData.get("unionid");
                String userInfoJson = JSON.toJSONString(extData);
                HttpUtils.getInstance().verifyBindingWechat(username, code, openid, unionid, userInfoJson, new BaseObserver<String>(Login.this) {


                    @Override
                    protected void onHandleSuccess(String response) {
                        if (response.equals("{\"result\":\"true\"}")) {
                            go2SetPSD();
                        } else if (response.equals("{\"result\":\"false\"}")) {
                            ToastUtils.showLong(mContext, "验证码错误，请输入正确验证码！");
                        } else {
                            //微信登录成功，返回密码。完成登录
                            String userPassword = JSON.parseObject(response).getJSONObject("result")
                                    .getString("userPassword");
                            etLogin.setText(username);
                            etLoginP.setText(userPassword);
                            loginApp(true);
                        }
                    }
                });
            } else {
                // Registration flow: only a literal "true" moves on to the password step.
                HttpUtils.getInstance().checkRegisterClinicCaptcha(username, code, new BaseObserver<String>(Login.this) {
                    @Override
                    protected void onHandleSuccess(String response) {
                        if (response.equals("true")) {
                            go2SetPSD();
                        } else {
                            ToastUtils.showLong(mContext, "验证码错误，请输入正确验证码！");
                        }
                    }
                });
            }

        } else {
            ToastUtils.showShort(mContext, "请输入4位验证码");
        }

    }

    /**
     * 设置密码界面
     */
    private void go2SetPSD() {
        // Clears the password field so the new password is typed fresh; ll_name is not touched and
        // keeps whatever the previous screen set.
        etLoginP.setText("");
        cl_imput_code.setVisibility(View.GONE);
        tv_name.setVisibility(View.GONE);
        ll_register_tips.setVisibility(View.VISIBLE);
        tv_get_code_tips.setVisibility(View.GONE);
        tv_get_code.setVisibility(View.GONE);
        tv_next_step.setVisibility(View.GONE);
        tv_use.setVisibility(View.VISIBLE);

        ll_phone.setVisibility(View.GONE);
        ll_psd.setVisibility(View.VISIBLE);
        ll_user_agreement.setVisibility(View.VISIBLE);
        loginb.setVisibility(View.GONE);
        ll_jump_register.setVisibility(View.GONE);
        ll_jump_login.setVisibility(View.GONE);
        ll_login_wechat.setVisibility(View.INVISIBLE);
    }

    /**
     * 发送验证码的界面
     */
    private void go2PhoneCode() {

        // Each go2* screen sets the same group of views; a view added to the layout must be
        // handled in every one of them, or it keeps the previous screen's state.
        tv_send_phone.setText("已发送到手机号：" + username);
        et_code.setText("");
        cl_imput_code.setVisibility(View.VISIBLE);
        ll_register_tips.setVisibility(View.VISIBLE);
        tv_get_code_tips.setVisibility(View.GONE);
        tv_name.setVisibility(View.GONE);
        tv_get_code.setVisibility(View.GONE);
        tv_next_step.setVisibility(View.VISIBLE);
        tv_use.setVisibility(View.GONE);

        ll_name.setVisibility(View.GONE);
        ll_phone.setVisibility(View.GONE);
        ll_psd.setVisibility(View.GONE);
        ll_user_agreement.setVisibility(View.GONE);
        loginb.setVisibility(View.GONE);
        ll_jump_register.setVisibility(View.GONE);
        ll_jump_login.setVisibility(View.GONE);
        ll_login_wechat.setVisibility(View.INVISIBLE);
    }

    /**
     * 注册界面
     */
    private void go2Register() {

        // The registration screen shows the clinic name and phone rows; tv_get_code is enabled by
        // the text watchers only when the phone has 11 characters and the name is not empty.
        cl_imput_code.setVisibility(View.GONE);
        tv_name.setVisibility(View.GONE);
        ll_register_tips.setVisibility(View.VISIBLE);
        tv_get_code_tips.setVisibility(View.VISIBLE);
        tv_get_code_tips.setText("* 手机号码可用作登录账号");

        tv_get_code.setVisibility(View.VISIBLE);
        tv_next_step.setVisibility(View.GONE);
        tv_use.setVisibility(View.GONE);

        ll_name.setVisibility(View.VISIBLE);
        ll_phone.setVisibility(View.VISIBLE);
        ll_psd.setVisibility(View.GONE);
        ll_user_agreement.setVisibility(View.GONE);
        loginb.setVisibility(View.GONE);
        ll_jump_register.setVisibility(View.GONE);
        ll_jump_login.setVisibility(View.VISIBLE);
        ll_login_wechat.setVisibility(View.INVISIBLE);
    }

    /**
     * 登录界面
     */
    private void go2Login() {
        // The default screen: phone, password, agreement, login button, register link and WeChat
        // entry.
        cl_imput_code.setVisibility(View.GONE);
        tv_name.setVisibility(View.GONE);
        ll_register_tips.setVisibility(View.GONE);
        tv_get_code_tips.setVisibility(View.GONE);
        tv_get_code.setVisibility(View.GONE);
        tv_next_step.setVisibility(View.GONE);
        tv_use.setVisibility(View.GONE);

        ll_name.setVisibility(View.GONE);
        ll_phone.setVisibility(View.VISIBLE);
        ll_psd.setVisibility(View.VISIBLE);
        ll_user_agreement.setVisibility(View.VISIBLE);
        loginb.setVisibility(View.VISIBLE);
        ll_jump_register.setVisibility(View.VISIBLE);
        ll_jump_login.setVisibility(View.GONE);
        ll_login_wechat.setVisibility(View.VISIBLE);
    }

    /**
     * 微信
     */
    private void wechat() {
        try {
            // Removes any stored WeChat authorisation so the next request asks again, waits 200 ms
            // on the calling thread, then asks for profile info, which arrives in authListener.
            UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
            Thread.sleep(200);
            UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void recordPassword() {
        // Stores the current username and password fields through APPUtil.
        APPUtil.saveUserPassword(this, username, password);
    }

    private void go2GetPassword() {
        // Opens the password recovery screen; no result is awaited.
        Intent intent = new Intent(this, GetPassWord.class);
        startActivity(intent);
    }

    private void isSeePassWord() {
        //checkbox绑定事件
        cbIsSeeP.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Turning visibility on or off sets the input type again, each time as text
                    // with the visible or masked password variation.
                    etLoginP.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//显示密码
                } else {
                    etLoginP.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//隐藏密码
                }
            }
        });
        // The same rule as in the etLogin watcher, so editing either the name or the phone
        // re-checks whether the get-code button is enabled.
        et_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (etLogin.getText().toString().length() == 11 && et_username.getText().toString().length() > 0) {
                    tv_get_code.setEnabled(true);
                } else {
                    tv_get_code.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etLogin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String username = etLogin.getText().toString();
                // Login is enabled for an 11-character username, or one that starts with zszx and
                // has at least 10 characters, together with a password of 6 or more. For example,
                // zszx123456 with a 6-character password enables it; zszx12345 does not.
                if (username.length() == 11 || (username.startsWith("zszx") && username.length() >= 10)) {
                    if (etLoginP.getText().toString().length() >= 6) {
                        loginb.setEnabled(true);
                    } else {
                        loginb.setEnabled(false);
                    }
                } else {
                    loginb.setEnabled(false);
                }

                if (username.length() == 11 && et_username.getText().toString().length() > 0) {
                    tv_get_code.setEnabled(true);
                } else {
                    tv_get_code.setEnabled(false);
                }

                if (username.length() == 11 && et_username.getText().toString().length() > 0) {
                    tv_get_code.setEnabled(true);
                } else {
                    tv_get_code.setEnabled(false);
                }
            }

        });
        etLoginP.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same login gate is repeated here because a change to the password must
                // re-check it too.
                String username = etLogin.getText().toString();
                if (username.length() == 11 || (username.startsWith("zszx") && username.length() >= 10)) {
                    if (etLoginP.getText().toString().length() >= 6) {
                        loginb.setEnabled(true);
                    } else {
                        loginb.setEnabled(false);
                    }
                } else {
                    loginb.setEnabled(false);
                }

                // tv_use (finish registration) is gated on the same 6-character minimum that
                // register checks.
                if (etLoginP.getText().toString().length() >= 6) {
                    tv_use.setEnabled(true);
                } else {
                    tv_use.setEnabled(false);
                }

                // At 16 or more characters it only shows a warning; the text is not cut here.
                if (etLoginP.getText().toString().length() >= 16) {
                    ToastUtils.showShort(mContext, "密码长度最长为16位！！！");
                }

            }


        });

        // Shows the code typed so far, padded with dashes to four places: "12" becomes "12——". For
        // more than four characters the last text shown stays.
        tv_show_code.setText("————");
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String sc = s.toString();
                if (sc.length() == 0) {
                    tv_show_code.setText(sc + "————");
                } else if (sc.length() == 1) {
                    tv_show_code.setText(sc + "———");
                } else if (sc.length() == 2) {
                    tv_show_code.setText(sc + "——");
                } else if (sc.length() == 3) {
                    tv_show_code.setText(sc + "—");
                } else if (sc.length() == 4) {
                    tv_show_code.setText("" + sc);
                }
            }

        });
        //调试模式下长按logo切换服务地址
        iv_logo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long press opens the server address switcher only in debug builds.
                if (APPUtil.isDebug()) {
                    ChangeServiceAddressActivity.opan(mActivity, 0);
                }

                return false;
            }
        });

    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode -1 is Activity.RESULT_OK. For request 9999 the saved credentials are reloaded
        // into the fields and used to log in.
        if (resultCode == -1 && requestCode == 9999) {
            String password = APPUtil.getPassword(this);
            String username = APPUtil.getUsername(this);
            etLogin.setText(username);
            etLoginP.setText(password);
            loginApp(extData == null);
        }
    }

    /**
     * Created the first time it is needed and reused, with this activity as its callback.
     */
    OrgSelectPopup orgSelectPopup;
    /**
     * WeChat profile map from authListener; when it is not null, the captcha, registration and
     * login calls switch to their WeChat variants. It is never reset to null here.
     */
    Map<String, String> extData;
    UMAuthListener authListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Only the keys are logged. The map is kept, the fields are cleared, and
            // loginApp(true) sends an applogin request without username or password.
            if (data != null && !data.isEmpty()) {
                for (Map.Entry entry :
                        data.entrySet()) {
                    APPUtil.i("wechat", "key:" + entry.getKey());
                }
                extData = data;
                etLogin.setText("");
                etLoginP.setText("");
                loginApp(true);
            }
        }


        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(mContext, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(mContext, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    public boolean isFirstUse() {
        // Missing preference defaults to true, so a fresh install counts as first use.
        SharedPreferences rekordFistUse = getSharedPreferences
                ("first_use_record", Context.MODE_PRIVATE);
        return rekordFistUse.getBoolean("first_use", true);
    }

    public void update() {
        // Called from go2App, so the flag turns false after the first successful entry.
        SharedPreferences rekordFistUse = getSharedPreferences
                ("first_use_record", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = rekordFistUse.edit();
        editor.putBoolean("first_use", false);
        editor.apply();
        editor.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dismisses any dialog still showing when the screen comes back.
        closeDialog(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown; closeDialog also removes the login poll.
        mHandler.removeCallbacks(downRunnable);
        closeDialog();
    }

    /**
     * Filled by loginApp, getPhoneCode and register; later steps such as org lookup and
     * registration read these instead of the text fields.
     */
    private String username, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Auto-login runs before super.onCreate. It needs both a stored access token and a stored
        // password.
        String access_token = APPUtil.getAccessToken(this);
        String password = APPUtil.getPassword(this);
        if (!TextUtils.isEmpty(access_token) && !TextUtils.isEmpty(password)) {
            UserTokenBean tokenBean = new UserTokenBean();
            String userInfoCache = DiskCache.getInstance(this).get("UserTokenBean");
            if (userInfoCache != null) {
                // The cached bean keeps its other fields, and its token is overwritten with the
                // stored access token.
                tokenBean = JSON.parseObject(userInfoCache, UserTokenBean.class);
            }
            tokenBean.setAccess_token(access_token);
            UserDataUtils.getInstance().setUserTokenBean(tokenBean);
            HttpUtils.getInstance().reInit(this);
            boolean doctorVisits = UserDataUtils.getInstance().isDoctorVisits();
            boolean doctorOnline = UserDataUtils.getInstance().isDoctorOnline();
            // Visit and online doctors fall through to the login screen; everyone else goes
            // straight to Home, and go2App finishes this activity.
            if (!(doctorVisits || doctorOnline)) {

                go2App(false);
            }
        }

        super.onCreate(savedInstanceState);
        mIsGuide = isFirstUse();
        //权限检测

        PermissionsHelper.checkPermissions(this, INIT, "请允许基本权限,否则影响APP的基本运行.",
                this, Config.BASE_PERMISSION);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtils.showLong(mContext, "您拒绝了相关权限，可能会导致相关功能不可用!");
    }

    private void logout() {
        // Reads the token from the user_config preferences and sends it to the logout call; the
        // response is not acted on.
        SharedPreferences user_config = APPUtil.getReadSharedPreferences(mContext, "user_config");
        String access_token = user_config.getString("access_token", "");
        HttpUtils.getInstance().logout(access_token, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String response) {
                "true".equals(response);
            }
        });
    }

    private void loginApp(boolean userInfoLogin) {
        // Reads both fields trimmed on every call; the response handlers and goToUpdataActivity
        // use these values.
        username = etLogin.getText().toString().trim();
        password = etLoginP.getText().toString().trim();

        String openid = null;
        String unionid = null;
        String userInfoJson = null;
        boolean appLogin = true;
        if (extData != null) {
            //微信用户信息登录
            openid = extData.get("openid");
            unionid = extData.get("unionid");
            appLogin = false;
        }


        boolean isWechatLogin = !appLogin;
        // A WeChat login skips the phone-format, password and agreement checks. A password login
        // needs a mobile number or a zszx prefix, a non-empty password and the agreement ticked;
        // without the agreement the dialog appears and retries.
        if (isWechatLogin || APPUtil.isMobile(username) || username.startsWith("zszx")) {
            if (isWechatLogin || !"".equals(password)) {
                if (isWechatLogin || cb_agreement.isChecked()) {
                    showProgressDialog();
                    isEndLogin = false;
                    String loginType = null;
                    // loginType stays null for a password login. For WeChat it is applogin when
                    // userInfoLogin is true (as from authListener) and bindapp otherwise (as from
                    // the login button).
                    if (isWechatLogin) {
                        if (userInfoLogin) {
                            loginType = "applogin";
                        } else {
                            loginType = "bindapp";
                        }

                    }

                    if (extData != null && !extData.isEmpty()) {
                        userInfoJson = JSON.toJSONString(extData);
                    }

                    HttpUtils.getInstance().login(username, password, openid, unionid, userInfoJson, loginType, new BaseObserver<UserTokenBean>(this) {
                        @Override
                        protected void onHandleSuccess(UserTokenBean bean) {
                            if (bean.getIs_perfect() == 1 || bean.getIs_sign() == 1) {
                                bean.getIs_clinic_owner();
                            }


                            // An online doctor whose is_online_perfect is 1 gets the signing
                            // dialog and stops. A user who is neither an online doctor nor a check
                            // doctor is refused.
                            if (bean.getIs_online_doctor() == 1 && bean.getIs_online_perfect() == 1) {
                                go2AuthDialog();
                                closeDialog();
                                return;
                            } else if (!(bean.getIs_online_doctor() == 1) && !bean.isCheckDoctor()) {
                                ToastUtils.showShort(mContext, "当前用户不是专家，无法登录");
                                closeDialog();
                                return;
                            }


                            // Tokens are saved and the HTTP client is reset before the activation
                            // check. is_need_activate clears them again, but is_bind_need_activate
                            // alone keeps them.
                            APPUtil.saveUserInfo(mContext, bean.getAccess_token(), bean.getRefresh_token());
                            HttpUtils.getInstance().reInit(Login.this);
                            if (bean.getIs_need_activate() == 1 || bean.getIs_bind_need_activate() == 1) {
                                //账户未激活，弹出激活窗口
                                if (bean.getIs_need_activate() == 1) {
                                    APPUtil.saveUserInfo(mContext, "", "");
                                }
                                OrgActivateFirstPopup orgActivateFirstPopup = new OrgActivateFirstPopup(mContext);
                                orgActivateFirstPopup.setUsername(username);
                                orgActivateFirstPopup.setActivateSuccessListener(new OrgActivateFirstPopup.ActivateSuccessListener() {
                                    @Override
                                    public void onActivateSuccess(String p) {
                                        // The popup hands back the new password into the field;
                                        // the user then presses login again.
                                        etLoginP.setText(p);
                                    }
                                });
                                orgActivateFirstPopup.showPopupWindow();
                                closeDialog();
                                return;
                            }
                            // This cached bean is what onCreate restores for auto-login on the
                            // next launch.
                            DiskCache.getInstance(mContext).put("UserTokenBean", JSON.toJSONString(bean));
                            UserDataUtils.getInstance().setUserTokenBean(bean);
                            loadUserInfo();
                        }

                        @Override
                        public void onHandleError(BaseErrorBean baseErrorBean) {
                            closeDialog();
                            isEndLogin = true;
                            // Codes 10001 and 10002 both lead to the org lookup. Code -1 whose
                            // message mentions first-time WeChat use switches to phone binding.
                            if ("10001".equals(baseErrorBean.getCode())) {
                                goToUpdataActivity();
                            } else if ("10002".equals(baseErrorBean.getCode())) {
                                goToUpdataActivity();
                            } else if ("-1".equals(baseErrorBean.getCode()) && baseErrorBean.getMessage().contains("首次使用微信")) {
                                go2BindPhone();
                            }
                        }

                        @Override
                        protected void onHandleErrorHint(String e) {
                            super.onHandleErrorHint(e);
                            closeDialog();
                        }

                        // Left empty, so ending the request does not close the dialog; the
                        // branches above and the poll do that.
                        @Override
                        protected void onEndNetwork() {

                        }
                    });
                    // Starts the poll that closes the dialog once isEndLogin is set.
                    mHandler.postDelayed(runnable, 500);
                } else {
                    checkUserAgreement();
                }
            } else {
                ToastUtils.showShort(mContext, R.string.string10);
            }
        } else {
            ToastUtils.showShort(mContext, R.string.string9);
        }
    }

    /**
     * 显示login的dialog
     */
    private void showProgressDialog() {
        // Shows the dialog only if it is not already showing, so repeated calls in the login chain
        // do not stack it.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void closeDialog() {
        closeDialog(false);
    }

    /**
     * 取消login的dialog
     */
    private void closeDialog(boolean dismiss) {
        //取消Runnable
        mHandler.removeCallbacks(runnable);
        // hide keeps the dialog for reuse, while dismiss is used on resume and when leaving the
        // screen. The IllegalArgumentException is thrown when the window is no longer attached.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                if (dismiss)
                    loadingDialog.dismiss();
                else
                    loadingDialog.hide();
            } catch (IllegalArgumentException e) {

            }
        }
    }

    /**
     * 查询机构信息
     */
    private void goToUpdataActivity() {
        // Looks up the org by the phone used to log in and opens the institution update screen
        // with request code 9966, passing the org fields and the whole bean.
        showProgressDialog();
        HttpUtils.getInstance().getOrgByPhone(username, new BaseObserver<OrgResultBean>(this) {
            @Override
            protected void onHandleSuccess(OrgResultBean orgResultBean) {
                if (orgResultBean != null) {
                    Intent intent = new Intent(mContext, InstitutionalUpdataActivity.class);
                    intent.putExtra("orgId", orgResultBean.getId());
                    intent.putExtra("orgName", orgResultBean.getOrgName());
                    intent.putExtra("phone", orgResultBean.getPhone());
                    intent.putExtra("OrgResultBean", orgResultBean);
                    startActivityForResult(intent, 9966);
                }
            }

            @Override
            public void onHandleError(BaseErrorBean baseErrorBean) {
                super.onHandleError(baseErrorBean);
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                closeDialog();
            }
        });
    }

    @Override
    public void getOrgInfo() {

        // Any cached OrgInfo is applied first so the region name is set before the network call.
        String orgInfoStr = DiskCache.getInstance(mContext).get("OrgInfo");
        if (null != orgInfoStr){
            UserDataUtils.getInstance().setOrgInfo(JSON.parseObject(orgInfoStr, OrgInfo.class));
            String regionName = UserDataUtils.getInstance().getOrgInfo().getRegionName();
            UserDataUtils.getInstance().getUserInfo().setRegionName(regionName);
        }

        HttpUtils.getInstance().getOrgInfo(new BaseObserver<OrgInfo>((Activity) mContext) {
            @Override
            protected void onHandleSuccess(OrgInfo orgInfo) {
                // A null reply keeps the cached org; the region is then read from whatever org
                // info is present, and go2App(false) saves the tokens again before opening Home.
                if (orgInfo != null) {
                    UserDataUtils.getInstance().setOrgInfo(orgInfo);
                    DiskCache.getInstance(mContext).put("OrgInfo", JSON.toJSONString(orgInfo));
                }
                String regionName = UserDataUtils.getInstance().getOrgInfo().getRegionName();
                UserDataUtils.getInstance().getUserInfo().setRegionName(regionName);
                go2App(false);
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                closeDialog();
            }

        });
    }

    private void go2App(boolean checkDoctor) {
        // With checkDoctor false the tokens are saved again from the current bean. Every path then
        // marks first use done, opens Home, dismisses the dialog and finishes, so Back does not
        // return here.
        if (!checkDoctor)
            APPUtil.saveUserInfo(this, UserDataUtils.getInstance().getUserTokenBean().getAccess_token(),
                    UserDataUtils.getInstance().getUserTokenBean().getRefresh_token());
        update();
        startActivity(new Intent(this, HomeActivity.class));
        closeDialog(true);
        finish();
    }

    private void go2AuthDialog() {

        APPUtil.getConfirmDialog(mActivity, "未签约", "请前往  www.sign-portal.example  登录，使用微信扫描二维码进行签约！", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // Only the positive button closes the signing dialog explicitly.
                if (which.equals(DialogAction.POSITIVE)) {
                    dialog.dismiss();
                }
            }
        }).show();
    }

    private void loadUserInfo() {

        showProgressDialog();
        HttpUtils.getInstance().getUserInfo(new BaseObserver<UserInfo>(mActivity) {
            @Override
            protected void onHandleSuccess(UserInfo response) {
                if (response != null) {
                    closeDialog();
                    isLogin = true;
                    // Overwrites the saved credentials with the login name and password returned
                    // by the server.
                    APPUtil.saveUserPassword(mContext, response.getLoginName(), response.getUserPassword());
                    UserDataUtils.getInstance().setUserInfo(response);
                    DiskCache.getInstance(mContext).put("UserInfoBean", JSON.toJSONString(response));
                    UserDataUtils.getInstance().setPermissionsList(response.getRoleList());
                    DiskCache.getInstance(mContext).put("PermissionsList", response.getRoleList());
                    // Check doctors go straight to Home. Visit or online doctors pick an org.
                    // Everyone else loads org info.
                    if (UserDataUtils.getInstance().isCheckDoctor()) {
                        go2App(true);
                    } else {
                        boolean doctorVisits = UserDataUtils.getInstance().isDoctorVisits();
                        boolean doctorOnline = UserDataUtils.getInstance().isDoctorOnline();
                        if (doctorVisits || doctorOnline) {
                            loadOrgList();
                        } else {
                            getOrgInfo();
                        }
                    }
                }
            }

            @Override
            public void onHandleError(BaseErrorBean baseErrorBean) {

                // Setting isEndLogin lets the poll stop even if the dialog was already closed.
                isEndLogin = true;
                closeDialog();
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
            }
        });
    }


    //多机构切换

    private void loadOrgList() {
        showProgressDialog();
        HttpUtils.getInstance().getUserOrgList(new ReqBodyGetUserOrgList(), new BaseObserver<List<OrgInfo>>((Activity) mContext) {
            @Override
            protected void onHandleSuccess(List<OrgInfo> orgInfos) {
                // A placeholder entry labelled "enter without choosing an org". CallBack treats id
                // 0 as entering with no server-side org switch.
                OrgInfo orgInfo = new OrgInfo();
                orgInfo.setOrgName("不选择机构，直接进入");
                // One org is switched to directly. Several orgs get the placeholder added to the
                // returned list: three orgs show four choices. An empty or null list enters with
                // the placeholder.
                if (orgInfos != null && orgInfos.size() > 0) {
                    if (orgInfos.size() == 1) {
                        changeUserOrg(orgInfos.get(0));
                    } else {
                        orgInfos.add(orgInfo);
                        showOrgSelectPopup(orgInfos);
                    }
                } else {
                    selectUserOrg(orgInfo);
                }
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                // The end of the list request, whatever its result, stops the poll and closes the
                // dialog.
                isEndLogin = true;
                closeDialog();
            }
        });
    }

    private void showOrgSelectPopup(List<OrgInfo> bean) {
        if (orgSelectPopup == null) {
            orgSelectPopup = new OrgSelectPopup(mContext);
            orgSelectPopup.setCompeleteCallBack(this);
        }
        orgSelectPopup.setOrgBeans(bean);
        orgSelectPopup.showPopupWindow();
    }

    @Override
    public void CallBack(OrgInfo orgBean) {
        // Id 0 clears the cached permission list and enters without a server switch; any other id
        // is switched on the server first.
        if (orgBean.getId() == 0) {
            DiskCache.getInstance(mContext).remove("PermissionsList");

            selectUserOrg(orgBean);
        } else {
            changeUserOrg(orgBean);
        }
        orgSelectPopup.dismiss();
    }

    private void changeUserOrg(OrgInfo item) {
        showProgressDialog();
        HttpUtils.getInstance().changeUserOrg(item.getId(), new BaseObserver<String>((Activity) mContext) {
            @Override
            protected void onHandleSuccess(String s) {
                // Only a literal "true" moves on; any other reply leaves the user on the login
                // screen.
                if (!TextUtils.isEmpty(s)) {
                    if ("true".equals(s)) {
                        selectUserOrg(item);
                    }
                }
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                closeDialog();
            }
        });
    }

    private void selectUserOrg(OrgInfo bean) {
        // The chosen org is written into the in-memory user info and cached with it. After 360 ms
        // on the application handler, go2App(true) runs; it skips saving tokens because the login
        // success path already saved them.
        UserDataUtils.getInstance().setOrgInfo(bean);
        UserDataUtils.getInstance().getUserInfo().setOrgId(bean.getId());
        UserDataUtils.getInstance().getUserInfo().setRegionName(bean.getRegionName());
        UserDataUtils.getInstance().getUserInfo().setOrgName(bean.getOrgName());
        DiskCache.getInstance(mContext).put("UserInfoBean", JSON.toJSONString(UserDataUtils.getInstance().getUserInfo()));
        SampleApplication.getIntance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                go2App(true);
            }
        }, 360);
    }

    private void go2BindPhone() {
        ToastUtils.showLong(mContext, "授权成功，请绑定手机号码");
        tv_name.setVisibility(View.VISIBLE);
        // The WeChat profile name also fills the clinic-name field, so the get-code button turns
        // on as soon as an 11-digit phone is typed.
        tv_name.setText(extData.get("name") + "，你好");
        et_username.setText(extData.get("name"));

        tv_get_code_tips.setVisibility(View.VISIBLE);
        tv_get_code_tips.setText("* 授权成功，请绑定手机号码");
        cl_imput_code.setVisibility(View.GONE);
        ll_register_tips.setVisibility(View.GONE);
        tv_get_code.setVisibility(View.VISIBLE);
        tv_next_step.setVisibility(View.GONE);
        tv_use.setVisibility(View.GONE);

        ll_phone.setVisibility(View.VISIBLE);
        ll_psd.setVisibility(View.GONE);

        ll_user_agreement.setVisibility(View.GONE);
        loginb.setVisibility(View.GONE);
        ll_jump_register.setVisibility(View.GONE);
        ll_jump_login.setVisibility(View.GONE);
        ll_login_wechat.setVisibility(View.INVISIBLE);
    }

    /**
     * 记住密码和账号
     */
    private void initPSD() {
        // Only runs when a password is saved; it then also ticks the agreement and remember boxes,
        // so a returning user can log in straight away.
        String password = APPUtil.getPassword(this);
        if (!"".equals(password)) {
            String username = APPUtil.getUsername(this);
            etLogin.setText(username);
            etLoginP.setText(password);
            cb_agreement.setChecked(true);
            recordPassword.setChecked(true);
        }
    }


    //验证码View
    @BindView(R.id.ll_name)
    LinearLayout ll_name;
    /**
     * Views toggled by the go2* methods and go2BindPhone to form each screen.
     */
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.ll_jump_register)
    LinearLayout ll_jump_register;
    @BindView(R.id.ll_jump_login)
    LinearLayout ll_jump_login;

    @BindView(R.id.ll_psd)
    LinearLayout ll_psd;
    @BindView(R.id.ll_register_tips)
    LinearLayout ll_register_tips;
    @BindView(R.id.ll_login_wechat)
    LinearLayout ll_login_wechat;
    @BindView(R.id.ll_user_agreement)
    LinearLayout ll_user_agreement;

    @BindView(R.id.ll_call_phone)
    LinearLayout ll_call_phone;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_send_phone)
    TextView tv_send_phone;
    @BindView(R.id.tv_resend)
    TextView tv_resend;
    @BindView(R.id.tv_next_step)
    TextView tv_next_step;
    @BindView(R.id.tv_use)
    TextView tv_use;
    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.tv_get_code_tips)
    TextView tv_get_code_tips;

    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.cl_imput_code)
    ConstraintLayout cl_imput_code;
    @BindView(R.id.tv_show_code)
    TextView tv_show_code;

    //重发验证码倒计时（秒）
    int time = 120;
    Runnable downRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick shows the current value, then counts down and runs again after 1 s.
            // Starting from 120, the label shows 120 down to 1, and on the next tick time is 0 and
            // the label resets, which allows resend again.
            if (time != 0) {
                tv_resend.setText((time--) + "秒后可重发");
                mHandler.postDelayed(downRunnable, 1000);
            } else {
                tv_resend.setText("重发验证码");
            }
        }
    };


}
