/*
 * Runs a course-record management screen with four tabs. The list tab loads paged course records,
 * filtered by current or history, status, course name and search keyword; the other tabs show
 * cached fragments in a container laid over the list. From a row, the user picks one of the
 * organization's enabled verification methods. The choice moves through the shared request body
 * and the selected row, sometimes via another activity whose EventBus result reopens the confirm
 * popup, and ends in one of three completion calls that reload the list and may print a receipt.
 * The enabled methods come from the cached organization verificationType string, which the
 * multi-select popup rewrites on the server and in the cache. A sequence counter lets only the
 * newest refresh and its load-mores change the list.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.app.Activity;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseFragment;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.message.bean.TabEntity;
import com.lanvilix.zhenlian.module.my.bean.ReqBodyOrgUpdata;
import com.lanvilix.zhenlian.module.my.widget.TypeLocatedPopup;
import com.lanvilix.zhenlian.module.patients.bean.BodyParameterMedicineList;
import com.lanvilix.zhenlian.module.patients.info.MedicineInfo;
import com.lanvilix.zhenlian.module.patients.info.ParseMedicineList;
import com.lanvilix.zhenlian.module.patients.info.TypeInfo;
import com.lanvilix.zhenlian.module.patients.widget.NullPagerAdapter;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.visitsonline.widget.CommonTipsDialog;
import com.lanvilix.zhenlian.module.working.bean.BodyParameterCourseChecked;
import com.lanvilix.zhenlian.module.working.bean.BodyParameterCourseManagement;
import com.lanvilix.zhenlian.module.working.bean.CourseRecordResultBean;
import com.lanvilix.zhenlian.module.working.widget.AddCourseFragment;
import com.lanvilix.zhenlian.module.working.widget.ChangeDosageDialog;
import com.lanvilix.zhenlian.module.working.widget.CourseCheckPopup;
import com.lanvilix.zhenlian.module.working.widget.CourseProPackageFragment;
import com.lanvilix.zhenlian.module.working.widget.CourseProServiceFragment;
import com.lanvilix.zhenlian.module.working.widget.SelectMultiTypeBottomPopup;
import com.lanvilix.zhenlian.module.working.widget.SelectTypeIosBottomPopup;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.PrintDataManager;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.UMengUtil;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.lanvilix.zhenlian.utils.http.bean.BaseErrorBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the listener of the filter popup, so popUpItemClick receives every pick from both the
 * status filter and the course filter.
 */
