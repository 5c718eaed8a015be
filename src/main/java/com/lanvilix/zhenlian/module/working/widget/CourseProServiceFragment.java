/*
 * Shows a paged, filterable list of course service items loaded from the server, with edit and
 * delete actions on each row. The keyword, type and checkbox filters live in fields and view
 * state, and refreshData reads all of them on every request. Pull-down, autoRefresh and load-more
 * on the SmartRefreshLayout all lead into refreshData. Setup happens in two stages: initView wires
 * the search field and checkbox, then lazyInitData builds the adapter, refresh listeners and type
 * popup and starts the first load. EventBus events reload the categories or the list after changes
 * made elsewhere.
 */
package com.lanvilix.zhenlian.module.working.widget;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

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
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseFragment;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.my.widget.TypeLocatedPopup;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.working.bean.BodyParameterCourseManagement;
import com.lanvilix.zhenlian.module.working.bean.CourseCategoryBean;
import com.lanvilix.zhenlian.module.working.bean.CourseServiceResultBean;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.activity.ContainerActivity;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CourseProServiceFragment extends BaseFragment {

    /**
     * Search keyword passed into each list request; it is set by the search button, the Enter key
     * and the text watcher, and reset sets it back to null.
     */
    String keyWord = null;
    @BindView(R.id.rv_live)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Created in initRv during lazyInitData, so it stays null until that has run.
     */
    BaseAdapter mListAdapter;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_shaixuan)
    TextView tv_shaixuan;

    @BindView(R.id.cb_agreement)
    CheckBox cb_agreement;

    /**
     * Type filter popup, built once in initTypeLocatedPopup; the positions of its items index
     * typeList.
     */
    TypeLocatedPopup tabLocatedPopup;

    /**
     * The page last loaded. A refresh asks for page 1 and sets this back to 1 on success.
     * Load-more asks for the next page and increments this once that page arrives.
     */
    int pageNum = 1;
    /**
     * Backing list handed to the adapter in initRv; refreshData clears or appends to it and then
     * calls notifyDataSetChanged so the rows follow.
     */
    List<CourseServiceResultBean.ListBean> list = new ArrayList<>();
    /**
     * Popup entries: index 0 is always "全部", which refreshData turns into a null type, followed by
     * the category names in the order the server returns them.
     */
    List<String> typeList = new ArrayList<>();
    /**
     * Row chosen by the last edit or delete tap; edit and delete read it later, and delete reads
     * it only after the confirm dialog.
     */
    CourseServiceResultBean.ListBean itemBean;

    /**
     * All four bound click targets arrive here through the binding's debouncing listeners; the
     * popup is anchored to the parent of tv_shaixuan, not to the text itself.
     */
    @OnClick({R.id.tv_search, R.id.ll_add_pro_service, R.id.tv_reset, R.id.tv_shaixuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                searchData();
                break;
            case R.id.tv_reset:
                setReSet();
                break;
            case R.id.ll_add_pro_service:
                ContainerActivity.open(mActivity, AddProServicesFragment.class.getCanonicalName());
                break;
            case R.id.tv_shaixuan:
                tabLocatedPopup.showPopupWindow((View) tv_shaixuan.getParent());
                break;
        }
    }

    /**
     * Clears only the keyword; the chosen type and the checkbox keep their state, and autoRefresh
     * reloads page 1 with them.
     */
    private void setReSet() {
        et_search.setText("");
        keyWord = null;
        refresh.autoRefresh();
    }

    /**
     * Hides the keyboard first, then copies the field text into keyWord before autoRefresh leads
     * to refreshData(true).
     */
    public void searchData() {
        APPUtil.hideSystemKeyBoard(mActivity);
        keyWord = et_search.getText().toString();
        refresh.autoRefresh();
    }

    /**
     * EventBus  成功获得接受通知
     */
    @Subscribe
    public void onEventMainThread(EventCenter event) {
        // Events are ignored until hasFetchData is set; COURSE_TYPE_CHANGE_SUCCESS reloads only
        // the categories, COURSE_SERVICE_ADD_SUCCESS reloads the list from page 1, and any other
        // code does nothing.
        if (event != null && hasFetchData) {
            if (event.getEventCode() == C.CODE.COURSE_TYPE_CHANGE_SUCCESS) {
                getCourseType();
            } else if (event.getEventCode() == C.CODE.COURSE_SERVICE_ADD_SUCCESS) {
                refresh.autoRefresh();
            }
        }
    }

    /**
     * Returns true; onEventMainThread depends on the fragment being registered with EventBus.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Stores function in the arguments Bundle under the key "function"; edit sends the same key
     * with the value 1.
     */
    public static CourseProServiceFragment newInstance(int function) {
        CourseProServiceFragment courseProServiceFragment = new CourseProServiceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("function", function);
        courseProServiceFragment.setArguments(bundle);
        return courseProServiceFragment;
    }

    @Override
    public void initView() {
        bindViews();
    }

    /**
     * Each of these listeners leads to a page-1 reload: Enter through searchData, typing through
     * refreshData(true) and the checkbox through autoRefresh.
     */
    private void bindViews() {
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // Enter after searchData runs.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() ==
                        KeyEvent.ACTION_UP) {            //修改回车键功能
                    searchData();
                }
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips changes made while the field has no focus, such as a setText from code, so
                // only typing into the field starts a search.
                if (!et_search.hasFocus()) {
                    return;
                }
                keyWord = et_search.getText().toString().trim();
                // An empty keyword clears the rows at once, so old results don't stay on screen
                // while page 1 loads; the request still goes out with the empty keyword.
                if (TextUtils.isEmpty(keyWord)) {
                    list.clear();
                    mListAdapter.notifyDataSetChanged();
                }
                refreshData(true);
            }
        });
        cb_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking or unchecking changes the status value read in refreshData, so the list
                // reloads from page 1.
                refresh.autoRefresh();
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    protected void lazyInitData() {
        // initLazyView runs first because it creates mListAdapter and the refresh listeners that
        // the first autoRefresh needs.
        initLazyView();
        initTypeLocatedPopup();
        APPUtil.buriedPoint("201403000", mActivity);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_course_pro_service;
    }

    public void initRv() {
        // Cost and price are shown with a "￥" prefix and the two cycle values as text through
        // string concatenation; status 1 hides tv_state and every other status shows it.
        mListAdapter = new BaseAdapter<CourseServiceResultBean.ListBean, BaseViewHolder>(R.layout.item_course_service, list) {
            @Override
            protected void convert(BaseViewHolder helper, CourseServiceResultBean.ListBean item) {
                if (item.getStatus()==1){
                    helper.getView(R.id.tv_state).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_state).setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.tv_name, item.getCourseName());
                helper.setText(R.id.tv_type, item.getTypeName());
                helper.setText(R.id.tv_time, item.getDescs());
                helper.setText(R.id.tv_func, "￥"+item.getCost());
                helper.setText(R.id.tv_jianmianjine, "￥"+item.getPrice());
                helper.setText(R.id.tv_yifu, item.getVisitCycle()+"");
                helper.setText(R.id.tv_chengben, item.getNursingCycle()+"");
                // Makes tv_del and tv_edit child click targets, so taps on them reach
                // onItemChildClick with the row position.
                helper.addOnClickListener(R.id.tv_del);
                helper.addOnClickListener(R.id.tv_edit);

            }
        };
        mListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rapid repeat taps return here, before itemBean is changed.
                if (APPUtil.isDoubleClick()) {
                    return;
                }
                itemBean = list.get(position);
                switch (view.getId()) {
                    case R.id.tv_edit:
                        edit();
                        break;
                    case R.id.tv_del:
                        APPUtil.getConfirmDialog(mActivity, "删除", "确认删除这个服务项目嘛？", new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // Only the positive button calls delete; any other button leaves
                                // the row as it is.
                                if (which.equals(DialogAction.POSITIVE)) {
                                    delete();
                                }
                            }
                        }).show();

                        break;
                }
            }
        });
    }

    /**
     * Sends the selected itemBean as a Parcelable under the key "itemBean", together with function
     * 1.
     */
    private void edit() {
        Bundle b = new Bundle();
        b.putInt("function", 1);//1，编辑
        b.putParcelable("itemBean", itemBean);
        ContainerActivity.open(mActivity, AddProServicesFragment.class.getCanonicalName(),b);
    }

    private void delete() {
        // Only a response of exactly "true" counts as success: a toast shows and the list reloads
        // from page 1, while any other string leaves the list unchanged.
        HttpUtils.getInstance().deleteCourseService(itemBean.getId(), new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String s) {
                if ("true".equals(s)) {
                    ToastUtils.showShort(mContext, "删除成功！");
                    refreshData(true);
                }
            }
        });

    }

    public void initLazyView() {
        initRv();
        // onBindEmptyView is given the adapter, which is why initRv must come before it.
        APPUtil.onBindEmptyView(mContext,mListAdapter);
        //布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mListAdapter);
        mRecyclerView.setBackgroundResource(R.color.gray_bg_t);
        mListAdapter.notifyDataSetChanged();

        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() ==
                        KeyEvent.ACTION_UP) {            //修改回车键功能
                    searchData();
                }
                return false;
            }
        });

        // Pull-down and autoRefresh reload from page 1; load-more asks for the page after pageNum.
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
        refresh.setEnableAutoLoadMore(true);//是否启用自动加载更多
        // Starts the first load through the refresh listener set above, so the listeners must be
        // in place before this call.
        refresh.autoRefresh();
    }

    protected void refreshData(final boolean refreshBool) {
        // The type filter is read from the text of tv_shaixuan, so it reflects the popup item
        // picked last; "全部" is sent as a null type.
        String type = tv_shaixuan.getText().toString();
        if (type.equals("全部"))
            type=null;
        // Status defaults to 1; while cb_agreement is checked it is sent as null instead.
        Integer status = 1;
        if (cb_agreement.isChecked())
            status=null;
        BodyParameterCourseManagement bpcm=new BodyParameterCourseManagement(keyWord, status, null);
        bpcm.typeName=type;
        // Example: with pageNum 1, load-more requests page 2 and sets pageNum to 2 once it arrives.
        // A refresh requests page 1 whatever pageNum holds.
        HttpUtils.getInstance().getCourseServiceDetailList(refreshBool ? 1 : pageNum + 1, 15,bpcm, new BaseObserver<CourseServiceResultBean>(mActivity) {
            @Override
            protected void onHandleSuccess(CourseServiceResultBean courseServiceResultBean) {
                // unbind sets refresh to null, so a response that arrives after the views are
                // released returns here without touching them.
                if (refresh == null) return;
                // A refresh replaces the list and turns load-more back on; a load-more appends, so
                // pageNum moves only once its page has arrived.
                if (refreshBool) {
                    pageNum = 1;
                    list.clear();
                    refresh.setNoMoreData(false);
                } else {
                    pageNum++;
                }
                // A null response, a missing list or an empty page adds nothing.
                if (courseServiceResultBean!=null&&courseServiceResultBean.getList()!=null&&courseServiceResultBean.getList().size()>0){
                    list.addAll(courseServiceResultBean.getList());
                }
                // Load-more ends once the list holds the server's total, or when the response is
                // null or the list is empty; with 15 per page and a total of 20, page 1 leaves 15
                // rows so more is allowed, then page 2 brings 5 and 20 >= 20 sets no-more-data.
                if (courseServiceResultBean == null || list.size() == 0 || list.size() >= courseServiceResultBean.getTotal()) {
                    mListAdapter.loadMoreEnd();
                    refresh.finishLoadMoreWithNoMoreData();
                }
                mListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onEndNetwork() {
                // refreshBool is not checked here, so both the refresh and the load-more
                // indicators are finished.
                super.onEndNetwork();
                endRefreshList();
            }


        });
    }

    private void endRefreshList() {
        // Same guard as the success path: after unbind, refresh is null.
        if (refresh == null) {
            return;
        }
        refresh.finishRefresh(1);
        refresh.finishLoadMore(1);
    }

    public void initTypeLocatedPopup() {
        // The null check stops repeated calls from replacing the popup and its listener, while
        // getCourseType still runs on every call.
        if (tabLocatedPopup == null) {
            tabLocatedPopup = new TypeLocatedPopup(mContext);
            tabLocatedPopup.setPopUpItemListener(new TypeLocatedPopup.popUpItemListener() {

                @Override
                public void popUpItemClick(int postion) {
                    // postion indexes typeList, so typeList must hold the same entries in the same
                    // order as the data given to the popup.
                    tv_shaixuan.setText(typeList.get(postion));
                    refresh.autoRefresh();
                }
            });
        }
        getCourseType();
    }

    private void getCourseType() {
        HttpUtils.getInstance().getCourseCategory(new BaseObserver<List<CourseCategoryBean>>(mActivity) {
            @Override
            protected void onHandleSuccess(List<CourseCategoryBean> courseCategoryBeans) {
                // Rebuilt from scratch on each success, so a COURSE_TYPE_CHANGE_SUCCESS reload
                // replaces the old categories instead of appending to them; a null response leaves
                // only "全部".
                typeList.clear();
                typeList.add("全部");
                if (courseCategoryBeans != null) {
                    for (CourseCategoryBean bean : courseCategoryBeans) {
                        typeList.add(bean.getCategoryName());
                    }
                }
                // Index 0 always exists here, so this resets the popup's selection to "全部"; the
                // text of tv_shaixuan is not changed.
                tabLocatedPopup.setSelectStr(typeList.get(0));
                tabLocatedPopup.setDate(typeList);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
