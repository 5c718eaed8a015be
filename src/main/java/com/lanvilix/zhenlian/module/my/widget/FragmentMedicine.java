/*
 * Loads the clinic's medicine list by keyword and shows each medicine with its price, its stock
 * and how many are picked. Each tap on a row adds one to the static cart. Settling checks the
 * cart, then either posts a sale built from the cart and the patient received over the event bus,
 * or writes the cart into the prescription passed in, saves it and returns it to the calling
 * activity. The cart is emptied when the view is set up and after either request succeeds.
 */
package com.lanvilix.zhenlian.module.my.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseFragment;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.my.bean.ReqBodyGetClinicMedicineList;
import com.lanvilix.zhenlian.module.patients.info.MedicineInfo;
import com.lanvilix.zhenlian.module.patients.info.ParseMedicineList;
import com.lanvilix.zhenlian.module.patients.info.PatientsInfo;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.working.bean.ReaBodyAddPrescrip;
import com.lanvilix.zhenlian.module.working.bean.ReqBodySellMedicine;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * The clinic's medicines to pick from, with the cart (buyerCar) of what is picked: a tap on a
 * medicine puts one more in the cart. In a direct sale (functional 1) the cart is sold to the
 * patient chosen on the screen (event 645); in a prescription (functional 2) it is saved as the
 * prescription's medicines.
 */
public class FragmentMedicine extends BaseFragment {
    /**
     * Static, so one cart is shared by every instance and can be reached from other classes.
     * initView empties it, so each new fragment starts with an empty cart.
     */
    public static BuyerCar buyerCar = new BuyerCar();
    private final List<MedicineInfo> list = new ArrayList<>();
    private BaseAdapter<MedicineInfo, BaseViewHolder> adapter;
    private PatientsInfo patient;
    private int functional;
    private ReaBodyAddPrescrip prescription;

    /**
     * What is in the cart: the count and the medicine, by medicine id.
     */
    public static class BuyerCar {
        /**
         * Both maps use the same medicine id as key and are filled together in addToCar, and
         * total() relies on every key here also being in the medicine map. Insertion order is
         * kept, so sale and prescription lines follow the order in which medicines were first
         * picked.
         */
        private final Map<String, Integer> buyNumList = new LinkedHashMap<>();
        private final Map<String, MedicineInfo> buyMedicineList = new LinkedHashMap<>();

        public Map<String, Integer> getBuyNumList() {
            return buyNumList;
        }

        public Map<String, MedicineInfo> getBuyMedicineList() {
            return buyMedicineList;
        }

        public void clear() {
            buyNumList.clear();
            buyMedicineList.clear();
        }
    }

