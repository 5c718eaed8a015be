package com.lanvilix.zhenlian.utils.view;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Picker of a department, shown in a bottom sheet. OrgAuthActivity only keeps a field of this type
 * and never fills it, so nothing beyond the view itself is here yet.
 */
public class WheelPickerDepartLayout extends LinearLayout {

    public WheelPickerDepartLayout(Context context) {
        super(context);
    }
}
