/*
 * Binds advert models to BGABanner pages: fillBannerItem loads each advert's picture address into
 * the page's ImageView, and the delegate from getItemClickDelegate hands the tapped advert to the
 * app's advert launcher.
 */
package com.lanvilix.zhenlian.module.study.adapter;

import android.widget.ImageView;

import com.lanvilix.zhenlian.module.study.bean.AdvertResultBean;
import com.lanvilix.zhenlian.utils.APPUtil;

import cn.bingoogolapple.bgabanner.BGABanner;

/**
 * Shows each advert's picture in a banner page; a tap opens the advert.
 */
public class AdBannerAdapter implements BGABanner.Adapter<ImageView, Object> {

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, Object model, int position) {
        itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cast requires every banner model to be a TadvertsBean; any other model type throws
        // ClassCastException.
        APPUtil.onLoadUrlImage(itemView, ((AdvertResultBean.TadvertsBean) model).getPicUrl());
    }

    public BGABanner.Delegate<ImageView, Object> getItemClickDelegate() {
        return (banner, itemView, model, position) -> APPUtil.advertStart((AdvertResultBean.TadvertsBean) model);
    }
}
