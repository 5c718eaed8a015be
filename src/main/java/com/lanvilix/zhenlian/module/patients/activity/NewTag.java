package com.lanvilix.zhenlian.module.patients.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.patients.info.ParsePatientsList;
import com.lanvilix.zhenlian.module.patients.info.PatientsInfo;
import com.lanvilix.zhenlian.module.patients.widget.TagPatientsAdapter;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import qdx.indexbarlayout.IndexLayout;

/**
 * The organization's patients with a check box each. With "add_tag", the input names a new tag and
 * confirm gives it to the checked patients (those of "selectedPatients" come checked), closing
 * with PatientAddTagActivity.ENDTAG. With "function" 2 the input searches, and confirm hands the
 * checked patients back as "listSelectedPatient".
 */
public class NewTag extends BaseActivity {
    @BindView(R.id.indexlayout)
    IndexLayout ilIndex;
    @BindView(R.id.recView)
    RecyclerView mRecyclerView;
    @BindView(R.id.inputMsg)
    EditText etInput;
    @BindView(R.id.confirm)
    TextView tvConfirm;
    @BindView(R.id.ll_add)
    LinearLayout ll_add;
    @BindView(R.id.tv_select_tip)
    TextView tv_select_tip;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private final List<PatientsInfo> patients = new ArrayList<>();
    private TagPatientsAdapter adapter;
    private boolean addTag;

    @Override
    protected int getView() {
        return R.layout.activity_new_tag;
    }

    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    @Override
    protected void init() {
        addTag = getIntent().getBooleanExtra("add_tag", false);
        etInput.setHint(addTag ? R.string.tag_name_hint : R.string.patient_search_hint);
        ll_add.setVisibility(addTag ? View.GONE : View.VISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new TagPatientsAdapter(R.layout.item_tag_patient, patients);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adpt, View view, int position) {
                PatientsInfo patient = patients.get(position);
                patient.setIsSelected(patient.getIsSelected() == 0 ? 1 : 0);
                adapter.notifyItemChanged(position);
                showSelected();
            }
        });
        APPUtil.onBindEmptyView(mContext, adapter);
        mRecyclerView.setAdapter(adapter);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadPatients();
            }
        });
        refresh.autoRefresh();
    }

    /**
     * All the organization's patients, or those whose name holds the search text.
     */
    private void loadPatients() {
        final List<?> preset = (List<?>) getIntent().getSerializableExtra("selectedPatients");
        final String keyWord = addTag ? "" : etInput.getText().toString().trim();
        HttpUtils.getInstance().getPatientsList(1, Integer.MAX_VALUE, new BaseObserver<ParsePatientsList>(mActivity) {
            @Override
            protected void onHandleSuccess(ParsePatientsList data) {
                patients.clear();
                if (data != null && data.getList() != null) {
                    for (PatientsInfo patient : data.getList()) {
                        if (!TextUtils.isEmpty(keyWord) && (patient.getUserName() == null || !patient.getUserName().contains(keyWord))) {
                            continue;
                        }
                        if (preset != null) {
                            for (Object selected : preset) {
                                if (((PatientsInfo) selected).getId() == patient.getId()) {
                                    patient.setIsSelected(1);
                                }
                            }
                        }
                        patients.add(patient);
                    }
                }
                adapter.notifyDataSetChanged();
                showSelected();
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                if (refresh != null) {
                    refresh.finishRefresh(1);
                }
            }
        });
    }

    private ArrayList<PatientsInfo> getSelected() {
        ArrayList<PatientsInfo> selected = new ArrayList<>();
        for (PatientsInfo patient : patients) {
            if (patient.getIsSelected() != 0) {
                selected.add(patient);
            }
        }
        return selected;
    }

    private void showSelected() {
        tv_select_tip.setText(getString(R.string.patient_selected, getSelected().size()));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_search:
            case R.id.ll_add:
                refresh.autoRefresh();
                break;
            case R.id.tv_reset:
                etInput.setText("");
                refresh.autoRefresh();
                break;
            case R.id.confirm:
                confirm();
                break;
        }
    }

    private void confirm() {
        final ArrayList<PatientsInfo> selected = getSelected();
        if (!addTag) {
            Intent data = new Intent();
            data.putExtra("listSelectedPatient", (Serializable) selected);
            setResult(RESULT_OK, data);
            finish();
            return;
        }
        String name = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(mContext, getString(R.string.tag_name_hint));
            return;
        }
        int[] patientIds = new int[selected.size()];
        for (int i = 0; i < selected.size(); i++) {
            patientIds[i] = selected.get(i).getId();
        }
        HttpUtils.getInstance().addTag(name, patientIds, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String result) {
                if ("true".equals(result)) {
                    setResult(PatientAddTagActivity.ENDTAG);
                    finish();
                }
            }
        });
    }
}
