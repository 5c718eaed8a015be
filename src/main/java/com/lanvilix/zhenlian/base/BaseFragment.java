package com.lanvilix.zhenlian.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lanvilix.zhenlian.utils.UMengUtil;
import android.content.Intent;
import butterknife.ButterKnife;
import org.greenrobot.eventbus.EventBus;
import butterknife.Unbinder;
import com.lanvilix.zhenlian.R;
import pub.devrel.easypermissions.AppSettingsDialog;
import java.util.List;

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
        butterknife.ButterKnife.bind(this, view);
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
     * True when the fragment hears EventBus events while it is started.
     */
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * Loads what the page shows once its views are made.
     */
    protected void lazyInitData() {
    }

    /**
     * Reads the fragment's arguments once its views are made.
     */
    public void initData() {
    }

    @Override
    public void onActivityCreated(android.os.Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        lazyInitData();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isBindEventBusHere() && !org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (isBindEventBusHere()) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Opens the scanner for a medicine's bar code, as the screen does.
     */
    public void go2ZXingCheckPermission() {
        ((BaseActivity) mActivity).go2ZXingCheckPermission();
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

    private boolean lazyInited;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed() && !lazyInited) {
            lazyInited = true;
            lazyInitData();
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isBindEventBusHere()) {
            EventBus.getDefault().register(this);
        }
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
