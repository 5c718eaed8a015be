/*
 * Shows one purchase delivery passed in through the intent: its header fields and money totals,
 * the purchased medicines fetched by the delivery id, and a confirm button that puts the goods
 * into stock. Tapping a row's validity area opens a popup for batch number and dates. SELECT_TIME
 * events open a wheel date picker, whose choice is written back into the popup, and a
 * SELECT_TIME_FINISH event copies the popup's values into the tapped row. Confirming sends every
 * row in one stock-in request. The returned id is then polled through a main-thread Handler until
 * the server reports success or failure.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.my.bean.RukuResultBean;
import com.lanvilix.zhenlian.module.patients.info.MedicineInfo;
import com.lanvilix.zhenlian.module.patients.info.RecordMedicineInfo;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.working.bean.DeliverGoodsResultBean;
import com.lanvilix.zhenlian.module.working.bean.ReqBodyDeliverGoodsLogDetail;
import com.lanvilix.zhenlian.module.working.bean.ReqBodyRuKuBean;
import com.lanvilix.zhenlian.module.working.widget.AddMedicineStockPopup;
import com.lanvilix.zhenlian.rvhelper.DeflateItemDecoration;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.StringUtil;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.lanvilix.zhenlian.utils.http.bean.BaseErrorBean;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;
import com.lanvilix.zhenlian.utils.view.WheelPickerLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the picker listener so the wheel picker's cancel and submit buttons call back into
 * this activity.
 */
public class PurchaseDetilAcitivity extends BaseActivity implements  WheelPickerLayout.PickerClickListener {

