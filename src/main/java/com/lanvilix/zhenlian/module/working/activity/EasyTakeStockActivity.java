/*
 * Runs a quick stock count for clinic medicines with two tabs. The count tab pages through a
 * searchable medicine list, and tapping an item opens a detail panel where a counted quantity is
 * entered and submitted. The history tab hides the list and shows a container that receives a
 * scan-input fragment once camera permission is granted. Both adapters share one `list`, and
 * `refreshData` picks which request to send by whether `ll_search` is visible, so every visibility
 * change is also a mode change. Keywords arrive from the search box, the barcode scanner result or
 * an `EventCenter` event, and each source reloads page 1.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.login.OrgAuthActivity;
import com.lanvilix.zhenlian.module.my.bean.ReqBodyGetClinicMedicineHisList;
import com.lanvilix.zhenlian.module.my.bean.ReqBodyGetClinicMedicineList;
import com.lanvilix.zhenlian.module.my.bean.ReqBodyTakeInventory;
import com.lanvilix.zhenlian.module.my.widget.LastInputEditText;
import com.lanvilix.zhenlian.module.patients.info.MedicineInfo;
import com.lanvilix.zhenlian.module.patients.info.ParseMedicineList;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.working.bean.StockMedicineList;
import com.lanvilix.zhenlian.module.working.widget.CaptureEdittextFragment;
import com.lanvilix.zhenlian.rvhelper.DeflateItemDecoration;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.DateUtil;
import com.lanvilix.zhenlian.utils.PermissionsHelper;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.UMengUtil;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 快速盘存
 */
public class EasyTakeStockActivity extends BaseActivity {
    /**
     * Created in `init`; `showTab(false)` posts to it so the container is shown on a later pass of
     * the main loop.
     */
    Handler mHandler;
    private LinearLayout mBack;
    private TextView mConfirm;
    private LinearLayout ll_tab;
    private ImageView mIv_search;
    private EditText mEt_search;
    private TextView mTv_reset;
    private TextView mTv_search;
    private FrameLayout mI_view_med_list;
    private LinearLayout mLl_med_detail;
    private TextView mTv_name;
    private TextView mTv_type;
    private TextView mTv_manufacturer;
    private TextView mTv_stock;
    private ImageView mIv_jianshao;
    /**
     * Holds the counted quantity; the +/- buttons keep `selectItemStock` in step with it, and save
     * parses it again.
     */
    private LastInputEditText mTv_num;
    private ImageView mIv_add;
    private TextView mTv_cancel;
    private TextView mTv_save;
    private FrameLayout fl_container;
    private LinearLayout ll_search;
    private LinearLayout ll_rv_title;
    /**
     * Its refresh and load-more listeners, set in `initRvView`, both call `refreshData`.
     */
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private TextView tv_pancun;
    private View v_pancun;
    private TextView tv_pancun_lishi;
    private View v_pancun_lishi;
    @BindView(R.id.rv_live)
    RecyclerView mRecyclerView;//底部列表
    /**
     * Whichever adapter is attached to the list; the callbacks in `refreshData` call `loadMoreEnd`
     * and notify on it. Both adapters wrap the same `list`, so clearing `list` empties whichever
     * one is attached.
     */
    BaseAdapter mListAdapter;
    BaseAdapter mMedListAdapter;
    BaseAdapter mHisListAdapter;
    /**
     * Last page loaded successfully; it is written only on success, so a failed load-more asks for
     * the same page again.
     */
    int pageNum = 1;
    /**
     * Null or empty means no filter; set from the search box, the scanner result or a QR event.
     */
    String keyWord = null;
    /**
     * Sent with `sortTag` in every medicine-list request.
     */
    String sortColumn="stock";//默认按库存升序
    String sortTag="asc";
    List<MedicineInfo> list = new ArrayList<>();
    /**
     * The row last tapped in the list; its id is what save submits. Starts as an empty instance
     * until a row is tapped.
     */
    MedicineInfo selectItem = new MedicineInfo();
    /**
     * Working count for the detail panel, seeded from the item's stock and changed by +/-, typing
     * and save.
     */
    int selectItemStock = 0;
    private RadioGroup mRg_ck;
    private RadioButton mRb_true;
    private RadioButton mRb_false;

