/*
 * Drives a form for adding one medicine record. Fields can be typed, filled by a barcode scan that
 * is looked up on the server, filled from a subscribed EventCenter event carrying a MedicineInfo,
 * or chosen in pickers fed by option lists requested when the screen starts. init binds views,
 * creates the shared bottom popup and dosage dialog, seeds the code or name from the launch intent
 * and starts four option-list requests. One popup and one dialog each serve several fields, so
 * selectIndex and selectType, set when a field is tapped, decide which field the later callback
 * writes. Saving validates the form, parses picker texts back into numbers and posts a one-item
 * list, first asking for confirmation when the retail price is not above the purchase price.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.patients.info.MedicineInfo;
import com.lanvilix.zhenlian.module.patients.info.TypeInfo;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.visitsonline.widget.CommonTipsDialog;
import com.lanvilix.zhenlian.module.working.bean.ReqBodyAddMedicineBean;
import com.lanvilix.zhenlian.module.working.bean.ScanMedicineBean;
import com.lanvilix.zhenlian.module.working.widget.ChangeDosageDialog;
import com.lanvilix.zhenlian.module.working.widget.SelectTypeBottomPopup;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.JSON;
import com.lanvilix.zhenlian.utils.NetDataManager;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.UMengUtil;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.lanvilix.zhenlian.utils.http.bean.BaseErrorBean;
import com.lanvilix.zhenlian.utils.view.WheelPickerLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements three callback interfaces so the wheel picker, the shared option popup and the dosage
 * dialog all report back to this activity.
 */
public class AddMedicineActivity extends BaseActivity implements WheelPickerLayout.PickerClickListener, SelectTypeBottomPopup.onItemClickListener, ChangeDosageDialog.ConfirmClickListener {


    private LinearLayout mBack;
    private TextView mConfirm;

    private EditText mEt_code;
    private EditText mEt_name;
    private EditText mEt_manufacturer;
    private RadioGroup mRg_otc;
    private RadioButton mChufangyao;
    private RadioButton mFeichufangyao;

    private RadioGroup rg_split;
    private RadioButton rb_split_true;
    private RadioButton rb_split_false;
    private EditText mEt_guige;

    private TextView tv_pack_unit;
    private TextView mTv_jixing;
    private TextView mTv_jiliang;
    private TextView tv_data;

    private EditText mEt_kuweihao;
    private EditText mEt_pizhuwh;
    private TextView mEt_linshoujiage;
    private EditText mEt_caigoujiage;
    private EditText et_stock;
    private EditText et_benweima;
    private TextView mSave;

    private TextView mTv_pinci;
    private TextView mTv_usage;

    /**
     * Option lists for the pickers. The first four are replaced wholesale when their network
     * callbacks return; until then each is the empty list created here.
     */
    private List<TypeInfo> pinciList = new ArrayList<>();
    private List<TypeInfo> usageList = new ArrayList<>();
    private List<TypeInfo> jixingList = new ArrayList<>();
    private List<TypeInfo> jiliangList = new ArrayList<>();
    /**
     * Shelf-life options, filled locally by initDataList rather than from the network.
     */
    private List<TypeInfo> dataList = new ArrayList<>();
    SelectTypeBottomPopup selectTypeLocatedPopup;
    ChangeDosageDialog changeDosageDialog;

    /**
     * Which field the shared popup is serving (0 frequency, 1 usage, 2 dosage form, 3 shelf life,
     * per the popup titles); onPopupItemClick branches on it.
     */
    int selectIndex = 0;
    /**
     * Last chosen position for each popup field, passed back through setSelectItem when that popup
     * reopens; -1 means nothing has been chosen yet.
     */
    int select0Position = -1;
    int select1Position = -1;
    int select2Position = -1;
    int select3Position = -1;
    /**
     * Read by ConfirmClick to route the dosage dialog's text: 0 writes both tv_pack_unit and
     * mEt_guige, 1 writes mTv_jiliang.
     */
    int selectType = 0; //0包装规格 1剂型剂量

