/*
 * Browses the platform medicine list for one type, page by page, and imports the ticked entries.
 * The list holds only the loaded pages. The selection map, keyed by id, survives refreshes and new
 * searches, so items ticked under one filter stay selected and are imported together with later
 * ones. searchBody reads both text boxes at request time and feeds both the listing and the import
 * body. A scanned code replaces the search text, and a successful import posts PRICE_PRICE_CHANGE
 * and closes the screen.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.patients.bean.BodyParameterMedicineList;
import com.lanvilix.zhenlian.module.patients.info.MedicineInfo;
import com.lanvilix.zhenlian.module.patients.info.ParseMedicineList;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.working.bean.BodyParameterImportPlatformMedicine;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import qdx.indexbarlayout.IndexLayout;

/**
 * The platform's standard medicine library of one type: search it by name (or scanned code) and
 * maker, tick medicines (or all shown) and import them into the clinic's drug store.
 */
public class MedicineStandLibActivity extends BaseActivity {
    /**
     * These view fields are not assigned in this class, yet init uses recyclerView, refresh and
     * cb_all_select directly, so they must be bound before init runs.
     */
    EditText et_manufacturer;
    ImageView iv_manufacturer_right;
    EditText et_search;
    LinearLayout saotiaoma;
    SmartRefreshLayout refresh;
    RecyclerView recyclerView;
    IndexLayout ilIndex;
    TextView tv_all_select;
    TextView tv_all_select_kuohao;
    TextView tv_selected;
    CheckBox cb_all_select;
    CheckBox cb_selected;
    /**
     * Rows of the loaded pages only; the adapter holds this instance, so it is changed in place.
     */
    private final List<MedicineInfo> list = new ArrayList<>();
    /**
     * The selection, keyed by medicine id and kept in insertion order, so the import list follows
     * the order in which items were ticked. It may hold items that are no longer shown.
     */
    private final Map<String, MedicineInfo> selected = new LinkedHashMap<>();
    private BaseAdapter<MedicineInfo, BaseViewHolder> adapter;
    private String typeName;
    /**
     * The last page loaded successfully; it changes only in the success callback.
     */
    private int pageNum = 1;

    public static void opan(Activity activity, String typeName) {
        Intent intent = new Intent(activity, MedicineStandLibActivity.class);
        intent.putExtra("typeName", typeName);
        activity.startActivity(intent);
    }

    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    @Override
    protected int getView() {
        return R.layout.activity_medicine_stand_lib;
    }

