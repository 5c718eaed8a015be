/*
 * Renders medicine rows for several screens, selected by the functional mode passed in. Mode 0 and
 * the other modes look up quantities in the shared static FragmentMedicine.buyerCar cart by
 * different ids. The spec text is built differently for mode pairs 0/3 and 1/2. Mode 1 also greys
 * the add icon when the item cannot be added. The host handles the minus, add and count clicks.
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
import com.lanvilix.zhenlian.module.my.widget.FragmentMedicine;
import com.lanvilix.zhenlian.module.patients.info.MedicineInfo;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;

import java.util.List;

public class MedicineAdapter extends BaseAdapter<MedicineInfo, BaseViewHolder> {
    /**
     * Mode selector fixed at construction; only the values 0 to 3 get their own branches below.
     */
    int functional = 0;

    public MedicineAdapter(int layoutResId, @Nullable List<MedicineInfo> data, int functional) {
        super(layoutResId, data);
        this.functional = functional;
    }

    @Override
    public void setNewData(@Nullable List<MedicineInfo> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedicineInfo item) {
        // The divider is shown on even layout positions (0, 2, 4 and so on) and hidden on odd
        // ones.
        if (helper.getLayoutPosition() % 2 == 0) {
            helper.getView(R.id.lineView).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.lineView).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_purchasePrice, "");
        Integer integer = 0;
        // Mode 0 keys the cart quantity by medicinal id, and every other mode keys it by medicine
        // id.
        if(functional==0){
            integer=FragmentMedicine.buyerCar.getBuyNumList().get(item.getMedicinalId());
        }else {
            integer = FragmentMedicine.buyerCar.getBuyNumList().get(item.getMedicineId());
        }
        Integer buyMedicineNum = integer;
        // A missing or zero quantity hides the minus button and the count; otherwise both show the
        // cart quantity.
        if (null == buyMedicineNum || buyMedicineNum < 1) {
            helper.setVisible(R.id.minus, false);
            helper.setVisible(R.id.tv_num, false);
        } else {
            helper.setVisible(R.id.minus, true);
            helper.setVisible(R.id.tv_num, true);
            helper.setText(R.id.tv_num, "" + buyMedicineNum);
            // Copies the row's current stock onto the cart entry, so that the cart sees the stock
            // last shown in the list.
            MedicineInfo medicineInfo = FragmentMedicine.buyerCar.getBuyMedicineList().get(item.getMedicineId());
            medicineInfo.setStock(item.getStock());
        }

        helper.setText(R.id.nameMedicine, item.getFullName());
        helper.addOnClickListener(R.id.ll_item_root);
        String format = "";

        // For the type named by string32, the spec shows as "[spec]", or "[规格未知]" when the spec is
        // empty. For example, spec "10ml" in mode 1 with stock 5 gives "[10ml " + the string20
        // label + "5]".
        if (mContext.getString(R.string.string32).equals(item.getTypeName())) {
            helper.getView(R.id.address).setVisibility(View.VISIBLE);
            helper.setText(R.id.address, item.getManufacturer());
            format = "[" + (TextUtils.isEmpty(item.getSpec()) ? "规格未知" : item.getSpec() + "");
            if (functional == 1) {
                format += " " + mContext.getString(R.string.string20) + item.getStock();
            }
            format += "]";
        } else {
            helper.setText(R.id.address, item.getManufacturer());
            helper.getView(R.id.address).setVisibility(View.VISIBLE);

            // Other types start from equivalent + weightUnit. For example, in mode 0 or 3, 250
            // "mg" with unitNo 24, unit "tab" and packUnit "box" gives "[250mg*24tab/box]", and
            // the string92 type drops the weight to give "[24tab/box]".
            format = "[" + item.getEquivalent() + item.getWeightUnit();
            if (functional == 0 || functional == 3) {
                format = format + "*" + item.getUnitNo() + item.getUnit() + "/" + item.getPackUnit() + "]";
                if (mContext.getString(R.string.string92).equals(item.getTypeName())) {
                    format = "[" + item.getUnitNo() + item.getUnit() + "/" + item.getPackUnit() + "]";
                }
            } else {
                // In modes 1 and 2, the m_tepy_pingzuang type appends "/" + netWeight +
                // weightUnit, and the other types append "/" + unit.
                if ((functional == 1 || functional == 2)
                        && APPUtil.getString(mContext, R.string.m_tepy_pingzuang).equals(item.getTypeName())) {
                    format += "/" + item.getNetWeight() + item.getWeightUnit();
                } else {
                    format += "/" + item.getUnit()+"";
                }
                if (functional == 1) {
                    format += " " + mContext.getString(R.string.string20) + item.getStock();
                }
                format += "]";
            }
        }

        helper.setText(R.id.amount, format);
        // Modes 0 and 3 add the stock after the bracket, while mode 1 puts it inside the bracket.
        if (functional == 0 || functional == 3) {
            helper.<TextView>getView(R.id.amount).append(" " + mContext.getString(R.string.string20) + item.getStock());
        }

        if (functional == 1) {
            ImageView imageView = helper.getView(R.id.add);
            //根据开源开关和库存状态判断是否加载(有库存可以加载，无库存判断开源开关是否开启)
            if (!(UserDataUtils.getInstance().getOrgInfo().getOpenStock() == 1) && !(item.getStock() > 0)) {
                imageView.setImageResource(R.drawable.chufang_tianjia_no);
            } else {
                imageView.setImageResource(R.drawable.chufang_tianjia);
            }
        }

        helper.addOnClickListener(R.id.minus);
        helper.addOnClickListener(R.id.add);
        helper.addOnClickListener(R.id.tv_num);
    }
}
