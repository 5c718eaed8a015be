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
import butterknife.Unbinder;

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
        mView = view;
        unbinder = ButterKnife.bind(this, view);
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

    private Unbinder unbinder;
    /**
     * The page's root view.
     */
    protected View mView;
    /**
     * Whether lazyInitData has run: it runs once, when the page first comes into view.
     */
    protected boolean hasFetchData;

    /**
     * Whether the page hears EventCenter events while its view exists.
     */
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * Runs after initView, each time the view is made.
     */
    public void initData() {
    }

    /**
     * Loads what the page shows, the first time it comes into view.
     */
    protected void lazyInitData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hasFetchData) {
            hasFetchData = true;
            lazyInitData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isBindEventBusHere()) {
            EventBus.getDefault().unregister(this);
        }
        unbinder.unbind();
    }

    public void openActivity(Class<? extends Activity> clazz) {
        openActivity(clazz, null);
    }

    /**
     * Opens the screen with these extras.
     */
    public void openActivity(Class<? extends Activity> clazz, Bundle bundle) {
        android.content.Intent intent = new android.content.Intent(mActivity, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
