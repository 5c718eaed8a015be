/*
 * Fills each ledger row of the standing-book list from a TledgerInfoRootBean.ListBean and
 * registers a click on the row root for the adapter's child-click handling.
 */
package com.lanvilix.zhenlian.module.my.adapter;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.my.bean.TledgerInfoRootBean;

import java.util.List;

public class BillAdapter extends BaseAdapter<TledgerInfoRootBean.ListBean, BaseViewHolder> {

    public BillAdapter(final int layoutResId, final List<TledgerInfoRootBean.ListBean> dataList) {
        super(layoutResId, dataList);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TledgerInfoRootBean.ListBean bean) {
        // Shows a one-based row number: position 0 reads 1, because the addition happens before
        // the concatenation with the empty string.
        helper.setText(R.id.tv_id, helper.getLayoutPosition() + 1+"" );
        // Each value is concatenated with an empty string so it becomes text; an object that is
        // null shows as the word null.
        helper.setText(R.id.tv_m_name, bean.getCommodityName()+"");
        helper.setText(R.id.tv_do,  bean.getOperatType()+"");
        helper.setText(R.id.tv_num,  bean.getCount()+"");
        helper.setText(R.id.tv_kucun,  bean.getAfterCount()+"");
        helper.setText(R.id.tv_name,  bean.getOperator()+"");
        helper.setText(R.id.tv_time,  bean.getCreateTime()+"");

        helper.addOnClickListener(R.id.ll_item_root);//item
    }
}
