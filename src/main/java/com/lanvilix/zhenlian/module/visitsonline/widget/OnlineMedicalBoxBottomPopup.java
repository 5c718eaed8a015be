package com.lanvilix.zhenlian.module.visitsonline.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.module.patients.activity.ComfirmPerscriptionInfoAcitivity;
import com.lanvilix.zhenlian.module.patients.bean.OpenPerscriptionBean;
import com.lanvilix.zhenlian.module.patients.info.PatientsInfo;
import com.lanvilix.zhenlian.module.patients.widget.PrescriptionMedicineAdapter;

import razerdp.basepopup.BasePopupWindow;

/**
 * The medicine box of a prescription being opened for a follow-up, as a popup at the bottom: the
 * medicines of one type (the tab at tabIndex) that the prescription holds, latest first; confirm
 * goes on to ComfirmPerscriptionInfoAcitivity for the screen's patient.
 */
public class OnlineMedicalBoxBottomPopup extends BasePopupWindow {
    private final String typeMedicine;
    private final int tabIndex;

    public OnlineMedicalBoxBottomPopup(Context context, String typeMedicine, int tabIndex) {
        super(context);
        this.typeMedicine = typeMedicine;
        this.tabIndex = tabIndex;
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.view_medical_box);
        ((TextView) view.findViewById(R.id.tv_box_title)).setText(typeMedicine);
        RecyclerView rvBox = view.findViewById(R.id.rv_box);
        rvBox.setLayoutManager(new LinearLayoutManager(getContext()));
        rvBox.setAdapter(new PrescriptionMedicineAdapter(R.layout.item_prescription_medicine,
                OpenPerscriptionBean.getInstance().getOpenMedicineList(typeMedicine)));
        view.findViewById(R.id.tv_box_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Activity activity = (Activity) getContext();
                ComfirmPerscriptionInfoAcitivity.open(activity, (PatientsInfo) activity.getIntent().getParcelableExtra("PatientsInfo"));
            }
        });
        return view;
    }
}
