/*
 * Runs one online consultation screen. It reads the inquiry and patient ids from the intent,
 * prepares the singleton OpenPerscriptionBean for an online prescription, embeds
 * FragmentPrescription2, and asks the presenter for the inquiry, its prescription, the quick
 * replies, the patient's orders and the postage rule. The presenter's answers come back through
 * the public setters, which refill four adapter-backed lists and the text views. The shared
 * prescription's patient record holds the inquiry id, complaint and diagnosis while the screen is
 * open, and onDestroy clears them.
 */
package com.lanvilix.zhenlian.module.visitsonline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.patients.bean.DiseaseBean;
import com.lanvilix.zhenlian.module.patients.bean.OpenPerscriptionBean;
import com.lanvilix.zhenlian.module.patients.bean.PrescriptionInfo;
import com.lanvilix.zhenlian.module.patients.bean.TitlePrescriptionBean;
import com.lanvilix.zhenlian.module.patients.info.PatientsInfo;
import com.lanvilix.zhenlian.module.patients.info.RecordInfo;
import com.lanvilix.zhenlian.module.patients.info.RecordMedicineInfo;
import com.lanvilix.zhenlian.module.patients.info.RecordMedicineResultBean;
import com.lanvilix.zhenlian.module.prescription.activity.HomeActivity;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.visitsonline.bean.OnlineReplyResultBean;
import com.lanvilix.zhenlian.module.visitsonline.bean.OrgMedicineTypeBean;
import com.lanvilix.zhenlian.module.visitsonline.bean.PostFreightEntity;
import com.lanvilix.zhenlian.module.visitsonline.fragment.FragmentPrescription2;
import com.lanvilix.zhenlian.module.visitsonline.helper.plugin.entity.JsonTextMessage;
import com.lanvilix.zhenlian.module.visitsonline.present.OnlineMessage2Present;
import com.lanvilix.zhenlian.module.working.bean.ReceptionRootBean;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.glideHelper.GlideUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhangwuji.im.DB.entity.PeerEntity;
import com.zhangwuji.im.DB.entity.User;
import com.zhangwuji.im.imcore.entity.TextMessage;

import java.util.ArrayList;
import java.util.List;

import lib.itkr.comm.mvp.XActivity;

/**
 * 在线问诊: the inquiry (extras "inquiryId" and the patient's "consultationUserId"), its pictures,
 * the quick replies sent to the patient over IM, the patient's consultation orders, the online
 * prescription (FragmentPrescription2), the postage, and the reception and end of the inquiry.
 * OnlineMessage2Present fills it.
 */
public class OnlineMessage2Activity extends XActivity<OnlineMessage2Present> implements View.OnClickListener {
    public String orderId;
    /**
     * Stays 0 when the intent has no such extra. It is sent with every inquiry request made here.
     */
    private int inquiryId;
    private int consultationUserId;
    private ReceptionRootBean.ListBean receptionRootBean;
    private FragmentPrescription2 fragmentPrescription;

