package com.lanvilix.zhenlian.module.message.bean;

import android.util.SparseArray;
import android.widget.ImageView;

import java.util.List;

/**
 * Payload of EventCenter 523: the tapped picture, the pictures of its group and their addresses,
 * for the home screen's image viewer.
 */
public class ImageWatcherEvent {
    public ImageView i;
    public SparseArray<ImageView> imageGroupList;
    public List<String> urlList;
}
