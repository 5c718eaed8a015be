/*
 * Shows the user's wallet balance and the WeChat account bound for withdrawal, and lets the user
 * bind, unbind and withdraw. On start, initData sends two requests: one fills mBalance and the
 * price and frozen-amount texts, the other fills mWechatBindStatusBean and decides which bind
 * panel and the withdraw button appear. Binding runs the UMeng WeChat authorization, whose
 * listener posts the account to the server and then reloads the bind status; unbinding goes
 * through a confirm dialog whose callback calls deleteWechatInfo. Every request shows the one
 * shared loading dialog before sending and dismisses it in onEndNetwork.
 */
package com.lanvilix.zhenlian.module.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.my.bean.BalanceBean;
import com.lanvilix.zhenlian.module.my.bean.ReqBodyBindWechat;
import com.lanvilix.zhenlian.module.my.bean.WechatBindStatusBean;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.JSON;
import com.lanvilix.zhenlian.utils.UMengUtil;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

import java.util.Map;

import lib.itkr.comm.mvp.XActivity;
import lib.itkr.comm.utils.ToastUtils;

/**
 * @des 我的钱包、绑定微信。
 */

public class MyWalletActivity extends XActivity implements View.OnClickListener {

    ConstraintLayout cl_wechat_unbind;
    LinearLayout ll_wechat_bind;
    TextView tv_price;
    TextView tv_freeze_money;
    TextView tv_wechat_name;
    TextView tv_wechat_id;
    TextView tv_withdraw;
    MaterialDialog loadingDialog;
    /**
     * Set only by loadUserBindStatus when the server returns a non-empty bankCard, and cleared
     * after a successful unbind; withdraw and unbind both refuse to act while it is null.
     */
    WechatBindStatusBean mWechatBindStatusBean;
    /**
     * Starts at 0 and changes only when loadBalance gets a non-null result, so withdrawal stays
     * blocked until a positive balance arrives.
     */
    double mBalance = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so each visible period is
        // reported as one page view.
        UMengUtil.onPageStart(mContext,"MyWalletActivity");

    }

    @Override
    public void onPause() {
        super.onPause();
        UMengUtil.onPageEnd(mContext,"MyWalletActivity");

    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);

        cl_wechat_unbind = (ConstraintLayout) findViewById(R.id.cl_wechat_unbind);
        ll_wechat_bind = (LinearLayout) findViewById(R.id.ll_wechat_bind);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_freeze_money = (TextView) findViewById(R.id.tv_freeze_money);
        tv_wechat_name = (TextView) findViewById(R.id.tv_wechat_name);
        tv_wechat_id = (TextView) findViewById(R.id.tv_wechat_id);
        tv_withdraw = (TextView) findViewById(R.id.tv_withdraw);

        // Everything that depends on server state starts hidden; loadBalance and
        // loadUserBindStatus decide what becomes visible.
        cl_wechat_unbind.setVisibility(View.GONE);
        ll_wechat_bind.setVisibility(View.GONE);

        tv_withdraw.setVisibility(View.GONE);
        tv_freeze_money.setVisibility(View.GONE);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        tv_withdraw.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.tv_bill).setOnClickListener(this);
        findViewById(R.id.tv_wechat_bind).setOnClickListener(this);
        findViewById(R.id.tv_wechat_unbind).setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must exist before the two loads below, since both call show() on it; whichever request
        // ends first dismisses it even if the other is still pending.
        loadingDialog = APPUtil.getLoadingDialog(mActivity, "请稍等", "加载中...");
        loadBalance();
        loadUserBindStatus();

        APPUtil.buriedPoint("202004200",mActivity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_bill:
                startActivity(MyBillActivity.class);
                break;
            case R.id.tv_wechat_bind:
                wechat();
                break;
            case R.id.tv_wechat_unbind:
                APPUtil.getConfirmDialog(mActivity, "提示", "是否确认解绑？", new DeleteWechatConfirmCallback(this)).show();
                break;
            case R.id.tv_withdraw:
                // 申请提现
                if (mWechatBindStatusBean != null && mBalance>0) {
                    BalanceWithdrawalActivity.open(mActivity, mWechatBindStatusBean.getBankName(),
                            mWechatBindStatusBean.getBankAddress(),mBalance);
                } else {
                    ToastUtils.showLong(mContext, "暂无零钱可退！");
                }
                break;
        }
    }

    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // 在回调里拿openid,昵称,头像
            if (data != null && !data.isEmpty()) {
                saveWechatInfo(data.get("openid"), data.get("name"), data.get("iconurl"), JSON.toJSONString(data));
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

    /**
     * Clears any stored WeChat authorization first so getPlatformInfo goes through a fresh
     * authorization; the 200 ms pause blocks the calling thread between the two calls.
     */
    private void wechat() {
        try {
            UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
            Thread.sleep(200);
            UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
        } catch (InterruptedException E) {
            E.printStackTrace();
        }
    }

    private void saveWechatInfo(String openId, String openName, String openIcon, String authString) {
        loadingDialog.show();
        ReqBodyBindWechat reqBodyBindWechat = new ReqBodyBindWechat();
        // Reuses the bank-card request fields: openid goes into bankCard, nickname into bankName,
        // icon URL into bankAddress.
        reqBodyBindWechat.bankCard = openId;
        reqBodyBindWechat.bankName = openName;
        reqBodyBindWechat.bankAddress = openIcon;
        reqBodyBindWechat.userid = UserDataUtils.getInstance().getUserInfo().getId();
        reqBodyBindWechat.orgId = UserDataUtils.getInstance().getOrgInfo().getId();
        HttpUtils.getInstance().saveWechatInfo(reqBodyBindWechat, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String success) {
                // Only the literal string "true" counts as success; any other reply leaves the
                // panels as they were.
                if ("true".equals(success)) {
                    ll_wechat_bind.setVisibility(View.GONE);
                    cl_wechat_unbind.setVisibility(View.VISIBLE);
                    // 刷新绑定状态
                    loadUserBindStatus();
                }
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Package-private so DeleteWechatConfirmCallback can reach it. An id of 0 is treated like a
     * missing binding, because the delete request needs a real record id.
     */
    final void deleteWechatInfo() {
        if (mWechatBindStatusBean==null||mWechatBindStatusBean.getId()==0) {
            ToastUtils.showLong(mContext, "请重新进入此页面！");
            return;
        }
        loadingDialog.show();
        HttpUtils.getInstance().deleteWechatInfo(mWechatBindStatusBean.getId(), new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String success) {
                if ("true".equals(success)) {
                    // Clearing the bean makes a later withdraw tap show the toast instead of
                    // opening the withdrawal screen.
                    mWechatBindStatusBean = null;
                    tv_withdraw.setVisibility(View.GONE);
                    ll_wechat_bind.setVisibility(View.VISIBLE);
                    cl_wechat_unbind.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 余额
     */
    private void loadBalance() {
        loadingDialog.show();
        HttpUtils.getInstance().loadBalance(UserDataUtils.getInstance().getUserInfo().getId(), new BaseObserver<BalanceBean>(mActivity) {
            @Override
            protected void onHandleSuccess(BalanceBean balance) {
                if (balance != null) {
                    mBalance = balance.getMoney();
                    if (balance.getFreezeMoney() > 0) {
                        tv_freeze_money.setText("冻结金额￥" + balance.getFreezeMoney());
                        tv_freeze_money.setVisibility(View.VISIBLE);
                    } else {
                        tv_freeze_money.setVisibility(View.GONE);
                    }
                }
                // Uses the raw double text, e.g. 12.5 shows as "12.5" and 0 as "0.0".
                tv_price.setText(String.valueOf(mBalance));
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                loadingDialog.dismiss();
            }
        });
    }


    /**
     * 查询用户是否绑定
     */
    private void loadUserBindStatus() {
        loadingDialog.show();
        HttpUtils.getInstance().loadUserBindStatus(UserDataUtils.getInstance().getUserInfo().getId(), 2, new BaseObserver<WechatBindStatusBean>(mActivity) {
            @Override
            protected void onHandleSuccess(WechatBindStatusBean wechatInfo) {
                // A non-null result with an empty bankCard counts as unbound and shows the bind
                // panel.
                if (wechatInfo != null && !TextUtils.isEmpty(wechatInfo.getBankCard())) {
                    mWechatBindStatusBean = wechatInfo;
                    tv_wechat_name.setText(wechatInfo.getBankName());
                    tv_wechat_id.setText(wechatInfo.getBankCard());
                    cl_wechat_unbind.setVisibility(View.VISIBLE);
                    tv_withdraw.setVisibility(View.VISIBLE);
                } else {
                    ll_wechat_bind.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 9999 and RESULT_OK refreshes the balance; any other
        // result leaves mBalance and the price text unchanged.
        if (resultCode == Activity.RESULT_OK &&requestCode==9999) {
            loadBalance();
        }
    }
}
