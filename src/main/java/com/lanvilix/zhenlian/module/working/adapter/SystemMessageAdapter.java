/*
 * Fills each system message row with its title and body and makes the row root clickable; the body
 * is rendered as HTML only for messages that carry a non-empty id.
 */
package com.lanvilix.zhenlian.module.working.adapter;

import android.text.Html;
import android.text.TextUtils;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.working.bean.SystemMessageBean;

import java.util.List;

public class SystemMessageAdapter extends BaseAdapter<SystemMessageBean, BaseViewHolder> {
    public SystemMessageAdapter(int layoutResId, List<SystemMessageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMessageBean item) {
        // Appending an empty string turns a null title into the text null instead of passing null
        // to the view.
        helper.setText(R.id.tv_name, item.getTitle() + "");
        if (!TextUtils.isEmpty(item.getId())) {
            if (!TextUtils.isEmpty(item.getDescription())) {
                helper.setText(R.id.tv_message, Html.fromHtml(item.getDescription()));
            } else {
                helper.setText(R.id.tv_message, "未知");
            }
        } else {
            // Without an id the description goes in as plain text, with no HTML parsing and no 未知
            // fallback for an empty value.
            helper.setText(R.id.tv_message, item.getDescription());
        }
        helper.addOnClickListener(R.id.ll_item_root);
    }
}
