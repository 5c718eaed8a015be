/*
 * Shows a paged list of agreed prescriptions that can be filtered and switched between several
 * list sources by tab. The tab entries in typeList are built in initData, partly from fixed values
 * and partly by server calls that append more tabs when they answer. setTabStr turns the chosen
 * tab into the numeric type that refreshData branches on, and it clears the department,
 * organization and category filters. Every filter change ends in refresh.autoRefresh, which runs
 * refreshData(true); load-more runs refreshData(false), and both pass their result to refashData,
 * which keeps pageNum and the list in step. Row buttons open the detail or edit screen, toggle
 * sharing or collecting, or delete the row, and each records the tapped row in itemPosition so
 * later callbacks can patch that row.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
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
import com.lanvilix.zhenlian.module.my.widget.TypeLocatedPopup;
import com.lanvilix.zhenlian.module.patients.info.TypeInfo;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.working.adapter.CipherPrescriAdapter;
import com.lanvilix.zhenlian.module.working.bean.CipherBean;
import com.lanvilix.zhenlian.module.working.bean.PlatformManufacturerInfo;
import com.lanvilix.zhenlian.module.working.bean.ReaBodyAddPrescrip;
import com.lanvilix.zhenlian.module.working.bean.ReqBodyCipherPrescription;
import com.lanvilix.zhenlian.module.working.bean.ReqBodyCipherPrescriptionSupplier;
import com.lanvilix.zhenlian.module.working.widget.SelectStringBottomPopup;
import com.lanvilix.zhenlian.module.working.widget.SelectTypeLocatedPopup;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.JSON;
import com.lanvilix.zhenlian.utils.NetDataManager;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.UMengUtil;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CipherPrescriptionActivity extends BaseActivity {
    @BindView(R.id.rv_live)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tool_bar)
    AutoToolbar mToolBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_title_left)
    TextView tv_title_left;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_keshi)
    TextView tv_keshi;
    @BindView(R.id.tv_tab)
    TextView tv_tab;
    @BindView(R.id.tv_select_org)
    TextView tv_select_org;
    @BindView(R.id.tv_select_type)
    TextView tv_select_type;
    SelectStringBottomPopup mSelectTypeBottomPopup;
    CipherPrescriAdapter mAdapter;
    /**
     * Number of the last page merged into list. refashData sets it to 1 on a refresh and adds one
     * after each load-more, and load-more requests ask for pageNum + 1.
     */
    int pageNum = 1;
    /**
     * Rows backing the adapter, passed to its constructor in initData. refashData clears and
     * appends to this list in place, and onActivityResult and the collect event read rows from it
     * by itemPosition.
     */
    List<CipherBean.ListBean> list = new ArrayList<CipherBean.ListBean>();
    /**
     * A null keyWord or keshiStr means no search text or department filter. groups is set only for
     * group tabs (type 100), and tabStr holds the label of the current tab.
     */
    String keyWord = null, keshiStr = null, groups = null, tabStr = "";
    /**
     * tabPositon indexes typeList. function comes from the launching intent and defaults to -1;
     * the value 1 switches to the reduced two-tab mode, and the adapter's getFunc >= 0 turns a
     * row's detail button into a pick-and-return action.
     */
    int tabPositon = 0, function = -1;
    String medicineType = "";
    /**
     * Tab entries. In default mode each entry's id becomes type in setTabStr, so the order and ids
     * set in addType and the async loaders decide which request each tab sends.
     */
    List<TypeInfo> typeList = new ArrayList<>();
    SelectTypeLocatedPopup selectTypeLocatedPopup;
    TypeLocatedPopup tabLocatedPopup, selectOrgLocatedPopup, selectSupplierTypeLocatedPopup;
    /**
     * type selects the branch in refreshData: 0, 100 and 1000 have their own requests and every
     * other value uses the general one. itemPosition is the last tapped row and stays -1 until a
     * row is tapped. selectSupplierOrgPosition indexes whichever organization list is shown.
     */
    int type = 0, itemPosition = -1, selectSupplierOrgPosition;
    /**
     * getManufacturerList appends to the manufacturer list, while getClinicSupplierOrg replaces
     * the supplier list with the server's list.
     */
    List<PlatformManufacturerInfo> mPlatformManufacturerList = new ArrayList<>();
    List<PlatformManufacturerInfo> mClinicSupplierOrgList = new ArrayList<>();
    /**
     * Organization ids sent as filters; null leaves the request unfiltered, and cleanOrgName sets
     * both back to null.
     */
    private Long manufacturerOrgId, supplierOrgId;
    /**
     * Category id inside the selected supplier, sent only by the type 1000 request.
     */
    private Integer typeId;


    /**
     * Only resets the page counter. The refresh that follows asks for page 1 in any case, and
     * refashData sets pageNum again when the answer arrives.
     */
    private void cleanShaiXuan() {
        pageNum = 1;
    }

    /**
     * Clearing the box and setting keyWord to null drops the search term from the next request.
     */
    private void cleanSearch() {
        et_search.setText("");
        keyWord = null;
    }

    /**
     * Also passes -1 to the department popup so it no longer shows the old choice.
     */
    private void cleanKeShi() {
        keshiStr = null;
        tv_keshi.setText("选择科室");
        if (selectTypeLocatedPopup != null)
            selectTypeLocatedPopup.setSelectItem(-1);
    }
    @Override
    protected Toolbar getToolbar() {
        return mToolBar;
    }

    @Override
    protected int getView() {
        return R.layout.activity_cipher_prescri;
    }

    /**
     * Each branch either opens a popup or changes a filter. Every filter change finally calls
     * refresh.autoRefresh, so the list reloads from page 1.
     */
    @OnClick({R.id.tv_title_left, R.id.tv_search, R.id.tv_keshi, R.id.tv_tab, R.id.tv_select_org, R.id.tv_select_type, R.id.tv_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                go2AddPrescripAcitivity();
                break;
            case R.id.tv_search:
                searchData();
                break;
            case R.id.tv_keshi:
                // The popups are anchored to the parent of the tapped label, not to the label
                // itself.
                selectTypeLocatedPopup.showPopupWindow((View) tv_keshi.getParent());
                break;
            case R.id.tv_tab:
                // The current tab label is passed to the popup before it opens so it can show
                // which entry is selected.
                tabLocatedPopup.setSelectStr(tv_tab.getText().toString());
                tabLocatedPopup.showPopupWindow((View) tv_tab.getParent());
                break;
            case R.id.tv_select_org:
                // Supplier tabs (type 1000) pick from the clinic supplier list; every other tab
                // picks from the manufacturer list. If the list is empty, a toast is shown instead
                // of the popup.
                if (type == 1000) {
                    if (mClinicSupplierOrgList.isEmpty()) {
                        ToastUtils.showLong(mActivity, "没有更多数据");
                    } else {
                        selectOrgLocatedPopup.setDate(mClinicSupplierOrgList);
                        selectOrgLocatedPopup.showPopupWindow((View) tv_select_org.getParent());
                    }
                } else {
                    if (mPlatformManufacturerList.isEmpty()) {
                        ToastUtils.showLong(mActivity, "没有更多数据");
                    } else {
                        selectOrgLocatedPopup.setDate(mPlatformManufacturerList);
                        selectOrgLocatedPopup.showPopupWindow((View) tv_select_org.getParent());
                    }
                }
                break;
            case R.id.tv_reset:
                setReSet();
                break;
            case R.id.tv_select_type:
                showTypePopup();
                break;
        }
    }

    /**
     * Categories come from the supplier at selectSupplierOrgPosition, so this popup depends on the
     * supplier chosen in the organization popup or preselected by setTabStr. The popup is built
     * once, on first use; later calls only replace its data.
     */
    private void showTypePopup() {
        if (mClinicSupplierOrgList.isEmpty()) {
            ToastUtils.showLong(mActivity, "没有更多数据");
            return;
        }
        List<PlatformManufacturerInfo.TypeListBean> typeListBeans = mClinicSupplierOrgList.get(selectSupplierOrgPosition).getTypeList();
        if (typeListBeans.isEmpty()) {
            ToastUtils.showLong(mActivity, "没有更多数据");
        } else {
            if (selectSupplierTypeLocatedPopup == null) {
                selectSupplierTypeLocatedPopup = new TypeLocatedPopup(mContext);
                selectSupplierTypeLocatedPopup.setPopUpItemListener(new TypeLocatedPopup.popUpItemListener() {
                    @Override
                    public void popUpItemClick(int selectItemPosition) {
                        // The clicked entry is read back from the popup's own list, and its
                        // toString gives the label that is shown.
                        PlatformManufacturerInfo.TypeListBean listBean = (PlatformManufacturerInfo.TypeListBean) selectSupplierTypeLocatedPopup.getList().get(selectItemPosition);
                        String str = listBean.toString();
                        typeId = listBean.getId();
                        tv_select_type.setText(str);
                        // typeId is set before the refresh so the supplier request sends the new
                        // category.
                        refresh.autoRefresh();
                    }
                });
            }
            selectSupplierTypeLocatedPopup.setDate(typeListBeans);
            selectSupplierTypeLocatedPopup.showPopupWindow((View) tv_select_org.getParent());
        }
    }

    /**
     * Clears every filter but keeps the current tab, then reloads from page 1.
     */
    private void setReSet() {
        cleanSearch();
        cleanKeShi();
        cleanOrgName();
        cleanTypeName();
        cleanShaiXuan();
        refresh.autoRefresh();
    }

    /**
     * Handles three event codes. A department choice sets keshiStr and reloads. A medicine type
     * event picks a tab by position and rebuilds the filters. A collect event copies the new
     * collect id into the last tapped row.
     */
    @Subscribe
    public void onEventMainThread(EventCenter evenCenter) {
        if (evenCenter != null) {
            if (evenCenter.getEventCode() == C.CODE.SELECT_TYPEINFO_KESHI) {
                keshiStr = ((TypeInfo) evenCenter.getData()).getOptionName();
                tv_keshi.setText(keshiStr);
                refresh.autoRefresh();
            } else if (evenCenter.getEventCode() == C.CODE.MEDICINE_TYPE_SELECTED) {
                cleanShaiXuan();
                tabPositon = evenCenter.getEventPosition();
                // groups is cleared before setTabStr so a non-group tab does not keep the previous
                // group name; setTabStr sets it again only when the new type is 100.
                groups = null;
                setTabStr();
                // setTabStr may have changed type, so the adapter is told before the reload.
                mAdapter.setType(type);
                refresh.autoRefresh();
            } else if (evenCenter != null && evenCenter.getEventCode() == C.CODE.CLICK_COLLECT_CIPHER_PRESCRIPTION && mAdapter != null && itemPosition >= 0) {
                CipherBean.ListBean bean = (CipherBean.ListBean) evenCenter.getData();
                list.get(itemPosition).setCpresId(bean.getCpresId());
                mAdapter.notifyItemChanged(itemPosition);
            }
        }
    }

    /**
     * Clears the filters that belong to the previous tab, then derives type from the tab. Example:
     * default mode starts at tabPositon 3, which addType fills with id 2, so type becomes 2, the
     * manufacturer selector is shown, and the first manufacturer is preselected if that list has
     * loaded. When function is 1, type is always 2 whatever the tab, and the filter views are not
     * changed.
     */
    private void setTabStr() {
        cleanKeShi();
        cleanOrgName();
        cleanTypeName();
        tabStr = typeList.get(tabPositon).getOptionName();
        tv_tab.setText(tabStr);
        if (function == 1) {
            type = 2;
        } else {
            // Hides the organization and category selectors and shows the department selector
            // first; the branches below show again what their tab needs.
            tv_select_org.setVisibility(View.INVISIBLE);
            type = typeList.get(tabPositon).getId();
            tv_keshi.setVisibility(View.VISIBLE);
            tv_select_type.setVisibility(View.GONE);
            if (type == 100) {
                // A group tab sends its own label as the groups filter.
                groups = tabStr;
            } else if (type == 1000) {
                tv_keshi.setVisibility(View.GONE);
                tv_select_org.setVisibility(View.VISIBLE);
                tv_select_org.setHint("请选择供应商");
                // The first supplier is preselected so the list and the category popup have a
                // supplier to use. The category selector appears only once suppliers have loaded.
                if (!mClinicSupplierOrgList.isEmpty()) {
                    tv_select_type.setVisibility(View.VISIBLE);
                    selectSupplierOrgPosition = 0;
                    tv_select_org.setText(mClinicSupplierOrgList.get(0).toString());
                    supplierOrgId = Long.valueOf(mClinicSupplierOrgList.get(selectSupplierOrgPosition).getId());
                }
            } else if (type == 2) {
                // On the first call from initData this list is still empty, because
                // getManufacturerList is only called after setTabStr and fills the list when its
                // answer arrives. In that case nothing is preselected and manufacturerOrgId stays
                // null.
                if (!mPlatformManufacturerList.isEmpty()) {
                    selectSupplierOrgPosition = 0;
                    tv_select_org.setText(mPlatformManufacturerList.get(0).toString());
                    manufacturerOrgId = mPlatformManufacturerList.get(selectSupplierOrgPosition).getManufacturerOrgId();
                }
                tv_select_org.setHint("请选择厂商");
                tv_select_org.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * initView must run first: initData uses the popups it creates, for example
     * tabLocatedPopup.setDate and the department popup's list.
     */
    @Override
    protected void init() {
        initView();
        initData();
        initListener();
        // The id string is passed to the tracking helper as given.
        APPUtil.buriedPoint("200600800", mActivity);
    }

    /**
     * Creates each popup once, with a null check. Only the organization popup gets its listener
     * here; the category popup gets its listener in showTypePopup.
     */
    protected void initView() {
        mTvTitle.setText("协定处方");
        tv_select_org.setVisibility(View.INVISIBLE);
        if (tabLocatedPopup == null) {
            tabLocatedPopup = new TypeLocatedPopup(mContext);
        }
        if (selectTypeLocatedPopup == null) {
            selectTypeLocatedPopup = new SelectTypeLocatedPopup(mContext);
        }
        if (selectOrgLocatedPopup == null) {
            selectOrgLocatedPopup = new TypeLocatedPopup(mContext);
            selectOrgLocatedPopup.setPopUpItemListener(new TypeLocatedPopup.popUpItemListener() {
                @Override
                public void popUpItemClick(int selectItemPosition) {
                    // The position is stored for showTypePopup. The category is cleared because
                    // categories belong to the previously chosen organization.
                    selectSupplierOrgPosition = selectItemPosition;
                    cleanTypeName();
                    String str;
                    // The same popup serves both lists, so type decides whether the index refers
                    // to suppliers or manufacturers and which id field is set.
                    if (type == 1000) {
                        str = mClinicSupplierOrgList.get(selectItemPosition).toString();
                        supplierOrgId = Long.valueOf(mClinicSupplierOrgList.get(selectItemPosition).getId());
                    } else {
                        str = mPlatformManufacturerList.get(selectItemPosition).toString();
                        manufacturerOrgId = mPlatformManufacturerList.get(selectItemPosition).getManufacturerOrgId();
                    }
                    tv_select_org.setText(str);
                    refresh.autoRefresh();

                }
            });
        }
        // Lets the layout start load-more by itself when the list is scrolled to the end.
        refresh.setEnableAutoLoadMore(true);
    }

    /**
     * Clears the label, both organization ids and the popup's selection together so they cannot
     * disagree.
     */
    private void cleanOrgName() {
        tv_select_org.setText("");
        manufacturerOrgId = null;
        supplierOrgId = null;
        if (selectOrgLocatedPopup != null) selectOrgLocatedPopup.setSelectStr("");
    }

    private void cleanTypeName() {
        tv_select_type.setText("");
        typeId = null;
        if (selectSupplierTypeLocatedPopup != null)
            selectSupplierTypeLocatedPopup.setSelectStr("");
    }

    /**
     * Search runs only on the ENTER key's ACTION_UP, so one press gives one search. Returning
     * false lets the EditText still handle the key.
     */
    protected void initListener() {
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        searchData();
                    }
                }
                return false;
            }


        });
        // Pull-to-refresh and autoRefresh reload page 1; load-more asks for the next page.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData(true);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshData(false);
            }
        });

        //设置菜单监听
        mToolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_add_prescrip) {
                    go2AddPrescripAcitivity();
                }
                // Returns false even after handling the add item.
                return false;
            }
        });
    }

    /**
     * Passes on the department list loaded into the department popup so the add screen can offer
     * the same choices.
     */
    private void go2AddPrescripAcitivity() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("keshiList", (ArrayList) selectTypeLocatedPopup.getList());
        intent.setClass(mActivity,AddPrescripAcitivity.class);
        startActivity(intent);
    }

    /**
     * function from the intent picks the mode. Mode 1 has two fixed tabs and starts on the second;
     * the default mode starts on tab index 3 and starts the three loads that append organizations
     * and extra tabs.
     */
    protected void initData() {
        medicineType = getIntent().getStringExtra("medicineType");
        function = getIntent().getIntExtra("function", -1);
        if (function == 1) {
            tv_title_left.setVisibility(View.GONE);
            typeList.add(new TypeInfo("收藏的厂商共享处方", 0));
            typeList.add(new TypeInfo("厂商共享处方", 1));
            tabLocatedPopup.setDate(typeList);
            // Tab 1 only sets the label here, since setTabStr forces type 2 in this mode.
            tabPositon = 1;
            setTabStr();
        } else {
            tv_title_left.setText("添加处方");
            addType();
            tabLocatedPopup.setDate(typeList);
            tabPositon = 3;
            setTabStr();
            // The three requests run after setTabStr, so tabs and organizations they add appear
            // only in later tab or organization choices.
            getManufacturerList();
            getClinicSupplierOrg();
            getRecipeGroup();
        }

        // type and function are set on the adapter before the first load.
        mAdapter = new CipherPrescriAdapter(R.layout.item_history_cipher, list);
        mAdapter.setFunc(function);
        mAdapter.setType(type);
        APPUtil.onBindEmptyView(mContext, mAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // itemPosition is stored before the switch because the share popup, the edit result and
        // the collect event all use it later. Every intent carries the row and the current type.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CipherBean.ListBean cipher = mAdapter.getItem(position);
                itemPosition = position;
                Intent intent = new Intent();
                intent.putExtra("CipherListBean", cipher);
                intent.putExtra("type", type);
                switch (view.getId()) {
                    case R.id.tv_detil:
                        // When the adapter's function value is 0 or more, the screen works as a
                        // picker: the row goes back to the caller with RESULT_OK and the screen
                        // closes.
                        if (mAdapter.getFunc() >= 0) {
                            setResult(RESULT_OK, intent);
                            finish();
                            return;
                        }
                        intent.setClass(mActivity, PrescripDetilAcitivity.class);
                        startActivity(intent);
                        break;
                    case R.id.tv_share:

                        // A pshare of 1 means the row is shared. Unsharing updates the row and
                        // shows the toast straight away, without waiting for the server's answer.
                        // Sharing first opens the target popup, which calls share().
                        if (cipher.getPshare() == 1) {
                            unShareCipherPrescription(cipher.getId());
                            cipher.setPshare(0);
                            mAdapter.getData().set(position, cipher);
                            mAdapter.notifyItemChanged(position);
                            ToastUtils.showShort(mContext, "取消共享成功！");
                        } else {
                            mSelectTypeBottomPopup.showPopupWindow();
                        }
                        break;
                    case R.id.tv_function:
                        intent.putParcelableArrayListExtra("keshiList", (ArrayList) selectTypeLocatedPopup.getList());
                        intent.setClass(mActivity, AddPrescripAcitivity.class);
                        // The request code 9597 is checked again in onActivityResult.
                        startActivityForResult(intent,
                                9597);
                        break;
                    case R.id.ll_shoucang:
                        // An empty cpresId marks a row that is not collected. Collecting waits for
                        // the server to return the new id, while cancelling clears the id locally
                        // right away.
                        String shouCi = cipher.getCpresId();
                        if (TextUtils.isEmpty(shouCi)) {//收藏
                            setCipherCollected(position, cipher.getId());
                        } else {//取消收藏
                            cancelCipherCollected(shouCi);
                            cipher.setCpresId("");
                            mAdapter.getData().set(position, cipher);
                            mAdapter.notifyItemChanged(position);
                            ToastUtils.showShort(mContext, "取消收藏成功！");
                        }
                        break;
                    case R.id.ll_item_root:
                        intent.setClass(mActivity, PrescripDetilAcitivity.class);
                        startActivity(intent);
                        break;
                    case R.id.iv_del:
                        APPUtil.getConfirmDialog(mActivity, "删除", "确认删除这条处方嘛？", new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                if (which.equals(DialogAction.POSITIVE)) {
                                    // Deletion runs only on the positive button.
                                    deletePrescr(position);
                                }
                            }
                        }).show();
                        break;
                    default:
                }
            }
        });
        // Starts the first load.
        refresh.autoRefresh();

        // Loads the department choices into the department popup.
        getListKeshi("department");
        initDataList();

    }

    /**
     * Default-mode tabs; the second argument becomes type in setTabStr, so index 3 carries id 2.
     */
    private void addType() {
        typeList.clear();
        typeList.add(new TypeInfo("我的创建", 4));
        typeList.add(new TypeInfo("我的收藏", 0));
        typeList.add(new TypeInfo("平台共享方", 1));
        typeList.add(new TypeInfo("厂商共享方", 2));
        typeList.add(new TypeInfo("诊所共享方", 3));
    }

    /**
     * Called once from initData; the results are appended.
     */
    private void getManufacturerList() {
        HttpUtils.getInstance().getManufacturerList(new BaseObserver<List<PlatformManufacturerInfo>>(mActivity) {


            @Override
            protected void onHandleSuccess(List<PlatformManufacturerInfo> platformManufacturerInfos) {
                if (platformManufacturerInfos != null && !platformManufacturerInfos.isEmpty()) {
                    mPlatformManufacturerList.addAll(platformManufacturerInfos);
                }
            }
        });
    }

    /**
     * Only a non-empty answer adds the supplier tab (id 1000) and refreshes the tab popup, so the
     * tab never appears without suppliers.
     */
    private void getClinicSupplierOrg() {
        HttpUtils.getInstance().getClinicSupplierOrg(new BaseObserver<List<PlatformManufacturerInfo>>(mActivity) {

            @Override
            protected void onHandleSuccess(List<PlatformManufacturerInfo> platformManufacturerInfos) {

                if (platformManufacturerInfos != null && !platformManufacturerInfos.isEmpty()) {
                    mClinicSupplierOrgList = platformManufacturerInfos;
                    typeList.add(new TypeInfo("供应商处方", 1000));
                    tabLocatedPopup.setDate(typeList);
                }
            }
        });
    }

    /**
     * Each group with isShow 1 becomes a tab with id 100 that is named after the group. setTabStr
     * later sends that name as the groups filter. Tab order after the fixed entries depends on
     * which request answers first.
     */
    private void getRecipeGroup() {
        HttpUtils.getInstance().getRecipeGroup(new BaseObserver<List<TypeInfo>>(mActivity) {
            @Override
            protected void onHandleSuccess(List<TypeInfo> typeInfos) {
                if (typeInfos != null && !typeInfos.isEmpty()) {
                    for (TypeInfo i : typeInfos) {
                        if (i.getIsShow() == 1) typeList.add(new TypeInfo(i.getOptionName(), 100));
                    }
                    tabLocatedPopup.setDate(typeList);
                }
            }
        });
    }

    private List<String> dataList = new ArrayList<>();

    /**
     * Popup position 0 shares to the platform; any other position shares to this clinic.
     */
    private void initDataList() {
        dataList.add("共享到平台");
        dataList.add("共享到本诊所");
        mSelectTypeBottomPopup = new SelectStringBottomPopup(mContext);
        mSelectTypeBottomPopup.setArrayList(dataList);
        mSelectTypeBottomPopup.setStateSelectListener(new SelectStringBottomPopup.StateSelectListener() {
            @Override
            public void SelectClick(int selectPosition, String selectStr) {
                if (selectPosition == 0) {
                    share(0);
                } else {
                    share(1);
                }
            }
        });
    }

    /**
     * Acts on the row stored in itemPosition by the last row tap. The row is marked shared and the
     * toast is shown without waiting for the server's answer.
     */
    private void share(int i) {
        CipherBean.ListBean cipher = mAdapter.getItem(itemPosition);
        if (i == 0) {
            shareCipherPrescription(cipher.getId());
        } else {
            shareClinicCipherPrescription(cipher.getId());
        }
        cipher.setPshare(1);
        mAdapter.getData().set(itemPosition, cipher);
        mAdapter.notifyItemChanged(itemPosition);
        ToastUtils.showShort(mContext, "共享成功！");

    }

    /**
     * Page tracking starts here and ends in onPause under the same page name.
     */
    @Override
    protected void onResume() {
        super.onResume();
        UMengUtil.onPageStart(mContext, "CipherPrescription");
        APPUtil.hideSystemKeyBoard(mActivity);
    }

    @Override
    public void onPause() {
        super.onPause();
        UMengUtil.onPageEnd(mContext, "CipherPrescription");
    }

    /**
     * Handles only the edit screen's result. With data, the edited fields are copied into the row
     * at itemPosition. Without data, the whole list reloads.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 9597 && data != null) {
                ReaBodyAddPrescrip info = data.getParcelableExtra("ReaBodyAddPrescrip");
                CipherBean.ListBean cipher = list.get(itemPosition);
                cipher.setKeshi(info.tmedicinalRecipe.keshi);
                cipher.setPname(info.tmedicinalRecipe.pname);
                cipher.setPshare(info.tmedicinalRecipe.pshare);
                cipher.setTreatment(info.tmedicinalRecipe.treatment);
                cipher.setEffect(info.tmedicinalRecipe.effect);
                cipher.setMemo(info.tmedicinalRecipe.memo);
                cipher.setUseDay(info.tmedicinalRecipe.useDay);

                mAdapter.getData().set(itemPosition, cipher);
                mAdapter.notifyItemChanged(itemPosition);
            } else if (requestCode == 9597 && data == null) {
                refresh.autoRefresh();
            }
        }
    }

    /**
     * A cleared box sends an empty string here, while cleanSearch uses null.
     */
    public void searchData() {
        APPUtil.hideSoftInputFromWindow(mActivity);
        keyWord = et_search.getText().toString();
        cleanShaiXuan();
        refresh.autoRefresh();
    }

    /**
     * Builds a request for the current type and asks for page 1 on refresh or pageNum + 1 on
     * load-more. Every branch sends its answer to refashData and ends the spinners in
     * onEndNetwork.
     */
    protected void refreshData(boolean isRefresh) {

        if (type == 0) {

            // The organization id comes from the stored user info.
            ReqBodyCipherPrescription search = new ReqBodyCipherPrescription(keshiStr, keyWord, UserDataUtils.getInstance().getUserInfo().getOrgId());
            if (!TextUtils.isEmpty(medicineType)) {
                search.medicineType = medicineType;
            }
            // A refresh always asks for page 1; load-more asks for the page after pageNum, which
            // refashData stores once it arrives, so after a refresh the first load-more asks for
            // page 2.
            HttpUtils.getInstance().getCipherCollectList(isRefresh ? 1 : pageNum + 1, search, new BaseObserver<CipherBean>(mActivity) {
                @Override
                protected void onHandleSuccess(CipherBean cipherBean) {
                    // Rows in the collected list get their own id as cpresId, so they show as
                    // collected and tapping collect cancels with that id.
                    if (cipherBean != null && cipherBean.getList() != null) {
                        for (int i = 0; i < cipherBean.getList().size(); i++) {
                            CipherBean.ListBean temp = cipherBean.getList().get(i);
                            temp.setCpresId(temp.getId());
                        }
                    }
                    refashData(cipherBean, isRefresh);
                }

                @Override
                public void onEndNetwork() {
                    super.onEndNetwork();
                    endRefreshList();
                }
            });
        } else if (type == 100) {

            ReqBodyCipherPrescription search = new ReqBodyCipherPrescription(keshiStr, keyWord, UserDataUtils.getInstance().getUserInfo().getOrgId());
            if (!TextUtils.isEmpty(medicineType)) {
                search.medicineType = medicineType;
            }
            if (!TextUtils.isEmpty(groups)) {
                search.groups = groups;
            }
            // Sort fields are set to null for the group request.
            search.sortColumn = null;
            search.sortModel = null;
            HttpUtils.getInstance().getCipherPrescriptionListByGroup(isRefresh ? 1 : pageNum + 1, this.type, search, new BaseObserver<CipherBean>(mActivity) {
                @Override
                protected void onHandleSuccess(CipherBean cipherBean) {
                    refashData(cipherBean, isRefresh);
                }

                @Override
                public void onEndNetwork() {
                    super.onEndNetwork();
                    endRefreshList();
                }
            });
        } else if (type == 1000) {
            // The supplier request sends medicineType even when it is empty, and sends null ids
            // when no supplier or category is chosen.
            ReqBodyCipherPrescriptionSupplier supplier = new ReqBodyCipherPrescriptionSupplier(keyWord);
            supplier.orgId = supplierOrgId;
            supplier.typeId = typeId;
            supplier.medicineType = medicineType;
            HttpUtils.getInstance().getMedicinalRecipeList(isRefresh ? 1 : pageNum + 1, supplier, new BaseObserver<CipherBean>(mActivity) {
                @Override
                protected void onHandleSuccess(CipherBean cipherBean) {
                    refashData(cipherBean, isRefresh);
                }

                @Override
                public void onEndNetwork() {
                    super.onEndNetwork();
                    endRefreshList();
                }
            });
        } else {
            // Here medicineType goes into typeName instead of medicineType.
            ReqBodyCipherPrescription search = new ReqBodyCipherPrescription(keshiStr, keyWord, UserDataUtils.getInstance().getUserInfo().getOrgId());
            if (!TextUtils.isEmpty(medicineType)) {
                search.typeName = medicineType;
            }
            // colPlatShare is set only in mode 1 on the tab with this label.
            if (function == 1 && "收藏的厂商共享处方".equals(tabStr)) {
                search.colPlatShare = 1;
            }
            search.manufacturerOrgId = manufacturerOrgId;
            HttpUtils.getInstance().getCipherPrescriptionList(isRefresh ? 1 : pageNum + 1, this.type, search, new BaseObserver<CipherBean>(mActivity) {
                @Override
                protected void onHandleSuccess(CipherBean cipherBean) {
                    refashData(cipherBean, isRefresh);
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
     * On refresh it resets pageNum and empties the list before appending; on load-more it adds one
     * to pageNum even if no rows arrive. Paging ends when the list is empty, the answer is null,
     * or the list holds total rows. Example: with a total of 25 and pages of 10 rows, the list
     * grows 10, 20, 25, and the third page stops load-more.
     */
    private void refashData(CipherBean cipherBean, boolean isRefresh) {
        if (isRefresh) {
            pageNum = 1;
            list.clear();
            // A refresh turns load-more back on after an earlier end-of-data state.
            refresh.setNoMoreData(false);
        } else {
            pageNum++;
        }
        if (cipherBean != null && cipherBean.getList() != null && cipherBean.getList().size() > 0) {
            list.addAll(cipherBean.getList());
        }
        if (list.size() == 0 || cipherBean == null || list.size() >= cipherBean.getTotal()) {
            mAdapter.loadMoreEnd();
            refresh.finishLoadMoreWithNoMoreData();
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns early if the view binding is gone. Both spinners are finished, each with a 1 ms
     * delay, because the same callback serves refresh and load-more.
     */
    private void endRefreshList() {
        if (refresh == null) return;
        refresh.finishRefresh(1);
        refresh.finishLoadMore(1);
    }

    /**
     * Parses the returned JSON into TypeInfo entries for the department popup, the same list that
     * is later forwarded to the add screen.
     */
    private void getListKeshi(String TypeName) {
        NetDataManager.loadTypeInfo(TypeName, mActivity, new NetDataManager.CallBack() {
            @Override
            public void onCallBack(String data) {
                List<TypeInfo> platformManufacturerInfos = JSON.parseArray(data, TypeInfo.class);
                selectTypeLocatedPopup.setDate(platformManufacturerInfos);
            }
        });
    }

    /**
     * The server answer is the new collect id. An empty answer leaves the row unchanged and shows
     * no toast.
     */
    private void setCipherCollected(final int position, String cipherId) {
        HttpUtils.getInstance().setCipherCollected(cipherId, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String s) {
                if (!TextUtils.isEmpty(s)) {
                    CipherBean.ListBean cipher = mAdapter.getData().get(position);
                    cipher.setCpresId(s);
                    mAdapter.getData().set(position, cipher);
                    mAdapter.notifyItemChanged(position);
                    ToastUtils.showShort(mContext, "收藏成功！");
                }
            }
        });
    }

    /**
     * The callback does nothing because the row was already updated by the caller.
     */
    private void cancelCipherCollected(String collectId) {
        HttpUtils.getInstance().cancelCipherCollected(collectId, new BaseObserver<String>(mActivity) {

            @Override
            protected void onHandleSuccess(String json) {
            }
        });
    }

    /**
     * Like the other share calls, the callback is empty; share() has already updated the row.
     */
    private void shareCipherPrescription(String collectId) {
        HttpUtils.getInstance().shareCipherPrescription(collectId, new BaseObserver<String>(mActivity) {

            @Override
            protected void onHandleSuccess(String json) {
            }
        });
    }

    private void shareClinicCipherPrescription(String collectId) {
        HttpUtils.getInstance().shareClinicCipherPrescription(collectId, new BaseObserver<String>(mActivity) {

            @Override
            protected void onHandleSuccess(String json) {
            }
        });
    }

    /**
     * The callback is empty; the row click handler has already marked the row unshared.
     */
    private void unShareCipherPrescription(String recipeGroupId) {
        HttpUtils.getInstance().unShareCipherPrescription(recipeGroupId, new BaseObserver<String>(mActivity) {

            @Override
            protected void onHandleSuccess(String json) {
            }
        });
    }

    /**
     * 删除处方
     */
    private void deletePrescr(int index) {
        // The id is read now, because by the time the answer arrives the row at this index may
        // have changed.
        String prescriptionId = mAdapter.getItem(index).getId();
        HttpUtils.getInstance().delCipherPrescription(prescriptionId, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String json) {
                // The row is removed only when the server answers with the exact string "true".
                if ("true".equals(json)) {
                    mAdapter.delet(index);
                    ToastUtils.showLong(mContext, "删除成功！");
                }
            }
        });
    }
}
