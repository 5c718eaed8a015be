/*
 * Binds each medicine row of a prescription list. It shows the amount already added next to a
 * minus control, and builds a name and a bracketed description that depend on the course name or
 * the type name. It sets an add icon that turns disabled when the item may not be added. The
 * minus, add, count and row-root views are child click targets, so the host applies changes
 * through its child click listener.
 */
package com.lanvilix.zhenlian.module.patients.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.patients.bean.OpenPerscriptionBean;
import com.lanvilix.zhenlian.module.patients.info.MedicineInfo;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;

import java.util.List;

public class PrescriptionMedicineAdapter extends BaseAdapter<MedicineInfo, BaseViewHolder> {
    public PrescriptionMedicineAdapter(int layoutResId, List<MedicineInfo> data) {
        super(layoutResId, data);
    }

    @Override
    public void setNewData(List<MedicineInfo> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedicineInfo item) {
        // When APPUtil.isInt accepts the double, it is cast to int for display, so a value like
        // 3.0 reads "3" instead of "3.0".
        double num = item.getAppOpenNum();
        String numStr = num + "";
        if (APPUtil.isInt(num)) {
            numStr = ((int) num) + "";
        }
        // A count of zero or less hides both the minus button and the number, leaving only the add
        // control.
        if (num <= 0) {
            helper.setVisible(R.id.minus, false);
            helper.setVisible(R.id.tv_num, false);
        } else {
            helper.setVisible(R.id.minus, true);
            helper.setVisible(R.id.tv_num, true);
            helper.setText(R.id.tv_num, num + "");
            helper.setText(R.id.tv_num, numStr);
        }
        helper.setText(R.id.address, item.getManufacturer());
        String shortName = item.getFullName();
        // Default description: equivalent, weight unit, "/", unit in brackets, then the stock. For
        // example, equivalent 10, weight unit "g", unit "bag" and stock 5 give "【10g/bag】 余5".
        String desc = "【".concat(String.valueOf(item.getEquivalent())).concat(item.getWeightUnit() + "").concat("/").concat(item.getUnit() + "】").concat(" 余").concat(item.getStock() + "");
        // A non-empty course name takes over both the displayed name and the description (type
        // name plus treatment count), and hides the manufacturer line.
        if (!TextUtils.isEmpty(item.getCourseName())) {
            shortName = item.getCourseName();
            desc = "【" + item.getTypeName() + "】" + "每疗程" + item.getTotalCount() + "次";
            helper.getView(R.id.address).setVisibility(View.GONE);
        } else {
            // Types matching string77 or "输液" show the spec instead, or "规格未知" when it is empty.
            if (APPUtil.getString(mContext, R.string.string77).equals(item.getTypeName())
                    || "输液".equals(item.getTypeName())) {
                String sImgu = TextUtils.isEmpty(item.getSpec()) ? "规格未知" : item.getSpec();
                desc = "【".concat(sImgu).concat("】").concat(" 余").concat(item.getStock() + "");
            } else {
                // For the m_tepy_pingzuang type, the bracket ends with net weight and weight unit
                // instead of the unit.
                if (APPUtil.getString(mContext, R.string.m_tepy_pingzuang).equals(item.getTypeName())) {
                    desc = "【".concat(String.valueOf(item.getEquivalent())).concat(item.getWeightUnit() + "").concat("/").concat(String.valueOf(item.getNetWeight())).concat(item.getWeightUnit() + "】").concat(" 余").concat(item.getStock() + "");
                }
            }
        }
        helper.setText(R.id.nameMedicine, shortName);
        helper.setText(R.id.amount, desc);
        ImageView view = helper.getView(R.id.add);

        //若该药品被设定为不开放售卖，则药品列表药品置灰
        if (item.getStatus() <= 0 || (item.getStatus() == 1 && item.getRetailPrice() <= 0D) ||
                (item.getStock() <= 0 || item.getStock() <= item.getAppOpenNum()) && (
                        !OpenPerscriptionBean.getInstance().isSelectRoomClinic() && UserDataUtils.getInstance().getOrgInfo().getOpenStock() != 1)
                || ((item.getStock() <= 0 || item.getStock() <= item.getAppOpenNum()) && OpenPerscriptionBean.getInstance().isSelectRoomClinic() &&
                UserDataUtils.getInstance().isDoctorOnline()
                && UserDataUtils.getInstance().getOrgInfo().getOpenStock() != 1)
                || ((item.getStock() <= 0 || item.getStock() <= item.getAppOpenNum()) && OpenPerscriptionBean.getInstance().isSelectRoomClinic() &&
                !UserDataUtils.getInstance().isDoctorOnline()
                && UserDataUtils.getInstance().getOrgInfo().getMedicineCenterRoomClinic().getOpenStock() != 1)) {
            // Greyed when status is 0 or less, or status is 1 with no positive retail price, or
            // stock is short. Stock is short when it is zero or no more than the amount added:
            // stock 2 with 2 added counts as short. Short stock greys the row only when the
            // governing openStock is not 1. That is the org's value when no room clinic is
            // selected or the doctor is online, otherwise the room clinic's.
            view.setImageResource(R.drawable.chufang_tianjia_no);
            helper.setTextColor(R.id.nameMedicine, mContext.getResources().getColor(R.color.yellow_deep_t));
        } else {
            // Status 2 rows that pass the checks above still get the disabled icon, but with their
            // own name color.
            if (item.getStatus() == 2) {
                view.setImageResource(R.drawable.chufang_tianjia_no);
                helper.setTextColor(R.id.nameMedicine, mContext.getResources().getColor(R.color.recharge_border_pressed));
            } else {
                view.setImageResource(R.drawable.chufang_tianjia);
                helper.setTextColor(R.id.nameMedicine, mContext.getResources().getColor(R.color.text_color_333));
            }
        }
        helper.addOnClickListener(R.id.minus);
        helper.addOnClickListener(R.id.add);
        helper.addOnClickListener(R.id.tv_num);
        helper.addOnClickListener(R.id.ll_item_root);
    }
}
