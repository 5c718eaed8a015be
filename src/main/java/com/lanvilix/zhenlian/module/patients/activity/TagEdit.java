/*
 * Replaces NewTag's init without calling it, so NewTag's adapter, tap listener and mode flags are
 * never set up, and only its views and the onViewClicked fallback are used. One RecyclerView shows
 * one of two lists, the tag's patients or the rest, both split by load from a single patient
 * query. ll_add and a successful confirm swap which adapter is shown. Each successful change on
 * the server is followed by load and sets ENDTAG, and that result stays set even when the screen
 * later closes through a plain finish.
 */
package com.lanvilix.zhenlian.module.patients.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.patients.bean.SaveTags;
import com.lanvilix.zhenlian.module.patients.info.PatientsInfo;
import com.lanvilix.zhenlian.module.patients.widget.TagPatientsAdapter;
import com.lanvilix.zhenlian.module.patients.widget.TagPatientsDelAdapter;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * PatientAddTagActivity's tag editing ("nameTag"), on NewTag's screen: the tag's patients, each of
 * which can be taken off the tag; "add" lists the other patients to tick, and confirm gives them
 * the tag. A change closes with PatientAddTagActivity.ENDTAG, so the tags are loaded again.
 */
public class TagEdit extends NewTag {
    private String name;
    private final List<PatientsInfo> tagged = new ArrayList<>();
    private final List<PatientsInfo> others = new ArrayList<>();
    private TagPatientsDelAdapter taggedAdapter;
    private TagPatientsAdapter othersAdapter;

    @Override
    protected void init() {
        // The tag name from "nameTag" is both the title and the exact string matched against each
        // patient's tags.
        name = getIntent().getStringExtra("nameTag");
        ((TextView) findViewById(R.id.tv_title)).setText(name);
        ll_add.setVisibility(View.VISIBLE);
        taggedAdapter = new TagPatientsDelAdapter(R.layout.item_patient, tagged);
        taggedAdapter.setDelBool(true);
        taggedAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only taps on iv_del count; the patient is taken off on the server, and the list
            // changes only after the reload.
            if (view.getId() == R.id.iv_del) {
                takeOff(tagged.get(position));
            }
        });
        othersAdapter = new TagPatientsAdapter(R.layout.item_tag_patient, others);
        othersAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            PatientsInfo patient = others.get(position);
            // Ticks on the other patients stay local until confirm; a flag of 0 becomes 1 and any
            // other value becomes 0.
            patient.setIsSelected(patient.getIsSelected() == 0 ? 1 : 0);
            othersAdapter.notifyItemChanged(position);
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The tag's patients are shown first; ll_add switches to the others.
        mRecyclerView.setAdapter(taggedAdapter);
        refresh.setOnRefreshListener(refreshLayout -> load());
        refresh.setEnableLoadMore(false);
        load();
    }

    private static List<String> tagsOf(PatientsInfo patient) {
        // Null or empty tags give an empty list; otherwise a mutable copy of the comma split is
        // returned, so takeOff can remove from it. Example: "a,b" gives [a, b].
        return TextUtils.isEmpty(patient.getTags()) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(patient.getTags().split(",")));
    }

    /**
     * The patients (those the search finds), parted into the tag's and the others.
     */
    private void load() {
        HttpUtils.getInstance().getPatientList(etInput.getText().toString().trim(), new BaseObserver<List<PatientsInfo>>(mActivity) {
            @Override
            protected void onHandleSuccess(List<PatientsInfo> patients) {
                tagged.clear();
                others.clear();
                // Tags are matched by whole name, so a patient tagged "ab" does not land in tag
                // "a"'s list; a null answer empties both lists.
                for (PatientsInfo patient : patients == null ? new ArrayList<PatientsInfo>() : patients) {
                    (tagsOf(patient).contains(name) ? tagged : others).add(patient);
                }
                taggedAdapter.notifyDataSetChanged();
                othersAdapter.notifyDataSetChanged();
                // The count shown is the number of patients carrying the tag, not the number of
                // ticks.
                tv_select_tip.setText(getString(R.string.patient_selected, tagged.size()));
            }

            @Override
            protected void onEndNetwork() {
                refresh.finishRefresh();
            }
        });
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add:
                // The others replace the tag's patients in the same view; only a successful
                // confirm switches back.
                mRecyclerView.setAdapter(othersAdapter);
                break;
            case R.id.confirm:
                confirm();
                break;
            case R.id.tv_search:
                APPUtil.hideSystemKeyBoard(mActivity);
                load();
                break;
            case R.id.tv_reset:
                etInput.setText("");
                load();
                break;
            default:
                // Other ids, such as back, fall through to NewTag's handler.
                super.onViewClicked(view);
                break;
        }
    }

    /**
     * Gives the tag to the ticked patients, then shows the tag's patients again.
     */
    private void confirm() {
        List<Integer> ids = new ArrayList<>();
        for (PatientsInfo patient : others) {
            if (patient.getIsSelected() != 0) {
                ids.add(patient.getId());
            }
        }
        // While the tag's patients are on show, or when nothing is ticked, confirm only closes the
        // screen, keeping any result an earlier change has set.
        if (mRecyclerView.getAdapter() != othersAdapter || ids.isEmpty()) {
            finish();
            return;
        }
        int[] patientIds = new int[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            patientIds[i] = ids.get(i);
        }
        HttpUtils.getInstance().addTag(name, patientIds, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String result) {
                if ("true".equals(result)) {
                    setResult(PatientAddTagActivity.ENDTAG);
                    // After success the view returns to the tag's patients and both lists are
                    // loaded again.
                    mRecyclerView.setAdapter(taggedAdapter);
                    load();
                }
            }
        });
    }

    private void takeOff(PatientsInfo patient) {
        List<String> tags = tagsOf(patient);
        // List.remove drops only the first match; the remaining tags are sent as the patient's
        // tags.
        tags.remove(name);
        HttpUtils.getInstance().saveUserTags(patient.getId(), new SaveTags(tags.toArray(new String[0])), new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String result) {
                // Only a literal "true" sets ENDTAG and reloads; otherwise the patient stays
                // listed.
                if ("true".equals(result)) {
                    setResult(PatientAddTagActivity.ENDTAG);
                    load();
                }
            }
        });
    }
}
