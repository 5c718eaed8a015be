/*
 * Collects the details of a new Chinese medicine item and sends them to the server as an add
 * request. The integer `function` passed in by `opan` picks one of three forms: bagged granules
 * (0), bottled granules (1) or decoction pieces (2). It sets the title, which rows show, which
 * fields `addMedicine` requires and the `typeName` sent. `init` binds the views and starts six
 * dictionary loads whose callbacks fill the option lists. The frequency, usage and dosage-form
 * pickers and the unit dialogs write their choices back into text views through the three listener
 * callbacks. An EventBus event can also prefill the form. On save, the fields are checked and
 * parsed into a `ReqBodyAddMedicineBean`. A price warning may be shown, then the request is
 * posted, a `PRICE_PRICE_CHANGE` event is broadcast with the first returned item, and the screen
 * closes.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.patients.info.MedicineInfo;
import com.lanvilix.zhenlian.module.patients.info.TypeInfo;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.visitsonline.widget.CommonTipsDialog;
import com.lanvilix.zhenlian.module.working.bean.ReqBodyAddMedicineBean;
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
 * Receives three kinds of callbacks: wheel-picker buttons, bottom-popup item picks and dosage/unit
 * dialog confirms. Fields such as `selectIndex` and `selectType`, set just before a popup or
 * dialog opens, tell the callbacks which view to update.
 */
