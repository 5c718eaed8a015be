/*
 * Builds four prescription kinds, each with a label and a resource string, and hands them to the
 * inherited setMessage once the parent's initView has run.
 */
package com.lanvilix.zhenlian.module.patients.widget;

import android.os.Bundle;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.module.patients.bean.TitlePrescriptionBean;
import com.lanvilix.zhenlian.module.patients.info.PatientsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The prescription tab of OpenPerscriptionAcitivity: FragmentPrescription for one patient (its
 * "patientinfo" argument), with a page per kind of prescription.
 */
public class OpenPerscriptionFragment extends FragmentPrescription {

    /**
     * The patient is stored under "patientinfo", the same key NDFFragment uses for its arguments.
     */
    public static OpenPerscriptionFragment newInstance(PatientsInfo patientsInfo) {
        OpenPerscriptionFragment fragment = new OpenPerscriptionFragment();
        Bundle b = new Bundle();
        b.putParcelable("patientinfo", patientsInfo);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void initView() {
        // The parent runs first, so whatever it prepares exists before setMessage is called.
        super.initView();
        List<TitlePrescriptionBean> titles = new ArrayList<>();
        titles.add(new TitlePrescriptionBean("袋装", "袋装", getResources().getString(R.string.string76)));
        titles.add(new TitlePrescriptionBean("瓶装", "瓶装", getResources().getString(R.string.string93)));
        titles.add(new TitlePrescriptionBean("饮片", "饮片", getResources().getString(R.string.string92)));
        titles.add(new TitlePrescriptionBean("成药", "成药", getResources().getString(R.string.string77)));
        setMessage(titles);
    }
}
