package com.lanvilix.zhenlian.module.visitsonline.fragment;

import com.lanvilix.zhenlian.module.patients.widget.FragmentPrescriptionMedicine;

/**
 * One page of FragmentPrescription2: the pharmacy's medicines of one type, picked into the
 * prescription being opened online, as FragmentPrescriptionMedicine picks them.
 */
public class FragmentPrescriptionMedicine2 extends FragmentPrescriptionMedicine {

    public static FragmentPrescriptionMedicine2 newInstance(String typeMedicine) {
        FragmentPrescriptionMedicine2 fragment = new FragmentPrescriptionMedicine2();
        fragment.setArguments(FragmentPrescriptionMedicine.newInstance(typeMedicine).getArguments());
        return fragment;
    }
}
