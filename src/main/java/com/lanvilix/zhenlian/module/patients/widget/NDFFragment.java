/*
 * Shows one start button that passes the patient from this fragment's arguments on to
 * NdfSelectActivity under the same "patientinfo" key.
 */
package com.lanvilix.zhenlian.module.patients.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseFragment;
import com.lanvilix.zhenlian.module.my.activity.NdfSelectActivity;
import com.lanvilix.zhenlian.module.patients.info.PatientsInfo;

/**
 * The urine test tab of OpenPerscriptionAcitivity: starts the patient's urine test, whose strip is
 * picked in NdfSelectActivity.
 */
public class NDFFragment extends BaseFragment {

    /**
     * Build the fragment through this method, because initView reads the patient back from these
     * arguments and a plain constructor leaves none.
     */
    public static NDFFragment newInstance(PatientsInfo patientsInfo) {
        NDFFragment fragment = new NDFFragment();
        Bundle b = new Bundle();
        b.putParcelable("patientinfo", patientsInfo);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_ndf;
    }

    @Override
    public void initView() {
        getView().findViewById(R.id.tv_ndf_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, NdfSelectActivity.class);
                // The cast picks putExtra's Parcelable overload for the generic getParcelable
                // result.
                intent.putExtra("patientinfo", (PatientsInfo) getArguments().getParcelable("patientinfo"));
                startActivity(intent);
            }
        });
    }
}
