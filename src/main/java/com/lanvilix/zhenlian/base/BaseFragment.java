package com.lanvilix.zhenlian.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lanvilix.zhenlian.utils.UMengUtil;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * Base for the app's pages: inflates getContentViewLayoutID() and then runs initView().
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getContentViewLayoutID(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        if (isBindEventBusHere()) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
    }

    protected abstract int getContentViewLayoutID();

    public abstract void initView();

    /**
     * Page statistics: true when the page comes into view, false when it leaves.
     */
    public void setUMPageStartBool(boolean start) {
        if (start) {
            UMengUtil.onPageStart(mContext, getClass().getSimpleName());
        } else {
            UMengUtil.onPageEnd(mContext, getClass().getSimpleName());
        }
    }

    private boolean lazyInited;

    /**
     * Loads the page's data once, the first time the page is in view.
     */
    protected void lazyInitData() {
    }

    public void initData() {
    }

    /**
     * True when the page takes EventBus events (its @Subscribe methods) while its view exists.
     */
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!lazyInited && getUserVisibleHint()) {
            lazyInited = true;
            lazyInitData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed() && !lazyInited) {
            lazyInited = true;
            lazyInitData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isBindEventBusHere()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Scans a code with the camera; the text comes back to onActivityResult with request code 1000.
     */
    public void go2ZXingCheckPermission() {
        if (pub.devrel.easypermissions.EasyPermissions.hasPermissions(mContext, android.Manifest.permission.CAMERA)) {
            startActivityForResult(new android.content.Intent(mContext, com.yzq.zxinglibrary.android.CaptureActivity.class), 1000);
        } else {
            pub.devrel.easypermissions.EasyPermissions.requestPermissions(this, "扫一扫功能需要打开相机，请同意", 10086, android.Manifest.permission.CAMERA);
        }
    }
}
