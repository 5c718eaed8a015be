package com.lanvilix.zhenlian.module.working.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.module.my.bean.OrgVersionResultBean;
import com.lanvilix.zhenlian.user.wallet.event.PayEvent;
import com.lanvilix.zhenlian.utils.APPUtil;

import razerdp.basepopup.BasePopupWindow;

/**
 * 请选择添加分店规格: the chain version's price of a branch seat, paid by WeChat. WeChat Pay can't be
 * had here, so a payment ends unpaid (a PayEvent that failed).
 */
public class SelectAddSubbranchBottomPopup extends BasePopupWindow {
    private onItemSelectListener listener;

    /**
     * Hears that the user chose to pay by WeChat.
     */
    public interface onItemSelectListener {
        void onWechatPay();
    }

    public SelectAddSubbranchBottomPopup(Context context, OrgVersionResultBean version) {
        super(context);
        ((TextView) findViewById(R.id.tv_name)).setText(version.getName());
        ((TextView) findViewById(R.id.tv_price)).setText("\uffe5" + version.getSeatPrice() + " / 分店");
        findViewById(R.id.tv_wechat_pay).setOnClickListener(v -> {
            if (listener != null) {
                listener.onWechatPay();
            }
            APPUtil.post(new PayEvent(false));
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_select_add_subbranch);
    }

    public void setOnItemClickListener(onItemSelectListener listener) {
        this.listener = listener;
    }
}
