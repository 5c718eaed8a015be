/*
 * Changes the signed-in user's password. Tapping tv_save runs local checks on the three trimmed
 * inputs and then sends the old and new values to editPassword. A "true" reply starts sign-out:
 * logout() sends the stored access token. When that request ends, logOut() clears saved and
 * in-memory user data and resets HttpUtils. After 200 ms it posts an ExitEvent, sets the first_use
 * flag, opens Login and finishes this screen.
 */
package com.lanvilix.zhenlian.module.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.application.SampleApplication;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.driver.working.event.ExitEvent;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.UMengUtil;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

public class ChangePassWord extends BaseActivity {


    /**
     * As go2GetPassWord2 uses them, field 1 is the old password, 2 the new one and 3 its
     * confirmation.
     */
    @BindView(R.id.etLoginPassword1)
    EditText etLoginPassword1;
    @BindView(R.id.etLoginPassword2)
    EditText etLoginPassword2;
    @BindView(R.id.etLoginPassword3)
    EditText etLoginPassword3;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tool_bar)
    AutoToolbar mToolBar;


    @Override
    protected void onResume() {
        super.onResume();
        UMengUtil.onPageStart(mContext,"ModuleMyChangePassWord");
    }

    @Override
    public void onPause() {
        super.onPause();
        UMengUtil.onPageEnd(mContext,"ModuleMyChangePassWord");
    }


    // Toolbar
    @Override
    protected Toolbar getToolbar() {
        return mToolBar;
    }

    @Override
    protected int getView() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void init() {
        mTvTitle.setText(R.string.string1001);
    }

    @OnClick(R.id.tv_save)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                go2GetPassWord2();
                break;
        }

    }

    /**
     * 保存
     */
    private void go2GetPassWord2() {
        // Inputs are trimmed, so leading and trailing spaces never count toward length or
        // matching.
        String PassWord1 = etLoginPassword1.getText().toString().trim();
        String PassWord2 = etLoginPassword2.getText().toString().trim();
        String PassWord3 = etLoginPassword3.getText().toString().trim();

        // Checks run in order: old empty, new empty, new length, confirmation empty, mismatch,
        // then wrong old password. The first failure shows one toast and returns.
        if ("".equals(PassWord1)) {
            ToastUtils.showShort(mContext, "请输入旧密码");
            return;
        }

        if ("".equals(PassWord2)) {
            ToastUtils.showShort(mContext, R.string.string62);
            return;
        }

        // Both bounds are inclusive: "abc12" (5 characters) is rejected, "abc123" (6) passes, 16
        // characters pass and 17 fail.
        if(PassWord2.length()<6||PassWord2.length()>16){
            ToastUtils.showShort(mContext, "请设置6-16位新密码");
            return;
        }

        if ("".equals(PassWord3)) {
            ToastUtils.showShort(mContext, "请输入确认密码");
            return;
        }

        if (!PassWord2.equals(PassWord3)) {
            ToastUtils.showShort(mContext, "修改密码不一致，请重新输入！");
            return;
        }

        // The old password is compared with the locally saved one before any request, so a wrong
        // value never reaches editPassword.
        if(!PassWord1.equals(APPUtil.getPassword(mContext))){
           ToastUtils.showShort(mContext, "旧密码错误，请重新输入！");
            return;
        }

        HttpUtils.getInstance().editPassword(PassWord1,PassWord2,new BaseObserver<String>(this) {
            @Override
            protected void onHandleSuccess(String s) {
                // Only the exact string "true" counts as success. Any other reply shows a toast
                // and leaves the user signed in.
                if("true".equals(s)){
                    ToastUtils.showLong(mContext, "修改秘密成功 请重新登录！");
                    logout();
                }else{
                    ToastUtils.showLong(mContext, "服务器异常,请稍候重试！");
                }
            }
        });
    }

    /**
     * 登出
     */
    private void logout(){
        SharedPreferences mPreferences = APPUtil.getReadSharedPreferences(mContext,"user_config");
        // Empty string when no token is stored. It is read here, before logOut() overwrites the
        // saved user info.
        String token = mPreferences.getString("access_token", "");
        HttpUtils.getInstance().logout(token, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String s) {
                if("true".equals(s)){

                }
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                logOut();

            }
        });
    }


    private void logOut(){
        //保存用户信息(身份信息和用户信息置空)
        APPUtil.saveUserInfo(mContext,"","");
        UserDataUtils.getInstance().setUserTokenBean(null);
        UserDataUtils.getInstance().setUserInfo(null);
        HttpUtils.getInstance().reInit(mContext);
        // The task runs on the application's handler 200 ms later; finish() comes after Login is
        // started.
        SampleApplication.getIntance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                APPUtil.post(new ExitEvent());
                update();
                ChangePassWord.this.startActivity(Login.class);
                ChangePassWord.this.finish();
            }
        },200);
    }


    /**
     * 登出设置标记
     */
    public void update(){
        // Sets first_use to true in the private "first_use_record" preferences.
        SharedPreferences preferences = mContext.getSharedPreferences(
                "first_use_record", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();

        edit.putBoolean("first_use", true);
        edit.apply();
        edit.commit();
    }



}