public class CourseManagementActivity extends BaseActivity implements TypeLocatedPopup.popUpItemListener {

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.fl_container)
    FrameLayout fl_container;
    @BindView(R.id.rv_live)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_shaixuan)
    TextView tv_shaixuan;
    @BindView(R.id.tv_shaixuan2)
    TextView tv_shaixuan2;
    @BindView(R.id.confirm)
    TextView confirm;
    //排存历史
    private TextView tv_pancun;
    private View v_pancun;
    private TextView tv_pancun_lishi;
    private View v_pancun_lishi;

    @BindView(R.id.live_sliding_tab)
    CommonTabLayout liveSlidingTab;
    @BindView(R.id.live_viewpager)
    ViewPager liveViewpager;

    /**
     * Each tab fragment is created on first use by setFragment and then reused, so its state
     * survives switching between tabs.
     */
    AddCourseFragment addCourseFragment;
    CourseProServiceFragment courseProServiceFragment;
    CourseProPackageFragment courseProPackageFragment;
    NullPagerAdapter mTabPagerAdapter;
    /**
     * Tracks the fragment now shown in fl_container; switchFragment hides it before showing the
     * next one.
     */
    BaseFragment showFragment;//现在显示的fragment
    TypeLocatedPopup tabLocatedPopup;//筛选弹出选择器

    private List<String> mTilte = new ArrayList<>();
    BaseAdapter mListAdapter;
    MaterialDialog loadingDialog;
    /**
     * Row chosen by the last item-child click; the event handler, both popups, the completion
     * calls and printing all read it, so a row must be clicked before any of them run.
     */
    CourseRecordResultBean.ListBean itemBean;//选择回执的item
    CourseCheckPopup mCourseCheckPopup;
    SelectMultiTypeBottomPopup mSelectMultiTypeBottomPopup;
    SelectTypeIosBottomPopup mSelectTypeIosBottomPopup;
    CommonTipsDialog mCommonTipsDialog;
    /**
     * Sent as the status filter; showTab sets it to 2 or 1, and popUpItemClick overwrites it with
     * the picked status index.
     */
    Integer status = 2;//状态 1历史2排存
    String keyWord = null;
    String courseName = null;
    /**
     * Holds the methods the organization has enabled, in stored order, and is the list the method
     * picker shows, so picker positions index into it.
     */
    List<TypeInfo> checkTypeList = new ArrayList<>();
    /**
     * Fixed order: 0 WeChat, 1 direct, 2 SMS code; checkedSelectPosition and checkedCourse compare
     * option names against these entries to choose a branch.
     */
    List<TypeInfo> typeList = new ArrayList<>();
    /**
     * Last page accepted into the list; it moves only when a response is applied, so a failed
     * load-more asks for the same page again.
     */
    int pageNum = 1;
    /**
     * Bumped by each refresh; responses carrying an older value are dropped in refreshData.
     */
    int requestSeq = 0;
    List<CourseRecordResultBean.ListBean> list = new ArrayList<>();
    /**
     * One request body shared by all verification paths; it is cleaned before each new selection,
     * on cancel, and after every completion call ends.
     */
    BodyParameterCourseChecked reqBodyParameter = new BodyParameterCourseChecked();
    /**
     * Index into checkTypeList of the method last picked; checkedCourse reads it again later, so
     * it must still match the list that was shown.
     */
    int checkedSelectPosition = 1;
    boolean printChecked = false;//是否需要打印
    //状态筛选
    List<String> statusList = new ArrayList<>();
    //疗程项目
    List<String> courseNameList = new ArrayList<>();
    int selectType = 0;//当前弹出框的类型 0状态 1疗程项目


    /**
     * QR and SMS-code results arrive here from the check activities; both fill the shared request
     * body and reopen the confirm popup, and a course save reloads the list.
     */
    @Subscribe
