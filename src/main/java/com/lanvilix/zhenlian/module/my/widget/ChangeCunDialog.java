/*
 * Reuses the price dialog's layout and input for a stock count. setListBean fills the title and
 * the field from the chosen medicine; confirm then sends the typed number for that one medicine
 * and, on success, posts an event through APPUtil so listeners can reload.
 */
package com.lanvilix.zhenlian.module.my.widget;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.widget.TextView;

import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.my.bean.ReqBodyTakeInventory;
import com.lanvilix.zhenlian.module.patients.info.MedicineInfo;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes stock of one medicine: the count found is saved as a stock-take, then the list is
 * refreshed (event 514).
 */
public class ChangeCunDialog extends ChangePriceDialog {
    private MedicineInfo listBean;

    public ChangeCunDialog(Context context) {
        // etValue is inherited, so it can only be reconfigured once super has run.
        super(context);
        // A plain number class gives a digits-only keyboard with no sign or decimal point, in line
        // with the Integer.parseInt in confirm.
        etValue.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public void setListBean(MedicineInfo listBean) {
        // Must run before confirm, which reads listBean's id.
        this.listBean = listBean;
        ((TextView) findViewById(R.id.tv_title)).setText("盘存：" + listBean.getFullName());
        // Preloads the current stock, so confirming unchanged with 12 shown sends 12.
        etValue.setText(String.valueOf(listBean.getStock()));
    }

    @Override
    protected void confirm(String value) {
        List<ReqBodyTakeInventory> list = new ArrayList<>();
        // A one-element list, because the request takes a batch of items.
        list.add(new ReqBodyTakeInventory(listBean.getId(), Integer.parseInt(value)));
        HttpUtils.getInstance().takeInventory(0, 0, list, new BaseObserver<String>((Activity) getContext()) {
            @Override
            protected void onHandleSuccess(String s) {
                // The event carries no data beyond its code; it is the same code the price
                // dialog's listeners react to.
                APPUtil.post(new EventCenter(C.CODE.PRICE_PRICE_CHANGE));
            }
        });
    }
}
