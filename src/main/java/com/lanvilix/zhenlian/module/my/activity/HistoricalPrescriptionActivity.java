/*
 * Shows a paged, searchable and filterable list of historical prescription records, and lets the
 * user open, delete, pick or print one. Loading goes through refreshData, which the
 * SmartRefreshLayout refresh and load-more callbacks drive. Search, reset and filter events from
 * the popup (delivered through EventBus) each rewrite the shared filter fields and then call
 * autoRefresh. The "function" launch extra decides what an item's action button does: 0 returns
 * the tapped record to the caller, and any other value prints it. Printing starts three requests
 * at once; each stores its result in a field and calls printHistoricalPrescriptionDetail, which
 * prints only after all three have arrived.
 */
package com.lanvilix.zhenlian.module.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.config.Config;
import com.lanvilix.zhenlian.module.my.adapter.HistroyPrescriAdapter;
import com.lanvilix.zhenlian.module.my.bean.ReqBodyHistoryPrescriptionState;
import com.lanvilix.zhenlian.module.my.bean.ReqBodyHistoryPrescriptionVo;
import com.lanvilix.zhenlian.module.my.widget.ShaixuanMenuPopup;
import com.lanvilix.zhenlian.module.patients.activity.MedicalRecordDetail;
import com.lanvilix.zhenlian.module.patients.bean.PrescriptionInfo;
import com.lanvilix.zhenlian.module.patients.bean.ProcessRecordBean;
import com.lanvilix.zhenlian.module.patients.info.ParseRecordList;
import com.lanvilix.zhenlian.module.patients.info.RecordInfo;
import com.lanvilix.zhenlian.module.patients.info.RecordMedicineResultBean;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.working.bean.ReqBodyPrecriptionOrderDetail;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.PrintDataManager;
import com.lanvilix.zhenlian.utils.PrintUtils;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.UMengUtil;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class HistoricalPrescriptionActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    AutoToolbar mToolBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_live)
    RecyclerView mRecyclerView;
    /**
     * Wraps the shared list field; refreshData changes that list in place and then notifies this
     * adapter.
     */
    HistroyPrescriAdapter historyListAdapter;
    @BindView(R.id.tv_shaixuan)
    TextView tv_shaixuan;
    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;


    /**
     * Created on first use in initDraft and then reused, so its selections persist until
     * cleanShaiXuan calls initData.
     */
    ShaixuanMenuPopup menuPopup;

    /**
     * 处方信息
     */
    List<RecordMedicineResultBean> pRecordMedicineList = null;
    /**
     * Together with pRecordMedicineList and pProcessRecordMap, null means this print job's request
     * has not succeeded yet. Each fetch method resets its field to null before sending, so data
     * left over from an earlier item cannot satisfy the print check.
     */
    List<PrescriptionInfo.TadditionalCostListBean> pAdditionalCostList = null;
    /**
     * Keyed by the first three entries of Config.TYPE_PRESCRIPTION_CHINESE; only groups that have
     * records get a key.
     */
    HashMap<String, List<ProcessRecordBean>> pProcessRecordMap = null;
    /**
     * 点击的列表位置
     */
    int clickPosition = -1;
    /**
     * Last page loaded successfully; refreshData changes it only inside its success callback.
     */
    int pageNum = 1;
    /**
     * Request code used by opan when it starts this screen for a result.
     */
    public static final int HISTORY_CHOOSE_REQUEST = 9531;

    List<RecordInfo> list = new ArrayList<>();
    /**
     * Text from the search box, sent as the keyword in every list request until search or reset
     * replaces it.
     */
    String keyWord = "";
    String createUserId = "";//搜索筛选添加的

    String searchKeyWord = null;
    String startTime = "";
    String endTime = "";
    /**
     * Reset value of the status filter; refreshData sends it unchanged when no filter is set.
     */
    int status = -1;
    /**
     * Record of the last tapped row; the three print fetches read its id, so it must be set before
     * getDetail runs.
     */
    RecordInfo itemRecordInfo;
    /**
     * Taken from the launch extra: 0 is pick mode; -1 (the default when the extra is missing) also
     * sets up Bluetooth for printing.
     */
    int function = -1;
    /**
     * Boxed so that null can mean the filter is unset; it is copied straight into the request.
     */
    Integer isConsultation;
    /**
     * When non-empty, the list request is restricted to this single medicine type.
     */
    String medicineType = "";

    private static final String TAG = "Printer";
    static final String HELLO_WORLD = "Hello World";

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared print manager when this screen is destroyed.
        PrintDataManager.getInstance().onStop();
    }

    /**
     * Checks for null and isShowing first, and ignores the IllegalArgumentException that Android's
     * dismiss throws when the dialog's window is no longer attached.
     */
    private void dismissDialog(MaterialDialog mDialog) {
        if (mDialog != null && mDialog.isShowing()) {
            try {
                mDialog.dismiss();
            } catch (IllegalArgumentException e) {
            }
        }
    }

    /**
     * 选择打印
     */
    private void getDetail() {
        //获取数据
        final MaterialDialog loadingDialog = APPUtil.getLoadingDialog(mContext, "请稍等", "准备打印...");
        // One loading dialog is shared by the three requests below. The first failure dismisses
        // it, and the field for that request stays null, so nothing prints for that tap.
        loadingDialog.show();
        // All three requests are sent without waiting for each other. Their replies can arrive in
        // any order because each ends at the same check.
        getRecordMedicineInstitution(loadingDialog);
        getAdditionalCost(loadingDialog);
        OrderLoadAllProcess(loadingDialog);

    }

    private void printHistoricalPrescriptionDetail(MaterialDialog loadingDialog) {
        // Returns until all three results are present, so only the last reply to arrive prints.
        // For example, if medicines arrive first and costs second, both return here, and the
        // process reply then dismisses the dialog and prints.
        if (pRecordMedicineList == null || pAdditionalCostList == null || pProcessRecordMap == null) {
            return;
        }
        dismissDialog(loadingDialog);
        PrintDataManager.getInstance().printHistoricalPrescription(itemRecordInfo, pRecordMedicineList, pAdditionalCostList, pProcessRecordMap);
    }

    //获取处方信息
    protected void getRecordMedicineInstitution(MaterialDialog loadingDialog) {
        pRecordMedicineList = null;
        // The shared organisation id is sent only when it is positive; for example, 0 becomes
        // null.
        Long sharedOrgId = itemRecordInfo.getSharedOrgId() > 0 ? Long.valueOf(itemRecordInfo.getSharedOrgId()) : null;
        HttpUtils.getInstance().getRecordMedicineInstitution(itemRecordInfo.getId(), sharedOrgId, new BaseObserver<List<RecordMedicineResultBean>>(mActivity) {

            @Override
            protected void onHandleSuccess(List<RecordMedicineResultBean> recordMedicineList) {
                // A null reply becomes an empty list so that the print check still counts it as
                // loaded.
                if (recordMedicineList == null) {
                    recordMedicineList = new ArrayList<>();
                }

                HistoricalPrescriptionActivity.this.pRecordMedicineList = recordMedicineList;
                printHistoricalPrescriptionDetail(loadingDialog);
            }

            @Override
            protected void onHandleErrorHint(String msg) {
                super.onHandleErrorHint(msg);
                dismissDialog(loadingDialog);
            }
        });
    }

    //获取附加费用
    protected void getAdditionalCost(MaterialDialog loadingDialog) {
        pAdditionalCostList = null;
        ReqBodyPrecriptionOrderDetail reqBody = new ReqBodyPrecriptionOrderDetail(null);
        // The request carries the tapped record's id as patientId.
        reqBody.patientId = itemRecordInfo.getId();
        HttpUtils.getInstance().getAdditionalCost(reqBody, new BaseObserver<List<PrescriptionInfo.TadditionalCostListBean>>(mActivity) {

            @Override
            protected void onHandleSuccess(List<PrescriptionInfo.TadditionalCostListBean> tadditionalCostListBeans) {
                // Null becomes an empty list for the same reason as in
                // getRecordMedicineInstitution.
                if (tadditionalCostListBeans == null) {
                    tadditionalCostListBeans = new ArrayList<PrescriptionInfo.TadditionalCostListBean>() {
                    };
                }
                HistoricalPrescriptionActivity.this.pAdditionalCostList = tadditionalCostListBeans;

                printHistoricalPrescriptionDetail(loadingDialog);
            }

            @Override
            protected void onHandleErrorHint(String msg) {
                super.onHandleErrorHint(msg);
                dismissDialog(loadingDialog);
            }
        });
    }

    //加载处方流程
    private void OrderLoadAllProcess(MaterialDialog loadingDialog) {
        pProcessRecordMap = null;
        HttpUtils.getInstance().OrderLoadAllProcess(itemRecordInfo.getId(), new BaseObserver<List<ProcessRecordBean>>(mActivity) {
            @Override
            protected void onHandleSuccess(List<ProcessRecordBean> flowPrecessList) {
                // Sorts process records into three groups by typeName, matching the first three
                // entries of Config.TYPE_PRESCRIPTION_CHINESE; records with any other type name
                // are dropped.
                List<ProcessRecordBean> chineseList = new ArrayList<>();
                List<ProcessRecordBean> westernList = new ArrayList<>();
                List<ProcessRecordBean> acupunctureList = new ArrayList<>();
                HashMap<String, List<ProcessRecordBean>> map = new HashMap<>();
                if (flowPrecessList != null && !flowPrecessList.isEmpty()) {
                    //筛选
                    for (ProcessRecordBean processRecord : flowPrecessList) {
                        String typeName = processRecord.getTypeName();

                        if (Config.TYPE_PRESCRIPTION_CHINESE[0].equals(typeName)) {
                            chineseList.add(processRecord);
                        } else if (Config.TYPE_PRESCRIPTION_CHINESE[1].equals(typeName)) {
                            westernList.add(processRecord);
                        } else if (Config.TYPE_PRESCRIPTION_CHINESE[2].equals(typeName)) {
                            acupunctureList.add(processRecord);
                        }
                    }

                    // The map gets only non-empty groups. It may therefore be empty, but it is
                    // never null here, so it still counts as loaded.
                    if (!chineseList.isEmpty()) {
                        map.put(Config.TYPE_PRESCRIPTION_CHINESE[0], chineseList);
                    }
                    if (!westernList.isEmpty()) {
                        map.put(Config.TYPE_PRESCRIPTION_CHINESE[1], westernList);
                    }
                    if (!acupunctureList.isEmpty()) {
                        map.put(Config.TYPE_PRESCRIPTION_CHINESE[2], acupunctureList);
                    }
                }
                HistoricalPrescriptionActivity.this.pProcessRecordMap = map;
                printHistoricalPrescriptionDetail(loadingDialog);
            }

            @Override
            protected void onHandleErrorHint(String msg) {
                super.onHandleErrorHint(msg);
                dismissDialog(loadingDialog);
            }
        });
    }

    /**
     * Clears the selected state of the filter label, the filter fields and the popup's selections,
     * but leaves keyWord alone.
     */
    private void cleanShaiXuan() { //清空筛选的内容
        setShaiXuan(false);
        cleanState();
        if (menuPopup != null) menuPopup.initData();
    }

    private void cleanState() {
        createUserId = "";
        searchKeyWord = null;
        startTime = "";
        endTime = "";
        status = -1;
        isConsultation = null;
    }

    private void setShaiXuan(boolean isselected) {
        tv_shaixuan.setSelected(isselected);
    }

    /**
     * Starts this screen for a result. In pick mode the caller receives RESULT_OK with the chosen
     * record under "recordinfo".
     */
    public static void opan(Activity activity, int function, String selectType){
        Intent intent = new Intent(activity, HistoricalPrescriptionActivity.class);
        intent.putExtra("function",function);
        intent.putExtra("medicineType",selectType);
        activity.startActivityForResult(intent,HISTORY_CHOOSE_REQUEST);
    }

    @Override
    protected int getView() {
        return R.layout.activity_history_prescri;
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolBar;
    }

    /**
     * The filter text and the filter icon both open the popup, search reads the box, and reset
     * clears both the keyword and the filters.
     */
    @OnClick({R.id.tv_shaixuan, R.id.tv_search, R.id.tv_reset, R.id.iv_shaixuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_shaixuan:
            case R.id.iv_shaixuan:
                setShaiXuan(true);
                initDraft();
                break;
            case R.id.tv_search:
                searchData();
                break;
            case R.id.tv_reset:
                setReSet();
                break;
        }
    }

    /**
     * Clears the keyword and all filters. autoRefresh then reaches onRefresh, which reloads from
     * page 1.
     */
    private void setReSet() {
        et_search.setText("");
        keyWord = "";
        cleanShaiXuan();
        refresh.autoRefresh();
    }

    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter != null) {
            // A price change reloads the whole list from page 1.
            if (eventCenter.getEventCode() == C.CODE.PRICE_PRICE_CHANGE) {
                refresh.autoRefresh();
            } else if (eventCenter.getEventCode() == C.CODE.DELE_PRESCRIPTION_RECORD_ITEM) {
                // Removes the row saved at tap time when a record is deleted from another screen,
                // then clears the saved position.
                historyListAdapter.delet(clickPosition);
                clickPosition = -1;
            } else if (eventCenter.getEventCode() == C.CODE.HISTORY_SELECT_CHANGE) {//筛选
                Object data = eventCenter.getData();
                // A non-null payload applies the filter, keeping the current keyword; a null
                // payload resets everything.
                if (data != null) {
                    setShaiXuan(true);
                    ReqBodyHistoryPrescriptionState reqBodyHistoryPrescriptionState = (ReqBodyHistoryPrescriptionState) data;

                    startTime = reqBodyHistoryPrescriptionState.startTime;
                    endTime = reqBodyHistoryPrescriptionState.endTime;
                    status = reqBodyHistoryPrescriptionState.status;
                    createUserId = reqBodyHistoryPrescriptionState.createUserId;
                    isConsultation=reqBodyHistoryPrescriptionState.isConsultation;
                    refresh.autoRefresh();

                } else {
                    setReSet();
                }
            }
        }
    }

    @Override
    protected void init() {
        mTvTitle.setText("历史处方");

        // When the extras are missing, function defaults to -1 and medicineType may be null;
        // refreshData handles null through TextUtils.isEmpty.
        function = getIntent().getIntExtra("function",-1);
        medicineType = getIntent().getStringExtra("medicineType");

        //如需打印，初始化蓝牙
        if (function == -1) PrintDataManager.getInstance().initBluetooth(mActivity);
        historyListAdapter = new HistroyPrescriAdapter(R.layout.item_history_presci, list);
        historyListAdapter.setFunc(function);
        APPUtil.onBindEmptyView(mContext, historyListAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(historyListAdapter);
        historyListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Ignores taps that come within 1200 ms of the previous one.
                if (APPUtil.isDoubleClick(1200)) {
                    return;
                }
                // Saves the position and record before branching, because the delete event, the
                // print fetches and the detail screen all read them.
                clickPosition = position;
                itemRecordInfo = historyListAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("recordinfo", itemRecordInfo);
                switch (view.getId()) {
                    case R.id.iv_del:
                    case R.id.right_menu_1:
                        // Deletes only when the user confirms with the positive button.
                        APPUtil.getConfirmDialog(mActivity, "删除", "确认删除这条历史处方嘛？", (materialDialog, action) -> {
                            if (action.equals(DialogAction.POSITIVE)) {
                                deletePrescr(position);
                            }
                        }).show();
                        break;
                    case R.id.tv_function:
                        // Pick mode returns the tapped record to the caller and closes this
                        // screen.
                        if(function ==0){  //选择使用
                            setResult(RESULT_OK,intent);
                            finish();
                            return;
                        }
                        //打印
                        //检测是否有打印权限
                        if (PrintDataManager.getInstance().checkPrintPermissions()) {
                            getDetail();
                        }
                        return;
                    case R.id.tv_detil:
                    case R.id.ll_item_root://开方->处方详情
                        // A record whose identification and status are both 0 opens only for users
                        // who have the doctor visits or doctor online flag; for anyone else the
                        // tap does nothing. Pick mode leaves such records out of the list
                        // entirely.
                        if (itemRecordInfo.getIdentification() == 0 && itemRecordInfo.getStatus() == 0) {
                            if (!UserDataUtils.getInstance().isDoctorVisits() && !UserDataUtils.getInstance().isDoctorOnline()) {
                                return;
                            }
                        }
                        intent.setClass(mActivity, MedicalRecordDetail.class);
                        startActivityForResult(intent, 9966);
                        break;

                }
            }
        });

        historyListAdapter.notifyDataSetChanged();
        et_search.setOnKeyListener(new View.OnKeyListener() {//搜索
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Searches when Enter is released, and returns false so the EditText still
                // receives the key event.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    searchData();
                }
                return false;
            }
        });
        //------------分页，刷新------------------
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData(true);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshData(false);
            }
        });

        //--------------------------------------------

        refresh.setEnableAutoLoadMore(true);//开启自动加载功能
        // The first load calls refreshData directly instead of going through autoRefresh.
        refreshData(true);

        //埋点
        APPUtil.buriedPoint("200500700", mActivity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMengUtil.onPageStart(mContext, "HistoricalPrescription");
        APPUtil.hideSystemKeyBoard(mActivity);
    }

    @Override
    public void onPause() {
        super.onPause();
        UMengUtil.onPageEnd(mContext, "HistoricalPrescription");
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Resumes a print request once permission is granted, but only if a Bluetooth printer is
        // linked.
        if(requestCode==2 &&PrintDataManager.getInstance().checkBluetoothLinked()) getDetail();
    }

    private void initSend2Printer() {
        // Opens the store page for the Send2Printer helper when it is not installed.
        if (!PrintUtils.isSend2PrinterInstalled(this)) {
            PrintUtils.launchMarketPageForSend2Printer(this);
        }
    }

    /**
     * Records a 240x240 Picture. The text is centred using its measured bounds; for example, a
     * text 100 px wide starts at x = (240 - 100) / 2 = 70. The icon is drawn at the top-left after
     * the text, so it covers whatever lies beneath it.
     */
    void printCanvasExample() {
        Picture picture = new Picture();

        Canvas canvas = picture.beginRecording(240, 240);
        canvas.drawRGB(255, 255, 255); // white background

        Paint paint = new Paint();
        Typeface myTypeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        paint.setTextSize(18);
        paint.setTypeface(myTypeface);
        paint.setAntiAlias(true);

        Rect r = new Rect();
        paint.getTextBounds(HELLO_WORLD, 0, HELLO_WORLD.length(), r);

        canvas.drawText(HELLO_WORLD,
                (canvas.getWidth() - (r.right - r.left)) / 2,
                (canvas.getHeight() - (r.bottom - r.top)) / 2,
                paint);

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_image);
        canvas.drawBitmap(bitmap, 0, 0, null);
        picture.endRecording();

        // Queues the picture only if it was saved to a temporary file.
        File file = PrintUtils.saveCanvasPictureToTempFile(picture);
        if (file != null) {
            PrintUtils.queuePictureStreamForPrinting(this, file);
        }
    }

    void printCanvasAsBitmapExample() {
        // RGB_565 has no alpha channel, so the canvas is filled with white before anything is
        // drawn.
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRGB(255, 255, 255); // white background

        Paint paint = new Paint();
        Typeface myTypeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        paint.setTextSize(18);
        paint.setTypeface(myTypeface);
        paint.setAntiAlias(true);

        Rect r = new Rect();
        paint.getTextBounds(HELLO_WORLD, 0, HELLO_WORLD.length(), r);

        canvas.drawText(HELLO_WORLD,
                (canvas.getWidth() - (r.right - r.left)) / 2,
                (canvas.getHeight() - (r.bottom - r.top)) / 2,
                paint);

        Bitmap iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_image);
        canvas.drawBitmap(iconBitmap, 0, 0, null);

        // A failure to save or queue the bitmap is logged and not thrown.
        try {
            File file = PrintUtils.saveBitmapToTempFile(bitmap, Bitmap.CompressFormat.PNG);
            if (file != null) {
                PrintUtils.queueBitmapForPrinting(this, file, Bitmap.CompressFormat.PNG);
            }
        } catch (Exception e) {
            Log.e(TAG, "failed to save/queue bitmap", e);
        }
    }

    void printTextExample() {
        PrintUtils.queueTextForPrinting(this, HELLO_WORLD);
    }

    void printHtmlExample() {
        // Builds a small HTML page in memory and hands it to the print queue.
        String html = "<html>" +
                "<body>" +
                "<h1>" + HELLO_WORLD + "</h1>" +
                "<p>" + "blah blah blah..." + "</p>" +
                "<p><img src=\"http://www.google.com/intl/en_ALL/images/logo.gif\" /></p>" +
                "</body>" +
                "</html>";
        PrintUtils.queueHtmlForPrinting(this, html);
    }

    void printHtmlUrlExample() {
        PrintUtils.queueHtmlUrlForPrinting(this, "http://www.baidu.com");
    }

    /**
     * Writes the text to a temporary file and queues that file; a failure is logged and not
     * thrown.
     */
    void printTextFileExample() {
        try {
            File file = PrintUtils.saveTextToTempFile(HELLO_WORLD);
            if (file != null) {
                PrintUtils.queueTextFileForPrinting(this, file);
            }
        } catch (Exception e) {
            Log.e(TAG, "failed to save/queue text", e);
        }
    }

    void printHtmlFileExample() {
        try {
            // Same page as in printHtmlExample, but saved to a temporary file before it is queued.
            String html = "<html>" +
                    "<body>" +
                    "<h1>" + HELLO_WORLD + "</h1>" +
                    "<p>" + "blah blah blah..." + "</p>" +
                    "<p><img src=\"http://www.google.com/intl/en_ALL/images/logo.gif\" /></p>" +
                    "</body>" +
                    "</html>";
            File file = PrintUtils.saveHtmlToTempFile(html);
            if (file != null) {
                PrintUtils.queueHtmlFileForPrinting(this, file);
            }
        } catch (Exception e) {
            Log.e(TAG, "failed to save/queue html", e);
        }
    }

    /**
     * 删除历史处方
     */
    private void deletePrescr(final int position) {
        // The loading dialog is closed in onEndNetwork whether the delete succeeds or fails.
        showLoadingDialog();
        HttpUtils.getInstance().delHistoryPrescription(historyListAdapter.getItem(position).getId(), new BaseObserver<String>(mActivity) {

            @Override
            protected void onHandleSuccess(String resultCode) {
                // Only the reply string "true" counts as deleted. The row is removed at the
                // position captured when it was tapped.
                if ("true".equals(resultCode)) {
                    historyListAdapter.delet(position);
                    ToastUtils.showLong(mContext, "删除成功！");
                } else {
                    ToastUtils.showLong(mContext, "删除失败！");
                }
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                dismissLoadingDialog();
            }
        });


    }

    /**
     * 筛选设置
     */
    private void initDraft() {
        if (menuPopup == null) {
            menuPopup = new ShaixuanMenuPopup(mContext);
            // The popup is set up with function -1 no matter what mode this screen is in.
            menuPopup.setFunction(-1);
        }
        menuPopup.showPopupWindow(tv_shaixuan);
    }

    /**
     * A new search also clears every filter, so the keyword and the popup filters are never
     * applied together from this path.
     */
    public void searchData() {
        APPUtil.hideSoftInputFromWindow(mActivity);
        keyWord = et_search.getText().toString();
        cleanShaiXuan();
        refresh.autoRefresh();
    }

    protected void refreshData(final boolean refreshBool) {
        // Builds the request from the current filter fields and the user's organisation id.
        ReqBodyHistoryPrescriptionVo req = new ReqBodyHistoryPrescriptionVo(createUserId, 1, keyWord, startTime, endTime, null, status);
        req.orgId = UserDataUtils.getInstance().getUserInfo().getOrgId();
        req.isConsultation = isConsultation;
        // Limits the request to the one selected medicine type only when one was passed in.
        if(!TextUtils.isEmpty(medicineType)){
            List<String> mlist = new ArrayList<>();
            mlist.add(medicineType);
            req.medicineTypeList = mlist;
        }
        // A refresh asks for page 1 and leaves pageNum alone until it succeeds. Load-more asks
        // for the page after pageNum and stores it only on success, e.g. after pages 1 and 2 it
        // asks for page 3.
        final int requestPage = refreshBool ? 1 : pageNum + 1;
        HttpUtils.getInstance().getHistoryPrescriptionList(requestPage, req, new BaseObserver<ParseRecordList>(mActivity) {
            @Override
            protected void onHandleSuccess(ParseRecordList response) {
                // The page number advances only after a successful reply, so a failed load-more
                // asks for the same page again next time.
                pageNum = requestPage;
                // A refresh replaces the list instead of appending to it, and turns load-more back
                // on.
                if (refreshBool) {
                    pageNum = 1;
                    list.clear();
                    refresh.setNoMoreData(false);
                }
                if (response != null && response.getList() != null) {
                    //选择功能下，跳过 identification 与 status 均为 0 的记录
                    List<RecordInfo> mlist = new ArrayList<>();
                    // Pick mode drops records whose identification and status are both 0.
                    if(function==0) {
                        for (RecordInfo nfo : response.getList()) {
                           if(nfo.getIdentification()==0 && nfo.getStatus()==0) continue;
                           mlist.add(nfo);
                        }
                    }else{
                        mlist.addAll(response.getList());
                    }
                    list.addAll(mlist);
                } else {
                    ToastUtils.showLong(mContext, "没有查询到相关信息！");
                }
                // Ends paging when the list is empty, the reply is null, or the loaded count
                // reaches the total. For example, with a total of 25, pages of 20 and then 5 give
                // 25 ≥ 25. Checking for null first keeps getTotal from running on a null reply.
                if (list.size() == 0 || response == null || list.size() >= response.getTotal()) {
                    historyListAdapter.loadMoreEnd();
                    refresh.finishLoadMoreWithNoMoreData();
                }
                historyListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onEndNetwork() {
                super.onEndNetwork();
                endRefreshList();
            }
        });
    }

    private void endRefreshList() {
        // Returns early if the refresh view is null.
        if (refresh == null) return;
        // Both finish calls use a 1 ms delay.
        refresh.finishRefresh(1);
        refresh.finishLoadMore(1);
    }

}