    /**
     * Must run before anything touches the view fields. init calls it first, and the event handler
     * returns early while mEt_code is still null.
     */
    private void bindViews() {
        mBack = (LinearLayout) findViewById(R.id.back);
        mConfirm = (TextView) findViewById(R.id.confirm);
        mEt_code = (EditText) findViewById(R.id.et_code);
        mEt_name = (EditText) findViewById(R.id.et_name);
        mEt_manufacturer = (EditText) findViewById(R.id.et_manufacturer);
        mRg_otc = (RadioGroup) findViewById(R.id.rg_otc);
        mChufangyao = (RadioButton) findViewById(R.id.chufangyao);
        mFeichufangyao = (RadioButton) findViewById(R.id.feichufangyao);
        rg_split = (RadioGroup) findViewById(R.id.rg_split);
        rb_split_true = (RadioButton) findViewById(R.id.rb_split_true);
        rb_split_false = (RadioButton) findViewById(R.id.rb_split_false);

        mEt_guige = (EditText) findViewById(R.id.et_guige);
        mTv_jixing = (TextView)findViewById(R.id.tv_jixing);
        mTv_jiliang = (TextView)findViewById(R.id.tv_jiliang);
        tv_pack_unit = (TextView)findViewById(R.id.tv_pack_unit);
        tv_data = (TextView)findViewById(R.id.tv_data);
        mTv_pinci = (TextView)findViewById(R.id.tv_pinci);
        mTv_usage = (TextView)findViewById(R.id.tv_usage);
        mEt_kuweihao = (EditText) findViewById(R.id.et_kuweihao);
        mEt_pizhuwh = (EditText) findViewById(R.id.et_pizhuwh);
        // A TextView rather than an EditText, although addMedicine reads and parses it like the
        // other price input.
        mEt_linshoujiage = (TextView) findViewById(R.id.et_linshoujiage);
        mEt_caigoujiage = (EditText) findViewById(R.id.et_caigoujiage);
        et_stock = (EditText) findViewById(R.id.et_stock);
        et_benweima = (EditText)findViewById(R.id.et_benweima);

        mSave = (TextView) findViewById(R.id.save);
    }

    /**
     * Starts the screen with an optional scan code and name. init prefers the code and uses the
     * name only when the code is empty.
     */
    public static void opan(Activity context, String code,String name) {
        Intent intent = new Intent(context, AddMedicineActivity.class);
        intent.putExtra("scanCode", code);
        intent.putExtra("fullName", name);
        context.startActivity(intent);
    }

