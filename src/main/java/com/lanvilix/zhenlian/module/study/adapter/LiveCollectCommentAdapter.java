/*
 * Binds each of the user's comments to a row with its text, time and the course it was left on.
 * The row root and the course area are registered as child-click views, so the owning screen
 * decides what each tap does.
 */
package com.lanvilix.zhenlian.module.study.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.study.bean.CollectCommentList;
import com.lanvilix.zhenlian.utils.APPUtil;

import java.util.List;

/**
 * The user's comments, each over the course it is on; the row and the course report their clicks.
 */
public class LiveCollectCommentAdapter extends BaseAdapter<CollectCommentList.ListBean, BaseViewHolder> {

    public LiveCollectCommentAdapter(int layoutResId, List<CollectCommentList.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectCommentList.ListBean item) {
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_time, item.getCreateTime());
        // A comment whose course is gone (null video) shows an off-shelf label instead of a title.
        helper.setText(R.id.tv_title, item.getVideo() == null ? "视频已下架" : item.getVideo().getTitle());
        if (item.getVideo() != null) {
            APPUtil.onLoadUrlImage(mContext, (ImageView) helper.getView(R.id.iv_thumb), item.getVideo().getThumb());
        } else {
            // Clearing the image keeps a recycled row from showing the previous course's
            // thumbnail.
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_thumb));
        }
        // Both ids reach the owner's child-click listener, which tells them apart by the tapped
        // view's id.
        helper.addOnClickListener(R.id.item_study_root);
        helper.addOnClickListener(R.id.item_home_recommed_girdview);
    }
}
