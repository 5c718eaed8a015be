package com.lanvilix.zhenlian.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.lanvilix.zhenlian.utils.UMengUtil;

import org.greenrobot.eventbus.EventBus;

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

    /**
     * After the views: the page's own setup.
     */
    public void initData() {
    }

    /**
     * The first time the page is shown: its data.
     */
    protected void lazyInitData() {
    }

    /**
     * True when the page takes events of the bus (its @Subscribe methods).
     */
    protected boolean isBindEventBusHere() {
        return false;
    }

    private boolean lazyLoaded;

    @Override
    public void onResume() {
        super.onResume();
        if (!lazyLoaded) {
            lazyLoaded = true;
            lazyInitData();
        }
    }

    @Override
    public void onDestroyView() {
        if (isBindEventBusHere()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    protected void openActivity(Class<? extends Activity> clazz) {
        openActivity(clazz, null);
    }

    protected void openActivity(Class<? extends Activity> clazz, Bundle bundle) {
        Intent intent = new Intent(mContext, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
