/*
 * Binds a supplier row showing the supplier's image, its manufacturer name, and a summary of how
 * many products it has listed and how many it has shipped. Both counts in the summary are colored
 * red with spans.
 */
package com.lanvilix.zhenlian.module.working.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.module.working.bean.PurchaseHomeBean;
import com.lanvilix.zhenlian.utils.APPUtil;

import java.util.List;

public class PurchaseHomeAdapter extends BaseAdapter<PurchaseHomeBean, BaseViewHolder> {
    /**
     * Two separate span objects are needed because attaching one span object to a Spannable a
     * second time only moves it. Reusing one span would leave only the shipped count colored.
     */
    private final ForegroundColorSpan colorSpan, cscolorSpan;

    public PurchaseHomeAdapter(int layoutResId, List<PurchaseHomeBean> listData) {
        super(layoutResId, listData);
        colorSpan = new ForegroundColorSpan(Color.parseColor("#FF4D4D"));
        cscolorSpan = new ForegroundColorSpan(Color.parseColor("#FF4D4D"));
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, PurchaseHomeBean bean) {
        ImageView iv = viewHolder.getView(R.id.profile_image);
        // The placeholder color is set before the URL load, so a recycled holder does not keep
        // showing the previous row's image.
        iv.setImageResource(R.color.gray_bg_t);
        APPUtil.onLoadUrlImage(iv, bean.getOrg_imags());

        viewHolder.setText(R.id.manufacturer_name, bean.getManufacturer());

        // 形如：上架3种  发货19件，两个数字标红
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String sjSpan = String.valueOf(bean.getShelvesCount());
        String fhSpan = String.valueOf(bean.getDeliverCount());
        builder.append("上架").append(sjSpan).append("种  发货").append(fhSpan).append("件");
        // The "上架" prefix is 2 characters, so the first count spans [2, 2+len). "种  发货" is 5
        // characters, so the second count starts at len+2+5 and ends one character before the
        // trailing "件". For example, counts 3 and 19 build "上架3种  发货19件" (11 characters), which
        // gives spans [2,3) and [8,10).
        builder.setSpan(colorSpan, 2, sjSpan.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(cscolorSpan, sjSpan.length() + 2 + 5, builder.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        viewHolder.setText(R.id.medicine_des, builder);

    }
}
