/*
 * Keeps one list of patients, shared by reference with UserDataUtils, and fills it a page at a
 * time through HttpUtils.getPatientsList. SmartRefreshLayout's refresh gesture reloads from page 1
 * and its load-more gesture appends the next page. Both go through loadPatients, which also
 * decides when no more data remains. The adapter renders the same list, so each change to it is
 * followed by notifyDataSetChanged. The event handler and onResume check refresh and adapter for
 * null because both are only set in initView.
 */
package com.lanvilix.zhenlian.module.patients.widget;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseFragment;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.patients.activity.PatientsDetail;
import com.lanvilix.zhenlian.module.patients.info.ParsePatientsList;
import com.lanvilix.zhenlian.module.patients.info.PatientsInfo;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's patients page: the organization's patients, paged, with pull to refresh and
 * load more. A tap opens the patient's PatientsDetail. The loaded list is the one
 * UserDataUtils.getPatientsLists() hands to the other screens, which patch it in place; a deleted
 * patient (event 678) reloads it.
 */
public class PatientsFragment extends BaseFragment {
    /**
     * Rows asked for per request: with a total of 45, the list fills after pages of 20, 20 and 5.
     */
    private static final int PAGE_SIZE = 20;
    private SmartRefreshLayout refresh;
    /**
     * Final, so the reference handed to UserDataUtils stays the one the adapter shows; it is only
     * ever cleared and appended to.
     */
    private final List<PatientsInfo> patients = new ArrayList<>();
    private BaseAdapter<PatientsInfo, BaseViewHolder> adapter;
    /**
     * Last page merged into the list; it changes only on a successful response, so a failed load
     * more asks for the same page again.
     */
    private int pageNum = 1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_patients;
    }

    @Override
    public void initView() {
        // Shared before any data arrives, so other screens see the list fill as pages load.
        UserDataUtils.getInstance().setPatientsLists(patients);
        RecyclerView rvPatients = getView().findViewById(R.id.rv_patients);
        rvPatients.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new BaseAdapter<PatientsInfo, BaseViewHolder>(R.layout.item_patient, patients) {
            @Override
            protected void convert(BaseViewHolder helper, PatientsInfo item) {
                helper.setText(R.id.username, item.getUserName());
                helper.setText(R.id.usersex, (TextUtils.isEmpty(item.getSex()) ? "性别未知" : item.getSex()) + "  "
                        + APPUtil.getFormatBirthday(item.getBirthday()));
                // Only a sex equal to the male string gets the male head; an empty or any other
                // value falls to the female one.
                helper.getView(R.id.headicon).setBackgroundResource(mContext.getString(R.string.uran_male).equals(item.getSex())
                        ? R.drawable.headmale : R.drawable.headfemale);
                // Taps are registered on the row's item_content child, which is what the
                // item-child listener below receives.
                helper.addOnClickListener(R.id.item_content);
            }
        };
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adpt, View view, int position) {
                Intent intent = new Intent(mActivity, PatientsDetail.class);
                // position indexes patients directly, the same list the adapter renders.
                intent.putExtra("patientinfo", patients.get(position));
                startActivity(intent);
            }
        });
        APPUtil.onBindEmptyView(mContext, adapter);
        rvPatients.setAdapter(adapter);
        refresh = getView().findViewById(R.id.refresh);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadPatients(true);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadPatients(false);
            }
        });
        // autoRefresh fires the refresh listener, so the first page loads through
        // loadPatients(true).
        refresh.autoRefresh();
        setFooterText();
    }

    /**
     * true loads page 1 in place of the list, false appends the next page.
     */
    private void loadPatients(final boolean refreshBool) {
        // A refresh always asks for page 1; load more asks for pageNum + 1, for example 2 after
        // the first page.
        HttpUtils.getInstance().getPatientsList(refreshBool ? 1 : pageNum + 1, PAGE_SIZE, new BaseObserver<ParsePatientsList>(mActivity) {
            @Override
            protected void onHandleSuccess(ParsePatientsList data) {
                // A missing body or list leaves the current rows and pageNum untouched.
                if (data == null || data.getList() == null) {
                    return;
                }
                if (refreshBool) {
                    pageNum = 1;
                    patients.clear();
                    // A fresh first page reopens load more after an earlier end of list.
                    refresh.setNoMoreData(false);
                } else {
                    pageNum++;
                }
                patients.addAll(data.getList());
                adapter.notifyDataSetChanged();
                // With a total of 45, 20 and 40 rows keep load more open, and after the third page
                // 45 >= 45 closes it.
                if (patients.size() >= data.getTotal()) {
                    refresh.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                // Both are finished because either gesture may have started this request; the
                // argument is a delay in milliseconds.
                refresh.finishRefresh(1);
                refresh.finishLoadMore(1);
            }
        });
    }

    /**
     * A patient was deleted (678): the list is loaded again.
     */
    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter != null && eventCenter.getEventCode() == C.CODE.DEL_PATIENT_SUCCESS && refresh != null) {
            refresh.autoRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A patient edited in PatientsDetail is patched into the list while this page is hidden.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Shows the text that ends the list, which the home screen sets in ClassicsFooter.
     */
    public void setFooterText() {
        if (getView() != null) {
            ((TextView) getView().findViewById(R.id.tv_page_content)).setText(ClassicsFooter.REFRESH_FOOTER_ALLLOADED);
        }
    }
}
