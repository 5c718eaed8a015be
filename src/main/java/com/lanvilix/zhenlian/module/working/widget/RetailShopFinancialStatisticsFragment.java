/*
 * Shows per-store financial statistics for a day, month, quarter or year, with the period chosen
 * by tabs and refined through bottom-sheet wheel pickers. Selecting a tab sets type (1 to 4), and
 * setDate fills startTime, endTime and the filter label for the current period. setDate then calls
 * refresh.autoRefresh, which runs refreshData. refreshData posts type, keyword and range, replaces
 * the shared list with the response, and totals its pay amounts. Each picker's submit handler
 * rewrites the range the same way and triggers the same refresh. The adapter is created during
 * lazy init, before the first setDate, because the success handler notifies it.
 */
package com.lanvilix.zhenlian.module.working.widget;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseFragment;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.medknowledge.utils.StringUtils;
import com.lanvilix.zhenlian.module.patients.widget.NullPagerAdapter;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.working.activity.ClinicReportFormsActivity;
import com.lanvilix.zhenlian.module.working.bean.BodyParameterClinicFinancial;
import com.lanvilix.zhenlian.module.working.bean.ClinicFinancialBean;
import com.lanvilix.zhenlian.module.working.bean.CommonWheelPickerBean;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.DateUtil;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.lanvilix.zhenlian.utils.view.BaseViewPager;
import com.lanvilix.zhenlian.utils.view.WheelPickerCommonLayout;
import com.lanvilix.zhenlian.utils.view.WheelPickerLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 门店财务统计
 */

