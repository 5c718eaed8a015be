/*
 * Loads an image URL into an ImageView with Glide, tied to the lifecycle of the view's context.
 */
package com.lanvilix.zhenlian.utils.glideHelper;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads pictures into views with Glide.
 */
public class GlideUtils {

    public static void onLoadImg(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
