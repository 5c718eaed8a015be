/*
 * Shows one shipment as its express name and number joined by a space (name A and number 123 show
 * as "A 123") and lets the user confirm receipt. When the server reports success it shows a toast,
 * posts the stock success event to listeners and closes.
 */
package com.lanvilix.zhenlian.module.working.widget;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

/**
 * One shipment of a purchase order: its express company and number, and a button that confirms it
 * was received (event 539 then refreshes the order's screens).
 */
public class PurchaseMedDispensingDialog extends Dialog {

    public PurchaseMedDispensingDialog(Activity activity, String id, String expressNumber, String expressName) {
        super(activity);
        setContentView(R.layout.dialog_purchase_med_dispensing);
        ((TextView) findViewById(R.id.tv_express)).setText(expressName + " " + expressNumber);
        // Each tap sends a receipt confirmation for id. Only the success callback is overridden
        // here, so the dialog stays open until the server answers with success.
        findViewById(R.id.tv_confirm).setOnClickListener(v -> HttpUtils.getInstance().confirmReceipt(id, new BaseObserver<String>(activity) {
            @Override
            protected void onHandleSuccess(String result) {
                ToastUtils.showShort(activity, "确认收货成功！");
                APPUtil.post(new EventCenter(C.CODE.SUCCESS_STOCK));
                dismiss();
            }
        }));
    }
}
