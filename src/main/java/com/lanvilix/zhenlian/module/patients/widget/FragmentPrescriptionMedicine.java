/*
 * newInstance makes sure the shared OpenPerscriptionBean singleton holds extras for the type
 * before the page exists. initView then loads the type's medicines for the user's organization.
 * Each fetched medicine that is already in the basket is swapped for the basket's own object, so
 * the row shows the held count and later taps change that same object. Add and minus taps go
 * through changeNum, which updates the medicine and the basket together and then posts event 508.
 * All pages of one type share that one basket.
 */
package com.lanvilix.zhenlian.module.patients.widget;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseFragment;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.patients.bean.BodyParameterMedicineList;
import com.lanvilix.zhenlian.module.patients.bean.OpenPerscriptionBean;
import com.lanvilix.zhenlian.module.patients.bean.PrescriptionInfo;
import com.lanvilix.zhenlian.module.patients.info.MedicineInfo;
import com.lanvilix.zhenlian.module.patients.info.ParseMedicineList;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One page of FragmentPrescription: the pharmacy's medicines of one prescription type. Add and
 * minus change how much of a medicine the prescription being opened holds (OpenPerscriptionBean's
 * basket of the type), and event 508 tells the basket bar.
 */
public class FragmentPrescriptionMedicine extends BaseFragment {
    private final List<MedicineInfo> medicines = new ArrayList<>();
    private PrescriptionMedicineAdapter adapter;
    private String typeMedicine;

    /**
     * The type's prescription starts as one dose.
     */
    public static FragmentPrescriptionMedicine newInstance(String typeMedicine) {
        // Seeds extras only when the type has none, so creating the page again keeps a total set
        // earlier.
        if (OpenPerscriptionBean.getInstance().getOpenMedicineExtrasInfo(typeMedicine) == null) {
            PrescriptionInfo.TinstitutionPrescriptionListBean extras = new PrescriptionInfo.TinstitutionPrescriptionListBean();
            extras.setMedicineType(typeMedicine);
            extras.setSaleTotal(1);
            OpenPerscriptionBean.getInstance().getOpenMedicineExtrasInfo().put(typeMedicine, extras);
        }
        FragmentPrescriptionMedicine fragment = new FragmentPrescriptionMedicine();
        Bundle b = new Bundle();
        b.putString("typeMedicine", typeMedicine);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_prescription_medicine;
    }

    @Override
    public void initView() {
        // The type comes only from the arguments newInstance sets, so the page must be created
        // through newInstance.
        typeMedicine = getArguments().getString("typeMedicine");
        RecyclerView recyclerView = getView().findViewById(R.id.rv_medicine);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new PrescriptionMedicineAdapter(R.layout.item_prescription_medicine, medicines);
        APPUtil.onBindEmptyView(mContext, adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adpt, View view, int position) {
                // The position indexes medicines directly because the adapter was built over this
                // same list.
                MedicineInfo medicine = medicines.get(position);
                if (view.getId() == R.id.add) {
                    changeNum(medicine, 1);
                } else if (view.getId() == R.id.minus) {
                    changeNum(medicine, -1);
                }
                // Refreshes the row even when changeNum refused the change, which simply redraws
                // the old count.
                adapter.notifyItemChanged(position);
            }
        });
        recyclerView.setAdapter(adapter);
        String orgId = String.valueOf(UserDataUtils.getInstance().getUserInfo().getOrgId());
        // Requests page 1 only, and this page has no load-more, so medicines beyond the first page
        // never appear.
        HttpUtils.getInstance().getMedicineList(1, new BodyParameterMedicineList(orgId, typeMedicine, null), new BaseObserver<ParseMedicineList>(mActivity) {
            @Override
            protected void onHandleSuccess(ParseMedicineList data) {
                if (data != null && data.getList() != null) {
                    HashMap<String, MedicineInfo> basket = OpenPerscriptionBean.getInstance().getOpenMedicineListMap(typeMedicine);
                    medicines.clear();
                    for (MedicineInfo medicine : data.getList()) {
                        // Using the basket's object keeps its appOpenNum and addtime on screen,
                        // and keeps both lists pointing at one instance.
                        medicines.add(basket.containsKey(medicine.getId()) ? basket.get(medicine.getId()) : medicine);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * A medicine that can't be sold (not on sale, or out of stock) is not added.
     */
    private void changeNum(MedicineInfo medicine, int change) {
        HashMap<String, MedicineInfo> basket = OpenPerscriptionBean.getInstance().getOpenMedicineListMap(typeMedicine);
        double num = medicine.getAppOpenNum() + change;
        // Only additions are checked. For example, with stock 2 and a held count of 2, add makes
        // num 3, which exceeds the stock and is refused. A medicine whose status is not 1 can't be
        // added at all, but it can still be reduced.
        if (change > 0 && (medicine.getStatus() != 1 || medicine.getStock() < num)) {
            return;
        }
        // Clamps at zero, so minus on a count of 0 leaves 0 and the removal below changes nothing.
        medicine.setAppOpenNum(Math.max(num, 0));
        if (medicine.getAppOpenNum() > 0) {
            // The time is stamped only when the medicine first enters the basket, so later count
            // changes keep the original stamp.
            if (!basket.containsKey(medicine.getId())) {
                medicine.setAddtime(System.currentTimeMillis());
            }
            basket.put(medicine.getId(), medicine);
        } else {
            basket.remove(medicine.getId());
        }
        // Posted after every accepted change, including removals, so listeners of event 508 can
        // redraw the basket totals.
        APPUtil.post(new com.lanvilix.zhenlian.module.study.bean.EventCenter(508));
    }
}
