/*
 * Fetches the organisation's receive addresses once, when the screen opens, and lists each as
 * name, mobile and full address separated by two spaces. Tapping a row posts that address as an
 * EventCenter with code CHANGE_ADDRESS through APPUtil.post, then closes the screen. The caller
 * gets the choice by subscribing to that event, not through an activity result.
 */
package com.lanvilix.zhenlian.module.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.my.bean.OrgReceiveAddressBean;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址: the organisation's receive addresses; the one tapped goes back as event 724.
 */
public class OrderInfoAddressSetActivity extends BaseActivity {
    /**
     * The adapter's list; only its contents change.
     */
    private final List<OrgReceiveAddressBean> addresses = new ArrayList<>();

    /**
     * Started without a result; the chosen address comes back only as the posted event.
     */
    public static void opan(Activity activity) {
        activity.startActivity(new Intent(activity, OrderInfoAddressSetActivity.class));
    }

    @Override
    protected Toolbar getToolbar() {
        return findViewById(R.id.tool_bar);
    }

    @Override
    protected int getView() {
        return R.layout.activity_order_address_set;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText("收货地址");
        BaseAdapter<OrgReceiveAddressBean, BaseViewHolder> adapter = new BaseAdapter<OrgReceiveAddressBean, BaseViewHolder>(R.layout.item_select_type, addresses) {
            @Override
            protected void convert(BaseViewHolder helper, OrgReceiveAddressBean item) {
                // For example, name A, mobile 123 and address X show as "A  123  X"; a null part
                // shows as "null".
                helper.setText(R.id.tv_type_name, item.getReceiveName() + "  " + item.getMobile() + "  " + item.getReceiverFullAddress());
                // The listener captures this row's item and is set again on each bind, so a
                // recycled row posts the address it now shows.
                helper.getView(R.id.tv_type_name).setOnClickListener(v -> {
                    APPUtil.post(new EventCenter<>(C.CODE.CHANGE_ADDRESS, item));
                    // The event is posted before the screen finishes, so it has already gone out
                    // when the screen closes.
                    finish();
                });
            }
        };
        RecyclerView list = findViewById(R.id.rv_address);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        list.setAdapter(adapter);
        HttpUtils.getInstance().getOrgReceiveAddress(new BaseObserver<List<OrgReceiveAddressBean>>(mActivity) {
            @Override
            protected void onHandleSuccess(List<OrgReceiveAddressBean> list) {
                // Clearing and then adding keeps the same list object the adapter was given.
                addresses.clear();
                addresses.addAll(list);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
