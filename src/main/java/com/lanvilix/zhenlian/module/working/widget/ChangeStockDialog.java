package com.lanvilix.zhenlian.module.working.widget;

import android.content.Context;
import android.text.InputType;
import android.widget.TextView;

import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.module.my.widget.ChangePriceDialog;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.utils.APPUtil;

/**
 * Asks for one stock count for the checked medicines; it goes out as event 530 with the count.
 */
public class ChangeStockDialog extends ChangePriceDialog {

    public ChangeStockDialog(Context context) {
        super(context);
        ((TextView) findViewById(R.id.tv_title)).setText("批量修改库存");
        etValue.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    protected void confirm(String value) {
        APPUtil.post(new EventCenter(C.CODE.STOCK_CHANGE_ALL, Integer.parseInt(value)));
    }
}
