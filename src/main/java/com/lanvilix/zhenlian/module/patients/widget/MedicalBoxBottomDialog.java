/*
 * Inflates view_medical_box, titles the sheet with the type read from the "typeMedicine" argument,
 * and lists that type's basket from OpenPerscriptionBean using the same row adapter as the
 * medicine pages. Confirm dismisses the sheet and opens ComfirmPerscriptionInfoAcitivity with the
 * PatientsInfo read from the host activity's own intent extra "PatientsInfo". The sheet therefore
 * needs both that argument and a host activity that was started with that extra.
 */
package com.lanvilix.zhenlian.module.patients.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.module.patients.activity.ComfirmPerscriptionInfoAcitivity;
import com.lanvilix.zhenlian.module.patients.bean.OpenPerscriptionBean;
import com.lanvilix.zhenlian.module.patients.info.PatientsInfo;

/**
 * The medicine box of a prescription being opened, as a bottom sheet: the medicines of the type
 * (argument "typeMedicine") that the prescription holds, latest first; confirm goes on to
 * ComfirmPerscriptionInfoAcitivity for the screen's patient.
 */
public class MedicalBoxBottomDialog extends BottomSheetDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_medical_box, container, false);
        String typeMedicine = getArguments().getString("typeMedicine");
        ((TextView) view.findViewById(R.id.tv_box_title)).setText(typeMedicine);
        RecyclerView rvBox = view.findViewById(R.id.rv_box);
        rvBox.setLayoutManager(new LinearLayoutManager(getContext()));
        // No add or minus listener is set on this adapter, so taps on those buttons here change
        // nothing.
        rvBox.setAdapter(new PrescriptionMedicineAdapter(R.layout.item_prescription_medicine,
                OpenPerscriptionBean.getInstance().getOpenMedicineList(typeMedicine)));
        view.findViewById(R.id.tv_box_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The patient is not passed to the sheet but read back from the host's intent at
                // click time.
                ComfirmPerscriptionInfoAcitivity.open(getActivity(), (PatientsInfo) getActivity().getIntent().getParcelableExtra("PatientsInfo"));
            }
        });
        return view;
    }
}
