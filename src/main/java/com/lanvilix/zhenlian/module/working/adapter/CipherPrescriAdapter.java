/*
 * Binds each saved formula row to its views, taking its labels and which action controls show from
 * two adapter-wide settings, func and type. func picks the detail button's label. The share,
 * function and delete controls show only when func is negative and type is 4. Every row registers
 * the same six child click ids, so the host's item-child-click handler tells the actions apart by
 * view id. setType redraws every row, while setFunc changes only rows bound after the call.
 */
package com.lanvilix.zhenlian.module.working.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.working.bean.CipherBean;

import java.util.List;

/**
 * Rows of the prescription library. func below 0 is the library itself; 0 and above is the picker,
 * whose detail button hands the row back. type is the tab's list: only one's own prescriptions
 * (type 4) can be edited, shared and deleted.
 */
public class CipherPrescriAdapter extends BaseAdapter<CipherBean.ListBean, BaseViewHolder> {
    /**
     * Starts at -1, so a new adapter is in library mode until setFunc is given 0 or more.
     */
    private int func = -1;
    private int type;

    public CipherPrescriAdapter(int layoutResId, List<CipherBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CipherBean.ListBean item) {
        helper.setText(R.id.tv_name, item.getPname());
        // A null or empty keshi shows as an empty string rather than being passed on as null.
        helper.setText(R.id.tv_num, TextUtils.isEmpty(item.getKeshi()) ? "" : item.getKeshi());
        helper.setText(R.id.tv_content, TextUtils.isEmpty(item.getEffect()) ? "" : item.getEffect());
        helper.setText(R.id.tv_times, "调用次数：" + item.getUseCount());
        helper.setText(R.id.tv_detil, func >= 0 ? "调用" : "详情");
        helper.setText(R.id.tv_share, item.getPshare() == 1 ? "取消共享" : "共享");
        // The same empty-cpresId test drives both this label and the heart icon below, so they
        // always agree: a null cpresId gives "收藏" with the unfilled xuexi_aixin.
        helper.setText(R.id.collect, TextUtils.isEmpty(item.getCpresId()) ? "收藏" : "取消收藏");
        ((ImageView) helper.getView(R.id.iv_shoucang)).setImageResource(TextUtils.isEmpty(item.getCpresId())
                ? R.drawable.xuexi_aixin : R.drawable.xuexi_aixined);
        // With func -1 and type 4 the three controls show. With func 0 and type 4, or func -1 and
        // type 2, they are hidden.
        boolean own = func < 0 && type == 4;
        helper.setVisible(R.id.tv_share, own);
        helper.setVisible(R.id.tv_function, own);
        helper.setVisible(R.id.iv_del, own);
        // Click ids are registered on every row, including controls hidden above.
        helper.addOnClickListener(R.id.tv_detil, R.id.tv_share, R.id.tv_function, R.id.ll_shoucang, R.id.ll_item_root, R.id.iv_del);
    }

    public void setFunc(int func) {
        this.func = func;
    }

    public int getFunc() {
        return func;
    }

    public void setType(int type) {
        this.type = type;
        // Rebinds all rows so the owner-only controls follow the new tab at once.
        notifyDataSetChanged();
    }

    public void delet(int position) {
        remove(position);
    }
}
