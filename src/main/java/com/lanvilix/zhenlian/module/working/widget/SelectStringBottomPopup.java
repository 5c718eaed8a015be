/*
 * Shows a one-column list of plain strings with the title view hidden. setArrayList replaces the
 * list and redraws it, and a tap closes the popup, then hands the listener the tapped row's
 * position and text. Nothing is marked, so each opening starts without a choice.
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

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * A bottom popup offering a list of texts; a tap closes it and tells the listener which one.
 */
public class SelectStringBottomPopup extends BasePopupWindow {
    private final List<String> items = new ArrayList<>();
    private final BaseAdapter<String, BaseViewHolder> adapter;
    private StateSelectListener listener;

    public interface StateSelectListener {
        void SelectClick(int selectPosition, String selectStr);
    }

    public SelectStringBottomPopup(Context context) {
        super(context);
        adapter = new BaseAdapter<String, BaseViewHolder>(R.layout.item_select_type, items) {
            @Override
            protected void convert(final BaseViewHolder helper, String item) {
                TextView name = helper.getView(R.id.tv_type_name);
                name.setText(item);
                name.setOnClickListener(v -> {
                    dismiss();
                    if (listener != null) {
                        // The position is read at tap time; with duplicate strings it is the
                        // position, not the text, that tells them apart.
                        listener.SelectClick(helper.getAdapterPosition(), item);
                    }
                });
            }
        };
        RecyclerView list = findViewById(R.id.rv_type);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // The shared layout carries a title; this picker hides it, so only the rows show.
        findViewById(R.id.tv_title).setVisibility(View.GONE);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_select_type);
    }

    /**
     * data must not be null, since addAll would throw; an empty list shows no rows.
     */
    public void setArrayList(List<String> data) {
        items.clear();
        items.addAll(data);
        adapter.notifyDataSetChanged();
    }

    public void setStateSelectListener(StateSelectListener listener) {
        this.listener = listener;
    }
}