    /**
     * Acts only on SELECT_MEDICINE_TO_ADD and copies the event's MedicineInfo into the form. The
     * null check on mEt_code skips events that arrive before bindViews has run.
     */
    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        if (null != eventCenter && eventCenter.getEventCode() == C.CODE.SELECT_MEDICINE_TO_ADD) {
            MedicineInfo mMedicineInfo = (MedicineInfo) eventCenter.getData();
            if (null == mEt_code) return;

            mEt_code.setText(mMedicineInfo.getBarCode());
            mEt_name.setText(mMedicineInfo.getFullName());
            mEt_manufacturer.setText(mMedicineInfo.getManufacturer());
            mEt_pizhuwh.setText(mMedicineInfo.getApprovalNo());
            // Both prices are turned into text with +"" here, and addMedicine later parses that
            // text back with Double.parseDouble.
            mEt_linshoujiage.setText(mMedicineInfo.getRetailPrice()+"");
            mEt_caigoujiage.setText(mMedicineInfo.getPurchasePrice()+"");
            // Builds the "unitNo unit/packUnit" text that addMedicine splits on the space and then
            // on the slash. For example, 10, 片 and 盒 give "10 片/盒". The field is left unchanged
            // when either unit is empty.
            if(!TextUtils.isEmpty(mMedicineInfo.getUnit())&& !TextUtils.isEmpty(mMedicineInfo.getPackUnit())){
                tv_pack_unit.setText(mMedicineInfo.getUnitNo() + " "+mMedicineInfo.getUnit()+"/"+mMedicineInfo.getPackUnit());
            }
           // Writes "N个月", the same shape as the shelf-life options, so addMedicine can split on 个
           // and parse N. A month count of zero leaves the field as it was.
           if(mMedicineInfo.getPeriodValidityMonth()!=0){
               tv_data.setText( mMedicineInfo.getPeriodValidityMonth()+"个月");
           }
            // Any category other than exactly 处方药, null included, checks the 非处方药 button.
            if ("处方药".equals(mMedicineInfo.getCategory())) {
                mRg_otc.check(R.id.chufangyao);
            } else {
                mRg_otc.check(R.id.feichufangyao);
            }
            // splitStatus 1 checks the split-yes button and every other value checks split-no,
            // matching the 1/0 that addMedicine sends.
            if (mMedicineInfo.getSplitStatus() == 1) {
                rg_split.check(R.id.rb_split_true);
            } else {
                rg_split.check(R.id.rb_split_false);
            }
            mEt_guige.setText(mMedicineInfo.getSpec());
            mTv_pinci.setText(mMedicineInfo.getDdds());
            mTv_usage.setText(mMedicineInfo.getMedicineUsage());
            mTv_jixing.setText(mMedicineInfo.getDosageForm());
            if(!TextUtils.isEmpty(mMedicineInfo.getDosageFormUnit())){
                // Joins the values as "equivalent/unit", the shape addMedicine splits on the slash
                // to fill equivalent and dosageFormUnit.
                mTv_jiliang.setText(mMedicineInfo.getEquivalent()+"/"+ mMedicineInfo.getDosageFormUnit());
            }
            mEt_kuweihao.setText(mMedicineInfo.getLocationNumber());
            et_stock.setText(mMedicineInfo.getStock());
            et_benweima.setText(mMedicineInfo.getBitCode());
        }

    }

    /**
     * 友盟统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The page name AddXiMedicine must match the onPageEnd call in onPause so page start and
        // end are reported in pairs.
        UMengUtil.onPageStart(mContext, "AddXiMedicine");
    }

    @Override
    public void onPause() {
        super.onPause();
        /**
         * 页面结束，结束统计页面
         */
        UMengUtil.onPageEnd(mContext, "AddXiMedicine");
    }
    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    @Override
    protected int getView() {
        return R.layout.activity_add_medicine;
    }

    @Override
    protected void init() {
        // bindViews has to come first because every step below reads or writes the view fields.
        bindViews();
        // The null checks keep a single popup and a single dosage dialog per activity instance,
        // even if init runs again.
        if(selectTypeLocatedPopup == null){
            selectTypeLocatedPopup = new SelectTypeBottomPopup(mContext);
            selectTypeLocatedPopup.setOnItemClickListener(this);
        }
        if(changeDosageDialog == null){
            changeDosageDialog = new ChangeDosageDialog(mContext);
            changeDosageDialog.setConfirmClickListener(this);
        }

        String mCode = getIntent().getStringExtra("scanCode");
        String fullName = getIntent().getStringExtra("fullName");
        // A scan code takes precedence: it fills mEt_code and triggers the server lookup. The name
        // extra is used only when no code was passed.
        if (!TextUtils.isEmpty(mCode)) {
            mEt_code.setText(mCode);
            getMedicineInfo(mCode);
        } else {
            if (!TextUtils.isEmpty(fullName)) {
                mEt_name.setText(fullName);
            }
        }
        // Four independent requests, each replacing its own option list on return, so the order in
        // which they arrive does not matter.
        getListKeshi("zyyp_frequency");
        getListUsage("zyyp_usage");
        getListjixing("dosage_form");
        getListjiliang("dosage_form_unit");

        initDataList();
    }

    @OnClick({R.id.back, R.id.birthday, R.id.confirm,R.id.save,R.id.tv_data, R.id.tv_jiliang, R.id.tv_jixing, R.id.tv_pack_unit, R.id.tv_pinci,R.id.tv_usage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_pinci:
                //用药频次
                selectIndex = 0;
                APPUtil.hideSystemKeyBoard(mActivity);
                // The list is passed as it stands at the time of the tap; before its request
                // returns, this is still the empty initial list.
                selectTypeLocatedPopup.setDate(pinciList);
                selectTypeLocatedPopup.setTitle("请选择用药频次");
                selectTypeLocatedPopup.setSelectItem(select0Position);
                selectTypeLocatedPopup.showPopupWindow();
                break;
            case R.id.tv_usage:
                //用法
                selectIndex = 1;
                APPUtil.hideSystemKeyBoard(mActivity);
                selectTypeLocatedPopup.setDate(usageList);
                selectTypeLocatedPopup.setTitle("请选择药品用法");
                selectTypeLocatedPopup.setSelectItem(select1Position);
                selectTypeLocatedPopup.showPopupWindow();
                break;
            case R.id.confirm:
                go2ZXingCheckPermission();
                break;
            case R.id.birthday:
                // Opens the wheel picker preset to the current time.
                showBottomDialog(System.currentTimeMillis());
                break;
            case R.id.tv_jixing:
                //剂型
                selectIndex = 2;
                APPUtil.hideSystemKeyBoard(mActivity);
                selectTypeLocatedPopup.setDate(jixingList);
                selectTypeLocatedPopup.setTitle("请选择药品剂型");
                selectTypeLocatedPopup.setSelectItem(select2Position);
                selectTypeLocatedPopup.showPopupWindow();
                break;
            case R.id.tv_jiliang:
                //剂量
                selectType = 1;
                // Both dosage cases pass jiliangList; only the mode argument differs, 1 here and 0
                // for the pack unit.
                changeDosageDialog.setData(1,jiliangList);
                changeDosageDialog.show();


                break;
            case R.id.save:
                addMedicine();
                break;

            case R.id.tv_pack_unit:
                // 包装规格
                selectType = 0;
                // selectType 0 makes ConfirmClick send the dialog's text to both tv_pack_unit and
                // mEt_guige.
                changeDosageDialog.setData(0,jiliangList);
                changeDosageDialog.show();
                break;
            case R.id.tv_data:
                //药品保质期
                selectIndex = 3;
                APPUtil.hideSystemKeyBoard(mActivity);
                selectTypeLocatedPopup.setDate(dataList);
                selectTypeLocatedPopup.setTitle("请选择药品保质期");
                selectTypeLocatedPopup.setSelectItem(select3Position);
                selectTypeLocatedPopup.showPopupWindow();

                break;
            default:
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only request code 10086 leads to the scanner; any other grant is ignored here.
        if (requestCode == 10086) {
            go2ZXing();
        }
    }

    /**
     * Opens the ZXing capture screen with barcode decoding and full-screen scanning enabled. The
     * result comes back to onActivityResult under request code 1000.
     */
    private void go2ZXing() {
        Intent intent = new Intent(mContext, CaptureActivity.class);
        /*ZxingConfig是配置类 可以设置是否显示底部布局，闪光灯，相册， 是否播放提示音  震动
         * */
        ZxingConfig config = new ZxingConfig();
        config.setShowbottomLayout(true);
        config.setPlayBeep(true);
        config.setShake(true);
        config.setShowAlbum(true);
        config.setShowFlashLight(true);
        config.setPlayBeep(true);
        config.setShake(true);
        config.setDecodeBarCode(true);
        config.setFullScreenScan(true);
        intent.putExtra("zxingConfig", config);
        startActivityForResult(intent, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful result for request 1000. The scanned text arrives in the
        // codedContent extra and, when it is non-empty, replaces mEt_code and starts the lookup.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                if (!TextUtils.isEmpty(content)) {
                    mEt_code.setText(content);
                    getMedicineInfo(content);
                }
            }
        }
    }

    /**
     * Copies the first match into name, manufacturer, approval number, spec, dosage form, bit code
     * and the code field itself. A null or empty list leaves the form unchanged, and prices, units
     * and shelf life are never touched here.
     */
    private void getMedicineInfo(String barCode) {
        HttpUtils.getInstance().getByBarCode(barCode, new BaseObserver<List<ScanMedicineBean>>(mActivity) {
            @Override
            protected void onHandleSuccess(List<ScanMedicineBean> scanMedicineBean) {
                if (scanMedicineBean != null && scanMedicineBean.size() > 0) {
                    ScanMedicineBean medicine = scanMedicineBean.get(0);
                    mEt_name.setText(medicine.getFullName());
                    mEt_manufacturer.setText(medicine.getManufacturer());
                    mEt_pizhuwh.setText(medicine.getApprovalNo());
                    mEt_guige.setText(medicine.getSpec());
                    mTv_jixing.setText(medicine.getDosageForm());
                    et_benweima.setText(medicine.getBitCode());
                    // Replaces the typed or scanned code with the barCode of the first match.
                    mEt_code.setText(medicine.getBarCode());
                }
            }
        });
    }

    /**
     * 新增药品
     */
    private void addMedicine() {
        // Checks required fields in a fixed order and stops at the first empty one with a toast,
        // so each tap shows one message. Code, name, manufacturer, approval number, both prices,
        // pack unit and shelf life are required; the remaining text fields may be empty.
        String mCode = mEt_code.getText().toString().trim();
        if ("".equals(mCode)) {
            Toast.makeText(this, "请输入条形码", Toast.LENGTH_SHORT).show();
            return;
        }
        String mName = mEt_name.getText().toString().trim();
        if ("".equals(mName)) {
            Toast.makeText(this, "请输入药品名称", Toast.LENGTH_SHORT).show();
            return;
        }
        String mManufacturer = mEt_manufacturer.getText().toString().trim();
        if ("".equals(mManufacturer)) {
            Toast.makeText(this, "请输入生产厂家", Toast.LENGTH_SHORT).show();
            return;
        }
        String mPizhuwh = mEt_pizhuwh.getText().toString().trim();
        if ("".equals(mPizhuwh)) {
            Toast.makeText(this, "请输入批准文号", Toast.LENGTH_SHORT).show();
            return;
        }
        String retailPriceStr = mEt_linshoujiage.getText().toString().trim();
        if ("".equals(retailPriceStr)) {
            Toast.makeText(this, "请输入零售价格", Toast.LENGTH_SHORT).show();
            return;
        }

        String purchasePriceStr = mEt_caigoujiage.getText().toString().trim();
        if ("".equals(purchasePriceStr)) {
            Toast.makeText(this, "请输入采购价格", Toast.LENGTH_SHORT).show();
            return;
        }
        String packUnitStr = tv_pack_unit.getText().toString().trim();
        if ("".equals(packUnitStr)) {
            Toast.makeText(this, "请选择包装规格", Toast.LENGTH_SHORT).show();
            return;
        }
        String expireDateStr = tv_data.getText().toString().trim();
        if ("".equals(expireDateStr)) {
            Toast.makeText(this, "请选择药品有效期", Toast.LENGTH_SHORT).show();
            return;
        }
        // getCheckedRadioButtonId returns -1 when neither button is checked, which stops the save.
        // Any other unexpected id keeps the 处方药 default.
        int r1 = mRg_otc.getCheckedRadioButtonId();
        String category;
        if (r1 == -1) {
            Toast.makeText(this, "请选择药品类型", Toast.LENGTH_SHORT).show();
            return;
        } else {
            category = "处方药";
            switch (r1) {
                case R.id.chufangyao:
                    category = "处方药";
                    break;
                case R.id.feichufangyao:
                    category = "非处方药";
                    break;
                default:
            }
        }
        // 是否拆零
        int splitType;
        int r2 = rg_split.getCheckedRadioButtonId();
        if (r2 == -1) {
            Toast.makeText(this, "请选择药品类型", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Split-yes maps to 1 and the other checked button to 0, the same encoding the event
            // handler reads back.
            splitType = r2 == R.id.rb_split_true ? 1 : 0;

        }
        String mGuige = mEt_guige.getText().toString().trim();
        String mPinci = mTv_pinci.getText().toString().trim();
        String mUsage = mTv_usage.getText().toString().trim();

        String mJixing = mTv_jixing.getText().toString().trim();
        String dosageFormUnitStr = mTv_jiliang.getText().toString().trim();

        String mKuweihao = mEt_kuweihao.getText().toString().trim();
        String stockStr = et_stock.getText().toString().trim();

        String bitCode = et_benweima.getText().toString().trim();
        // Shelf-life text has the form "N个月", so splitting on 个 leaves N first. For example,
        // "12个月" gives ["12", "月"] and an expireDate of 12.
        String[] arrayStr = expireDateStr.split("个");
        Integer expireDate = Integer.parseInt(arrayStr[0]);


        ReqBodyAddMedicineBean reqBean = new ReqBodyAddMedicineBean();
        reqBean.fullName = mName;
        reqBean.barCode = mCode;
        reqBean.manufacturer = mManufacturer;
        reqBean.category = category;
        reqBean.spec = mGuige;
        reqBean.approvalNo = mPizhuwh;
        reqBean.retailPrice = Double.parseDouble(retailPriceStr);
        double purchasePrice = TextUtils.isEmpty(purchasePriceStr) ? 0 : Double.parseDouble(purchasePriceStr);
        reqBean.purchasePrice = purchasePrice;
        reqBean.ddds = mPinci;
        reqBean.medicineUsage = mUsage;
        reqBean.dosageForm = mJixing;
        reqBean.locationNumber = mKuweihao;
        reqBean.periodValidityMonth = expireDate;
        reqBean.splitStatus = splitType;
        reqBean.bitCode = bitCode;
        reqBean.actionType = "add";
        // An empty stock field is sent as 0; any other text must parse as an int.
        int stock = TextUtils.isEmpty(stockStr) ? 0 : Integer.parseInt(stockStr);
        reqBean.stock = stock;
        // Dosage text "equivalent/unit", for example "0.5/g", becomes equivalent 0.5 and
        // dosageFormUnit "g". When the text is empty, neither bean field is set.
        if(!TextUtils.isEmpty(dosageFormUnitStr)){
            String[] strings = dosageFormUnitStr.split("/");
            reqBean.equivalent = Double.parseDouble(strings[0]);
            reqBean.dosageFormUnit = strings[1];
        }

      // Pack-unit text must be "unitNo unit/packUnit". For example, "10 片/盒" splits on the space
      // into "10" and "片/盒", then on the slash, giving unitNo 10, unit 片 and packUnit 盒.
      String[] strings = packUnitStr.split(" ");
      String[] strings1 = strings[1].split("/");
      reqBean.unitNo = Integer.parseInt(strings[0]);
      reqBean.unit = strings1[0];//拆零单位
      reqBean.packUnit = strings1[1];

        List<ReqBodyAddMedicineBean> reqList = new ArrayList<>();
        reqList.add(reqBean);
        // Equal prices also trigger the dialog; for example, retail 5.0 and purchase 5.0 ask
        // first. Only the positive button goes on to the request, so dismissing the dialog leaves
        // the form as it is for editing.
        if(reqBean.retailPrice <= reqBean.purchasePrice){
            String msg = "零售价" + reqBean.retailPrice + "低于采购价" + reqBean.purchasePrice + ", 是否继续添加药品！";
            MaterialDialog mDialog = APPUtil.getConfirmDialog(mActivity,"温馨提示",msg, new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    if (which.equals(DialogAction.POSITIVE)) {
                        addMedicine(reqBean.typeName, reqList);
                    }
                }
            });
            mDialog.show();
        }else{
            addMedicine(reqBean.typeName, reqList);
        }

    }

    /**
     * Shows a loading dialog and posts the list. On success it toasts, posts PRICE_PRICE_CHANGE
     * with the first returned MedicineInfo (null for an empty list) and closes the screen. On
     * error it shows the server message in the tips dialog instead.
     */
    private void addMedicine(String mType, List<ReqBodyAddMedicineBean> reqList) {
        MaterialDialog mMaterialDialog = APPUtil.getLoadingDialog(mContext, "", "加载中...");
        mMaterialDialog.show();
        HttpUtils.getInstance().addMedicine(mType, reqList, new BaseObserver<List<MedicineInfo>>(mActivity) {
            @Override
            protected void onHandleSuccess(List<MedicineInfo> medicineInfoList) {
                ToastUtils.showShort(AddMedicineActivity.this.mContext, "添加成功！");
                MedicineInfo medicine = null;
                if (!medicineInfoList.isEmpty()){
                    medicine = medicineInfoList.get(0);
                }
                APPUtil.post(new EventCenter(C.CODE.PRICE_PRICE_CHANGE, medicine));
                finish();
            }

            @Override
            protected void onHandleErrorHint(String hint) {

            }

            @Override
            public void onHandleError(BaseErrorBean errorBean) {
                // Falls back to 未知异常 when the server gives no message. A message is parsed as HTML
                // so markup in it shows as formatted text.
                CharSequence msg = "未知异常";
                if (!TextUtils.isEmpty(errorBean.getMessage())) {
                    msg = Html.fromHtml(errorBean.getMessage());
                }
                showCommonTipsDialog(msg);
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                // Checks isShowing so a loading dialog that is already closed is not dismissed
                // again.
                if (null != mMaterialDialog && mMaterialDialog.isShowing()) {
                    mMaterialDialog.dismiss();
                }
            }
        });
    }
    /**
     * Creates the tips dialog once and reuses it, setting the title, text and button label on
     * every call. Its confirm listener has an empty body.
     */
    private void showCommonTipsDialog(CharSequence text) {
        if (mCommonTipsDialog == null) {
            mCommonTipsDialog = new CommonTipsDialog(mContext);
            mCommonTipsDialog.setConfirmClickListener(new ChangeDosageDialog.ConfirmClickListener() {
                @Override
                public void ConfirmClick(String data) {
                }
            });
        }
        mCommonTipsDialog.setTitleText("操作提示");
        mCommonTipsDialog.setTextView(text);
        mCommonTipsDialog.setConfirmText("我知道了");
        mCommonTipsDialog.show();
    }

    CommonTipsDialog mCommonTipsDialog;
    private BottomSheetDialog mSheetDialog;
    private WheelPickerLayout mView;

    /**
     * Builds the bottom sheet and wheel picker on first use, with a range from 1918-01-01 00:00 to
     * now. Later calls run reCover on the existing picker instead of rebuilding it. In both cases
     * the picker is then set to the given time and the sheet is shown.
     */
    private void showBottomDialog(long time) {
        if (mSheetDialog == null) {
            mSheetDialog = new BottomSheetDialog(this);
            mView = new WheelPickerLayout(this);
            String currentYear = APPUtil.getFormatTime("yyyy-MM-dd HH:mm");
            mView.setPickerTime("1918-01-01 00:00", currentYear, currentYear, 0);
            mSheetDialog.setContentView(mView);
            mView.setWheelPickerClickListener(this);
        } else {
            mView.reCover();
        }

        mView.setTime(APPUtil.getFormatTime("yyyy-MM-dd HH:mm", time));
        mSheetDialog.show();
    }

    @Override
    public void onCancel() {
        // mSheetDialog is created only in showBottomDialog, so both picker callbacks assume the
        // sheet has been shown at least once.
        mSheetDialog.dismiss();
    }

    @Override
    public void onSubmit(Long aLong) {
        mSheetDialog.dismiss();
    }

    /**
     * Replaces pinciList with the parsed TypeInfo array for the given type key; the frequency
     * popup picks it up the next time it opens.
     */
    private void getListKeshi(String type) {
        NetDataManager.loadTypeInfo(type, mActivity, new NetDataManager.CallBack() {
            @Override
            public void onCallBack(String data) {
                List<TypeInfo> values = com.lanvilix.zhenlian.utils.JSON.parseArray(data, TypeInfo.class);
                pinciList = values;
            }
        });
    }

    /**
     * Same pattern as above, filling usageList for the usage popup.
     */
    private void getListUsage(String type) {
        NetDataManager.loadTypeInfo(type, mActivity, new NetDataManager.CallBack() {
            @Override
            public void onCallBack(String data) {
                List<TypeInfo> values = JSON.parseArray(data, TypeInfo.class);
                usageList = values;
            }
        });
    }

    /**
     * Same pattern, filling jixingList for the dosage-form popup.
     */
    private void getListjixing(String type) {
        NetDataManager.loadTypeInfo(type, mActivity, new NetDataManager.CallBack() {
            @Override
            public void onCallBack(String data) {
                List<TypeInfo> values = com.lanvilix.zhenlian.utils.JSON.parseArray(data, TypeInfo.class);
                jixingList = values;
            }
        });
    }

    /**
     * Same pattern, filling jiliangList, which both modes of the dosage dialog receive.
     */
    private void getListjiliang(String type) {
        NetDataManager.loadTypeInfo(type, mActivity, new NetDataManager.CallBack() {
            @Override
            public void onCallBack(String data) {
                List<TypeInfo> values = JSON.parseArray(data, TypeInfo.class);
                jiliangList = values;

            }
        });
    }

    /**
     * Appends eight fixed options in the "N个月" form, which addMedicine splits on 个 to get the
     * month count. Each call appends another eight, and init calls it once.
     */
    private void initDataList() {
        dataList.add(new TypeInfo("3个月"));
        dataList.add(new TypeInfo("6个月"));
        dataList.add(new TypeInfo("12个月"));
        dataList.add(new TypeInfo("18个月"));
        dataList.add(new TypeInfo("24个月"));
        dataList.add(new TypeInfo("36个月"));
        dataList.add(new TypeInfo("48个月"));
        dataList.add(new TypeInfo("60个月"));
    }


    @Override
    public void onPopupItemClick(int position, TypeInfo typeInfo) {

        // selectIndex was set by the tap that opened the popup, so this routes the choice to that
        // field and stores its position for the next opening. Any other index is ignored.
        switch (selectIndex) {
            case 0:
                //用药频率
                select0Position = position;
                mTv_pinci.setText(typeInfo.getOptionName());

                break;
            case 1:
                //用法
                select1Position = position;
                mTv_usage.setText(typeInfo.getOptionName());
                break;
            case 2:
                //剂型
                select2Position = position;
                mTv_jixing.setText(typeInfo.getOptionName());

                break;
            case 3:
                //药品有效期
                select3Position = position;
                tv_data.setText(typeInfo.getOptionName());

                break;

            default:
                break;
        }

    }

    /**
     * In mode 0 the text goes to the pack-unit view and also replaces the spec field; otherwise it
     * goes to mTv_jiliang. addMedicine later expects "unitNo unit/packUnit" and "equivalent/unit"
     * shapes respectively.
     */
    @Override
    public void ConfirmClick(String data) {
        if(selectType == 0){
            tv_pack_unit.setText( data);
            mEt_guige.setText(data);
        }else {
            mTv_jiliang.setText(data);
        }
    }
}
