package com.lanvilix.zhenlian.utils.glideHelper;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads pictures from their addresses into views.
 */
public class GlideUtils {

    public static void onLoadImg(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
