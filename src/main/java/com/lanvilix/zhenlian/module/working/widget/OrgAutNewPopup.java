package com.lanvilix.zhenlian.module.working.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.module.login.OrgAuthActivity;

import razerdp.basepopup.BasePopupWindow;

/**
 * Asks the owner of an organisation that is not approved yet to authenticate it.
 */
public class OrgAutNewPopup extends BasePopupWindow {

    public OrgAutNewPopup(Context context) {
        super(context);
        findViewById(R.id.tv_go_aut).setOnClickListener(v -> {
            getContext().startActivity(new Intent(getContext(), OrgAuthActivity.class));
            dismiss();
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_org_aut_new);
    }

    /**
     * The organisation is in its trial: day is the trial's day.
     */
    public void setDay(int day) {
        ((TextView) findViewById(R.id.tv_content)).setText(getContext().getString(R.string.org_aut_trial_day, day));
    }

    /**
     * The authentication is being reviewed.
     */
    public void setStatus() {
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.org_aut_in_review);
    }
}
