/*
 * Shows the prescription held in the shared OpenPerscriptionBean for a last check, then saves it.
 * init fills the labels and the medicine list from that bean, and loadChoices fetches the popups'
 * choices without waiting for one request to finish before the next. Usage, frequency and
 * prescriber picks are written straight into the shared bean, while picked costs collect in the
 * costs list. submit turns the bean and the costs into one save request. After a successful save
 * it calls init() on the bean, rebuilds one entry per type and returns RESULT_OK to the caller.
 */
package com.lanvilix.zhenlian.module.patients.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.patients.bean.OpenPerscriptionBean;
import com.lanvilix.zhenlian.module.patients.bean.PrescriptionInfo;
import com.lanvilix.zhenlian.module.patients.bean.TitlePrescriptionBean;
import com.lanvilix.zhenlian.module.patients.info.AdditionalCostInfo;
import com.lanvilix.zhenlian.module.patients.info.DoctorInfo;
import com.lanvilix.zhenlian.module.patients.info.MedicineInfo;
import com.lanvilix.zhenlian.module.patients.info.ParseDoctorsList;
import com.lanvilix.zhenlian.module.patients.info.PatientsInfo;
import com.lanvilix.zhenlian.module.patients.info.TypeInfo;
import com.lanvilix.zhenlian.module.patients.widget.AdapterListAdditionalCost;
import com.lanvilix.zhenlian.module.patients.widget.AdapterPopupAdditionalCost;
import com.lanvilix.zhenlian.module.patients.widget.AdapterYizhu;
import com.lanvilix.zhenlian.module.patients.widget.EmptyFragment;
import com.lanvilix.zhenlian.module.patients.widget.PrescriptionMedicineAdapter;
import com.lanvilix.zhenlian.module.working.widget.SelectDoctorBottomPopup;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Confirms the prescription being opened (OpenPerscriptionBean) for the patient of the
 * "PatientsInfo" extra: the complaint and diagnosis, the doses with the usage and frequency
 * (picked from the dictionary), the additional costs (picked from the organization's), the
 * prescriber (picked from its doctors) and the medicines of every type; submit saves it as a
 * medical record of the patient, while fl_forbid covers the screen.
 */
public class ComfirmPerscriptionInfoAcitivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    AutoToolbar mToolBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.caigouren)
    TextView tv_caigouren;
    @BindView(R.id.tv_zhusu)
    TextView tv_zhusu;
    @BindView(R.id.tv_zhenduan)
    TextView tv_zhenduan;
    @BindView(R.id.tv_pingci_nun)
    TextView tv_pingci_nun;
    @BindView(R.id.tv_fujiafeiyong)
    TextView tv_fujiafeiyong;
    @BindView(R.id.tv_kaifangren)
    TextView tv_kaifangren;
    @BindView(R.id.btn_cancel)
    Button btn_cancel;
    @BindView(R.id.btn_Compelete)
    Button btn_Compelete;
    @BindView(R.id.fl_forbid)
    FrameLayout fl_forbid;
    @BindView(R.id.ll_jishu)
    LinearLayout ll_jishu;
    @BindView(R.id.ll_process)
    LinearLayout ll_process;
    @BindView(R.id.rg_process)
    RadioGroup rg_process;
    @BindView(R.id.rb_process_no)
    RadioButton rb_process_no;
    @BindView(R.id.rb_process_g)
    RadioButton rb_process_g;
    @BindView(R.id.rb_process_w)
    RadioButton rb_process_w;
    @BindView(R.id.rv_medicine)
    RecyclerView rv_medicine;
    @BindView(R.id.rv_process)
    RecyclerView rv_process;

    /**
     * Set from the intent in init; submit copies its id into the visit as the patient id.
     */
    private PatientsInfo patientsInfo;
    /**
     * Filled by loadChoices and shown as the two grids of the usage popup, which are built on
     * these same lists the first time the popup opens.
     */
    private final List<TypeInfo> usages = new ArrayList<>();
    private final List<TypeInfo> frequencies = new ArrayList<>();
    /**
     * What the organization offers, filled by loadChoices and listed in the cost popup to tick.
     */
    private final List<AdditionalCostInfo> costOptions = new ArrayList<>();
    /**
     * What has been chosen: shown in rv_cost, summed in tv_fujiafeiyong and converted into the
     * additional cost list by submit.
     */
    private final List<AdditionalCostInfo> costs = new ArrayList<>();
    /**
     * Replaced, not appended, when the doctors arrive; showDoctorPopup checks it for null and
     * empty before opening.
     */
    private List<DoctorInfo> doctors = new ArrayList<>();
    private AdapterListAdditionalCost costAdapter;
    /**
     * The popups are built on first use and then reused, so listeners and adapters set up once
     * stay for the life of the screen.
     */
    private BasePopupWindow usagePopup;
    private BasePopupWindow costPopup;
    private SelectDoctorBottomPopup doctorPopup;

    /**
     * Started for a result with request code 100; the caller gets RESULT_OK only after a
     * successful save. The patient must be passed under "PatientsInfo", since init dereferences it
     * directly.
     */
    public static void open(Activity activity, PatientsInfo patientsInfo) {
        Intent intent = new Intent(activity, ComfirmPerscriptionInfoAcitivity.class);
        intent.putExtra("PatientsInfo", patientsInfo);
        activity.startActivityForResult(intent, 100);
    }

    @Override
    protected int getView() {
        return R.layout.activity_comfirm_perscription;
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolBar;
    }

    @Override
    protected void init() {
        patientsInfo = getIntent().getParcelableExtra("PatientsInfo");
        mTvTitle.setText(R.string.prescription_confirm);
        // The complaint and diagnosis are read from the visit part of the shared prescription,
        // which must already be set when this screen opens.
        PrescriptionInfo.TinstitutionPatientBean visit = OpenPerscriptionBean.getInstance().getPrescriptionInfo().getTinstitutionPatient();
        tv_caigouren.setText(patientsInfo.getUserName());
        tv_zhusu.setText(visit.getIllnessReason());
        tv_zhenduan.setText(visit.getIllnessResult());
        // The prescriber label starts as the logged-in user's login name; a doctor picked in
        // showDoctorPopup replaces it.
        tv_kaifangren.setText(UserDataUtils.getInstance().getUserInfo().getLoginName());
        List<MedicineInfo> medicines = new ArrayList<>();
        // All types' medicines are flattened into one list in the map's key order, for display
        // only; submit reads the bean again type by type.
        for (String type : OpenPerscriptionBean.getInstance().getOpenMedicineMap().keySet()) {
            medicines.addAll(OpenPerscriptionBean.getInstance().getOpenMedicineList(type));
        }
        rv_medicine.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_medicine.setAdapter(new PrescriptionMedicineAdapter(R.layout.item_prescription_medicine, medicines));
        RecyclerView rvCost = findViewById(R.id.rv_cost);
        rvCost.setLayoutManager(new LinearLayoutManager(mActivity));
        rvCost.setAdapter(costAdapter = new AdapterListAdditionalCost(R.layout.item_additional_cost, costs));
        // A child tap on a cost row removes that cost; showCosts then recomputes the total and
        // refreshes this adapter.
        costAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            costs.remove(position);
            showCosts();
        });
        // costAdapter must already be assigned here, because showCosts calls notifyDataSetChanged
        // on it.
        showUsage();
        showCosts();
        loadChoices();
    }

    /**
     * The usage and frequency options, the organization's additional costs and its doctors.
     */
    private void loadChoices() {
        // The four requests below may finish in any order; each one only stores its list for the
        // popups to use.
        HttpUtils.getInstance().getTypeCode("zyyp_usage", new BaseObserver<List<TypeInfo>>(mActivity) {
            @Override
            protected void onHandleSuccess(List<TypeInfo> list) {
                usages.addAll(list);
            }
        });
        HttpUtils.getInstance().getTypeCode("zyyp_frequency", new BaseObserver<List<TypeInfo>>(mActivity) {
            @Override
            protected void onHandleSuccess(List<TypeInfo> list) {
                frequencies.addAll(list);
            }
        });
        long orgId = UserDataUtils.getInstance().getUserInfo().getOrgId();
        HttpUtils.getInstance().getAdditionalCostList(orgId, new BaseObserver<List<AdditionalCostInfo>>(mActivity) {
            @Override
            protected void onHandleSuccess(List<AdditionalCostInfo> list) {
                costOptions.addAll(list);
            }
        });
        HttpUtils.getInstance().getDoctorsInfo(1, 999999, orgId, new BaseObserver<ParseDoctorsList>(mActivity) {
            @Override
            protected void onHandleSuccess(ParseDoctorsList data) {
                doctors = data.getList();
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_Compelete:
                submit();
                break;
            case R.id.tv_pingci_nun:
                showUsagePopup();
                break;
            case R.id.tv_fujiafeiyong:
                showCostPopup();
                break;
            case R.id.tv_kaifangren:
                showDoctorPopup();
                break;
            case R.id.fl_forbid:
                // The cover takes the taps while the prescription is submitted.
                break;
        }
    }

    /**
     * Each prescription's doses, usage and frequency, one line per type that holds medicines.
     */
    private void showUsage() {
        StringBuilder text = new StringBuilder();
        for (String type : OpenPerscriptionBean.getInstance().getOpenMedicineMap().keySet()) {
            PrescriptionInfo.TinstitutionPrescriptionListBean prescription = OpenPerscriptionBean.getInstance().getOpenMedicineExtrasInfo(type);
            if (!OpenPerscriptionBean.getInstance().getOpenMedicineList(type).isEmpty()) {
                // Example: a type with sale total 2, usage "A" and no frequency gives the line "2剂
                // A"; a type whose medicine list is empty adds nothing.
                text.append(prescription.getSaleTotal()).append("剂");
                // Empty parts are skipped, so a missing usage or frequency adds no extra spacing.
                for (String part : new String[]{prescription.getPusage(), prescription.getUseDay()}) {
                    if (!TextUtils.isEmpty(part)) {
                        text.append("  ").append(part);
                    }
                }
                text.append("\n");
            }
        }
        // The trim drops the newline after the last line.
        tv_pingci_nun.setText(text.toString().trim());
    }

    private void showUsagePopup() {
        // The popup and its two grids are built once; later calls only show it again.
        if (usagePopup == null) {
            usagePopup = new BasePopupWindow(mActivity) {
                @Override
                public View onCreateContentView() {
                    return createPopupById(R.layout.popup_usage);
                }
            };
            initOptions(usagePopup.findViewById(R.id.rv_usage), usages, true);
            initOptions(usagePopup.findViewById(R.id.rv_frequency), frequencies, false);
        }
        usagePopup.showPopupWindow();
    }

    /**
     * A grid of options of which one is chosen; the choice is given to every prescription as its
     * usage, or else its frequency.
     */
    private void initOptions(RecyclerView list, List<TypeInfo> options, final boolean usage) {
        final AdapterYizhu adapter = new AdapterYizhu(R.layout.item_yizhu, options);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // Only the tapped position is flagged true, so each grid holds at most one choice.
            for (int i = 0; i < options.size(); i++) {
                adapter.mCBFlag.put(i, i == position);
            }
            adapter.notifyDataSetChanged();
            String option = options.get(position).getOptionName();
            // The choice is written to every prescription in the extras map, including types that
            // hold no medicines; showUsage then lists only the types that do.
            for (PrescriptionInfo.TinstitutionPrescriptionListBean prescription : OpenPerscriptionBean.getInstance().getOpenMedicineExtrasInfo().values()) {
                if (usage) {
                    prescription.setPusage(option);
                } else {
                    prescription.setUseDay(option);
                }
            }
            showUsage();
        });
        list.setLayoutManager(new GridLayoutManager(mActivity, 3));
        list.setAdapter(adapter);
    }

    private void showCosts() {
        // Example: costs of 10.0 and 5.5 give "￥15.5"; with no costs the label reads "￥0.0", since
        // the double is appended as it is.
        double total = 0;
        for (AdditionalCostInfo cost : costs) {
            total += cost.getPrice();
        }
        tv_fujiafeiyong.setText("￥" + total);
        costAdapter.notifyDataSetChanged();
    }

    /**
     * The organization's additional costs, to tick; confirm adds the ticked ones not chosen yet.
     */
    private void showCostPopup() {
        if (costPopup == null) {
            costPopup = new BasePopupWindow(mActivity) {
                @Override
                public View onCreateContentView() {
                    return createPopupById(R.layout.popup_additional_cost);
                }
            };
            final AdapterPopupAdditionalCost adapter = new AdapterPopupAdditionalCost(R.layout.item_popup_additional_cost, costOptions);
            adapter.setOnItemChildClickListener((a, view, position) -> {
                if (view.getId() == R.id.ll_item_root) {
                    // A tap flips the row's tick; a missing flag counts as unticked, so the first
                    // tap sets it to true.
                    adapter.mCBFlag.put(position, !Boolean.TRUE.equals(adapter.mCBFlag.get(position)));
                    adapter.notifyItemChanged(position);
                }
            });
            RecyclerView list = costPopup.findViewById(R.id.rv_cost);
            list.setLayoutManager(new LinearLayoutManager(mActivity));
            list.setAdapter(adapter);
            // Confirm adds each ticked option not already in costs, so an option is listed once
            // however often it is ticked, then clears every tick so the popup opens unticked next
            // time.
            costPopup.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
                for (int i = 0; i < costOptions.size(); i++) {
                    if (Boolean.TRUE.equals(adapter.mCBFlag.get(i)) && !costs.contains(costOptions.get(i))) {
                        costs.add(costOptions.get(i));
                    }
                    adapter.mCBFlag.put(i, false);
                }
                adapter.notifyDataSetChanged();
                costPopup.dismiss();
                showCosts();
            });
        }
        costPopup.showPopupWindow();
    }

    /**
     * As the course's doctor is picked: the organization's doctors, once they are loaded.
     */
    private void showDoctorPopup() {
        if (doctorPopup == null) {
            doctorPopup = new SelectDoctorBottomPopup(mActivity);
            // The picked doctor becomes the prescriber: the name is shown, and the id and name are
            // written into the visit that submit sends.
            doctorPopup.setOnItemClickListener(doctor -> {
                tv_kaifangren.setText(doctor.getUserName());
                OpenPerscriptionBean.getInstance().getPrescriptionInfo().getTinstitutionPatient().setCreateUserId(doctor.getId());
                OpenPerscriptionBean.getInstance().getPrescriptionInfo().getTinstitutionPatient().setCreateUserName(doctor.getUserName());
            });
        }
        // Before the doctors have loaded, or if the organization has none, the tap does nothing.
        if (doctors != null && !doctors.isEmpty()) {
            doctorPopup.setDate(doctors);
            doctorPopup.showPopupWindow();
        }
    }

    /**
     * The prescription of each type that holds medicines, with each medicine and its amount.
     */
    private void submit() {
        PrescriptionInfo info = OpenPerscriptionBean.getInstance().getPrescriptionInfo();
        // The patient id is set on the shared visit just before the request is built.
        info.getTinstitutionPatient().setPatientId(patientsInfo.getId());
        List<PrescriptionInfo.TinstitutionPrescriptionListBean> prescriptions = new ArrayList<>();
        for (String type : OpenPerscriptionBean.getInstance().getOpenMedicineMap().keySet()) {
            List<MedicineInfo> medicines = OpenPerscriptionBean.getInstance().getOpenMedicineList(type);
            // Types with no medicines are left out, so their usage and frequency settings are not
            // sent.
            if (medicines.isEmpty()) {
                continue;
            }
            PrescriptionInfo.TinstitutionPrescriptionListBean prescription = OpenPerscriptionBean.getInstance().getOpenMedicineExtrasInfo(type);
            List<PrescriptionInfo.TinstitutionPrescriptionListBean.CommodityParamListBean> commodities = new ArrayList<>();
            for (MedicineInfo medicine : medicines) {
                PrescriptionInfo.TinstitutionPrescriptionListBean.CommodityParamListBean commodity = new PrescriptionInfo.TinstitutionPrescriptionListBean.CommodityParamListBean();
                commodity.setMedicineId(medicine.getId());
                commodity.setFullName(medicine.getFullName());
                commodity.setMedicineType(type);
                // The medicine's opened amount is narrowed to int by this cast.
                commodity.setSaleTotal((int) medicine.getAppOpenNum());
                commodities.add(commodity);
            }
            prescription.setCommodityParamList(commodities);
            prescriptions.add(prescription);
        }
        // With no medicine in any type nothing is sent and the cover is never shown.
        if (prescriptions.isEmpty()) {
            ToastUtils.showShort(mContext, getString(R.string.string86));
            return;
        }
        info.setTinstitutionPrescriptionList(prescriptions);
        List<PrescriptionInfo.TadditionalCostListBean> additionalCosts = new ArrayList<>();
        for (AdditionalCostInfo cost : costs) {
            PrescriptionInfo.TadditionalCostListBean additionalCost = new PrescriptionInfo.TadditionalCostListBean();
            additionalCost.setName(cost.getAdditionalName());
            additionalCost.setCost(cost.getPrice());
            additionalCosts.add(additionalCost);
        }
        info.setTadditionalCostList(additionalCosts);
        // The cover goes up only after every check has passed; onEndNetwork hides it again.
        fl_forbid.setVisibility(View.VISIBLE);
        HttpUtils.getInstance().savePrescription(info, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String recordId) {
                // The type keys are copied first, because the loop below rebuilds an entry for
                // each of them after init() is called on the shared bean.
                List<String> types = new ArrayList<>(OpenPerscriptionBean.getInstance().getOpenMedicineExtrasInfo().keySet());
                OpenPerscriptionBean.getInstance().init();
                // The prescription's pages, still open behind, start each type again with one dose.
                for (String type : types) {
                    PrescriptionInfo.TinstitutionPrescriptionListBean extras = new PrescriptionInfo.TinstitutionPrescriptionListBean();
                    extras.setMedicineType(type);
                    extras.setSaleTotal(1);
                    OpenPerscriptionBean.getInstance().getOpenMedicineExtrasInfo().put(type, extras);
                }
                ToastUtils.showShort(mContext, getString(R.string.prescription_saved));
                // RESULT_OK answers request code 100, the code that open uses.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                fl_forbid.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Pages that hold nothing, one per kind of prescription: a tab strip bound to it switches
     * what its screen lists.
     */
    public static class NullPagerAdapter extends FragmentPagerAdapter {
        private final List<TitlePrescriptionBean> titles;

        public NullPagerAdapter(FragmentManager fm, List<TitlePrescriptionBean> titles) {
            // With this behavior only the page on screen is resumed; the others stop at STARTED.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // Each position gets a new EmptyFragment; the pages differ only in their titles.
            return new EmptyFragment();
        }

        @Override
        public int getCount() {
            // The titles list is held by reference, so the page count is its size at the time of
            // each call.
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position).getTitle();
        }
    }
}
