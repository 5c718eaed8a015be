/*
 * Runs in a mode taken from the "functional" intent extra: 1 sells drugs directly, 2 adds a
 * prescription, 4 adds drugs. initView picks the title and whether the patient row is visible from
 * that mode. It then places a FragmentMedicine, built from the mode, an optional prescription
 * parcel and a type index, into fl_container. In direct-sale mode the patient row lets the user
 * pick a patient through NewTag. That pick, or an EventCenter carrying one, is shown by
 * initPatietName, which also posts the choice onward. onResume and onPause report a mode-dependent
 * page name to UMengUtil.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.application.SampleApplication;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.module.my.widget.FragmentMedicine;
import com.lanvilix.zhenlian.module.patients.activity.NewTag;
import com.lanvilix.zhenlian.module.patients.info.PatientsInfo;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.UMengUtil;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 传入的值
 *  int functional = getIntent().getIntExtra("functional", 1);  1 直接售药 2 添加处方 4 添加药品
 *  如果是添加处方,需要把单个处方信息传过来
 *  Bundle bundle = getIntent().getBundleExtra("Bundle");
 *  处方信息传给添加药品fragment
 *  int typeIndex = getIntent().getIntExtra("typeIndex", 0);
 */
public class SellDrugsAcitivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    AutoToolbar mToolBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_add_patient)
    LinearLayout ll_add_patient;
    @BindView(R.id.tv_patient_name)
    TextView tv_patient_name;
    @BindView(R.id.tv_vip_card)
    TextView tv_vip_card;
    private FragmentManager mFragmentManager;
    /**
     * Stays 1 until initView reads the extra. onResume and onPause read it to choose the page
     * name.
     */
    int functional = 1;
    @Override
    protected void onResume() {
        super.onResume();
        // Values other than 1, 2 and 4 report no page. These names must match the ones in onPause.
        if (functional == 1) {
            UMengUtil.onPageStart(mContext, "DirectlySaleDrugs");
        } else if (functional == 2) {
            UMengUtil.onPageStart(mContext, "AddPrescription");
        } else if (functional == 4) {
            UMengUtil.onPageStart(mContext, "AddDrugs");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (functional == 1) {
            UMengUtil.onPageEnd(mContext, "DirectlySaleDrugs");
        } else if (functional == 2) {
            UMengUtil.onPageEnd(mContext, "AddPrescription");
        } else if (functional == 4) {
            UMengUtil.onPageEnd(mContext, "AddDrugs");
        }
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolBar;
    }

    @Override
    protected void init() {
        initView();
    }

    @Override
    protected int getView() {
        return R.layout.activity_sell_drugs;
    }

    private void initView() {
        functional = getIntent().getIntExtra("functional", 1);
        // Starts from the direct-sale layout, with the patient row shown and the VIP card hidden.
        // Modes 2 and 4 then hide the patient row.
        ll_add_patient.setVisibility(View.VISIBLE);
        tv_vip_card.setVisibility(View.GONE);
        String title = "";
        if (functional == 2) {
            ll_add_patient.setVisibility(View.GONE);
            title = "添加处方";
        } else if (functional == 4) {
            ll_add_patient.setVisibility(View.GONE);
            title = "添加药品";
        } else {
            title = "直接售药";
        }
        mTvTitle.setText(title);

        // Only mode 2 reads the "ReaBodyAddPrescrip" parcel from the "Bundle" extra, so mode-2
        // callers must supply that bundle. Other modes pass null, and typeIndex defaults to 0.
        FragmentMedicine fragment = FragmentMedicine.newInstance(functional,
                functional == 2 ? getIntent().getBundleExtra("Bundle").getParcelable("ReaBodyAddPrescrip") : null,
                getIntent().getIntExtra("typeIndex", 0));
        mFragmentManager = getSupportFragmentManager();
        mFragmentManager.beginTransaction().add(R.id.fl_container, fragment).commit();
    }

    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter != null) {
            switch (eventCenter.getEventCode()) {
                // The event's data is cast to PatientsInfo, so any sender using this code must put
                // a PatientsInfo in it.
                case C.CODE.SELL_DRUGS_ADD_PATIENT:
                    PatientsInfo patietsInfo = (PatientsInfo) eventCenter.getData();
                    initPatietName(patietsInfo);
                    break;
            }
        }
    }

    @OnClick({R.id.iv_add_patient, R.id.tv_patient_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both the name text and the add icon open NewTag with function 2 and request code
            // 102, which onActivityResult matches.
            case R.id.tv_patient_name:
            case R.id.iv_add_patient:
                Intent intent_chose_patiet = new Intent(mContext, NewTag.class);
                //2选择
                intent_chose_patiet.putExtra("function", 2);
                startActivityForResult(intent_chose_patiet, 102);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 102:
                // A null result intent leaves the current patient unchanged.
                if (data == null) {
                    return;
                }
                // Only the first patient in the returned list is used. An empty or missing list
                // changes nothing.
                List<PatientsInfo> patientsInfos = (List<PatientsInfo>) data.getSerializableExtra("listSelectedPatient");
                if (patientsInfos != null && patientsInfos.size() > 0) {
                    PatientsInfo patientsInfo = patientsInfos.get(0);
                    initPatietName(patientsInfo);

                    // The reset is queued on the application handler, so it runs after this
                    // callback returns, once the patient has already been shown and posted.
                    SampleApplication.getIntance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            //选择完后，将所有选中的修改为未选中
                            List<PatientsInfo> listPatient = UserDataUtils.getInstance().getPatientsLists();
                            if (listPatient != null && listPatient.size() > 0) {
                                for (PatientsInfo patient : listPatient) {
                                    patient.setIsSelected(0);
                                }
                            }
                        }
                    });
                }
                break;
            default:
                break;

        }

    }

    private void initPatietName(PatientsInfo patientsInfo) {
        // Builds "name sex birthday": for example, userName "A", sex "M" and a formatted birthday
        // "B" give "A M B". A non-empty allergy other than the literal string "null" is then
        // appended after two spaces, giving "A M B  X".
        String patientName = patientsInfo.getUserName() + " " + patientsInfo.getSex() + " " + APPUtil.getFormatBirthday(patientsInfo.getBirthday());
        if (!TextUtils.isEmpty(patientsInfo.getAllergy()) && !"null".equals(patientsInfo.getAllergy())) {
            patientName += "  " + patientsInfo.getAllergy();
        }
        tv_patient_name.setText(patientName);
        // Hands an EventCenter with code SELL_DRUGS_SELECT_PATIENT and the chosen patient to
        // APPUtil.post, so other parts of the screen learn of the selection.
        APPUtil.post(new EventCenter(C.CODE.SELL_DRUGS_SELECT_PATIENT, patientsInfo));
    }
}
