/*
 * Shows the fixed approval message in the shared one-message layout; the OK button only closes it.
 */
package com.lanvilix.zhenlian.module.working.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanvilix.zhenlian.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * An owner's organisation has just been approved.
 */
public class OrgAutSuccessPopup extends BasePopupWindow {

    public OrgAutSuccessPopup(Context context) {
        super(context);
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.org_aut_success);
        findViewById(R.id.tv_ok).setOnClickListener(v -> dismiss());
    }

    @Override
    public View onCreateContentView() {
        // popup_message is also used by OrgAuthPhonePopup, so the text is set in code after the
        // layout loads.
        return createPopupById(R.layout.popup_message);
    }
}
