/*
 * Reads an AutUserInfo from the "AutUserInfo" extra and fills the confirmation layout with three
 * photos, loaded from their addresses, and the bank's area as text. Only the confirm button sets a
 * result before finishing.
 */
package com.lanvilix.zhenlian.module.login;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.user.setting.bean.AutUserInfo;
import com.lanvilix.zhenlian.utils.APPUtil;

/**
 * Shows what an authentication has gathered ("AutUserInfo": the licence, ID card and storefront
 * photos and the bank's area) for the user to confirm. Confirming returns RESULT_OK; leaving any
 * other way returns RESULT_CANCELED.
 */
public class UserAuthenticationConfirmActivity extends BaseActivity {

    @Override
    protected Toolbar getToolbar() {
        // Returns no toolbar; the layout's own back view closes the screen instead.
        return null;
    }

    @Override
    protected int getView() {
        return R.layout.activity_user_authentication_confirm;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.user_aut_confirm);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // If the extra is missing, an empty AutUserInfo is used, so every photo is skipped and the
        // bank area reads not_filled.
        AutUserInfo info = (AutUserInfo) getIntent().getSerializableExtra("AutUserInfo");
        if (info == null) {
            info = new AutUserInfo();
        }
        showImage(R.id.iv_business, info.getBusinessPath());
        showImage(R.id.iv_id_card, info.getIdCardPath());
        showImage(R.id.iv_facade, info.getFacadePath());
        ((TextView) findViewById(R.id.tv_bank_address)).setText(
                TextUtils.isEmpty(info.getBankAddress()) ? getString(R.string.not_filled) : info.getBankAddress());
        // setResult comes before finish() so the result reaches the caller when the screen closes.
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
    }

    private void showImage(int viewId, String url) {
        // A null or empty address is not loaded, so the ImageView keeps whatever the layout gives
        // it.
        if (!TextUtils.isEmpty(url)) {
            APPUtil.onLoadUrlImage((ImageView) findViewById(viewId), url);
        }
    }
}