    @Override
    protected void init() {
        typeName = getIntent().getStringExtra("typeName");
        adapter = new BaseAdapter<MedicineInfo, BaseViewHolder>(R.layout.item_medicine_stand_lib, list) {
            @Override
            protected void convert(BaseViewHolder helper, MedicineInfo item) {
                CheckBox checkBox = helper.getView(R.id.checkBox);
                // A null spec shows as empty text, and the maker name goes on a second line.
                checkBox.setText(item.getFullName() + " " + (item.getSpec() == null ? "" : item.getSpec()) + "\n" + item.getManufacturer());
                // The checked state is recomputed from the map on every bind, so
                // notifyDataSetChanged after any map change keeps the boxes in step.
                checkBox.setChecked(selected.containsKey(item.getId()));
                // Routes checkbox taps to the item-child listener set below instead of letting the
                // box toggle on its own.
                helper.addOnClickListener(R.id.checkBox);
            }
        };
        APPUtil.onBindEmptyView(mContext, adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            MedicineInfo item = adapter.getItem(position);
            // Toggles the selection: remove returns the old entry, so null means the item was not
            // selected and is added; a selected item is removed instead.
            if (selected.remove(item.getId()) == null) {
                selected.put(item.getId(), item);
            }
            showSelected();
        });
        // Applies only to the rows loaded now. Ticking adds them all, while unticking removes just
        // those rows and keeps selections made under earlier searches.
        cb_all_select.setOnClickListener(v -> {
            for (MedicineInfo item : list) {
                if (cb_all_select.isChecked()) {
                    selected.put(item.getId(), item);
                } else {
                    selected.remove(item.getId());
                }
            }
            showSelected();
        });
        refresh.setOnRefreshListener(refreshLayout -> refreshData(true));
        refresh.setOnLoadMoreListener(refreshLayout -> refreshData(false));
        refreshData(true);
    }

    private void showSelected() {
        // The count covers every selected item, including ones not in the current list.
        tv_all_select_kuohao.setText("(" + selected.size() + ")");
        adapter.notifyDataSetChanged();
    }

    /**
     * Dispatches clicks by view id; ll_manufacturer and tv_reset both reload from page 1, the
     * latter after clearing both filters.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_manufacturer:
                APPUtil.hideSystemKeyBoard(mActivity);
                refreshData(true);
                break;
            case R.id.tv_reset:
                et_search.setText("");
                et_manufacturer.setText("");
                refreshData(true);
                break;
            case R.id.saotiaoma:
                go2ZXingCheckPermission();
                break;
            case R.id.tv_imported_drugs:
                importMedicines();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 1000 that carries data is used; its codedContent
        // extra becomes the search text and the list reloads.
        if (requestCode == 1000 && resultCode == RESULT_OK && data != null) {
            et_search.setText(data.getStringExtra("codedContent"));
            refreshData(true);
        }
    }

    private BodyParameterMedicineList searchBody() {
        // The search text is trimmed and always sent, even when empty, whereas an empty maker
        // filter is sent as null.
        BodyParameterMedicineList body = new BodyParameterMedicineList(null, typeName, et_search.getText().toString().trim());
        String manufacturer = et_manufacturer.getText().toString().trim();
        body.manufacturer = TextUtils.isEmpty(manufacturer) ? null : manufacturer;
        return body;
    }

    private void refreshData(boolean isRefresh) {
        // Requests page 1 on refresh or pageNum + 1 on load-more, for example page 3 after two
        // loaded pages.
        HttpUtils.getInstance().getPlatformMedicineList(isRefresh ? 1 : pageNum + 1, searchBody(), new BaseObserver<ParseMedicineList>(mActivity) {
            @Override
            protected void onHandleSuccess(ParseMedicineList result) {
                if (isRefresh) {
                    pageNum = 1;
                    list.clear();
                    refresh.setNoMoreData(false);
                } else {
                    pageNum++;
                }
                if (result != null && result.getList() != null) {
                    list.addAll(result.getList());
                }
                // Paging ends when the loaded count reaches the server total or the result is
                // null.
                if (result == null || list.size() >= result.getTotal()) {
                    refresh.finishLoadMoreWithNoMoreData();
                }
                // The select-all box is unticked after every load, because the rows that just
                // arrived may be unselected.
                cb_all_select.setChecked(false);
                showSelected();
            }

            @Override
            protected void onEndNetwork() {
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }
        });
    }

    private void importMedicines() {
        // Without any selection, a toast is shown and no request is made.
        if (selected.isEmpty()) {
            ToastUtils.showShort(mContext, "请选择需要导入的药品！");
            return;
        }
        BodyParameterImportPlatformMedicine body = new BodyParameterImportPlatformMedicine();
        // The current search filter goes along with the explicit list.
        body.medicine = searchBody();
        body.isOverRide = 0;
        body.platMedicineList = new ArrayList<>();
        // Copies fields from each selected medicine in tick order, including ones ticked under
        // earlier searches.
        for (MedicineInfo item : selected.values()) {
            BodyParameterImportPlatformMedicine.PlatMedicineListBean bean = new BodyParameterImportPlatformMedicine.PlatMedicineListBean();
            bean.id = item.getId();
            bean.fullName = item.getFullName();
            bean.typeName = item.getTypeName();
            bean.spec = item.getSpec();
            bean.manufacturer = item.getManufacturer();
            bean.unit = item.getUnit();
            bean.unitNo = item.getUnitNo();
            bean.packUnit = item.getPackUnit();
            bean.retailPrice = item.getRetailPrice();
            bean.purchasePrice = item.getPurchasePrice();
            bean.approvalNo = item.getApprovalNo();
            bean.barCode = item.getBarCode();
            bean.category = item.getCategory();
            bean.dosageForm = item.getDosageForm();
            body.platMedicineList.add(bean);
        }
        HttpUtils.getInstance().importPlatformMedicine(body, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String s) {
                ToastUtils.showShort(mContext, "导入成功！");
                // The event carries no payload; the screen closes only after the import succeeds.
                APPUtil.post(new EventCenter(C.CODE.PRICE_PRICE_CHANGE));
                finish();
            }
        });
    }
}
