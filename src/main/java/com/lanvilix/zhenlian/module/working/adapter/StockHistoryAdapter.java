/*
 * Binds each stock history record to a list row: creation time, total price formatted to two
 * decimal places, and the status text. An action button appears only for status 1 or -1, and its
 * label depends on the status text. Taps on the action button, the operate view and the row root
 * are registered through the view holder so a listener on the adapter can react. delet drops one
 * record by position and redraws the list.
 */
package com.lanvilix.zhenlian.module.working.adapter;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.working.bean.StockHistoryRootBean;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.StringUtil;

import java.util.List;

public class StockHistoryAdapter extends BaseAdapter<StockHistoryRootBean.ListBean, BaseViewHolder> {
    private int func = -1;
    private int type = 0;

    public StockHistoryAdapter(int layoutResId, List<StockHistoryRootBean.ListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Refreshes every row rather than one, so the positions shown afterwards match the shortened
     * list.
     */
    public void delet(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, StockHistoryRootBean.ListBean item) {
        helper.setText(R.id.tv_data, item.getCreateTime());
        helper.setText(R.id.tv_jine, "" + StringUtil.getString(APPUtil.formatDouble(item.getTotalPrice(), 2)));
        String state = item.getStockStatusStr();
        helper.setText(R.id.tv_state, state);
        if (item.getStockStatus() == 1 || item.getStockStatus() == -1) {
            helper.setVisible(R.id.tv_cexiao, true);
            // Compares the display text, not the status code: a status 1 or -1 record whose text
            // is 未入库 gets the label 入库, and any other text gets 撤销.
            if ("未入库".equals(state)) {
                helper.setText(R.id.tv_cexiao, "入库");
            } else {
                helper.setText(R.id.tv_cexiao, "撤销");
            }
        } else {
            helper.setVisible(R.id.tv_cexiao, false);
        }
        helper.addOnClickListener(R.id.tv_cexiao);
        helper.addOnClickListener(R.id.tv_caozuo);
        helper.addOnClickListener(R.id.ll_root);
    }

    public int getFunc() {
        return func;
    }

    public void setFunc(int func) {
        this.func = func;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
