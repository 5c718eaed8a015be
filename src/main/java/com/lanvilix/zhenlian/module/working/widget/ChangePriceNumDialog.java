/*
 * Reuses the price dialog for a retail price. setPrice fills the box, setPurchasePrice reveals a
 * hint line with the purchase price, and confirm parses the entered text and posts it on the event
 * bus.
 */
package com.lanvilix.zhenlian.module.working.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.module.my.widget.ChangePriceDialog;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.utils.APPUtil;

/**
 * Changes one medicine's retail price, showing its purchase price; the new price goes out as event
 * 535 at position 1.
 */
public class ChangePriceNumDialog extends ChangePriceDialog {

    public ChangePriceNumDialog(Context context) {
        super(context);
        ((TextView) findViewById(R.id.tv_title)).setText("修改售价");
    }

    public void setPrice(double price) {
        etValue.setText(APPUtil.formatDouble4Lenth(price));
    }

    public void setPurchasePrice(double purchasePrice) {
        TextView hint = findViewById(R.id.tv_hint);
        // The hint line shows only once this is called. Calling setPrice alone leaves it as the
        // layout has it.
        hint.setText("采购价：￥" + APPUtil.formatDouble4Lenth(purchasePrice));
        hint.setVisibility(View.VISIBLE);
    }

    @Override
    protected void confirm(String value) {
        // The text is parsed here, so it must be a number: "" or "abc" throws
        // NumberFormatException out of this method.
        APPUtil.post(new EventCenter<>(C.CODE.CHANGE_LOCATION_NUMBER, Double.parseDouble(value), 1));
    }
}
