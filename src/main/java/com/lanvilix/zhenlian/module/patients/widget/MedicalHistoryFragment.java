/*
 * newInstance stores the patient in the arguments under "patientinfo". initView builds the list,
 * wires pull-to-refresh and load-more to loadRecords, and calls autoRefresh, which triggers the
 * first load. pageNum holds the last page that loaded successfully, and it changes only inside a
 * success callback. Tapping a record opens MedicalRecordDetail with that RecordInfo as a
 * parcelable extra under "recordinfo".
 */
package com.lanvilix.zhenlian.module.patients.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseFragment;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.patients.activity.MedicalRecordDetail;
import com.lanvilix.zhenlian.module.patients.bean.BodyParameterRecordList;
import com.lanvilix.zhenlian.module.patients.info.ParseRecordList;
import com.lanvilix.zhenlian.module.patients.info.PatientsInfo;
import com.lanvilix.zhenlian.module.patients.info.RecordInfo;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The history tab of OpenPerscriptionAcitivity: the patient's medical records, paged; a tap opens
 * the record's MedicalRecordDetail.
 */
public class MedicalHistoryFragment extends BaseFragment {
    private final List<RecordInfo> records = new ArrayList<>();
    private AdapterRecord adapterRecord;
    private SmartRefreshLayout refresh;
    /**
     * Starts at 1, matching the page a refresh loads; load-more asks for the page after it.
     */
    private int pageNum = 1;

    public static MedicalHistoryFragment newInstance(PatientsInfo patientsInfo) {
        MedicalHistoryFragment fragment = new MedicalHistoryFragment();
        Bundle b = new Bundle();
        b.putParcelable("patientinfo", patientsInfo);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_medical_history;
    }

    @Override
    public void initView() {
        final PatientsInfo patientsInfo = getArguments().getParcelable("patientinfo");
        RecyclerView recyclerView = getView().findViewById(R.id.record);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapterRecord = new AdapterRecord(R.layout.item_record, records);
        APPUtil.onBindEmptyView(mContext, adapterRecord);
        adapterRecord.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, MedicalRecordDetail.class);
                // RecordInfo is Parcelable, so the whole record travels in the Intent and is not
                // looked up again by id.
                intent.putExtra("recordinfo", records.get(position));
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapterRecord);
        refresh = getView().findViewById(R.id.refresh);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadRecords(patientsInfo.getId(), true);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadRecords(patientsInfo.getId(), false);
            }
        });
        // The first records are loaded through this refresh; without it the list would stay empty
        // until the user pulls.
        refresh.autoRefresh();
    }

    /**
     * Refresh requests page 1 and load-more requests pageNum + 1. With pageNum 2, load-more asks
     * for page 3, and only a successful answer moves pageNum to 3. A failed request leaves pageNum
     * as it was, so the next load-more asks for the same page again.
     */
    private void loadRecords(int patientId, final boolean refreshBool) {
        // Only the patient id is set in the request body; the other four filters are null.
        HttpUtils.getInstance().getRecordList(refreshBool ? 1 : pageNum + 1, new BodyParameterRecordList(patientId, null, null, null, null),
                new BaseObserver<ParseRecordList>(mActivity) {
                    @Override
                    protected void onHandleSuccess(ParseRecordList data) {
                        // A missing body or list leaves the records and paging untouched, and
                        // onEndNetwork still stops the spinners.
                        if (data == null || data.getList() == null) {
                            return;
                        }
                        if (refreshBool) {
                            pageNum = 1;
                            records.clear();
                            // A refresh re-enables load-more, which an earlier last page may have
                            // switched off.
                            refresh.setNoMoreData(false);
                        } else {
                            pageNum++;
                        }
                        records.addAll(data.getList());
                        adapterRecord.notifyDataSetChanged();
                        // Compares the rows held with the server's total. For example, with a
                        // total of 25 and pages of 10, the third page brings the list to 25 and
                        // switches load-more off.
                        if (records.size() >= data.getTotal()) {
                            refresh.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    protected void onEndNetwork() {
                        super.onEndNetwork();
                        // Both the refresh and the load-more animations are finished whichever
                        // action started the request, with a 1 ms delay each.
                        refresh.finishRefresh(1);
                        refresh.finishLoadMore(1);
                    }
                });
    }
}
