/*
 * Shows one purchase order, passed in the launching Intent under the key "OrderBean": header text,
 * a list of ordered medicines, and a list of shipments that each show their latest tracking line.
 * init fills the header from the bean first. It then attaches both RecyclerViews to the lists list
 * and goosList, and only then calls initData, so the network callbacks always find adapters ready
 * to refresh. Shipment records are fetched once and numbered, and each starts its own tracking
 * request that fills in its row later. The delete link appears only for approval status "0" or
 * "2"; it confirms, deletes on the server, posts an EventCenter and closes the screen.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.my.bean.OrderBean;
import com.lanvilix.zhenlian.module.patients.info.RecordMedicineInfo;
import com.lanvilix.zhenlian.module.shop.bean.LogisticsDeatilBean;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.working.bean.DeliverGoodsResultBean;
import com.lanvilix.zhenlian.module.working.bean.ReqBodyDeliverGoodsLogDetail;
import com.lanvilix.zhenlian.module.working.widget.LogisticsInfoFragment;
import com.lanvilix.zhenlian.module.working.widget.PurchaseMedDispensingDialog;
import com.lanvilix.zhenlian.rvhelper.DeflateItemDecoration;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.JSON;
import com.lanvilix.zhenlian.utils.StringUtil;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PurchaseRequstDetilAcitivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    AutoToolbar mToolBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_func)
    TextView tv_func;


    @BindView(R.id.caigouren)
    TextView tv_caigouren;
    @BindView(R.id.tv_shouhuodizhi)
    TextView tv_shouhuodizhi;
    @BindView(R.id.tv_yifu)
    TextView tv_yifu;
    @BindView(R.id.tv_caozuoren)
    TextView tv_caozuoren;
    @BindView(R.id.tv_yingfujine)
    TextView tv_yingfujine;
    @BindView(R.id.tv_beizhu)
    TextView tv_beizhu;
    @BindView(R.id.tv_check)
    TextView tv_check;
    @BindView(R.id.rv_medicine)
    RecyclerView rv_medicine;

    @BindView(R.id.rv_express)
    RecyclerView mRecyclerView;

    /**
     * Read from the Intent in initView and used for every request id, so it must be set before
     * initData runs. If the extra is absent, getParcelableExtra returns null and the first getter
     * call in initView throws.
     */
    OrderBean mBean;
    int pageNum = 1;
    BaseAdapter mAdapter;
    BaseAdapter mGoodsAdapter;
    /**
     * Backs mAdapter; refreshData is the only place that replaces its contents, clearing it before
     * adding the new items.
     */
    List<RecordMedicineInfo> list = new ArrayList<>();
    /**
     * Backs mGoodsAdapter; rows are only appended, one per shipment, in getLogisticsInfoDetail.
     */
    List<DeliverGoodsResultBean.ListBean> goosList = new ArrayList<>();

    @Override
    protected Toolbar getToolbar() {
        return mToolBar;
    }

    @Override
    protected int getView() {
        return R.layout.activity_purchase_request_detil;
    }

    @Override
    protected void init() {
        initView();

        mAdapter = new BaseAdapter<RecordMedicineInfo, BaseViewHolder>(R.layout.item_stock_history_detail, list) {

            @Override
            protected void convert(BaseViewHolder holder, RecordMedicineInfo bean) {
                // The total is shown with a leading yuan sign, and StringUtil.getString converts
                // the raw value to text.
                holder.setText(R.id.tv_caozuo, "￥" + StringUtil.getString(bean.getTotalMoney()));
                // For the medicine type matching m_tepy_pingzuang, the count is divided by
                // getUnitNo to show packages rather than single units; every other type shows the
                // raw count.
                if (mContext.getString(R.string.m_tepy_pingzuang).equals(bean.getMedicinalType())) {
                    holder.setText(R.id.tv_jine, "" + bean.getCommodityCount() / bean.getUnitNo());
                } else {
                    holder.setText(R.id.tv_jine, "" + bean.getCommodityCount());
                }
                holder.setText(R.id.tv_data, bean.getCommodityName());
                // A blank manufacturer shows the placeholder "未知" instead of an empty field.
                holder.setText(R.id.tv_manufacturer, TextUtils.isEmpty(bean.getManufacturer()) ? "未知" : bean.getManufacturer());

                holder.addOnClickListener(R.id.ll_item_root);
            }
        };

        //药品
        LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
        manager1.setOrientation(OrientationHelper.VERTICAL);
        rv_medicine.setLayoutManager(manager1);
        rv_medicine.setNestedScrollingEnabled(false);
        rv_medicine.addItemDecoration(
                new DeflateItemDecoration(
                        1, 1, APPUtil.getColor(mContext, R.color.gray_bg_t)));
        rv_medicine.setAdapter(mAdapter);


        //物流信息
        mGoodsAdapter = new BaseAdapter<DeliverGoodsResultBean.ListBean, BaseViewHolder>(R.layout.item_goods_deliver_info, goosList) {
            @Override
            protected void convert(BaseViewHolder holder, DeliverGoodsResultBean.ListBean bean) {
                // time holds the zero-based index set in getDeliverGoodsList, so adding one gives
                // an ordinal: time 0 shows "第1次发货".
                holder.setText(R.id.tv_time, String.format("第%s次发货", (bean.getTime() + 1)));
                // Until that shipment's tracking request sets acceptStationContext, the row shows
                // a placeholder.
                holder.setText(R.id.tv_name, TextUtils.isEmpty(bean.getAcceptStationContext()) ? "物流详情未知" : bean.getAcceptStationContext());
                holder.addOnClickListener(R.id.tv_logistics);
                holder.addOnClickListener(R.id.tv_state);
            }
        };

        mGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores rapid repeat taps so the same screen or dialog is not opened twice.
                if (APPUtil.isDoubleClick()) return;
                // position indexes goosList directly because it is the adapter's own data list.
                DeliverGoodsResultBean.ListBean bean = goosList.get(position);
                switch (view.getId()) {
                    case R.id.tv_logistics:
                        LogisticsInfoFragment.opanActivity(mActivity, bean.getChineseCharacter(),
                                bean.getExpressName(), bean.getExpressNumber());
                        break;
                    case R.id.tv_state:
                        // Opens a dialog for this shipment, keyed by its record id plus the
                        // express number and carrier name.
                        new PurchaseMedDispensingDialog(mActivity, bean.getId(),
                                bean.getExpressNumber(), bean.getExpressName()).show();
                        break;
                }
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mGoodsAdapter);

        // Called last so both adapters and layout managers exist before any response can arrive.
        initData();
    }

    private void initView() {
        mTvTitle.setText("采购详情");
        mBean = getIntent().getParcelableExtra("OrderBean");
        //采购人
        tv_caigouren.setText(mBean.getPurchaseUserName());
        tv_func.setText(mBean.getSupplierOrgName());
        //业务员
        tv_yifu.setText(mBean.getSaleUserName());
        tv_caozuoren.setText(mBean.getSalePhone());
        //创建时间
        tv_yingfujine.setText(mBean.getCreateTime());
        //收货地址
        tv_shouhuodizhi.setText(mBean.getReceiverAddress());
        //备注
        tv_beizhu.setText(mBean.getOrderBak());
        // The delete link is shown only for approval status "0" or "2"; any other value, including
        // null, hides it.
        if ("0".equals(mBean.getApproveStatus()) || "2".equals(mBean.getApproveStatus())) {
            tv_check.setVisibility(View.VISIBLE);
        } else {
            tv_check.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // The two requests run independently, and neither callback waits for the other.
        refreshData(true);
        getDeliverGoodsList(true);
    }

    protected void refreshData(boolean refreshBool) {
        HttpUtils.getInstance().getPurchaseOrderDetailList(mBean.getId(), new BaseObserver<List<RecordMedicineInfo>>(mActivity) {
            @Override
            protected void onHandleSuccess(List<RecordMedicineInfo> bean) {
                // A null or empty response leaves the current list and its display unchanged.
                if (bean != null && bean.size() > 0) {
                    // With refreshBool false, the response is not copied into list, and only a
                    // redraw happens.
                    if (refreshBool) {
                        pageNum = 1;
                        list.clear();
                        list.addAll(bean);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onEndNetwork() {
                super.onEndNetwork();
            }
        });
    }

    /**
     * 获取发货记录，并逐条获取物流信息
     */
    protected void getDeliverGoodsList(boolean refreshBool) {
        ReqBodyDeliverGoodsLogDetail bean = new ReqBodyDeliverGoodsLogDetail(mBean.getId());
        HttpUtils.getInstance().getDeliverGoodsList(bean, new BaseObserver<DeliverGoodsResultBean>(mActivity) {
            @Override
            protected void onHandleSuccess(DeliverGoodsResultBean bean) {
                // A null or empty shipment list adds no rows, so the express section stays empty.
                if (bean.getList() != null && bean.getList().size() > 0) {
                    Collections.reverse(bean.getList());//倒叙

                    for (int i = 0; i < bean.getList().size(); i++) {
                        DeliverGoodsResultBean.ListBean listBean = bean.getList().get(i);
                        // After the reversal, index i becomes the shipment number. For example,
                        // with three records from the server, the last one becomes index 0 and is
                        // shown as the first shipment.
                        listBean.setTime(i);
                        // Rows are appended in this loop's order before any tracking reply
                        // arrives. Replies can come back in any order, but each one updates only
                        // its own bean.
                        getLogisticsInfoDetail(listBean);
                    }
                }
            }


            @Override
            public void onEndNetwork() {
                super.onEndNetwork();
            }
        });
    }

    public void getLogisticsInfoDetail(DeliverGoodsResultBean.ListBean listBean) {
        // The row is added before the request starts, so it appears at once with the placeholder
        // text and is redrawn when the reply lands.
        goosList.add(listBean);
        mGoodsAdapter.notifyDataSetChanged();
        HttpUtils.getInstance().getLogisticsInfoDetail(listBean.getExpressName(), listBean.getExpressNumber(), new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String s) {
                if (!TextUtils.isEmpty(s)) {
                    // The reply is parsed as a JSON array, and only the first entry's
                    // acceptStationContext is shown on the row.
                    List<LogisticsDeatilBean> logisticsDeatilBeans = JSON.parseArray(s, LogisticsDeatilBean.class);
                    if (logisticsDeatilBeans != null && logisticsDeatilBeans.size() > 0) {
                        LogisticsDeatilBean logisticsDeatilBean = logisticsDeatilBeans.get(0);
                        String acceptStationContext = logisticsDeatilBean.getAcceptStationContext();
                        listBean.setAcceptStationContext(acceptStationContext);
                    }
                    // The list is redrawn for any non-empty reply, even if parsing produced no
                    // entries; an empty reply skips the redraw.
                    mGoodsAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter != null) {
            eventCenter.getEventCode();
        }
    }


    @OnClick(R.id.tv_check)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_check:
                APPUtil.getConfirmDialog(mActivity, "确认", "确认删除该数据?", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Only the positive button deletes; dismissing the dialog or choosing
                        // another action does nothing.
                        if (which.equals(DialogAction.POSITIVE)) {
                            deleteItem();
                        }
                    }
                }).show();
                break;
        }
    }

    private void deleteItem() {
        HttpUtils.getInstance().delDraftOrder(mBean.getId(), new BaseObserver<String>((Activity) mContext) {
            @Override
            protected void onHandleSuccess(String bean) {
                // Only the exact body "true" counts as success. Any other reply leaves the screen
                // open without a message.
                if ("true".equals(bean)) {
                    ToastUtils.showLong(mContext, "删除成功！");
                    // The event with code SUCCESS_STOCK is posted before finish so subscribers
                    // learn of the deletion while this screen closes.
                    APPUtil.post(new EventCenter(C.CODE.SUCCESS_STOCK));
                    finish();
                }
            }
        });

    }
}
