/*
 * Bridges a Glide Bitmap request to ImageWatcher's LoadCallback. Glide's start, ready and failed
 * calls are passed straight on, and a clear is not passed on.
 */
package com.lanvilix.zhenlian.module.study.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import ch.ielse.view.imagewatcher.ImageWatcher;

/**
 * Hands a picture that Glide loads to the image viewer's callback.
 */
public class GlideSimpleTarget extends CustomTarget<Bitmap> {
    /**
     * Every event is forwarded here, so the callback must not be null.
     */
    private final ImageWatcher.LoadCallback loadCallback;

    public GlideSimpleTarget(ImageWatcher.LoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // The Bitmap is wrapped in a BitmapDrawable with no Resources, so it is not rescaled to
        // the screen's density.
        loadCallback.onResourceReady(new BitmapDrawable(null, resource));
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        loadCallback.onLoadStarted(placeholder);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        loadCallback.onLoadFailed(errorDrawable);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
