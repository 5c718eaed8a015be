/*
 * Hosts one fragment chosen by a key passed in the intent extras. init grabs the support
 * FragmentManager, then initViews looks up the fragment through FragmentAllManager and adds it to
 * fl_container. The activity finishes at once if the key is empty, the manager is absent or no
 * fragment matches. The toolbar stays hidden, and onDestroy removes the hosted fragment again.
 */
package com.lanvilix.zhenlian.module.study.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseFragment;
import com.lanvilix.zhenlian.module.study.utils.FragmentAllManager;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

public class OnFragmentAcitivity extends BaseActivity {
    /**
     * Intent extra key whose string value selects the fragment in FragmentAllManager.
     */
    public static final String BUNDLE_KEY_FRAGMENT_KEY= "fragmentKey" ;
    private FragmentManager mFragmentManager;
    /**
     * Obtained from FragmentAllManager, added in initViews and removed in onDestroy.
     */
    protected BaseFragment mWebCacheFragment;
    @BindView(R.id.tool_bar)
    AutoToolbar mToolBar;

    @Override
    protected int getView() {
        return R.layout.activity_on_fragment;
    }

    @Override
    protected Toolbar getToolbar() {

        return mToolBar;
    }

    @Override
    protected void init() {
        // Must be set before initViews, which uses it to add the fragment.
        mFragmentManager = getSupportFragmentManager();
        initViews();
        mToolBar.setVisibility(View.GONE);
    }

    protected void initViews() {
        Log.d("OnFragmentAcitivity","commweb initview "+toString());
        String fragmentKey = getIntent().getExtras().getString(BUNDLE_KEY_FRAGMENT_KEY);
        FragmentAllManager fragmentAllManager = FragmentAllManager.getInstance();
        // Both checks are evaluated. Either one alone finishes the activity before any fragment
        // lookup.
        if(fragmentAllManager==null|TextUtils.isEmpty(fragmentKey)) {
            finish();
            return;
        }
         mWebCacheFragment = fragmentAllManager.getWebCacheFragment(fragmentKey);
        if(mWebCacheFragment!=null){
            Log.d("OnFragmentAcitivity","mWebCacheFragment" + mWebCacheFragment.toString());
            // Places the looked-up fragment into the fl_container view of activity_on_fragment.
            mFragmentManager.beginTransaction().add(R.id.fl_container,mWebCacheFragment).commit();
        }else{
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        try {
            Log.d("OnFragmentAcitivity","commweb onDestroy" + toString());
            // Allows state loss because the activity's state may already be saved by the time it
            // is destroyed. Any exception is logged and swallowed so super.onDestroy still runs.
            mFragmentManager.beginTransaction().remove(mWebCacheFragment).commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
