package com.lanvilix.zhenlian.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.util.List;

/**
 * Opens PictureSelector to pick media. The result comes back to the activity's onActivityResult
 * with the request code given, and PictureSelector.obtainMultipleResult reads it.
 */
public class SelectImageUtils {

    /**
     * Picks one item, compressed, and returns as soon as it is chosen.
     *
     * @param mimeType PictureMimeType.ofImage(), ofVideo() or ofAll()
     * @param camera   true to take it with the camera, false to choose it from the gallery
     * @param selected items to show as already chosen, or null
     */
    public static void selectSinagleImage(Activity activity, int mimeType, boolean camera,
                                          List<LocalMedia> selected, int requestCode) {
        PictureSelector selector = PictureSelector.create(activity);
        PictureSelectionModel model = camera ? selector.openCamera(mimeType) : selector.openGallery(mimeType);
        model.imageEngine(GlideEngine.INSTANCE)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isCompress(true)
                .selectionData(selected)
                .forResult(requestCode);
    }

    /**
     * Draws the picker's thumbnails and previews with Glide.
     */
    private static class GlideEngine implements ImageEngine {
        static final GlideEngine INSTANCE = new GlideEngine();

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView,
                              SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }
    }

    /**
     * Picks up to nine items, compressed, for a fragment; the result comes to its onActivityResult.
     */
    public static void selectImageMultiple(Fragment fragment, int mimeType, boolean camera,
                                           List<LocalMedia> selected, int requestCode) {
        PictureSelector selector = PictureSelector.create(fragment);
        PictureSelectionModel model = camera ? selector.openCamera(mimeType) : selector.openGallery(mimeType);
        model.imageEngine(GlideEngine.INSTANCE)
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(9)
                .isCompress(true)
                .selectionData(selected)
                .forResult(requestCode);
    }

    /**
     * Picks up to nine items, compressed, from the gallery for an activity.
     */
    public static void selectImageMultiple(Activity activity, int mimeType, List<LocalMedia> selected, int requestCode) {
        PictureSelector.create(activity).openGallery(mimeType).imageEngine(GlideEngine.INSTANCE)
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(9)
                .isCompress(true)
                .selectionData(selected)
                .forResult(requestCode);
    }

    public static void previewImage(Activity activity, int position, List<LocalMedia> list) {
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.INSTANCE).openExternalPreview(position, list);
    }

    public static void previewVideo(Activity activity, LocalMedia media) {
        PictureSelector.create(activity).externalPictureVideo(media.getPath());
    }

    public static void previewAudio(Activity activity, LocalMedia media) {
        PictureSelector.create(activity).externalPictureAudio(media.getPath());
    }
}
