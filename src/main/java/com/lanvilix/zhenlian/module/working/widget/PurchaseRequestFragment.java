/*
 * Shows a purchase request: the supplier name taken from the arguments, and a list of medicine
 * lines that is filled later, when the caller passes in a chosen prescription or draft. initView
 * reads the arguments, builds the adapter over the shared list and binds it. setCipherMedinceList
 * then loads that source's lines from the server into the same list. setCipherMedinceList
 * therefore needs initView to have run first, since it uses both the view and the adapter.
 */
package com.lanvilix.zhenlian.module.working.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseFragment;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.patients.info.RecordMedicineInfo;
import com.lanvilix.zhenlian.module.working.adapter.PrescripDetilAdapter;
import com.lanvilix.zhenlian.module.working.bean.CipherBean;
import com.lanvilix.zhenlian.module.working.bean.PurchaseHomeBean;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The purchase request tab: the manufacturer it was opened for ("purchaseHome"), and the medicine
 * lines taken from a prescription or a draft picked by the management screen.
 */
public class PurchaseRequestFragment extends BaseFragment {
    private final List<RecordMedicineInfo> list = new ArrayList<>();
    private PrescripDetilAdapter mAdapter;
    private String typeMedicine;

    /**
     * Stores only "function", while initView reads "purchaseHome" and "medicineType". A fragment
     * made this way therefore shows an empty supplier and reports a null medicine type.
     */
    public static PurchaseRequestFragment getInstance(int function) {
        Bundle args = new Bundle();
        args.putInt("function", function);
        return getInstance(args);
    }

    public static PurchaseRequestFragment getInstance(Bundle args) {
        PurchaseRequestFragment fragment = new PurchaseRequestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_purchase_request;
    }

    @Override
    public void initView() {
        // Missing arguments and a missing key both end as null, and a null bean shows an empty
        // supplier rather than failing.
        PurchaseHomeBean purchaseHome = getArguments() == null ? null : getArguments().getParcelable("purchaseHome");
        typeMedicine = getArguments() == null ? null : getArguments().getString("medicineType");
        ((TextView) getView().findViewById(R.id.tv_supplier)).setText(purchaseHome == null ? "" : purchaseHome.getManufacturer());
        mAdapter = new PrescripDetilAdapter(R.layout.item_pre_detil, list);
        APPUtil.onBindEmptyView(mContext, mAdapter);
        RecyclerView recyclerView = getView().findViewById(R.id.rv_medicine);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * The medicine type the request is for; null for any.
     */
    public String getTypeMedicine() {
        return typeMedicine;
    }

    /**
     * Takes the medicine lines of the picked prescription or draft.
     */
    public void setCipherMedinceList(CipherBean.ListBean bean) {
        ((TextView) getView().findViewById(R.id.tv_source)).setText(bean.getPname());
        // A prescription id wins when present; an empty or null one falls back to the bean's own
        // id. For example, prescriptionId "" with id "7" loads entity "7".
        String entityId = TextUtils.isEmpty(bean.getPrescriptionId()) ? bean.getId() : bean.getPrescriptionId();
        HttpUtils.getInstance().loadAllByEntityId(entityId, new BaseObserver<List<RecordMedicineInfo>>(mActivity) {
            @Override
            protected void onHandleSuccess(List<RecordMedicineInfo> medicines) {
                // The adapter draws this same list, so it is replaced in place; a null answer
                // leaves it empty.
                list.clear();
                if (medicines != null) {
                    list.addAll(medicines);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }
}