    /**
     * @param functional 1 direct sale, 2 medicines of a prescription, 4 medicines to add
     * @param reaBodyAddPrescrip the prescription being made (functional 2)
     * @param typeIndex          the room first shown
     */
    public static FragmentMedicine newInstance(int functional, Parcelable reaBodyAddPrescrip, int typeIndex) {
        FragmentMedicine fragment = new FragmentMedicine();
        Bundle args = new Bundle();
        args.putInt("functional", functional);
        args.putParcelable("ReaBodyAddPrescrip", reaBodyAddPrescrip);
        args.putInt("typeIndex", typeIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_medicine;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void initView() {
        // functional decides the stock check, the patient check and which request settle sends.
        // getArguments() must be the bundle set by newInstance.
        functional = getArguments().getInt("functional");
        prescription = getArguments().getParcelable("ReaBodyAddPrescrip");
        buyerCar.clear();
        adapter = new BaseAdapter<MedicineInfo, BaseViewHolder>(R.layout.item_located_type, list) {
            @Override
            protected void convert(BaseViewHolder helper, MedicineInfo item) {
                // A null count means the medicine is not in the cart, so the row gets no suffix
                // and is not selected. A medicine with stock 8 picked twice ends in "余8  ×2".
                Integer num = buyerCar.getBuyNumList().get(item.getId());
                helper.setText(R.id.tv_name, item.getFullName() + " ￥" + APPUtil.formatDouble4Lenth(item.getRetailPrice())
                        + " 余" + item.getStock() + (num == null ? "" : "  ×" + num));
                helper.getView(R.id.ll_item_root).setSelected(num != null);
                helper.addOnClickListener(R.id.ll_item_root);
            }
        };
        APPUtil.onBindEmptyView(mContext, adapter);
        RecyclerView recyclerView = getView().findViewById(R.id.rv_live);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((a, view, position) -> addToCar(adapter.getItem(position)));
        getView().findViewById(R.id.tv_search).setOnClickListener(v -> loadMedicines());
        getView().findViewById(R.id.tv_reset).setOnClickListener(v -> {
            ((EditText) getView().findViewById(R.id.et_search)).setText("");
            loadMedicines();
        });
        getView().findViewById(R.id.tv_settle).setOnClickListener(v -> settle());
        if (functional == 2) {
            ((TextView) getView().findViewById(R.id.tv_settle)).setText(R.string.purchase_save);
        }
        loadMedicines();
    }

    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        // Each patient-selection event replaces the previous patient, so the last choice made on
        // the screen is the one sold to. Events with other codes are ignored.
        if (eventCenter != null && eventCenter.getEventCode() == C.CODE.SELL_DRUGS_SELECT_PATIENT) {
            patient = (PatientsInfo) eventCenter.getData();
        }
    }

    private void loadMedicines() {
        // An empty search box sends an empty keyword. The reset button clears the box before
        // calling this, which reloads the full list.
        String keyWord = ((EditText) getView().findViewById(R.id.et_search)).getText().toString().trim();
        ReqBodyGetClinicMedicineList body = new ReqBodyGetClinicMedicineList(keyWord, "full_Initials", "asc");
        body.status = "1";
        HttpUtils.getInstance().getClinicMedicineList(1, body, new BaseObserver<ParseMedicineList>(mActivity) {
            @Override
            protected void onHandleSuccess(ParseMedicineList result) {
                list.clear();
                // The list's contents are replaced in place, so the adapter stays bound to the
                // same list object. A null result or null list leaves the screen empty.
                if (result != null && result.getList() != null) {
                    list.addAll(result.getList());
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void addToCar(MedicineInfo medicine) {
        Integer num = buyerCar.getBuyNumList().get(medicine.getId());
        // The stock limit applies only to direct sales. With stock 3, a medicine already counted 3
        // times is refused with a toast, and one counted 2 times goes to 3.
        if (functional == 1 && (num == null ? 0 : num) >= medicine.getStock()) {
            ToastUtils.showShort(mContext, "库存不足！");
            return;
        }
        buyerCar.getBuyNumList().put(medicine.getId(), num == null ? 1 : num + 1);
        buyerCar.getBuyMedicineList().put(medicine.getId(), medicine);
        adapter.notifyDataSetChanged();
        showTotal();
    }

    private double total() {
        double total = 0;
        for (Map.Entry<String, Integer> entry : buyerCar.getBuyNumList().entrySet()) {
            // Sums retail price times count for each cart entry. Two of a 12.5 medicine and one of
            // a 3.0 medicine give 28.0.
            total += buyerCar.getBuyMedicineList().get(entry.getKey()).getRetailPrice() * entry.getValue();
        }
        return total;
    }

    private void showTotal() {
        ((TextView) getView().findViewById(R.id.tv_total)).setText("合计：￥" + APPUtil.formatDouble(total(), 2));
    }

    /**
     * Sells what is in the cart to the chosen patient, or saves it as the prescription's medicines.
     */
    private void settle() {
        // The checks run in order. An empty cart stops every mode, a missing patient stops only a
        // direct sale, and the prescription mode then leaves for its own save.
        if (buyerCar.getBuyNumList().isEmpty()) {
            ToastUtils.showShort(mContext, "请选择药品！");
            return;
        }
        if (functional == 1 && patient == null) {
            ToastUtils.showShort(mContext, "请选择患者！");
            return;
        }
        if (functional == 2) {
            savePrescription();
            return;
        }
        ReqBodySellMedicine body = new ReqBodySellMedicine();
        for (Map.Entry<String, Integer> entry : buyerCar.getBuyNumList().entrySet()) {
            body.tprescriptionOrderDetailsList.add(new ReqBodySellMedicine.TprescriptionOrderDetailsListBean(entry.getValue(), entry.getKey()));
        }
        // In a direct sale the check above guarantees a patient. In other modes the patient fields
        // stay unset when no patient was chosen.
        if (patient != null) {
            body.userId = patient.getId();
            body.userName = patient.getUserName();
            body.sex = patient.getSex();
            body.birthday = patient.getBirthday();
            body.userPhone = patient.getPhone();
        }
        // The organisation id is narrowed to int for the body. The total and the paid amount are
        // both the full cart total, computed again from the cart.
        body.orgId = (int) UserDataUtils.getInstance().getOrgInfo().getId();
        body.totalMoney = total();
        body.payMoney = total();
        body.useDay = "1";
        HttpUtils.getInstance().sellMedicine(body, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String s) {
                ToastUtils.showShort(mContext, "售药成功！");
                // On success the cart is emptied, a price-change event is posted and the host
                // activity closes. This success path is the only place here that clears the cart
                // after a sale.
                buyerCar.clear();
                APPUtil.post(new EventCenter(C.CODE.PRICE_PRICE_CHANGE));
                mActivity.finish();
            }
        });
    }

    /**
     * Saves the prescription being made with the cart as its medicines, a medicine's count being
     * its amount per dose, and hands it back to the screen that made it.
     */
    private void savePrescription() {
        // A fresh line list replaces any lines the prescription already held, so the saved
        // prescription holds exactly the cart's medicines.
        prescription.recipeDetailList = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : buyerCar.getBuyNumList().entrySet()) {
            ReaBodyAddPrescrip.RecipeDetailListBean line = new ReaBodyAddPrescrip.RecipeDetailListBean();
            line.medicineId = entry.getKey();
            // The picked count becomes the amount per dose, so three taps mean three units per
            // dose.
            line.useOnce = entry.getValue();
            prescription.recipeDetailList.add(line);
        }
        HttpUtils.getInstance().saveCipherPrescription(prescription, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String id) {
                ToastUtils.showShort(mContext, "保存成功！");
                buyerCar.clear();
                // The caller gets the same prescription object back under the key it was passed in
                // with, now holding its medicine lines.
                mActivity.setResult(Activity.RESULT_OK, new Intent().putExtra("ReaBodyAddPrescrip", prescription));
                mActivity.finish();
            }
        });
    }
}
