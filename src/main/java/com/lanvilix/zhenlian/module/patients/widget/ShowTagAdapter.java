/*
 * Shows tags as styled text chips and makes each chip root a child click target.
 * selectedItem(String) toggles a tag in the adapter's own data, and delet removes by position;
 * both refresh the whole list. selectedItem(int, String) redraws only that row.
 */
package com.lanvilix.zhenlian.module.patients.widget;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShowTagAdapter extends BaseAdapter<String, BaseViewHolder> {

    public List<String> mCBFlag = null;

    public ShowTagAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
        mCBFlag = new ArrayList<>();
    }

    public void selectedItem(String tag) {
        // contains and remove compare by String equals, so with duplicate tags each call removes
        // just the first match.
        if (mData.contains(tag)) {
            mData.remove(tag);
        } else {
            mData.add(tag);
        }
        initCB();
        notifyDataSetChanged();
    }

    public void selectedItem(int position, String tag) {
        notifyItemChanged(position);
    }

    public void delet(int position) {
        mData.remove(position);
        initCB();
        notifyDataSetChanged();
    }

    @Override
    public void setNewData(List<String> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView view = helper.getView(R.id.tv_num);
        view.setText(item);
        view.setTextColor(mContext.getResources().getColor(R.color.main_color));
        view.setBackgroundResource(R.drawable.shape_login);
        helper.addOnClickListener(R.id.ll_item_root);
    }

    private void initCB() {
    }
}
