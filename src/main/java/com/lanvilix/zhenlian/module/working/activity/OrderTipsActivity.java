/*
 * Lets the user edit the note attached to one order and send it to the server. A caller starts it
 * through opan with an order id and the current note. The field tips holds the working note: it is
 * filled from the intent, rewritten by the text watcher on every edit, extended by taps on the
 * preset phrases, and replaced by the trimmed text when saving. On a "true" server reply the
 * screen returns the note to the caller as a result, posts an EventCenter event and finishes.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.rvhelper.FlowLayoutManager;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.UMengUtil;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

import java.util.ArrayList;
import java.util.List;

public class OrderTipsActivity extends BaseActivity {
    /**
     * Request code passed to startActivityForResult in opan, so the caller can match the returned
     * result in its onActivityResult.
     */
    public static final int TIPS_CHOOSE_REQUEST = 9531;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tool_bar)
    AutoToolbar mToolBar;

    @BindView(R.id.etLoginPassword1)
    EditText etLoginPassword1;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.rv_tip)
    RecyclerView rv_tip;
    BaseAdapter mAdapter;
    List<String> mList = new ArrayList<>();
    /**
     * Stays null until the intent supplies a note, an edit happens or a preset is tapped.
     */
    String tips = null;

    /**
     * Starts the screen for a result. After a successful save, the caller gets RESULT_OK with the
     * saved note under the extra "tips".
     */
    public static void opan(Activity mActivity, String orderId, String tips) {
        Intent intent = new Intent(mActivity, OrderTipsActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("tips", tips);
        mActivity.startActivityForResult(intent, TIPS_CHOOSE_REQUEST);
    }


    @Override
    protected void onResume() {
        UMengUtil.onPageStart(mContext, "OrderTipsActivity");
        super.onResume();
    }

    @Override
    public void onPause() {
        UMengUtil.onPageEnd(mContext, "OrderTipsActivity");
        super.onPause();
    }

    @Override
    protected int getView() {
        return R.layout.activity_order_tips;
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolBar;
    }

    @Override
    protected void init() {
        mTvTitle.setText("订单备注");
        tips = getIntent().getStringExtra("tips");
        // The text is set before the watcher is added, so this does not fire afterTextChanged. For
        // that reason the counter is set by hand, and only when a note was passed in.
        etLoginPassword1.setText(tips);
        if (!TextUtils.isEmpty(tips)) {
            tv_tip.setText(tips.length() + "/50");
        }
        initRecyclerView();
        etLoginPassword1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updates the counter on every change. For example, 12 characters show "12/50".
                // Any length of 50 or more shows the limit toast again on each further change.
                int num = s.length();
                tips = s.toString();
                tv_tip.setText(num + "/50");
                if (num >= 50) {
                    Toast.makeText(mContext, "已达输入上限！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void initRecyclerView() {
        mList.add("麻烦检查下数量，加急安排！");
        mList.add("麻烦检查好，不要漏发！");
        mList.add("加急！");

        mAdapter = new BaseAdapter<String, BaseViewHolder>(R.layout.item_tips_select, mList) {
            @Override
            protected void convert(BaseViewHolder helper, String bean) {
                helper.setText(R.id.tv_item_tips, bean);
                helper.addOnClickListener(R.id.ll_item_root);
            }
        };
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Append the chosen quick tip to the current note
                if (tips == null) {
                    // tips is still null here only if no note arrived in the intent and nothing
                    // has been edited yet. Otherwise the phrase is joined on with no separator, so
                    // tapping "加急！" twice gives "加急！加急！".
                    tips = mList.get(position);
                } else {
                    tips += mList.get(position);
                }
                // setText fires afterTextChanged, which refreshes the counter and copies the
                // field's text back into tips.
                etLoginPassword1.setText(tips);
            }
        });

        // The flow layout places the preset phrases side by side and wraps them onto new lines.
        FlowLayoutManager layoutManager1 = new FlowLayoutManager();
        rv_tip.setLayoutManager(layoutManager1);
        rv_tip.setAdapter(mAdapter);
    }

    @OnClick(R.id.save)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save:
                saveTips();
                break;

        }
    }

    private void saveTips() {
        // The assignment overwrites tips with the trimmed field text. Input made only of
        // whitespace therefore counts as empty and stops the save.
        if ("".equals(tips = etLoginPassword1.getText().toString().trim())) {
            ToastUtils.showShort(mContext, "请输入备注！");
            return;
        }


        HttpUtils.getInstance().updateOrderInfo(getIntent().getStringExtra("orderId"), tips, null,
                new BaseObserver<String>(this) {
                    @Override
                    protected void onHandleSuccess(String jsonStr) {
                        // Only the exact reply "true" counts as success. Any other reply leaves
                        // the screen open, and no message is shown here.
                        if ("true".equals(jsonStr)) {
                            ToastUtils.showShort(mContext, "修改备注成功！");
                            Intent intent = new Intent();
                            intent.putExtra("tips", tips);
                            setResult(RESULT_OK, intent);
                            // Posts an EventCenter with code C.CODE.SUCCESS_STOCK through
                            // APPUtil.post before the activity finishes.
                            APPUtil.post(new EventCenter(C.CODE.SUCCESS_STOCK));
                            finish();
                        }
                    }
                });
    }
}
