package com.lanvilix.zhenlian.base;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * Thin base over BaseQuickAdapter. Items are bound by subclasses.
 */
public abstract class BaseAdapter<T, K extends com.chad.library.adapter.base.BaseViewHolder> extends BaseQuickAdapter<T,K> {

    /**
     * @param layoutResId The layout resource id of each item.
     * @param data        The initial data.
     */
    public BaseAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * @param layoutResId The layout resource id of each item.
     */
    public BaseAdapter(int layoutResId) {
        super(layoutResId);
    }


}
