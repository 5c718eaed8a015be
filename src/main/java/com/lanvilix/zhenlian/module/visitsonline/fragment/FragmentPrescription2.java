/*
 * Shows a tabbed prescription screen with one tab per medicine category, and a bottom bar with the
 * count and price for the selected category. It also loads medicines into that category from
 * drafts, history records and earlier prescriptions. Selections live in the shared
 * OpenPerscriptionBean instance, keyed first by the category string in typeMedicine and then by
 * medicine serial number. The tab pages and the bottom popups read and write the same store.
 * setMessage must run first, because it sets typeMedicine, and initCarView does nothing while
 * typeMedicine is empty. Each loading path fetches data through HttpUtils, writes MedicineInfo
 * entries into the store, recomputes the totals and then checks availability, showing a confirm
 * dialog for problem medicines.
 */
package com.lanvilix.zhenlian.module.visitsonline.fragment;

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
import com.lanvilix.zhenlian.module.patients.widget.MedicalBoxBottomDialog;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.visitsonline.widget.OnlineMedicalBoxBottomPopup2;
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

/**
 * Hosts the category tabs and the bottom summary bar; isBindEventBusHere returns true, so
 * onEventMainThread receives the cart events.
 */
public class FragmentPrescription2 extends BaseFragment {

    private int changeIndex;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.live_sliding_tab)
    SlidingTabLayout liveSlidingTab;
    @BindView(R.id.live_viewpager)
    ViewPager liveViewpager;
    /**
     * Rebuilt on every setMessage call; it shares the mTilte list object with this fragment.
     */
    FragmentPrescriptionTabPagerAdapter mTabPagerAdapter;
    @BindView(R.id.fl_bottom)
    FrameLayout fl_bottom;
    @BindView(R.id.tv_check)
    TextView tv_check;
    /**
     * Tab definitions; when a tab is shown, its prescription string becomes the store key held in
     * typeMedicine.
     */
    private List<TitlePrescriptionBean> mTilte = new ArrayList<>();
    List<MedicineInfo> list = new ArrayList<>();
    private PatientsInfo patientsInfo;
    int pageNum = 1;
    int lastCheckedId = 0;
    String orgId = "", priceSystemId = "";
    String fullName = "";
    String functional = "";
    /**
     * Medicine lookups into the shared store in this class are made under this key; it is empty
     * until setMessage runs.
     */
    private String typeMedicine;//中药、中成药、西药、成药
    /**
     * The CAR_CHANGE_ALL handler uses this as the store key of the medicine whose quantity
     * changes.
     */
    String changeNumMedineID = "";//已添加药品修改数量的药品ID

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_prescription2;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Puts only the "functional" value into the arguments, which initData reads back; the
     * "patientinfo" key read by initView has to be added by the caller.
     */
    public static FragmentPrescription2 newInstance(String functional) {
        FragmentPrescription2 fragment = new FragmentPrescription2();
        Bundle args = new Bundle();
        args.putString("functional", functional);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputing on each resume makes changes to the shared store made while the fragment was
        // paused show up in the bottom bar.
        initCarView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void initView() {
        // getParcelable returns null when the arguments hold no "patientinfo" entry.
        patientsInfo = getArguments().getParcelable("patientinfo");
        itemImgColor = getContext().getResources().getColor(R.color.red_deep_t);
        initListener();
        tv_check.setText("查看已选药品");
    }

    private void getListUsage() { // zyyp_usage
        HttpUtils.getInstance().getTypeCode("zyyp_usage", new BaseObserver<List<TypeInfo>>(mActivity) {


            @Override
            protected void onHandleSuccess(List<TypeInfo> usage) {
            }
        });
    }

    private void getListKeshi(String typeMedicine) {
        HttpUtils.getInstance().getTypeCode(typeMedicine, new BaseObserver<List<TypeInfo>>(mActivity) {


            @Override
            protected void onHandleSuccess(List<TypeInfo> list) {

            }
        });
    }

    private void getRateList(String typeMedicine) {
        HttpUtils.getInstance().getTypeCode(typeMedicine, new BaseObserver<List<TypeInfo>>(mActivity) {


            @Override
            protected void onHandleSuccess(List<TypeInfo> list) {
            }
        });
    }

    /**
     * Gets the medicine subtotal as the sum of retail price times opened quantity, multiplies it
     * by the category's saleTotal, then adds processing fees. Example: medicines at 2.5×4 and
     * 1.0×3 give 13; with saleTotal 7 that becomes 91; one processing item at 15×1 adds 15, so the
     * bar shows 106 as formatted by formatDouble4Lenth.
     */
    private void initCarView() {
        // Covers the period before setMessage, when no category has been chosen.
        if (TextUtils.isEmpty(typeMedicine)) {
            return;
        }
        double pian = 0;
        double package_c = 0;
        HashMap<String, MedicineInfo> medicineMap = OpenPerscriptionBean.getInstance().getOpenMedicineListMap(typeMedicine);
        int size = medicineMap.size();
        // Shows the number of distinct medicine entries, not the sum of their quantities.
        tv_num.setText("" + size);
        // This multiplier applies only to the medicine subtotal, never to the processing fees.
        int everyDrugUse = OpenPerscriptionBean.getInstance().getOpenMedicineExtrasInfo(typeMedicine).getSaleTotal();
        for (Map.Entry<String, MedicineInfo> entry : medicineMap.entrySet()) {
            // Null entries and null values are skipped, so they add nothing to the price, though
            // the map size above still counts them.
            if (null == entry || null == entry.getValue()) {
                continue;
            }
            if (null != entry.getValue()) {
                MedicineInfo medicineInfo = (MedicineInfo) entry.getValue();
                if (null != medicineInfo) {
                    pian += (medicineInfo.getRetailPrice() * medicineInfo.getAppOpenNum());
                }
            }


        }
        // Processing items for the same category, each priced as price times added count; a
        // missing or empty list adds zero.
        List<ProcessRecordBean> jagongs = OpenPerscriptionBean.getInstance().getProcessmMdicineMap().get(typeMedicine);
        if (jagongs != null && !jagongs.isEmpty()) {
            for (ProcessRecordBean jagong : jagongs) {
                package_c += jagong.getPrice() * jagong.getAppAddNum();
            }
        }

        // The test uses the unmultiplied sums, so a positive medicine subtotal with a saleTotal of
        // 0 still goes through the formatter and shows only the processing fees.
        if ((pian + package_c) > 0) {
            tv_price.setText(APPUtil.formatDouble4Lenth((pian * everyDrugUse) + package_c));
        } else {
            tv_price.setText("0.00");
        }
    }

    /**
     * Keeps the tab strip and the pager in step in both directions and hides the bottom bar while
     * the soft keyboard is open.
     */
    public void initListener() {
        liveSlidingTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab only moves the pager; the category switch happens in
                // onPageSelected, which the pager then fires.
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
                // typeMedicine and tabIndex are updated before initCarView, so the totals and any
                // popup opened later use the newly shown category.
                typeMedicine = mTilte.get(position).getPrescription();
                tabIndex = position;
                initCarView();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Hiding fl_bottom while typing keeps the bar from sitting above the keyboard; it is shown
        // again when the keyboard closes.
        KeyboardWatcher.with(mActivity).setListener(new KeyboardWatcher.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeight) {
                //键盘弹出时隐藏底部栏
                fl_bottom.setVisibility(View.GONE);
            }

            @Override
            public void onSoftKeyboardClosed() {
                //键盘收起时显示底部栏
                fl_bottom.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void initData() {
        // Falls back to an empty string when the fragment was created without arguments.
        functional = getArguments() != null ? getArguments().getString("functional") : "";
    }

    /**
     * Only hides the system keyboard; the scan result path in onActivityResult ends here.
     */
    public void searchData() {

        APPUtil.hideSystemKeyBoard(mActivity);
    }

    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter != null) {
            if (eventCenter.getEventCode() == C.CODE.CAR_CHANGE_DEL) {
                initCarView();
            } else if (eventCenter.getEventCode() == C.CODE.CAR_CHANGE) {
                initCarView();
            } else if (eventCenter.getEventCode() == C.CODE.CAR_CHANGE_ALL) {//底部Dialog修改数量
                // A fragment that is hidden or not resumed ignores this event, so only the visible
                // screen applies the new quantity.
                if (!isVisible() || !isResumed()) {
                    return;
                }
                // The event position carries the new quantity, applied to the entry found under
                // the current category and changeNumMedineID.
                OpenPerscriptionBean.getInstance().getOpenMedicine(typeMedicine, changeNumMedineID).setAppOpenNum(eventCenter.getEventPosition());//修改已添加的药品数量
                initCarView();
            } else if (eventCenter.getEventCode() == C.CODE.SELECT_DRAFT) {//刷新处方单
                // The shared store is re-initialised before the draft's lines are added, and the
                // totals are recomputed only if the draft returns lines.
                cleacOrder();
                OrderBean info = (OrderBean) eventCenter.getData();
                String id = info.getId();
                HttpUtils.getInstance().getOrderDetail(id, new BaseObserver<List<DraftOrderMedicine>>(mActivity) {


                    @Override
                    protected void onHandleSuccess(List<DraftOrderMedicine> info) {
                        if (info != null && info.size() > 0) {

                            for (DraftOrderMedicine r : info) {
                                MedicineInfo medicineInfo = new MedicineInfo();
                                medicineInfo.setId(r.getCommodityId());
                                medicineInfo.setMedicinalId(r.getMedicineSerialNo());
                                medicineInfo.setFullName(r.getCommodityName());
                                medicineInfo.setManufacturer(r.getManufacturer());
                                medicineInfo.setPackUnit(r.getPackUnit());
                                medicineInfo.setUnit(r.getUnit());
                                medicineInfo.setUnitNo(r.getUnitNo());
                                medicineInfo.setTypeName(r.getMedicinalType());
                                medicineInfo.setPurchasePrice(r.getPrice());
                                medicineInfo.setEquivalent((int) r.getEquivalent());
                                medicineInfo.setWeightUnit(r.getWeightUnit());
                                medicineInfo.setSellPrice(r.getPrice());
                                medicineInfo.setAddtime(System.currentTimeMillis());
                                // For the type "中药颗粒瓶装" the stored quantity is the commodity count
                                // divided by unitNo, for example 30 / 10 gives 3; every other type
                                // keeps the count as it is.
                                medicineInfo.setAppOpenNum("中药颗粒瓶装".equals(r.getMedicinalType()) ? r.getCommodityCount() / r.getUnitNo() : r.getCommodityCount());
                                // Every draft line goes into the current tab's category, keyed by
                                // serial number, so a repeated serial number overwrites the
                                // earlier line.
                                OpenPerscriptionBean.getInstance().getOpenMedicineListMap(typeMedicine).put(r.getMedicineSerialNo(), medicineInfo);
                            }
                            initCarView();
                        }
                    }
                });
            } else if (eventCenter.getEventCode() == C.CODE.CAR_CLEAN) {
                // Clears the shared store and then refreshes the bar, which then shows zero items
                // and "0.00".
                cleacOrder();
                initCarView();
            }
        }
    }


    /**
     * 重置后台返回的药品列表
     */
    private void resetMedicineList(List<RecordMedicineInfo> data) {
        // Turns each record into a MedicineInfo under the current category, keyed by serial
        // number, so existing entries with the same serial are overwritten; id and medicinalId
        // both take the serial number.
        for (RecordMedicineInfo c : data) {
            MedicineInfo medicineInfo = new MedicineInfo();
            medicineInfo.setId(c.getMedicineSerialNo());
            medicineInfo.setMedicinalId(c.getMedicineSerialNo());
            medicineInfo.setFullName(c.getMedicinalName());
            medicineInfo.setManufacturer(c.getManufacturer());
            medicineInfo.setPackUnit(c.getPackUnit());
            medicineInfo.setUnit(c.getUnit());
            medicineInfo.setMedicineUsage(c.getUsage());
            medicineInfo.setUnitNo(c.getUnitNo());
            medicineInfo.setTypeName(c.getMedicinalType());
            medicineInfo.setPurchasePrice(c.getPrice());
            medicineInfo.setRetailPrice(c.getPrice());
            medicineInfo.setSellPrice(c.getPrice());
            medicineInfo.setStatus(1); //默认可售
            medicineInfo.setStock(c.getStock());
            medicineInfo.setEquivalent((int) c.getEquivalent());
            medicineInfo.setWeightUnit(c.getWeightUnit());
            medicineInfo.setNetWeight(c.getNetWeight());
            medicineInfo.setAddtime(System.currentTimeMillis());
            // The quantity starts from medicineCount; a non-empty useOnce replaces it after
            // parsing and rounding to two places, and a non-numeric useOnce throws
            // NumberFormatException out of this loop.
            double useCount = c.getMedicineCount();
            if (!TextUtils.isEmpty(c.getUseOnce())) {//有单次用量时取单次用量
                useCount = APPUtil.formatDouble4Down5Up(Double.parseDouble(c.getUseOnce()), 2);
            }
            // Example: an empty useOnce with medicineCount 0 ends with quantity 1.
            if (useCount == 0) {
                useCount = 1;
            }
            medicineInfo.setAppOpenNum(useCount);//数量为0时默认为1
            OpenPerscriptionBean.getInstance().getOpenMedicineListMap(typeMedicine).put(c.getMedicineSerialNo(), medicineInfo);
        }
        // Totals are refreshed before the validation request, so the bar reflects the loaded list
        // whatever the server answers.
        initCarView();

        // The loop above already dereferences data, so in practice this check only skips
        // validation for an empty list.
        if (data != null && !data.isEmpty()) {
            validPrescriptionInfo(data);
        }
    }

    /**
     * 校验处方开方库存和可用性
     */
    public void validPrescriptionInfo(List<RecordMedicineInfo> data) {
        // Builds the request body: one map entry whose key is the current category and whose value
        // is the list of medicine parameters.
        List<PrescriptionInfo.TinstitutionPrescriptionListBean.CommodityParamListBean> commodityParamList = new ArrayList<>();
        Map<String, List<PrescriptionInfo.TinstitutionPrescriptionListBean.CommodityParamListBean>> medicineMap = new HashMap<>();
        for (RecordMedicineInfo c : data) {
            PrescriptionInfo.TinstitutionPrescriptionListBean.CommodityParamListBean medicineInfo = new PrescriptionInfo.TinstitutionPrescriptionListBean.CommodityParamListBean();
            medicineInfo.setMedicineId(c.getMedicineSerialNo());
            medicineInfo.setFullName(c.getMedicinalName());
            medicineInfo.setMedicineType(c.getMedicinalType());
            // Here useOnce is rounded to zero places and cast to int, while resetMedicineList
            // stores it rounded to two places, so the sent total can differ from the quantity in
            // the store.
            medicineInfo.setSaleTotal(!TextUtils.isEmpty(c.getUseOnce()) ? (int) APPUtil.formatDouble(Double.parseDouble(c.getUseOnce()), 0) : c.getMedicineCount());//有单次用量时取单次用量
            commodityParamList.add(medicineInfo);
        }
        medicineMap.put(typeMedicine, commodityParamList);
        // The shared clinic's org id is sent only when a shared room clinic is selected, otherwise
        // null; this local hides the orgId field.
        Long orgId = OpenPerscriptionBean.getInstance().isSelectRoomClinic() ? OpenPerscriptionBean.getInstance().getSelectClinicOrgId() : null;
        HttpUtils.getInstance().validPrescriptionInfo(medicineMap, orgId, new BaseObserver<String>(mActivity) {


            @Override
            protected void onHandleSuccess(String result) {
                //回显弹框
                if (!TextUtils.isEmpty(result) && result.contains(typeMedicine)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String itemResult = jsonObject.optString(typeMedicine);
                        if (!TextUtils.isEmpty(itemResult)) {
                            List<ValidStateMedicineInfo> list = JSON.parseArray(itemResult, ValidStateMedicineInfo.class);
                            //重置当前选中列表
                            for (ValidStateMedicineInfo l : list) {
                                String medicineId = l.getMedicineId();
                                // Writes the server's status, and its stock when present, back
                                // onto the stored entries so the popup can mark them.
                                OpenPerscriptionBean.getInstance().getOpenMedicine(typeMedicine, medicineId).setStatus(l.getStatus());
                                if (l.getStock() != null) {
                                    OpenPerscriptionBean.getInstance().getOpenMedicine(typeMedicine, medicineId).setStock(l.getStock());
                                }
                            }
                            // The popup opens first; 500 ms later the check runs with
                            // comfirmVerify true, so any problem dialog appears over it, ends with
                            // "不可开处方！" and has a "确认" button with no further action.
                            showPopup();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    validStateMedicine(list, "", null, true);
                                }
                            }, 500);
                        } else {
                            showPopup();
                        }
                    } catch (JSONException e) {
                        // A malformed response still opens the popup; only the stack trace is
                        // printed.
                        showPopup();
                        e.printStackTrace();
                    }
                } else {
                    showPopup();
                }
            }
        });
    }


    /**
     * Resets the shared prescription store through init(); used before a draft loads and on
     * CAR_CLEAN.
     */
    private void cleacOrder() {

        OpenPerscriptionBean.getInstance().init();

    }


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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; only request code 1000 with a non-empty "codedContent" extra
        // reaches searchData.
        if (resultCode == -1) { //RESULT_OK = -1
            switch (requestCode) {
                case 1000: {
                    if (data != null && !TextUtils.isEmpty(data.getStringExtra("codedContent"))) {//扫描后回显
                        searchData();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Position of the shown tab, passed to both popup types; set in onPageSelected and reset to 0
     * by initViewPage.
     */
    private int tabIndex = 0;

    /**
     * 显示购物车
     */
    private void showPopup() {
        //判断当前Tab是否有数据
        if (OpenPerscriptionBean.getInstance().getOpenMedicineListMap(typeMedicine).size() < 1) {
            Toast.makeText(mActivity, R.string.string86, Toast.LENGTH_SHORT).show();
            return;
        }
        // An open type of 1 or more uses OnlineMedicalBoxBottomPopup2; anything lower uses
        // MedicalBoxBottomDialog, given the category and tab index as arguments and shown through
        // the child fragment manager.
        if (OpenPerscriptionBean.getInstance().getOpenType() >= 1) {
            OnlineMedicalBoxBottomPopup2 boxBottomPopup = new OnlineMedicalBoxBottomPopup2(mContext, typeMedicine, tabIndex);
            boxBottomPopup.showPopupWindow();
        } else {
            MedicalBoxBottomDialog dialog = new MedicalBoxBottomDialog();
            Bundle args = new Bundle();
            args.putString("typeMedicine", typeMedicine);
            args.putInt("tabIndex", tabIndex);
            dialog.setArguments(args);
            dialog.show(getChildFragmentManager(), "MedicalBoxBottomDialog");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void lazyInitData() {

    }

    /**
     * The list must hold at least one title, because initViewPage reads index 0 to choose the
     * first category.
     */
    public void setMessage(List<TitlePrescriptionBean> tilte) {
        mTilte.clear();
        mTilte.addAll(tilte);
        initViewPage();
    }

    public String getTypeMedicine() {
        return typeMedicine;
    }

    /**
     * Serves one prescription medicine page per category title.
     */
    public class FragmentPrescriptionTabPagerAdapter extends FragmentStatePagerAdapter {

        private FragmentManager mFragmentManager;
        private List<Fragment> mFragment = new ArrayList<>();
        private List<TitlePrescriptionBean> mTiltle;

        public FragmentPrescriptionTabPagerAdapter(FragmentManager fm, List<TitlePrescriptionBean> tilte) {
            super(fm);

            this.mFragmentManager = fm;
            this.mTiltle = tilte;
            // All pages are created up front, one per title, from its prescription string, and
            // getItem returns these instances. The fragment list is fixed here while mTiltle
            // refers to the outer list, so new titles need a new adapter, as setMessage builds.
            for (int i = 0; i < mTiltle.size(); i++) {
                mFragment.add(FragmentPrescriptionMedicine2.newInstance(mTiltle.get(i).getPrescription()));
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

    int itemImgColor;


    /**
     * 历史病历回显处方
     */
    public void getCipherMedinceList(final CipherBean.ListBean info) {
        // Uses the item's own id when it has no prescription id.
        String prescriptionId = TextUtils.isEmpty(info.getPrescriptionId()) ? info.getId() : info.getPrescriptionId();
        Long orgId = OpenPerscriptionBean.getInstance().isSelectRoomClinic() ? OpenPerscriptionBean.getInstance().getSelectClinicOrgId() : null;
        // A non-empty result is shown in the check dialog with comfirmVerify false, where "继续载入"
        // calls loadCipherMedinceList; an empty result loads the prescription straight away.
        HttpUtils.getInstance().loadByPrescriptionId4org(typeMedicine, prescriptionId, orgId, new BaseObserver<List<ValidStateMedicineInfo>>(mActivity) {


            @Override
            protected void onHandleSuccess(List<ValidStateMedicineInfo> data) {
                if (data != null && data.size() > 0) {
                    validStateMedicine(data, prescriptionId, orgId, false);
                } else {
                    loadCipherMedinceList(prescriptionId, orgId);
                }

            }
        });

    }

    /**
     * 历史病历回显
     */
    private void loadCipherMedinceList(String prescriptionId, Long orgId) {
        // Loaded records go through resetMedicineList, which writes them into the store and
        // validates them. A second, independent request for the usage count is sent after this
        // one; its result is ignored, and the two have no set order.
        HttpUtils.getInstance().loadByPrescriptionId(typeMedicine, prescriptionId, orgId, new BaseObserver<List<RecordMedicineInfo>>(mActivity) {


            @Override
            protected void onHandleSuccess(List<RecordMedicineInfo> data) {
                if (data != null && data.size() > 0) {
                    resetMedicineList(data);
                }
            }
        });
        //使用次数
        HttpUtils.getInstance().loadPrescriptionCount(prescriptionId, new BaseObserver<String>(mActivity) {


            @Override
            protected void onHandleSuccess(String result) {
            }
        });
    }

    /**
     * 历史病历回显
     */
    public void getHistoryMedinceList(final RecordInfo mBean) {
        // With a shared room clinic, the record's shared source org id, cast to long, selects the
        // stock to check; otherwise null.
        Long medicineOrgId;
        if (OpenPerscriptionBean.getInstance().isSelectRoomClinic()) {
            medicineOrgId = (long) mBean.getSharedOrgId();// 共享来源机构ID
        } else {
            medicineOrgId = null;
        }
        //校验历史处方是否合法
        HttpUtils.getInstance().validPrescriptionMedicine(mBean.getId(), medicineOrgId, new BaseObserver<String>(mActivity) {


            @Override
            protected void onHandleSuccess(String result) {
                //回显
                if (!TextUtils.isEmpty(result) && result.contains(typeMedicine)) {
                    // An entry for the current category is shown in the check dialog; a missing
                    // entry, or a response without the category, loads the medicines from the
                    // institution instead. A parse failure is only logged and loads nothing.
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String itemResult = jsonObject.optString(typeMedicine);
                        if (!TextUtils.isEmpty(itemResult)) {
                            List<ValidStateMedicineInfo> list = JSON.parseArray(itemResult, ValidStateMedicineInfo.class);
                            // The record id is passed on as the id that the dialog's "继续载入" button
                            // later uses as a prescription id for loadCipherMedinceList.
                            validStateMedicine(list, mBean.getId(), medicineOrgId, false);
                        } else {
                            getRecordMedicineListInstitution(mBean.getId(), medicineOrgId);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    getRecordMedicineListInstitution(mBean.getId(), medicineOrgId);
                }

            }
        });
    }

    /**
     * The result is grouped by medicine type; only the first group matching the current category
     * is loaded, and the break ignores any later match.
     */
    private void getRecordMedicineListInstitution(String prescriptionId, Long orgId) {
        //根据处方ID查询处方药品信息
        HttpUtils.getInstance().getRecordMedicineListInstitution(prescriptionId, orgId, new BaseObserver<List<RecordMedicineResultBean>>(mActivity) {


            @Override
            protected void onHandleSuccess(List<RecordMedicineResultBean> info) {
                if (info != null && info.size() > 0) {
                    for (RecordMedicineResultBean r : info) {
                        if (r.getMedicineType().equals(typeMedicine)) {
                            resetMedicineList(r.getDetailList());
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Set when any medicine is missing or delisted; it picks the button label and whether the
     * positive button reloads. It is cleared only in that positive callback, so it stays true
     * after a cancel until a later confirm.
     */
    boolean noMedicine = false;

    /**
     * 校验处方药品库存和可用性
     */
    private void validStateMedicine(List<ValidStateMedicineInfo> list, final String id, final Long finalOrgId, final boolean comfirmVerify) {
        // Each medicine lands in at most one group, checked in order: status -1, status 0, status
        // 1 with retail price 0, status 2, and otherwise the stock check.
        List<ValidStateMedicineInfo> noZeroPriceList = new ArrayList<>();//零价药品
        List<ValidStateMedicineInfo> noMedecineList = new ArrayList<>();//不存在药品
        List<ValidStateMedicineInfo> noShelvesList = new ArrayList<>();//已下架药品
        List<ValidStateMedicineInfo> noStockList = new ArrayList<>();//库存不足
        List<ValidStateMedicineInfo> egpiryList = new ArrayList<>();//临期药品
        for (ValidStateMedicineInfo l : list) {
            if (l.getStatus() == -1) {//不存在
                noMedecineList.add(l);
            } else if (l.getStatus() == 0) { //已下架
                noShelvesList.add(l);
            } else if (l.getStatus() == 1 && l.getRetailPrice() == 0) {//零价
                noZeroPriceList.add(l);
            } else if (l.getStatus() == 2) {//临期
                egpiryList.add(l);
            } else { //库存不足
                if (l.getStock() != null) {
                    // Computed as the negation of three joined conditions. Example: with no shared
                    // clinic and the org's openStock 1, all three hold, so it is false and no
                    // stock check runs; with no shared clinic and openStock 0, the first fails, so
                    // it is true.
                    boolean stockIsOpened = !((OpenPerscriptionBean.getInstance().isSelectRoomClinic() || UserDataUtils.getInstance().getOrgInfo().getOpenStock() == 1)
                            //医疗中心库存
                            && (!OpenPerscriptionBean.getInstance().isSelectRoomClinic() || !UserDataUtils.getInstance().isDoctorOnline() || UserDataUtils.getInstance().getOrgInfo().getOpenStock() == 1)
                            //共享机构库存
                            && (!OpenPerscriptionBean.getInstance().isSelectRoomClinic() || UserDataUtils.getInstance().isDoctorOnline() || UserDataUtils.getInstance().getOrgInfo().getMedicineCenterRoomClinic().getOpenStock() == 1));
                    // Flags the medicine when stock is zero or below, or when the opened quantity
                    // exceeds it, for example quantity 5 against stock 3.
                    if (stockIsOpened && (l.getStock() <= 0
                            || OpenPerscriptionBean.getInstance().getOpenMedicine(typeMedicine, l.getMedicineId()).getAppOpenNum() > l.getStock())) {
                        noStockList.add(l);
                    }
                }
            }
        }
        // With no problem medicines, no dialog appears.
        if (noZeroPriceList.isEmpty() && noMedecineList.isEmpty() && noShelvesList.isEmpty() && noStockList.isEmpty() && egpiryList.isEmpty()) {
            return;
        }
        // The message starts with a pharmacy prefix chosen by the clinic mode; each non-empty
        // group then adds its medicine names and a label.
        StringBuffer content = new StringBuffer("我的药房中");
        if (OpenPerscriptionBean.getInstance().isSelectRoomClinic()) {
            content = new StringBuffer("共享药房中");
        }
        if (!noMedecineList.isEmpty()) {
            noMedicine = true;
            content.append("没有下列药品：");
            for (ValidStateMedicineInfo i : noMedecineList) {
                content.append(i.getFullName()).append(",");
            }
        }
        if (!noShelvesList.isEmpty()) {
            noMedicine = true;
            for (ValidStateMedicineInfo i : noShelvesList) {
                content.append(i.getFullName()).append(",");
            }
            content.append("已下架，");
        }
        if (!noZeroPriceList.isEmpty()) {
            for (ValidStateMedicineInfo i : noZeroPriceList) {
                content.append(i.getFullName()).append(",");
            }
            content.append("售价为0，");
        }
        if (!noStockList.isEmpty()) {
            for (ValidStateMedicineInfo i : noStockList) {
                content.append(i.getFullName()).append(",");
            }
            content.append("库存不足，在医药箱内标橙色，");
        }
        if (!egpiryList.isEmpty()) {
            for (ValidStateMedicineInfo i : egpiryList) {
                content.append(i.getFullName()).append(",");
            }
            content.append("为临期药品，");
        }
        // In the confirm-check run started by validPrescriptionInfo, the message ends by saying
        // the prescription cannot be issued.
        if (comfirmVerify) {
            content.append("不可开处方！");
        }
        String positiveText = "确认";
        // Only a load check that found missing or delisted medicines gets the "继续载入" label.
        if (!comfirmVerify && noMedicine) {
            positiveText = "继续载入";
        }
        APPUtil.getConfirmDialog(mActivity, "温馨提示", content.toString(), positiveText, "取消", new BaseDialogListener() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                // Confirming in that case clears the flag and reloads the prescription through
                // loadCipherMedinceList using the id and org id given to this call.
                if (!comfirmVerify && noMedicine) {
                    noMedicine = false;
                    loadCipherMedinceList(id, finalOrgId);
                }
            }
        }).show();
    }

    /**
     * Builds a new adapter, keeps every page alive by setting the offscreen limit to the tab
     * count, and selects the first category.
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
        // typeMedicine is set before the tab strip is bound and before initCarView, so the totals
        // use the first category.
        typeMedicine = mTilte.get(0).getPrescription();
        tabIndex = 0;
        this.liveSlidingTab.setViewPager(this.liveViewpager, titles);
        initCarView();
    }


    /**
     * 重置SlidingTabLayout到第一页
     */
    public void cleanViewPage() {
        // Guards against the bound views being null before the view is bound.
        if (liveSlidingTab != null && liveViewpager != null) {
            liveViewpager.setCurrentItem(0);
            liveSlidingTab.setCurrentTab(0);
        }
    }
}
