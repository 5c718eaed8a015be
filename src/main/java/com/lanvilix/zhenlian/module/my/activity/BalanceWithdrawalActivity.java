package com.lanvilix.zhenlian.module.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;

/**
 * 提现: the balance that can be withdrawn to the bound WeChat account.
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
        ((TextView) findViewById(R.id.tv_title)).setText("提现");
        ((TextView) findViewById(R.id.tv_content)).setText("提现到微信:" + getIntent().getStringExtra("bankName")
                + "\n可提现金额:￥" + getIntent().getDoubleExtra("balance", 0));
    }
}
