/*
 * Renders medicine rows whose text, price and controls depend on the functional mode, with values
 * 0 to 3 tested. Each row's checkbox state lives in mCBFlag, keyed by position. That state is
 * reset to false when the data changes through setNewData or delet, and allSelected sets every
 * entry. convert builds the spec text, the quantity from FragmentMedicine.buyerCar, the price, the
 * unit and the optional batch fields, choosing each by the item's type name and the mode.
 * setFunctional does not refresh rows, so a mode change shows only when rows are bound again.
 */
package com.lanvilix.zhenlian.module.my.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.my.widget.FragmentMedicine;
import com.lanvilix.zhenlian.module.patients.info.MedicineInfo;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyerAdapter extends BaseAdapter<MedicineInfo, BaseViewHolder> {
    /**
     * Checked state per adapter position; a missing key reads as unchecked in convert.
     */
    public Map<Integer, Boolean> mCBFlag = null;

    /**
     * Modes 0 and 3 show stock and look up quantities by medicinal id, while 1 and 2 use medicine
     * id. Mode 3 also uses purchase price and makes the price tappable.
     */
    int functional=0;

    public BuyerAdapter(final int layoutResId, final List<MedicineInfo> dataList) {
        super(layoutResId, dataList);
        mCBFlag=new HashMap<>();
        initCB();
    }

    public int getFunctional() {
        return functional;
    }

    public void setFunctional(int functional) {
        this.functional = functional;
    }

    /**
     * Puts false for each position from 0 to size minus one; keys beyond that range stay in the
     * map.
     */
    private void initCB() {
        for (int i=0;i<mData.size();i++)
            mCBFlag.put(i,false);
    }

    /**
     * 全选或全不选
     */
    public void allSelected(boolean isAllSelect){
        for (int i=0;i<mData.size();i++){
            mCBFlag.put(i,isAllSelect);
        }
        notifyDataSetChanged();
    }

    /**
     * 删除之后，刷新列表数据，由于是item级别的刷新，一定要保证每次增加、删除后， mData与
     * 实际保持一致性，不然就有超标异常
     */
    public void delet(int position) {
        mData.remove(position);
        initCB();//因为position也变了所以，勾选的对应list也要更新，保证显示正确。
        notifyDataSetChanged();
    }

    @Override
    public void setNewData(final List<MedicineInfo> data) {
        super.setNewData(data);
        // Runs after the superclass call because initCB reads mData.
        initCB();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MedicineInfo bean) {
        // Read once and captured by the listener below, so a later toggle writes to the position
        // the row had when it was bound.
        int position = helper.getAdapterPosition();

        CheckBox checkBox = helper.getView(R.id.checkBox);
        // The new listener is attached before setChecked, so restoring this row's state cannot
        // fire a listener from a recycled row that captured another position.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    mCBFlag.put(position, true);
                }else{
                    mCBFlag.put(position, false);
                }
            }
        });
        // A position absent from the map shows unchecked instead of unboxing null.
        checkBox.setChecked(mCBFlag.get(position)==null?false:mCBFlag.get(position));

        helper.setText(R.id.tv_name, bean.getFullName());

        // For the R.string.string32 type the text is spec/unit in brackets, for example [10g/袋],
        // or 未知 when either part is null.
        if(mContext.getString(R.string.string32).equals(bean.getTypeName())){
            if(bean.getSpec()==null||bean.getUnit()==null){
                helper.setText(R.id.tv_type, "未知");
            }else{
                helper.setText(R.id.tv_type," ["+bean.getSpec().concat("/").concat(""+bean.getUnit())+"]");
            }
        }else{
            // Other types start from equivalent plus weight unit, for example 5g. m_tepy_pingzuang
            // items add /netWeight in modes 1 and 2, or *unitNo otherwise, giving [5g*10]. Every
            // other type adds /unit.
            String a = "";
            a = a.concat(String.valueOf(bean.getEquivalent())).concat("" + (bean.getWeightUnit()));
            if(APPUtil.getString(mContext, R.string.m_tepy_pingzuang).equals(bean.getTypeName())){
                if(functional==1||functional==2){
                    a = a.concat("/").concat(String.valueOf(bean.getNetWeight())).concat("" + (bean.getWeightUnit()));
                }else{
                    a = a.concat("*").concat(""+ bean.getUnitNo());
                }
            }else{
                a = a.concat("/").concat(""+ bean.getUnit());
            }
            helper.setText(R.id.tv_type," ["+a+"]");
        }

        // Appends stock to whatever the type line already holds.
        if(functional==0||functional==3){
            TextView tv_type = helper.getView(R.id.tv_type);
            tv_type.append("  余:" + bean.getStock());
        }

        // buyNum can be null, as the mode 2 check allows for; the quantity text then reads null.
        Integer buyNum=0;
        if(functional==0||functional==3){
            buyNum=FragmentMedicine.buyerCar.getBuyNumList().get(bean.getMedicinalId());
        }else{
            buyNum=FragmentMedicine.buyerCar.getBuyNumList().get(bean.getMedicineId());
        }
        helper.setText(R.id.tv_nun,""+buyNum);
        // Starts from retail price. Modes 0 and 3 multiply by unitNo for m_tepy_pingzuang items,
        // and for string77 or 输液 items only when splitStatus is 1; mode 3 uses purchase price. For
        // example, purchase price 2.5 with unitNo 4 in mode 3 gives 10 before formatting.
        double price=bean.getRetailPrice();
        if(functional==3){
            price=bean.getPurchasePrice();
            if(mContext.getString(R.string.m_tepy_pingzuang).equals(bean.getTypeName())){
                price=bean.getPurchasePrice()*bean.getUnitNo();
            }else if((mContext.getString(R.string.string77).equals(bean.getTypeName()))||("输液".equals(bean.getTypeName()))){
                if(bean.getSplitStatus()==1){
                    price=bean.getPurchasePrice()*bean.getUnitNo();
                }
            }
        }else if(functional==0){
            if(mContext.getString(R.string.m_tepy_pingzuang).equals(bean.getTypeName())){
                price=bean.getRetailPrice()*bean.getUnitNo();
            }else if((mContext.getString(R.string.string77).equals(bean.getTypeName()))||("输液".equals(bean.getTypeName()))){
                if(bean.getSplitStatus()==1){
                    price=bean.getRetailPrice()*bean.getUnitNo();
                }
            }
        }
        helper.setText(R.id.tv_price, "¥" + APPUtil.formatDouble4Lenth(price));
        // Mode 2 replaces the price text: blank for the string32 type, otherwise quantity times
        // equivalent followed by weight unit, so 3 and 5 with g give 15 then g.
        if(functional==2){
            if(mContext.getString(R.string.string32).equals(bean.getTypeName())){
                helper.setText(R.id.tv_price, "");
                helper.setText(R.id.tv_type, "");
            }else{
                helper.setText(R.id.tv_price, "" + ((buyNum == null ? 0 : buyNum) * bean.getEquivalent() + bean.getWeightUnit()));
            }
        }

        if(functional==3){
            if(mContext.getString(R.string.string32).equals(bean.getTypeName())){
                helper.setText(R.id.tv_type, "");
            }
        }

        // An empty unit falls back to 袋. string77 or 输液 items use packUnit (盒), or unit when
        // splitStatus is 1. m_tepy_pingzuang items use unit (克), then packUnit (瓶) in modes 0 and
        // 3, or nothing in mode 1. An item with a course name shows no unit.
        String unit = TextUtils.isEmpty(bean.getUnit()) ? "袋" : bean.getUnit();
        if(TextUtils.isEmpty(bean.getCourseName())){
            if(APPUtil.getString(mContext, R.string.string77).equals(bean.getTypeName())||("输液".equals(bean.getTypeName()))){
                unit = TextUtils.isEmpty(bean.getPackUnit()) ? "盒" : bean.getPackUnit();
                if(bean.getSplitStatus() == 1) {
                    unit = TextUtils.isEmpty(bean.getUnit()) ? "盒" : bean.getUnit();
                }
            }else if(APPUtil.getString(mContext, R.string.m_tepy_pingzuang).equals(bean.getTypeName())){
                unit = TextUtils.isEmpty(bean.getUnit()) ? "克" : bean.getUnit();//单位缺省用克
                if(functional==0||functional==3){
                    unit = TextUtils.isEmpty(bean.getPackUnit()) ? "瓶" : bean.getPackUnit();
                }else if(functional==1){
                    unit="";
                }
            }
        }else{
            unit = "";
        }
        helper.setText(R.id.tv_unit, unit);

        // The non-3 branch resets icon visibility and clickability, because row views are reused
        // between items.
        if(functional==3) {
            helper.getView(R.id.iv_change).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_price).setClickable(true);
            helper.addOnClickListener(R.id.ll_price); //整体价格
        }else{
            helper.getView(R.id.iv_change).setVisibility(View.GONE);
            helper.getView(R.id.ll_price).setClickable(false);
        }

        // Short-circuit evaluation means getOrgInfo is consulted only in mode 3.
        if(functional==3&&UserDataUtils.getInstance().getOrgInfo().getBatchManage()==1) {
            helper.getView(R.id.tv_scph).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_scrq).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_yxq).setVisibility(View.VISIBLE);

            helper.setText(R.id.tv_scph,"生产批号："+(TextUtils.isEmpty(bean.getBatchNo())?"":bean.getBatchNo()));
            String d=bean.getGenerationTime();
            // A date longer than ten characters keeps only its first ten, so a 19-character
            // timestamp is cut to its date part. A null or empty date shows 未知, and a shorter one
            // is kept as is.
            if(!TextUtils.isEmpty(d)&&d.length()>10){d=d.substring(0,10);}else if(TextUtils.isEmpty(d)){d="未知";}
            helper.setText(R.id.tv_scrq,"生产日期："+ (d));
            d=bean.getEffectiveTime();
            if(!TextUtils.isEmpty(d)&&d.length()>10){d=d.substring(0,10);}else if(TextUtils.isEmpty(d)){d="未知";}
            helper.setText(R.id.tv_yxq,"失效期："+ (d));
        }

        // 点击事件
        helper.addOnClickListener(R.id.minus);
        // These child clicks are registered in every mode, unlike ll_price, which only mode 3
        // adds.
        helper.addOnClickListener(R.id.add);
        helper.addOnClickListener(R.id.iv_del);
        helper.addOnClickListener(R.id.ll_time);
        helper.addOnClickListener(R.id.tv_scph);//生产批号
        helper.addOnClickListener(R.id.tv_nun); //数量
    }
}
