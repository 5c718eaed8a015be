/*
 * Screen where the user types feedback and submits it. Through BaseActivity hooks, getView names
 * the layout, getToolbar hands over the bound toolbar, and init sets the title. Tapping save reads
 * the text field. A blank entry only shows a toast. Otherwise the text is sent through HttpUtils,
 * and the screen closes when the server replies "true". onResume and onPause report page start and
 * end under one shared page key.
 */
package com.lanvilix.zhenlian.module.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.utils.UMengUtil;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.lanvilix.zhenlian.utils.http.bean.BaseReqBody;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

public class FackbookAdviceActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tool_bar)
    AutoToolbar mToolBar;
    @BindView(R.id.etLoginPassword1)
    EditText etLoginPassword1;

    @Override
    protected void onResume() {
        // The page name must match the one in onPause so the start and end events pair up.
        UMengUtil.onPageStart(mContext, "ModuleMyAdviceAdd");
        super.onResume();
    }

    @Override
    public void onPause() {
        UMengUtil.onPageEnd(mContext, "ModuleMyAdviceAdd");
        super.onPause();
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolBar;
    }

    @Override
    protected void init() {
        mTvTitle.setText("意见反馈");
    }

    @Override
    protected int getView() {
        return R.layout.activity_advice;
    }

    @OnClick({R.id.save})
    public void onViewClicked(View view) {
        // Only R.id.save is registered for this handler by the binding, so any other id falls
        // through with no action.
        switch (view.getId()) {
            case R.id.save:
                go2GetPassWord2();
                break;
        }
    }

    // Submits the entered feedback text
    private void go2GetPassWord2() {
        // Trimming makes whitespace-only input count as empty: "   " becomes "" and triggers the
        // prompt instead of a request.
        String etLoginPassword11 = etLoginPassword1.getText().toString().trim();
        if ("".equals(etLoginPassword11)) {
            Toast.makeText(this,"请输入您的建议！",Toast.LENGTH_SHORT).show();
        }else {
            BaseReqBody baseReqBody = new BaseReqBody(true);
            baseReqBody.content = etLoginPassword11;
            // The activity is passed to the observer, and the success callback runs only after the
            // asynchronous request returns.
            HttpUtils.getInstance().updateFeedback(baseReqBody, new BaseObserver<String>(this) {
                @Override
                protected void onHandleSuccess(String s) {
                    // The reply is compared as the literal string "true". Any other value leaves
                    // the screen open with no message.
                    if ("true".equals(s)) {
                        Toast.makeText(mContext,"感谢您的建议！",Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            });

        }
    }
}
