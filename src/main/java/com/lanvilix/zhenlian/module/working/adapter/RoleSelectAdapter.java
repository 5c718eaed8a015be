/*
 * Shows a single-choice list of roles. The selected row is highlighted when its position equals
 * index or its role name equals name. convert writes the matched row's position and name back to
 * both fields, so either way of selecting becomes both. When addFunc is set, the last row is
 * always styled as a plain add entry.
 */
package com.lanvilix.zhenlian.module.working.adapter;

import android.widget.TextView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.study.bean.UserRoleBean;

import java.util.List;

public class RoleSelectAdapter extends BaseAdapter<UserRoleBean, BaseViewHolder> {
    int index = -1;
    String name = "";
    /**
     * When true, the last row is drawn with the main color and a transparent background, whatever
     * the selection.
     */
    boolean addFunc = false;

    public RoleSelectAdapter(int layoutResId, List<UserRoleBean> listData) {
        super(layoutResId, listData);
    }

    /**
     * 设置是否有添加按钮
     */
    public void setAddFunction(boolean func) {
        addFunc = func;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Clears name, so after the refresh only the position match can select a row.
     */
    public void setIndex(int index) {
        this.index = index;
        this.name = "";
        notifyDataSetChanged();
    }

    /**
     * A null name is stored as "", so the equals check in convert never receives null.
     */
    public void setIndex(String name) {
        this.name = name == null ? "" : name;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, UserRoleBean info) {
        TextView tv_num = (TextView) viewHolder.getView(R.id.tv_num);
        tv_num.setText(info.getRoleName());
        // The matching row copies its position into index and its name into name. For example,
        // after setIndex("护士") the row at position 3 with that role name sets index to 3, so
        // getIndex returns 3 once that row has been bound.
        if (viewHolder.getLayoutPosition() == index || name.equals(info.getRoleName())) {
            index = viewHolder.getLayoutPosition();
            name = info.getRoleName();
            tv_num.setTextColor(mContext.getResources().getColor(R.color.main_color));
            tv_num.setBackgroundResource(R.drawable.bg_shape_gray_selected_t);
        } else {
            tv_num.setTextColor(mContext.getResources().getColor(R.color.text_color_666));
            tv_num.setBackgroundResource(R.drawable.bg_shape_gray_5);
        }
        // Runs after the selection styling, so it overrides the selected colors on the last row.
        if (addFunc && viewHolder.getAdapterPosition() == mData.size() - 1) {
            tv_num.setTextColor(mContext.getResources().getColor(R.color.main_color));
            tv_num.setBackgroundResource(R.color.transparent);
        }
        viewHolder.addOnClickListener(R.id.ll_item_root);
    }
}
