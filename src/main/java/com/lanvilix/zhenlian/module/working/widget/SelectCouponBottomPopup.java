/*
 * Holds the coupons in a list the adapter draws and remembers the chosen coupon by id, so the mark
 * follows the coupon rather than its row. setDate replaces the list and setSelectItem moves the
 * mark, each redrawing every row. A tap records the id, closes the popup, then reports the row's
 * position and coupon. The two constructors build the same adapter and title: a call with an
 * Activity uses the first, which routes taps through choose, and any other Context uses the
 * second, which does the same steps inline.
 */
package com.lanvilix.zhenlian.module.working.widget;

import android.app.Activity;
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
import android.content.Context;

/**
 * A bottom popup that offers the usable coupons. The chosen one is marked; tapping one closes the
 * popup and reports it with its position.
 */
public class SelectCouponBottomPopup extends BasePopupWindow {
    private final List<CouponBean> items = new ArrayList<>();
    private final BaseAdapter<CouponBean, BaseViewHolder> adapter;
    /**
     * Id of the marked coupon, compared by value against each coupon's id when a row binds.
     */
    private long selectItem;
    private onItemClickListener listener;

    /**
     * Hears the coupon that was tapped.
     */
    public interface onItemClickListener {
        void onPopupItemClick(int position, CouponBean bean);
    }

    public SelectCouponBottomPopup(Activity activity) {
        super(activity);
        ((TextView) findViewById(R.id.tv_title)).setText("选择代金券");
        adapter = new BaseAdapter<CouponBean, BaseViewHolder>(R.layout.item_select_type, items) {
            @Override
            protected void convert(final BaseViewHolder helper, final CouponBean item) {
                TextView name = helper.getView(R.id.tv_type_name);
                // Each coupon must carry its inner coupon, whose name is shown.
                name.setText(item.getTcoupon().getName());
                name.setSelected(item.getId() == selectItem);
                // The position is read when the row is tapped, not when it is bound, so it matches
                // the row's place at that moment.
                name.setOnClickListener(v -> choose(helper.getAdapterPosition(), item));
            }
        };
        RecyclerView list = findViewById(R.id.rv_type);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_select_type);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the very list the adapter draws, so changes made through it show only after a
     * redraw.
     */
    public List<CouponBean> getList() {
        return items;
    }

    /**
     * The coupons to offer; null offers none.
     */
    public void setDate(List<CouponBean> coupons) {
        items.clear();
        if (coupons != null) {
            items.addAll(coupons);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Marks the coupon with this id as the chosen one.
     */
    public void setSelectItem(long couponId) {
        selectItem = couponId;
        adapter.notifyDataSetChanged();
    }

    /**
     * The id is stored before dismiss, so if the popup is shown again without setSelectItem, the
     * tapped coupon stays marked.
     */
    private void choose(int position, CouponBean item) {
        selectItem = item.getId();
        dismiss();
        if (listener != null) {
            listener.onPopupItemClick(position, item);
        }
    }

    /**
     * Gives the same result as the Activity constructor, with the title set after the list instead
     * of before.
     */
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
}
