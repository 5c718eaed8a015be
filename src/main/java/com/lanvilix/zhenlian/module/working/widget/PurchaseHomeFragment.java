/*
 * Runs the procurement home screen: an advert banner above a list of manufacturers linked to the
 * user's organisation. The first load waits 600 ms after lazy init and then starts two separate
 * requests, adverts and suppliers, whose results may arrive in either order. Adverts go through
 * editAdvertData into two lists that setBannerData reads. Suppliers go through initSupplier, which
 * joins their org ids and passes them to getManufacturer, which fills the list. Pull-to-refresh
 * reruns only the supplier chain. Taps on the search field or a list row first pass checkOrgStatus
 * and then open PurchaseRequestManagementAcitivity with a "type" extra of "search" or "item".
 */
package com.lanvilix.zhenlian.module.working.widget;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseFragment;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.login.Login;
import com.lanvilix.zhenlian.module.my.bean.ReqBodySupplier;
import com.lanvilix.zhenlian.module.my.bean.SupplierBean;
import com.lanvilix.zhenlian.module.study.adapter.AdBannerAdapter;
import com.lanvilix.zhenlian.module.study.bean.AdvertResultBean;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.working.activity.PurchaseRequestManagementAcitivity;
import com.lanvilix.zhenlian.module.working.adapter.PurchaseHomeAdapter;
import com.lanvilix.zhenlian.module.working.bean.PurchaseHomeBean;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.DateUtil;
import com.lanvilix.zhenlian.utils.cache.DiskCache;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 采购首页
 */
public class PurchaseHomeFragment extends BaseFragment {

    /**
     * The binding class sets these view fields in its constructor and nulls them in unbind, so
     * they are usable only between those two calls.
     */
    @BindView(R.id.banner)
    BGABanner mBanner;
    @BindView(R.id.ll_search_manufacturer)
    LinearLayout llSearchManufacturer;
    @BindView(R.id.home_rc_manufacturer)
    RecyclerView recyclerView;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;


    /**
     * Created in initView with no data; only getManufacturer replaces its rows.
     */
    private PurchaseHomeAdapter purchaseHomeAdapter;
    /**
     * Chooses finishRefresh or finishLoadMore in both request end callbacks. It starts true, and
     * while it is true getManufacturer replaces the list on a non-empty result.
     */
    private boolean isRefresh = true;

    /**
     * Filled from adverts of type 2. setBannerData shows this list ahead of adBannerImageList,
     * which holds type 4 adverts; editAdvertData clears both on every response.
     */
    List<Object> adImageList = new ArrayList<>();
    List<Object> adBannerImageList = new ArrayList<>();

