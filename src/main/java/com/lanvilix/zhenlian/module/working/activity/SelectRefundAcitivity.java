/*
 * Lets staff choose how many units of each item on a prescription order to refund, then sends the
 * refund. The order comes from the launching intent. Its item list arrives as a JSON string keyed
 * by item type, and any extra costs arrive from a second request and are merged in as one more
 * type. One tab is built per type, and the list shows the items of the selected tab. Chosen counts
 * live in openMedicineNum and chosen rows in openMedicineMap. initCarView turns these into the
 * item count and the amount shown, and refund() turns them into the request sent to the server.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.my.widget.ChangeNumDialog;
import com.lanvilix.zhenlian.module.patients.activity.ComfirmPerscriptionInfoAcitivity;
import com.lanvilix.zhenlian.module.patients.bean.TitlePrescriptionBean;
import com.lanvilix.zhenlian.module.patients.info.RecordMedicineInfo;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.working.bean.AddCostBean;
import com.lanvilix.zhenlian.module.working.bean.ReceptionRootBean;
import com.lanvilix.zhenlian.module.working.bean.ReqBodyPrecriptionOrderDetail;
import com.lanvilix.zhenlian.module.working.bean.ReqBodyRefundDetail;
import com.lanvilix.zhenlian.rvhelper.DeflateItemDecoration;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.JSON;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;
import com.lanvilix.zhenlian.utils.view.BaseViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Screen is laid out by getView() and its toolbar comes from getToolbar(); init() runs the setup
 * steps in an order that later steps depend on.
 */
