/*
 * Keeps its marks in each patient's isSelected flag, on the shared patients list of UserDataUtils
 * that the adapter shows and loadPatients refills from the server. init fixes the mode from the
 * extras before the first load. The tap listener and getSelected read and write those flags, and
 * showSelected updates the count label after every tap and load. In tag mode the input holds the
 * tag name, so every load sends an empty query.
 */
package com.lanvilix.zhenlian.module.patients.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.patients.info.PatientsInfo;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import qdx.indexbarlayout.IndexLayout;
import android.text.TextUtils;
import com.lanvilix.zhenlian.utils.ToastUtils;
import java.io.Serializable;

/**
 * Picks patients of the clinic ("function" 2: one patient): the list can be searched, a tap marks
 * a patient, and confirm hands the marked ones back as "listSelectedPatient". With "add_tag", the
 * input names a new tag and confirm gives it to the marked patients (those of "selectedPatients"
 * come marked), closing with PatientAddTagActivity.ENDTAG.
 */
public class NewTag extends BaseActivity {
    IndexLayout ilIndex;
    RecyclerView mRecyclerView;
    EditText etInput;
    TextView tvConfirm;
    LinearLayout ll_add;
    TextView tv_select_tip;
    SmartRefreshLayout refresh;
    /**
     * function and addTag are read once in init; TagEdit's own init does not call this one, so
     * there they keep their defaults of 0 and false.
     */
    private int function;
    private BaseAdapter<PatientsInfo, BaseViewHolder> adapter;

    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    @Override
    protected int getView() {
        return R.layout.activity_new_tag;
    }

    @Override
    protected void init() {
        // A missing "function" counts as 2, the single-pick mode.
        function = getIntent().getIntExtra("function", 2);
        addTag = getIntent().getBooleanExtra("add_tag", false);
        etInput.setHint(addTag ? R.string.tag_name_hint : R.string.patient_search_hint);
        adapter = new BaseAdapter<PatientsInfo, BaseViewHolder>(R.layout.item_located_type, UserDataUtils.getInstance().getPatientsLists()) {
            @Override
            protected void convert(BaseViewHolder helper, PatientsInfo item) {
                helper.setText(R.id.tv_name, item.getUserName() + " " + item.getSex() + " " + APPUtil.getFormatBirthday(item.getBirthday()));
                helper.getView(R.id.ll_item_root).setSelected(item.getIsSelected() == 1);
                helper.addOnClickListener(R.id.ll_item_root);
            }
        };
        APPUtil.onBindEmptyView(mContext, adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            PatientsInfo patient = adapter.getItem(position);
            // The new state is worked out before any clearing, so in single-pick mode tapping the
            // one marked patient unmarks it, and tapping another moves the mark to that patient.
            boolean select = patient.getIsSelected() != 1;
            if (function == 2 && !addTag) {
                for (PatientsInfo other : adapter.getData()) {
                    other.setIsSelected(0);
                }
            }
            patient.setIsSelected(select ? 1 : 0);
            adapter.notifyDataSetChanged();
            showSelected();
        });
        refresh.setOnRefreshListener(refreshLayout -> loadPatients());
        // Only pull-to-refresh is used; it reloads the whole list.
        refresh.setEnableLoadMore(false);
        loadPatients();
    }

    private void loadPatients() {
        // Read on every load, so the preset marks are applied again after each search or refresh;
        // entries are matched to patients by id.
        final List<?> preset = (List<?>) getIntent().getSerializableExtra("selectedPatients");
        HttpUtils.getInstance().getPatientList(addTag ? "" : etInput.getText().toString().trim(), new BaseObserver<List<PatientsInfo>>(mActivity) {
            @Override
            protected void onHandleSuccess(List<PatientsInfo> patients) {
                // The shared list is cleared first, so a null answer leaves the list empty rather
                // than keeping the old patients.
                UserDataUtils.getInstance().getPatientsLists().clear();
                if (patients != null) {
                    UserDataUtils.getInstance().getPatientsLists().addAll(patients);
                    for (PatientsInfo patient : patients) {
                        for (Object selected : preset == null ? new ArrayList<>() : preset) {
                            if (((PatientsInfo) selected).getId() == patient.getId()) {
                                patient.setIsSelected(1);
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                showSelected();
            }

            @Override
            protected void onEndNetwork() {
                // Stops the refresh indicator when the request ends.
                refresh.finishRefresh();
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_search:
                APPUtil.hideSystemKeyBoard(mActivity);
                loadPatients();
                break;
            case R.id.tv_reset:
                etInput.setText("");
                loadPatients();
                break;
            case R.id.confirm:
                confirm();
                break;
            default:
                break;
        }
    }

    private boolean addTag;

    private ArrayList<PatientsInfo> getSelected() {
        ArrayList<PatientsInfo> selected = new ArrayList<>();
        for (PatientsInfo patient : adapter.getData()) {
            // Any non-zero flag counts as marked.
            if (patient.getIsSelected() != 0) {
                selected.add(patient);
            }
        }
        return selected;
    }

    private void showSelected() {
        tv_select_tip.setText(getString(R.string.patient_selected, getSelected().size()));
    }

    private void confirm() {
        final ArrayList<PatientsInfo> selected = getSelected();
        if (!addTag) {
            Intent data = new Intent();
            // Outside tag mode the marked patients, possibly none, go back at once as a
            // Serializable extra.
            data.putExtra("listSelectedPatient", (Serializable) selected);
            setResult(RESULT_OK, data);
            finish();
            return;
        }
        String name = etInput.getText().toString().trim();
        // An empty tag name stops here and shows the hint as a toast; nothing is sent.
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
                // Only the literal result "true" closes the screen; any other answer leaves it
                // open with the marks unchanged.
                if ("true".equals(result)) {
                    setResult(PatientAddTagActivity.ENDTAG);
                    finish();
                }
            }
        });
    }
}
