/*
 * Shows a vertical list of circle messages in which tapping a row opens YiAnQuanDetailActivity
 * with that row's article id. init first takes the list that HomeActivity left in its static
 * circleMessageList. When that list has items, init clears the static and calls delRead at once.
 * Otherwise setBadgeNumber loads the messages with loadAllRead and calls delRead from
 * onEndNetwork, so delRead is sent only after that request ends. refreshData makes the same load
 * but never calls delRead.
 */
package com.lanvilix.zhenlian.module.study.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.my.adapter.CircleMessageAdapter;
import com.lanvilix.zhenlian.module.prescription.activity.HomeActivity;
import com.lanvilix.zhenlian.module.study.bean.CircleMessageBean;
import com.lanvilix.zhenlian.rvhelper.DeflateItemDecoration;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

import java.util.ArrayList;
import java.util.List;

public class CircleMessageListActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tool_bar)
    AutoToolbar mToolBar;
    @BindView(R.id.rv_live)
    RecyclerView mRecyclerView;
    CircleMessageAdapter mAdapter;
    int pageNum=1;
    /**
     * Replaced in init by the list HomeActivity hands over, which may be null.
     */
    List<CircleMessageBean> list=new ArrayList<>();
    @Override
    protected int getView() {
        return R.layout.activity_circle_message_list;
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolBar;
    }

    @Override
    protected void init() {
        mTvTitle.setText("最新消息");
        list=HomeActivity.circleMessageList;
        // The adapter holds the same list object as HomeActivity's static, so the rows still show
        // after the static is cleared below.
        mAdapter = new CircleMessageAdapter(R.layout.item_circle_message,list);
        // Gives the adapter an empty view to show while it has no rows, as when the server has to
        // be asked.
        APPUtil.onBindEmptyView(mContext,mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new DeflateItemDecoration(RecyclerView.VERTICAL, 1, APPUtil.getColor(mContext, R.color.default_line_color)));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only a child click on the row root opens the detail screen; other child views do
            // nothing here.
            if(view.getId()==R.id.ll_item_root){
                Intent intent = new Intent(mActivity, YiAnQuanDetailActivity.class);
                // The detail screen reads the article id from the "id" extra.
                intent.putExtra("id",mAdapter.getItem(position).getArticleId());
                startActivity(intent);
            }
        });
        mAdapter.notifyDataSetChanged();
        if(list!=null &&list.size()>0){
            // Clearing the static means a later start of this screen does not show the same
            // handed-over messages again.
            HomeActivity.circleMessageList = null;
            delRead();
        }else{
            // no messages handed over, load them from the server
            setBadgeNumber();
        }
    }
    public void setBadgeNumber() {
        HttpUtils.getInstance().loadAllRead(new BaseObserver<List<CircleMessageBean>>(mActivity) {
            @Override
            protected void onHandleSuccess(List<CircleMessageBean> data) {
                // A null or empty reply leaves the adapter as it is, so the empty view stays.
                if (data != null && data.size() > 0) {
                    mAdapter.setNewData(data);
                }
            }
            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                // This runs in onEndNetwork rather than in onHandleSuccess.
                delRead();
            }
        });
    }
    @Override
    protected void onResume()
    {
        super.onResume();
    }
    /**
     * 获取数据
     */
    protected void refreshData(boolean refresh) {
        HttpUtils.getInstance().loadAllRead(new BaseObserver<List<CircleMessageBean>>(mActivity) {
            @Override
            protected void onHandleSuccess(List<CircleMessageBean> data) {
                // The server's messages replace the shown ones; setNewData takes null as none and
                // redraws the list.
                mAdapter.setNewData(data);

            }
        });
    }
    /**
     * The reply is ignored, so nothing on screen changes after this call.
     */
    protected void delRead(){
        HttpUtils.getInstance().delRead(new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String jsonData) {

            }
        });
    }
}
