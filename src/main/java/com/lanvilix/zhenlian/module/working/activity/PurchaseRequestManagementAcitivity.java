/*
 * Shows a tab strip and a ViewPager kept in step, with a purchase-request page first and history
 * pages after it. An extra page is added when the signed-in user is a clinic owner with the
 * sharing_drug_orders permission. The left title button opens a popup menu that starts one of two
 * pickers, both with request code 9530. The item a picker returns arrives in onActivityResult and
 * is passed to the first page's fragment. An EventBus event with code PUT_IN_STORAGE brings the
 * screen back to the first tab.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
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
import com.lanvilix.zhenlian.module.my.widget.SelectDraftActivity;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.working.bean.CipherBean;
import com.lanvilix.zhenlian.module.working.widget.PurchaseRequestFragment;
import com.lanvilix.zhenlian.module.working.widget.PurchaseRequestHistoryFragment;
import com.lanvilix.zhenlian.utils.UMengUtil;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PurchaseRequestManagementAcitivity extends BaseActivity {

    @BindView(R.id.live_sliding_tab)
    CommonTabLayout liveSlidingTab;
    @BindView(R.id.live_viewpager)
    ViewPager liveViewpager;
    @BindView(R.id.tv_title_left)
    TextView tv_title_left;
    @BindView(R.id.tool_bar)
    AutoToolbar mToolBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Tab titles in display order. Their count sets the number of pages, the off-screen limit and
     * the number of tab entries, so all three always match.
     */
    private List<String> mTilte = new ArrayList<>();
    BaseFragmentPagerAdapter mTabPagerAdapter;
    /**
     * Read from the intent extras in initView(); it stays null when the activity is started
     * without extras or without that key.
     */
    private String type ;



    @Override
    protected Toolbar getToolbar() {
        return mToolBar;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here and page end in onPause use the same page name, so the recorded page
        // time covers only the time the screen is in the foreground.
        UMengUtil.onPageStart(mContext,"PurchaseRequestManagement");

    }
    @Override
    public void onPause() {
        super.onPause();
        UMengUtil.onPageEnd(mContext,"PurchaseRequestManagement");

    }
    @Override
    protected void init() {
        initView();
    }

    @Subscribe
    public void onEventMainThread(EventCenter event) {
        if (event!=null&&event.getEventCode()== C.CODE.PUT_IN_STORAGE){
            // Both the tab strip and the pager return to index 0, the page on which the left title
            // button is shown.
            liveSlidingTab.setCurrentTab(0);
            liveViewpager.setCurrentItem(0);
        }
    }

    @OnClick({R.id.tv_title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                initPopupMenu();
                break;
        }
    }
    /**
     * Built on the first click and reused afterward, so the menu is inflated and its listener
     * attached only once.
     */
    PopupMenu popup;
    protected void initPopupMenu() {
        if (popup == null) {
            popup = new PopupMenu(mContext, tv_title_left);
            //将菜单资源加载到popup菜单中
            popup.getMenuInflater().inflate(R.menu.popup_menu_prescription_and_draft_calls,
                    popup.getMenu());
            //为popup菜单的菜单项单击事件绑定事件监听器
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.lishichuf:
                            go2DraftActivity();
                            break;
                        case R.id.xiedingchuf:
                            go2CipherPrescription();
                            break;
                    }
                    // Returns true for every item, matched or not, so the click always counts as
                    // handled.
                    return true;
                }
            });
        }
        popup.show();
    }

    private void initView() {
        mTvTitle.setText("\u91c7\u8d2d\u7ba1\u7406");
        tv_title_left.setText("\u836f\u54c1\u6dfb\u52a0");
        mTilte.add("\u91c7\u8d2d\u7533\u8bf7");
        mTilte.add("\u91c7\u8d2d\u5386\u53f2");
        mTilte.add("\u6536\u8d27\u7ba1\u7406");

        // getExtras() is null when no extras were passed; type then stays null and the first page
        // is built from its index alone.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            type = bundle.getString("type");
        }
        /*
        判断用户身份 (是否是所有者身份) 和有没有 "sharing_drug_orders"  共享药房订单权限
         */
        UserDataUtils.getInstance().getUserTokenBean();
        UserDataUtils.getInstance().getPermissionsList();
        // Both the owner flag and the permission must hold. For such a user there are four titles,
        // and the loop below gives the fourth page, index 3, a history fragment.
        if (UserDataUtils.getInstance().getUserTokenBean().getIs_clinic_owner()==1&&UserDataUtils.getInstance().getPermissionsList().contains("sharing_drug_orders")){
           mTilte.add("\u5171\u4eab\u836f\u623f\u8ba2\u5355");
        }


        // A limit equal to the page count keeps every page alive while swiping. This preserves the
        // first page's fragment, which onActivityResult writes into.
        liveViewpager.setOffscreenPageLimit(mTilte.size());
        List<Fragment> mFragment = new ArrayList<>();
        // Index 0 is always a PurchaseRequestFragment; go2CipherPrescription, go2DraftActivity and
        // onActivityResult depend on this when they cast getItem(0). Every later index gets a
        // PurchaseRequestHistoryFragment built from that index, for example 1 and 2, plus 3 for
        // owners.
        for (int i = 0; i < mTilte.size(); i++) {
            if (i==0){
                if(type != null){
                    Bundle bundlei = new Bundle();
                    bundlei.putInt("function", i);
                    bundlei.putString("type",type);
                    if(type.equals("item")){
                        bundlei.putParcelable("purchaseHome",getIntent().getParcelableExtra("purchaseHome"));
                    }
                    mFragment.add(PurchaseRequestFragment.getInstance(bundle));
                }else {
                    mFragment.add(PurchaseRequestFragment.getInstance(i));
                }
            }else {
                mFragment.add(PurchaseRequestHistoryFragment.getInstance(i));
            }
        }
        // Titles and fragments are passed in the same order, so page i shows title i.
        mTabPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mTilte, mFragment);
        mTabPagerAdapter.notifyDataSetChanged();
        liveViewpager.setAdapter(mTabPagerAdapter);

        String[] titles = new String[mTilte.size()];
        titles = mTilte.toArray(titles);
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        // One entry per title, in fragment order, so a tab's position equals its pager position.
        for (int i = 0; i < mTilte.size(); i++) {
            tabEntities.add(new TabEntity(mTilte.get(i), 0, 0));
        }
        liveSlidingTab.setTabData(tabEntities);
        // A tab tap moves the pager to that position. Reselecting the current tab does nothing.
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
                // Every page change, whether from a swipe or a tab tap, moves the tab strip to
                // match. The left title button shows only on page 0, because its menu feeds that
                // page's fragment.
                liveSlidingTab.setCurrentTab(position);
                tv_title_left.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Only the tab strip is set here; the pager already sits on item 0 after its adapter is
        // set.
        liveSlidingTab.setCurrentTab(0);
    }

    private void go2CipherPrescription() {
        Intent intent = new Intent(mContext, CipherPrescriptionActivity.class);
        // The picker receives function 1, while the draft picker receives 0. The medicine type is
        // read from the first page when the menu item is clicked.
        intent.putExtra("function", 1);
        intent.putExtra("medicineType",((PurchaseRequestFragment)mTabPagerAdapter.getItem(0)).getTypeMedicine());
        // Both pickers use request code 9530, so their results go through the same branch in
        // onActivityResult.
        startActivityForResult(intent, 9530);
    }

    private void go2DraftActivity() {
        Intent intent = new Intent(mContext, SelectDraftActivity.class);
        intent.putExtra("function", 0);
        intent.putExtra("medicineType",((PurchaseRequestFragment)mTabPagerAdapter.getItem(0)).getTypeMedicine());
        startActivityForResult(intent, 9530);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing happens on a non-OK result, another request code, a null intent, or a missing
        // CipherListBean extra. Otherwise the bean goes to the first page's fragment.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 9530) {
                if (data != null) {
                    CipherBean.ListBean mCipherListBean = (CipherBean.ListBean) data.getSerializableExtra("CipherListBean");
                    if (null != mCipherListBean){
                        ((PurchaseRequestFragment)mTabPagerAdapter.getItem(0)).setCipherMedinceList(mCipherListBean);
                    }
                }
            }
        }
    }

    @Override
    protected int getView() {
        // The content layout supplies every id bound in the view-binding class, so each of those
        // ids must exist in it.
        return R.layout.activity_reception;
    }
}
