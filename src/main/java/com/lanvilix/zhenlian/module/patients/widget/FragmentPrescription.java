/*
 * Shows a tabbed prescription picker for one patient, with a bottom bar that counts and prices the
 * shared medicine basket for the prescription type of the current tab. Tab titles arrive through
 * setMessage, which builds one FragmentPrescriptionMedicine page per type and sets typeMedicine,
 * the key used for every basket lookup. Basket contents live in the OpenPerscriptionBean
 * singleton; EventBus events, draft orders, copied formulas and past records fill or change it,
 * and initCarView recomputes the bar after each change. Loaded medicines are checked against the
 * chosen pharmacy through HttpUtils, and validStateMedicine gathers any problem items into one
 * confirm dialog.
 */
package com.lanvilix.zhenlian.module.patients.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseDialogListener;
import com.lanvilix.zhenlian.base.BaseFragment;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.my.bean.DraftOrderMedicine;
import com.lanvilix.zhenlian.module.my.bean.OrderBean;
import com.lanvilix.zhenlian.module.patients.bean.OpenPerscriptionBean;
import com.lanvilix.zhenlian.module.patients.bean.PrescriptionInfo;
import com.lanvilix.zhenlian.module.patients.bean.ProcessRecordBean;
import com.lanvilix.zhenlian.module.patients.bean.TitlePrescriptionBean;
import com.lanvilix.zhenlian.module.patients.info.MedicineInfo;
import com.lanvilix.zhenlian.module.patients.info.PatientsInfo;
import com.lanvilix.zhenlian.module.patients.info.RecordInfo;
import com.lanvilix.zhenlian.module.patients.info.RecordMedicineInfo;
import com.lanvilix.zhenlian.module.patients.info.RecordMedicineResultBean;
import com.lanvilix.zhenlian.module.patients.info.TypeInfo;
import com.lanvilix.zhenlian.module.patients.info.ValidStateMedicineInfo;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.visitsonline.widget.OnlineMedicalBoxBottomPopup;
import com.lanvilix.zhenlian.module.working.bean.CipherBean;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.JSON;
import com.lanvilix.zhenlian.utils.KeyboardWatcher;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentPrescription extends BaseFragment{
    @BindView(R.id.live_sliding_tab)
    SlidingTabLayout liveSlidingTab;
    @BindView(R.id.live_viewpager)
    ViewPager liveViewpager;
    @BindView(R.id.tv_check)
    TextView tv_check;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.fl_bottom)
    FrameLayout fl_bottom;

    /**
     * Read from the "patientinfo" argument in initView, so the caller must put that parcelable
     * into the arguments before the view is created.
     */
    private PatientsInfo patientsInfo;
    private List<TitlePrescriptionBean> mTilte = new ArrayList<>();
    /**
     * 处方类型
     */
    private String typeMedicine;
    List<MedicineInfo> list = new ArrayList<>();
    int itemImgColor;

    private int changeIndex;
    FragmentPrescriptionTabPagerAdapter mTabPagerAdapter;
    /**
     * Wait, see typeMedicine above; tabIndex below is the tab position that goes with it and is
     * passed on to the basket popups.
     */
    int pageNum = 1;
    int lastCheckedId =0;
    String orgId = "";
    String priceSystemId = "";
    String fullName = "";
    String functional = "";

    @BindView(R.id.tv_price)
    TextView tv_price;

    /**
     * 修改数量的药品ID
     **/
    String changeNumMedineID = "";

    /**
     * list位置
     **/
    private int tabIndex = 0;


    /**
     * The text is stored under "functional" and read back by initData; the caller still has to add
     * "patientinfo" to the same arguments before initView runs.
     */
    public static FragmentPrescription newInstance(String text) {
        FragmentPrescription fragment = new FragmentPrescription();
        Bundle b = new Bundle();
        b.putString("functional", text);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_prescription;
    }

    @Override
    public void onResume(){
        super.onResume();
        initCarView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void initView() {
        // getArguments() must not be null here, unlike in initData, which checks for it.
        patientsInfo = getArguments().getParcelable("patientinfo");
        itemImgColor = getContext().getResources().getColor(R.color.red_deep_t);
        initListener();
        // Hides the bottom price bar while the soft keyboard is open and shows it again once the
        // keyboard closes.
        KeyboardWatcher.with(mActivity).setListener(new KeyboardWatcher.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardSize) {
                fl_bottom.setVisibility(View.GONE);
            }

            @Override
            public void onSoftKeyboardClosed() {
                fl_bottom.setVisibility(View.VISIBLE);
            }
        });

    }
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void lazyInitData() {

    }

    /**
     * 使用方法list
     */
    private void getListUsage(){
        HttpUtils.getInstance().getTypeCode("zyyp_usage", new BaseObserver<List<TypeInfo>>(mActivity){
            @Override
            protected void onHandleSuccess(List<TypeInfo> list) {

            }
        });
    }
    /**
     * 科室list
     */
    private void getListKeshi(String code){
        HttpUtils.getInstance().getTypeCode(code, new BaseObserver<List<TypeInfo>>(mActivity){
            @Override
            protected void onHandleSuccess(List<TypeInfo> list) {

            }
        });
    }

    /**
     * 按类型获取字典list
     */
    private void getRateList(String type){
        HttpUtils.getInstance().getTypeCode(type, new BaseObserver<List<TypeInfo>>(mActivity){
            @Override
            protected void onHandleSuccess(List<TypeInfo> list) {

            }
        });
    }


    /**
     * 更新购物车状态
     */
    private void initCarView(){
        if (TextUtils.isEmpty(typeMedicine)){
            return;
        }
        HashMap<String, MedicineInfo> openMedicineList = OpenPerscriptionBean.getInstance().getOpenMedicineListMap(typeMedicine);
        // Map size counts keys, and keys are medicine serial numbers, so loading the same medicine
        // twice replaces it and does not add to the count.
        int num = openMedicineList.size();
        tv_num.setText(num+"");
        Double priceTotal = 0.00;
        // 剂数
        int saleTotal = OpenPerscriptionBean.getInstance().getOpenMedicineExtrasInfo(typeMedicine).getSaleTotal();
        for (Map.Entry<String, MedicineInfo> entry : openMedicineList.entrySet()) {
            if (entry != null) {
                MedicineInfo medineInfo = entry.getValue();
                if (entry.getValue() != null) {
                    if(medineInfo != null) {
                        // 开方单数
                        Double openAmount = medineInfo.getAppOpenNum();
                        priceTotal += medineInfo.getRetailPrice() * openAmount;
                    }
                }
            }
        }
        //方剂信息
        List<ProcessRecordBean> recordBeans = OpenPerscriptionBean.getInstance().getProcessmMdicineMap().get(typeMedicine);
        double totalPrice = 0 ;
        //方剂
        if (recordBeans!= null &&!recordBeans.isEmpty()){
            for (ProcessRecordBean recordBean : recordBeans) {
                totalPrice  += recordBean.getPrice() * recordBean.getAppAddNum();
            }
        }

        // Compared before the dose multiplier is applied, so a zero medicine sum with a zero
        // process sum shows "0.00" whatever the dose count is.
        if (priceTotal + totalPrice > 0){
            //计算剂数后的总价
            Double total = priceTotal *  saleTotal + totalPrice;
            tv_price.setText(APPUtil.formatDouble4Lenth(total));
        }else {
            tv_price.setText("0.00");
        }

    }

    /**
     * Keeps the tab strip and the pager in step both ways; selecting a page also switches
     * typeMedicine and tabIndex, so the bar then reflects the basket of that type.
     */
    public void initListener() {
        liveSlidingTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                liveViewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        liveViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                liveSlidingTab.setCurrentTab(position);
                // Position indexes mTilte, which must hold as many entries as the adapter has
                // pages; setMessage keeps the two in step.
                typeMedicine = mTilte.get(position).getPrescription();
                tabIndex = position;
                initCarView();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void initData() {
        // Falls back to "" when no arguments were set.
        this.functional = getArguments() != null ? getArguments().getString("functional") : "";
    }

    /**
     * Only closes the soft keyboard; onActivityResult calls it after a result that carries scanned
     * text.
     */
    public void searchData(){
        //隐藏键盘
        APPUtil.hideSystemKeyBoard(mActivity);
    }

    @Subscribe
    public void onEventMainThread(EventCenter eventCenter){
        if (eventCenter != null) {
            if (eventCenter.getEventCode() == C.CODE.CAR_CHANGE_DEL) {
                //更改右下角医药箱数量
                initCarView();
            } else if (eventCenter.getEventCode() == C.CODE.CAR_CHANGE) {
                //更改右下角医药箱数量
                initCarView();
            } else if (eventCenter.getEventCode() == C.CODE.CAR_CHANGE_ALL) {

                // Applied only while this fragment is visible and resumed, so that other fragments
                // also subscribed to the same event do not act on it. The event position becomes
                // the new open amount of the medicine held under changeNumMedineID.
                if (isVisible() && isResumed()) {
                    //更新线上复诊药品数量
                    OpenPerscriptionBean.getInstance().getOpenMedicine(typeMedicine, changeNumMedineID).setAppOpenNum(eventCenter.getEventPosition());

                    initCarView();
                }
            } else if (eventCenter.getEventCode() == C.CODE.SELECT_DRAFT) {
                // The basket is reset before the draft is fetched, so the draft replaces what was
                // there rather than merging with it.
                cleacOrder();
                //获取订单药品
                OrderBean orderBean = (OrderBean) eventCenter.getData();
                String id = orderBean.getId();
                HttpUtils.getInstance().getOrderDetail(id, new BaseObserver<List<DraftOrderMedicine>>(mActivity) {
                    @Override
                    protected void onHandleSuccess(List<DraftOrderMedicine> drafDataList) {
                        if (drafDataList != null && drafDataList.size() > 0) {
                            // Each draft line becomes a MedicineInfo in the current type's basket,
                            // keyed by medicine serial number, so two lines with the same serial
                            // number leave only the last one.
                            for (DraftOrderMedicine orderMedicine : drafDataList) {
                                // 加载草稿单药品数据
                                MedicineInfo medicine = new MedicineInfo();
                                medicine.setId(orderMedicine.getCommodityId());
                                medicine.setMedicinalId(orderMedicine.getMedicineSerialNo());
                                medicine.setFullName(orderMedicine.getCommodityName());
                                medicine.setManufacturer(orderMedicine.getManufacturer());
                                medicine.setPackUnit(orderMedicine.getPackUnit());
                                medicine.setUnit(orderMedicine.getUnit());
                                medicine.setUnitNo(orderMedicine.getUnitNo());
                                medicine.setTypeName(orderMedicine.getMedicinalType());
                                medicine.setPurchasePrice(orderMedicine.getPrice());
                                medicine.setEquivalent(((int) orderMedicine.getEquivalent()));
                                medicine.setWeightUnit(orderMedicine.getWeightUnit());
                                medicine.setSellPrice(orderMedicine.getPrice());

                                medicine.setAddtime(System.currentTimeMillis());
                                //由于中药颗粒瓶装数量药品内部单位换算，所以此处特殊处理
                                double openNum = "中药颗粒瓶装".equals(orderMedicine.getMedicinalType()) ? orderMedicine.getCommodityCount() / orderMedicine.getUnitNo() : orderMedicine.getCommodityCount();
                                medicine.setAppOpenNum(openNum);

                                OpenPerscriptionBean.getInstance().getOpenMedicineListMap(typeMedicine).put(orderMedicine.getMedicineSerialNo(), medicine);
                            }
                            // Refreshed once after the loop, and only when the draft had at least
                            // one line.
                            initCarView();
                        }
                    }
                });
            } else if (eventCenter.getEventCode() == C.CODE.CAR_CLEAN) {
                cleacOrder();
                initCarView();
            } else if (eventCenter.getEventCode() == C.CODE.CHANGE_PROCESS) {
                initCarView();
            }
        }
    }

    /**
     * Copies formula or record lines into the current type's basket, keyed by medicine serial
     * number, which also serves as the id. The open amount comes from useOnce when it is set,
     * passed through APPUtil.formatDouble4Down5Up with 2 places; otherwise it comes from the
     * medicine count. An amount of 0 becomes 1, so a line with an empty useOnce and a count of 0
     * opens 1. After the basket is filled, the bar is refreshed and the lines are sent for
     * validation.
     */
    private void resetMedicineList(List<RecordMedicineInfo> list){
        for (RecordMedicineInfo drafDataMedicie : list) {
            // 加载处方药品数据
            MedicineInfo medicine = new MedicineInfo();
            medicine.setId(drafDataMedicie.getMedicineSerialNo());
            medicine.setMedicinalId(drafDataMedicie.getMedicineSerialNo());
            medicine.setFullName(drafDataMedicie.getMedicinalName());
            medicine.setManufacturer(drafDataMedicie.getManufacturer());
            medicine.setPackUnit(drafDataMedicie.getPackUnit());
            medicine.setUnit(drafDataMedicie.getUnit());
            medicine.setMedicineUsage(drafDataMedicie.getUsage());
            medicine.setUnitNo(drafDataMedicie.getUnitNo());
            medicine.setTypeName(drafDataMedicie.getMedicinalType());
            medicine.setPurchasePrice(drafDataMedicie.getPrice());
            medicine.setRetailPrice(drafDataMedicie.getPrice());
            medicine.setSellPrice(drafDataMedicie.getPrice());
            medicine.setStatus(1);
            medicine.setStock(drafDataMedicie.getStock());
            medicine.setEquivalent(((int) drafDataMedicie.getEquivalent()));
            medicine.setWeightUnit(drafDataMedicie.getWeightUnit());
            medicine.setNetWeight(drafDataMedicie.getNetWeight());
            medicine.setAddtime(System.currentTimeMillis());

            double useOnce = 0;
            if (!TextUtils.isEmpty(drafDataMedicie.getUseOnce())) {
                // Double.parseDouble throws NumberFormatException if useOnce is set but not
                // numeric, which stops the loading of the rest of the list.
                double medicineWeightUnits = Double.parseDouble(drafDataMedicie.getUseOnce());
                useOnce = APPUtil.formatDouble4Down5Up(medicineWeightUnits,2);
            }else {
                useOnce =  drafDataMedicie.getMedicineCount();
            }

            double openNum = useOnce == 0 ? 1 : useOnce;
            medicine.setAppOpenNum(openNum);

            OpenPerscriptionBean.getInstance().getOpenMedicineListMap(typeMedicine).put(drafDataMedicie.getMedicineSerialNo(), medicine);
        }

        initCarView();

        //通过机构验证药品状态，
        if (list != null && !list.isEmpty()) {
            validPrescriptionInfo(list);
        }
    }
    /**
     * 验证下单数据
     */
    public void validPrescriptionInfo(List<RecordMedicineInfo> list) {
        List<PrescriptionInfo.TinstitutionPrescriptionListBean.CommodityParamListBean> commodityParamList = new ArrayList<>();
        HashMap<String, List<PrescriptionInfo.TinstitutionPrescriptionListBean.CommodityParamListBean>> prescriptionMap = new HashMap<>();
        for (RecordMedicineInfo medicineInfo : list) {
            PrescriptionInfo.TinstitutionPrescriptionListBean.CommodityParamListBean commodityParamListBean = new PrescriptionInfo.TinstitutionPrescriptionListBean.CommodityParamListBean();
            commodityParamListBean.setMedicineId(medicineInfo.getMedicineSerialNo());
            commodityParamListBean.setFullName(medicineInfo.getMedicinalName());
            commodityParamListBean.setMedicineType(medicineInfo.getMedicinalType());
            int medicineCount = (int) (!TextUtils.isEmpty(medicineInfo.getUseOnce()) ? APPUtil.formatDouble(Double.parseDouble(medicineInfo.getUseOnce()),0) : medicineInfo.getMedicineCount());
            commodityParamListBean.setSaleTotal(medicineCount);

            commodityParamList.add(commodityParamListBean);
        }
        prescriptionMap.put(typeMedicine, commodityParamList);

        Long medicineOrgId = null;
        if (OpenPerscriptionBean.getInstance().isSelectRoomClinic()) {
            medicineOrgId = OpenPerscriptionBean.getInstance().getSelectClinicOrgId();
        }

        HttpUtils.getInstance().validPrescriptionInfo(prescriptionMap, medicineOrgId, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String s) {
                // The reply is expected to be a JSON object keyed by prescription type. Every path
                // other than a non-empty array under the current type just opens the basket popup.
                if (!TextUtils.isEmpty(s)) {
                    if (s.contains(typeMedicine)) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String typeText = jsonObject.optString(typeMedicine);
                            if (!TextUtils.isEmpty(typeText)) {
                                //可以翻译成功
                                List<ValidStateMedicineInfo> validList = JSON.parseArray(typeText,ValidStateMedicineInfo.class);
                                // The status and stock from the server are written back into the
                                // basket entries, which is how problem items can be marked inside
                                // the basket.
                                for (ValidStateMedicineInfo validStateMedicineInfo : validList) {
                                    String medicineId = validStateMedicineInfo.getMedicineId();
                                    OpenPerscriptionBean.getInstance().getOpenMedicine(typeMedicine, medicineId).setStatus(validStateMedicineInfo.getStatus());
                                    if (validStateMedicineInfo.getStock() != null) {
                                        OpenPerscriptionBean.getInstance().getOpenMedicine(typeMedicine, medicineId).setStock(validStateMedicineInfo.getStock());
                                    }
                                }
                                // The popup opens first and the problem dialog follows 500 ms
                                // later with comfirmVerify true, so that dialog appends the
                                // cannot-prescribe sentence and its button only closes it.
                                showPopup();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        validStateMedicine(validList,"",null,true);
                                    }
                                },500);
                            }else {
                                showPopup();
                            }
                        } catch (JSONException e) {
                            showPopup();
                            e.printStackTrace();
                        }
                    }else {
                        showPopup();
                    }
                }else {
                    showPopup();
                }
            }
        });
    }


    /**
     * Resets the entire OpenPerscriptionBean singleton, which affects the baskets of all types,
     * not only the current one.
     */
    private void cleacOrder(){
        OpenPerscriptionBean.getInstance().init();
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.fl_num, R.id.fl_price, R.id.tv_check})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.fl_num:
            case R.id.fl_price:
            case R.id.tv_check:
                showPopup();
                break;
            case R.id.saotiaoma:
                go2ZXingCheckPermission();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only a successful result with request code 1000 and non-empty "codedContent" extra leads
        // on to searchData.
        if (resultCode != Activity.RESULT_OK) return;

        if (requestCode == 1000) {
            if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("codedContent"))) {
                searchData();
            }
        }
    }

    /**
     * Does nothing but show a toast when the current type's basket is empty. An open type of 1 or
     * more uses the online popup; otherwise it opens a bottom dialog fragment, passing
     * typeMedicine and tabIndex as arguments.
     */
    private void showPopup() {
        if (OpenPerscriptionBean.getInstance().getOpenMedicineListMap(typeMedicine).size() < 1) {
            Toast.makeText(mActivity, R.string.string86, Toast.LENGTH_SHORT).show();
            return;
        }

        if (OpenPerscriptionBean.getInstance().getOpenType() >= 1) {
            OnlineMedicalBoxBottomPopup onlineMedicalBoxBottomPopup = new OnlineMedicalBoxBottomPopup(mContext, typeMedicine,tabIndex);
            onlineMedicalBoxBottomPopup.showPopupWindow();
        } else {
            MedicalBoxBottomDialog mMedicalBoxBottomPopupMedicalBottomDialog = new MedicalBoxBottomDialog();
            Bundle bundle = new Bundle();
            bundle.putString("typeMedicine", typeMedicine);
            bundle.putInt("tabIndex", tabIndex);
            mMedicalBoxBottomPopupMedicalBottomDialog.setArguments(bundle);
            mMedicalBoxBottomPopupMedicalBottomDialog.show(getChildFragmentManager(), "MedicalBoxBottomDialog");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Replaces the tab data and rebuilds the pager, which resets the current tab to the first one;
     * titleBeans must not be empty, because initViewPage reads entry 0.
     */
    public void setMessage(List<TitlePrescriptionBean> titleBeans){
        mTilte.clear();
        mTilte.addAll(titleBeans);
        initViewPage();
    }

    public String getTypeMedicine() {
        return typeMedicine;
    }

    /**
     * Loads a saved formula into the current type's basket. getPrescriptionId is used when set,
     * and otherwise the bean's own id. The server first reports problem medicines for the selected
     * pharmacy: an empty result loads the formula straight away, and any other result goes to
     * validStateMedicine with comfirmVerify false, which loads only after the user confirms a
     * dialog that lists missing or delisted items.
     */
    public void getCipherMedinceList(CipherBean.ListBean cipherBean){
        //复制方剂
        String prescriptionId = TextUtils.isEmpty(cipherBean.getPrescriptionId()) ?cipherBean.getId() : cipherBean.getPrescriptionId();
        Long medicineOrgId = null;
        if (OpenPerscriptionBean.getInstance().isSelectRoomClinic()){
            medicineOrgId = OpenPerscriptionBean.getInstance().getSelectClinicOrgId();
        }
        // The org id is copied into a final local so that the anonymous observer can capture it.
        final Long finalOrgId = medicineOrgId;
        //先校验机构药品状态，有异常药品则弹窗提示，否则直接加载
        HttpUtils.getInstance().loadByPrescriptionId4org(typeMedicine,prescriptionId, medicineOrgId, new BaseObserver<List<ValidStateMedicineInfo>>(mActivity){
            @Override
            protected void onHandleSuccess(List<ValidStateMedicineInfo> list) {
                if (list != null && list.size() > 0){
                    validStateMedicine(list,prescriptionId, finalOrgId,false);
                }else {
                    loadCipherMedinceList(prescriptionId,finalOrgId);
                }
            }
        });

    }

    /**
     * 加载方剂药品
     * @param pid
     */
    private void loadCipherMedinceList(String pid, Long medicineOrgId){

        HttpUtils.getInstance().loadByPrescriptionId(this.typeMedicine,pid, medicineOrgId, new BaseObserver<List<RecordMedicineInfo>>(mActivity){
            @Override
            protected void onHandleSuccess(List<RecordMedicineInfo> list) {
                if (list != null && list.size() > 0){
                    resetMedicineList(list);
                }
            }
        });

        //方剂使用次数
        HttpUtils.getInstance().loadPrescriptionCount(pid, new BaseObserver<String>(mActivity){
            @Override
            protected void onHandleSuccess(String s) {

            }
        });
    }

    /**
     * Loads the medicines of a past record. When a shared pharmacy is selected, the record's
     * shared org id is parsed with Long.valueOf, which throws on a non-numeric value. If the check
     * finds problems for the current type, validStateMedicine runs with the record id, and
     * confirming that dialog loads through loadCipherMedinceList with that id. With no problems
     * reported, the record is loaded through getRecordMedicineListInstitution; on a JSONException
     * nothing is loaded.
     */
    public void getHistoryMedinceList(RecordInfo recordInfo){
        Long medicineOrgId = null;
        if (OpenPerscriptionBean.getInstance().isSelectRoomClinic()){
            medicineOrgId = Long.valueOf(recordInfo.getSharedOrgId());
        }
        final Long finalMedicineOrgId = medicineOrgId;

        HttpUtils.getInstance().validPrescriptionMedicine(recordInfo.getId(), medicineOrgId, new BaseObserver<String>(mActivity){
            @Override
            protected void onHandleSuccess(String s) {
                if (!TextUtils.isEmpty(s)) {
                    if (s.contains(typeMedicine)) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String typeText = jsonObject.optString(typeMedicine);
                            if (!TextUtils.isEmpty(typeText)) {
                                //可以翻译成功
                                List<ValidStateMedicineInfo> validList = JSON.parseArray(typeText,ValidStateMedicineInfo.class);
                                validStateMedicine(validList,recordInfo.getId(),finalMedicineOrgId,false);
                            }else {
                                getRecordMedicineListInstitution(recordInfo.getId(), finalMedicineOrgId);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else {
                        getRecordMedicineListInstitution(recordInfo.getId(), finalMedicineOrgId);
                    }
                }else {
                    getRecordMedicineListInstitution(recordInfo.getId(), finalMedicineOrgId);
                }

            }
        });
    }

    /**
     * 加载历史处方药品到药品筐
     * @param id
     */
    private void getRecordMedicineListInstitution(String id,  Long medicineOrgId) {
        HttpUtils.getInstance().getRecordMedicineListInstitution(id,medicineOrgId, new BaseObserver<List<RecordMedicineResultBean>>(mActivity) {
            @Override
            protected void onHandleSuccess(List<RecordMedicineResultBean> list) {
                if (list != null && list.size() > 0) {
                    for (RecordMedicineResultBean resultBean : list) {
                        if (resultBean.getMedicineType().equals(typeMedicine)) {
                            resetMedicineList(resultBean.getDetailList());
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * Set when missing or delisted medicines are found; it changes the dialog button to the
     * continue label and stays set until that button is pressed.
     */
    boolean noMedicine = false;
    /**
     * Puts each item into the first bucket that matches: status -1 is missing, 0 is delisted, 1
     * with a retail price of 0 is zero-priced, 2 is near expiry. Anything else with a non-null
     * stock goes to the stock check. If any bucket has items, one dialog lists them, with the
     * message starting from the own-pharmacy or shared-pharmacy wording. When comfirmVerify is
     * false and missing or delisted items exist, the positive button loads id through
     * loadCipherMedinceList; in every other case it only closes the dialog.
     */
    private void validStateMedicine(List<ValidStateMedicineInfo> validList, String id, Long medicineOrgId, boolean comfirmVerify) {
        //判断加载状态的商品
        List<ValidStateMedicineInfo> invalidMedicine1Z = new ArrayList<>();
        List<ValidStateMedicineInfo> invalidMedicine0C = new ArrayList<>();
        List<ValidStateMedicineInfo> invalidMedicine0X = new ArrayList<>();
        List<ValidStateMedicineInfo> invalidMedicineKC = new ArrayList<>();
        List<ValidStateMedicineInfo> invalidTerm = new ArrayList<>();

        for (ValidStateMedicineInfo validStateMedicineInfo : validList) {
            if (validStateMedicineInfo.getStatus() == -1) {
                //验证不存在
                invalidMedicine0C.add(validStateMedicineInfo);
            }else if (validStateMedicineInfo.getStatus() == 0) {
                //验证下架
                invalidMedicine0X.add(validStateMedicineInfo);
            } else if (validStateMedicineInfo.getStatus() == 1 && validStateMedicineInfo.getRetailPrice() == 0) {
                //验证价格
                invalidMedicine1Z.add(validStateMedicineInfo);
            } else if (validStateMedicineInfo.getStatus() == 2) {
                //验证临期药品
                invalidTerm.add(validStateMedicineInfo); //临期
            }else {
                //验证库存
                if (validStateMedicineInfo.getStock() != null) {
                    //根据机构、共享药房的库存开关判断是否跳过库存校验
                    boolean skipStockCheck = (OpenPerscriptionBean.getInstance().isSelectRoomClinic() || UserDataUtils.getInstance().getOrgInfo().getOpenStock() == 1)
                            && (!OpenPerscriptionBean.getInstance().isSelectRoomClinic() || !UserDataUtils.getInstance().isDoctorOnline() || UserDataUtils.getInstance().getOrgInfo().getOpenStock() == 1)
                            && (!OpenPerscriptionBean.getInstance().isSelectRoomClinic() || UserDataUtils.getInstance().isDoctorOnline() || UserDataUtils.getInstance().getOrgInfo().getMedicineCenterRoomClinic().getOpenStock() == 1);

                    if (!skipStockCheck) {
                        // Flags stock of 0 or less, or a basket amount above the stock; for
                        // example, stock 3 with an open amount of 5 is flagged, while stock 5 with
                        // 5 is not.
                        if (validStateMedicineInfo.getStock() <= 0 || OpenPerscriptionBean.getInstance().getOpenMedicine(typeMedicine, validStateMedicineInfo.getMedicineId()).getAppOpenNum() > validStateMedicineInfo.getStock()) {
                            invalidMedicineKC.add(validStateMedicineInfo);
                        }
                    }
                }
            }
        }

        // If no bucket has items, no dialog appears, so with comfirmVerify false nothing is loaded
        // from this call.
        if (!invalidMedicine1Z.isEmpty() || !invalidMedicine0C.isEmpty() || !invalidMedicine0X.isEmpty() || !invalidMedicineKC.isEmpty() || !invalidTerm.isEmpty()) {
            StringBuffer stringBuffer = new StringBuffer("我的药房中");
            if (OpenPerscriptionBean.getInstance().isSelectRoomClinic()) {
                stringBuffer = new StringBuffer("共享药房中");
            }
            if (!invalidMedicine0C.isEmpty()) {
                noMedicine = true;
                //不存在
                stringBuffer.append("没有下列药品：");
                for (ValidStateMedicineInfo invalidMedicine : invalidMedicine0C) {
                    stringBuffer.append(invalidMedicine.getFullName()).append(",");
                }
            }
            if (!invalidMedicine0X.isEmpty()) {
                noMedicine = true;
                //下架
                for (ValidStateMedicineInfo invalidMedicine : invalidMedicine0X) {
                    stringBuffer.append(invalidMedicine.getFullName()).append(",");
                }
                stringBuffer.append("已下架，");
            }
            if (!invalidMedicine1Z.isEmpty()) {
                //售价为0
                for (ValidStateMedicineInfo invalidMedicine : invalidMedicine1Z) {
                    stringBuffer.append(invalidMedicine.getFullName()).append(",");
                }
                stringBuffer.append("售价为0，");
            }
            //库存
            if (!invalidMedicineKC.isEmpty()) {
                for (ValidStateMedicineInfo invalidMedicine : invalidMedicineKC) {
                    stringBuffer.append(invalidMedicine.getFullName()).append(",");
                }
                stringBuffer.append("库存不足，在医药箱内标橙色，");
            }
            //临期
            if (!invalidTerm.isEmpty()) {
                for (ValidStateMedicineInfo invalidMedicine : invalidTerm) {
                    stringBuffer.append(invalidMedicine.getFullName()).append(",");
                }
                stringBuffer.append("为临期药品，");
            }
            if (comfirmVerify) {
                stringBuffer.append("不可开处方！");
            }
            // The button text and the positive action depend on the same condition, so the
            // continue label appears exactly when pressing it will load.
            String btn = "确认";
            if (!comfirmVerify && noMedicine){
                btn = "继续载入";
            }
            APPUtil.getConfirmDialog(mActivity, "温馨提示", stringBuffer.toString(), btn, "取消", new BaseDialogListener() {
                @Override
                public void onPositive(MaterialDialog dialog) {
                    if (!comfirmVerify && noMedicine)  {
                        noMedicine = false;
                        loadCipherMedinceList(id,medicineOrgId);
                    }
                }
            }).show();
        }

    }

    /**
     * Builds a new adapter over mTilte. The offscreen limit is set to the tab count, so every type
     * page stays alive while tabs are switched. typeMedicine and tabIndex are reset to the first
     * tab before the strip is bound, so the bar starts with the first type's basket.
     */
    private void initViewPage() {
        mTabPagerAdapter = new FragmentPrescriptionTabPagerAdapter(getChildFragmentManager(), mTilte);
        liveViewpager.setAdapter(mTabPagerAdapter);
        liveViewpager.setOffscreenPageLimit(mTilte.size());
        mTabPagerAdapter.notifyDataSetChanged();
        String[] titles = new String[mTilte.size()];
        for (int i = 0; i < mTilte.size(); i++) {
            titles[i] = mTilte.get(i).getTitle();
        }

        // mTilte.get(0) throws on an empty list, so callers must pass at least one title.
        typeMedicine = mTilte.get(0).getPrescription();
        tabIndex = 0;
        liveSlidingTab.setViewPager(liveViewpager, titles);
        initCarView();
    }


    /**
     * 回到第一页
     */
    public void cleanViewPage() {
        // The null checks cover calls made before the views are bound.
        if (liveSlidingTab != null && liveViewpager != null) {
            liveViewpager.setCurrentItem(0);
            liveSlidingTab.setCurrentTab(0);
        }
    }

    /**
     * Builds one FragmentPrescriptionMedicine per title up front, each created with that title's
     * prescription type, and getItem hands back these same instances. Titles and count come from
     * the list passed in, which is the fragment's own mTilte.
     */
    public class FragmentPrescriptionTabPagerAdapter extends FragmentStatePagerAdapter {
        private FragmentManager mFragmentManager;
        private List<Fragment> mFragment = new ArrayList<>();
        private List<TitlePrescriptionBean> mTiltle;

        public FragmentPrescriptionTabPagerAdapter(FragmentManager fm, List<TitlePrescriptionBean> titlePrescriptionBeans) {
            super(fm);
            this.mFragmentManager = fm;
            this.mTiltle = titlePrescriptionBeans;
            for (int i = 0; i < mTiltle.size(); i++) {
                mFragment.add(FragmentPrescriptionMedicine.newInstance(mTiltle.get(i).getPrescription()));
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTiltle.get(position).getTitle();
        }

        @Override
        public int getCount() {
            return mTiltle.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragment.get(position);
        }
    }
}
