/*
 * Shows plain strings as single-line rows, and reports each row's root-view click to the host's
 * item-child listener.
 */
package com.lanvilix.zhenlian.module.my.adapter;

import androidx.annotation.Nullable;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseViewHolder;

import java.util.List;

public class LocatedTypeAdapter extends BaseAdapter<String, BaseViewHolder> {

    public LocatedTypeAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void setNewData(@Nullable List<String> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
        helper.addOnClickListener(R.id.ll_item_root);
    }
}
