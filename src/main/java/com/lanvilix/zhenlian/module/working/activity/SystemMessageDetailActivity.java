/*
 * Shows one system message taken from the launch intent, in one of two modes chosen by whether the
 * message has an id. With an id, the description is rendered as HTML and the message is marked
 * read on the server. Without an id, the message is shown as a request to unbind a branch, with
 * accept and refuse buttons in ll_function. Either choice is sent with the message's org id
 * through acceptOrRefuseReleaseClinic, and the screen closes on success.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.my.widget.EditReasonDialog;
import com.lanvilix.zhenlian.module.working.bean.SystemMessageBean;
import com.lanvilix.zhenlian.module.working.widget.ChangeDosageDialog;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

public class SystemMessageDetailActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    AutoToolbar toolBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_function)
    LinearLayout ll_function;
    /**
     * Read from the "SystemMessageBean" extra and used without a null check, so the launching
     * intent must carry it.
     */
    private SystemMessageBean messageBean;

    @Override
    protected Toolbar getToolbar() {
        return toolBar;
    }

    @Override
    protected int getView() {
        return R.layout.activity_system_message_detail;
    }

    @Override
    protected void init() {
        // Hidden by default and shown only in the branch without an id.
        ll_function.setVisibility(View.GONE);
        mTvTitle.setText("消息详情");
        messageBean = getIntent().getParcelableExtra("SystemMessageBean");
        tv_name.setText(messageBean.getTitle());
        if (!TextUtils.isEmpty(messageBean.getId())){
            if (!TextUtils.isEmpty(messageBean.getDescription())){
                // An empty description shows "未知" instead.
                Spanned span = Html.fromHtml(messageBean.getDescription());
                tv_message.setText(span);
            }else {
                tv_message.setText("未知");
            }
            isRead();
        }else {
            // Here the description is shown as plain text, and the reason line appears only when a
            // reason is present.
            ll_function.setVisibility(View.VISIBLE);
            tv_message.setText(messageBean.getDescription());
            if (!TextUtils.isEmpty(messageBean.getRemoveBindReason())){
                tv_time.setVisibility(View.VISIBLE);
                tv_time.setText(String.format("申请理由：%s", messageBean.getRemoveBindReason()));
            }
        }
    }
    /**
     * The server's reply is ignored; nothing on screen depends on it.
     */
    protected void isRead() {
        HttpUtils.getInstance().isRead(messageBean.getId(), new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String s) {
            }
        });
    }
    @OnClick({R.id.tv_agreement_no,R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.tv_agreement:
                // Accepting sends a null reason. Refusing sends the text typed in
                // EditReasonDialog.
                APPUtil.showCommonTipsDialog(mContext, "温馨提示", "是否同意解绑该分店，解绑成功后，将无法看到该门店的经营统计!", "确定", "取消", new ChangeDosageDialog.ConfirmClickListener() {
                    @Override
                    public void ConfirmClick(String temperature) {
                        acceptOrRefuseReleaseClinic(null);
                    }
                });
                break;
            case R.id.tv_agreement_no:
                EditReasonDialog dialog = new EditReasonDialog(mActivity);
                dialog.setTitleText("拒绝理由");
                dialog.setEditHint("请输入拒绝理由");
                dialog.setCallback(new EditReasonDialog.Callback() {
                    @Override
                    public void onChange(String value) {
                        acceptOrRefuseReleaseClinic(value);
                    }
                });
                dialog.show();
                break;
        }
    }
    /**
     * The loading dialog shown here is dismissed in onEndNetwork. finish() is called only on
     * success, so after a failure the buttons stay available.
     */
    protected void acceptOrRefuseReleaseClinic(String value) {
        showLoadingDialog();
        HttpUtils.getInstance().acceptOrRefuseReleaseClinic(value, messageBean.getOrgId(), new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String result) {
                ToastUtils.showShort(mContext,"成功！");
                finish();
            }
            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                dismissLoadingDialog();
            }
        });
    }
    public void initView(){
        UserDataUtils.getInstance();
    }

    /**
     * This static overload with parameters is separate from Activity.getIntent(). It adds only
     * "fromType", so a caller must still add the "SystemMessageBean" extra that init reads.
     */
    public static Intent getIntent(Context ctx, int fromType) {
        Intent intent = new Intent(ctx, SystemMessageDetailActivity.class);
        intent.putExtra("fromType", fromType);
        return intent;
    }
}
