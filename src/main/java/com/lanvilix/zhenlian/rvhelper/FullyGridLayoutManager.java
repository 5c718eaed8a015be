package com.lanvilix.zhenlian.rvhelper;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid that, with wrap_content, takes the height of all its rows, so it can sit in a scrolling
 * form; RecyclerView's GridLayoutManager measures so already.
 */
public class FullyGridLayoutManager extends GridLayoutManager {
    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
