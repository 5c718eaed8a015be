/*
 * Lists purchase orders fetched once for the logged-in user's organisation, each row showing the
 * supplier organisation name and the creation time, and returns the tapped order to the caller.
 * The result is a CipherBean.ListBean that carries only the order id and the supplier name, so the
 * caller reads it as a cipher entry.
 */
package com.lanvilix.zhenlian.module.my.widget;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.my.bean.OrderBean;
import com.lanvilix.zhenlian.module.my.bean.ReqBodyPurchaseRequest;
import com.lanvilix.zhenlian.module.working.bean.CipherBean;
import com.lanvilix.zhenlian.module.working.bean.OrderRootBean;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one of the clinic's draft purchase orders; it goes back to the caller as "CipherListBean",
 * its id the draft's.
 */
public class SelectDraftActivity extends BaseActivity {
    private final List<OrderBean> list = new ArrayList<>();

    @Override
    protected Toolbar getToolbar() {
        return findViewById(R.id.tool_bar);
    }

    @Override
    protected int getView() {
        return R.layout.activity_select_draft;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText("历史草稿");
        BaseAdapter<OrderBean, BaseViewHolder> adapter = new BaseAdapter<OrderBean, BaseViewHolder>(R.layout.item_select_type, list) {
            @Override
            protected void convert(BaseViewHolder helper, OrderBean item) {
                // Two spaces separate the supplier name from the creation time in each row.
                helper.setText(R.id.tv_type_name, item.getSupplierOrgName() + "  " + item.getCreateTime());
            }
        };
        APPUtil.onBindEmptyView(mContext, adapter);
        // position indexes the activity's own list, which is the list the adapter shows, so the
        // tapped row and the returned order match.
        adapter.setOnItemClickListener((a, view, position) -> {
            CipherBean.ListBean bean = new CipherBean.ListBean();
            bean.setId(list.get(position).getId());
            bean.setPname(list.get(position).getSupplierOrgName());
            setResult(RESULT_OK, new Intent().putExtra("CipherListBean", bean));
            finish();
        });
        RecyclerView recyclerView = findViewById(R.id.rv_live);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // getUserInfo() must be non-null here, because its organisation id is read without a
        // check.
        ReqBodyPurchaseRequest body = new ReqBodyPurchaseRequest(0, UserDataUtils.getInstance().getUserInfo().getOrgId());
        HttpUtils.getInstance().getPurchaseOrderList(1, 30, body, new BaseObserver<OrderRootBean>(mActivity) {
            @Override
            protected void onHandleSuccess(OrderRootBean bean) {
                // On success the list is replaced in place and the adapter redrawn. Until the
                // response arrives the list stays empty.
                list.clear();
                list.addAll(bean.getList());
                adapter.notifyDataSetChanged();
            }
        });
    }
}
