/*
 * A payment popup for one order. The constructor builds one radio button per pay way from a
 * resource array. setItem fills the total, the reduction and the proposed amount. confirm checks
 * the two amounts, writes them and the chosen way's code into that same order object, and passes
 * it on with the remark. setItem must run before confirm, because confirm writes into item. The
 * scan button only asks the callback to scan, and the result comes back through setQcCode.
 */
package com.lanvilix.zhenlian.module.working.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.module.working.bean.ReceptionRootBean;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.ToastUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * Receiving payment: shows what an order comes to, takes the reduction, the money received, the
 * way it was paid and a remark, and hands them on in the order. A payer's code scanned for the
 * order shows here too.
 */
public class InputPopup extends BasePopupWindow implements View.OnClickListener {
    private ReceptionRootBean.ListBean item;
    private compeleteCallBack compeleteCallBack;
    private TextView tv_total, tv_qc_code;
    private EditText et_derate, et_pay_money, et_remark;
    private RadioGroup rg_pay_way;
    /**
     * The payment code of each way in reception_pay_way.
     */
    private final String[] payWayCodes;

    public InputPopup(Context context) {
        super(context);
        setAllowDismissWhenTouchOutside(true);
        payWayCodes = context.getResources().getStringArray(R.array.reception_pay_way_code);
        tv_total = findViewById(R.id.tv_total);
        tv_qc_code = findViewById(R.id.tv_qc_code);
        et_derate = findViewById(R.id.et_derate);
        et_pay_money = findViewById(R.id.et_pay_money);
        et_remark = findViewById(R.id.et_remark);
        rg_pay_way = findViewById(R.id.rg_pay_way);
        String[] ways = context.getResources().getStringArray(R.array.reception_pay_way);
        for (int i = 0; i < ways.length; i++) {
            RadioButton button = new RadioButton(context);
            // Ids start at 1 so that the id minus 1 is the array index. The third way gets id 3
            // and payWayCodes[2].
            button.setId(i + 1);
            button.setText(ways[i]);
            rg_pay_way.addView(button);
        }
        // The first way is selected from the start, so confirm finds a checked id.
        rg_pay_way.check(1);
        findViewById(R.id.tv_scan).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_input_pay);
    }

    public void setCompeleteCallBack(compeleteCallBack compeleteCallBack) {
        this.compeleteCallBack = compeleteCallBack;
    }

    public ReceptionRootBean.ListBean getItem() {
        return item;
    }

    /**
     * What is still to pay is proposed as the money received.
     */
    public void setItem(ReceptionRootBean.ListBean item) {
        this.item = item;
        tv_total.setText("￥" + APPUtil.formatDouble(item.getTotalMoney(), 2));
        // Shown through String.valueOf, so a reduction of 10 appears as "10.0".
        et_derate.setText(String.valueOf(item.getDerateMoney()));
        // The proposed amount is total minus reduction minus money already paid. With 100, 10 and
        // 30 it is 60.
        et_pay_money.setText(String.valueOf(APPUtil.formatDouble(item.getTotalMoney() - item.getDerateMoney() - item.getPayMoney(), 2)));
        // The remark is cleared for each new order. The scanned code is not, so setQcCode's last
        // value stays in view.
        et_remark.setText("");
    }

    public void setQcCode(String qcCode) {
        tv_qc_code.setText(qcCode);
    }

    @Override
    public void onClick(View view) {
        if (compeleteCallBack == null) {
            return;
        }
        if (view.getId() == R.id.tv_scan) {
            compeleteCallBack.ScanQCCode();
        } else if (view.getId() == R.id.tv_confirm) {
            // parse turns an empty box into 0 and bad text into -1. One negative check therefore
            // rejects both typed negatives and text such as "abc".
            double derate = parse(et_derate.getText().toString());
            double payMoney = parse(et_pay_money.getText().toString());
            if (derate < 0 || payMoney < 0) {
                ToastUtils.showShort(getContext(), "请输入正确的金额！");
                return;
            }
            // These setters change the caller's own order object before the callback runs.
            item.setDerateMoney(derate);
            item.setPayMoney(payMoney);
            // The checked id maps back to the way's code, for example id 1 to payWayCodes[0].
            item.setPayment(payWayCodes[rg_pay_way.getCheckedRadioButtonId() - 1]);
            compeleteCallBack.CallBack(item, et_remark.getText().toString());
        }
    }

    /**
     * Returns -1 for text Double.parseDouble rejects. That value is only a signal, since onClick
     * refuses any negative amount.
     */
    private static double parse(String money) {
        try {
            return TextUtils.isEmpty(money) ? 0 : Double.parseDouble(money);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public interface compeleteCallBack {
        /**
         * The order, with the reduction, the money received and the way it was paid set.
         */
        void CallBack(ReceptionRootBean.ListBean item, String remark);

        void ScanQCCode();
    }
}
