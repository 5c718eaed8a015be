/*
 * Shows one patient's prescription screen: a titled toolbar, a button that opens the phone dialer
 * with the patient's number, and three swipeable pages, each built from the same PatientsInfo.
 * open() is the entry point. It puts the patient into the Intent under the key that initView reads
 * back, so that key and a non-null patient are preconditions of init. The tab strip and the
 * ViewPager each listen to the other, so selecting a tab or swiping a page keeps both on the same
 * index. A drug-type event received by the EventBus subscriber updates the function field.
 */
package com.lanvilix.zhenlian.module.patients.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseFragmentPagerAdapter;
import com.lanvilix.zhenlian.module.message.bean.TabEntity;
import com.lanvilix.zhenlian.module.patients.bean.OpenPerscriptionBean;
import com.lanvilix.zhenlian.module.patients.info.PatientsInfo;
import com.lanvilix.zhenlian.module.patients.widget.MedicalHistoryFragment;
import com.lanvilix.zhenlian.module.patients.widget.NDFFragment;
import com.lanvilix.zhenlian.module.patients.widget.OpenPerscriptionFragment;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.UMengUtil;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 开处方
 */
public class OpenPerscriptionAcitivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    AutoToolbar mToolBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_title_left)
    TextView tv_title_left;
    @BindView(R.id.live_sliding_tab)
    CommonTabLayout liveSlidingTab;
    @BindView(R.id.live_viewpager)
    ViewPager liveViewpager;

    /**
     * Read from the launching Intent in initView; the title and callPhone both assume it is
     * non-null.
     */
    PatientsInfo mPatientsInfo;
    BaseFragmentPagerAdapter mTabPagerAdapter;
    private List<String> mTilte = new ArrayList<>();
    /**
     * Holds the last position received with a DRUG_TYPE_SWITCH event and starts at 0.
     */
    int function = 0;



    /**
     * Sets the shared OpenPerscriptionBean open type to 2 before launching, then starts this
     * screen for a result with request code 100, so the caller can tell this screen's result apart
     * from others.
     */
    public static void open(Activity activity, PatientsInfo mPatientsInfo) {
        OpenPerscriptionBean.getInstance().setOpenType(2);

        Intent in = new Intent();
        in.putExtra("PatientsInfo", mPatientsInfo);
        activity.startActivityForResult(in.setClass(activity, OpenPerscriptionAcitivity.class),100);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause pass the same canonical class name, which is
        // what pairs the two calls into one page visit.
        UMengUtil.onPageStart(mContext, OpenPerscriptionAcitivity.class.getCanonicalName());
    }

    @Override
    public void onPause() {
        super.onPause();
        UMengUtil.onPageEnd(mContext, OpenPerscriptionAcitivity.class.getCanonicalName());
    }

    @Override
    protected int getView() {
        return R.layout.activity_reception;
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolBar;
    }

    @Override
    protected void init() {
        initView();
    }

    @Subscribe
    public void onEventMainThread(EventCenter event) {
        // A null event, or an event with any other code, leaves function unchanged.
        if (event != null) {
            switch (event.getEventCode()) {
                case C.CODE.DRUG_TYPE_SWITCH:
                    function = event.getEventPosition();
                    break;
            }
        }
    }

    @OnClick({R.id.tv_title_left})
    public void onViewClicked(View view) {
        // A tap that APPUtil counts as a double click is ignored, in addition to the debouncing
        // done by the view binding's listener.
        if (APPUtil.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_title_left:
                callPhone();
                break;
        }
    }

    /**
     * 拨打电话
     */
    private void callPhone() {
        // The two checks give two different messages: an empty number shows one toast, and a
        // non-empty number that APPUtil.isMobile rejects shows the other.
        if (TextUtils.isEmpty(mPatientsInfo.getPhone())) {
            ToastUtils.showShort(mContext, "患者手机号为空！");
            return;
        }
        String phone = mPatientsInfo.getPhone();
        if (TextUtils.isEmpty(phone) || !APPUtil.isMobile(phone)) {
            ToastUtils.showShort(mContext, "患者手机号不正确！");
            return;
        }

        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call. The new-task flag lets the start succeed whatever kind of Context mContext is.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);

    }

    private void initView() {
        // The extra key must match the one used in open(). A missing extra leaves mPatientsInfo
        // null, and the next line then throws.
        mPatientsInfo = getIntent().getParcelableExtra("PatientsInfo");
        mTvTitle.setText(mPatientsInfo.getUserName());
        tv_title_left.setText("拨打电话");
        mTilte.add("开处方");
        mTilte.add("历");
        mTilte.add("尿检");
        // The limit equals the page count of 3, so the pager keeps every page's fragment alive
        // while swiping instead of rebuilding it.
        liveViewpager.setOffscreenPageLimit(mTilte.size());

        // Fragments are added in the same order as the titles because the adapter pairs them by
        // index; for example, page 0 is the prescription fragment under the first title.
        List<Fragment> mListFragment = new ArrayList<>();
        mListFragment.add(OpenPerscriptionFragment.newInstance(mPatientsInfo));
        mListFragment.add(MedicalHistoryFragment.newInstance(mPatientsInfo));
        mListFragment.add(NDFFragment.newInstance(mPatientsInfo));

        mTabPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mTilte, mListFragment);
        //notifyDataSetChanged会调用getItemPosition()方法，重新检测某个item的postion,供正确更新界面显示使用。
        mTabPagerAdapter.notifyDataSetChanged();

        liveViewpager.setAdapter(mTabPagerAdapter);

        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < mTilte.size(); i++) {
            tabEntities.add(new TabEntity(mTilte.get(i), 0, 0));
        }
        liveSlidingTab.setTabData(tabEntities);
        // Tab taps move the pager, and the page listener below moves the tab back, so both stay on
        // one index.
        liveSlidingTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                liveViewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        liveViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                liveSlidingTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts on the first tab, matching the pager's default page 0.
        liveSlidingTab.setCurrentTab(0);
    }
}