    /**
     * Must run before `initView`, because the setup and visibility code dereferences these fields.
     */
    private void bindViews() {
        mBack = (LinearLayout) findViewById(R.id.back);
        mConfirm = (TextView) findViewById(R.id.confirm);
        ll_tab= (LinearLayout) findViewById(R.id.ll_tab);
        mIv_search = (ImageView) findViewById(R.id.iv_search);
        mEt_search = (EditText) findViewById(R.id.et_search);
        mTv_reset = (TextView) findViewById(R.id.tv_reset);
        mTv_search = (TextView) findViewById(R.id.tv_search);
        mI_view_med_list = (FrameLayout) findViewById(R.id.i_view_med_list);
        mLl_med_detail = (LinearLayout) findViewById(R.id.ll_med_detail);
        mTv_name = (TextView) findViewById(R.id.tv_name);
        mTv_type = (TextView) findViewById(R.id.tv_type);
        mTv_manufacturer = (TextView) findViewById(R.id.tv_manufacturer);
        mTv_stock = (TextView) findViewById(R.id.tv_stock);
        mIv_jianshao = (ImageView) findViewById(R.id.iv_jianshao);
        mTv_num = (LastInputEditText) findViewById(R.id.tv_num);
        mIv_add = (ImageView) findViewById(R.id.iv_add);
        mRg_ck = (RadioGroup) findViewById(R.id.rg_ck);
        mRb_true = (RadioButton) findViewById(R.id.rb_true);
        mRb_false = (RadioButton) findViewById(R.id.rb_false);
        mTv_cancel = (TextView) findViewById(R.id.tv_cancel);
        mTv_save = (TextView) findViewById(R.id.tv_save);
        tv_pancun= (TextView) findViewById(R.id.tv_pancun);
        v_pancun= findViewById(R.id.v_pancun);
        tv_pancun_lishi= (TextView) findViewById(R.id.tv_pancun_lishi);
        v_pancun_lishi= findViewById(R.id.v_pancun_lishi);
        ll_search= (LinearLayout) findViewById(R.id.ll_search);
        ll_rv_title= (LinearLayout) findViewById(R.id.ll_rv_title);
        fl_container= (FrameLayout) findViewById(R.id.fl_container);
    }

    @OnClick({R.id.back, R.id.confirm, R.id.tv_search, R.id.tv_cancel, R.id.tv_save, R.id.tv_pancun,
            R.id.tv_pancun_lishi, R.id.tv_reset, R.id.iv_add, R.id.iv_jianshao, R.id.saotiaoma})
    public void onViewClicked(View view) {
        // Returns early when `APPUtil.isDoubleClick` reports a repeated tap, so one tap does not
        // run an action such as save twice.
        if (APPUtil.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finshThis();
                break;
            case R.id.confirm://盘存日志
                startActivity(EasyTakeStockRecordActivity.class);
                break;
            case R.id.tv_pancun://盘存
                showTab(true);
                break;
            case R.id.tv_pancun_lishi:
                showTab(false);
                break;
            case R.id.tv_search:
                searchData();
                break;
            case R.id.tv_reset:
                setReSet();
                break;
            case R.id.tv_cancel:
                showMedList(true);
                break;
            case R.id.tv_save:
                changeStockNum();
                break;
            // Reparses the typed text first, so +1 applies to what the user typed: typed 7 becomes
            // 8. If parsing fails, the toast shows and the previous count is incremented.
            case R.id.iv_add:
                getEditTextString();
                selectItemStock++;
                mTv_num.setText(selectItemStock+"");
                break;
            // Never goes below zero: 0 → -1 → clamped back to 0.
            case R.id.iv_jianshao:
                getEditTextString();
                selectItemStock--;
                if (selectItemStock < 0) {
                    selectItemStock = 0;
                }
                mTv_num.setText(selectItemStock+"");
                break;
            case R.id.saotiaoma:
                go2ZXingCheckPermission();
                break;

        }
    }

    /**
     * The hardware back key takes the same path as the toolbar back button and `onBackPressed`.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 按下的如果是BACK
            finshThis();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        finshThis();
    }

    /**
     * Back first leaves the detail panel. If the list frame is hidden, the detail panel is showing
     * and the list is restored; otherwise the screen closes.
     */
    private void finshThis() {
        if (mI_view_med_list.getVisibility() == View.GONE) {
            showMedList(true);
        } else {
            finish();
        }
    }