    @Override
    public void initView() {
        AdBannerAdapter adBannerAdapter = new AdBannerAdapter();
        mBanner.setAdapter(adBannerAdapter);
        // Banner taps go to the adapter's own click delegate, so banner item click handling lives
        // in AdBannerAdapter.
        mBanner.setDelegate(adBannerAdapter.getItemClickDelegate());
        purchaseHomeAdapter = new PurchaseHomeAdapter(R.layout.item_home_manufacturer, null);
        // The empty view is bound while the adapter has no data, so it shows until the first
        // non-empty manufacturer result arrives.
        APPUtil.onBindEmptyView(mContext, purchaseHomeAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(purchaseHomeAdapter);
        // Taking focus away means a tap does not start text entry. The field works as a button
        // that opens the search screen.
        etSearch.setFocusable(false);
        etSearch.setOnClickListener(view -> {
            // checkOrgStatus has already sent the user to login or raised the authorisation popup
            // when it returns false.
            if (!checkOrgStatus()) return;
            Intent intent = new Intent(mContext, PurchaseRequestManagementAcitivity.class);
            intent.putExtra("type", "search");
            startActivity(intent);
        });
        purchaseHomeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!checkOrgStatus()) return;
                // The cast holds because getManufacturer is the only code shown that fills the
                // adapter, and it fills it with PurchaseHomeBean. Passing the bean through
                // putExtra requires it to be Parcelable or Serializable.
                PurchaseHomeBean item = (PurchaseHomeBean) adapter.getData().get(position);

                Intent intent = new Intent(mContext, PurchaseRequestManagementAcitivity.class);
                intent.putExtra("type", "item");
                intent.putExtra("purchaseHome", item);
                startActivity(intent);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Adverts are not reloaded on pull-to-refresh; the banner keeps whatever the first
                // load set.
                initSupplier();
            }
        });
    }

    @Override
    protected void lazyInitData() {
        // Posting on the refresh view runs initPageData on the main thread after the 600 ms delay.
        refresh.postDelayed(this::initPageData, 600);
    }

    private void initPageData() {
        HttpUtils.getInstance().getAdvert("app-采购", new BaseObserver<List<AdvertResultBean>>(mActivity) {
            @Override
            protected void onHandleSuccess(List<AdvertResultBean> advertResultBeans) {
                editAdvertData(advertResultBeans);
            }
        });
        initSupplier();
    }

    private void initSupplier() {
        // With no user or org id no request is sent that would end the spinner, so it is finished
        // here. The manufacturer list is left unchanged.
        if (UserDataUtils.getInstance().getUserInfo() == null
                || UserDataUtils.getInstance().getUserInfo().getOrgId() == null) {
            refresh.finishRefresh();
            return;
        }
        ReqBodySupplier reqBody = new ReqBodySupplier(UserDataUtils.getInstance().getUserInfo().getOrgId());
        // The filter value 2 is set on the body in addition to the org id from the constructor.
        reqBody.supplierOrgType = 2;
        HttpUtils.getInstance().getSupplierList(reqBody, new BaseObserver<List<SupplierBean>>(mActivity) {
            @Override
            protected void onHandleSuccess(List<SupplierBean> supplierBeans) {
                // Example: suppliers with org ids 11, 12 and 15 give "11,12,15" for
                // getManufacturer. A null or empty list sends no second request and keeps the old
                // rows.
                if (supplierBeans != null && supplierBeans.size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < supplierBeans.size(); i++) {
                        // Adds a comma before every id except the first.
                        if (builder.length() > 0) builder.append(",");
                        builder.append(supplierBeans.get(i).getSupplierOrgId());
                    }
                    if (builder.toString().length() > 0) {
                        getManufacturer(builder.toString());
                    }
                }
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                if (isRefresh) {
                    refresh.finishRefresh();
                } else {
                    refresh.finishLoadMore();
                }
            }
        });
    }

    private void getManufacturer(String orgCodes) {
        HttpUtils.getInstance().getPlatformManufacturer(orgCodes, new BaseObserver<List<PurchaseHomeBean>>(mActivity) {
            @Override
            protected void onHandleSuccess(List<PurchaseHomeBean> purchaseHomeBeans) {
                // Only a non-empty result replaces the rows. Null or empty leaves the previous
                // list in place rather than clearing it.
                if (isRefresh && purchaseHomeBeans != null && purchaseHomeBeans.size() > 0) {
                    refresh.finishRefresh();
                    purchaseHomeAdapter.setNewData(purchaseHomeBeans);

                }
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                if (isRefresh) {
                    refresh.finishRefresh();
                } else {
                    refresh.finishLoadMore();
                }
            }
        });
    }

    /**
     * Only the first advert group is used. Type 2 fills adImageList, type 4 fills
     * adBannerImageList and type 1 shows a popup at most once a day. Any other type, or empty
     * input, leaves both lists empty, so setBannerData clears the banner.
     */
    private void editAdvertData(List<AdvertResultBean> pageData) {
        adImageList.clear();
        adBannerImageList.clear();
        if (pageData != null && !pageData.isEmpty() && pageData.get(0).getTadverts() != null && !pageData.get(0).getTadverts().isEmpty()) {
            AdvertResultBean advertResultData = pageData.get(0);
            if (advertResultData.getType() == 2) {
                adImageList.addAll(advertResultData.getTadverts());
            } else if (advertResultData.getType() == 4) {
                adBannerImageList.addAll(advertResultData.getTadverts());
            } else if (advertResultData.getType() == 1) {
                //弹窗广告
                String currDay = DateUtil.currDay();
                // The key is user id plus "showHomeAdDialogTime", so the dialog appears at most
                // once a day per user. Without user info, the user id part of the key is empty.
                String dialogTimeKey = (UserDataUtils.getInstance().getUserInfo() == null ? "" : UserDataUtils.getInstance().getUserInfo().getId()) + "showHomeAdDialogTime";
                // A missing stored value does not equal currDay, so the first visit under a key
                // shows the dialog.
                String lastOperartDay = DiskCache.getInstance(mContext).get(dialogTimeKey);
                // The early return also skips setBannerData, so the banner keeps its previous
                // contents even though both lists were just cleared.
                if (currDay.equals(lastOperartDay)) {
                    // 已经是同一天，不再弹出
                    return;
                } else {
                    // The day is saved before the dialog opens, so a dismissed dialog still counts
                    // as shown for today.
                    DiskCache.getInstance(mContext).put(dialogTimeKey, currDay);
                    // Only the first advert in the group feeds the dialog's title and text.
                    AdvertResultBean.TadvertsBean tadvertsBean = (AdvertResultBean.TadvertsBean) advertResultData.getTadverts().get(0);
                    APPUtil.getConfirmDialog(mContext, tadvertsBean.getTitle(), tadvertsBean.getIntroduce(), new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // Only the positive button launches the advert; any other button just
                            // closes the dialog.
                            if (which.equals(DialogAction.POSITIVE)) {
                                APPUtil.advertStart(tadvertsBean);
                            }
                        }
                    }).show();
                }
            }
        }
        // After a type 1 popup both lists are empty, so this call empties the banner.
        setBannerData();
    }

    /**
     * Example: 3 type 4 adverts turn auto-play on. A single one, or any type 2 list, stays still.
     * With both lists empty, setting the empty list clears the banner.
     */
    public void setBannerData() {
        if (!adImageList.isEmpty()) {
            mBanner.setAutoPlayAble(false);
            mBanner.setData(adImageList, null);
        } else if (!adBannerImageList.isEmpty()) {
            mBanner.setAutoPlayAble(adBannerImageList.size() == 1 ? false : true);
            mBanner.setData(adBannerImageList, null);
        } else {
            mBanner.setAutoPlayAble(false);
            mBanner.setData(adBannerImageList, null);
        }
    }

    /**
     * Returns true only for a logged-in user with at least one of the three doctor flags or a
     * status of 1. A logged-out user gets the Login screen and the host activity is closed. Anyone
     * else triggers the org authorisation popup event.
     */
    protected boolean checkOrgStatus() {
        if (!UserDataUtils.getInstance().isLogin()) {
            startActivity(new Intent(mActivity, Login.class));
            mActivity.finish();
            return false;
        }
        if (!UserDataUtils.getInstance().isDoctorOnline() && !UserDataUtils.getInstance().isDoctorVisits()
                && !UserDataUtils.getInstance().isCheckDoctor() && UserDataUtils.getInstance().getStatus() != 1) {
            APPUtil.post(new EventCenter(C.CODE.SHOW_ORG_AUT_POPUP, true));
            return false;
        }
        return true;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // The fragment does not register for events; it only posts them in checkOrgStatus.
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_purchase_home;
    }

    @Override
    public void initData() {

    }
}
