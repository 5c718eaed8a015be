package com.lanvilix.zhenlian.module.patients.activity;

import android.app.Activity;
import android.content.Intent;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.patients.bean.OpenPerscriptionBean;
import com.lanvilix.zhenlian.module.patients.bean.PrescriptionInfo;
import com.lanvilix.zhenlian.module.patients.bean.TitlePrescriptionBean;
import com.lanvilix.zhenlian.module.patients.info.MedicineInfo;
import com.lanvilix.zhenlian.module.patients.info.PatientsInfo;
import com.lanvilix.zhenlian.module.patients.widget.EmptyFragment;
import com.lanvilix.zhenlian.module.patients.widget.PrescriptionMedicineAdapter;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * Confirms the prescription being opened (OpenPerscriptionBean) for the patient of the
 * "PatientsInfo" extra: the medicines of every type, the prescriber, and submit, which saves it
 * as a medical record of the patient.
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

    private PatientsInfo patientsInfo;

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
        tv_caigouren.setText(patientsInfo.getUserName());
        tv_kaifangren.setText(UserDataUtils.getInstance().getUserInfo().getLoginName());
        List<MedicineInfo> medicines = new ArrayList<>();
        double total = 0;
        for (String type : OpenPerscriptionBean.getInstance().getOpenMedicineMap().keySet()) {
            int doses = OpenPerscriptionBean.getInstance().getOpenMedicineExtrasInfo(type).getSaleTotal();
            for (MedicineInfo medicine : OpenPerscriptionBean.getInstance().getOpenMedicineList(type)) {
                medicines.add(medicine);
                total += medicine.getRetailPrice() * medicine.getAppOpenNum() * doses;
            }
        }
        tv_fujiafeiyong.setText("￥" + total);
        rv_medicine.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_medicine.setAdapter(new PrescriptionMedicineAdapter(R.layout.item_prescription_medicine, medicines));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_Compelete:
                submit();
                break;
        }
    }

    /**
     * The prescription of each type that holds medicines, with each medicine and its amount.
     */
    private void submit() {
        PrescriptionInfo info = OpenPerscriptionBean.getInstance().getPrescriptionInfo();
        info.getTinstitutionPatient().setPatientId(patientsInfo.getId());
        List<PrescriptionInfo.TinstitutionPrescriptionListBean> prescriptions = new ArrayList<>();
        for (String type : OpenPerscriptionBean.getInstance().getOpenMedicineMap().keySet()) {
            List<MedicineInfo> medicines = OpenPerscriptionBean.getInstance().getOpenMedicineList(type);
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
                commodity.setSaleTotal((int) medicine.getAppOpenNum());
                commodities.add(commodity);
            }
            prescription.setCommodityParamList(commodities);
            prescriptions.add(prescription);
        }
        if (prescriptions.isEmpty()) {
            ToastUtils.showShort(mContext, getString(R.string.string86));
            return;
        }
        info.setTinstitutionPrescriptionList(prescriptions);
        HttpUtils.getInstance().savePrescription(info, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String recordId) {
                OpenPerscriptionBean.getInstance().init();
                ToastUtils.showShort(mContext, getString(R.string.prescription_saved));
                setResult(RESULT_OK);
                finish();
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
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return new EmptyFragment();
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position).getTitle();
        }
    }
}
