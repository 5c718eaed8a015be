/*
 * Shows a three-column grid of options under a settable title, with a confirm button. Each setDate
 * puts a new adapter over the given list. Confirm closes the popup and calls selectConfirm with no
 * data, so the caller reads the ticks back from its own list.
 */
package com.lanvilix.zhenlian.module.working.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.module.patients.info.TypeInfo;
import com.lanvilix.zhenlian.module.working.adapter.SelectMultiTypeAdapter;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * A titled bottom sheet where several options are ticked on the given TypeInfo objects
 * themselves; the confirm button closes it and tells the listener.
 */
public class SelectMultiTypeBottomPopup extends BasePopupWindow {
    /**
     * Kept so setDate can swap adapters; before the first setDate the grid has none and shows
     * nothing.
     */
    private final RecyclerView list;
    private onItemClickListener listener;

    public interface onItemClickListener {
        void selectConfirm();
    }

    public SelectMultiTypeBottomPopup(Context context) {
        super(context);
        list = findViewById(R.id.rv_type);
        list.setLayoutManager(new GridLayoutManager(context, 3));
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // Closing comes first; with no listener, confirm just closes.
            dismiss();
            if (listener != null) {
                listener.selectConfirm();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_select_multi_type);
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }

    public void setDate(List<TypeInfo> data) {
        list.setAdapter(new SelectMultiTypeAdapter(data));
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }
}
