package com.lanvilix.zhenlian.base;

import com.lanvilix.zhenlian.R;
import pub.devrel.easypermissions.AppSettingsDialog;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.lanvilix.zhenlian.utils.UMengUtil;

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
        initView();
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
     * Whether lazyInitData has run: the page's data is fetched the first time it is shown.
     */
    protected boolean hasFetchData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isBindEventBusHere()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hasFetchData) {
            hasFetchData = true;
            initData();
            lazyInitData();
        }
    }

    @Override
    public void onDestroy() {
        if (isBindEventBusHere()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * @return true for a page that hears EventBus while it lives
     */
    protected boolean isBindEventBusHere() {
        return false;
    }

    public void initData() {
    }

    /**
     * Fetches the page's data, the first time the page is shown.
     */
    protected void lazyInitData() {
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
