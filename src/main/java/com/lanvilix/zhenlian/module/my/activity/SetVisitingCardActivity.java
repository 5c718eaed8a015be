/*
 * A screen that shows the activity_set_card layout, looks up its name, switch and text fields by
 * id when init runs, and reports page start and end to UMengUtil as it resumes and pauses. Back
 * closes the screen and confirm calls addSupplier. Both clicks arrive through the ButterKnife
 * @OnClick handler, while the fields are found with findViewById. getToolbar returns null, so no
 * toolbar is supplied.
 */
package com.lanvilix.zhenlian.module.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.OnClick;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.utils.UMengUtil;

/**
 * 设置名片
 */
public class SetVisitingCardActivity extends BaseActivity {

    private LinearLayout mBack;
    private TextView mConfirm;
    private EditText mEt_name;
    private Switch mS_phone;
    private Switch mS_name_pro;
    private EditText mEt_jianjie;
    private EditText mEt_zhuangchang;
    private EditText mEt_huanjing;
    private EditText mEt_xiangxidizhi;
    private TextView mSave;

    /**
     * Each lookup is cast to its widget type, so an id that maps to a different widget in the
     * layout fails here with ClassCastException.
     */
    private void bindViews() {
        mBack = (LinearLayout) findViewById(R.id.back);
        mConfirm = (TextView) findViewById(R.id.confirm);
        mEt_name = (EditText) findViewById(R.id.et_name);
        mS_phone = (Switch) findViewById(R.id.s_phone);
        mS_name_pro = (Switch) findViewById(R.id.s_name_pro);
        mEt_jianjie = (EditText) findViewById(R.id.et_jianjie);
        mEt_zhuangchang = (EditText) findViewById(R.id.et_zhuangchang);
        mEt_huanjing = (EditText) findViewById(R.id.et_huanjing);
        mEt_xiangxidizhi = (EditText) findViewById(R.id.et_xiangxidizhi);
        mSave = (TextView) findViewById(R.id.save);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the same page-name string as onPause, so the start and end reports name one page.
        UMengUtil.onPageStart(mContext,"SetVisitingCardActivity");
    }

    public void onPause() {
        super.onPause();
        UMengUtil.onPageEnd(mContext,"SetVisitingCardActivity");
    }

    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    @Override
    protected int getView() {
        return R.layout.activity_set_card;
    }

    @Override
    protected void init() {
        bindViews();
    }

    /**
     * The generated binding class wires only the ids listed here, so any other view never reaches
     * this method.
     */
    @OnClick({R.id.back, R.id.confirm})
    public void onViewClicked(View view) {
        // Ids other than back and confirm match no case and do nothing.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.confirm:
                addSupplier();
                break;
        }
    }

    private void addSupplier() {

    }
}
