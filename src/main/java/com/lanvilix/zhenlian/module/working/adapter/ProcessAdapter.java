/*
 * Shows processing items with an editable count in each row. The plus and minus buttons change
 * appAddNum on the shared record in place and refresh the row. When the count reaches zero the row
 * is removed and the record is dropped from the OpenPerscriptionBean singleton. Each count change
 * posts event 723 through APPUtil. A tap on the item name reports, through changeListener, whether
 * the record's processType is 1. Only the first row shows the title header.
 */
package com.lanvilix.zhenlian.module.working.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.patients.bean.OpenPerscriptionBean;
import com.lanvilix.zhenlian.module.patients.bean.ProcessRecordBean;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.StringUtil;

import java.util.List;

public class ProcessAdapter extends BaseAdapter<ProcessRecordBean, BaseViewHolder> {
    /**
     * Set through setChangeListener. While it is null, taps on the name are ignored.
     */
    changeListener changeListener;

    public ProcessAdapter(List<ProcessRecordBean> listData) {
        super(R.layout.item_process, listData);
        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
                // When APPUtil.isDoubleClick(300L) reports true, the click is dropped before any
                // count is read or changed.
                if (APPUtil.isDoubleClick(300L)) {
                    return;
                }

                ProcessRecordBean recordBean = (ProcessRecordBean) adapter.getItem(pos);
                int num = recordBean.getAppAddNum();
                switch (view.getId()) {
                    case R.id.iv_add_ingredients:
                        recordBean.setAppAddNum(num + 1);
                        adapter.notifyItemChanged(pos);
                        APPUtil.post(723);
                        break;
                    case R.id.iv_jianshao_ingredients:
                        // Decrementing from 2 refreshes the row to show 1. Decrementing from 1
                        // reaches 0, which removes the row instead of showing a zero count.
                        num--;
                        recordBean.setAppAddNum(num);
                        if (num == 0) {
                            // The row is removed from the adapter and also from the singleton's
                            // process list, so both stay in step before event 723 is posted.
                            adapter.remove(pos);
                            OpenPerscriptionBean.getInstance().removeProcess(recordBean);
                            APPUtil.post(723);
                        } else {
                            adapter.notifyItemChanged(pos);
                            APPUtil.post(723);
                        }

                        break;
                    case R.id.tv_name_ingredients:
                        if (changeListener != null) {
                            changeListener.onChange(recordBean.getProcessType() == 1);
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ProcessRecordBean recordBean) {
        // Visibility is set in both branches because holders are recycled. A holder reused at a
        // later position would otherwise keep the header shown.
        if (viewHolder.getLayoutPosition() == 0) {
            viewHolder.setVisible(R.id.tv_title, true);
        } else {
            viewHolder.setVisible(R.id.tv_title, false);
        }
        viewHolder.setText(R.id.tv_name_ingredients, recordBean.getMedicineName());
        viewHolder.setText(R.id.tv_price_ingredients, StringUtil.getString(recordBean.getPrice()));
        viewHolder.setText(R.id.tv_num_ingredients, String.valueOf(recordBean.getAppAddNum()));

        viewHolder.addOnClickListener(R.id.iv_jianshao_ingredients);
        viewHolder.addOnClickListener(R.id.iv_add_ingredients);
        viewHolder.addOnClickListener(R.id.tv_name_ingredients);

    }

    /**
     * Receives true when the tapped record's processType equals 1, and false for any other type.
     */
    public interface changeListener {
        void onChange(boolean isSelected);
    }

    public void setChangeListener(changeListener changeListener) {
        this.changeListener = changeListener;
    }
}