    @BindView(R.id.tool_bar)
    AutoToolbar mToolBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_func)
    TextView tv_func;
    @BindView(R.id.tv_caigouren)
    TextView tv_caigouren;
    @BindView(R.id.tv_shouhuodizhi)
    TextView tv_shouhuodizhi;
    @BindView(R.id.tv_yifu)
    TextView tv_yifu;
    @BindView(R.id.tv_caozuoren)
    TextView tv_caozuoren;
    @BindView(R.id.tv_yingfujine)
    TextView tv_yingfujine;
    @BindView(R.id.rv_medicine)
    RecyclerView rv_medicine;
    @BindView(R.id.rv_express)
    RecyclerView rv_express;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_sub_price)
    TextView tv_sub_price;
    @BindView(R.id.tv_reall_price)
    TextView tv_reall_price;
    @BindView(R.id.tv_check)
    TextView tv_check;
    /**
     * Delivery read from the intent in initView before anything else uses it. Its id keys the
     * network calls and the stock-in request, and order status 5 hides the confirm button and
     * makes rows read-only.
     */
    DeliverGoodsResultBean.ListBean mBean;
    int pageNum = 1;
    /**
     * Backs rv_medicine and is also the source of yaopingruku's request, so edits written into
     * these rows are what get sent.
     */
    List<RecordMedicineInfo> list = new ArrayList<>();
    BaseAdapter mAdapter;

    /**
     * Express records for rv_express, filled only by getDeliverGoodsList.
     */
    List<DeliverGoodsResultBean.ListBean> goosList = new ArrayList<>();
    BaseAdapter mGoodsAdapter;
    private BottomSheetDialog mSheetDialog;
    private WheelPickerLayout mView;
    /**
     * Which date the picker edits: 0 for production time and 1 for effective time. Any other value
     * makes onSubmit only close the sheet.
     */
    private int isStartData = 0;
    AddMedicineStockPopup addMedicineStockPopup;
    /**
     * Row last tapped for editing; the SELECT_TIME_FINISH handler writes the popup's values into
     * it.
     */
    RecordMedicineInfo itemChange;

    @Override
    protected Toolbar getToolbar() {
        return mToolBar;
    }

    @Override
    protected int getView() {
        return R.layout.activity_purchase_detil;
    }

    @Override
    protected void init() {
        // Must run before initData, because refreshData reads mBean's id.
        initView();
        mAdapter = new BaseAdapter<RecordMedicineInfo, BaseViewHolder>(R.layout.item_stocked_history, list) {
            @Override
            protected void convert(BaseViewHolder holder, RecordMedicineInfo numberDicInfo) {
                holder.setText(R.id.tv_name, numberDicInfo.getCommodityName());
                holder.setText(R.id.tv_caigoushuliang, numberDicInfo.getAppShowOrderNum()+numberDicInfo.getAppShowBuySpec());
                // Line total is price times saleTotal, passed to formatDouble with 4 places; for
                // example, price 2.5 and quantity 3 give 7.5 before the 元 suffix.
                holder.setText(R.id.tv_total_price, StringUtil.getString(APPUtil.formatDouble((numberDicInfo.getPrice() * numberDicInfo.getSaleTotal()), 4)) + "元");

                holder.setText(R.id.tv_shengchanpih, TextUtils.isEmpty(numberDicInfo.getBatchNo()) ? "未知" : numberDicInfo.getBatchNo());
                holder.setText(R.id.tv_manufacturer, TextUtils.isEmpty(numberDicInfo.getManufacturer()) ? "未知" : numberDicInfo.getManufacturer());
                String date = numberDicInfo.getEffectiveTime();
                // Only a value of at least 10 characters is shown, cut to its first 10. Empty and
                // shorter values show 未知.
                holder.setText(R.id.tv_youxiaoqi, TextUtils.isEmpty(date) || date.length()<10?"未知":date.substring(0, 10));
                // The validity row, and with it the edit tap, is shown only when the
                // organisation's batch management flag is 1.
                if(UserDataUtils.getInstance().getOrgInfo().getBatchManage() == 1){
                    holder.getView(R.id.ll_youxiaoqi).setVisibility(View.VISIBLE);
                }else {
                    holder.getView(R.id.ll_youxiaoqi).setVisibility(View.GONE);
                }
                // Both child ids must be registered for the child click listener to fire; only
                // ll_youxiaoqi is acted on.
                holder.addOnClickListener(R.id.ll_item_root);
                holder.addOnClickListener(R.id.ll_youxiaoqi);
            }
        };

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ll_youxiaoqi) {
                    // Status 5 is the same status that hides the confirm button, so rows of such
                    // an order cannot be edited.
                    if(mBean.getOrderStatus()!=5){
                        itemChange = (RecordMedicineInfo)mAdapter.getItem(position);
                        // A new MedicineInfo built from the tapped row, flagged with app purchase
                        // 1. The popup edits this object, and the row changes only when
                        // SELECT_TIME_FINISH copies the values back.
                        MedicineInfo info = new MedicineInfo();
                        info.setAppPurchase(1);
                        info.setFullName(itemChange.getCommodityName());
                        info.setGenerationTime(itemChange.getGenerationTime());
                        info.setEffectiveTime(itemChange.getEffectiveTime());
                        info.setBatchNo(itemChange.getBatchNo());
                        info.setAppPurchaseNum(itemChange.getAppShowOrderNum());
                        info.setTypeName(itemChange.getMedicinalType());
                        info.setSpec(itemChange.getSpec());
                        info.setUnit(itemChange.getUnit());
                        info.setEquivalent((int)itemChange.getEquivalent());
                        info.setWeightUnit(itemChange.getWeightUnit());
                        info.setUnitNo(itemChange.getUnitNo());
                        info.setPackUnit(itemChange.getPackUnit());
                        showAddMedicineStockPopup(info);
                    }
                }
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_medicine.setLayoutManager(manager);
        rv_medicine.addItemDecoration(new DeflateItemDecoration(10, 1, APPUtil.getColor(mContext, R.color.default_line_color)));
        rv_medicine.setNestedScrollingEnabled(false);

        rv_medicine.setAdapter(mAdapter);

        mGoodsAdapter = new BaseAdapter<DeliverGoodsResultBean.ListBean, BaseViewHolder>(R.layout.item_goods_deliver, goosList) {
            @Override
            protected void convert(BaseViewHolder holder, DeliverGoodsResultBean.ListBean numberDicInfo) {
                holder.setText(R.id.tv_name, numberDicInfo.getChineseCharacter());
                holder.setText(R.id.tv_jine, numberDicInfo.getExpressNumber()); //快递单号
                holder.setText(R.id.tv_caozuo, numberDicInfo.getUserName());
                holder.setText(R.id.tv_data, numberDicInfo.getCreateTime());
            }
        };
        APPUtil.onBindEmptyView(mContext, mGoodsAdapter);
        LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        rv_express.addItemDecoration(new DeflateItemDecoration(15, 1, APPUtil.getColor(mContext, R.color.default_line_color)));
        rv_express.setLayoutManager(manager1);
        rv_express.setNestedScrollingEnabled(false);
        rv_express.setAdapter(mGoodsAdapter);
        // Runs after rv_medicine has its adapter, so the notify in refreshData reaches an attached
        // adapter.
        initData();

    }

    private void initView() {
        mTvTitle.setText("采购详情");
        mBean = getIntent().getParcelableExtra("DeliverGoodsResultBean");
        tv_caigouren.setText(mBean.getExpressNumber());
        tv_func.setText(mBean.getDeliveryOrgName());
        tv_yifu.setText(mBean.getReceiver());
        tv_caozuoren.setText(mBean.getReceiverPhone());
        tv_yingfujine.setText(mBean.getChineseCharacter());
        tv_shouhuodizhi.setText(mBean.getReceiveAddress());
        tv_total_price.setText(APPUtil.formatDouble(mBean.getTotalMoney(),4)+"元");
        tv_sub_price.setText(APPUtil.formatDouble(mBean.getDerateMoney(),4)+"元");
        // Amount shown as actually paid is total minus derate; for example, 100 − 12.5 gives 87.5.
        tv_reall_price.setText(APPUtil.formatDouble(mBean.getTotalMoney() - mBean.getDerateMoney(),4)+"元");
        if(mBean.getOrderStatus()==5){
            tv_check.setVisibility(View.GONE);
        }
    }

    private void initData() {
        refreshData(true);
    }

    /**
     * A null or empty response leaves the current rows and view untouched. With refreshBool false,
     * a non-empty response only re-notifies the adapter and replaces nothing.
     */
    protected void refreshData(boolean refreshBool) {
        HttpUtils.getInstance().getDeliverGoodsDetailPriceList(mBean.getId(),new BaseObserver<List<RecordMedicineInfo>>(mActivity){
            @Override
            protected void onHandleSuccess(List<RecordMedicineInfo> listBean) {
                if (listBean == null) {
                    return;
                }
                if(listBean.size()>0){
                    if (refreshBool) {
                        pageNum = 1;
                        list.clear();
                        list.addAll(listBean);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Same pattern as refreshData, for the express records keyed by this delivery's id.
     */
    protected void getDeliverGoodsList(boolean  refreshBool) {
        HttpUtils.getInstance().getDeliverGoodsList( new ReqBodyDeliverGoodsLogDetail(mBean.getId()),new BaseObserver<DeliverGoodsResultBean>(mActivity) {
            @Override
            protected void onHandleSuccess(DeliverGoodsResultBean bean) {

                // A null or empty list keeps whatever rows goosList already holds.
                if(bean.getList()!=null&&bean.getList().size()>0){
                    if (refreshBool) {
                        pageNum = 1;
                        goosList.clear();
                        goosList.addAll(bean.getList());
                    }
                    mGoodsAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * EventBus subscriber with the default thread mode, so it runs on the thread that posts the
     * event.
     */
    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter != null) {
            if (eventCenter.getEventCode() == C.CODE.SELECT_TIME) {//显示选择日期
                // The event position is stored as isStartData to choose the date field, and the
                // picker opens at the current time.
                showBottomDialog(eventCenter.getEventPosition(), System.currentTimeMillis());
            }else if (eventCenter.getEventCode() == C.CODE.SELECT_TIME_FINISH) {//采购添加库存 批号、日期修改
                itemChange.setBatchNo(addMedicineStockPopup.getMedicineInfo().getBatchNo());
                itemChange.setGenerationTime(addMedicineStockPopup.getMedicineInfo().getGenerationTime());

                // Production time gets " 00:00:00" appended, or becomes "" when empty. Effective
                // time always gets the suffix, so a value d becomes d + " 00:00:00".
                itemChange.setGenerationTime(TextUtils.isEmpty(addMedicineStockPopup.getMedicineInfo().getGenerationTime()) ? "" :addMedicineStockPopup.getMedicineInfo().getGenerationTime() + " 00:00:00");
                itemChange.setEffectiveTime(addMedicineStockPopup.getMedicineInfo().getEffectiveTime() + " 00:00:00");

                mAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * The sheet and picker are built once, with a fixed range and the current time. Later calls
     * reset the existing picker with reCover, then every call moves it to selectHour before
     * showing.
     */
    private void showBottomDialog(int endType, long selectHour) {
        isStartData = endType;
        if (mSheetDialog == null) {
            mSheetDialog = new BottomSheetDialog(mContext);
            mView = new WheelPickerLayout(mContext);
            String nowtime = APPUtil.getFormatTime("yyyy-MM-dd" + " " + "HH:mm");
            mView.setPickerTime("2010-01-01 00:00", "2040-12-30 00:00", nowtime, 0);
            mSheetDialog.setContentView(mView);
            mView.setWheelPickerClickListener(this);
        } else {
            mView.reCover();
        }

        String formatHour = APPUtil.getFormatTime("yyyy-MM-dd" + " " + "HH:mm", selectHour);
        mView.setTime(formatHour);
        mSheetDialog.show();
    }

    @Override
    public void onCancel() {
        // Only closes the sheet; the popup's dates stay as they were.
        mSheetDialog.dismiss();
    }

    /**
     * 确定
     */
    @Override
    public void onSubmit(Long mSelectTime) {


        // The selected millis are turned into a string for formatLongStringTime, stored in the
        // popup's MedicineInfo, and fillView redraws the popup with the new value.
        if (isStartData == 0) {
            addMedicineStockPopup.getMedicineInfo().setGenerationTime(APPUtil.formatLongStringTime(mSelectTime + ""));
            addMedicineStockPopup.fillView();

        } else if (isStartData == 1) {
            addMedicineStockPopup.getMedicineInfo().setEffectiveTime(APPUtil.formatLongStringTime(mSelectTime + ""));
            addMedicineStockPopup.fillView();

        }
        mSheetDialog.dismiss();
    }

    private void showAddMedicineStockPopup(MedicineInfo medicineInfo) {
        // Popup is created on first use and reused. It is shown before the new info is set, so
        // each tap replaces the previous row's data.
        if (addMedicineStockPopup == null) {
            addMedicineStockPopup = new AddMedicineStockPopup(mContext);
        }
        addMedicineStockPopup.showPopupWindow();
        addMedicineStockPopup.setMedicineInfo(medicineInfo);
    }

    @OnClick(R.id.tv_check)
    public void onViewClicked(View view) {
        if(view.getId()== R.id.tv_check){
            APPUtil.getConfirmDialog(mActivity, "确认", "确认该采购已收货", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    // Only the positive button starts stock-in; any other button just closes the
                    // dialog.
                    if (which.equals(DialogAction.POSITIVE)) {
                        yaopingruku();
                    }
                }
            }).show();
        }
    }

    private void yaopingruku() {  //药品入库
        ReqBodyRuKuBean bean = new ReqBodyRuKuBean();
        // One entry per row: saleTotal is cast to int as the count, and batch and dates carry any
        // edits made through the popup. Supplier is the delivery org and deliverId is the delivery
        // id.
        for (RecordMedicineInfo info : list) {
            ReqBodyRuKuBean.CommodityParamListBean commodityParamListBean = new ReqBodyRuKuBean.CommodityParamListBean();
            commodityParamListBean.count = (int)info.getSaleTotal();
            commodityParamListBean.medicineId = info.getMedicineSerialNo();
            commodityParamListBean.batchNo = info.getBatchNo();
            commodityParamListBean.generationTime = info.getGenerationTime();
            commodityParamListBean.effectiveTime = info.getEffectiveTime();
            if(!TextUtils.isEmpty(commodityParamListBean.effectiveTime)){
            }
            commodityParamListBean.purchasePrice = info.getPrice();
            commodityParamListBean.isMutual = info.getIsMutual();
            commodityParamListBean.medicineOrgId = info.getMedicineOrgId();
            bean.commodityParamList.add(commodityParamListBean);
        }
        bean.supplierOrgId = mBean.getDeliveryOrgId();
        bean.deliverId = mBean.getId();

        // The loading dialog stays up through polling. It is dismissed when the send fails,
        // returns an empty id, or a poll reports status 1 or 2.
        showLoadingDialog();
        HttpUtils.getInstance().sendYaoPingRuKu(bean, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String str) {
                // A non-empty string is the stock-in job id. The flag is set before posting, so
                // the first run of runnable goes straight to pollCheck after 1 s.
                if (str != null && !TextUtils.isEmpty(str)) {
                    isCheckResult = true;
                    rukuId = str;
                    mHandler.postDelayed(runnable, 1000);

                } else {
                    dismissLoadingDialog();
                    ToastUtils.showShort(mContext, "失败！请重试！");
                }
            }

            @Override
            public void onHandleError(BaseErrorBean result) {
                super.onHandleError(result);
                dismissLoadingDialog();
                ToastUtils.showShort(mContext, "失败！请重试！");
            }
        });
    }

    /**
     * Created with the no-argument constructor during activity construction, so callbacks run on
     * the main looper.
     */
    private Handler mHandler = new Handler();
    /**
     * Polls when isCheckResult is set; otherwise it re-posts itself every 800 ms.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isCheckResult) {
                pollCheck();
            } else {
                mHandler.postDelayed(this, 800);
            }

        }
    };
    private String rukuId = "";
    private boolean isCheckResult = false;

    /**
     * Status 1 toasts success, posts SUCCESS_STOCK and finishes the activity. Status 2 shows the
     * server message. A null result, any other status or an error schedules another check in 1 s,
     * with no retry count.
     */
    private void pollCheck() {
        HttpUtils.getInstance().checkYaoPingRuKu(rukuId, new BaseObserver<RukuResultBean>(mActivity) {
            @Override
            protected void onHandleSuccess(RukuResultBean resultBean) {
                if (resultBean != null && resultBean.getStockStatus() == 1) {//1为入库成功
                    dismissLoadingDialog();
                    // Drops any queued runnable so polling stops before finish.
                    mHandler.removeCallbacksAndMessages(null);
                    ToastUtils.showShort(mContext, "成功！");
                    APPUtil.post(new EventCenter(C.CODE.SUCCESS_STOCK));
                    finish();
                } else if (resultBean != null && resultBean.getStockStatus() == 2) {//2为入库失败
                    dismissLoadingDialog();
                    mHandler.removeCallbacksAndMessages(null);
                    ToastUtils.showShort(mContext, "失败！" + (TextUtils.isEmpty(resultBean.getMsg()) ? "" : resultBean.getMsg()));
                } else {
                    mHandler.postDelayed(runnable, 1000);
                }
            }

            @Override
            public void onHandleError(BaseErrorBean result) {
                super.onHandleError(result);
                mHandler.postDelayed(runnable, 1000);
            }

        });
    }



}
