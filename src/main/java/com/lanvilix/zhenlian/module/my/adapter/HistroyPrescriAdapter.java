/*
 * Binds prescription-history records to list rows, showing patient, date, prescribing doctor,
 * diagnosis text, amount, share and consultation tags, and payment status. The label of the action
 * button depends on func, which the host sets through setFunc before the list is drawn. It is 0
 * for load mode, and any other value, including the initial -1, is print mode. A few rows have
 * their action, detail and delete controls hidden, depending on the record and on the doctor flags
 * in UserDataUtils. Child clicks are only registered here, and the host's item-child listener
 * handles them.
 */
package com.lanvilix.zhenlian.module.my.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.patients.info.RecordInfo;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.StringUtil;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;

import java.util.List;

public class HistroyPrescriAdapter extends BaseAdapter<RecordInfo, BaseViewHolder> {
    public HistroyPrescriAdapter(int layoutResId, @Nullable List<RecordInfo> data) {
        super(layoutResId, data);
    }
    /**
     * Removes the row at the given position through the base adapter's remove.
     */
    public void delet(int postion) {
        this.remove(postion);
    }
    //0 为载入，其他为打印
    private int func=-1;
    @Override
    protected void convert(BaseViewHolder helper, RecordInfo item) {
        String s = item.getPatientUserName();
        helper.setText(R.id.tv_name, "" + s);
        helper.setText(R.id.tv_num, item.getPatientPhone());
        // Only the first 10 characters of the creation time are shown; an empty, null or shorter
        // value shows "未知" (unknown).
        String time = item.getCreateTime();
        String newTime = "未知";
        // Times of at least 10 characters are cut to their first 10. A shorter time shows
        // "未知".
        if (!TextUtils.isEmpty(time) && time.length() >= 10) {
            helper.setText(R.id.tv_time, item.getCreateTime().substring(0, 10));
        } else {
            helper.setText(R.id.tv_time, newTime);
        }
        // An empty or null creator name falls back to "佚名" (anonymous).
        helper.setText(R.id.tv_doctor, "" + (TextUtils.isEmpty(item.getCreateUserName())? "佚名":item.getCreateUserName()));
        String reason = "";
        String result = "";
        // Builds the diagnosis line as reason + "," + result. For example, reason "cough" and
        // result "cold" give "cough,cold", reason alone gives "cough," with a trailing comma, and
        // result alone gives "cold".
        if (!TextUtils.isEmpty(item.getIllnessReason())) {
            reason = item.getIllnessReason() + ",";
        }
        if (!TextUtils.isEmpty(item.getIllnessResult())) {
            result = item.getIllnessResult();
            reason += result;
        }
        helper.setText(R.id.tv_content, reason);
        // Paid records (status 1) show the paid price, and all other statuses show the total
        // price.
        if (item.getStatus() == 1) {
            helper.setText(R.id.tv_jine, "￥" + StringUtil.getString(item.getPayPrice()));
        } else {
            helper.setText(R.id.tv_jine, "￥" + StringUtil.getString(item.getTotalPrice()));
        }
        TextView tvtype = helper.getView(R.id.tv_type);
        // Both tags are reset to GONE first so that a recycled row doesn't keep a tag from its
        // previous record.
        tvtype.setVisibility(View.GONE);
        if (item.getSharedOrgId() != 0) {
            tvtype.setVisibility(View.VISIBLE);
            tvtype.setText("共享");
        }
        TextView tvTypeYunyingYan = helper.getView(R.id.tv_type_cloud_clinic);
        tvTypeYunyingYan.setVisibility(View.GONE);
        if (item.getIsConsultation() == 1) {
            tvTypeYunyingYan.setVisibility(View.VISIBLE);
            tvTypeYunyingYan.setText("问诊");
        }
        ImageView imageView = (ImageView) helper.getView(R.id.iv_avatar);
        // Any sex value other than "男" (male), including null or empty, gets the female avatar.
        if ("男".equals(item.getPatientSex())) {
            imageView.setImageResource(R.drawable.huanzh_nan);
        } else {
            imageView.setImageResource(R.drawable.toux_nvz);
        }
        // Both branches make tv_function visible again, which undoes a hide done further down for
        // an earlier record bound to this recycled view.
        if (func == 0) {
            helper.setVisible(R.id.tv_function, true);
            helper.setText(R.id.tv_function,"载入");
        } else {
            helper.setVisible(R.id.tv_function, true);
            helper.setText(R.id.tv_function,"打印");
        }

        ImageView stateImg = helper.getView(R.id.iv_state);
        stateImg.setVisibility(View.GONE);

        ImageView delImg = helper.getView(R.id.iv_del);
        TextView stateTV = helper.getView(R.id.tv_state);
        delImg.setVisibility(View.GONE);
        // Status 0 is unpaid (red), 1 paid, 2 in arrears (yellow) and 3 refunded; other values
        // leave the status text as the view last had it.
        if (item.getStatus() == 0) {
            stateImg.setVisibility(View.VISIBLE);
            stateImg.setImageResource(R.drawable.state_weifu);
            delImg.setVisibility(View.VISIBLE);
            stateTV.setTextColor(APPUtil.getColor(mContext, R.color.red_deep_t));
            stateTV.setText("未支付");
        } else if (item.getStatus() == 1) {
            stateImg.setVisibility(View.VISIBLE);
            stateImg.setImageResource(R.drawable.state_yifu);
            stateTV.setTextColor(APPUtil.getColor(mContext, R.color.text_color_333));
            stateTV.setText("已支付");
        } else if (item.getStatus() == 2) {
            stateImg.setVisibility(View.VISIBLE);
            stateImg.setImageResource(R.drawable.state_qianfei);
            delImg.setVisibility(View.VISIBLE);
            stateTV.setTextColor(APPUtil.getColor(mContext, R.color.yellow_deep_t));
            stateTV.setText("欠费");
        } else if (item.getStatus() == 3) {
            stateTV.setTextColor(APPUtil.getColor(mContext, R.color.red_shallow_t));
            stateTV.setText("退款");
        }


        delImg.setVisibility(View.GONE);
        stateImg.setVisibility(View.GONE);
        // The action button is hidden only outside load mode, for an identification-0 unpaid
        // record, when the user is neither a visiting nor an online doctor.
        if (func != 0 && item.getIdentification() == 0 && item.getStatus() == 0 && !UserDataUtils.getInstance().isDoctorVisits()) {
            if (!UserDataUtils.getInstance().isDoctorOnline()) {
                helper.getView(R.id.tv_function).setVisibility(View.GONE);
            }
        }

        // The same record and user condition, in any mode, hides the detail and delete controls;
        // in every other case both are shown.
        if (item.getIdentification() == 0 && item.getStatus() == 0 && !UserDataUtils.getInstance().isDoctorVisits()
                && !UserDataUtils.getInstance().isDoctorOnline()) {
            helper.setVisible(R.id.tv_detil, false);
            helper.setVisible(R.id.iv_del, false);
        } else {
            helper.setVisible(R.id.tv_detil, true);
            helper.setVisible(R.id.iv_del, true);
        }

        // Registers the child views whose clicks reach the host's OnItemChildClickListener.
        helper.addOnClickListener(R.id.iv_del);
        helper.addOnClickListener(R.id.tv_detil);
        helper.addOnClickListener(R.id.tv_function);
        helper.addOnClickListener(R.id.ll_item_root);
        helper.addOnClickListener(R.id.right_menu_1);
    }

    public int getFunc() {
        return func;
    }

    public void setFunc(int func) {
        this.func = func;
    }
}
