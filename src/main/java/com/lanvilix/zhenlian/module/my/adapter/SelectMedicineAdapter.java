/*
 * Shows medicines as a single-choice list in which the selected row gets a check icon and darker
 * name text. selectIndex starts at 0, so the first row is selected until the host changes it. The
 * redraw after a change is posted 200 ms later on the application handler.
 */
package com.lanvilix.zhenlian.module.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.application.SampleApplication;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.patients.info.MedicineInfo;
import com.lanvilix.zhenlian.utils.APPUtil;

import java.util.List;

public class SelectMedicineAdapter extends BaseAdapter<MedicineInfo, BaseViewHolder> {
    int selectIndex = 0;

    public SelectMedicineAdapter(int layoutResId, @Nullable List<MedicineInfo> data) {
        super(layoutResId, data);
    }

    /**
     * The index changes at once, but the redraw waits 200 ms on the application's handler; a bind
     * inside that window already uses the new index.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        SampleApplication.getIntance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        }, 200);
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    @Override
    protected void convert(BaseViewHolder helper, MedicineInfo item) {
        ImageView imageView = helper.getView(R.id.checkBox);
        // The check icon follows the layout position, while the text colour below follows the
        // adapter position.
        if (selectIndex == helper.getLayoutPosition()) {
            imageView.setImageResource(R.drawable.ic_shop_shangc_queren_goux);
        } else {
            imageView.setImageResource(R.drawable.ic_shop_shangc_weigoux);
        }
        // The row text is fullName, two spaces, then appShowSpec.
        helper.setText(R.id.tv_name, item.getFullName()+"  "+item.getAppShowSpec());
        helper.getView(R.id.iv_function).setVisibility(View.GONE);
        TextView textView = helper.getView(R.id.tv_name);
        if (selectIndex ==helper.getAdapterPosition()) {
            textView.setTextColor(APPUtil.getColor(mContext, R.color.text_color_333));
        } else {
            textView.setTextColor(APPUtil.getColor(mContext, R.color.text_color_666));
        }

        helper.addOnClickListener(R.id.ll_item_root);
    }
}
