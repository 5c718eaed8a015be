package com.lanvilix.zhenlian.module.visitsonline.widget;

import android.content.Context;

/**
 * The medicine box of the online prescription (FragmentPrescription2): the same popup as
 * OnlineMedicalBoxBottomPopup.
 */
public class OnlineMedicalBoxBottomPopup2 extends OnlineMedicalBoxBottomPopup {

    public OnlineMedicalBoxBottomPopup2(Context context, String typeMedicine, int tabIndex) {
        super(context, typeMedicine, tabIndex);
    }
}
