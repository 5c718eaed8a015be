/*
 * Fills the form from the given prescription when editing and offers the passed departments in a
 * bottom picker. On save it packs the fields into a ReaBodyAddPrescrip, which goes inside a Bundle
 * to SellDrugsAcitivity with request code 1. When that screen returns RESULT_OK this one closes;
 * any other result leaves the form open.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.module.patients.info.TypeInfo;
import com.lanvilix.zhenlian.module.working.bean.CipherBean;
import com.lanvilix.zhenlian.module.working.bean.ReaBodyAddPrescrip;
import com.lanvilix.zhenlian.module.working.widget.SelectStringBottomPopup;
import com.lanvilix.zhenlian.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a prescription to the library, or, given a "CipherListBean", edits that one and hands the
 * saved fields back as "ReaBodyAddPrescrip". The departments to choose from come as "keshiList".
 * Its medicines are picked, and the whole saved, in SellDrugsAcitivity's "添加处方" (functional 2).
 */
public class AddPrescripAcitivity extends BaseActivity {
    private EditText etName, etTreatment, etEffect, etMemo;
    private TextView tvKeshi;
    /**
     * Null when adding; it decides the title, the id and pshare that are sent, and whether a
     * result is handed back.
     */
    private CipherBean.ListBean mBean;

    @Override
    protected Toolbar getToolbar() {
        return findViewById(R.id.tool_bar);
    }

    @Override
    protected int getView() {
        return R.layout.activity_add_prescrip;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText("添加处方");
        etName = findViewById(R.id.et_name);
        etTreatment = findViewById(R.id.et_treatment);
        etEffect = findViewById(R.id.et_effect);
        etMemo = findViewById(R.id.et_memo);
        tvKeshi = findViewById(R.id.tv_keshi);
        mBean = (CipherBean.ListBean) getIntent().getSerializableExtra("CipherListBean");
        if (mBean != null) {
            ((TextView) findViewById(R.id.tv_title)).setText("编辑处方");
            etName.setText(mBean.getPname());
            tvKeshi.setText(mBean.getKeshi());
            etTreatment.setText(mBean.getTreatment());
            etEffect.setText(mBean.getEffect());
            etMemo.setText(mBean.getMemo());
        }
        List<String> keshiNames = new ArrayList<>();
        // Department names keep the list's order; without the extra the picker opens empty and the
        // department stays as loaded, or blank.
        ArrayList<TypeInfo> keshiList = getIntent().getParcelableArrayListExtra("keshiList");
        if (keshiList != null) {
            for (TypeInfo info : keshiList) {
                keshiNames.add(info.getOptionName());
            }
        }
        SelectStringBottomPopup keshiPopup = new SelectStringBottomPopup(mContext);
        keshiPopup.setArrayList(keshiNames);
        // The picker only sets the text, and save reads the department back from tvKeshi, so what
        // is shown is what is sent.
        keshiPopup.setStateSelectListener((position, name) -> tvKeshi.setText(name));
        tvKeshi.setOnClickListener(v -> keshiPopup.showPopupWindow());
        findViewById(R.id.save).setOnClickListener(v -> save());
    }

    private void save() {
        // Only the name is required and it is trimmed; the department, treatment, effect and memo
        // go as shown, untrimmed and possibly empty.
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            ToastUtils.showShort(mContext, "请输入处方名称！");
            return;
        }
        ReaBodyAddPrescrip body = new ReaBodyAddPrescrip();
        body.tmedicinalRecipe = new ReaBodyAddPrescrip.TmedicinalRecipeBean();
        body.tmedicinalRecipe.id = mBean == null ? null : mBean.getId();
        body.tmedicinalRecipe.pname = etName.getText().toString().trim();
        body.tmedicinalRecipe.keshi = tvKeshi.getText().toString();
        body.tmedicinalRecipe.treatment = etTreatment.getText().toString();
        body.tmedicinalRecipe.effect = etEffect.getText().toString();
        body.tmedicinalRecipe.memo = etMemo.getText().toString();
        // An edit keeps the prescription's id and pshare; an add sends a null id and pshare 0.
        body.tmedicinalRecipe.pshare = mBean == null ? 0 : mBean.getPshare();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ReaBodyAddPrescrip", body);
        // Request code 1 must match the check in onActivityResult.
        startActivityForResult(new Intent(mContext, SellDrugsAcitivity.class).putExtra("functional", 2).putExtra("Bundle", bundle), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Saved with its medicines: an edit hands the saved prescription back to the library.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (mBean != null) {
                setResult(RESULT_OK, data);
            }
            // For an add no result is set, so the caller receives RESULT_CANCELED.
            finish();
        }
    }
}
