/*
 * Shows a clinic's medicine inventory as a paged list and lets staff filter, sort, search and edit
 * it. The filter fields (keyWord, sortColumn, sortTag, typeName, manufacturer, status, category)
 * are read by refreshData when it builds the list request. refreshData replaces or extends the
 * shared list that backs InventoryListAdapter. Most user actions change those fields and then call
 * refresh.autoRefresh, so the SmartRefreshLayout listener runs refreshData again. Batch price and
 * stock edits are handled as EventBus events on the rows checked in the adapter, and single-row
 * location or price edits patch one row locally after the server accepts them. Setup runs in two
 * stages: initView prepares popup data, and lazyInitData later builds the list and loads the first
 * page and the suppliers.
 */
package com.lanvilix.zhenlian.module.working.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseFragment;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.my.adapter.InventoryListAdapter;
import com.lanvilix.zhenlian.module.my.bean.ReqBodyGetClinicMedicineList;
import com.lanvilix.zhenlian.module.my.bean.ReqBodySupplier;
import com.lanvilix.zhenlian.module.my.bean.ReqBodyUpdatePrice;
import com.lanvilix.zhenlian.module.my.bean.SupplierBean;
import com.lanvilix.zhenlian.module.my.widget.ChangeCunDialog;
import com.lanvilix.zhenlian.module.my.widget.ChangePriceDialog;
import com.lanvilix.zhenlian.module.my.widget.SupplierSelectPopup;
import com.lanvilix.zhenlian.module.my.widget.TypeLocatedPopup;
import com.lanvilix.zhenlian.module.patients.info.MedicineInfo;
import com.lanvilix.zhenlian.module.patients.info.ParseMedicineList;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.working.activity.AddMedicineActivity;
import com.lanvilix.zhenlian.module.working.activity.MedicineStandLibActivity;
import com.lanvilix.zhenlian.module.working.activity.SellDrugsAcitivity;
import com.lanvilix.zhenlian.module.working.bean.ReqBodyUpdateStock;
import com.lanvilix.zhenlian.rvhelper.DeflateItemDecoration;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Receives picks from the filter popup and from the supplier popup, and both kinds of pick lead
 * back into a list request.
 */
public class DrugStoreFragment extends BaseFragment implements TypeLocatedPopup.popUpItemListener, SupplierSelectPopup.supplierSelectListener {