public class SelectRefundAcitivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    AutoToolbar mToolBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_medicine)
    RecyclerView rv_medicine;
    SlidingTabLayout liveSlidingTab;
    BaseViewPager liveViewpager;

    /**
     * Order being refunded, read from the intent in initData(); almost every method reads it, so
     * it must be set before any network call.
     */
    ReceptionRootBean.ListBean mBean;
    /**
     * Backing list of the adapter; initListData() refills it with the items of the current tab
     * only.
     */
    List<RecordMedicineInfo> list = new ArrayList<>();
    List<AddCostBean> addCostList = new ArrayList<>();

    BaseAdapter mAdapter;
    ComfirmPerscriptionInfoAcitivity.NullPagerAdapter mTabPagerAdapter;

    @Override
    protected Toolbar getToolbar() {
        return mToolBar;
    }

    /**
     * Key of the selected tab, taken from TitlePrescriptionBean.getPrescription(); it prefixes
     * every key in openMedicineMap and openMedicineNum and selects the array read out of
     * medicineMap.
     */
    private String typeMedicine;//当前分类

    private List<TitlePrescriptionBean> mTilte = new ArrayList<>();

    @Override
    protected int getView() {
        return R.layout.activity_select_refund;
    }

    private int tabPositon = 0;//当前tabposition
    /**
     * Adapter position of the row last touched; the count dialog's event writes back to this row,
     * so it stays -1 until a row child is clicked.
     */
    int changeItemPosition = -1;
    private int selectTypeFunc = 1;
    private int index = 1;

    /**
     * 提交 选择
     */
    @OnClick({R.id.tv_check})
    public void onViewClicked(View view) {
        // Refunding is refused while the computed amount is zero or less, so at least one row must
        // be selected and the amount must stay above the arrears.
        if (view.getId() == R.id.tv_check) {
            String msg = tv_price.getText().toString();
            if (allprice > 0) {
                // The dialog names the patient, or falls back to "直接售药" when the order has no user
                // name; refund() runs only on the positive button.
                APPUtil.getConfirmDialog(mActivity, "退款", (TextUtils.isEmpty(mBean.getUserName()) ? "直接售药" : mBean.getUserName()) + " 退款：" + allprice + "元", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (which.equals(DialogAction.POSITIVE)) {
                            refund();
                        }
                    }
                }).show();
            } else {
                ToastUtils.showLong(mContext, "请选择退款药品！");
            }
        }
    }

    /**
     * Receives the count typed into ChangeNumDialog, opened from a row's count field; it relies on
     * changeItemPosition and changeNumMedineID set by that click.
     */
    @Subscribe
    public void onEventMainThread(EventCenter event) {
        if (event != null) {
            switch (event.getEventCode()) {
                case C.CODE.CAR_CHANGE_ALL:
                    int num = event.getEventPosition();
                    RecordMedicineInfo self = (RecordMedicineInfo) mAdapter.getItem(changeItemPosition);
                    // Upper bound is units sold minus units already refunded, e.g. count 3 ×
                    // saleTotal 2 − refunded 1 = 5, so typing 9 stores 5.
                    int max = (int) (self.getCommodityCount() * self.getSaleTotal() - self.getRefundCount());
                    if (num >= max) {
                        num = max;
                    }
                    setOpenMedicineNum(typeMedicine, changeNumMedineID, num);
                    // Putting the row in the map makes it count toward the total and the refund
                    // request; a typed number below 1 takes the row out of the map instead.
                    if (num < 1) {
                        openMedicineMap.remove(typeMedicine + changeNumMedineID);
                    } else {
                        openMedicineMap.put(typeMedicine + changeNumMedineID, self);
                    }
                    mAdapter.notifyItemChanged(changeItemPosition);
                    initCarView();
                    break;
            }
        }
    }

    /**
     * finView must run before initListener, which attaches to those views. initRv must run before
     * initData, because the tab setup in initData refreshes the adapter.
     */
    @Override
    protected void init() {
        finView();
        initView();
        initListener();
        initRv();
        initData();
    }

    private void finView() {
        liveSlidingTab = findViewById(R.id.live_sliding_tab);
        liveViewpager = findViewById(R.id.live_viewpager);
    }

    private void initView() {
        mTvTitle.setText("选择退款");
        // Display name of the extra-cost type; it is the tab title, the key in medicineMap and the
        // marker for costType 2 in refund().
        addCostStr = getResources().getString(R.string.string84);
    }

    public void initListener() {
        // Switching tabs changes typeMedicine and reloads the list, so each tab shows only its own
        // items while selections from every tab stay in openMedicineMap.
        liveSlidingTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                liveViewpager.setCurrentItem(position);
                typeMedicine = mTilte.get(position).getPrescription();
                tabPositon = position;
                initListData();
                initJishu();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        liveViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the pager page changes; paging by swipe is
                // turned off in initViewPager.
                liveSlidingTab.setCurrentTab(position);
            }
        });
    }


    private void initRv() {
        mAdapter = new BaseAdapter<RecordMedicineInfo, BaseViewHolder>(R.layout.item_med_refund, list) {
            @Override
            protected void convert(BaseViewHolder holder, RecordMedicineInfo item) {
                // The batch and expiry row is hidden by default and shown only for the two types
                // matched below. Rows are recycled, so it must be reset here each time.
                View mTvYouxiaoqi = holder.getView(R.id.ll_youxiaoqi);
                mTvYouxiaoqi.setVisibility(View.GONE);
                String medName = item.getCommodityName();
                double price = item.getPrice();
                if (!TextUtils.isEmpty(item.getCourseName())) {
                    medName = item.getCourseName();
                    price = item.getPrice();
                } else if (APPUtil.getString(mContext, R.string.string77).equals(item.getMedicinalType()) || "输液".equals(item.getMedicinalType())) {
                    price = item.getPrice();
                    mTvYouxiaoqi.setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_shengchanpih, TextUtils.isEmpty(item.getWarehousingNo()) ? "未知" : item.getWarehousingNo());
                    String time = item.getEffectiveTime();
                    // Dates of at least 10 characters are trimmed to their first 10; shorter or
                    // empty values show "未知".
                    holder.setText(R.id.tv_youxiaoqi, !TextUtils.isEmpty(time) && time.length() >= 10 ? time.substring(0, 10) : "未知");
                } else if (APPUtil.getString(mContext, R.string.m_tepy_pingzuang).equals(item.getMedicinalType())) {
                    price = item.getPrice();
                }

                holder.setText(R.id.tv_name, medName);
                holder.setText(R.id.tv_price, "¥" + APPUtil.formatDouble(price, 2));
                // Quantity sold is commodityCount × saleTotal, cast to int.
                holder.setText(R.id.tv_num, ((int) (item.getCommodityCount() * item.getSaleTotal())) + "");
                int num = getOpenMedicineNum(typeMedicine, item.getId());
                holder.setText(R.id.tv_num_refund, String.valueOf(num));
                int max = (int) (item.getSaleTotal() * item.getCommodityCount()) - item.getRefundCount();
                ImageView addImg = holder.getView(R.id.add);
                // The add icon is greyed once the chosen count reaches the refundable maximum; the
                // cap itself is enforced in changeCarView.
                if (num >= max) {
                    addImg.setImageResource(R.drawable.chufang_tianjia_no);
                } else {
                    addImg.setImageResource(R.drawable.chufang_tianjia);
                }
                holder.addOnClickListener(R.id.minus);
                holder.addOnClickListener(R.id.add);
                holder.addOnClickListener(R.id.tv_num_refund);
            }
        };
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps within 400 ms of the last one are ignored, so a fast double tap does not
                // add two units.
                if (APPUtil.isDoubleClick(400)) return;
                RecordMedicineInfo medineInfo = (RecordMedicineInfo) mAdapter.getItem(position);
                String medicineID = medineInfo.getId();
                // Stored for the count dialog's event, which arrives later without row
                // information.
                changeNumMedineID = medicineID;
                changeItemPosition = position;
                switch (view.getId()) {
                    case R.id.minus:
                        changeCarView(false, medicineID, position);
                        break;
                    case R.id.add:
                        changeCarView(true, medicineID, position);
                        break;
                    case R.id.tv_num_refund:
                        ChangeNumDialog changeNumDialog = new ChangeNumDialog(mContext);
                        int num = getOpenMedicineNum(typeMedicine, medicineID);
                        changeNumDialog.setNum(num);
                        changeNumDialog.show();
                        break;
                }
                mAdapter.notifyItemChanged(position);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_medicine.setLayoutManager(linearLayoutManager);
        rv_medicine.setNestedScrollingEnabled(false);
        DeflateItemDecoration decoration = new DeflateItemDecoration(1, 1, APPUtil.getColor(mContext, R.color.gray_bg_t));
        rv_medicine.addItemDecoration(decoration);
        rv_medicine.setAdapter(mAdapter);
    }

    /**
     * Adds or removes one unit for a row, keeps the row's presence in openMedicineMap consistent
     * with its count, then refreshes the row and the totals.
     */
    private void changeCarView(boolean add, String medicineID, int position) {
        RecordMedicineInfo medineInfo = (RecordMedicineInfo) mAdapter.getItem(position);
        int num = getOpenMedicineNum(typeMedicine, medineInfo.getId());
        if (add) {
            int max = (int) (medineInfo.getSaleTotal() * medineInfo.getCommodityCount()) - medineInfo.getRefundCount();
            // The first unit also puts the row into openMedicineMap, stamped with the current
            // time. If nothing is refundable (max 0) the count is set back to max instead.
            if (num < 1) {
                num = 1;
                if (num <= max) {
                    medineInfo.setAddtime(System.currentTimeMillis());
                    openMedicineMap.put(typeMedicine + medineInfo.getId(), medineInfo);
                } else {
                    ToastUtils.showShort(mContext, "退货数量不能大于购买数量和已退数量之和");
                    num = max;
                }
            } else {
                // Later presses are capped, e.g. sold 3 with 1 already refunded gives max 2;
                // presses go 1, 2, then a third shows the toast and stays at 2.
                num = num + 1;
                if (num > max) {
                    ToastUtils.showShort(mContext, "退货数量不能大于购买数量和已退数量之和");
                    num = max;
                }
            }
            // A negative max, where more was refunded than counted as sold, is clamped to 0 here.
            if (num < 0) {
                ToastUtils.showShort(mContext, "退货数量不能大于购买数量和已退数量之和");
                num = 0;
            }
            setOpenMedicineNum(typeMedicine, medineInfo.getId(), num);
        } else {
            num--;
            setOpenMedicineNum(typeMedicine, medineInfo.getId(), num);
            // Dropping below one unit clears the count to 0 and removes the row, so it no longer
            // counts toward the amount or the request.
            if (num < 1) {
                setOpenMedicineNum(typeMedicine, medineInfo.getId(), 0);
                openMedicineMap.remove(typeMedicine + medineInfo.getId());
            }
        }
        // A negative position means the caller has no row to redraw, so the whole list is
        // reloaded.
        if (position < 0) {
            initListData();
        } else {
            mAdapter.notifyItemChanged(position);
        }
        initCarView();
    }

    double allprice = 0;//退款金额

    /**
     * Recomputes the number of selected rows and the refund amount from openMedicineMap, across
     * all tabs, each time a count changes.
     */
    private void initCarView() {

        // Nothing is computed until a tab has been chosen, which happens in initViewPager.
        if (TextUtils.isEmpty(typeMedicine)) return;
        allprice = 0d;
        int size = openMedicineMap.size();
        tv_num.setText(size + "");
        if (size > 0) {
            for (Map.Entry<String, RecordMedicineInfo> entry : openMedicineMap.entrySet()) {
                if (entry != null && entry.getValue() != null) {
                    RecordMedicineInfo medineInfo = entry.getValue();
                    if (medineInfo != null) {
                        // Each row adds price × chosen count × percentage, e.g. price 20, count 2
                        // and percentage 0.9 give 36.
                        allprice = allprice + medineInfo.getPrice() * getOpenMedicineNum(medineInfo.getMedicinalType(), medineInfo.getId()) * percentage;
                    }
                }
            }
            // Unpaid money is taken off the sum, and the result is rounded to 2 places, e.g. 36 −
            // arrears 10 = 26.
            allprice = APPUtil.formatDouble(allprice - arrears, 2);
            tv_price.setText(" ￥ " + allprice);
        } else {
            tv_price.setText(" ￥ " + allprice);
        }
    }

    @BindView(R.id.tv_check)
    TextView tv_check;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_price)
    TextView tv_price;

    /**
     * Share of the list price actually charged, set in initData; it scales every refunded line.
     */
    double percentage = 0;//比例
    double arrears = 0d;//欠款

    private void initData() {
        mTilte.clear();
        mBean = (ReceptionRootBean.ListBean) getIntent().getSerializableExtra("ReceptionListBean");

        // A reduction only counts toward the base price when it is positive; otherwise the base is
        // the full total.
        double resDeratePrice = 0;
        if (mBean.getResDeratePrice() > 0) {
            resDeratePrice = mBean.getResDeratePrice();
        }
        double totalMoney = mBean.getTotalMoney();
        double payMoney = mBean.getPayMoney();
        double derateMoney = mBean.getDerateMoney();
        double zhekouDouble = (double) (totalMoney - derateMoney);
        double yuanjia = (double) (totalMoney - resDeratePrice);
        // Rounded to 6 places, e.g. total 100, derate 10 and resDerate 0 give 90 / 100 = 0.9.
        percentage = APPUtil.formatDouble(zhekouDouble / yuanjia, 6);
        // Amount still owed, e.g. 100 − 10 − paid 80 = 10; initCarView subtracts it from the
        // refund.
        arrears = APPUtil.formatDouble(totalMoney - derateMoney - payMoney, 2);
        String medicineTypeStr = mBean.getMedicineType();
        if (!TextUtils.isEmpty(medicineTypeStr)) {
            if (medicineTypeStr.indexOf(",") > -1) {
                // A trailing comma is removed before splitting, e.g. "A,B," yields tabs for A and
                // B; a value with no comma is a single type.
                if (medicineTypeStr.endsWith(",")) {
                    medicineTypeStr = medicineTypeStr.substring(0, medicineTypeStr.length() - 1);
                }
                String[] types = medicineTypeStr.split(",");
                for (String type : types) {
                    addType(type);
                }
            } else {
                addType(medicineTypeStr);
            }
            initViewPager();
        }
        // The item list is requested for every order. Extra costs are requested only when the
        // order has a patient id.
        refreshData(true);
        if (!TextUtils.isEmpty(mBean.getPatientId())) {
            getRefundAdditionalCostList(true);
        }
    }

    //tab
    private void initViewPager() {
        // Rebuilds the whole tab strip from mTilte and always selects the first tab. It is called
        // again when extra costs arrive, so the selection returns to tab 0 then.
        if (mTilte.isEmpty()) return;
        mTabPagerAdapter = new ComfirmPerscriptionInfoAcitivity.NullPagerAdapter(getSupportFragmentManager(), mTilte);
        liveViewpager.setCanScroll(false);
        liveViewpager.setAdapter(mTabPagerAdapter);
        // Keeps every page alive, since the pages are not rebuilt when tabs change.
        liveViewpager.setOffscreenPageLimit(mTilte.size());
        mTabPagerAdapter.notifyDataSetChanged();
        String[] titles = new String[mTilte.size()];
        for (int i = 0; i < mTilte.size(); i++)
            titles[i] = mTilte.get(i).getTitle();
        liveSlidingTab.setViewPager(liveViewpager, titles);
        typeMedicine = mTilte.get(0).getPrescription();
        liveSlidingTab.setCurrentTab(0, false);
        initListData();
        initJishu();
    }

    /**
     * Maps a type string from the order to a tab. Matching is exact against resource strings or
     * fixed Chinese labels, and a string that matches none of them adds no tab.
     */
    private void addType(String type) {
        if (getResources().getString(R.string.string76).equals(type)) {
            TitlePrescriptionBean bean = new TitlePrescriptionBean("袋装", "袋装"
                    , getResources().getString(R.string.string76));
            mTilte.add(bean);
        } else if (getResources().getString(R.string.string93).equals(type)) {
            TitlePrescriptionBean bean = new TitlePrescriptionBean("瓶装", "瓶装"
                    , getResources().getString(R.string.string93));
            mTilte.add(bean);
        } else if (getResources().getString(R.string.string92).equals(type)) {
            TitlePrescriptionBean bean = new TitlePrescriptionBean("饮片", "饮片"
                    , getResources().getString(R.string.string92));
            mTilte.add(bean);
        } else if (getResources().getString(R.string.string77).equals(type)) {
            TitlePrescriptionBean bean = new TitlePrescriptionBean("成药", "成药"
                    , getResources().getString(R.string.string77));
            mTilte.add(bean);
        } else if ("输液".equals(type)) {
            mTilte.add(new TitlePrescriptionBean("输液", "输液", "输液"));
        } else if ("疗程".equals(type)) {
            mTilte.add(new TitlePrescriptionBean("疗程", "疗程", "疗程"));
        } else if ("中药敷贴".equals(type)) {
            mTilte.add(new TitlePrescriptionBean("敷贴", "敷贴处方", "中药敷贴"));
        } else if (addCostStr.equals(type)) {
            TitlePrescriptionBean bean = new TitlePrescriptionBean(addCostStr, addCostStr
                    , addCostStr);
            mTilte.add(bean);
        }
    }

    /**
     * Replaces the adapter's rows with the current tab's items parsed from medicineMap; chosen
     * counts are kept separately, so they survive the reload.
     */
    private void initListData() {
        list.clear();
        list.addAll(getOpenMedicineList());
        mAdapter.notifyDataSetChanged();
    }


    String changeNumMedineID;
    /**
     * Server response text, a JSON object whose value for each type key is a JSON array string of
     * items; addCost2MedMap adds the extra-cost key to it.
     */
    String medicineMap = "";
    String addCostStr = "";

    public List<RecordMedicineInfo> getOpenMedicineList() {
        List<RecordMedicineInfo> mHaveList = new ArrayList<>();
        JSONObject object;
        try {
            // The substring check skips parsing when the type name does not appear anywhere in the
            // text. Parse errors are caught and give an empty list.
            if (medicineMap.contains(typeMedicine)) {
                object = new JSONObject(medicineMap);
                mHaveList.addAll(JSON.parseArray(object.optString(typeMedicine), RecordMedicineInfo.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mHaveList;
    }

    //key是typeMedicine+id RecordMedicineInfo对象
    private HashMap<String, RecordMedicineInfo> openMedicineMap = new HashMap<>();

    /**
     * Builds one refund line per row in openMedicineMap, with its chosen count, ids and dates, and
     * posts them under the order id.
     */
    protected void refund() {
        List<ReqBodyRefundDetail.RefundDetailListBean> refundDetailListBeans = new ArrayList<>();
        for (Map.Entry<String, RecordMedicineInfo> entry : openMedicineMap.entrySet()) {
            if (entry != null && entry.getValue() != null) {
                RecordMedicineInfo medineInfo = entry.getValue();
                if (medineInfo != null) {
                    ReqBodyRefundDetail.RefundDetailListBean refundDetailListBean = new ReqBodyRefundDetail.RefundDetailListBean();
                    refundDetailListBean.commodityCount = getOpenMedicineNum(medineInfo.getMedicineType(), medineInfo.getId());
                    refundDetailListBean.commodityId = medineInfo.getMedicineSerialNo();
                    refundDetailListBean.medicineType = medineInfo.getMedicineType();
                    refundDetailListBean.effectiveTime = medineInfo.getEffectiveTime();
                    refundDetailListBean.generationTime = medineInfo.getGenerationTime();
                    refundDetailListBean.porderDetailId = medineInfo.getId();
                    // Rows without a medicine serial number fall back to their own id as the
                    // commodity id; extra-cost rows get their id from the cost's commodity id.
                    if (TextUtils.isEmpty(refundDetailListBean.commodityId)) {
                        refundDetailListBean.commodityId = medineInfo.getId();
                    }
                    // Batch and warehousing numbers are sent only when the organisation manages
                    // stock by batch, the same switch that picks the list endpoint in refreshData.
                    if (UserDataUtils.getInstance().getOrgInfo().getBatchManage() == 1) {
                        refundDetailListBean.warehousingNo = medineInfo.getWarehousingNo();
                        refundDetailListBean.batchNo = medineInfo.getBatchNo();
                    }
                    // Lines of the extra-cost type are sent as costType 2; every other line is
                    // costType 1.
                    if (addCostStr.equals(refundDetailListBean.medicineType)) {
                        refundDetailListBean.costType = 2;
                    } else {
                        refundDetailListBean.costType = 1;
                    }
                    refundDetailListBeans.add(refundDetailListBean);
                }
            }
        }
        //确认退款
        ReqBodyRefundDetail detail = new ReqBodyRefundDetail();
        detail.porderId = mBean.getId();
        detail.refundDetailList = refundDetailListBeans;
        HttpUtils.getInstance().refund(detail, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String data) {
                // The screen closes with RESULT_OK only when the server body is the literal
                // "true"; any other body leaves the screen open with no message.
                if ("true".equals(data)) {
                    ToastUtils.showLong(mContext, "退款成功！");
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    protected void refreshData(boolean isRefresh) {
        // The batch-aware endpoint is used when batch management is on; both endpoints feed the
        // same handler.
        if (UserDataUtils.getInstance().getOrgInfo().getBatchManage() == 1) {
            HttpUtils.getInstance().getRefundMedicineListByOpenBatch(mBean.getId(), new BaseObserver<String>(mActivity) {
                @Override
                protected void onHandleSuccess(String data) {
                    addCostList(data);
                }
            });
        } else {
            HttpUtils.getInstance().getRefundMedicineList(mBean.getId(), new BaseObserver<String>(mActivity) {
                @Override
                protected void onHandleSuccess(String data) {
                    addCostList(data);
                }
            });
        }
    }

    /**
     * An empty response leaves medicineMap as it was. Otherwise the current list is reloaded, and
     * any extra costs that came first are merged in.
     */
    private void addCostList(String data) {
        if (data != null && data.length() > 0) {
            medicineMap = data;
            initListData();
            addCost2MedMap();
        }

    }

    protected void getRefundAdditionalCostList(boolean isRefresh) {
        ReqBodyPrecriptionOrderDetail orderDetail = new ReqBodyPrecriptionOrderDetail(mBean.getId());
        orderDetail.patientId = mBean.getPatientId();
        // Runs alongside the item request, so either response may arrive first; both end in
        // addCost2MedMap, which merges once both sides are present.
        HttpUtils.getInstance().getRefundAdditionalCostList(orderDetail.orderId, orderDetail.patientId, orderDetail, new BaseObserver<List<AddCostBean>>(mActivity) {
            @Override
            protected void onHandleSuccess(List<AddCostBean> list) {
                if (list != null && list.size() > 0) {
                    // A tab is added only when there is at least one extra cost, and the pager is
                    // rebuilt to show it.
                    addType(addCostStr);
                    initViewPager();
                    addCostList.clear();
                    addCostList.addAll(list);
                    addCost2MedMap();
                }
            }
        });
    }

    /**
     * Turns the extra costs into items under the addCostStr key of medicineMap. It waits until
     * both the item text and the cost list are present, and skips if the key text is already in
     * medicineMap, so merging happens at most once.
     */
    private void addCost2MedMap() {
        if (TextUtils.isEmpty(medicineMap)) return;
        if (addCostList.size() <= 0) {
            return;
        }
        JSONObject object;
        try {
            if (!medicineMap.contains(addCostStr)) {
                object = new JSONObject(medicineMap);
                List<RecordMedicineInfo> mHaveList = new ArrayList<>();
                for (AddCostBean addCostBean : addCostList) {
                    RecordMedicineInfo medicineInfo = new RecordMedicineInfo();
                    medicineInfo.setId("" + addCostBean.getCommodityId());
                    medicineInfo.setMedicinalType(addCostStr);
                    medicineInfo.setMedicinalName(addCostBean.getCommodityName());
                    medicineInfo.setPrice(addCostBean.getPrice());
                    medicineInfo.setCommodityName(addCostBean.getCommodityName());
                    medicineInfo.setCommodityId("" + addCostBean.getCommodityId());
                    medicineInfo.setCommodityCount(addCostBean.getCommodityCount());
                    medicineInfo.setRefundCount(addCostBean.getRefundCount());
                    // With saleTotal 1, the refundable maximum for a cost is commodityCount −
                    // refundCount, e.g. 2 − 0 = 2.
                    medicineInfo.setSaleTotal(1);
                    mHaveList.add(medicineInfo);
                }
                object.put(addCostStr, JSON.toJSONString(mHaveList));
                medicineMap = object.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initJishu() {
        if ("中西成药".equals(typeMedicine) || "输液".equals(typeMedicine)) {
        } else if ("疗程".equals(typeMedicine)) {
        } else {
        }
    }

    //key是typeMedicine+id 退款数量
    private HashMap<String, Integer> openMedicineNum = new HashMap<>();

    /**
     * Returns the chosen refund count for a type and id key, or 0 when none has been set.
     */
    public int getOpenMedicineNum(String medicineType, String id) {
        Integer mMedicineNum = openMedicineNum.get(medicineType + id);
        if (mMedicineNum != null) {
            return mMedicineNum;
        }
        return 0;
    }

    /**
     * Overwrites the count without bounds checks; callers clamp the value before storing it.
     */
    public void setOpenMedicineNum(String medicineType, String id, int mNum) {
        openMedicineNum.put(medicineType + id, mNum);
    }

    /**
     * Returns every selected row across all tabs; the type argument is not used to filter. Rows
     * are ordered newest first by the add time set on their first added unit.
     */
    public List<RecordMedicineInfo> getOpenMedicineList(String medicineType) {
        List<RecordMedicineInfo> mHaveList = new ArrayList<>();
        if (openMedicineMap != null) {
            mHaveList = new ArrayList<>(openMedicineMap.values());
        }
        Collections.sort(mHaveList, new Comparator<RecordMedicineInfo>() {
            @Override
            public int compare(RecordMedicineInfo lhs, RecordMedicineInfo rhs) {
                long differ = rhs.getAddtime() - lhs.getAddtime();
                return (int) differ;
            }
        });
        return mHaveList;
    }

}
