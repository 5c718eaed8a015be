/*
 * Shows one stored medical visit record, passed in the launching Intent under "recordinfo", as a
 * read-only detail screen with a delete action. init() copies the RecordInfo fields into
 * ButterKnife-bound views, then builds the prescription sections, picture grids and price line in
 * a fixed order. Medicines are fetched from the server only when the user or record qualifies;
 * each returned group is routed by its medicine type into a fixed section or into lists added at
 * runtime. A second request loads processing rows, which are sorted into three lists shared with
 * grid adapters. Deleting asks for confirmation, calls the server, posts an EventCenter event on
 * success and closes the screen.
 */
package com.lanvilix.zhenlian.module.patients.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import ch.ielse.view.imagewatcher.ImageWatcher;

import circledemo.bean.PhotoInfo;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.patients.bean.PrescriptionInfo;
import com.lanvilix.zhenlian.module.patients.bean.ProcessRecordBean;
import com.lanvilix.zhenlian.module.patients.bean.TitlePrescriptionBean;
import com.lanvilix.zhenlian.module.patients.info.RecordInfo;
import com.lanvilix.zhenlian.module.patients.info.RecordMedicineInfo;
import com.lanvilix.zhenlian.module.patients.info.RecordMedicineResultBean;
import com.lanvilix.zhenlian.module.patients.widget.AdapterRecordCourse;
import com.lanvilix.zhenlian.module.patients.widget.AdapterRecordFluid;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.study.utils.GlideSimpleTarget;
import com.lanvilix.zhenlian.module.working.adapter.ProcessDetailAdapter;
import com.lanvilix.zhenlian.module.working.bean.ReqBodyPrecriptionOrderDetail;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.CommonUtils;
import com.lanvilix.zhenlian.utils.StringUtil;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.UMengUtil;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 就诊记录详情
 */
public class MedicalRecordDetail extends BaseActivity {

    /**
     * Starts the UMeng page timer under the same page name that onPause ends, so each visible
     * period is counted once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        UMengUtil.onPageStart(mContext, "HistoricalPrescriptionDetail");
    }

    @Override
    public void onPause() {
        super.onPause();
        UMengUtil.onPageEnd(mContext, "HistoricalPrescriptionDetail");
    }


    /**
     * Returns null, so no Toolbar is handed to BaseActivity; the screen closes through the
     * R.id.back click in onViewClicked.
     */
    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    @Override
    protected int getView() {
        return R.layout.activity_recorddetail;
    }