    @BindView(R.id.rv_live)
    RecyclerView mRecyclerView;//列表
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.et_search)
    EditText et_search;//搜索内容
    @BindView(R.id.tv_type)
    TextView tv_type;//是否启用

    @BindView(R.id.tv_stock_sort)
    TextView tv_stock_sort;//库存排序
    @BindView(R.id.tv_shaixuan)
    TextView tv_shaixuan;//筛选类型
    @BindView(R.id.tv_inventory)
    TextView tv_inventory;
    @BindView(R.id.iv_inventory)
    ImageView iv_inventory;
    @BindView(R.id.recordcode)
    CheckBox recordcode;
    @BindView(R.id.tv_standard_library)
    TextView tv_standard_library;//门诊药品标准库
    @BindView(R.id.tv_new)
    TextView tv_new;
    /**
     * Created in initLazyView; the click and event handlers dereference it, so they depend on
     * lazyInitData having run first.
     */
    InventoryListAdapter inventoryListAdapter;
    SupplierSelectPopup mSupplierSelectPopup;

    /**
     * Number of the last page that loaded successfully, counted from 1.
     */
    int pageNum = 1;//第一页
    /**
     * The same instance is handed to the adapter, so refreshData changes it in place instead of
     * replacing it.
     */
    List<MedicineInfo> list = new ArrayList<>();
    /**
     * Null means no keyword. searchData stores the field text, so an empty box sends "" rather
     * than null.
     */
    String keyWord = null;
    String sortColumn = "full_Initials";
    String sortTag = "asc";

    ChangePriceDialog mChangePriceDialog = null;

    ChangeStockDialog mChangeStockDialog = null;

    ChangeCunDialog mChangeCunDialog = null;

    ChangeLocationNumberDialog mChangeLocationNumberDialog = null;

    ChangePriceNumDialog mChangePriceNumDialog = null;

    /**
     * Adapter position of the row whose location number or retail price is being edited; -1 means
     * no row is pending.
     */
    int changeLocationNumberIndex = -1;

    TextView tv_confirm;
    /**
     * Sent as the request's typeName. On tab 1 it is fixed, and category narrows the results
     * instead.
     */
    String typeName = null;
    String manufacturer = null;

    /**
     * Takes "1", "0" or null from the status popup, where null sends no status filter.
     */
    String status = null;
    String category = null;

    /**
     * Read from the arguments in lazyInitData. Values 0 and 1 select different filter lists,
     * new-medicine screens and reported codes.
     */
    int homeTabIndex = 0;

    /**
     * Puts the values in the arguments bundle so they survive fragment recreation; lazyInitData
     * reads homeTabIndex back from it.
     */
    public static DrugStoreFragment newInstance(String str, int homeTabIndex, int tabIndex) {
        DrugStoreFragment fragment = new DrugStoreFragment();
        Bundle args = new Bundle();
        args.putString("typeName", str);
        args.putInt("homeTabIndex", homeTabIndex);
        args.putInt("tabIndex", tabIndex);
        fragment.setArguments(args);
        return fragment;
    }

    //点击事件
    @OnClick({R.id.tv_change_num, R.id.tv_change_stock, R.id.tv_confirm, R.id.tv_reset, R.id.tv_search, R.id.tv_shaixuan, R.id.tv_stock_sort, R.id.tv_type, R.id.tv_new, R.id.tv_standard_library, 2131297111,})
    public void onViewClicked(View view) {
        // Drops the tap when APPUtil.isDoubleClick reports a repeat, so a fast second tap opens no
        // second dialog and sends no second request.
        if (APPUtil.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_change_num:
                // The batch dialogs open only when the adapter reports a checked row; the batch
                // handlers in onEventMainThread also act only on checked rows.
                if (inventoryListAdapter.checkCB()) {
                    showChangePriceDialog();
                } else {
                    ToastUtils.showShort(mContext, "请选择需要修改的药品！");
                }
                break;
            case R.id.tv_change_stock:
                if (inventoryListAdapter.checkCB()) {
                    showChangeStockDialog();
                } else {
                    ToastUtils.showShort(mContext, "请选择需要修改都商品！");
                }
                break;
            case R.id.tv_inventory:
            case R.id.iv_inventory:
            case R.id.tv_confirm:
                // If there is no supplier list, it is fetched instead; otherwise the supplier
                // popup opens anchored at tv_confirm, and a pick arrives in supplierSelectClick.
                if (supplierList == null) {
                    initSupplier();
                } else {
                    mSupplierSelectPopup.showPopupWindow(tv_confirm);
                }
                break;
            case R.id.tv_new:
                //新增药品
                if (homeTabIndex == 1) {
                    openActivity(AddMedicineActivity.class);
                } else {
                    Intent intent = new Intent(mContext, SellDrugsAcitivity.class);
                    intent.putExtra("functional", 4);
                    startActivityForResult(intent, 8888);
                }
                break;
            case R.id.tv_reset:
                setReSet();
                break;
            case R.id.tv_search:
                searchData();
                break;
            case R.id.tv_shaixuan:
                // popupSelectFun records which popup is open, because popUpItemClick gets only a
                // position and must know which list it indexes: 0 for the filter list, 1 for
                // status, 2 for stock sort.
                popupSelectFun = 0;
                showTypeLocatedPopup(shaixuanList, tv_shaixuan);
                break;
            case R.id.tv_stock_sort:
                popupSelectFun = 2;
                showTypeLocatedPopup(stockList, tv_stock_sort);
                break;
            case R.id.tv_type:
                popupSelectFun = 1;
                showTypeLocatedPopup(typeList, tv_type);
                break;
            case R.id.tv_standard_library:
                //门诊药品标准库
                MedicineStandLibActivity.opan(mActivity, typeName);
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding the fragment drops any pending row edit, so a location or price event that
        // arrives later is ignored here.
        if (!isVisibleToUser) {
            changeLocationNumberIndex = -1;
        }
    }

    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        if (null == eventCenter) {
            return;
        }
        // The payload is the new price as a String. It is sent along with the ids of every checked
        // row.
        if (eventCenter.getEventCode() == C.CODE.PRICE_CHANGE_ALL) {
            //批量修改价格
            ArrayList<String> ids = new ArrayList<>();
            // Keys of getmCBFlag are adapter positions. Only entries whose value is true count,
            // and null entries and values are skipped.
            for (Map.Entry<Integer, Boolean> entry : inventoryListAdapter.getmCBFlag().entrySet()) {
                if (null != entry && null != entry.getValue() && entry.getValue()) {
                    ids.add(inventoryListAdapter.getItem(entry.getKey()).getId());
                }
            }
            // With no checked rows, no request is sent.
            if (ids.size() < 1) {
                return;
            }
            HttpUtils.getInstance().updatePriceClinicMedicine((String) eventCenter.getData(), new ReqBodyUpdatePrice(ids), new BaseObserver<String>((Activity) mContext) {
                @Override
                protected void onHandleSuccess(String s) {
                    // Reloads page 1 so the rows show the prices the server now holds.
                    refresh.autoRefresh();
                }
            });
        } else if (eventCenter.getEventCode() == C.CODE.STOCK_CHANGE_ALL) {
            //修改库存
            int stock = (int) eventCenter.getData();
            List<ReqBodyUpdateStock.ReqBodyMedicineBean> medicine = new ArrayList<>();
            for (Map.Entry<Integer, Boolean> entry : inventoryListAdapter.getmCBFlag().entrySet()) {
                if (null != entry && null != entry.getValue() && entry.getValue()) {
                    // Each bean carries the row's current stock as beforeStock. Every checked row
                    // gets the same new stock value.
                    ReqBodyUpdateStock.ReqBodyMedicineBean medicineBean = new ReqBodyUpdateStock.ReqBodyMedicineBean();
                    medicineBean.id = inventoryListAdapter.getItem(entry.getKey()).getId();
                    medicineBean.medicineId = inventoryListAdapter.getItem(entry.getKey()).getMedicineId();
                    medicineBean.beforeStock = inventoryListAdapter.getItem(entry.getKey()).getStock();
                    medicineBean.fullName = inventoryListAdapter.getItem(entry.getKey()).getFullName();
                    medicineBean.stock = stock;
                    medicine.add(medicineBean);
                }
            }
            if (medicine.size() < 1) {
                return;
            }
            ReqBodyUpdateStock reqBodyUpdateStock = new ReqBodyUpdateStock(medicine);
            // The stock change goes through the updatePriceClinicMedicine overload that takes a
            // ReqBodyUpdateStock, the same call used for single-row edits.
            HttpUtils.getInstance().updatePriceClinicMedicine(reqBodyUpdateStock, new BaseObserver<String>((Activity) mContext) {
                @Override
                protected void onHandleSuccess(String s) {
                    refresh.autoRefresh();
                }
            });
        } else if (eventCenter.getEventCode() == C.CODE.CHANGE_LOCATION_NUMBER) {
            //修改库位号
            //或者是售价
            if (changeLocationNumberIndex < 0 || !getUserVisibleHint()) {
                return;
            }
            changeLocationNum(eventCenter);
        } else if (eventCenter.getEventCode() == C.CODE.PRICE_PRICE_CHANGE) {
            // A price change reported from elsewhere only triggers a reload of page 1.
            refresh.autoRefresh();
        } else if (eventCenter.getEventCode() == C.CODE.GET_SUPPLIER_LIST) {
            //供应商
            supplierList.clear();
            supplierList.addAll((List<SupplierBean>) eventCenter.getData());
            mSupplierSelectPopup.setDate(supplierList);
        }
    }

    /**
     * A positive event position marks a retail price edit, and any other position marks a location
     * number edit. The dialog's okClick calls this directly with position 0, while the
     * CHANGE_LOCATION_NUMBER event path also reaches it.
     */
    private void changeLocationNum(EventCenter eventCenter) {
        List<ReqBodyUpdateStock.ReqBodyMedicineBean> medicine = new ArrayList<>();
        ReqBodyUpdateStock.ReqBodyMedicineBean medicineBean = new ReqBodyUpdateStock.ReqBodyMedicineBean();
        // Uses the row recorded when ll_number or ll_price was tapped.
        medicineBean.id = inventoryListAdapter.getItem(changeLocationNumberIndex).getId();
        double price = 0.00;
        String locationNum = "";
        if (eventCenter.getEventPosition() > 0) {
            // For a price edit the payload must be a Double.
            price = (double) eventCenter.getData();
            medicineBean.retailPrice = price;
        } else {
            locationNum = (String) eventCenter.getData();
            medicineBean.locationNumber = locationNum;
        }

        medicine.add(medicineBean);
        ReqBodyUpdateStock reqBodyUpdateStock = new ReqBodyUpdateStock(medicine);
        // Final copies let the anonymous callback tell which field was sent.
        String finalLocationNum = locationNum;
        double finalPrice = price;
        HttpUtils.getInstance().updatePriceClinicMedicine(reqBodyUpdateStock, new BaseObserver<String>((Activity) mContext) {
            @Override
            protected void onHandleSuccess(String s) {
                // Checks the index again because, while the request was in flight, the fragment
                // may have been hidden (index reset to -1) or the list reloaded with fewer rows.
                if (changeLocationNumberIndex >= 0 && changeLocationNumberIndex < list.size()) {
                    // An empty finalLocationNum is how the callback tells a price edit from a
                    // location edit.
                    if (TextUtils.isEmpty(finalLocationNum)) {
                        list.get(changeLocationNumberIndex).setRetailPrice(finalPrice);
                    } else {
                        list.get(changeLocationNumberIndex).setLocationNumber(finalLocationNum);
                    }
                    // Redraws only the edited row instead of reloading the whole list.
                    inventoryListAdapter.notifyItemChanged(changeLocationNumberIndex);
                    // Clears the pending row so a later event cannot edit it again.
                    changeLocationNumberIndex = -1;
                }
            }
        });
    }

    private void cleanListSelected() {
        inventoryListAdapter.cleanCBFlag();
    }

    /**
     * Also clears the row checks. Sorting goes back to ascending by full_Initials, whatever the
     * stock sort label shows.
     */
    private void cleanSort() {
        cleanListSelected();
        sortColumn = "full_Initials";
        sortTag = "asc";
    }

    /**
     * Unlike sortInventory, this starts the reload itself.
     */
    private void sortFull(boolean orderBy) {
        sortColumn = "full_Initials";
        sortTag = orderBy ? "asc" : "desc";
        refresh.autoRefresh();
    }

    /**
     * The flag is inverted for stock: true gives stock "desc", so stock popup entry 0 sorts the
     * highest stock first. The caller must start the reload.
     */
    private void sortInventory(boolean orderBy) {
        sortColumn = "stock";
        sortTag = orderBy ? "desc" : "asc";
    }

    @Override
    public void onResume() {
        super.onResume();
        APPUtil.hideSystemKeyBoard(mActivity);
    }

    @Override
    public void initView() {
        initSupplierLocatedPopup();
    }

    public void initLazyView() {
        // Wraps the shared list, so refreshData's changes show up after notifyDataSetChanged.
        inventoryListAdapter = new InventoryListAdapter(R.layout.item_inventory_list, list);
        APPUtil.onBindEmptyView(mContext, inventoryListAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Adds a 1-pixel divider in the gray_bg_t color between rows.
        mRecyclerView.addItemDecoration(new DeflateItemDecoration(1, 1, APPUtil.getColor(mContext, R.color.gray_bg_t)));
        mRecyclerView.setAdapter(inventoryListAdapter);
        inventoryListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The location and price taps record the position before opening their dialog,
                // because changeLocationNum later reads that index. The stock-count tap passes the
                // whole row to ChangeCunDialog and records no index.
                MedicineInfo info = inventoryListAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.ll_number:
                        changeLocationNumberIndex = position;
                        showChangeLocationNumberDialog(info.getLocationNumber());
                        break;
                    case R.id.ll_price:
                        changeLocationNumberIndex = position;
                        showChangePriceNumDialog(info.getRetailPrice(), info.getPurchasePrice());
                        break;
                    case R.id.tv_pancun:
                        showChangeCunDialog(info);
                        break;
                }
            }
        });
        inventoryListAdapter.notifyDataSetChanged();

        //点击软件盘的搜索
        et_search.setOnKeyListener(new View.OnKeyListener() {//输入完后按键盘上的搜索键
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Searches only on ACTION_UP, so one Enter press runs the search once instead of
                // on both key down and key up. Returning false lets the EditText still handle the
                // key.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {//修改回车键功能
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        searchData();
                    }
                }
                return false;
            }
        });

        recordcode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches pass the new state on, so checking selects every row and
                // unchecking clears them all.
                if (isChecked) {
                    inventoryListAdapter.allSelected(isChecked);
                } else {
                    inventoryListAdapter.allSelected(isChecked);
                }
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull refresh asks for page 1; a load more asks for the next page.
                refreshData(true);
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshData(false);
            }
        });

        refresh.setEnableAutoLoadMore(true);

        // Reports a separate code for each tab through APPUtil.buriedPoint.
        if (homeTabIndex == 0) {
            APPUtil.buriedPoint("200801400", mActivity);
        } else if (homeTabIndex == 1) {
            APPUtil.buriedPoint("200801500", mActivity);
        }
    }

    TypeLocatedPopup tabLocatedPopup;

    /**
     * Creates one popup and reuses it for all three lists. The label's current text marks the
     * selected entry, and the popup is anchored at the label's parent.
     */
    public void showTypeLocatedPopup(List<String> list, TextView tv) {
        if (tabLocatedPopup == null) {
            tabLocatedPopup = new TypeLocatedPopup(mContext);
            tabLocatedPopup.setPopUpItemListener(this);
        }
        tabLocatedPopup.setSelectStr(tv.getText().toString());
        tabLocatedPopup.setDate(list);
        tabLocatedPopup.showPopupWindow((View) tv.getParent());
    }

    /**
     * Filled from string arrays during setup. supplierList starts as an empty list and is later
     * refilled in place.
     */
    List<String> shaixuanList = new ArrayList<>();
    List<String> typeList = new ArrayList<>();
    List<String> stockList = new ArrayList<>();
    List<SupplierBean> supplierList = new ArrayList<>();

    /**
     * The defaults are status entry 1 with status "1" and stock entry 0, which gives stock "desc".
     * These are set before lazyInitData's first refreshData, so the first page is sorted by stock,
     * highest first.
     */
    public void initSupplierLocatedPopup() {
        typeList = (Arrays.asList(mContext.getResources().getStringArray(R.array.med_state_arr)));
        tv_type.setText(typeList.get(1));
        status = "1";
        stockList = (Arrays.asList(mContext.getResources().getStringArray(R.array.med_state_stock_arr)));
        tv_stock_sort.setText(stockList.get(0));
        sortInventory(true);
        if (mSupplierSelectPopup == null) {
            mSupplierSelectPopup = new SupplierSelectPopup(mContext);
            mSupplierSelectPopup.setSupplierSelectListener(this);
        }
    }

    private void initSupplier() {
        // Asks for the suppliers of the logged-in user's organisation with supplierOrgType 2.
        ReqBodySupplier bodySupplier = new ReqBodySupplier(UserDataUtils.getInstance().getUserInfo().getOrgId());
        bodySupplier.supplierOrgType = 2;//供应商机构类型
        HttpUtils.getInstance().getSupplierList(bodySupplier, new BaseObserver<List<SupplierBean>>(mActivity) {
            @Override
            protected void onHandleSuccess(List<SupplierBean> supplierBeans) {
                // Replaces the contents in place; a null or empty response leaves the list empty.
                supplierList.clear();
                if (supplierBeans != null && supplierBeans.size() > 0) {
                    supplierList.addAll(supplierBeans);
                }
                APPUtil.post(new EventCenter(C.CODE.GET_SUPPLIER_LIST,supplierBeans));

                // Visibility of the standard library button depends on the supplier list just
                // loaded, so it is worked out again here.
                showStanLibBtn();
            }
        });
    }

    /**
     * For type names that contain 中药颗粒, the button shows only when no supplier is linked. For
     * every other type it always shows.
     */
    private void showStanLibBtn() {
        if (typeName != null && typeName.contains("中药颗粒")) {
            if (supplierList.isEmpty()) {
                //中药颗粒剂，无供应商关联，显示标准库去关联
                tv_standard_library.setVisibility(View.VISIBLE);
            } else {
                tv_standard_library.setVisibility(View.GONE);
            }
        } else {
            tv_standard_library.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void lazyInitData() {
        // Stays hidden until showStanLibBtn decides. On tab 1 that happens only when the supplier
        // fetch succeeds.
        tv_standard_library.setVisibility(View.GONE);
        // Needs the arguments set by newInstance; getArguments returns null for a fragment created
        // without them.
        homeTabIndex = getArguments().getInt("homeTabIndex");
        initLazyView();
        if (homeTabIndex == 0) {
            //中药
            shaixuanList = (Arrays.asList(mContext.getResources().getStringArray(R.array.chinese_med_arr)));
            tv_shaixuan.setText(shaixuanList.get(0));
            typeName = shaixuanList.get(0);
            showStanLibBtn();
        } else if (homeTabIndex == 1) {
            //中西成药
            shaixuanList = (Arrays.asList(mContext.getResources().getStringArray(R.array.western_med_arr)));
            tv_shaixuan.setText(shaixuanList.get(0));
            typeName = "中西成药";
            category = null;
        }
        // Tells the adapter which tab it serves before the first rows arrive.
        inventoryListAdapter.homeTabIndex = homeTabIndex;
        // Loads page 1 first and then fetches suppliers; the two requests are independent.
        refreshData(true);
        initSupplier();
    }

    protected void showChangePriceDialog() {
        // Each dialog is created on first use and reused afterwards.
        if (mChangePriceDialog == null) {
            mChangePriceDialog = new ChangePriceDialog(mContext);
        }
        mChangePriceDialog.show();
    }

    protected void showChangeStockDialog() {
        if (mChangeStockDialog == null) {
            mChangeStockDialog = new ChangeStockDialog(mContext);
        }
        mChangeStockDialog.show();
    }

    protected void showChangeLocationNumberDialog(String number) {
        if (mChangeLocationNumberDialog == null) {
            mChangeLocationNumberDialog = new ChangeLocationNumberDialog(mContext);
            // The listener is registered only once, at creation. okClick goes straight to
            // changeLocationNum with position 0, which selects the location branch, instead of
            // posting on the bus.
            mChangeLocationNumberDialog.setDialogComfirmListener(new ChangeLocationNumberDialog.DialogComfirmListener() {
                @Override
                public void okClick(String number) {
                    EventCenter eventCenter = new EventCenter<>(C.CODE.CHANGE_LOCATION_NUMBER, number, 0);
                    changeLocationNum(eventCenter);
                }

            });
        }
        // The reused dialog is given the tapped row's current value each time it opens.
        mChangeLocationNumberDialog.setLocationNumber(number);
        mChangeLocationNumberDialog.show();
    }

    protected void showChangePriceNumDialog(double price, double p) {
        if (mChangePriceNumDialog == null) {
            mChangePriceNumDialog = new ChangePriceNumDialog(mContext);
        }
        // Loads the tapped row's retail and purchase prices into the reused dialog before it
        // shows.
        mChangePriceNumDialog.setPrice(price);
        mChangePriceNumDialog.setPurchasePrice(p);
        mChangePriceNumDialog.show();
    }

    protected void showChangeCunDialog(MedicineInfo listBean) {
        if (mChangeCunDialog == null) {
            mChangeCunDialog = new ChangeCunDialog(mContext);
        }
        mChangeCunDialog.setListBean(listBean);
        mChangeCunDialog.show();
    }

    /**
     * Clears the keyword, sets status back to "1", resets the sort and all checks, then reloads.
     * The tab filter (typeName and category) is kept.
     */
    private void setReSet() {
        et_search.setText("");
        keyWord = null;
        tv_type.setText(typeList.get(1));
        status = "1";
        cleanSort();
        recordcode.setChecked(false);
        refresh.autoRefresh();
    }

    /**
     * Clears the sort and the checks so the results start over in initial-letter order.
     */
    public void searchData() {
        APPUtil.hideSystemKeyBoard(mActivity);
        keyWord = et_search.getText().toString();
        cleanSort();
        refresh.autoRefresh();
    }

    /**
     * Every filter field is read when the call is made, so a change made before autoRefresh is
     * included in the next request.
     */
    protected void refreshData(boolean refreshBool) {
        ReqBodyGetClinicMedicineList reqBody = new ReqBodyGetClinicMedicineList(keyWord, sortColumn, sortTag);
        reqBody.typeName = typeName;
        reqBody.manufacturer = manufacturer;
        reqBody.status = status;
        reqBody.category = category;
        // A refresh always asks for page 1. A load more asks for the next page and advances the
        // counter only when it succeeds, so after a refresh two loads fetch pages 2 and 3. The
        // counter is reset to 1 only when a refresh succeeds.
        HttpUtils.getInstance().getClinicMedicineList(refreshBool ? 1 : pageNum + 1, reqBody, new BaseObserver<ParseMedicineList>(mActivity) {

            @Override
            protected void onHandleSuccess(ParseMedicineList parseMedicineList) {
                // Stops if the bound view is gone by the time the response arrives.
                if (refresh == null) return;
                if (refreshBool) {
                    pageNum = 1;
                    list.clear();
                    // Turns load more back on after an earlier no-more-data state.
                    refresh.setNoMoreData(false);
                } else {
                    pageNum++;
                }
                if (null != parseMedicineList && null != parseMedicineList.getList() && parseMedicineList.getList().size() > 0) {
                    list.addAll(parseMedicineList.getList());
                } else {
                    // This toast also appears when a load more returns an empty page.
                    ToastUtils.showLong(mContext, "没有查询到相关信息！");
                }
                // Ends paging once the rows held reach the reported total. For example, with pages
                // of 10 and a total of 25, lists of 10, 20 and 25 rows load, and 25 >= 25 stops
                // paging.
                if (list.size() == 0 || null == parseMedicineList || list.size() >= parseMedicineList.getTotal()) {
                    inventoryListAdapter.loadMoreEnd();
                    refresh.finishLoadMoreWithNoMoreData();
                }
                inventoryListAdapter.notifyDataSetChanged();

            }

            @Override
            public void onEndNetwork() {
                super.onEndNetwork();
                endRefreshList();
            }
        });

    }

    private void endRefreshList() {
        if (refresh == null) return;
        // Both calls are made because the same callback serves refresh and load more. The 1 is a
        // delay in milliseconds.
        refresh.finishRefresh(1);
        refresh.finishLoadMore(1);
    }

    int popupSelectFun = 0;

    @Override
    public void popUpItemClick(int position) {
        // Filter pick. Tab 0 changes typeName, updates the library button and posts
        // DRUG_TYPE_SWITCH with the position. Tab 1 keeps typeName fixed and sets category, where
        // entry 0 clears it.
        if (popupSelectFun == 0) {
            tv_shaixuan.setText(shaixuanList.get(position));
            if (homeTabIndex == 0) {
                typeName = shaixuanList.get(position);
                showStanLibBtn();
                APPUtil.post(new EventCenter(C.CODE.DRUG_TYPE_SWITCH,null,position));
            } else if (homeTabIndex == 1) {
                typeName = "中西成药";
                if (position == 0) {
                    category = null;
                } else {
                    category = shaixuanList.get(position);
                }
            }
        } else if (popupSelectFun == 1) {
            // Status pick: entry 0 sends no status, entry 1 sends "1", entry 2 sends "0".
            tv_type.setText(typeList.get(position));
            if (position == 0) {
                status = null;
            } else if (position == 1) {
                status = "1";
            } else if (position == 2) {
                status = "0";
            }
        } else if (popupSelectFun == 2) {
            // Stock sort pick: entry 0 sorts by stock descending, and any other entry sorts
            // ascending.
            tv_stock_sort.setText(stockList.get(position));
            if (position == 0) {
                sortInventory(true);
            } else {
                sortInventory(false);
            }
        }
        // Every pick reloads page 1 with the new filters.
        refresh.autoRefresh();
    }

    @Override
    public void initData() {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_inventory_list;
    }

    @Override
    public void supplierSelectClick(SupplierBean bean) {
        init(bean);
    }

    /**
     * Ignores a null pick. The list reloads only when the import call returns the text "true".
     */
    private void init(SupplierBean bean) {
        if (bean == null) {
            return;
        }
        HttpUtils.getInstance().clinicImport(bean.getSupplierOrgId(), new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String s) {
                if ("true".equals(s)) {
                    refresh.autoRefresh();
                }
            }
        });
    }
}
