/*
 * A popup holding one order and a payment-code box. setItem picks the order and empties the box,
 * and setQcCode fills the box from a scan. onClick passes either a scan request or, on confirm,
 * the order with the code to the callback.
 */
package com.lanvilix.zhenlian.module.working.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.module.working.bean.ReceptionRootBean;
import com.lanvilix.zhenlian.utils.ToastUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * Takes the payer's payment code for an order, typed in or scanned, and hands it on with the order.
 */
public class InputDoctorPopup extends BasePopupWindow implements View.OnClickListener {
    private ReceptionRootBean.ListBean item;
    private compeleteCallBack compeleteCallBack;
    private EditText et_code;

    public InputDoctorPopup(Context context) {
        super(context);
        // Tapping outside closes the popup.
        setAllowDismissWhenTouchOutside(true);
        et_code = findViewById(R.id.et_code);
        findViewById(R.id.tv_scan).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_input_doctor);
    }

    public void setCompeleteCallBack(compeleteCallBack compeleteCallBack) {
        this.compeleteCallBack = compeleteCallBack;
    }

    public void setItem(ReceptionRootBean.ListBean item) {
        this.item = item;
        // Emptied on each new order, so one order's code is not sent with the next.
        et_code.setText("");
    }

    public void setQcCode(String qcCode) {
        et_code.setText(qcCode);
    }

    @Override
    public void onClick(View view) {
        // Without a callback, both buttons do nothing, and confirm skips even its empty check.
        if (compeleteCallBack == null) {
            return;
        }
        if (view.getId() == R.id.tv_scan) {
            compeleteCallBack.ScanQCCode();
        } else if (view.getId() == R.id.tv_confirm) {
            // The text is not trimmed, so a box of spaces passes the check and goes on as spaces.
            String code = et_code.getText().toString();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort(getContext(), "请输入付款码！");
                return;
            }
            // The popup stays open after confirm, and the callback decides when to close it.
            compeleteCallBack.PayBeanCallBack(item, code);
        }
    }

    public interface compeleteCallBack {
        void PayBeanCallBack(ReceptionRootBean.ListBean bean, String value);

        void ScanQCCode();
    }
}
