/*
 * Shows a paged, pull-to-refresh list of course packages with keyword search and a status filter,
 * in one of two modes picked by the "function" argument. Mode 1 lets the user delete or edit a
 * package. Any other mode is a picker: tapping a row fetches that package's detail list, posts it
 * on the event bus and finishes the activity. Every load goes through refreshData, which shares
 * keyWord, pageNum and list with the adapter. lazyInitData relies on the adapter that initView
 * creates, and a COURSE_PACKAGE_CHANGE_SUCCESS event reloads from page 1.
 */
package com.lanvilix.zhenlian.module.working.widget;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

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
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.working.bean.BodyParameterCourseManagement;
import com.lanvilix.zhenlian.module.working.bean.CoursePackageDetailBean;
import com.lanvilix.zhenlian.module.working.bean.CoursePackageResultBean;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.activity.ContainerActivity;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CourseProPackageFragment extends BaseFragment {
    @BindView(R.id.rv_live)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    BaseAdapter mListAdapter;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.cb_agreement)
    CheckBox cb_agreement;

    /**
     * Keyword sent with each list request. setReSet sets it to null, searchData sets it to the
     * untrimmed box text, and the text watcher sets it to the trimmed text.
     */
    String keyWord = null;
    /**
     * 1 selects the manage layout with delete and edit; any other value, including the default 0,
     * selects the picker layout.
     */
    int function = 0;

    /**
     * Last page loaded. A refresh always asks for page 1; load-more asks for pageNum + 1 and
     * advances pageNum only on success, so after page 1 the next request is page 2.
     */
    int pageNum =1;
    /**
     * Backing list of both adapters. refreshData clears it or appends to it, and delete removes
     * from it through the adapter.
     */
    List<CoursePackageResultBean.ListBean> list = new ArrayList<>();
    /**
     * Row tapped most recently. The child-click handlers set it before edit, delete or
     * loadCoursePackage read it.
     */
    CoursePackageResultBean.ListBean itemBean;
    @OnClick({R.id.tv_search,R.id.ll_add_pro_combo,R.id.back,R.id.tv_reset})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.back://返回
                mActivity.finish();
                break;
            case R.id.ll_add_pro_combo://新增
                ContainerActivity.open(mActivity,AddProPackageFragment.class.getCanonicalName());
                break;
            case R.id.tv_reset://重置
                setReSet();
                break;
            case R.id.tv_search://搜索
                searchData();
                break;
            default:
        }
    }
    /**
     * setText("") runs the text watcher first; if the box has focus, that starts a refresh with an
     * empty keyword. keyWord is then set to null, so the autoRefresh request carries no keyword.
     */
    private void setReSet() {
        et_search.setText("");
        keyWord = null;
        refresh.autoRefresh();
    }
    public void searchData() {
        //隐藏系统软键盘
        APPUtil.hideSystemKeyBoard(mActivity);
        keyWord = et_search.getText().toString();
        refresh.autoRefresh();
    }
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }
    /**
     * The refresh is skipped while BaseFragment's hasFetchData is false, so the event cannot start
     * a load before the first lazy load has happened.
     */
    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        if (null != eventCenter && hasFetchData) {
            switch (eventCenter.getEventCode()) {
            case C.CODE.COURSE_PACKAGE_CHANGE_SUCCESS:
                refresh.autoRefresh();
                break;
            default:
                break;
            }
        }
    }
    /**
     * The mode goes into the fragment arguments; initView reads it back with a default of 0.
     */
    public static CourseProPackageFragment newInstance(int function) {
        CourseProPackageFragment courseProFragment = new CourseProPackageFragment();
        Bundle args = new Bundle();
        args.putInt("function", function);
        courseProFragment.setArguments(args);
        return courseProFragment;
    }
    @Override
    public void initData() {
    }
    @Override
    public void initView() {
        function=getArguments().getInt("function",0);
        if (function ==1) {
            mView.findViewById(R.id.rl_title).setVisibility(View.GONE);
            initShowRv();
        }else {
            cb_agreement.setVisibility(View.GONE);
            mView.findViewById(R.id.ll_add_pro_combo).setVisibility(View.GONE);
            initFuncRv();
        }
        bindViews();
    }

    /**
     * setOnKeyListener keeps only one listener, so the identical listener set in initLazyView
     * replaces this one.
     */
    private void bindViews() {
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 回车键事件
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == 1) {
                    searchData();
                }
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Ignores text set while the box has no focus, such as the clear done by setReSet.
                if (!et_search.hasFocus()) {
                    return;
                }
                keyWord = et_search.getText().toString().trim();
                // An empty keyword clears the rows at once, so old results are not shown while the
                // new request runs. Every edit still sends a page-1 request.
                if (TextUtils.isEmpty(keyWord)) {
                    list.clear();
                    mListAdapter.notifyDataSetChanged();
                }
                refreshData(true);
            }
        });
    }

    @Override
    protected void lazyInitData() {
        // initLazyView attaches the adapter and starts the first load.
        initLazyView();
        APPUtil.buriedPoint("201403100",mActivity);
    }

    public void initShowRv() {
        (mListAdapter = new BaseAdapter<CoursePackageResultBean.ListBean, BaseViewHolder>(R.layout.item_course_combo_show, list) {
            @Override
            protected void convert(final BaseViewHolder viewHolder, final CoursePackageResultBean.ListBean item) {
                // tv_state is hidden only for status 1 and shown for every other status.
                if (item.getStatus() == 1) {
                    viewHolder.getView(R.id.tv_state).setVisibility(View.GONE);
                } else {
                    viewHolder.getView(R.id.tv_state).setVisibility(View.VISIBLE);
                }
                viewHolder.setText(R.id.tv_name,item.getPackageName());
                viewHolder.setText(R.id.tv_time,item.getDescs());
                viewHolder.setText(R.id.tv_func,"￥"+item.getPrice());
                // The int is turned into a String with +"" before it is set as text.
                viewHolder.setText(R.id.tv_jianmianjine,item.getEffectiveDay()+"");
                viewHolder.setText(R.id.tv_yifu,item.getCourses());
                viewHolder.addOnClickListener(R.id.tv_del);
                viewHolder.addOnClickListener(R.id.tv_edit);
            }
        }).setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Taps that APPUtil.isDoubleClick reports as repeats are ignored.
                if (APPUtil.isDoubleClick()) {
                } else {
                    itemBean=list.get(position);
                    switch (view.getId()) {
                        case R.id.tv_del:
                            APPUtil.getConfirmDialog(mActivity, "删除", "确认删除这个疗程嘛？", new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    if (which.equals(DialogAction.POSITIVE)) {
                                        // Deletes only on the positive button, for the row that
                                        // was tapped.
                                        delete(position);
                                    }
                                }
                            }).show();
                            break;
                        case R.id.tv_edit:
                            edit();
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Opens the same add screen as the add button, but with function 1 and the tapped row as a
     * Parcelable.
     */
    private void edit() {
        Bundle bundle=new Bundle();
        bundle.putInt("function",1);
        bundle.putParcelable("itemBean",itemBean);
        ContainerActivity.open(mActivity,AddProPackageFragment.class.getCanonicalName(),bundle);
    }

    private void delete(int position) {
        // Copies itemBean into a final local, so a later tap on another row cannot change which
        // bean the response removes.
        final CoursePackageResultBean.ListBean deleted = itemBean;
        HttpUtils.getInstance().deleteCoursePackage(deleted.getId(), new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String o) {
                // The row is removed only when the server answers "true"; any other answer leaves
                // the list unchanged.
                if ("true".equals(o)) {
                    // Looks the bean up again with indexOf, using its equals, instead of trusting
                    // the tapped position, because a refresh may have moved or dropped the row. -1
                    // means it is gone and nothing is removed.
                    int index = list.indexOf(deleted);
                    if (index >= 0) {
                        mListAdapter.remove(index);
                    }
                    ToastUtils.showLong(mActivity, "删除成功！");
                }
            }
        });
    }

    public void initFuncRv() {
        (mListAdapter = new BaseAdapter<CoursePackageResultBean.ListBean, BaseViewHolder>(R.layout.item_course_combo_select, list) {
            @Override
            protected void convert(final BaseViewHolder viewHolder, final CoursePackageResultBean.ListBean item) {
                viewHolder.setText(R.id.tv_name,item.getPackageName());
                viewHolder.setText(R.id.tv_content,item.getCourses());
                viewHolder.setText(R.id.tv_state,"￥"+item.getPrice());
                viewHolder.addOnClickListener(R.id.tv_function);
            }
        }).setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (APPUtil.isDoubleClick()) {
                } else {
                    itemBean=list.get(position);
                    switch (view.getId()) {
                        case R.id.tv_function:
                            loadCoursePackage();
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Fetches the detail list of the tapped package while a loading dialog is shown.
     */
    private void loadCoursePackage() {
        MaterialDialog mDialog = APPUtil.getLoadingDialog(mContext, "", "加载中...");
        mDialog.show();
        HttpUtils.getInstance().getCoursePackageDetailList(new BodyParameterCourseManagement(Integer.valueOf(itemBean.getId())), new BaseObserver<List<CoursePackageDetailBean>>(mActivity) {
            @Override
            protected void onHandleSuccess(List<CoursePackageDetailBean> t) {
                // Only a non-empty result is posted and closes the screen; an empty or null result
                // leaves the picker open.
                if (null!=t && !t.isEmpty()) {
                    APPUtil.post(new EventCenter(C.CODE.COURSE_PACKAGE_SERVICE_LOAD_SUCCESS, t));
                    mActivity.finish();
                }
            }
            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                if (null!=mDialog&&mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        });
    }

    /**
     * Wires the adapter, empty view and refresh listeners. The final autoRefresh fires onRefresh,
     * which makes the first page-1 request.
     */
    public void initLazyView() {
        APPUtil.onBindEmptyView(mContext,mListAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mListAdapter);
        mRecyclerView.setBackgroundResource(R.color.gray_bg_t);
        mListAdapter.notifyDataSetChanged();
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 回车键事件
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == 1) {
                    searchData();
                }
                return false;
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refresh) {
                refreshData(true);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refresh) {
                refreshData(false);
            }
        });
        // Lets SmartRefreshLayout start load-more by itself when the list is scrolled to the end.
        refresh.setEnableAutoLoadMore(true);
        refresh.autoRefresh();
    }
    protected void refreshData(boolean refreshBool) {
        // Sends status 1 while the box is unchecked and null while it is checked.
        Integer statusBool = 1;
        if (cb_agreement.isChecked()) {
            statusBool = null;
        }
        BodyParameterCourseManagement reqBodyBean = new BodyParameterCourseManagement(keyWord,statusBool);
        // pageNum is incremented only when a load-more request succeeds.
        HttpUtils.getInstance().getCoursePackageList(refreshBool ? 1 : pageNum + 1, reqBodyBean, new BaseObserver<CoursePackageResultBean>(mActivity) {
            @Override
            protected void onHandleSuccess(CoursePackageResultBean coursePackageBean) {
                // unbind sets refresh to null, so a response that arrives after the view is gone
                // is dropped here.
                if (refresh == null) return;
                if (!refreshBool) {
                    pageNum++;
                }
                if (refreshBool) {
                    pageNum = 1;
                    list.clear();
                    // Reopens load-more after an earlier request marked the list as complete.
                    refresh.setNoMoreData(false);
                }
                if (null!=coursePackageBean
                        &&null!=coursePackageBean.getList()
                        &&coursePackageBean.getList().size()>0) {
                    list.addAll(coursePackageBean.getList());
                }

                //已加载全部数据时结束加载更多，避免多执行一次空的请求。
                if (list.size()==0 || null==coursePackageBean || list.size()>=coursePackageBean.getTotal()) {
                    mListAdapter.loadMoreEnd();
                    refresh.finishLoadMoreWithNoMoreData();
                }
                mListAdapter.notifyDataSetChanged();
            }
            @Override
            public void onEndNetwork() {
                super.onEndNetwork();
                // Stops whichever of the refresh and load-more indicators is running, since only
                // one request kind is active.
                endRefreshList();
            }
        });
    }
    private void endRefreshList() {
        if (refresh == null) return;
        // In SmartRefreshLayout the argument is a delay in milliseconds.
        refresh.finishRefresh(1);
        refresh.finishLoadMore(1);
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_add_pro_combo_select;
    }
}
