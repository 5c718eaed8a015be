/*
 * Fills the bought-video row layout with a course's cover, title, subtitle, episode count, view
 * count and price label, and opens the course screen when the row is tapped.
 */
package com.lanvilix.zhenlian.module.study.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.study.activity.LiveStudyActivity;
import com.lanvilix.zhenlian.module.study.bean.VideoCourseInfo;
import com.lanvilix.zhenlian.utils.APPUtil;

import java.util.List;

/**
 * Video courses: cover, title, videos, price and views; a tap opens the course.
 */
public class PayVideoAdapter extends BaseAdapter<VideoCourseInfo, BaseViewHolder> {

    public PayVideoAdapter(List<VideoCourseInfo> data) {
        super(R.layout.item_study_video_buyed, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final VideoCourseInfo item) {
        ImageView imageView = helper.getView(R.id.iv_thumb);
        if (!TextUtils.isEmpty(item.getThumb())) {
            APPUtil.onLoadUrlImage(mContext, imageView, item.getThumb());
        } else {
            // Clearing the image keeps a recycled row from showing the previous course's cover
            // when this course has none.
            Glide.with(mContext).clear(imageView);
        }
        // A null or empty title falls back to an unknown label.
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getTitle()) ? "未知" : item.getTitle());
        helper.setText(R.id.tv_content, item.getSubheading());
        helper.setText(R.id.tv_course_count, "共" + item.getVideoCount() + "集");
        helper.setText(R.id.tv_author, item.getPv() + "次观看");
        // isCharge above 1 shows the yuan sign followed by the price, exactly 1 a VIP-free label,
        // and anything else, such as 0, a free label.
        helper.setText(R.id.tv_on_sale, item.getIsCharge() > 1 ? "￥" + item.getVideoPrice() : item.getIsCharge() == 1 ? "VIP免费" : "免费");
        // The cast requires the adapter's context to be an Activity, since opening the course
        // screen needs one.
        helper.getView(R.id.item_study_root).setOnClickListener(v -> LiveStudyActivity.opan((Activity) mContext, item));
    }
}
