/*
 * Reads the account name and balance from the extras that open() puts in, and shows them on the
 * shared activity_set_info layout. Its one button withdraws the whole balance for the current
 * user. On success it shows a toast, returns RESULT_OK and closes.
 */
package com.lanvilix.zhenlian.module.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

/**
 * 提现: withdraws the balance to the bound WeChat account.
 */
public class BalanceWithdrawalActivity extends BaseActivity {

    /**
     * Opened for a result with request code 9999, on which the wallet reloads its balance.
     */
    public static void open(Activity activity, String bankName, String bankAddress, double balance) {
        Intent intent = new Intent(activity, BalanceWithdrawalActivity.class);
        intent.putExtra("bankName", bankName);
        intent.putExtra("bankAddress", bankAddress);
        intent.putExtra("balance", balance);
        activity.startActivityForResult(intent, 9999);
    }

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
        // Defaults to 0 when the extra is missing. The value is concatenated as a double, so 12.5
        // shows ￥12.5 and 3 shows ￥3.0.
        double balance = getIntent().getDoubleExtra("balance", 0);
        ((TextView) findViewById(R.id.tv_title)).setText("提现");
        ((TextView) findViewById(R.id.tv_content)).setText("提现到微信:" + getIntent().getStringExtra("bankName")
                + "\n可提现金额:￥" + balance);
        TextView action = findViewById(R.id.tv_action);
        action.setText("全部提现");
        action.setVisibility(View.VISIBLE);
        // The amount is the balance captured in init and is not read again, so it is exactly what
        // the screen shows.
        action.setOnClickListener(v -> withdraw(balance));
    }

    private void withdraw(double money) {
        // The user id comes from the user info cached in UserDataUtils, so a user must be logged
        // in.
        HttpUtils.getInstance().balanceWithdrawal(UserDataUtils.getInstance().getUserInfo().getId(), money, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String success) {
                ToastUtils.showShort(mContext, "提现成功");
                // RESULT_OK is set before finish() so that it reaches the caller.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