public class RetailShopFinancialStatisticsFragment extends BaseFragment {
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.rv_live)
    RecyclerView rv_live;
    @BindView(R.id.stl_title)
    SlidingTabLayout stl_title;
    @BindView(R.id.tv_shaixuan)
    TextView tv_shaixuan;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.bvp_line)
    BaseViewPager bvp_line;
    @BindView(R.id.tv_total_money)
    TextView tv_total_money;

    /**
     * Upper bound of the queried range. In day mode it is a bare "yyyy-MM-dd"; the other modes use
     * "yyyy-MM-dd HH:mm:ss" ending at 23:59:59.
     */
    String endTime;
    /**
     * Search keyword sent with every request; null after a reset.
     */
    String keyWord = null;
    String startTime;

    /**
     * Report period: 1 day, 2 month, 3 quarter, 4 year. It is derived from the tab position plus
     * one and is sent to the server as both a string field and a call argument.
     */
    int type = 1;

    BaseAdapter mListAdapter;

    /**
     * Reset to 1 on each successful refresh; load-more is disabled, so no further pages are
     * requested.
     */
    int pageNum = 1;
    /**
     * Backing list handed to the adapter at creation, so it is cleared and refilled in place
     * rather than replaced.
     */
    List<ClinicFinancialBean> list = new ArrayList<>();
    /**
     * Row whose child view was last clicked, captured before opening the report activity.
     */
    ClinicFinancialBean itemBean;

    List<ClinicFinancialBean> mTableList = new ArrayList<>();
    private List<String> mTilte = new ArrayList<>();//title

    /**
     * One dialog created on first use and reused for every picker; only its content view is
     * swapped.
     */
    private BottomSheetDialog mSheetDialog;
    /**
     * Picker last put into the dialog. A getter compares against it, so reopening the same picker
     * keeps the user's previous selection instead of resetting it.
     */
    private View mSheetDialogShowView;
    private WheelPickerLayout mDayView; //时间选择器
    private WheelPickerLayout mMonthView; //月份选择器
    private WheelPickerCommonLayout mQtrView; //季度选择器
    private WheelPickerCommonLayout mYearView; //年份选择器

    @OnClick({
            R.id.tv_reset,
            R.id.tv_search,
            R.id.tv_shaixuan,
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reset:
                setReSet();
                break;
            case R.id.tv_search:
                searchData();
                break;
            case R.id.tv_shaixuan:

                showSelectTimeBottomPopup();

                break;
        }
    }

    // 选择时间 弹出层
    private void showSelectTimeBottomPopup() {
        // Any type outside 1 to 4 opens nothing.
        if (type == 1) {//日报
            View alertView = getDayView(System.currentTimeMillis());
            showBottomDialog(alertView);
        } else if (type == 2) {//月报
            View alertView = getMonthView(System.currentTimeMillis());
            showBottomDialog(alertView);
        } else if (type == 3) {//季报
            View alertView = getQtrView();
            showBottomDialog(alertView);
        } else if (type == 4) {//年报
            View alertView = getYearView();
            showBottomDialog(alertView);
        }
    }

    /**
     * Records the view as the current content before showing it, so the next picker request can
     * tell whether it is reopening the same picker.
     */
    private void showBottomDialog(View view) {
        if (mSheetDialog == null) {
            mSheetDialog = new BottomSheetDialog(mContext);
        }
        mSheetDialogShowView = view;
        mSheetDialog.setContentView(view);
        mSheetDialog.show();
    }

    /**
     * 门店营业日报 时间选择
     */
    private View getDayView(long currentTime) {
        if (mDayView == null) {
            mDayView = new WheelPickerLayout(mContext);
            mDayView.setPickerTime("2010-01-01 00:00", APPUtil.getFormatTime("yyyy-MM-dd HH:mm"), APPUtil.getFormatTime("yyyy-MM-dd HH:mm"), 0);
            mDayView.setWheelPickerClickListener(new WheelPickerLayout.PickerClickListener() {
                @Override
                public void onCancel() {
                    mSheetDialog.dismiss();//退出
                }

                @Override
                public void onSubmit(Long time) {

                    // A day report uses the same bare date as both start and end, for example
                    // "2024-05-20" for each.
                    endTime = DateUtil.getFormatTime("yyyy-MM-dd", time);
                    startTime = endTime;
                    tv_shaixuan.setText(endTime);
                    refresh.autoRefresh();
                    mSheetDialog.dismiss();//退出

                }
            });
            mDayView.setTitle("请选择日期");
            mDayView.reCover();
        }
        // A view with a parent cannot be added to another container, so the picker is detached
        // from the dialog's previous content before being reused.
        ViewGroup parent = (ViewGroup) mDayView.getParent();
        if (parent != null) {
            parent.removeView(mDayView);
        }
        // When a different picker was shown last, the wheels jump to currentTime. Otherwise the
        // earlier selection stays.
        if (mDayView != mSheetDialogShowView) {
            mDayView.setTime(APPUtil.getFormatTime("yyyy-MM-dd HH:mm", currentTime));
        }
        return mDayView;
    }

    /**
     * 月份选择
     */
    private View getMonthView(long currentTime) {
        if (mMonthView == null) {
            mMonthView = new WheelPickerLayout(mContext);
            mMonthView.setPickerTime("2010-01-01 00:00", APPUtil.getFormatTime("yyyy-MM-dd HH:mm"), APPUtil.getFormatTime("yyyy-MM-dd HH:mm"), 0);
            mMonthView.setWheelPickerClickListener(new WheelPickerLayout.PickerClickListener() {
                @Override
                public void onCancel() {
                    mSheetDialog.dismiss();//退出
                }

                @Override
                public void onSubmit(Long time) {
                    // The label shows only year and month, while the range below covers the whole
                    // month.
                    String month = APPUtil.getFormatTime("yyyy-MM", time);
                    tv_shaixuan.setText(month);
                    // The month range starts one second after midnight on the 1st. Both bounds are
                    // built from the "yyyy-MM" string and the end uses the month's last day, so
                    // 2024-03 gives "2024-03-01 00:00:01" to "2024-03-31 23:59:59".
                    startTime = month + "-01 00:00:01";
                    endTime = month + "-" + getMonthEndDay(time) + " 23:59:59";
                    refresh.autoRefresh();
                    mSheetDialog.dismiss();//退出

                }
            });
            mMonthView.setTitle("请选择月份");
            mMonthView.setDayGone();
        }
        ViewGroup parent = (ViewGroup) mMonthView.getParent();
        if (parent != null) {
            parent.removeView(mMonthView);
        }
        if (mMonthView != mSheetDialogShowView) {
            mMonthView.setTime(APPUtil.getFormatTime("yyyy-MM-dd HH:mm", currentTime));
        }
        return mMonthView;
    }


    /**
     * Uses the default time zone's calendar, so February 2024 gives "29" and April gives "30". The
     * value is always at least 28, so it never needs zero-padding in the date string.
     */
    private static String getMonthEndDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return String.valueOf(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * 季度 选择
     */
    private View getQtrView() {
        if (mQtrView == null) {
            mQtrView = new WheelPickerCommonLayout(mContext);
            mQtrView.setWheelPickerClickListener(new WheelPickerCommonLayout.PickerClickListener() {
                @Override
                public void onCancel() {
                    mSheetDialog.dismiss();//退出
                }

                @Override
                public void onSubmit(String first, Integer f, Integer s, Integer t) {
                    tv_shaixuan.setText(first);
                    // Year names carry a "年" suffix, so "2023年" parses to 2023.
                    int year = Integer.parseInt(((CommonWheelPickerBean) mQtrView.getData().get(f)).getName().replace("年", ""));

                    // Each quarter index maps to a fixed range. For example, s == 1 gives
                    // 2023-04-01 00:00:01 to 2023-06-30 23:59:59.
                    if (s == 0) {
                        startTime = year + "-01-01 00:00:01";
                        endTime = year + "-03-31 23:59:59";
                    } else if (s == 1) {
                        startTime = year + "-04-01 00:00:01";
                        endTime = year + "-06-30 23:59:59";
                    } else if (s == 2) {
                        startTime = year + "-07-01 00:00:01";
                        endTime = year + "-09-30 23:59:59";
                    } else if (s == 3) {
                        startTime = year + "-10-01 00:00:01";
                        endTime = year + "-12-31 23:59:59";
                    }
                    refresh.autoRefresh();
                    mSheetDialog.dismiss();//退出
                }
            });

            // Years run from 2010 to the current year. Past years share one four-quarter child
            // list.
            List<CommonWheelPickerBean> parent = new ArrayList<>();
            List<CommonWheelPickerBean> child = new ArrayList<>();

            child.add(new CommonWheelPickerBean("第一季度"));
            child.add(new CommonWheelPickerBean("第二季度"));
            child.add(new CommonWheelPickerBean("第三季度"));
            child.add(new CommonWheelPickerBean("第四季度"));

            int year = DateUtil.getToYear();
            int mouth = DateUtil.getToMonth();

            for (int i = 2010; i <= year; i++) {
                CommonWheelPickerBean bean = new CommonWheelPickerBean(i + "年");
                if (i == year) {
                    // The current year lists only quarters that have started, so in month 5 it
                    // offers the first two.
                    List<CommonWheelPickerBean> nowQrt = new ArrayList<>();
                    if (mouth > 0 && mouth <= 3) {
                        nowQrt.add(new CommonWheelPickerBean("第一季度"));
                    } else if (mouth > 3 && mouth <= 6) {
                        nowQrt.add(new CommonWheelPickerBean("第一季度"));
                        nowQrt.add(new CommonWheelPickerBean("第二季度"));
                    } else if (mouth > 6 && mouth <= 9) {
                        nowQrt.add(new CommonWheelPickerBean("第一季度"));
                        nowQrt.add(new CommonWheelPickerBean("第二季度"));
                        nowQrt.add(new CommonWheelPickerBean("第三季度"));
                    } else if (mouth > 9 && mouth <= 12) {
                        nowQrt.add(new CommonWheelPickerBean("第一季度"));
                        nowQrt.add(new CommonWheelPickerBean("第二季度"));
                        nowQrt.add(new CommonWheelPickerBean("第三季度"));
                        nowQrt.add(new CommonWheelPickerBean("第四季度"));
                    }
                    bean.setChildList(nowQrt);
                } else {
                    bean.setChildList(child);
                }
                parent.add(bean);
            }

            mQtrView.setShowEnd(true);
            mQtrView.setData(parent);
            mQtrView.setFirstItemSelectedPosition(parent.size());
            mQtrView.setTitle("请选择季度");
        }
        ViewGroup parent = (ViewGroup) mQtrView.getParent();
        if (parent != null) {
            parent.removeView(mQtrView);
        }
        // reCover is applied only when another picker was shown last, which keeps the state when
        // the same picker is reopened.
        if (mQtrView != mSheetDialogShowView) {
            mQtrView.reCover();
        }
        return mQtrView;
    }

    /**
     * 年份 选择
     */
    private View getYearView() {
        if (mYearView == null) {
            mYearView = new WheelPickerCommonLayout(mContext);
            mYearView.setWheelPickerClickListener(new WheelPickerCommonLayout.PickerClickListener() {
                @Override
                public void onCancel() {
                    mSheetDialog.dismiss();//退出
                }

                @Override
                public void onSubmit(String first, Integer f, Integer s, Integer t) {
                    tv_shaixuan.setText(first);
                    // f is the index of the chosen year; the suffix is stripped as in the quarter
                    // picker.
                    int year = Integer.parseInt(((CommonWheelPickerBean) mYearView.getData().get(f)).getName().replace("年", ""));
                    startTime = year + "-01-01 00:00:01";
                    endTime = year + "-12-31 23:59:59";
                    refresh.autoRefresh();
                    mSheetDialog.dismiss();//退出
                }
            });

            List<CommonWheelPickerBean> parent = new ArrayList<>();

            int year = DateUtil.getToYear();

            for (int i = 2010; i <= year; i++) {
                CommonWheelPickerBean bean = new CommonWheelPickerBean(i + "年");
                parent.add(bean);
            }

            mYearView.setShowEnd(true);
            mYearView.setData(parent);
            mYearView.setFirstItemSelectedPosition(parent.size());
            mYearView.setTitle("请选择年份");
        }
        ViewGroup parent = (ViewGroup) mYearView.getParent();
        if (parent != null) {
            parent.removeView(mYearView);
        }
        if (mYearView != mSheetDialogShowView) {
            mYearView.reCover();
        }
        return mYearView;
    }

    /**
     * 重置
     */
    private void setReSet() {
        et_search.setText("");
        keyWord = null;
        refreshData(true);
    }

    /**
     * 搜索数据
     */
    public void searchData() {
        APPUtil.hideSystemKeyBoard(mActivity);
        keyWord = et_search.getText().toString();
        refreshData(true);
    }

    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter != null) {
            if (hasFetchData) {
            }
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_retail_shop_financial;
    }

    /**
     * Stores the argument under "function" in the fragment's arguments; this class does not read
     * it back.
     */
    public static RetailShopFinancialStatisticsFragment newInstance(int function) {
        RetailShopFinancialStatisticsFragment fragment = new RetailShopFinancialStatisticsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("function", function);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        bindViews();
    }

    private void bindViews() {
        // Enter on key-up runs a search. Returning false leaves the key event unconsumed.
        et_search.setOnKeyListener((view, i, keyEvent) -> {
            if ((i == KeyEvent.KEYCODE_ENTER) && (keyEvent.getAction() == KeyEvent.ACTION_UP)) {
                searchData();
            }
            return false;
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
                // Ignores text set while the box is unfocused, such as a programmatic reset, so
                // only typing queries the server.
                if (!et_search.hasFocus()) {
                    return;
                }
                // Each edit issues a request. An empty keyword also empties the list at once,
                // before the response arrives.
                keyWord = et_search.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord)) {
                    list.clear();
                    mListAdapter.notifyDataSetChanged();//刷新数据
                }
                refreshData(true);
            }
        });

        // Pull-to-refresh and autoRefresh both land here and always reload from scratch.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                refreshData(true);
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });

        refresh.setEnableRefresh(true);
        // The load-more listener is empty and load-more is switched off, so only full refreshes
        // happen.
        refresh.setEnableLoadMore(false);

    }

    @Override
    public void initData() {
        // Only the end bound is set here; startTime stays null until setDate or a picker sets it.
        endTime = DateUtil.getFormatTime("yyyy-MM-dd", System.currentTimeMillis());
        mTilte.add("日报");
        mTilte.add("月报");
        mTilte.add("季报");
        mTilte.add("年报");
        NullPagerAdapter pagerAdapter = new NullPagerAdapter(getChildFragmentManager(), mTilte);


        // Swiping is disabled and the pager only hosts the tabs, so tab selection is the only way
        // to change type.
        bvp_line.setCanScroll(false);
        bvp_line.setAdapter(pagerAdapter);
        bvp_line.setOffscreenPageLimit(mTilte.size());
        pagerAdapter.notifyDataSetChanged();


        // The tab layout takes titles as an array, copied from the same list the pager adapter
        // uses.
        String[] mTitles = new String[mTilte.size()];
        for (int i = 0; i < mTilte.size(); i++) {
            mTitles[i] = mTilte.get(i);
        }


        // Registered before setViewPager binds the tabs. Position 0 (日报) maps to type 1, and
        // position 3 (年报) to type 4.
        stl_title.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                type = position + 1;
                setDate();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        stl_title.setViewPager(bvp_line, mTitles);

    }


    /**
     * 设置日期
     */
    private void setDate() {

        int year = DateUtil.getToYear();
        int mouth = DateUtil.getToMonth();

        String time = null;

        // Day mode uses one bare date for both bounds, matching the day picker's output.
        if (type == 1) {
            time = APPUtil.getFormatTime("yyyy-MM-dd", System.currentTimeMillis());
            endTime = time;
            startTime = time;
        } else if (type == 2) {
            time = APPUtil.getFormatTime("yyyy-MM", System.currentTimeMillis());
            startTime = time + "-01 00:00:01";
            endTime = time + "-" + getMonthEndDay(System.currentTimeMillis()) + " 23:59:59";
        } else if (type == 3) {
            // The quarter branches expect a month from 1 to 12. In month 8, for example, the label
            // is "<year>-第三季度" and the range runs July 1 to September 30.
            if (mouth > 0 && mouth <= 3) {
                time = year + "-第一季度";
                startTime = year + "-01-01 00:00:01";
                endTime = year + "-03-31 23:59:59";
            } else if (mouth > 3 && mouth <= 6) {
                time = year + "-第二季度";
                startTime = year + "-04-01 00:00:01";
                endTime = year + "-06-30 23:59:59";
            } else if (mouth > 6 && mouth <= 9) {
                time = year + "-第三季度";
                startTime = year + "-07-01 00:00:01";
                endTime = year + "-09-30 23:59:59";
            } else if (mouth > 9 && mouth <= 12) {
                time = year + "-第四季度";
                startTime = year + "-10-01 00:00:01";
                endTime = year + "-12-31 23:59:59";
            }
        } else if (type == 4) {
            time = year + "年";
            startTime = year + "-01-01 00:00:01";
            endTime = year + "-12-31 23:59:59";
        }
        // For an unknown type, time stays null and the label is set to null.
        tv_shaixuan.setText(time);

        refresh.autoRefresh();
    }

    @Override
    protected void lazyInitData() {
        initLazyView();
    }

    /**
     * The adapter must exist before setDate, because setDate starts a refresh whose success
     * handler notifies the adapter. This also replaces the Enter-key listener set in bindViews
     * with an identical one.
     */
    public void initLazyView() {
        initRv();
        initTable();
        et_search.setOnKeyListener((view, i, keyEvent) -> {
            if ((i == KeyEvent.KEYCODE_ENTER) && (keyEvent.getAction() == KeyEvent.ACTION_UP)) {
                searchData();
            }
            return false;
        });

        setDate();
    }

    public void initRv() {
        (mListAdapter = new BaseAdapter<ClinicFinancialBean, BaseViewHolder>(R.layout.item_retail_shop_financial, list) {
            @Override
            protected void convert(BaseViewHolder helper, ClinicFinancialBean item) {

                helper.setText(R.id.tv_name, item.getOrgName());
                helper.setText(R.id.tv_total_money, StringUtils.getString(item.getPayMoney()));
                helper.setText(R.id.tv_debt, StringUtils.getString(item.getArrearsMoney()));
                helper.setText(R.id.tv_refund_amount, StringUtils.getString(item.getRefundMoney()));

            }
        }).setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // Repeated fast taps are dropped before any row is read.
                if (APPUtil.isDoubleClick()) {//防止暴击操作
                    return;
                }
                itemBean = list.get(i);
                int viewId = view.getId();
                // Only the edit child view opens the report screen. itemBean is captured for every
                // child click.
                if (viewId == R.id.tv_edit) {//编辑
                    openActivity(ClinicReportFormsActivity.class);
                }
            }
        });
        APPUtil.onBindEmptyView(mContext, mListAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_live.setLayoutManager(layoutManager);
        rv_live.setAdapter(mListAdapter);
        mListAdapter.notifyDataSetChanged();
    }


    /**
     * 获取数据
     */
    protected void refreshData(boolean refreshBool) {

        BodyParameterClinicFinancial body = new BodyParameterClinicFinancial();
        body.type = type + "";
        body.keyWord = keyWord;
        body.endTime = endTime;
        body.startTime = startTime;

        HttpUtils.getInstance().getChainClinicManagementReport(type, body, new BaseObserver<List<ClinicFinancialBean>>(mActivity) {
            @Override
            protected void onHandleSuccess(List<ClinicFinancialBean> objects) {
                // The list is always cleared first. A null or empty response, or refreshBool
                // false, therefore leaves an empty list and a zero total.
                list.clear();

                if (objects != null && !objects.isEmpty() && refreshBool) {
                    pageNum = 1;
                    list.addAll(objects);
                }
                // The header total is the sum of payMoney over the rows kept; rows of 12.5 and
                // 7.25 sum to 19.75 before two-decimal formatting with the currency prefix.
                double totalPeroid = 0;
                for (ClinicFinancialBean chainClinicOperationBean : list) {
                    totalPeroid = totalPeroid + chainClinicOperationBean.getPayMoney();
                }
                tv_total_money.setText("\uffe5 " + APPUtil.formatDouble(totalPeroid, 2));
                mListAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                endRefreshList();
            }
        });
    }

    private void endRefreshList() {
        // Returns without action when the refresh layout reference is null. Otherwise both the
        // refresh and load-more indicators finish after a 1 ms delay.
        if (refresh == null) {
            return;
        }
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

    private void initTable() {

    }
}
