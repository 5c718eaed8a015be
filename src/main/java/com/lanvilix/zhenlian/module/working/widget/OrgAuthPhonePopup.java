package com.lanvilix.zhenlian.module.working.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanvilix.zhenlian.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * The organisation has to be activated by the phone it was registered with.
 */
public class OrgAuthPhonePopup extends BasePopupWindow {

    public OrgAuthPhonePopup(Context context) {
        super(context);
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.org_need_activate);
        findViewById(R.id.tv_ok).setOnClickListener(v -> dismiss());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_message);
    }
}
