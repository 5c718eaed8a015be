package com.lanvilix.zhenlian.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.utils.UMengUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import pub.devrel.easypermissions.AppSettingsDialog;

/**
 * Base for the app's pages: inflates getContentViewLayoutID(), binds its views, registers for
 * events when isBindEventBusHere(), then runs initView() and initData(); lazyInitData() runs once
 * per view, when the page first comes into view.
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    protected Activity mActivity;
    /**
     * The page's root view.
     */
    protected View mView;
    /**
     * Whether lazyInitData has run.
     */
    protected boolean hasFetchData;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(getContentViewLayoutID(), container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        if (isBindEventBusHere() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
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
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unbinder.unbind();
        hasFetchData = false;
        super.onDestroyView();
    }

    protected abstract int getContentViewLayoutID();

    public abstract void initView();

    /**
     * Reads the fragment's arguments once its views are made.
     */
    public void initData() {
    }

    /**
     * Loads what the page shows, once, when it first comes into view.
     */
    protected void lazyInitData() {
    }

    /**
     * True when the fragment hears EventBus events while its views live.
     */
    protected boolean isBindEventBusHere() {
        return false;
    }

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

    /**
     * Opens the scanner for a medicine's bar code, as the screen does.
     */
    public void go2ZXingCheckPermission() {
        ((BaseActivity) mActivity).go2ZXingCheckPermission();
    }

    /**
     * A page that asks for permissions hears a refusal here: it offers the app's settings, as
     * BaseActivity does.
     */
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        new AppSettingsDialog.Builder(this)
                .setTitle(R.string.permissions_request)
                .setRationale(R.string.permissions_hint)
                .setPositiveButton(R.string.confirm)
                .setNegativeButton(R.string.cancel)
                .build()
                .show();
    }
}
