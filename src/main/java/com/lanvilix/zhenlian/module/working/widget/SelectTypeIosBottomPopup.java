/*
 * Fills a RecyclerView list from a private copy of the given TypeInfo options and binds each row's
 * option name. A tap dismisses the popup first, then reports the name and the row's adapter
 * position to the listener, if one is set. The constructor builds the adapter and wires the list;
 * this relies on the content view from onCreateContentView already being in place, so setData and
 * setTitle can be called any time after construction.
 */
package com.lanvilix.zhenlian.module.working.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.patients.info.TypeInfo;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * A titled bottom sheet of options; a tap closes it and tells the listener the option's name and
 * position.
 */
public class SelectTypeIosBottomPopup extends BasePopupWindow {
    private final List<TypeInfo> items = new ArrayList<>();
    private final BaseAdapter<TypeInfo, BaseViewHolder> adapter;
    private onItemClickListener listener;

    public interface onItemClickListener {
        void onPopupItemClick(String text, int position);
    }

    public SelectTypeIosBottomPopup(Context context) {
        super(context);
        adapter = new BaseAdapter<TypeInfo, BaseViewHolder>(R.layout.item_select_type, items) {
            @Override
            protected void convert(final BaseViewHolder helper, TypeInfo item) {
                TextView name = helper.getView(R.id.tv_type_name);
                name.setText(item.getOptionName());
                // The position is read when the tap happens, not at bind time, so it matches the
                // row's current place in the list.
                name.setOnClickListener(v -> {
                    dismiss();
                    if (listener != null) {
                        listener.onPopupItemClick(item.getOptionName(), helper.getAdapterPosition());
                    }
                });
            }
        };
        RecyclerView list = findViewById(R.id.rv_type);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_select_type);
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }

    /**
     * Replaces the options rather than appending to them. The entries are copied, so later changes
     * to the caller's list do not show.
     */
    public void setData(List<TypeInfo> data) {
        items.clear();
        items.addAll(data);
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }
}
