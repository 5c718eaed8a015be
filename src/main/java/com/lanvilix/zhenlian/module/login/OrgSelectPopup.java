/*
 * Shows organisation names as a vertical list in a popup and passes the tapped organisation to a
 * callback. setOrgBeans fills popup_org_select's ll_orgs and removes any rows from an earlier
 * call. Each row keeps its own OrgInfo.
 */
package com.lanvilix.zhenlian.module.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.module.my.bean.OrgInfo;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Lets a user of several organisations pick the one to enter.
 */
public class OrgSelectPopup extends BasePopupWindow {
    private compeleteCallBack callBack;

    public interface compeleteCallBack {
        void CallBack(OrgInfo orgInfo);
    }

    public OrgSelectPopup(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_org_select);
    }

    public void setCompeleteCallBack(compeleteCallBack callBack) {
        this.callBack = callBack;
    }

    public void setOrgBeans(List<OrgInfo> orgInfos) {
        LinearLayout list = findViewById(R.id.ll_orgs);
        list.removeAllViews();
        for (OrgInfo orgInfo : orgInfos) {
            TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_org_select, list, false);
            item.setText(orgInfo.getOrgName());
            // The callback field is read when a row is tapped, not when the row is built. It may
            // therefore be set before or after setOrgBeans, but it must be set before any tap.
            item.setOnClickListener(v -> callBack.CallBack(orgInfo));
            list.addView(item);
        }
    }
}