    private TextView tv_name, tv_describe, tv_medicine, tv_freight, tv_reception;
    private EditText et_diagnosis;
    private SmartRefreshLayout refreshLayout;
    /**
     * The four lists below are given to their adapters by reference. The setters clear and refill
     * them in place and then notify the matching adapter.
     */
    private final List<String> imgUrlList = new ArrayList<>();
    private final List<DiseaseBean> diseaseList = new ArrayList<>();
    private final List<OnlineReplyResultBean.ListBean> replyList = new ArrayList<>();
    private final List<ReceptionRootBean.ListBean> orderList = new ArrayList<>();
    private BaseAdapter<String, BaseViewHolder> mImgAdapter;
    private BaseAdapter<DiseaseBean, BaseViewHolder> mDiseaseAdapter;
    private BaseAdapter<OnlineReplyResultBean.ListBean, BaseViewHolder> mReplyAdapter;
    private BaseAdapter<ReceptionRootBean.ListBean, BaseViewHolder> mOrderAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_message2;
    }

    @Override
    public OnlineMessage2Present newP() {
        return new OnlineMessage2Present();
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    public void bindUI(View rootView) {
        tv_name = findViewById(R.id.tv_name);
        tv_describe = findViewById(R.id.tv_describe);
        tv_medicine = findViewById(R.id.tv_medicine);
        tv_freight = findViewById(R.id.tv_freight);
        tv_reception = findViewById(R.id.tv_reception);
        et_diagnosis = findViewById(R.id.et_diagnosis);
        refreshLayout = findViewById(R.id.refresh_layout);
    }

    @Override
    public void bindEvent() {
        findViewById(R.id.back).setOnClickListener(this);
        tv_reception.setOnClickListener(this);
        findViewById(R.id.tv_end).setOnClickListener(this);
        et_diagnosis.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit is copied into the prescription's diagnosis, including setText from
                // setReceptionRootBean or from a picked disease, so the prescription carries what
                // the box shows.
                OpenPerscriptionBean.getInstance().getPrescriptionInfo().getTinstitutionPatient().setIllnessResult(s.toString());
                // A picked disease is set after clearFocus, so choosing one does not start another
                // search. An empty box searches nothing.
                if (et_diagnosis.hasFocus() && !TextUtils.isEmpty(s)) {
                    getP().getDiseaseListByName(s.toString());
                }
            }
        });
        // Pull-down reloads the patient's orders from the start and pull-up asks for more. Both go
        // through the presenter with the patient's id.
        refreshLayout.setOnRefreshListener(refresh -> getP().loadData(true, consultationUserId));
        refreshLayout.setOnLoadMoreListener(refresh -> getP().loadData(false, consultationUserId));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        inquiryId = getIntent().getIntExtra("inquiryId", 0);
        consultationUserId = getIntent().getIntExtra("consultationUserId", 0);
        // The online prescription starts empty and uses the online medicine box.
        if (savedInstanceState == null) {
            // Skipped after recreation, so a prescription already being written is kept.
            OpenPerscriptionBean.getInstance().init();
        }
        // Set on every start, restored or not, so the singleton is in online mode whichever branch
        // ran above.
        OpenPerscriptionBean.getInstance().setOpenType(1);
        // After recreation the fragment manager already holds the restored fragment. A new one is
        // added only when none is found, which keeps the container to a single prescription.
        fragmentPrescription = (FragmentPrescription2) getSupportFragmentManager().findFragmentById(R.id.fl_prescription);
        if (fragmentPrescription == null) {
            fragmentPrescription = FragmentPrescription2.newInstance("online");
            // commitNow attaches the fragment right away, before the requests below are sent.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_prescription, fragmentPrescription).commitNow();
        }
        // The adapters must exist before the requests below, because their answers fill them.
        initLists();

        getP().loadByInquiryId(inquiryId);
        getP().getPrescriptionByInquiryId(String.valueOf(inquiryId));
        getP().getOnlineAutoReplyList();
        getP().loadData(true, consultationUserId);
        // The postage rule asked for is the one for the logged-in user's organization.
        getP().getPostFreight(String.valueOf(UserDataUtils.getInstance().getUserInfo().getOrgId()));
    }

    private void initLists() {
        RecyclerView rvPic = findViewById(R.id.rv_pic);
        // Five pictures per row.
        rvPic.setLayoutManager(new GridLayoutManager(mContext, 5));
        rvPic.setAdapter(mImgAdapter = new BaseAdapter<String, BaseViewHolder>(R.layout.item_image_view, imgUrlList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                GlideUtils.onLoadImg((ImageView) helper.getView(R.id.iv_picture), item);
            }
        });
        RecyclerView rvDisease = findViewById(R.id.rv_disease);
        rvDisease.setLayoutManager(new LinearLayoutManager(mContext));
        rvDisease.setAdapter(mDiseaseAdapter = new BaseAdapter<DiseaseBean, BaseViewHolder>(R.layout.item_online_message, diseaseList) {
            @Override
            protected void convert(BaseViewHolder helper, DiseaseBean item) {
                helper.setText(R.id.tv_online_name, item.getName());
            }
        });
        // Drops focus first, so filling in the chosen name starts no new search, and then empties
        // the suggestion list.
        mDiseaseAdapter.setOnItemClickListener((adapter, view, position) -> {
            et_diagnosis.clearFocus();
            et_diagnosis.setText(diseaseList.get(position).getName());
            diseaseList.clear();
            mDiseaseAdapter.notifyDataSetChanged();
        });
        RecyclerView rvReply = findViewById(R.id.rv_reply);
        rvReply.setLayoutManager(new LinearLayoutManager(mContext));
        rvReply.setAdapter(mReplyAdapter = new BaseAdapter<OnlineReplyResultBean.ListBean, BaseViewHolder>(R.layout.item_online_message, replyList) {
            @Override
            protected void convert(BaseViewHolder helper, OnlineReplyResultBean.ListBean item) {
                helper.setText(R.id.tv_online_name, item.getContent());
            }
        });
        // Tapping a quick reply sends its text to the patient immediately.
        mReplyAdapter.setOnItemClickListener((adapter, view, position) -> sendText(replyList.get(position).getContent()));
        RecyclerView rvOrders = findViewById(R.id.rv_orders);
        rvOrders.setLayoutManager(new LinearLayoutManager(mContext));
        rvOrders.setAdapter(mOrderAdapter = new BaseAdapter<ReceptionRootBean.ListBean, BaseViewHolder>(R.layout.item_online_message, orderList) {
            @Override
            protected void convert(BaseViewHolder helper, ReceptionRootBean.ListBean item) {
                // Each row shows the order's creation time and medicine type, then its diagnosis,
                // and makes the load button visible so it raises child clicks.
                helper.setText(R.id.tv_online_name, item.getCreateTime() + "  " + item.getMedicineType())
                        .setText(R.id.tv_online_content, item.getIllnessResult())
                        .setVisible(R.id.tv_load, true);
                helper.addOnClickListener(R.id.tv_load);
            }
        });
        // A row opens that prescription again (all its types); its button loads it into the
        // prescription's current tab.
        mOrderAdapter.setOnItemClickListener((adapter, view, position) -> getP().getHistoryMedinceList(toRecord(orderList.get(position))));
        mOrderAdapter.setOnItemChildClickListener((adapter, view, position) -> fragmentPrescription.getHistoryMedinceList(toRecord(orderList.get(position))));
    }

    /**
     * Copies the order's patient id (as the record id), medicine type and shared organization into
     * a RecordInfo for the history lookups. Other fields keep their defaults.
     */
    private static RecordInfo toRecord(ReceptionRootBean.ListBean order) {
        RecordInfo record = new RecordInfo();
        record.setId(order.getPatientId());
        record.setMedicineType(order.getMedicineType());
        record.setSharedOrgId(order.getSharedOrgId());
        return record;
    }

    /**
     * Sends the text to the patient over IM; nothing is sent while the IM service is not connected.
     */
    private void sendText(String text) {
        if (HomeActivity.imService == null) {
            return;
        }
        JsonTextMessage jsonTextMessage = new JsonTextMessage();
        jsonTextMessage.setContent(text);
        jsonTextMessage.setDisplaytext(text);
        User user = new User();
        // The sender is the logged-in doctor and the receiver is the consultation user.
        user.setPeerId(UserDataUtils.getInstance().getUserInfo().getId());
        // An anonymous PeerEntity fixes getType to 1 without storing a field.
        PeerEntity peer = new PeerEntity() {
            @Override
            public int getType() {
                return 1;
            }
        };
        peer.setPeerId(consultationUserId);
        HomeActivity.imService.getMessageManager().sendText(TextMessage.buildIMessageFosend(jsonTextMessage, user, peer));
    }

    /**
     * A prescription submitted from the medicine box is the inquiry's now: the inquiry is shown
     * again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            getP().loadByInquiryId(inquiryId);
        }
    }

    /**
     * The inquiry's id, complaint and diagnosis are kept for the prescriptions made here: once the
     * consultation is left, a prescription opened elsewhere carries none of them.
     */
    @Override
    protected void onDestroy() {
        PrescriptionInfo.TinstitutionPatientBean visit = OpenPerscriptionBean.getInstance().getPrescriptionInfo().getTinstitutionPatient();
        visit.setInquiryId(0);
        visit.setIllnessReason(null);
        visit.setIllnessResult(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_reception:
                // Asks to set the inquiry's reception status to 2. setReceptionStatus is the
                // callback that marks the button as done.
                getP().updateReceptionStatus(inquiryId, 2);
                break;
            case R.id.tv_end:
                // The no-argument endInquiry below is the callback that shows a toast and closes
                // the screen.
                getP().endInquiry(inquiryId);
                break;
        }
    }

    /**
     * Shows the inquiry; its user is the patient of the online prescription ("PatientsInfo", as
     * the medicine box hands it on), which is made in this inquiry for the complaint it describes.
     */
    public void setReceptionRootBean(ReceptionRootBean.ListBean data) {
        receptionRootBean = data;
        PatientsInfo patient = new PatientsInfo();
        // The user id arrives as a string. parseInt throws NumberFormatException on a non-numeric
        // value before anything is shown.
        patient.setId(Integer.parseInt(data.getUserId()));
        patient.setUserName(data.getUserName());
        patient.setSex(data.getSex());
        patient.setBirthday(data.getBirthday());
        patient.setPhone(data.getUserPhone());
        // Stored on this activity's own intent, where anything holding the activity can read it
        // through getIntent.
        getIntent().putExtra("PatientsInfo", patient);
        OpenPerscriptionBean.getInstance().getPrescriptionInfo().getTinstitutionPatient().setInquiryId(inquiryId);
        OpenPerscriptionBean.getInstance().getPrescriptionInfo().getTinstitutionPatient().setIllnessReason(data.getConditionDesc());
        tv_name.setText(data.getUserName() + "  " + data.getSex());
        tv_describe.setText(data.getConditionDesc());
        // This setText runs the watcher, so the stored diagnosis is copied into the prescription
        // as well. A suggestion search starts only if the box has focus.
        et_diagnosis.setText(data.getIllnessResult());
    }

    public void reInitMedData2(ReceptionRootBean.ListBean data) {
        // Asks for the medicines of the order's patient record within its shared organization.
        getP().getMedDetail(data.getPatientId(), data.getSharedOrgId());
    }

    /**
     * Shows the inquiry's prescription: each type with its medicines.
     */
    public void reInitMedList2(int sharedOrgId, List<RecordMedicineResultBean> list) {
        // Two groups, type A with x and y and type B with z, build "A：x y \nB：z \n". trim removes
        // only the final space and newline, so each earlier line keeps its trailing space.
        StringBuilder text = new StringBuilder();
        for (RecordMedicineResultBean group : list) {
            text.append(group.getMedicineType()).append("：");
            for (RecordMedicineInfo medicine : group.getDetailList()) {
                text.append(medicine.getMedicinalName()).append(" ");
            }
            text.append("\n");
        }
        tv_medicine.setText(text.toString().trim());
    }

    /**
     * The prescription's tabs, one per medicine type; an inquiry of a shared organization
     * prescribes from the shared pharmacy.
     */
    public void setMyPharmacyMedicineType(List<OrgMedicineTypeBean> types, int sharedOrgId) {
        // The flag is set even when no types arrive.
        OpenPerscriptionBean.getInstance().setSelectRoomClinic(sharedOrgId != 0);
        List<TitlePrescriptionBean> titles = new ArrayList<>();
        for (OrgMedicineTypeBean type : types) {
            // The type name fills all three title fields.
            titles.add(new TitlePrescriptionBean(type.getTypeName(), type.getTypeName(), type.getTypeName()));
        }
        // An empty type list leaves the fragment's current tabs unchanged.
        if (!titles.isEmpty()) {
            fragmentPrescription.setMessage(titles);
        }
    }

    /**
     * A refresh clears the orders before appending the page. A null answer or null list only
     * redraws what is already there.
     */
    public void fillTab0Data(ReceptionRootBean data, boolean refresh) {
        if (refresh) {
            orderList.clear();
        }
        if (data != null && data.getList() != null) {
            orderList.addAll(data.getList());
        }
        mOrderAdapter.notifyDataSetChanged();
    }

    /**
     * Stops both indicators, whichever gesture was in progress.
     */
    public void endRefreshList() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Replaces all quick replies. The list must not be null, because addAll would throw.
     */
    public void fillReplyData(List<OnlineReplyResultBean.ListBean> list) {
        replyList.clear();
        replyList.addAll(list);
        mReplyAdapter.notifyDataSetChanged();
    }

    public void onFillDiseaseData(List<DiseaseBean> list) {
        diseaseList.clear();
        if (list != null) {
            diseaseList.addAll(list);
        }
        mDiseaseAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces all pictures. The list must not be null, for the same reason.
     */
    public void setImageViews(List<String> images) {
        imgUrlList.clear();
        imgUrlList.addAll(images);
        mImgAdapter.notifyDataSetChanged();
    }

    public void postRule(List<PostFreightEntity> list) {
        if (list != null && !list.isEmpty()) {
            // Only the first rule is shown, with freight and the free-post amount formatted by
            // formatDouble4Lenth. A null or empty list leaves the old text.
            tv_freight.setText(getString(R.string.online_freight, APPUtil.formatDouble4Lenth(list.get(0).getFreight()),
                    APPUtil.formatDouble4Lenth(list.get(0).getFreeMoney())));
        }
    }

    /**
     * A prescription was loaded into the open medicines: the prescription's totals are told.
     */
    public void loadToastTip() {
        Toast.makeText(mContext, R.string.online_loaded, Toast.LENGTH_SHORT).show();
        APPUtil.post(new EventCenter(C.CODE.CAR_CHANGE_DEL));
    }

    public void setReceptionStatus() {
        // Disabling the button stops the reception request from being sent twice.
        tv_reception.setText(R.string.online_received);
        tv_reception.setEnabled(false);
    }

    public void endInquiry() {
        Toast.makeText(mContext, R.string.online_inquiry_ended, Toast.LENGTH_SHORT).show();
        // finish leads to onDestroy, which clears the inquiry from the shared prescription.
        finish();
    }
}
