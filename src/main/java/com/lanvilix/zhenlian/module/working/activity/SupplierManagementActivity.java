/*
 * Lists suppliers in a paged pull-to-refresh list, filtered by a search keyword and by a type
 * chosen from a popup. Every query goes through refreshData, which builds the request from keyWord
 * and status. Search, reset and popup selection only change those two fields and call
 * refresh.autoRefresh(); that fires the refresh listener, which calls refreshData(true). A refresh
 * replaces the contents of the shared list and a load-more appends to it, and pageNum moves only
 * when a request succeeds. Tapping a row's call button opens the dialer with that row's phone
 * number.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.my.widget.TypeLocatedPopup;
import com.lanvilix.zhenlian.module.working.bean.BodyParameterSupplierList;
import com.lanvilix.zhenlian.module.working.bean.SupplierListBean;
import com.lanvilix.zhenlian.rvhelper.DeflateItemDecoration;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.UMengUtil;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SupplierManagementActivity extends BaseActivity implements TypeLocatedPopup.popUpItemListener {

    @BindView(R.id.rv_live)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Built in initLazyView over the same list instance that refreshData clears and fills, so
     * changes reach the screen through notifyDataSetChanged.
     */
    BaseAdapter mListAdapter;//供应商列表适配器

    /**
     * status is sent as orgType and is set to "4" by initTypeLocatedPopup. keyWord is null after a
     * reset; a search sets it to the field's raw text, which can be an empty string.
     */
    String status=null;
    String keyWord=null;
    TypeLocatedPopup tabLocatedPopup;

    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.tv_shaixuan)
    TextView tv_shaixuan;
    /**
     * Mutated in place and never reassigned, because the adapter was constructed with this
     * instance.
     */
    List<SupplierListBean.ListBean> list = new ArrayList<>();
    /**
     * Last page loaded. A refresh asks for page 1 and a load-more asks for the next one, so after
     * pages 1 and 2 the next load-more sends 3.
     */
    int pageNum=1;

    /**
     * Replaced in initTypeLocatedPopup by the fixed-size list from R.array.supplier_arr.
     * popUpItemClick uses the popup's index to look up the label here.
     */
    List<String> typeList = new ArrayList<>();
    /**
     * Wired by SupplierManagementActivity_ViewBinding. The filter popup is anchored on the parent
     * of tv_shaixuan, not on the text itself.
     */
    @OnClick({R.id.tv_search,R.id.back,R.id.tv_shaixuan,R.id.confirm,R.id.tv_reset})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.tv_reset:
                setReSet();
                break;
            case R.id.confirm:
                startActivity(AddSupplierActivity.class);
                break;
            case R.id.tv_shaixuan:
                tabLocatedPopup.showPopupWindow((View) tv_shaixuan.getParent());
                break;
            case R.id.tv_search:
                searchData();
                break;
                default:break;
        }
    }
    /**
     * Clears only the keyword. The type filter in status stays as chosen.
     */
    private void setReSet() {
        et_search.setText("");
        keyWord = null;
        refresh.autoRefresh();
    }
    /**
     * Hides the keyboard and then takes the text as typed, with no trimming, before reloading page
     * 1.
     */
    public void searchData() {
        APPUtil.hideSystemKeyBoard(mActivity);
        keyWord=et_search.getText().toString();
        refresh.autoRefresh();
    }

    /**
     * The popup is created and given its listener once. Each call still resets the selection to
     * the first entry and sets status back to "4".
     */
    public void initTypeLocatedPopup() {
        if(tabLocatedPopup==null){
            tabLocatedPopup = new TypeLocatedPopup(mContext);
            tabLocatedPopup.setPopUpItemListener(this);
        }
        typeList = Arrays.asList(mContext.getResources().getStringArray(R.array.supplier_arr));
        status="4";
        tv_shaixuan.setText(typeList.get(0));
        tabLocatedPopup.setSelectStr(typeList.get(0));
        tabLocatedPopup.setDate(typeList);
    }
    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    @Override
    protected int getView() {
        return R.layout.activity_supplier_management;
    }

    @Override
    protected void init() {
        // Builds the list, the listeners and the popup. The tracking code passed to buriedPoint is
        // used as it stands.
        initLazyView();
        APPUtil.buriedPoint("201202400",mActivity);
    }

    public void initLazyView(){

        mListAdapter = new BaseAdapter<SupplierListBean.ListBean, BaseViewHolder>(R.layout.item_supplier_info,list) {
            @Override
            protected void convert(BaseViewHolder helper, SupplierListBean.ListBean item) {
                helper.setText(R.id.tv_name, item.getUserName());
                helper.setText(R.id.tv_supp_name, item.getOrgName());
                helper.setText(R.id.tv_phone, item.getPhone());
                helper.addOnClickListener(R.id.tv_call_phone);
            }
        };
        APPUtil.onBindEmptyView(mContext,mListAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DeflateItemDecoration(1,1,
                APPUtil.getColor(mContext,R.color.gray_bg_t)));
        mRecyclerView.setAdapter(mListAdapter);
        // A number that is empty or fails APPUtil.isMobile only shows a toast. ACTION_DIAL opens
        // the dialer with the number filled in but does not place the call.
        mListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tv_call_phone:
                        String phone = ((SupplierListBean.ListBean)mListAdapter.getItem(position)).getPhone();
                        if (TextUtils.isEmpty(phone)||!APPUtil.isMobile(phone)) {
                            ToastUtils.showShort(mContext, "请编辑正确的手机号！");
                            return;
                        }
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                        break;
                }
            }
        });
        mListAdapter.notifyDataSetChanged();

        // Only ACTION_UP of Enter triggers a search, so one key press searches once. Returning
        // false lets the EditText handle the key as usual.
        et_search.setOnKeyListener(new View.OnKeyListener() {//模拟点击回车搜索查询
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    searchData();
                }
                return false;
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
        // Lets the layout start a load-more when the list is scrolled to the end, which calls
        // refreshData(false).
        refresh.setEnableAutoLoadMore(true);
        initTypeLocatedPopup();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMengUtil.onPageStart(mContext, "SupplierManagement");
        // Reloads page 1 on every return to this screen, for example after AddSupplierActivity
        // closes.
        refreshData(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        UMengUtil.onPageEnd(mContext, "SupplierManagement");
    }
    @Override
    public void popUpItemClick(int index) {
        tv_shaixuan.setText(typeList.get(index));
        if (index==0){
            status="4";
        }else if (index==1){
            status="2";
        }
        refresh.autoRefresh();
    }

    /**
     * With refreshBool true it requests page 1 and replaces the list. Otherwise it requests
     * pageNum + 1 and appends.
     */
    protected void refreshData(final boolean refreshBool) {
        BodyParameterSupplierList body = new BodyParameterSupplierList(keyWord);
        body.orgType = status;
        // After pages 1 and 2 have loaded, a load-more sends 3. A refresh always sends 1.
        final int page = refreshBool ? 1 : pageNum + 1;
        HttpUtils.getInstance().getSupplierOrgList(page, body, new BaseObserver<SupplierListBean>(mActivity) {
            @Override
            protected void onHandleSuccess(SupplierListBean result) {
                // pageNum is updated only here, on success, so a failed load-more asks for the
                // same page again.
                pageNum = page;
                if (refreshBool) {
                    pageNum = 1;
                    list.clear();
                    // Clears any earlier no-more-data state, so load-more works again after a new
                    // search or filter.
                    refresh.setNoMoreData(false);
                }
                if (result != null && result.getList() != null && result.getList().size() > 0) {
                    list.addAll(result.getList());
                }else {
                    // The toast also appears when a load-more returns an empty page.
                    ToastUtils.showLong(mContext, "没有查询到相关信息！");
                }
                // Paging stops when the loaded rows reach the reported total. With a total of 25
                // and 10 rows per page, the third page brings the list to 25 and ends paging. A
                // null result also ends it.
                if (result == null || list.size() >= result.getTotal()) {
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
    /**
     * refresh is null after unbind, and a request can finish after the views are released.
     */
    private void endRefreshList() {
        if (refresh == null) {
            return;
        }
        //结束刷新
        refresh.finishRefresh(1);
        refresh.finishLoadMore(1);
    }

}
