/*
 * Lists the medicines of one pending stock-in record and saves them into stock. The record arrives
 * on the event bus with PUT_IN_STORAGE, replaces any earlier one, and reveals the save button.
 * putInStock turns the record into a ReqBodyRuKuBean and sends it. On success it clears the
 * record, the list and the button, and posts CAR_BUY_SUCCESS. putInStockInfo is the state shared
 * by the handler and the save; it is null before any record arrives and after a save.
 */
package com.lanvilix.zhenlian.module.working.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseFragment;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.patients.info.RecordMedicineInfo;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.working.bean.PutInStockInfo;
import com.lanvilix.zhenlian.module.working.bean.ReqBodyRuKuBean;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Puts medicines in stock: a stock-in record that is not in stock yet comes with event 551; its
 * medicines are listed and saved into the stock, after which the history reloads (event 533).
 */
public class FragmentMedicineStock extends BaseFragment {
    /**
     * Final because the adapter holds this list, so it is cleared and refilled in place, never
     * replaced.
     */
    private final List<RecordMedicineInfo> list = new ArrayList<>();
    private BaseAdapter<RecordMedicineInfo, BaseViewHolder> adapter;
    private PutInStockInfo putInStockInfo;

    public static FragmentMedicineStock getInstance(int function) {
        FragmentMedicineStock fragment = new FragmentMedicineStock();
        Bundle bundle = new Bundle();
        bundle.putInt("function", function);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_medicine_stock;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void initView() {
        adapter = new BaseAdapter<RecordMedicineInfo, BaseViewHolder>(R.layout.item_located_type, list) {
            @Override
            protected void convert(BaseViewHolder helper, RecordMedicineInfo item) {
                // Each row reads name, spec and count. For example, "阿莫西林 0.25g×24粒 ×5".
                helper.setText(R.id.tv_name, item.getFullName() + " " + item.getAppShowRKSpec() + " ×" + item.getAppShowRKBuyNum());
            }
        };
        // When the list is empty, the adapter shows the empty view instead of rows.
        APPUtil.onBindEmptyView(mContext, adapter);
        RecyclerView recyclerView = getView().findViewById(R.id.rv_live);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // The listener is set at once, but putInStock returns without doing anything until a
        // record has arrived.
        getView().findViewById(R.id.tv_save).setOnClickListener(v -> putInStock());
    }

    /**
     * With no threadMode given, EventBus runs this on the thread that posts the event.
     */
    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        // Other codes are ignored. The data is cast to PutInStockInfo, so another type under this
        // code throws ClassCastException.
        if (eventCenter != null && eventCenter.getEventCode() == C.CODE.PUT_IN_STORAGE) {
            putInStockInfo = (PutInStockInfo) eventCenter.getData();
            ((TextView) getView().findViewById(R.id.tv_supplier)).setText(putInStockInfo.supplierOrgName);
            // A new record replaces the shown list rather than adding to it.
            list.clear();
            list.addAll(putInStockInfo.tList);
            adapter.notifyDataSetChanged();
            getView().findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
        }
    }

    private void putInStock() {
        if (putInStockInfo == null) {
            return;
        }
        ReqBodyRuKuBean bean = new ReqBodyRuKuBean();
        bean.supplierOrgId = putInStockInfo.supplierOrgId;
        // The record's stockHistoryId goes as the request id, tying the save to that history
        // record.
        bean.id = putInStockInfo.stockHistoryId;
        // Reads the record's own tList, which holds the same items the list shows.
        for (RecordMedicineInfo info : putInStockInfo.tList) {
            ReqBodyRuKuBean.CommodityParamListBean commodity = new ReqBodyRuKuBean.CommodityParamListBean();
            commodity.medicineId = info.getMedicineId();
            // Count, purchase price, batch and expiry come from each item, one commodity per
            // medicine.
            commodity.count = info.getAppShowRKBuyNum();
            commodity.purchasePrice = info.getPrice();
            commodity.batchNo = info.getBatchNo();
            commodity.effectiveTime = info.getEffectiveTime();
            bean.commodityParamList.add(commodity);
        }
        HttpUtils.getInstance().sendYaoPingRuKu(bean, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String s) {
                ToastUtils.showShort(mContext, "入库成功！");
                // Clearing the record makes another tap on save do nothing until a new record
                // arrives.
                putInStockInfo = null;
                list.clear();
                adapter.notifyDataSetChanged();
                // The button hides again until the next PUT_IN_STORAGE event shows it.
                getView().findViewById(R.id.tv_save).setVisibility(View.GONE);
                // Tells other screens that the stock-in went through.
                APPUtil.post(new EventCenter(C.CODE.CAR_BUY_SUCCESS));
            }
        });
    }
}
