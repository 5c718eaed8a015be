/*
 * Shows the details of a prescription passed in as the serializable extra "CipherListBean" and
 * loads the medicines linked to it into a list. It also lets the user collect or uncollect the
 * prescription. The collected state lives only in mBean's cpresId: an empty value means not
 * collected. setCollectView reads that field to draw the button, and both toggle paths update it.
 * If the collect area was tapped, onPause posts mBean in an event so other screens receive the
 * changed state.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.patients.info.RecordMedicineInfo;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.working.adapter.PrescripDetilAdapter;
import com.lanvilix.zhenlian.module.working.bean.CipherBean;
import com.lanvilix.zhenlian.rvhelper.DeflateItemDecoration;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.UMengUtil;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PrescripDetilAcitivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    AutoToolbar mToolBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_times)
    TextView tv_times;
    @BindView(R.id.tv_func)
    TextView tv_func;
    @BindView(R.id.rv_live)
    RecyclerView mRecyclerView;
    PrescripDetilAdapter mAdapter;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Set back to 1 whenever a refresh load returns data.
     */
    int pageNum = 1;

    List<RecordMedicineInfo> list = new ArrayList<>();
    @BindView(R.id.ll_shoucang)
    LinearLayout ll_shoucang;

    @BindView(R.id.jine)
    TextView jine;
    @BindView(R.id.tv_laiyuan)
    TextView tv_laiyuan;

    @BindView(R.id.iv_shoucang)
    ImageView iv_shoucang;
    @BindView(R.id.collect)
    TextView collect;

    CipherBean.ListBean mBean;
    /**
     * Set on the first tap of the collect area and never cleared. After that, every onPause posts
     * the collect event.
     */
    private boolean clickCollect = false;

    @Override
    protected void onResume() {
        super.onResume();
        UMengUtil.onPageStart(mContext, "CipherPrescriptionDetail");
    }

    @Override
    public void onPause() {
        super.onPause();
        UMengUtil.onPageEnd(mContext, "CipherPrescriptionDetail");

        if (clickCollect) {
            APPUtil.post(new EventCenter(C.CODE.CLICK_COLLECT_CIPHER_PRESCRIPTION, mBean));
        }
    }

    @Override
    protected int getView() {
        return R.layout.activity_prescrip_detil;
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolBar;
    }

    @Override
    protected void init() {
        // initView must run before initData, because refreshData reads mBean, which initView fills
        // in.
        initView();
        mAdapter = new PrescripDetilAdapter(R.layout.item_pre_detil, list);
        // Gives the adapter the shared empty view, shown while the list has no rows.
        APPUtil.onBindEmptyView(mContext, mAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, the list scrolls along with the refresh layout.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addItemDecoration(new DeflateItemDecoration(1, 1,
                APPUtil.getColor(mActivity, R.color.default_line_color)));
        mRecyclerView.setAdapter(mAdapter);
        initData();
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData(true);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshData(false);
            }
        });
    }

    private void initView() {
        mTvTitle.setText("处方详情");

        // The extra is required. If it is missing, mBean is null and the next getter call throws
        // NullPointerException.
        mBean = (CipherBean.ListBean) getIntent().getSerializableExtra("CipherListBean");
        int type = getIntent().getIntExtra("type", 0);
        tv_name.setText(mBean.getPname() + "");
        tv_num.setText(mBean.getKeshi() + "");
        String time = mBean.getCreateTime();
        // Only the first 10 characters are shown, so a 19-character timestamp keeps just its first
        // 10. A value shorter than 10 characters shows "未知".
        if (TextUtils.isEmpty(time) || time.length() < 10) {
            time = "未知";
        } else {
            time = mBean.getCreateTime().substring(0, 10);
        }
        tv_time.setText(time);
        tv_content.setText(mBean.getEffect());
        tv_times.setText("调用次数：" + mBean.getUseCount());
        tv_func.setText(mBean.getTreatment());
        // By default the label reads "创建人:" and shows the creator's name. If there is no creator
        // name, it reads "来源:" and shows fromOrgName, or orgName when fromOrgName is empty.
        String laiyuan = mBean.getCreateUserName();
        jine.setText("创建人:");
        if (TextUtils.isEmpty(laiyuan)) {
            jine.setText("来源:");
            if (TextUtils.isEmpty(mBean.getFromOrgName())) {
                laiyuan = mBean.getOrgName();
            } else {
                laiyuan = mBean.getFromOrgName();
            }
        }


        // The type extra overrides the result above. Type 1 shows the source under "出处:". Types 2
        // and 1000 always show the organisation under "来源:", even when a creator name exists. For
        // example, with type 2, creator "A" and fromOrgName "B", the screen shows "来源:" B.
        if (type == 1) {
            laiyuan = mBean.getSource();
            jine.setText("出处:");
        } else if (type == 2 || type == 1000) {
            jine.setText("来源:");
            if (TextUtils.isEmpty(mBean.getFromOrgName())) {
                laiyuan = mBean.getOrgName();
            } else {
                laiyuan = mBean.getFromOrgName();
            }
        }
        tv_laiyuan.setText(laiyuan);
        setCollectView();
    }

    private void initData() {
        // Both pull gestures are turned off, so the listeners set in init stay idle and the list
        // loads once, from here.
        refresh.setEnableRefresh(false);
        refresh.setEnableLoadMore(false);
        refreshData(true);
    }

    protected void refreshData(boolean refreshBool) {
        // Prefers prescriptionId and falls back to id when prescriptionId is empty.
        String medicineId = TextUtils.isEmpty(mBean.getPrescriptionId()) ? mBean.getId() : mBean.getPrescriptionId();

        HttpUtils.getInstance().loadAllByEntityId(medicineId, new BaseObserver<List<RecordMedicineInfo>>(mActivity) {
            @Override
            protected void onHandleSuccess(List<RecordMedicineInfo> datas) {
                // A null or empty reply leaves the list unchanged. With refreshBool false the list
                // is not changed either; the adapter is only notified.
                if (datas != null && datas.size() > 0) {
                    if (refreshBool) {
                        pageNum = 1;
                        list.clear();
                        list.addAll(datas);
                        refresh.setNoMoreData(false);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onEndNetwork() {
                // Runs once the request ends, whether it succeeded or failed, so the refresh and
                // load-more indicators always stop.
                super.onEndNetwork();
                endRefreshList();
            }
        });
    }

    private void endRefreshList() {
        // refresh is null after the view binding is unbound, so a reply that arrives late is
        // ignored.
        if (null == refresh)
            return;
        // The argument is a delay in milliseconds before the indicator closes.
        refresh.finishRefresh(1);
        refresh.finishLoadMore(1);
    }

    @Subscribe
    public void onEventMainThread(final EventCenter eventCenter) {
        if (eventCenter == null)
            return;
        // No event code is handled; every event falls through to default.
        switch (eventCenter.getEventCode()) {
            default:
                break;
        }

    }

    @OnClick(R.id.ll_shoucang)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_shoucang:
                clickCollect = true;

                // This toggles the state. An empty cpresId sends a collect request, and the state
                // changes only when the server replies. Otherwise the cancel request is sent, and
                // the local state is cleared and the success toast shown at once, without waiting
                // for the reply.
                String cpresId = mBean.getCpresId();
                if (TextUtils.isEmpty(cpresId)) {
                    setCipherCollected(mBean.getId());
                } else {
                    cancelCipherCollected(cpresId);
                    mBean.setCpresId("");
                    ToastUtils.showShort(mContext, "取消收藏成功！");
                    setCollectView();
                }
                break;
        }
    }

    private void setCollectView() {
        if (TextUtils.isEmpty(mBean.getCpresId())) {
            iv_shoucang.setImageResource(R.drawable.xuexi_aixin);
            collect.setText("收藏");
        } else {
            iv_shoucang.setImageResource(R.drawable.xuexi_aixined);
            collect.setText("取消收藏");
        }
    }

    /**
     * The reply is taken as the new cpresId. An empty reply leaves the prescription uncollected,
     * with no message.
     */
    private void setCipherCollected(String id) {
        HttpUtils.getInstance().setCipherCollected(id,
                new BaseObserver<String>(mActivity) {
                    @Override
                    protected void onHandleSuccess(String data) {
                        if (!TextUtils.isEmpty(data)) {
                            mBean.setCpresId(data);
                            ToastUtils.showShort(mContext, "收藏成功！");
                            setCollectView();
                        }
                    }
                });
    }

    /**
     * The server's reply is ignored, because onViewClicked has already updated mBean and the view.
     */
    private void cancelCipherCollected(String cpresId) {
        HttpUtils.getInstance().cancelCipherCollected(cpresId,
                new BaseObserver<String>(mActivity) {
                    @Override
                    protected void onHandleSuccess(String data) {
                    }
                });
    }
}
