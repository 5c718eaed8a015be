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

    /**
     * @param imageViewList the group's pictures, keyed by their place in it
     */
    public ImageWatcherEvent(ImageView i, List<ImageView> imageViewList, List<String> urlList) {
        this.i = i;
        this.imageGroupList = new SparseArray<>();
        for (int index = 0; index < imageViewList.size(); index++) {
            imageGroupList.put(index, imageViewList.get(index));
        }
        this.urlList = urlList;
    }
}