public class AddMedicineChineseActivity extends BaseActivity implements WheelPickerLayout.PickerClickListener,
        SelectTypeBottomPopup.onItemClickListener, ChangeDosageDialog.ConfirmClickListener {

    private LinearLayout mBack;
    private TextView tv_title;
    private TextView mConfirm;
    private EditText mEt_name;
    private EditText mEt_manufacturer;
    private TextView tv_manufacturer_must;
    private LinearLayout ll_other_info;
    private LinearLayout ll_jingz;
    private LinearLayout ll_dangliang;
    private LinearLayout ll_sale_unit;
    private TextView tv_sale_unit;
    private EditText mEt_guige;
    private EditText mEt_kuweihao;
    private EditText et_jingz;
    private EditText mEt_dangliang;
    private TextView mEt_linshoujiage;
    private EditText mEt_caigoujiage;
    private EditText et_stock;
    private EditText et_benweima;
    private TextView mTv_pinci;
    private TextView mTv_usage;
    private TextView mTv_jixing;
    private TextView mTv_jiliang;
    private TextView tv_pack_unit;
    private TextView mSave;
    CommonTipsDialog mCommonTipsDialog;
    private BottomSheetDialog mSheetDialog;
    private WheelPickerLayout mView;
    /**
     * Each option list starts empty and is replaced as a whole when its load callback runs. A
     * picker opened before that gets the initial empty list.
     */
    private List<TypeInfo> pinciList = new ArrayList<>();
    private List<TypeInfo> usageList = new ArrayList<>();
    private List<TypeInfo> jixingList = new ArrayList<>();
    private List<TypeInfo> jiliangList = new ArrayList<>();
    private List<TypeInfo> smallUnitList = new ArrayList<>();
    private List<TypeInfo> largeUnitList = new ArrayList<>();
    /**
     * Set by `onViewClicked` before the shared popup is shown: 0 frequency, 1 usage, 2 dosage
     * form. `onPopupItemClick` uses it to pick the text view and the remembered position to
     * update.
     */
    int selectIndex = 0;
    /**
     * Last chosen row for each of the three pickers, with -1 meaning nothing chosen yet. It is
     * passed to `setSelectItem` when the same picker reopens. Prefilling from an event sets the
     * text but leaves these at their old values.
     */
    int select0Position = -1;
    int select1Position = -1;
    int select2Position = -1;
    /**
     * Set before `changeDosageDialog` opens: 0 package spec, 1 dosage, 2 sale unit. `ConfirmClick`
     * branches on it.
     */
    int selectType = 0;
    /**
     * Read from the "function" intent extra, defaulting to 0. `init` and `addMedicine` branch on
     * 0, 1 and 2 only.
     */
    int function = 0;

    SelectTypeBottomPopup selectTypeLocatedPopup;
    ChangeDosageDialog changeDosageDialog;

    /**
     * Both wheel-picker buttons only close the bottom sheet.
     */
    @Override
    public void onCancel() {
        mSheetDialog.dismiss();
    }

    @Override
    public void onSubmit(Long timestamp) {
        mSheetDialog.dismiss();
    }

    /**
     * The shared popup is reused for three option lists. `selectIndex` decides which view gets the
     * option name and which position is remembered. Any other value leaves the form unchanged.
     */
    @Override
    public void onPopupItemClick(int position, TypeInfo typeInfo) {
        switch (selectIndex) {
            case 0:
                select0Position = position;
                mTv_pinci.setText(typeInfo.getOptionName());
                break;
            case 1:
                select1Position = position;
                mTv_usage.setText(typeInfo.getOptionName());
                break;
            case 2:
                select2Position = position;
                mTv_jixing.setText(typeInfo.getOptionName());
                break;
        }
    }

    /**
     * Expects the package spec as "count unit/packUnit" and the other dialogs' results as "a/b".
     * Input without those separators throws `ArrayIndexOutOfBoundsException`. Example: a spec of
     * "10 g/bag" fills both spec views and sets the sale unit to "g". A sale-unit pick "1/ml" then
     * sets the sale unit to "ml" and rewrites the spec to "10 ml/bag", keeping count and pack
     * unit. With no spec chosen yet, it stops after setting the sale unit.
     */
    @Override
    public void ConfirmClick(String data) {
        if (selectType == 0) {
            tv_pack_unit.setText(data);
            mEt_guige.setText(data);
            String[] arr = data.split(" ");
            String[] danwei = arr[1].split("/");
            tv_sale_unit.setText(danwei[0]);
        } else if (selectType == 1) {
            mTv_jiliang.setText(data);
        } else if (selectType == 2) {
            String[] danwei = data.split("/");
            tv_sale_unit.setText(danwei[1]);
            String packStr = tv_pack_unit.getText().toString().trim();
            if ("".equals(packStr)) {
                return;
            }
            String[] packArr = packStr.split(" ");
            String[] packDwArr = packArr[1].split("/");
            tv_pack_unit.setText(packArr[0] + " " + danwei[1] + "/" + packDwArr[1]);
        }
    }

    /**
     * Starts this screen. `init` reads "function" to choose the form variant, and a non-empty
     * "fullName" to prefill the name.
     */
    public static void opan(Activity activity, int function,String fullName) {
        Intent intent = new Intent(activity, AddMedicineChineseActivity.class);
        intent.putExtra("function", function);
        intent.putExtra("fullName", fullName);
        activity.startActivity(intent);
    }


    /**
     * EventBus subscriber that copies a received `MedicineInfo` into the form. The `mEt_name` null
     * check skips the event if the views are not bound yet.
     */
    @Subscribe
    public void onEventMainThread(EventCenter event) {
        if (event == null) {
            return;
        }
        switch (event.getEventCode()) {
            // event 697 carries a MedicineInfo used to prefill the form
            case C.CODE.SELECT_MEDICINE_TO_ADD:
                MedicineInfo medicineInfo = (MedicineInfo) event.getData();
                if(mEt_name == null)
                    return;
                mEt_name.setText(medicineInfo.getFullName());
                mEt_manufacturer.setText(medicineInfo.getManufacturer());
                // Appending "" turns the numeric prices into text for the views.
                mEt_linshoujiage.setText(medicineInfo.getRetailPrice() + "");
                mEt_caigoujiage.setText(medicineInfo.getPurchasePrice() + "");
                // Builds the same "count unit/packUnit" text that `addMedicine` later splits. It
                // is only set when both units are present, so a half-filled spec never reaches the
                // parser.
                if (!TextUtils.isEmpty(medicineInfo.getUnit()) && !TextUtils.isEmpty(medicineInfo.getPackUnit()))
                    tv_pack_unit.setText(medicineInfo.getUnitNo() + " " + medicineInfo.getUnit() + "/" + medicineInfo.getPackUnit());
                mEt_guige.setText(medicineInfo.getSpec());
                mTv_pinci.setText(medicineInfo.getDdds());
                mTv_usage.setText(medicineInfo.getMedicineUsage());
                mTv_jixing.setText(medicineInfo.getDosageForm());
                // Shown as "equivalent/unit", the format `addMedicine` splits on "/".
                if(!TextUtils.isEmpty(medicineInfo.getDosageFormUnit()))
                mTv_jiliang.setText(medicineInfo.getEquivalent() + "/" + medicineInfo.getDosageFormUnit());
                mEt_kuweihao.setText(medicineInfo.getLocationNumber());
                et_stock.setText(medicineInfo.getStock());
                et_benweima.setText(medicineInfo.getBitCode());
                break;
        }
    }

    /**
     * Page-start and page-end analytics are paired across `onResume` and `onPause` under the same
     * page name.
     */
    @Override
    protected void onResume() {
        super.onResume();
        UMengUtil.onPageStart(mContext, "AddMedicineChineseActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        UMengUtil.onPageEnd(mContext, "AddMedicineChineseActivity");
    }

    /**
     * `bindViews` must run first, because every later step writes to the bound views.
     */
    @Override
    protected void init() {
        bindViews();
        String fullName = getIntent().getStringExtra("fullName");
        if(!TextUtils.isEmpty(fullName))
            mEt_name.setText(fullName);
        function = getIntent().getIntExtra("function", 0);
        // Bagged hides net weight and sale unit. Bottled keeps net weight and changes the
        // equivalent hint to grams per bottle. Pieces hides the manufacturer's required mark, net
        // weight and equivalent. These match the fields `addMedicine` requires for each variant.
        if (function == 0) {
            tv_title.setText("新增颗粒袋装");
            ll_jingz.setVisibility(View.GONE);
            ll_sale_unit.setVisibility(View.GONE);
        } else if (function == 1) {
            tv_title.setText("新增颗粒瓶装");
            mEt_dangliang.setHint("请输入当量（g/瓶）");
            ll_sale_unit.setVisibility(View.GONE);
        } else if (function == 2) {
            tv_title.setText("新增中药饮片");
            tv_manufacturer_must.setVisibility(View.INVISIBLE);
            ll_jingz.setVisibility(View.GONE);
            ll_dangliang.setVisibility(View.GONE);
        }
        ll_other_info.setVisibility(View.GONE);
        // The popup and dialog are built once and reused for every picker. Their listeners route
        // results back to this activity.
        if (selectTypeLocatedPopup == null) {
            selectTypeLocatedPopup = new SelectTypeBottomPopup(mContext);
            selectTypeLocatedPopup.setOnItemClickListener(this);
        }
        if (changeDosageDialog == null) {
            changeDosageDialog = new ChangeDosageDialog(mContext);
            changeDosageDialog.setConfirmClickListener(this);
        }
        // The six dictionary requests are started together. Each callback fills its own list
        // whenever it arrives, with no order between them.
        getListKeshi("zyyp_frequency");
        getListUsage("zyyp_usage");
        getListjixing("dosage_form");
        getListjiliang("dosage_form_unit");
        getListSmallUnit("zyyp_small_unit");
        getListLargeUnit("zyyp_large_unit");
    }

    /**
     * Parses the returned JSON array into `TypeInfo` objects and replaces `pinciList`, which feeds
     * the frequency picker. The five loaders below follow the same pattern, one per list.
     */
    private void getListKeshi(String typeName) {
        NetDataManager.loadTypeInfo(typeName, mActivity, new NetDataManager.CallBack() {
            @Override
            public void onCallBack(String data) {
                List<TypeInfo> list = JSON.parseArray(data, TypeInfo.class);
                pinciList = list;

            }
        });
    }

    private void getListUsage(String typeName) {
        NetDataManager.loadTypeInfo(typeName, mActivity, new NetDataManager.CallBack() {
            @Override
            public void onCallBack(String data) {
                List<TypeInfo> list = JSON.parseArray(data, TypeInfo.class);
                usageList = list;
            }
        });
    }

    private void getListjixing(String typeName) {
        NetDataManager.loadTypeInfo(typeName, mActivity, new NetDataManager.CallBack() {
            @Override
            public void onCallBack(String data) {
                List<TypeInfo> list = JSON.parseArray(data, TypeInfo.class);
                jixingList = list;
            }
        });
    }

    private void getListjiliang(String typeName) {
        NetDataManager.loadTypeInfo(typeName, mActivity, new NetDataManager.CallBack() {
            @Override
            public void onCallBack(String data) {
                List<TypeInfo> list = JSON.parseArray(data, TypeInfo.class);
                jiliangList = list;
            }
        });
    }

    private void getListSmallUnit(String typeName) {
        NetDataManager.loadTypeInfo(typeName, mActivity, new NetDataManager.CallBack() {
            @Override
            public void onCallBack(String data) {
                List<TypeInfo> list = JSON.parseArray(data, TypeInfo.class);
                smallUnitList = list;
            }
        });
    }

    private void getListLargeUnit(String typeName) {
        NetDataManager.loadTypeInfo(typeName, mActivity, new NetDataManager.CallBack() {
            @Override
            public void onCallBack(String data) {
                List<TypeInfo> list = JSON.parseArray(data, TypeInfo.class);
                largeUnitList = list;
            }
        });
    }

    @Override
    protected int getView() {
        return R.layout.activity_add_medicine_chinese;
    }

    @Override
    protected Toolbar getToolbar() {
        return null;
    }


    /**
     * The three option pickers hide the soft keyboard before showing the popup; the unit dialogs
     * do not. The dosage and sale-unit dialogs get only the small units. The package-spec dialog
     * gets both small and large units.
     */
    @OnClick({R.id.back, R.id.birthday, R.id.tv_pinci, R.id.tv_usage, R.id.tv_jixing, R.id.tv_jiliang, R.id.save, R.id.tv_pack_unit, R.id.ll_sale_unit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.birthday:
                showBottomDialog(System.currentTimeMillis());
                break;
            case R.id.save:
                addMedicine();
                break;
            case R.id.tv_pinci:
                selectIndex = 0;
                APPUtil.hideSystemKeyBoard(mActivity);
                selectTypeLocatedPopup.setDate(pinciList);
                selectTypeLocatedPopup.setTitle("请选择用药频次");
                selectTypeLocatedPopup.setSelectItem(select0Position);
                selectTypeLocatedPopup.showPopupWindow();
                break;
            case R.id.tv_usage:
                selectIndex = 1;
                APPUtil.hideSystemKeyBoard(mActivity);
                selectTypeLocatedPopup.setDate(usageList);
                selectTypeLocatedPopup.setTitle("请选择药品用法");
                selectTypeLocatedPopup.setSelectItem(select1Position);
                selectTypeLocatedPopup.showPopupWindow();
                break;
            case R.id.tv_jixing:
                selectIndex = 2;
                APPUtil.hideSystemKeyBoard(mActivity);
                selectTypeLocatedPopup.setDate(jixingList);
                selectTypeLocatedPopup.setTitle("请选择药品剂型");
                selectTypeLocatedPopup.setSelectItem(select2Position);
                selectTypeLocatedPopup.showPopupWindow();
                break;
            case R.id.tv_jiliang:
                selectType = 1;
                changeDosageDialog.setData(selectType, smallUnitList);
                changeDosageDialog.show();
                break;
            case R.id.ll_sale_unit:
                selectType = 2;
                changeDosageDialog.setData(selectType, smallUnitList);
                changeDosageDialog.show();
                break;
            case R.id.tv_pack_unit:
                selectType = 0;
                changeDosageDialog.setData(selectType, smallUnitList, largeUnitList);
                changeDosageDialog.show();
                break;
            case R.id.back:
                finish();
                break;
        }

    }

    /**
     * Checks run in this order, and the first empty required field shows a toast and stops. The
     * name, package spec, purchase price and retail price are always required. The manufacturer
     * and equivalent are required unless this is decoction pieces (2). Net weight is required only
     * for bottled (1).
     */
    private void addMedicine() {
        String fullName = mEt_name.getText().toString().trim();
        if ("".equals(fullName)) {
            Toast.makeText(this, "请输入药品名称", Toast.LENGTH_SHORT).show();
            return;
        }
        String manufacturer = mEt_manufacturer.getText().toString().trim();
        if ("".equals(manufacturer) && function != 2) {
            Toast.makeText(this, "请输入生产厂家", Toast.LENGTH_SHORT).show();
            return;
        }
        String netWeight = et_jingz.getText().toString().trim();
        if ("".equals(netWeight) && function == 1) {
            Toast.makeText(this, "请输入净重", Toast.LENGTH_SHORT).show();
            return;
        }
        String equivalent = mEt_dangliang.getText().toString().trim();
        if ("".equals(equivalent) && function != 2) {
            Toast.makeText(this, "请输入当量", Toast.LENGTH_SHORT).show();
            return;
        }
        String unitNo = tv_pack_unit.getText().toString().trim();
        if ("".equals(unitNo)) {
            Toast.makeText(this, "请选择包装规格", Toast.LENGTH_SHORT).show();
            return;
        }
        String purchasePrice = mEt_caigoujiage.getText().toString().trim();
        if ("".equals(purchasePrice)) {
            Toast.makeText(this, "请输入采购价格", Toast.LENGTH_SHORT).show();
            return;
        }
        String retailPrice = mEt_linshoujiage.getText().toString().trim();
        if ("".equals(retailPrice)) {
            Toast.makeText(this, "请输入零售价格", Toast.LENGTH_SHORT).show();
            return;
        }
        String spec = mEt_guige.getText().toString().trim();
        String ddds = mTv_pinci.getText().toString().trim();
        String medicineUsage = mTv_usage.getText().toString().trim();
        String dosageForm = mTv_jixing.getText().toString().trim();
        String jiliang = mTv_jiliang.getText().toString().trim();
        String locationNumber = mEt_kuweihao.getText().toString().trim();
        String stock = et_stock.getText().toString().trim();
        String bitCode = et_benweima.getText().toString().trim();
        ReqBodyAddMedicineBean add = new ReqBodyAddMedicineBean();
        add.fullName = fullName;
        add.barCode = null;
        add.approvalNo = null;
        add.manufacturer = manufacturer;
        add.category = "";
        add.spec = spec;
        // The prices are parsed straight from the text. A value that is not a number throws
        // `NumberFormatException`.
        add.retailPrice = Double.parseDouble(retailPrice);
        add.purchasePrice = TextUtils.isEmpty(purchasePrice) ? 0 : Double.parseDouble(purchasePrice);
        add.ddds = ddds;
        add.medicineUsage = medicineUsage;
        add.dosageForm = dosageForm;
        add.locationNumber = locationNumber;
        add.splitStatus = 0;
        add.bitCode = bitCode;
        add.actionType = "add";
        add.stock = TextUtils.isEmpty(stock) ? 0 : Integer.parseInt(stock);
        // An empty equivalent or net weight becomes null. Net weight must be a whole number, since
        // "12.5" makes `Integer.valueOf` throw.
        add.equivalent = "".equals(equivalent) ? null : Double.valueOf(equivalent);
        add.netWeight = "".equals(netWeight) ? null : Integer.valueOf(netWeight);
        // The dosage "0.5/g" gives dosageFormUnit "g", and its number is the equivalent when the
        // equivalent field is empty, as it is for decoction pieces.
        if (!TextUtils.isEmpty(jiliang)) {
            String[] dosage = jiliang.split("/");
            add.dosageFormUnit = dosage[1];
            if (add.equivalent == null) add.equivalent = Double.valueOf(dosage[0]);
        }
        // Splits the spec "count unit/packUnit". For example, "10 g/bag" gives `unitNo` 10, `unit`
        // "g" and `packUnit` "bag". The count must be an integer.
        String[] arr = unitNo.split(" ");
        String[] danwei = arr[1].split("/");
        add.unitNo = Integer.parseInt(arr[0]);
        add.unit = danwei[0];
        add.packUnit = danwei[1];
        if (function == 0) {
            add.typeName = "中药颗粒袋装";
        } else if (function == 1) {
            add.typeName = "中药颗粒瓶装";
            // Bottled entries must have an equivalent, so it is not null here. `unitNo` becomes
            // its whole part, and both prices are multiplied by it. With an equivalent of 100 and
            // a retail price of 0.5, `unitNo` becomes 100 and the retail price 50.0. An equivalent
            // of 2.5 gives `unitNo` 2 but multiplies prices by 2.5.
            add.unitNo = TextUtils.isEmpty(add.equivalent.toString()) ? null : Integer.valueOf(add.equivalent.intValue());
            add.retailPrice = add.retailPrice * add.equivalent;
            add.purchasePrice = add.purchasePrice * add.equivalent;
        } else if (function == 2) {
            add.typeName = "中药饮片";
        }
        List<ReqBodyAddMedicineBean> rq = new ArrayList<>();
        rq.add(add);
        // Compares the final prices, after any bottled scaling. Equal prices also raise the
        // warning. The request is sent only if the user presses the positive button.
        if (add.retailPrice <= add.purchasePrice) {
            String msg = "零售价" + add.retailPrice + "低于采购价" + add.purchasePrice + ", 是否继续添加药品！";
            ReqBodyAddMedicineBean finalAdd = add;
            APPUtil.getConfirmDialog(mActivity, "温馨提示", msg, new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    if (which.equals(DialogAction.POSITIVE)) {
                        addMedicine(finalAdd.typeName, rq);
                    }
                }
            }).show();
        } else {
            addMedicine(add.typeName, rq);
        }
    }


    /**
     * Sends the one-item list with a loading dialog open. On success it toasts, broadcasts the
     * first returned item (null for an empty result) and closes the screen. On error it shows the
     * server message, rendered as HTML, or a fixed fallback. `onEndNetwork` closes the loading
     * dialog.
     */
    private void addMedicine(String typeName, List<ReqBodyAddMedicineBean> add) {
        MaterialDialog loadingDialog = APPUtil.getLoadingDialog(mContext, "", "加载中...");
        loadingDialog.show();
        HttpUtils.getInstance().addMedicine(typeName, add, new BaseObserver<List<MedicineInfo>>(mActivity) {
            @Override
            protected void onHandleSuccess(List<MedicineInfo> result) {
                ToastUtils.showShort(mContext, "添加成功！");
                MedicineInfo data = result.isEmpty() ? null : result.get(0);
                // event 514 announces the newly added medicine
                APPUtil.post(new EventCenter(C.CODE.PRICE_PRICE_CHANGE,data));
                finish();
            }

            @Override
            public void onHandleError(BaseErrorBean errorMessage) {
                CharSequence msg = !TextUtils.isEmpty(errorMessage.getMessage()) ? Html.fromHtml(errorMessage.getMessage()) : "未知异常";
                showCommonTipsDialog(msg);
            }

            @Override
            protected void onHandleErrorHint(String hintInfo) {
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Builds the tips dialog once and reuses it, resetting title, message and button text on each
     * call. Its confirm listener takes no action.
     */
    private void showCommonTipsDialog(CharSequence msg) {
        if (mCommonTipsDialog == null) {
            mCommonTipsDialog = new CommonTipsDialog(mContext);
            mCommonTipsDialog.setConfirmClickListener(new ChangeDosageDialog.ConfirmClickListener() {
                @Override
                public void ConfirmClick(String data) {
                }
            });
        }
        mCommonTipsDialog.setTitleText("操作提示");
        mCommonTipsDialog.setTextView(msg);
        mCommonTipsDialog.setConfirmText("我知道了");
        mCommonTipsDialog.show();
    }

    /**
     * Builds the sheet and wheel picker once, with a range from 1918-01-01 00:00 to the current
     * minute. Later calls reset the reused picker with `reCover`. Every call then moves the wheel
     * to `initT` before showing it.
     */
    private void showBottomDialog(long initT) {
        if (mSheetDialog == null) {
            mSheetDialog = new BottomSheetDialog(this);
            mView = new WheelPickerLayout(this);
            String endT = APPUtil.getFormatTime("yyyy-MM-dd HH:mm");
            mView.setPickerTime("1918-01-01 00:00", endT, endT, 0);
            mSheetDialog.setContentView(mView);
            mView.setWheelPickerClickListener(this);
        } else {
            mView.reCover();
        }
        mView.setTime(APPUtil.getFormatTime("yyyy-MM-dd HH:mm", initT));
        mSheetDialog.show();
    }

    /**
     * Looks up each view by id. The retail-price field is bound as a `TextView`, and `addMedicine`
     * reads only its text.
     */
    private void bindViews() {
        mBack = (LinearLayout) findViewById(R.id.back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        mConfirm = (TextView) findViewById(R.id.confirm);
        mEt_name = (EditText) findViewById(R.id.et_name);
        mEt_manufacturer = (EditText) findViewById(R.id.et_manufacturer);
        tv_manufacturer_must = (TextView) findViewById(R.id.tv_manufacturer_must);
        ll_other_info = (LinearLayout) findViewById(R.id.ll_other_info);
        ll_jingz = (LinearLayout) findViewById(R.id.ll_jingz);
        ll_dangliang = (LinearLayout) findViewById(R.id.ll_dangliang);
        ll_sale_unit = (LinearLayout) findViewById(R.id.ll_sale_unit);
        tv_sale_unit = (TextView) findViewById(R.id.tv_sale_unit);
        mEt_guige = (EditText) findViewById(R.id.et_guige);
        mEt_kuweihao = (EditText) findViewById(R.id.et_kuweihao);
        et_jingz = (EditText) findViewById(R.id.et_jingz);
        mEt_dangliang = (EditText) findViewById(R.id.et_dangliang);
        mEt_linshoujiage = (TextView) findViewById(R.id.et_linshoujiage);
        mEt_caigoujiage = (EditText) findViewById(R.id.et_caigoujiage);
        et_stock = (EditText) findViewById(R.id.et_stock);
        et_benweima = (EditText) findViewById(R.id.et_benweima);
        mTv_pinci = (TextView) findViewById(R.id.tv_pinci);
        mTv_usage = (TextView) findViewById(R.id.tv_usage);
        mTv_jixing = (TextView) findViewById(R.id.tv_jixing);
        mTv_jiliang = (TextView) findViewById(R.id.tv_jiliang);
        tv_pack_unit = (TextView) findViewById(R.id.tv_pack_unit);
        mSave = (TextView) findViewById(R.id.save);
    }

}
