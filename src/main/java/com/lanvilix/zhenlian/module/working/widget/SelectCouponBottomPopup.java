package com.lanvilix.zhenlian.module.working.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.my.bean.CouponBean;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Offers the usable vouchers; the one with the chosen id is marked, and a tap closes the popup and
 * tells the listener.
 */
public class SelectCouponBottomPopup extends BasePopupWindow {
    private final List<CouponBean> items = new ArrayList<>();
    private final BaseAdapter<CouponBean, BaseViewHolder> adapter;
    private long selectItem;
    private onItemClickListener listener;

    public interface onItemClickListener {
        void onPopupItemClick(int position, CouponBean info);
    }

    public SelectCouponBottomPopup(Context context) {
        super(context);
        adapter = new BaseAdapter<CouponBean, BaseViewHolder>(R.layout.item_select_type, items) {
            @Override
            protected void convert(final BaseViewHolder helper, CouponBean item) {
                TextView name = helper.getView(R.id.tv_type_name);
                name.setText(item.getTcoupon().getName());
                name.setSelected(item.getId() == selectItem);
                name.setOnClickListener(v -> {
                    selectItem = item.getId();
                    dismiss();
                    if (listener != null) {
                        listener.onPopupItemClick(helper.getAdapterPosition(), item);
                    }
                });
            }
        };
        RecyclerView list = findViewById(R.id.rv_type);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        ((TextView) findViewById(R.id.tv_title)).setText("选择代金券");
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_select_type);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public void setDate(List<CouponBean> coupons) {
        items.clear();
        items.addAll(coupons);
        adapter.notifyDataSetChanged();
    }

    public List<CouponBean> getList() {
        return items;
    }

    /**
     * Marks the voucher with this id.
     */
    public void setSelectItem(long id) {
        selectItem = id;
        adapter.notifyDataSetChanged();
    }
}
