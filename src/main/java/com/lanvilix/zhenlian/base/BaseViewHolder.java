package com.lanvilix.zhenlian.base;

import android.util.SparseArray;
import android.view.View;

/**
 * The app's item holder: finds an item's views by id and keeps them, so each is looked up once.
 */
public class BaseViewHolder extends com.chad.library.adapter.base.BaseViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
