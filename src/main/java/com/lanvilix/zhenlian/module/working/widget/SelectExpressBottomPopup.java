/*
 * Keeps the express options, the marked row's position and the order to ship. setDate loads the
 * options and clears the mark, setDeliverGoodsItem names the order and clears the number field,
 * and a row tap moves the mark by position. Confirm runs ship, which checks both inputs and sends
 * the order id, the company's option name and the number. It reports the company only after the
 * server succeeds. setDeliverGoodsItem must come before confirm, since ship reads the order's id.
 */
package com.lanvilix.zhenlian.module.working.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.patients.info.TypeInfo;
import com.lanvilix.zhenlian.module.working.bean.SharmacyOrderListResultBean;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Ships a shared-pharmacy order: the express company is picked from the options, its number typed
 * in, and confirming sends both; the listener hears the company once the order is shipped.
 */
public class SelectExpressBottomPopup extends BasePopupWindow {
    private final List<TypeInfo> items = new ArrayList<>();
    private final BaseAdapter<TypeInfo, BaseViewHolder> adapter;
    /**
     * Row position of the marked company; -1 means none, and setDate resets it to that.
     */
    private int selectItem = -1;
    private SharmacyOrderListResultBean.ListBean order;
    private onItemClickListener listener;

    public interface onItemClickListener {
        void onPopupItemClick(int position, TypeInfo info);
    }

    public SelectExpressBottomPopup(Context context) {
        super(context);
        adapter = new BaseAdapter<TypeInfo, BaseViewHolder>(R.layout.item_select_type, items) {
            @Override
            protected void convert(final BaseViewHolder helper, TypeInfo item) {
                TextView name = helper.getView(R.id.tv_type_name);
                name.setText(item.getOptionName());
                name.setSelected(helper.getAdapterPosition() == selectItem);
                name.setOnClickListener(v -> {
                    // Tapping only marks the row; nothing is sent until confirm.
                    selectItem = helper.getAdapterPosition();
                    // Every row is redrawn so the previous mark clears.
                    notifyDataSetChanged();
                });
            }
        };
        RecyclerView list = findViewById(R.id.rv_type);
        list.setLayoutManager(new GridLayoutManager(context, 3));
        list.setAdapter(adapter);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> ship());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_select_express);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * options must not be null. Positions index into this list, so the mark is dropped whenever
     * the list changes.
     */
    public void setDate(List<TypeInfo> options) {
        items.clear();
        items.addAll(options);
        selectItem = -1;
        adapter.notifyDataSetChanged();
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }

    /**
     * The order to ship.
     */
    public void setDeliverGoodsItem(SharmacyOrderListResultBean.ListBean order) {
        this.order = order;
        ((EditText) findViewById(R.id.et_express_no)).setText("");
    }

    private void ship() {
        String number = ((EditText) findViewById(R.id.et_express_no)).getText().toString().trim();
        // Both inputs are needed, and a number of only spaces trims to empty and fails. With no
        // row marked, or with "  " typed, the toast shows and nothing is sent.
        if (selectItem < 0 || TextUtils.isEmpty(number)) {
            ToastUtils.showShort(getContext(), "请选择快递公司并填写快递单号！");
            return;
        }
        // Position and company are fixed now, so the callback reports what was sent even if the
        // mark changes while the request runs.
        final int position = selectItem;
        final TypeInfo express = items.get(position);
        // The popup's context must be an Activity for the observer's cast.
        HttpUtils.getInstance().sharedOrderDeliverGoods(order.getId(), express.getOptionName(), number,
                new BaseObserver<String>((Activity) getContext()) {
                    @Override
                    protected void onHandleSuccess(String result) {
                        dismiss();
                        if (listener != null) {
                            listener.onPopupItemClick(position, express);
                        }
                    }
                });
    }
}