//    在需要订阅EventBus的注册
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter != null) {
            if (null == mActivity) {
                return;
            }
            if (eventCenter.getEventCode() == C.CODE.QR_CODE_CHECK_SUCCESS) {
                reqBodyParameter.activeCode = (String) eventCenter.getData();
                showCourseCheckPopupDelayed();
            } else if (eventCenter.getEventCode() == C.CODE.PHONE_CODE_SUCCESS) {
                // Relies on itemBean still holding the row that opened the SMS flow.
                reqBodyParameter.phone = itemBean.getPatientPhone();//从item中取
                reqBodyParameter.code = (String) eventCenter.getData();
                showCourseCheckPopupDelayed();
            } else if (eventCenter.getEventCode() == C.CODE.COURSE_SAVE_SUCCESS) {
                refresh.autoRefresh();
            }
        }
    }

    /**
     * The popup is shown 400 ms after the event through a Handler instead of at once.
     */
    private void showCourseCheckPopupDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showCourseCheckPopup();
            }
        }, 400);
    }

    /**
     * @description: 设置点击事件
     */
    @OnClick({R.id.back, R.id.tv_pancun, R.id.tv_pancun_lishi, R.id.tv_search,R.id.tv_shaixuan,R.id.tv_shaixuan2,R.id.tv_reset,R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_pancun:
                showTab(true);
                break;
            case R.id.tv_pancun_lishi:
                showTab(false);
                break;
            case R.id.tv_shaixuan:
                showPopupWindow(0);
                break;
            case R.id.tv_shaixuan2:
                showPopupWindow(1);
                break;
            case R.id.confirm:
                showSelectMultiTypeBottomPopup(typeList);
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
     * Clears the keyword and reloads; setText here also fires the text watcher when the field has
     * focus.
     */
    private void setReSet() {
        et_search.setText("");
        keyWord = null;
        refresh.autoRefresh();
    }

    /**
     * @description: 输入框搜索
     */
    public void searchData() {
        //隐藏系统虚拟键盘
        APPUtil.hideSystemKeyBoard(mActivity);
        // This keeps the untrimmed text, unlike the text watcher, which trims.
        keyWord = et_search.getText().toString();
        //如果是搜索或历史就直接刚新下
        refresh.autoRefresh();
    }


    /**
     * @description: 初始数据
     */
    @Override
    protected void init() {
        // Order matters: initLazyView creates mListAdapter, which the text watcher and showTab
        // use; loadingDialog must exist before any progress call; initData fills typeList before
        // checkTypeList is built.
        initTitleView();
        bindViews();
        initLazyView();
        PrintDataManager.getInstance().initBluetooth(mActivity);
        loadingDialog = APPUtil.getLoadingDialog((Activity) mContext, "请稍等","加载中...");
        initData();
        initTypeLocatedPopup();
        // Fills the course filter; until this succeeds courseNameList is empty, so the course
        // popup has nothing to show.
        getCourseList();
        APPUtil.buriedPoint("201402900",mActivity);
    }

    /**
     * @description: 初始化顶部标签页
     */
    protected void initTitleView() {
        fl_container.setVisibility(View.GONE);
        mTilte.add("开理疗");
        mTilte.add("理疗管理");
        mTilte.add("服务项目");
        mTilte.add("套餐设置");
        // With four titles this keeps all four pages alive.
        liveViewpager.setOffscreenPageLimit(mTilte.size());
        mTabPagerAdapter = new NullPagerAdapter(getSupportFragmentManager(), mTilte);
        mTabPagerAdapter.notifyDataSetChanged();
        liveViewpager.setAdapter(mTabPagerAdapter);
        String[] mTitles = new String[mTilte.size()];
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < mTilte.size(); i++) {
            tabEntities.add(new TabEntity(mTilte.get(i), 0, 0));
        }
        //添加导航栏
        liveSlidingTab.setTabData(tabEntities);
        liveSlidingTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                liveViewpager.setCurrentItem(position);
                // Tab 1 is the course list itself, so the fragment container is hidden and the
                // verification-settings button is shown; every other tab covers the list with its
                // fragment.
                if(position == 1){
                    fl_container.setVisibility(View.GONE);
                    confirm.setVisibility(View.VISIBLE);
                }else{
                    fl_container.setVisibility(View.VISIBLE);
                    confirm.setVisibility(View.GONE);
                    //设置fragment
                    setFragment(position);
                }

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        liveViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                liveSlidingTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The screen opens on the list tab, matching fl_container being hidden above.
        liveSlidingTab.setCurrentTab(1);
    }

    //设置fragment
    private void setFragment(int position){
        // Position 1 gives no fragment, but the tab listener never calls this for position 1.
        BaseFragment fragment = null;
        if(position == 0){
            if (addCourseFragment == null) {
                addCourseFragment = AddCourseFragment.newInstance(1);
            }
            fragment = addCourseFragment;
        }else if(position == 2){
            if (courseProServiceFragment == null) {
                courseProServiceFragment = CourseProServiceFragment.newInstance(0);
            }
            fragment = courseProServiceFragment;
        }else if(position ==3){
            if (courseProPackageFragment == null) {
                courseProPackageFragment = CourseProPackageFragment.newInstance(1);
            }
            fragment = courseProPackageFragment;
        }
        // Skips the transaction when the wanted fragment is already shown.
        if (showFragment != fragment){
            switchFragment(showFragment,fragment);
        }
    }

    /**
     * 切换到fragment
     */
    private void switchFragment(BaseFragment fragmentFrom,BaseFragment target){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // From setFragment the target always differs from showFragment; the first fragment is
        // added without a hide, later new ones hide the old and add, and cached ones are only
        // swapped by hide and show.
        if (target != showFragment){
           transaction.addToBackStack("1");
           if (!target.isAdded()){
               if (fragmentFrom == null){
                   transaction.add(R.id.fl_container,target).commitAllowingStateLoss();
               }else {
                   transaction.hide(fragmentFrom).add(R.id.fl_container,target).show(target).commitAllowingStateLoss();
               }
           }else {
               transaction.hide(fragmentFrom).show(target).commitAllowingStateLoss();
           }
        }else {
            transaction.show(target).commitAllowingStateLoss();
        }
        // Updated after committing so the next switch knows what to hide.
        showFragment = target;
    }

    private void initData(){
        typeList.add(new TypeInfo("微信核销",false));
        typeList.add(new TypeInfo("直接核销",false));
        typeList.add(new TypeInfo("验证码核销",false));
        initCheckTypeList();
    }

    private void initCheckTypeList(){
        checkTypeList.clear();
        // An empty or "1" setting enables WeChat only; otherwise the comma-separated codes map as
        // 1 to WeChat, 2 to SMS code (typeList 2) and 3 to direct (typeList 1).
        String str = UserDataUtils.getInstance().getOrgInfo().getVerificationType();
        if (TextUtils.isEmpty(str) || "1".equals(str)){
            TypeInfo info = typeList.get(0);
            info.setSelected(true);
            checkTypeList.add(info);
        }else {
            // Order follows the string and unknown codes are skipped, e.g. "3,1" gives [direct,
            // WeChat], so picker position 0 then means direct.
            String[] arr = str.split(",");
            for (String string : arr) {
                if ("1".equals(string)) {
                    TypeInfo info = typeList.get(0);
                    info.setSelected(true);
                    checkTypeList.add(info);
                } else if ("2".equals(string)) {
                    TypeInfo info = typeList.get(2);
                    info.setSelected(true);
                    checkTypeList.add(info);
                } else if ("3".equals(string)) {//下次要必须顺序排好
                    TypeInfo info = typeList.get(1);
                    info.setSelected(true);
                    checkTypeList.add(info);
                }
            }
        }
    }

    private void showProgressDialog(){
        // Assumes init has already created loadingDialog.
        loadingDialog.show();
    }

    private void dismissProgressDialog(){
        if (loadingDialog != null){
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * @description: 绑定控件
     */
    private void bindViews() {
        //初始化当前/历史tab
        tv_pancun = (TextView) findViewById(R.id.tv_pancun);
        v_pancun = (View) findViewById(R.id.v_pancun);
        tv_pancun_lishi = (TextView) findViewById(R.id.tv_pancun_lishi);
        v_pancun_lishi = (View) findViewById(R.id.v_pancun_lishi);
        // setOnKeyListener holds one listener, so the one set later in initLazyView replaces this
        // one; both call searchData on Enter release.
        et_search.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() ==  KeyEvent.ACTION_UP)) {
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
                // Ignores text changes while the field lacks focus, such as setText from setReSet
                // when focus is elsewhere.
                if (!et_search.hasFocus()) {
                            // 未获得焦点
                            return;
                        }
                        // An empty keyword clears the rows at once so stale results are not shown
                        // while the unfiltered reload runs.
                        keyWord = et_search.getText().toString().trim();
                        if (TextUtils.isEmpty(keyWord)){
                            list.clear();
                            mListAdapter.notifyDataSetChanged();
                        }
                        // Every focused keystroke starts a refresh, and each one bumps requestSeq,
                        // so only the last keystroke's response fills the list.
                        refreshData(true);
                    }
                }
        );
    }

    /**
     * @description: 切换tab初始化list
     */
    private void showTab(boolean isCurrent) {
        if (isCurrent) {
            tv_pancun.setSelected(true);
            v_pancun.setBackgroundResource(R.color.main_color);
            tv_pancun_lishi.setSelected(false);
            v_pancun_lishi.setBackgroundResource(R.color.white);
            status = 2;
        } else {
            tv_pancun_lishi.setSelected(true);
            v_pancun_lishi.setBackgroundResource(R.color.main_color);
            tv_pancun.setSelected(false);
            v_pancun.setBackgroundResource(R.color.white);
            status = 1;
        }
        // Empties the list before reloading so rows from the other status are not shown during the
        // request.
        list.clear();
        mListAdapter.notifyDataSetChanged();
        refresh.autoRefresh();
    }

    /**
     * @description: 初始化list数据
     */
    public void initLazyView() {
        mListAdapter = new BaseAdapter<CourseRecordResultBean.ListBean, BaseViewHolder>(R.layout.item_course_management, list) {
            @Override
            protected void convert(BaseViewHolder helper, final CourseRecordResultBean.ListBean item) {
                //激活码隐藏原删除图标
                helper.getView(R.id.iv_del).setVisibility(View.GONE);
                //状态隐藏原机构编码
                helper.getView(R.id.tv_state).setVisibility(View.GONE);
                //已完成全部次数时隐藏核销按钮
                if (item.getCompleteCount()  >= item.getCourseCount()){//数量够了
                    // The verify button is hidden once every session is used, e.g. 5 completed of
                    // 5.
                    helper.getView(R.id.tv_detil).setVisibility(View.GONE);
                }else {
                    helper.getView(R.id.tv_detil).setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.tv_name, item.getPatientUserName());//姓名
                helper.setText(R.id.tv_num, item.getPatientPhone());
                helper.setText(R.id.tv_time, item.getCourseName());
                // Shows unit price times quantity sold.
                helper.setText(R.id.tv_doctor,item.getPrice() + " x " + item.getSaleTotal());
                // Sessions per unit times units, e.g. 10 sessions over 2 sold shows "5x2".
                helper.setText(R.id.tv_content, item.getCourseCount() / item.getSaleTotal() + "x" + item.getSaleTotal());
                // Remaining sessions, e.g. 10 total minus 3 done shows "7次".
                helper.setText(R.id.tv_jine, (item.getCourseCount() - item.getCompleteCount()) + "次");
                ImageView imageView = (ImageView) helper.getView(R.id.iv_avatar);
                // Any value other than "男" gets the female avatar.
                if ("男".equals(item.getPatientSex())){
                    imageView.setImageResource(R.drawable.huanzh_nan);
                }else {
                    imageView.setImageResource(R.drawable.toux_nvz);
                }

                // Registers the three child views handled in the item-child listener below.
                helper.addOnClickListener(R.id.tv_detil);
                helper.addOnClickListener(R.id.tv_function);
                helper.addOnClickListener(R.id.ll_item_root);
            }
        };
        APPUtil.onBindEmptyView(mContext, mListAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mListAdapter);
        mRecyclerView.setBackgroundResource(R.color.gray_bg_t);
        mListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A quick second tap is ignored so two popups or activities are not opened.
                if (APPUtil.isDoubleClick()) {
                    return;
                }
                // Reads from the same list the adapter displays, so the position matches the
                // tapped row.
                itemBean = list.get(position);
                switch (view.getId()) {
                    case R.id.tv_function:
                    case R.id.ll_item_root:
                        CourseRecordDetailActivity.opan(mActivity,itemBean);
                        break;
                    case R.id.tv_detil:
                        showSelectTypeIosBottomPopup();
                        break;
                }
            }
        });
        mListAdapter.notifyDataSetChanged();
        et_search.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 如果是回车键
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() ==  KeyEvent.ACTION_UP)) {
                    //隐藏系统虚拟键盘
                    searchData();
                }
                return false;
            }
        });
        // Pull-to-refresh reloads from page 1; load-more asks for the next page.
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
        // The autoRefresh here makes the first list request of the screen.
        refresh.setEnableAutoLoadMore(true);
        refresh.autoRefresh();
    }

    private void showSelectTypeIosBottomPopup(){
        if (mSelectTypeIosBottomPopup == null) {
            mSelectTypeIosBottomPopup = new SelectTypeIosBottomPopup(mContext);
            mSelectTypeIosBottomPopup.setTitle("选择核销方式");
            mSelectTypeIosBottomPopup.setOnItemClickListener(new SelectTypeIosBottomPopup.onItemClickListener() {
                @Override
                public void onPopupItemClick(String text, int position) {
                    // The position is within checkTypeList, the data this picker was just given.
                    checkedSelectPosition = position;
                    checkedSelectPosition();
                }
            });
        }
        mSelectTypeIosBottomPopup.setData(checkTypeList);
        mSelectTypeIosBottomPopup.showPopupWindow();
    }

    private void checkedSelectPosition(){
        // Maps the picked entry back to a method by comparing its name with the fixed typeList
        // entries.
        String str = checkTypeList.get(checkedSelectPosition).getOptionName();
        // Cleans the shared body before setting the new row id so fields from an earlier
        // verification do not leak in.
        reqBodyParameter.clean();
        reqBodyParameter.detailId = itemBean.getId();
        // WeChat sets type "1" and opens the scan screen, SMS sets type "2" plus the phone and
        // opens the code screen, and both come back through the event handler; direct opens the
        // confirm popup at once.
        if(typeList.get(0).getOptionName().equals(str)) {
            reqBodyParameter.type = "1";
            CourseCheckActivity.opan(mActivity,0,reqBodyParameter);
        }else if (typeList.get(1).getOptionName().equals(str)) {
            showCourseCheckPopup();
        }else if (typeList.get(2).getOptionName().equals(str)) {
            reqBodyParameter.type = "2";
            reqBodyParameter.phone = itemBean.getPatientPhone();
            CourseCheckPhoneCodeActivity.opan(mActivity,itemBean,reqBodyParameter);
        }
    }

    /**
     * 选择核销方式
     */

    private void showSelectMultiTypeBottomPopup(List<TypeInfo> list) {
        // Created once and reused; it is handed typeList, so its selections change the shared
        // entries that showSelectRoom reads.
        if (mSelectMultiTypeBottomPopup == null){
            mSelectMultiTypeBottomPopup = new SelectMultiTypeBottomPopup(mContext);
            mSelectMultiTypeBottomPopup.setTitle("设置核销方式");
            mSelectMultiTypeBottomPopup.setOnItemClickListener(new SelectMultiTypeBottomPopup.onItemClickListener() {
                @Override
                public void selectConfirm() {//选择完成
                    showSelectRoom();
                }
            });
        }
        mSelectMultiTypeBottomPopup.setDate(list);
        mSelectMultiTypeBottomPopup.showPopupWindow();
    }

    //更新机构的核销方式
    private void showSelectRoom(){
        StringBuffer idSb = new StringBuffer("");
        // Builds the stored string in code order 1, 2, 3, the reverse of initCheckTypeList's
        // mapping, e.g. WeChat and direct selected gives "1,3," trimmed to "1,3".
        if (typeList.get(0).isSelected()){
            idSb.append("1" + ",");
        }
        if (typeList.get(2).isSelected()){
            idSb.append("2" + ",");
        }
        if (typeList.get(1).isSelected()){
            idSb.append("3" + ",");
        }
        // With nothing selected no request is sent and the setting stays as it was.
        if (TextUtils.isEmpty(idSb)) {
            return;
        }
        // Drops the trailing comma.
        String str = idSb.substring(0, idSb.length() - 1);
        showProgressDialog();
        ReqBodyOrgUpdata reqBodyOrgUpdata = new ReqBodyOrgUpdata(UserDataUtils.getInstance().getOrgInfo().getId());
        reqBodyOrgUpdata.verificationType = str;
        HttpUtils.getInstance().orgUpdate(reqBodyOrgUpdata, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String s) {
                // The cache and checkTypeList change only when the server answers "true".
                if ("true".equals(s)){
                    ToastUtils.showLong(mContext, "设置成功！");
                    UserDataUtils.getInstance().getOrgInfo().setVerificationType(str);
                    initCheckTypeList();
                }
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                dismissProgressDialog();
            }
        });
    }

    /**
     * 打开回执核销
     */
    private void showCourseCheckPopup(){
        // Built once; later calls only refresh its row data before showing.
        if (mCourseCheckPopup == null) {
            mCourseCheckPopup = new CourseCheckPopup(mContext);
            mCourseCheckPopup.setCheckSelectListener(new CourseCheckPopup.checkSelectListener() {
                @Override
                public void checkSelectClick(boolean checked) {
                    // Keeps the print choice for print(), which runs after a successful
                    // completion.
                    printChecked = checked;
                    checkedCourse();
                }

                @Override
                public void checkSelectCancel() {
                    // Cancelling drops any scanned or typed code so it cannot reach a later
                    // verification.
                    printChecked = false;
                    reqBodyParameter.clean();
                }
            });
        }
        mCourseCheckPopup.setData(itemBean);
        mCourseCheckPopup.showPopupWindow();
    }

    private void checkedCourse(){
        // Picks the completion endpoint by the same name match used when the method was chosen.
        String str = checkTypeList.get(checkedSelectPosition).getOptionName();
        reqBodyParameter.detailId = itemBean.getId();
        if(typeList.get(0).getOptionName().equals(str)) {
            completeCourseWeixin();
        }else if (typeList.get(1).getOptionName().equals(str)) {
            completeCourse();
        }else if (typeList.get(2).getOptionName().equals(str)) {
            completeCourseSms();
        }
    }

    private void print(){
        // Printing happens only when the user ticked it in the confirm popup.
        if (printChecked){
            checkPrintPermissions();
        }
    }

    private void checkPrintPermissions() {
        // Prints at once when the print manager reports the permissions in place.
        if (PrintDataManager.getInstance().checkPrintPermissions()) {
            getDetail();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // For request code 2, prints once permission arrives, but only if a Bluetooth printer is
        // linked.
        if (requestCode == 2){
            if (PrintDataManager.getInstance().checkBluetoothLinked()) getDetail();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the print manager after the activity is gone.
        PrintDataManager.getInstance().onStop();
    }

    private void getDetail(){
        // Prints the row object held since the click, so it carries the values from before the
        // completion.
        PrintDataManager.getInstance().printCourseRecord(itemBean);
    }

    /**
     * 核销码错误时提示
     */
    private void showCommonTipsDialog(){
        if (mCommonTipsDialog == null) {
            mCommonTipsDialog = new CommonTipsDialog(mContext);
            mCommonTipsDialog.setConfirmClickListener(new ChangeDosageDialog.ConfirmClickListener() {
                @Override
                public void ConfirmClick(String data) {
                    // Starts the scan screen again with a fresh empty body instead of the shared
                    // one.
                    CourseCheckActivity.opan(mActivity,0,new BodyParameterCourseChecked());
                }
            });
        }
        mCommonTipsDialog.setTitleText("");
        mCommonTipsDialog.setTextView("核销码错误，请重新输入！");
        mCommonTipsDialog.setConfirmText("重新输入");
        mCommonTipsDialog.show();
    }

    /**
     * 在onResume()方法开始页面统计
     */
    @Override
    protected void onResume() {
        // The page name passed here must match the one in onPause so start and end pair up.
        super.onResume();
//        封装了页面统计的onResume()方法
        UMengUtil.onPageStart(mContext, "CourseManagementActivity");
    }

    /**
     * 在onPause()方法结束页面统计
     */
    @Override
    public void onPause() {
        super.onPause();
//        封装了页面统计的onPause()方法
        UMengUtil.onPageEnd(mContext, "CourseManagementActivity");
    }


    /**
     * @description: list的刷新
     */
    protected void refreshData(final boolean refreshBool) {
        // A refresh always asks for page 1. Load-more asks for the page after pageNum, which only
        // advances once that page arrives, so after a refresh the first load-more asks for page 2.
        final int page = refreshBool ? 1 : pageNum + 1;
        // Load-more reuses the current sequence value, so a load-more started before a newer
        // refresh is dropped too.
        final int seq = refreshBool ? ++requestSeq : requestSeq;
        HttpUtils.getInstance().getCoursePrescriptionDetailList(page, new BodyParameterCourseManagement(courseName, status, keyWord), new BaseObserver<CourseRecordResultBean>(mActivity) {
            @Override
            protected void onHandleSuccess(CourseRecordResultBean parseFourRecord) {
                // A stale response leaves pageNum and the list unchanged.
                if (seq != requestSeq) {
                    return;
                }
                // The page is accepted only here, after the sequence check.
                pageNum = page;
                if (refreshBool) {
                    list.clear();
                    refresh.setNoMoreData(false);//恢复没有更多数据的原始状态
                }
                // A null or empty page adds nothing, but a refresh has still cleared the list.
                if (parseFourRecord != null && parseFourRecord.getList() != null && parseFourRecord.getList().size() > 0) {
                    list.addAll(parseFourRecord.getList());
                }
                // Loading stops when the list is empty, the body is null, or the rows reach the
                // total, e.g. total 25 with pages of 10 stops after page 3.
                if (list.size() == 0 || parseFourRecord == null ||list.size() >= parseFourRecord.getTotal()) {
                    mListAdapter.loadMoreEnd();
                    refresh.finishLoadMoreWithNoMoreData();//设置之后，将不会再触发加载事件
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
     * @description: 刷新结束
     */
    private void endRefreshList() {
        if (refresh == null) return;
        // The argument is the delay in milliseconds before each indicator closes; both are closed
        // because either kind of request may have ended.
        refresh.finishRefresh(1);
        refresh.finishLoadMore(1);
    }

    public void initTypeLocatedPopup() {
        if (tabLocatedPopup == null) {
            tabLocatedPopup = new TypeLocatedPopup(mContext);
            tabLocatedPopup.setPopUpItemListener(this);
        }
        // Index 0 is the shown default; a pick's index becomes the status sent with the next load.
        statusList.add("全部");
        statusList.add("已完成");
        statusList.add("进行中");
        tv_shaixuan.setText(statusList.get(0));
    }

    private void showPopupWindow(int type) {
        selectType = type;
        if(selectType == 0){
            tabLocatedPopup.setSelectStr(tv_shaixuan.getText().toString());
            tabLocatedPopup.setDate(statusList);
        }else {
            tabLocatedPopup.setSelectStr(tv_shaixuan2.getText().toString());
            tabLocatedPopup.setDate(courseNameList);
        }
        // Both filters open under the same parent row.
        tabLocatedPopup.showPopupWindow((View) tv_shaixuan.getParent());
    }

    @Override
    public void popUpItemClick(int position) {
        if(selectType == 0){
            // The index is sent as-is: 0 全部, 1 已完成, 2 进行中.
            status = position;
            tv_shaixuan.setText(statusList.get(position));
        }else {
            courseName = courseNameList.get(position);
            tv_shaixuan2.setText(courseName);
            // The "全部疗程" entry maps to null, so no course filter is sent.
            if("全部疗程".equals(courseName)){
                courseName = null;
            }
        }
        refresh.autoRefresh();
    }

    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    @Override
    protected int getView() {
        return R.layout.activity_course_management;
    }

    /**
     * 获取疗程项目下拉列表
     */
    protected void getCourseList() {
        // Loads page 1 of the course list only; "全部疗程" is put first so index 0 means no filter.
        HttpUtils.getInstance().getCourseList(1, new BodyParameterMedicineList(null), new BaseObserver<ParseMedicineList>(mActivity) {
            @Override
            protected void onHandleSuccess(ParseMedicineList parseMedicineList) {
                if (parseMedicineList != null && parseMedicineList.getList() != null) {
                    courseNameList.clear();
                    courseNameList.add("全部疗程");
                    for (MedicineInfo info : parseMedicineList.getList()) {
                        courseNameList.add(info.getCourseName());
                    }
                    tv_shaixuan2.setText(courseNameList.get(0));
                }
            }
        });
    }

    /**
     * 微信NFC完成回执
     */
    protected void completeCourseWeixin() {
        showProgressDialog();
        // Uses the shared body filled by the scan flow; success reloads the list and may print.
        HttpUtils.getInstance().completeCourseWeixin(reqBodyParameter, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String string) {
                if(!TextUtils.isEmpty(string)){
                    ToastUtils.showLong(mContext, "核销成功！");
                    refreshData(true);
                    print();
                }else{
                    ToastUtils.showLong(mContext, "核销失败！请重新核销！");
                }
            }

            @Override
            public void onHandleError(BaseErrorBean error) {
                super.onHandleError(error);
                ToastUtils.showLong(mContext, "核销失败！请重新核销！");
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                dismissProgressDialog();
                // The popup is always set here, since completion is reached only through it; the
                // body is cleaned whether the call worked or failed.
                mCourseCheckPopup.dismiss();
                reqBodyParameter.clean();
            }
        });
    }

    /**
     * 短信回执
     */
    protected void completeCourseSms() {
        showProgressDialog();
        // Uses the body with phone and SMS code from the code flow; handling mirrors the WeChat
        // call.
        HttpUtils.getInstance().completeCourseSms(reqBodyParameter, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String string) {
                if(!TextUtils.isEmpty(string)){
                    ToastUtils.showLong(mContext, "核销成功！");
                    refreshData(true);
                    print();
                }else{
                    ToastUtils.showLong(mContext, "核销失败！请重新核销！");
                }
            }

            @Override
            public void onHandleError(BaseErrorBean error) {
                super.onHandleError(error);
                ToastUtils.showLong(mContext, "核销失败！请重新核销！");
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                dismissProgressDialog();
                mCourseCheckPopup.dismiss();
                reqBodyParameter.clean();
            }
        });
    }

    /**
     * 直接回执
     */
    protected void completeCourse() {
        showProgressDialog();
        // Direct completion sends only the row id and fields set before the popup; handling
        // mirrors the other two calls.
        HttpUtils.getInstance().completeCourse(reqBodyParameter, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String string) {
                if(!TextUtils.isEmpty(string)){
                    ToastUtils.showLong(mContext, "核销成功！");
                    refreshData(true);
                    print();
                }else{
                    ToastUtils.showLong(mContext, "核销失败！请重新核销！");
                }
            }

            @Override
            public void onHandleError(BaseErrorBean error) {
                super.onHandleError(error);
                ToastUtils.showLong(mContext, "核销失败！请重新核销！");
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                dismissProgressDialog();
                mCourseCheckPopup.dismiss();
                reqBodyParameter.clean();
            }
        });
    }

}
