package com.lanvilix.zhenlian.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A part of a screen with its own view: attach() inflates it into a parent, binds its views and
 * runs init(); clear() takes it out again.
 */
public abstract class BaseHolder {
    protected Context mContext;
    protected View mView;
    private Unbinder mUnbinder;

    public View attach(ViewGroup root) {
        mContext = root.getContext();
        mView = onFindView(root);
        mUnbinder = ButterKnife.bind(this, mView);
        root.addView(mView);
        init();
        return mView;
    }

    protected abstract View onFindView(ViewGroup root);

    protected abstract void init();

    public void clear() {
        mUnbinder.unbind();
        ((ViewGroup) mView.getParent()).removeView(mView);
    }
}