    /**
     * Views bound by ButterKnife from activity_recorddetail; they are usable only from init()
     * onward.
     */
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.tv_keshi)         //科室
            TextView keshi;
    @BindView(R.id.tv_clinic_doctor)         //开单医生
            TextView namedoctor;
    @BindView(R.id.tv_sex)            //性别
            TextView tv_sex;

    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.age)
    TextView age;

    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.address)
    TextView address;

    @BindView(R.id.headicon)
    ImageView headicon;
    @BindView(R.id.tv_time)
    TextView tv_time;


    @BindView(R.id.timejiuzhen)
    TextView timejiuzhen;
    @BindView(R.id.timefabing)
    TextView timefabing;
    @BindView(R.id.zhenduan)
    TextView zhenduan;
    @BindView(R.id.yizhu)
    TextView yizhu;

    @BindView(R.id.tv_clinic_type)
    TextView tv_clinic_type;
    @BindView(R.id.tv_clinic_time)
    TextView tv_clinic_time;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_zhusu)         //主诉
            TextView tv_zhusu;
    @BindView(R.id.tv_diagnose)        //得到诊断
            TextView tv_diagnose;
    @BindView(R.id.bingshi)
    TextView bingshi;
    @BindView(R.id.tv_zongji)
    TextView tv_zongji;
    @BindView(R.id.tv_chufangfeiyong)
    TextView tv_chufangfeiyong;
    @BindView(R.id.tv_cost)
    TextView tv_cost;
    @BindView(R.id.tv_delete)
    TextView tv_delete;


    String[] typeArr;


    /**
     * Fills the header from the Intent record and wires every section; ri must be set first
     * because every later helper reads it, and a missing extra leaves ri null.
     */
    @Override
    protected void init() {
        ri = getIntent().getParcelableExtra("recordinfo");
        keshi.setText(ri.getKeshi());
        namedoctor.setText(ri.getCreateUserName());
        tv_sex.setText(ri.getPatientSex());
        // Any sex value that does not equal the male string, including an empty one, takes the
        // female icon and gets a pregnancy suffix: pregnant 1 appends "  (已孕)", any other value "
        // (未孕)".
        if (getString(R.string.uran_male).equals(ri.getPatientSex())) {
            headicon.setBackgroundResource(R.drawable.huanzh_nan);
        } else {
            headicon.setBackgroundResource(R.drawable.toux_nvz);
            tv_sex.append(ri.getPregnant()==1 ? "  (已孕)" : "  (未孕)");
        }

        username.setText(ri.getPatientUserName());
        age.setText(APPUtil.getFormatBirthday(ri.getPatientBirthday()));
        phone.setText(TextUtils.isEmpty(ri.getPatientPhone()) ? "" : ri.getPatientPhone());
        address.setText(ri.getPatientAddress());
        tv_time.setText("过敏史：" + (TextUtils.isEmpty(ri.getAllergyHistory()) ? "" : ri.getAllergyHistory()));

        // A non-empty createTime is cut to its first 16 characters, so it must be at least that
        // long or substring throws; illnessDate likewise needs 10 characters.
        timejiuzhen.setText(TextUtils.isEmpty(ri.getCreateTime()) ? "" : ri.getCreateTime().substring(0, 16));
        timefabing.setText(TextUtils.isEmpty(ri.getIllnessDate()) ? "" : ri.getIllnessDate().substring(0, 10));
        zhenduan.setText(ri.getIllnessResult());
        yizhu.setText(ri.getIllnessTreatment());

        tv_clinic_type.setText(ri.getPresMode());
        tv_clinic_time.setText(TextUtils.isEmpty(ri.getCreateTime()) ? "" : ri.getCreateTime().substring(0, 16));
        tv_date.setText(!TextUtils.isEmpty(ri.getIllnessDate()) ? ri.getIllnessDate().substring(0, 10) : "");
        tv_zhusu.setText(ri.getIllnessReason());
        tv_diagnose.setText(ri.getIllnessResult());
        bingshi.setText(ri.getIllnessReason());
        //处方list初始化，与界面通过检索方式匹配上
        initView();
        // Order matters: initView, initTabRV and initCyMed create the views, type beans and
        // mCMedAdapter that initMedData2 uses when the medicine request returns.
        initTabRV();
        initCyMed();
        // Medicines are requested only for a visiting or online doctor, or when the record's
        // identification or status is non-zero; otherwise no prescription section is filled.
        if (UserDataUtils.getInstance().isDoctorVisits() ||
                UserDataUtils.getInstance().isDoctorOnline()||
                ri.getIdentification() !=0 ||
                ri.getStatus() != 0)
            getRecordMedicineList(ri.getId());
        initImageWatcher();
        initImgRv();
        initImgRv1();
        initPrice();
    }

    /**
     * Looks up the prescription section views with findViewById instead of ButterKnife and
     * attaches one two-column grid adapter to each of the three processing lists.
     */
    private void initView() {
        //中药颗粒袋装
        cl_zykldz = findViewById(R.id.cl_zykldz);
        tv_zykldz_way = findViewById(R.id.tv_zykldz_way);
        tv_zykldz_med = findViewById(R.id.tv_zykldz_med);
        ll_zykldz_process = findViewById(R.id.ll_zykldz_process);
        tv_zykldz_process = findViewById(R.id.tv_zykldz_process);
        rv_zykldz_process = findViewById(R.id.rv_zykldz_process);
        //中药颗粒瓶装
        cl_zyklpz = findViewById(R.id.cl_zyklpz);
        tv_zyklpz_way = findViewById(R.id.tv_zyklpz_way);
        tv_zyklpz_med = findViewById(R.id.tv_zyklpz_med);
        ll_zyklpz_process = findViewById(R.id.ll_zyklpz_process);
        tv_zyklpz_process = findViewById(R.id.tv_zyklpz_process);
        rv_zyklpz_process = findViewById(R.id.rv_zyklpz_process);
        //中药饮片
        cl_zyyp = findViewById(R.id.cl_zyyp);
        tv_zyyp_way = findViewById(R.id.tv_zyyp_way);
        tv_zyyp_med = findViewById(R.id.tv_zyyp_med);
        ll_zyyp_process = findViewById(R.id.ll_zyyp_process);
        tv_zyyp_process = findViewById(R.id.tv_zyyp_process);
        rv_zyyp_process = findViewById(R.id.rv_zyyp_process);
        //成药成方
        cl_zxcy = findViewById(R.id.cl_zxcy);
        rv_zxcy = findViewById(R.id.rv_zxcy);

        ll_med_record = findViewById(R.id.ll_med_record);//历史处方

        // Each adapter holds a reference to its list, so sharedOrderLoadAllProcess only adds rows
        // and calls notifyDataSetChanged.
        dProcessAdapter = new ProcessDetailAdapter(dProcessList);
        rv_zykldz_process.setLayoutManager(new GridLayoutManager(mContext, 2));
        rv_zykldz_process.setAdapter(dProcessAdapter);
        pProcessAdapter = new ProcessDetailAdapter(pProcessList);
        rv_zyklpz_process.setLayoutManager(new GridLayoutManager(mContext, 2));
        rv_zyklpz_process.setAdapter(pProcessAdapter);
        yProcessAdapter = new ProcessDetailAdapter(yProcessList);
        rv_zyyp_process.setLayoutManager(new GridLayoutManager(mContext, 2));
        rv_zyyp_process.setAdapter(yProcessAdapter);
    }


    /**
     * Views of the three herbal sections and the patent-medicine section, assigned in initView;
     * the fields stay null until it runs.
     */
    ConstraintLayout cl_zykldz;
    TextView tv_zykldz_way;
    TextView tv_zykldz_med;
    LinearLayout ll_zykldz_process;
    TextView tv_zykldz_process;
    RecyclerView rv_zykldz_process;

    ConstraintLayout cl_zyklpz;
    TextView tv_zyklpz_way;
    TextView tv_zyklpz_med;
    LinearLayout ll_zyklpz_process;
    TextView tv_zyklpz_process;
    RecyclerView rv_zyklpz_process;

    ConstraintLayout cl_zyyp;
    TextView tv_zyyp_way;
    TextView tv_zyyp_med;
    LinearLayout ll_zyyp_process;
    TextView tv_zyyp_process;
    RecyclerView rv_zyyp_process;

    ConstraintLayout cl_zxcy;
    RecyclerView rv_zxcy;
    LinearLayout ll_med_record;

    /**
     * Adapters over dProcessList, pProcessList and yProcessList, matched pairwise by their first
     * letter.
     */
    BaseAdapter dProcessAdapter;
    BaseAdapter pProcessAdapter;
    BaseAdapter yProcessAdapter;

    List<ProcessRecordBean> dProcessList = new ArrayList<>();
    List<ProcessRecordBean> pProcessList = new ArrayList<>();
    List<ProcessRecordBean> yProcessList = new ArrayList<>();

    /**
     * Type descriptors built in initTabRV; initMedData2 compares the getPrescription() value of d,
     * p, y and c against each result group's medicine type.
     */
    TitlePrescriptionBean dPrescriptionBean;
    TitlePrescriptionBean pPrescriptionBean;
    TitlePrescriptionBean yPrescriptionBean;
    TitlePrescriptionBean cPrescriptionBean;
    TitlePrescriptionBean sPrescriptionBean;
    TitlePrescriptionBean lPrescriptionBean;
    TitlePrescriptionBean fPrescriptionBean;
    List<TitlePrescriptionBean> titlePrescriptionBeanList = new ArrayList<>();


    /**
     * Backing list of mCMedAdapter; initMedData2 replaces its contents in place so the adapter
     * keeps the same list.
     */
    List<RecordMedicineInfo> cMedList = new ArrayList<>();
    BaseAdapter mCMedAdapter;

    RecordInfo ri;

    /**
     * Creates the seven type descriptors; only the bag, bottle, decoction-piece and
     * patent-medicine ones go into titlePrescriptionBeanList.
     */
    private void initTabRV() {
        dPrescriptionBean = new TitlePrescriptionBean("袋装", "袋装", getResources().getString(R.string.string76));
        pPrescriptionBean = new TitlePrescriptionBean("瓶装", "瓶装", getResources().getString(R.string.string93));
        yPrescriptionBean = new TitlePrescriptionBean("饮片", "饮片", getResources().getString(R.string.string92));
        cPrescriptionBean = new TitlePrescriptionBean("成药", "成药", getResources().getString(R.string.string77));
        sPrescriptionBean = new TitlePrescriptionBean("输液", "输液", "输液");
        lPrescriptionBean = new TitlePrescriptionBean("疗程", "疗程", "疗程");
        fPrescriptionBean = new TitlePrescriptionBean("敷贴", "敷贴处方", "中药敷贴");

        //袋装、瓶装、饮片、成药
        titlePrescriptionBeanList.add(dPrescriptionBean);
        titlePrescriptionBeanList.add(pPrescriptionBean);
        titlePrescriptionBeanList.add(yPrescriptionBean);
        titlePrescriptionBeanList.add(cPrescriptionBean);
    }

    /**
     * 机构调用，获取历史处方详情
     */
    private void getRecordMedicineList(String recordId) {
        // The shared organisation id is sent only when it is positive; zero or negative becomes
        // null.
        Long sharedOrgId = ri.getSharedOrgId() > 0L ? ri.getSharedOrgId() : null;
        HttpUtils.getInstance().getRecordMedicineInstitution(recordId, sharedOrgId, new BaseObserver<List<RecordMedicineResultBean>>(mActivity) {
            @Override
            protected void onHandleSuccess(List<RecordMedicineResultBean> recordMedicineResultBeans) {
                if (recordMedicineResultBeans != null && recordMedicineResultBeans.size() > 0) {
                    initMedData2(recordMedicineResultBeans);
                    //获取指定处方id关联的加工数据
                    sharedOrderLoadAllProcess(ri.getId());
                }
            }
        });

    }


    /**
     * Loads processing rows for the given id and sorts them by typeName into the bag, bottle and
     * decoction-piece lists; rows with any other type name are dropped.
     */
    private void sharedOrderLoadAllProcess(String prescriptionId) {
        HttpUtils.getInstance().OrderLoadAllProcess(prescriptionId, new BaseObserver<List<ProcessRecordBean>>(mActivity) {
            @Override
            protected void onHandleSuccess(List<ProcessRecordBean> processRecordBeans) {
                if (processRecordBeans != null && !processRecordBeans.isEmpty()) {
                    for (ProcessRecordBean bean : processRecordBeans) {
                        if ("中药颗粒袋装".equals(bean.getTypeName()))
                            dProcessList.add(bean);
                        else if ("中药颗粒瓶装".equals(bean.getTypeName()))
                            pProcessList.add(bean);
                        else if ("中药饮片".equals(bean.getTypeName()))
                            yProcessList.add(bean);
                    }

                    // Each processing block becomes visible only when its list received rows; its
                    // label comes from the first row's getAppShowProcessType().
                    if (!dProcessList.isEmpty()) {
                        ll_zykldz_process.setVisibility(View.VISIBLE);
                        tv_zykldz_process.setText(dProcessList.get(0).getAppShowProcessType());
                        dProcessAdapter.notifyDataSetChanged();
                    }

                    if (!pProcessList.isEmpty()) {
                        ll_zyklpz_process.setVisibility(View.VISIBLE);
                        tv_zyklpz_process.setText(pProcessList.get(0).getAppShowProcessType());
                        pProcessAdapter.notifyDataSetChanged();
                    }

                    if (!yProcessList.isEmpty()) {
                        ll_zyyp_process.setVisibility(View.VISIBLE);
                        tv_zyyp_process.setText(yProcessList.get(0).getAppShowProcessType());
                        yProcessAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 按处方类型展示处方药物
     */
    private void initMedData2(List<RecordMedicineResultBean> list) {

        for (RecordMedicineResultBean bean : list) {
            // Herbal text is built as name, amount, unit and three spaces per medicine; with an
            // empty unit, medicine "A" with amount 10 in a bottle or decoction-piece group shows
            // "A10克   ", while the bag branch falls back to "袋".
            if (dPrescriptionBean.getPrescription().equals(bean.getMedicineType())) {
                cl_zykldz.setVisibility(View.VISIBLE);
                StringBuffer sb = new StringBuffer();
                for (RecordMedicineInfo medi : bean.getDetailList()) {
                    sb.append(medi.getMedicinalName());
                    sb.append(StringUtil.getString(medi.getSaleTotal()) + "" + (TextUtils.isEmpty(medi.getUnit()) ? "袋" : medi.getUnit()));
                    sb.append("   ");
                }

                tv_zykldz_med.setText(sb);
                String useDay = bean.getUseDay();
                // Usage line: a sale total of 7 with an empty useDay yields "7剂  一日一次"; a
                // non-empty useDay replaces the default text.
                String useWay = bean.getSaleTotal() + "剂  " + (TextUtils.isEmpty(useDay) ? "一日一次" : useDay);
                tv_zykldz_way.setText(useWay);

            } else if (pPrescriptionBean.getPrescription().equals(bean.getMedicineType())) {
                cl_zyklpz.setVisibility(View.VISIBLE);
                StringBuffer sb = new StringBuffer();
                for (RecordMedicineInfo medi : bean.getDetailList()) {
                    sb.append(medi.getMedicinalName());
                    sb.append(StringUtil.getString(medi.getSaleTotal()) + "" + (TextUtils.isEmpty(medi.getUnit()) ? "克" : medi.getUnit()));
                    sb.append("   ");
                }

                tv_zyklpz_med.setText(sb);
                String useDay = bean.getUseDay();
                String useWay = bean.getSaleTotal() + "剂  " + (TextUtils.isEmpty(useDay) ? "一日一次" : useDay);
                tv_zyklpz_way.setText(useWay);

            } else if (yPrescriptionBean.getPrescription().equals(bean.getMedicineType())) {
                cl_zyyp.setVisibility(View.VISIBLE);
                StringBuffer sb = new StringBuffer();
                for (RecordMedicineInfo medi : bean.getDetailList()) {
                    sb.append(medi.getMedicinalName());
                    sb.append(StringUtil.getString(medi.getSaleTotal()) + "" + (TextUtils.isEmpty(medi.getUnit()) ? "克" : medi.getUnit()));
                    sb.append("   ");
                }

                tv_zyyp_med.setText(sb);
                String useDay = bean.getUseDay();
                String useWay = bean.getSaleTotal() + "剂  " + (TextUtils.isEmpty(useDay) ? "一日一次" : useDay);
                tv_zyyp_way.setText(useWay);

            } else if (cPrescriptionBean.getPrescription().equals(bean.getMedicineType())) {
                // Replaces the patent-medicine list, so with several such groups only the last
                // one's medicines remain shown.
                cl_zxcy.setVisibility(View.VISIBLE);
                cMedList.clear();
                cMedList.addAll(bean.getDetailList());
                mCMedAdapter.notifyDataSetChanged();
            } else if ("疗程".equals(bean.getMedicineType())) {
                View headview = LayoutInflater.from(mContext).inflate(R.layout.view_record_detail_title, null);
                //处方类型
                ((TextView) headview.findViewById(R.id.medicinetype)).setText(bean.getMedicineType());
                //用法和总量
                String useDay = !TextUtils.isEmpty(bean.getUseDay()) ? "用药频率：" + bean.getUseDay() : "";
                ((TextView) headview.findViewById(R.id.useDay)).setText(useDay + "  总剂数：" + bean.getSaleTotal());
                ((TextView) headview.findViewById(R.id.useDay)).setText("");

                // The item layout is also inflated once as an adapter header, placing a row of
                // that layout above the medicine rows.
                BaseAdapter mAdapter = new AdapterRecordCourse(R.layout.item_record_detail_course, bean.getDetailList());

                ll_med_record.addView(headview);

                RecyclerView rvMed = createRecyclerView();
                ll_med_record.addView(rvMed);
                mAdapter.addHeaderView(LayoutInflater.from(mContext).inflate(R.layout.item_record_detail_course, null));
                rvMed.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            } else if ("输液".equals(bean.getMedicineType())) {
                View headview = LayoutInflater.from(mContext).inflate(R.layout.view_record_detail_title, null);
                //处方类型
                ((TextView) headview.findViewById(R.id.medicinetype)).setText(bean.getMedicineType());
                //用法和总量
                String useDay = !TextUtils.isEmpty(bean.getUseDay()) ? "用药频率：" + bean.getUseDay() : "";
                ((TextView) headview.findViewById(R.id.useDay)).setText(useDay + "  总剂数：" + bean.getSaleTotal());
                //中/西处方药物列表
                BaseAdapter mAdapter = new AdapterRecordFluid(R.layout.item_record_detail_fluid, bean.getDetailList());

                ll_med_record.addView(headview);

                RecyclerView rvMed = createRecyclerView();
                ll_med_record.addView(rvMed);
                mAdapter.addHeaderView(LayoutInflater.from(mContext).inflate(R.layout.item_record_detail_fluid, null));
                rvMed.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * 成药 进入详情的根据用量方式隐藏布局
     */
    private void initCyMed() {
        // Binds each patent medicine with fallback texts for empty fields: "规格未知" for spec, "盒"
        // for sale unit, "未知" for usage and frequency, and "片" for the dose unit.
        mCMedAdapter = new BaseAdapter<RecordMedicineInfo, com.lanvilix.zhenlian.base.BaseViewHolder>(R.layout.item_chengyao_medicine_online, cMedList) {
            @Override
            protected void convert(com.lanvilix.zhenlian.base.BaseViewHolder helper, RecordMedicineInfo bean) {
                helper.setText(R.id.tv_guige, TextUtils.isEmpty(bean.getSpec()) ? "规格未知" : bean.getSpec());
                helper.setText(R.id.tv_name, bean.getMedicinalName());
                if (!TextUtils.isEmpty(bean.getPackUnit())) {
                    bean.getPackUnit();
                }
                if (bean.getSplitStatus() == 1 && !TextUtils.isEmpty(bean.getUnit())) {
                    bean.getUnit();
                }
                helper.setText(R.id.tv_use_way, StringUtil.getString(bean.getSaleTotal()) + (TextUtils.isEmpty(bean.getSaleUnit()) ? "盒" : bean.getSaleUnit()));
                helper.setText(R.id.tv_use_day, TextUtils.isEmpty(bean.getUsage()) ? "未知" : bean.getUsage());
                helper.setText(R.id.tv_use_one, !TextUtils.isEmpty(bean.getUseDay()) ? bean.getUseDay(): "未知");
                // Single dose line: eatOnce formatted by StringUtil.getString, such as 2 with an
                // empty eatUnit, gives "一次2片".
                helper.setText(R.id.tv_he, "一次"+StringUtil.getString(bean.getEatOnce()) + (TextUtils.isEmpty(bean.getEatUnit()) ? "片" : bean.getEatUnit()));
                helper.setText(R.id.tv_type, bean.getManufacturer());
            }
        };
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mActivity);
        rv_zxcy.setLayoutManager(mLinearLayoutManager);
        // Nested scrolling is turned off so the list does not take part in nested scrolling with
        // its parent.
        rv_zxcy.setNestedScrollingEnabled(false);
        rv_zxcy.setAdapter(mCMedAdapter);
    }

    /**
     * Shows the record's total price in both fee fields and then asks the server for additional
     * costs.
     */
    private void initPrice() {
        tv_chufangfeiyong.setText("￥" + ri.getTotalPrice());
        tv_zongji.setText("￥" + ri.getTotalPrice());
        // The additional costs are looked up by the record, as the historical prescriptions do.
        ReqBodyPrecriptionOrderDetail reqBody = new ReqBodyPrecriptionOrderDetail(null);
        reqBody.patientId = ri.getId();
        HttpUtils.getInstance().getAdditionalCost(reqBody, new BaseObserver<List<PrescriptionInfo.TadditionalCostListBean>>(mActivity) {
            @Override
            protected void onHandleSuccess(List<PrescriptionInfo.TadditionalCostListBean> costs) {
                // Builds the cost line as the string84 label, a full-width colon, then "name ￥cost
                // " per item with trailing spaces trimmed; costs A 5 and B 3 give the label
                // followed by "：A ￥5  B ￥3". A null or empty list leaves tv_cost unchanged.
                if (costs != null && !costs.isEmpty()) {
                    StringBuilder text = new StringBuilder(getString(R.string.string84)).append("：");
                    for (PrescriptionInfo.TadditionalCostListBean cost : costs) {
                        text.append(cost.getName()).append(" ￥").append(cost.getCost()).append("  ");
                    }
                    tv_cost.setText(text.toString().trim());
                }
            }
        });
    }


    /**
     * 创建展示处方的列表
     */
    private RecyclerView createRecyclerView() {
        RecyclerView rvMed = new RecyclerView(mContext);
        rvMed.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rvMed.setLayoutManager(new LinearLayoutManager(mActivity));
        rvMed.setBackgroundColor(APPUtil.getColor(mContext, R.color.white));
        rvMed.setNestedScrollingEnabled(false);
        return rvMed;
    }


    /**
     * 图片展示
     */
    @BindView(R.id.rv_pic0)
    RecyclerView rv_pic0;
    @BindView(R.id.rv_pic1)
    RecyclerView rv_pic1;
    /**
     * Each picture grid keeps its URL list and the ImageViews its adapter has bound; both are
     * handed to mImageWatcher when a thumbnail is tapped.
     */
    private BaseAdapter<String, com.lanvilix.zhenlian.base.BaseViewHolder> mImgAdapter;
    private BaseAdapter<String, com.lanvilix.zhenlian.base.BaseViewHolder> mImgAdapter1;
    List<String> imgUrlList = new ArrayList<>();
    List<ImageView> mImageViews = new ArrayList<>();
    List<String> imgUrlList1 = new ArrayList<>();
    List<ImageView> mImageViews1 = new ArrayList<>();
    /**
     * 多图查看
     */
    private ImageWatcher mImageWatcher;

    /**
     * Sets up the full-screen viewer: status-bar offset, error image, a long-press listener that
     * does nothing, and a Glide loader.
     */
    private void initImageWatcher() {
        mImageWatcher = findViewById(R.id.image_watcher);
        mImageWatcher.setTranslucentStatus(CommonUtils.calcStatusBarHeight(mContext));
        mImageWatcher.setErrorImageRes(R.mipmap.error_picture);
        mImageWatcher.setOnPictureLongPressListener(new ImageWatcher.OnPictureLongPressListener() {
            @Override
            public void onPictureLongPress(ImageView pictureView, String url, int pos) {
            }
        });

        // 配置图片加载器,使用 Glide 加载
        mImageWatcher.setLoader(new ImageWatcher.Loader() {
            @Override
            public void load(Context context, String url, final ImageWatcher.LoadCallback lc) {
                // Loads the picture as a Bitmap into a GlideSimpleTarget that forwards the result
                // to the viewer's LoadCallback.
                Glide.with(context).asBitmap()
                        .load(url)
                        .into(new GlideSimpleTarget(lc));
            }
        });
    }


    /**
     * Condition pictures come from a comma-separated string, so "a,b" gives two URLs; an empty or
     * null string leaves the five-column grid empty.
     */
    private void initImgRv() {
        //病情图片展示
        if (!TextUtils.isEmpty(ri.getConditionPic())) {
            String[] split = ri.getConditionPic().split(",");
            for (int i = 0; i < split.length; i++) {
                imgUrlList.add(split[i]);
            }
        }
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 5, GridLayoutManager.VERTICAL, false);
        rv_pic0.setLayoutManager(layoutManager);
        rv_pic0.setNestedScrollingEnabled(false);
        (mImgAdapter = new BaseAdapter<String, com.lanvilix.zhenlian.base.BaseViewHolder>(R.layout.item_image_view, imgUrlList) {
            @Override
            protected void convert(com.lanvilix.zhenlian.base.BaseViewHolder helper, String item) {
                ImageView iv = (ImageView) helper.getView(R.id.iv_picture);
                // Every bind records the ImageView, and the click handler reads this list by the
                // tapped position to pick the view the viewer opens from.
                mImageViews.add(iv);
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(mContext).load(item).apply(options).into(iv);
                helper.addOnClickListener(R.id.iv_picture);

            }
        }).setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //这里通过view对象实现查看大图时候的动画效果，达到与微信聊天时查看图片相似的效果
                if (mImageWatcher != null) {
                    // The null check covers a tap before initImageWatcher has run; init() calls
                    // that method first.
                    mImageWatcher.show(mImageViews.get(position), mImageViews, imgUrlList);
                }
            }
        });
        rv_pic0.setAdapter(mImgAdapter);
        mImgAdapter.notifyDataSetChanged();
    }

    /**
     * Same grid setup as initImgRv, fed from the comma-separated symptom pictures and its own URL
     * and view lists.
     */
    private void initImgRv1() {
        //症状图片展示
        if (!TextUtils.isEmpty(ri.getSymptomPic())) {
            String[] split = ri.getSymptomPic().split(",");
            for (int i = 0; i < split.length; i++) {
                imgUrlList1.add(split[i]);
            }
        }
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 5, GridLayoutManager.VERTICAL, false);
        rv_pic1.setLayoutManager(layoutManager);
        rv_pic1.setNestedScrollingEnabled(false);
        (mImgAdapter1 = new BaseAdapter<String, com.lanvilix.zhenlian.base.BaseViewHolder>(R.layout.item_image_view, imgUrlList1) {
            @Override
            protected void convert(com.lanvilix.zhenlian.base.BaseViewHolder helper, String item) {
                ImageView iv = (ImageView) helper.getView(R.id.iv_picture);
                mImageViews1.add(iv);
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(mContext).load(item).apply(options).into(iv);
                helper.addOnClickListener(R.id.iv_picture);

            }
        }).setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //这里通过view对象实现查看大图时候的动画效果，达到与微信聊天时查看图片相似的效果
                if (mImageWatcher != null) {
                    mImageWatcher.show(mImageViews1.get(position), mImageViews1, imgUrlList1);
                }
            }
        });
        rv_pic1.setAdapter(mImgAdapter1);
        mImgAdapter1.notifyDataSetChanged();
    }

    /**
     * While the viewer shows a picture, handleBackPressed consumes Back to close it; otherwise the
     * activity handles Back as usual.
     */
    @Override
    public void onBackPressed() {
        if (!mImageWatcher.handleBackPressed()) {
            super.onBackPressed();
        }
    }


    /**
     * Builds a new PhotoInfo list from the comma-separated symptom pictures on each call; an empty
     * string returns an empty list.
     */
    public List<PhotoInfo> getPhotos() {
        List<PhotoInfo> list = new ArrayList<>();
        if (!TextUtils.isEmpty(ri.getSymptomPic())) {
            String[] split = ri.getSymptomPic().split(",");
            for (int i = 0; i < split.length; i++) {
                PhotoInfo info = new PhotoInfo();
                info.url = split[i];
                list.add(info);
            }
        }
        return list;
    }


    private void initmultiImagView() {
    }


    @OnClick({R.id.back, R.id.tv_delete})
    public void onViewClicked(View view) {
        // Back just closes the screen; delete first asks for confirmation and deletes only when
        // the positive button is pressed.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_delete:
                //删除
                MaterialDialog dialog = APPUtil.getConfirmDialog(mActivity, "删除", "确认删除这条历史处方嘛？", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (which.equals(DialogAction.POSITIVE)) {
                            deletePrescr();
                        }
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * Shows a loading dialog and asks the server to delete the record by its id; only the response
     * string "true" counts as success.
     */
    private void deletePrescr() {
        showLoadingDialog();
        HttpUtils.getInstance().delHistoryPrescription(ri.getId(),new BaseObserver<String>(mActivity){
            @Override
            protected void onHandleSuccess(String s) {
                if ("true".equals(s)) {
                    ToastUtils.showLong(MedicalRecordDetail.this.mContext, "删除成功！");
                    // On success posts an EventCenter with code DELE_PRESCRIPTION_RECORD_ITEM
                    // before closing, so subscribers of that code are told the record was removed.
                    APPUtil.post(new EventCenter(C.CODE.DELE_PRESCRIPTION_RECORD_ITEM));
                    finish();
                } else ToastUtils.showLong(MedicalRecordDetail.this.mContext, "删除失败！");

            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                dismissLoadingDialog();
            }
        });
    }

}