    /**
     * `true` shows the search bar, the list and the medicine adapter, then reloads page 1.
     * `ll_search` is made visible before `refreshData`, which is what makes it send the medicine
     * query. `false` hides the search bar and the list and shows the container.
     */
    private void showTab(boolean pancun) {
        ll_tab.setVisibility(View.VISIBLE);
        if (pancun) {
            tv_pancun.setSelected(true);
            v_pancun.setBackgroundResource(R.color.main_color);
            tv_pancun_lishi.setSelected(false);
            v_pancun_lishi.setBackgroundResource(R.color.white);

            ll_search.setVisibility(View.VISIBLE);
            ll_rv_title.setVisibility(View.GONE);
            fl_container.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // Clearing before reattaching keeps stale rows from the other mode from flashing while
            // page 1 loads.
            list.clear();
            mListAdapter=mMedListAdapter;
            mRecyclerView.setAdapter(mListAdapter);
            mListAdapter.notifyDataSetChanged();
            refreshData(true);
        } else {
            tv_pancun_lishi.setSelected(true);
            v_pancun_lishi.setBackgroundResource(R.color.main_color);
            tv_pancun.setSelected(false);
            v_pancun.setBackgroundResource(R.color.white);

            // This also sets `ll_search` visible, so the hide just below must come after it for
            // the history mode to stick.
            showMedList(true);

            ll_search.setVisibility(View.GONE);
            ll_rv_title.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);

            // The posted runnable runs after the current click has finished, so the container
            // appears once the other views are already hidden.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    fl_container.setVisibility(View.VISIBLE);
                }
            });
            // Tracking call for entering the history tab, with its own event code.
            APPUtil.buriedPoint("201102300",mActivity);
        }
    }

    //统一修改库存
    private void changeStockNum() {
        // Blank or whitespace-only input stops here. Text such as "3.5" or a number past int range
        // throws `NumberFormatException` and shows the same toast.
        if("".equals(mTv_num.getText().toString().trim())){
            ToastUtils.showLong(mContext,"请输入要统一修改的数量！");
            return;
        }else {
            try {

                selectItemStock=Integer.parseInt(mTv_num.getText().toString().trim());
            }catch (NumberFormatException e){
                ToastUtils.showLong(mContext,"请输入要统一修改的数量！");
                return;
            }

        }
        int radioButtonId=mRg_ck.getCheckedRadioButtonId();
        // `RadioGroup` reports -1 when no button is checked, so the user must choose before
        // submitting.
        if(radioButtonId==-1){
            Toast.makeText(this,"请选择",Toast.LENGTH_SHORT).show();
            return;
        }
        boolean bool=false;//是否登记进项
        if(radioButtonId==R.id.rb_true)bool=true;
        ArrayList<ReqBodyTakeInventory> reqBodyTakeInventoryList=new ArrayList<>();
        reqBodyTakeInventoryList.add(new ReqBodyTakeInventory(selectItem.getId(),selectItemStock));
        HttpUtils.getInstance().takeInventory(0, bool?1:0, reqBodyTakeInventoryList, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String data) {
                // Any other reply string leaves the detail panel open and shows nothing from here.
                if("true".equals(data)){
                    ToastUtils.showLong(mContext,"盘存成功！");
                    showMedList(true);
                    setReSet();
                }

            }
        });

    }

    /**
     * Parses the quantity box into `selectItemStock` without trimming. Empty text or text with
     * spaces fails `parseInt`, shows the toast and leaves `selectItemStock` at its previous value.
     */
    private void getEditTextString() {
        if(mTv_num.getText()==null||mTv_num.getText().toString()==null){
            ToastUtils.showLong(mContext,"请输入要统一修改的数量！");
            return;
        }else {
            try {

                selectItemStock=Integer.parseInt(mTv_num.getText().toString().toString());
            }catch (NumberFormatException e){
                ToastUtils.showLong(mContext,"请输入要统一修改的数量！");
                return;
            }

        }
    }


    /**
     * Request code 1000 matches the one `go2ZXing` uses, and `codedContent` carries the scanned
     * text. A non-empty result goes into the search box, the list mode is shown (making
     * `ll_search` visible), and page 1 is reloaded with that keyword.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                if (data != null) {
                    keyWord = data.getStringExtra("codedContent");
                    if (TextUtils.isEmpty(keyWord) == false) {
                        mEt_search.setText(keyWord);
                        showMedList(true);
                        refreshData(true);
                    }
                }
            }
        }
    }

    /**
     * The handler is created before the views are set up so it exists before any history-tab
     * switch posts to it. Views are bound before `initView`, which loads the first page through
     * `showTab(true)`.
     */
    @Override
    protected void init() {
        mHandler = new Handler();
        bindViews();
        initView();
        onCheckPerms();
        //数据统计
        APPUtil.buriedPoint("201102200",mActivity);
    }

    /**
     * Asks for camera permission with request code 16; a grant is handled in
     * `onPermissionsGranted`.
     */
    private void onCheckPerms() {
        PermissionsHelper.checkPermissions(
                mActivity,
                16,
                "请允许使用摄像头",
                this,
                OrgAuthActivity.CAMERA_PERMISSION);
    }

    /**
     * Code 16 adds a `CaptureEdittextFragment` into `fl_container`, the view the history tab
     * shows. Code 10086 opens the full-screen scanner.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        //权限成功
        if (requestCode == 16) {
            //扫码
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            CaptureEdittextFragment captureEdittextFragment = CaptureEdittextFragment.newInstance(0, 13);
            // Uses `add` rather than `replace`, so each grant with code 16 places a new fragment
            // on top of any already there.
            transaction.add(R.id.fl_container, captureEdittextFragment).commit();
        } else if (requestCode == 10086) {
            go2ZXing();
        }
    }
    /**
     * Opens the zxing `CaptureActivity` with a config for beep, vibration, album, flashlight and
     * full-screen barcode decoding. The result returns to `onActivityResult` under request code
     * 1000.
     */
    private void go2ZXing() {
        Intent intent = new Intent(mContext, CaptureActivity.class);
        //配置封装类,非必须
        ZxingConfig config = new ZxingConfig();
        config.setShowbottomLayout(true);
        config.setPlayBeep(true);//是否播放提示音
        config.setShake(true);//是否震动
        config.setShowAlbum(true);//是否显示相册
        config.setShowFlashLight(true);//是否显示闪光灯
        config.setPlayBeep(true);//是否播放提示音
        config.setShake(true);//是否震动
        config.setDecodeBarCode(true);
        config.setFullScreenScan(true);
        intent.putExtra("zxingConfig", config);
        startActivityForResult(intent, 1000);
    }

    /**
     * On `QR_CODE_SUCCESS` the event data, cast to `String`, becomes the keyword. `showTab(true)`
     * then switches to the count tab and reloads page 1 using `keyWord`, not the box text.
     */
    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter != null && mActivity != null) {
            switch (eventCenter.getEventCode()) {

                case C.CODE.QR_CODE_SUCCESS://扫描窗口输入提交
                    keyWord =(String)  eventCenter.getData();
                    mEt_search.setText(keyWord);
                    showTab(true);
                    break;
            }
        }
    }

    /**
     * 查询库存列表、
     */
    public void searchData() {
        //隐藏系统安全键盘
        APPUtil.hideSystemKeyBoard(mActivity);
        //刷新清单列
        keyWord = mEt_search.getText().toString();
        showMedList(true);
        refreshData(true);

    }

    /**
     * Clearing the box fires `afterTextChanged`, which returns early unless the box has focus.
     * `keyWord` is then nulled so the reload below fetches the unfiltered first page.
     */
    private void setReSet() {
        mEt_search.setText("");
        keyWord = null;
        list.clear();
        mListAdapter.notifyDataSetChanged();
        showMedList(true);//显示清单列表
        refreshData(true);
    }

    /**
     * `true` shows the list frame, the search bar and the tabs and hides the detail panel; `false`
     * does the reverse. Because `ll_search` is toggled here, this also switches which query
     * `refreshData` sends.
     */
    private void showMedList(boolean pancun) {
        mI_view_med_list.setVisibility(pancun ? View.VISIBLE : View.GONE);
        ll_search.setVisibility(pancun ? View.VISIBLE : View.GONE);
        ll_tab.setVisibility(pancun ? View.VISIBLE : View.GONE);

        mLl_med_detail.setVisibility(pancun ? View.GONE : View.VISIBLE);
    }

    /**
     * Success on a refresh clears `list` and resets the no-more-data flag before appending.
     * Load-more stops when the list is empty, the response is null, or the list has reached the
     * total. For example, 20 rows against a total of 25 keeps going; after the next page, 25 ≥ 25
     * stops it. `onEndNetwork` ends both spinners whatever the outcome.
     */
    protected void refreshData(boolean isRefresh) {
        //搜索栏可见时查询库存，否则查询当天盘存记录
        if (ll_search.getVisibility()==View.VISIBLE){
            ReqBodyGetClinicMedicineList req = new ReqBodyGetClinicMedicineList(keyWord, sortColumn,sortTag);
            //按状态查询
            req.status = "1";
            // The page to request is worked out before the request is sent, so a load-more asks
            // for the next page after the last one fetched. It is stored once the request succeeds.
            final int page;
            if (isRefresh) {
                page = 1;
            } else {
                page = pageNum + 1;
            }

            HttpUtils.getInstance().getClinicMedicineList(page, req, new BaseObserver<ParseMedicineList>(mActivity) {
                @Override
                protected void onHandleSuccess(ParseMedicineList parseMedicineList) {
                    pageNum = page;
                    if (isRefresh) {
                        list.clear();
                        refresh.setNoMoreData(false);//重置没有更多数据状态
                    }
                    // An empty page on a refresh leaves the list empty and shows the not-found
                    // toast.
                    if (parseMedicineList != null && parseMedicineList.getList() != null && parseMedicineList.getList().size() > 0) {
                        list.addAll(parseMedicineList.getList());
                    } else {
                        ToastUtils.showLong(mContext, "没有查询到相关信息！");
                    }
                    if (list.size() == 0 || parseMedicineList == null || list.size() >= parseMedicineList.getTotal()) {
                        mListAdapter.loadMoreEnd();
                        refresh.finishLoadMoreWithNoMoreData();
                    }
                    mListAdapter.notifyDataSetChanged();

                }


                @Override
                public void onEndNetwork() {
                    super.onEndNetwork();
                    endRefreshList();
                }
            });
        }else {
            // History query for today's date, formatted yyyy-MM-dd, and the current org's id. Only
            // the two operation types added below are requested, and the rows go into the same
            // `list`.
            final int page = isRefresh ? 1 : pageNum + 1;
            ReqBodyGetClinicMedicineHisList req = new ReqBodyGetClinicMedicineHisList(DateUtil.getCurrDate("yyyy-MM-dd"), UserDataUtils.getInstance().getOrgInfo().getId());

            req.optTypeList=new ArrayList<String>();
            req.optTypeList.add("盘盈");
            req.optTypeList.add("盘亏");
            HttpUtils.getInstance().getPancunMedicineHisList(page,req, new BaseObserver<StockMedicineList>(mActivity) {
                @Override
                protected void onHandleSuccess(StockMedicineList parseMedicineList) {
                    pageNum = page;
                    if (isRefresh) {
                        list.clear();
                        refresh.setNoMoreData(false);//重置没有更多数据状态
                    }
                    if (parseMedicineList != null && parseMedicineList.getList() != null && parseMedicineList.getList().size() > 0) {
                        list.addAll(parseMedicineList.getList());
                    } else {
                        ToastUtils.showLong(mContext, "没有查询到相关信息！");
                    }
                    if (list.size() == 0 || parseMedicineList == null || list.size() >= parseMedicineList.getTotal()) {
                        mListAdapter.loadMoreEnd();
                        refresh.finishLoadMoreWithNoMoreData();
                    }
                    mListAdapter.notifyDataSetChanged();

                }


                @Override
                public void onEndNetwork() {
                    super.onEndNetwork();
                    endRefreshList();
                }
            });
        }


    }

    /**
     * The null check covers `refresh` not being bound. The argument to both `finish` calls is the
     * delay in milliseconds before the spinner closes.
     */
    private void endRefreshList() {
        if (refresh == null) {
            return;
        }
        refresh.finishRefresh(1);
        refresh.finishLoadMore(1);
    }

    protected void initView() {
        showMedList(true);//显示清单列表
        initRvView();//初始化列表
    }

    /**
     * Copies the tapped item into the panel. The working count and input box are seeded with its
     * current stock, so saving without edits submits the same count.
     */
    protected void initDetailView() {

        mTv_name.setText(selectItem.getFullName());
        mTv_manufacturer.setText(selectItem.getManufacturer());
        mTv_type.setText(selectItem.getTypeName());
        selectItemStock = selectItem.getStock();
        mTv_stock.setText(selectItemStock + "");
        mTv_num.setText(selectItemStock+"");

    }

    /**
     * Builds both adapters over the shared `list`, attaches the medicine adapter, then wires
     * search-box keys, text changes, and pull-to-refresh and load-more to the reload paths.
     */
    protected void initRvView() {
        mMedListAdapter = new BaseAdapter<MedicineInfo, BaseViewHolder>(R.layout.item_take_stock_select, list) {
            @Override
            protected void convert(BaseViewHolder helper, MedicineInfo item) {
                String packs = " " + item.getAppShowPurchaseSpec();
                // For this type name the purchase spec is dropped; other rows get the spec
                // appended after a space.
                if ("中药饮片".equals(item.getTypeName())) {
                    packs = "";
                }
                helper.setText(R.id.tv_name, item.getFullName() + packs);
                helper.setText(R.id.tv_type, item.getTypeName());
                helper.setText(R.id.tv_company, item.getManufacturer());
                helper.setText(R.id.tv_stock, "库存：" + item.getStock());
                helper.addOnClickListener(R.id.ll_item_root);
            }
        };
        mMedListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_item_root:
                        showMedList(false);//显示药品详情
                        // `position` indexes `list` directly, which works because the adapter
                        // wraps that same list.
                        selectItem=list.get(position);
                        initDetailView();
                        break;

                }
            }
        });
        // History rows show the commodity name and type with the counts before and after the
        // adjustment.
        mHisListAdapter=new BaseAdapter<MedicineInfo,BaseViewHolder>(R.layout.item_take_stock_his,list) {
            @Override
            protected void convert(BaseViewHolder helper, MedicineInfo item) {
                helper.setText(R.id.tv_name,item.getCommodityName());
                helper.setText(R.id.tv_type,item.getTypeName());
                helper.setText(R.id.tv_med_num,String.valueOf(item.getBeforeCount()));
                helper.setText(R.id.tv_med_num_now,String.valueOf(item.getAfterCount()));
                helper.addOnClickListener(R.id.ll_item_root);

            }
        };



        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.addItemDecoration(new DeflateItemDecoration(
                LinearLayoutManager.VERTICAL, 1, APPUtil.getColor(mContext, R.color.gray_bg_t)));
        // The medicine adapter is attached first; `showTab(true)` then clears the list and loads
        // page 1.
        mListAdapter=mMedListAdapter;
        mRecyclerView.setAdapter(mListAdapter);
        mListAdapter.notifyDataSetChanged();

        showTab(true);

        mEt_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Acting only on `ACTION_UP` makes one Enter press search once. Returning false
                // lets the EditText still handle the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        //回车键处理
                        searchData();
                    }
                }
                return false;
            }
        });
        //监听输入框输入内容
        mEt_search.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence text, int start, int count, int after) {//输入文本之前的状态
                    }

                    @Override
                    public void onTextChanged(
                            CharSequence text, int start, int before, int count) {//输入文本中的状态
                    }

                    @Override
                    public void afterTextChanged(Editable edit) {//输入文本之后的状态
                        // Programmatic `setText` calls from the scanner, the event or reset
                        // usually happen without focus and are skipped here; those callers reload
                        // on their own.
                        if (!mEt_search.hasFocus()) {
                            return;
                        }
                        keyWord = mEt_search.getText().toString().trim();
                        // An empty box clears the list without a request; any other text reloads
                        // page 1 on each change.
                        if (TextUtils.isEmpty(keyWord)) {
                            list.clear();
                            mListAdapter.notifyDataSetChanged();
                        } else {
                            refreshData(true);
                        }
                    }
                });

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
        // Load-more fires automatically when the list scrolls to its end, calling
        // `refreshData(false)` for the next page.
        refresh.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）

    }

    /**
     * Paired with `onPageEnd` in `onPause` so UMeng records time spent on this screen under one
     * page name.
     */
    @Override
    protected void onResume() {
        super.onResume();
        /**
         * 页面开始
         */
        UMengUtil.onPageStart(mContext, "EasyTakeStockActivity");
    }
    @Override
    public void onPause() {
        super.onPause();
        /**
         * 页面结束
         */
        UMengUtil.onPageEnd(mContext, "EasyTakeStockActivity");
    }

    /**
     * Returning null means this screen supplies no toolbar to the base class.
     */
    @Override
    protected Toolbar getToolbar() {
        return null;
    }


    /**
     * Layout inflated for this screen; every id used in `bindViews` and the click bindings must
     * exist in it.
     */
    @Override
    protected int getView() {
        return R.layout.activity_easy_take_stock;
    }
}
