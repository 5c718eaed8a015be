// Stand-in for BaseRecyclerViewAdapterHelper 2.x (the registry versions have another API): only the
// members the app's base classes use.
package com.chad.library.adapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }
}
