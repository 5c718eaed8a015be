/*
 * Lists the chain's areas with a branch count for each, loaded from the server into a list the
 * adapter draws. It reuses the role list layout and row, hiding the row's tv_bianji and tv_shanchu
 * views, so an area row shows only its name and count.
 */
package com.lanvilix.zhenlian.module.working.widget;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseFragment;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.working.bean.RetailShopAreaResultBean;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据统计: how many of the chain's branches lie in each area.
 */
public class RetailShopDataStatisticsFragment extends BaseFragment {
    private final List<RetailShopAreaResultBean> list = new ArrayList<>();
    private BaseAdapter<RetailShopAreaResultBean, BaseViewHolder> mListAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_role;
    }

    @Override
    public void initView() {
        mListAdapter = new BaseAdapter<RetailShopAreaResultBean, BaseViewHolder>(R.layout.item_role_info, list) {
            @Override
            protected void convert(BaseViewHolder holder, RetailShopAreaResultBean item) {
                holder.setText(R.id.tv_name, item.getName());
                // The count is followed by the branch suffix, so a count of 4 shows as "4家".
                holder.setText(R.id.tv_toast, item.getCount() + "家");
                // Both extra views are hidden on every bind, so no row shows them whatever it held
                // before.
                holder.getView(R.id.tv_bianji).setVisibility(View.GONE);
                holder.getView(R.id.tv_shanchu).setVisibility(View.GONE);
            }
        };
        APPUtil.onBindEmptyView(mContext, mListAdapter);
        RecyclerView recyclerView = getView().findViewById(R.id.rv_live);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mListAdapter);
    }

    @Override
    protected void lazyInitData() {
        // Fills the list once the server answers. It relies on initView having already made
        // mListAdapter, and a null answer clears the list to the empty view.
        HttpUtils.getInstance().queryChildAreaList(new BaseObserver<List<RetailShopAreaResultBean>>(mActivity) {
            @Override
            protected void onHandleSuccess(List<RetailShopAreaResultBean> result) {
                list.clear();
                if (result != null) {
                    list.addAll(result);
                }
                mListAdapter.notifyDataSetChanged();
            }
        });
    }
}
