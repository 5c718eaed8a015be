/*
 * Loads each picked local image from its file path into a comment's picture row and leaves tap
 * handling to the owner.
 */
package com.lanvilix.zhenlian.module.study.adapter;

import android.widget.ImageView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * The pictures chosen for a comment; the picture and its remove button report their clicks.
 */
public class ReplyImgAdapter extends BaseAdapter<LocalMedia, BaseViewHolder> {

    public ReplyImgAdapter(int layoutResId, List<LocalMedia> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        APPUtil.onLoadFileImage(mContext, (ImageView) helper.getView(R.id.fiv), item.getPath());
        helper.addOnClickListener(R.id.fiv);
        // The remove icon and its surrounding container are both registered, so a tap on either
        // reaches the owner's child-click listener with the view's id to tell them apart.
        helper.addOnClickListener(R.id.iv_del);
        helper.addOnClickListener(R.id.ll_del);
    }
}
