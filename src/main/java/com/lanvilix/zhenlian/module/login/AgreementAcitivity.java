/*
 * Shows one agreement. open() packs a title and an agreement id into the Intent, and init() reads
 * both back and shows the title at once. For a positive id it then fetches the agreement through
 * HttpUtils. On success the server's title replaces the passed one, and a non-empty content string
 * is handed to a FragmentWebView added into fl_container.
 */
package com.lanvilix.zhenlian.module.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.driver.working.event.ExitEvent;
import com.lanvilix.zhenlian.module.my.bean.AgreementBean;
import com.lanvilix.zhenlian.module.study.widget.FragmentWebView;
import com.lanvilix.zhenlian.utils.UMengUtil;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

/**
 * 协议详情
 */
public class AgreementAcitivity extends BaseActivity {

    TextView tv_title;

    @Override
    protected void onResume() {
        super.onResume();
        UMengUtil.onPageStart(mContext,"AgreementAcitivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        UMengUtil.onPageEnd(mContext,"AgreementAcitivity");
    }

    // Toolbar
    @Override
    protected Toolbar getToolbar() {
        // Returns null, so BaseActivity gets no Toolbar; the back view wired in init() is what
        // closes this screen.
        return null;
    }

    /**
     * Example: open(activity, "Terms", 3) starts this screen with title "Terms" and agreementId 3,
     * and "Terms" stays visible until a successful response replaces it.
     */
    public static void open(Activity context, String title, int agreementId){
        Intent intent = new Intent(context, AgreementAcitivity.class);
        intent.putExtra("title", title);
        intent.putExtra("agreementId", agreementId);
        context.startActivity(intent);
    }

    @Override
    protected int getView() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void init() {
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(getIntent().getStringExtra("title"));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // A missing extra reads as 0. Any id of 0 or below stops here, so the screen keeps only
        // the passed title and an empty container.
        int agreementId =  getIntent().getIntExtra("agreementId", 0);
        if(agreementId <= 0){
            return;
        }

        HttpUtils.getInstance().loadAgreement(agreementId, new BaseObserver<AgreementBean>(mActivity) {
            @Override
            protected void onHandleSuccess(AgreementBean agreementBean) {
                // A null body is ignored, so the title passed to open() stays.
                if(agreementBean == null){
                    return;
                }
                tv_title.setText(agreementBean.getTitle());
                if(!TextUtils.isEmpty(agreementBean.getContent())){
                    addWebview(agreementBean.getContent());
                }
            }
        });

    }

    /**
     * 添加webview
     */
    private void addWebview(String url){
        FragmentManager fm =  this.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        FragmentWebView single = FragmentWebView.get(url);
        // The response can arrive after the activity has saved its state. commit() would throw
        // then; commitAllowingStateLoss does not, but the added fragment may be lost if the
        // activity is recreated.
        transaction.add(R.id.fl_container, single).commitAllowingStateLoss();
    }

    @Override
    public void onExitEvent(ExitEvent event) {

    }

}
