/*
 * Lists orders by id and creation time with a single-choice check mark. selectPostion holds the
 * chosen adapter position, -1 meaning none, and every change redraws the whole list. Deletion and
 * row clicks are left to the host through child-click registration.
 */
package com.lanvilix.zhenlian.module.my.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.my.bean.OrderBean;

import java.util.List;

public class PopupMenuAdapter extends BaseAdapter<OrderBean, BaseViewHolder> {

    public PopupMenuAdapter(int layoutResId, @Nullable List<OrderBean> data) {
        super(layoutResId, data);
    }

    /**
     * Removes the item and redraws everything. selectPostion is not shifted, so the mark stays on
     * whichever row now has that index.
     */
    public void delet(int postion) {
        mData.remove(postion);
        notifyDataSetChanged();
    }

    int selectPostion = -1;

    /**
     * Redraws the whole list so that the old row loses its mark and the new row gains it.
     */
    public void setSelectPostion(int selectPostion) {
        this.selectPostion = selectPostion;
        notifyDataSetChanged();
    }

    public int getSelectPostion() {
        return selectPostion;
    }

    @Override
    public void setNewData(@Nullable List<OrderBean> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, OrderBean item) {
        ImageView imageView = helper.getView(R.id.iv_state);
        // Compares against the adapter position, so only the row at selectPostion gets the checked
        // icon.
        if (selectPostion == helper.getAdapterPosition()) {
            imageView.setImageResource(R.drawable.ic_shop_shangc_queren_goux);
        } else {
            imageView.setImageResource(R.drawable.ic_shop_shangc_weigoux);
        }
        helper.setText(R.id.tv_num, item.getId());
        helper.setText(R.id.tv_time, item.getCreateTime());
        helper.addOnClickListener(R.id.iv_del);
        helper.addOnClickListener(R.id.ll_item_root);
    }
}
