/*
 * Binds reception or order rows: money fields in 元, an order-type label, VIP-discount fields, and
 * a set of action buttons. The func mode and the logged-in user's role from UserDataUtils decide
 * which action buttons show. The visibility rules run in a fixed order, so later checks override
 * earlier ones. The shared-order, identification and unselected-organization rules come last.
 * Every action view is registered for child clicks, so the owner handles the taps.
 */
package com.lanvilix.zhenlian.module.working.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.working.bean.ReceptionRootBean;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.StringUtil;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;

import java.util.List;

public class ReceptionAdapter extends BaseAdapter<ReceptionRootBean.ListBean, BaseViewHolder> {
    /**
     * Set by setFunc. Values 0 through 3 each pick a button layout. The default -1 matches none of
     * them, so the function and refund buttons are hidden and delete is shown.
     */
    private int func = -1;
    /**
     * Only stored and returned. convert never reads it.
     */
    private int type = 0;


    public ReceptionAdapter(int layoutResId, List<ReceptionRootBean.ListBean> listData) {
        super(layoutResId, listData);
    }

    /**
     * Removes the row at the given position through the base adapter's remove.
     */
    public void delet(int pasition) {
        this.remove(pasition);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ReceptionRootBean.ListBean listBean) {
        // An empty or null user name is shown as "佚名".
        viewHolder.setText(R.id.tv_name, TextUtils.isEmpty(listBean.getUserName()) ? "佚名" : listBean.getUserName());
        viewHolder.setText(R.id.tv_func, StringUtil.getString(listBean.getTotalMoney()) + "元");
        viewHolder.setText(R.id.tv_jianmianjine, StringUtil.getString(listBean.getDerateMoney()) + "元");
        viewHolder.setText(R.id.tv_yifu, StringUtil.getString(listBean.getPayMoney()) + "元");
        viewHolder.setText(R.id.tv_vip_reduced_price, StringUtil.getString(listBean.getZlCardDiscountMoney()) + "元");
        viewHolder.setText(R.id.tv_caozuoren, listBean.getCreateUserName());
        viewHolder.setText(R.id.tv_time, listBean.getCreateTime());
        // The VIP fields appear only when the card discount is above zero. The vip label is made
        // INVISIBLE rather than GONE, so it keeps its space in the layout.
        if (listBean.getZlCardDiscountMoney() > 0) {
            viewHolder.getView(R.id.tv_vip_card).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.vip).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.tv_vip_reduced_price).setVisibility(View.VISIBLE);
        } else {
            viewHolder.getView(R.id.tv_vip_card).setVisibility(View.GONE);
            viewHolder.getView(R.id.vip).setVisibility(View.INVISIBLE);
            viewHolder.getView(R.id.tv_vip_reduced_price).setVisibility(View.GONE);
        }
        // Order type "1" is a prescription order and "5" a shared-pharmacy purchase; "2" and every
        // other value are shown as a sale. A medicine type of "疗程" then overrides the label, and a
        // nonzero sharedOrgId overrides it again further down.
        if ("1".equals(listBean.getOrderType())) {
            viewHolder.setText(R.id.tv_type, "开处方订单");
        } else if ("2".equals(listBean.getOrderType())) {
            viewHolder.setText(R.id.tv_type, "售药订单");
        } else if ("5".equals(listBean.getOrderType())) {
            viewHolder.setText(R.id.tv_type, "共享药房采购订单");
        } else {
            viewHolder.setText(R.id.tv_type, "售药订单");
        }
        if("疗程".equals(listBean.getMedicineType())){
            viewHolder.setText(R.id.tv_type, "疗程订单");
        }

        // All four action views are reset to visible on each bind, because holders are recycled.
        // The rules below then hide or reshow them from this known state.
        viewHolder.getView(R.id.tv_detil).setVisibility(View.VISIBLE);
        viewHolder.getView(R.id.tv_tuikuan).setVisibility(View.VISIBLE);
        viewHolder.getView(R.id.tv_function).setVisibility(View.VISIBLE);
        viewHolder.getView(R.id.iv_del).setVisibility(View.VISIBLE);

        TextView functionTv = viewHolder.getView(R.id.tv_function);
        TextView tv_tuikuan = viewHolder.getView(R.id.tv_tuikuan);
        ImageView iv_del = viewHolder.getView(R.id.iv_del);
        // Button layout by func: with 1, refund shows unless identification is 0, function is
        // hidden and delete is invisible. With 0, function shows. With 2, function and refund both
        // show. With 3, refund shows, and function shows only when isPay is 2. Any other value
        // hides both.
        if (func == 1) {
            tv_tuikuan.setVisibility(View.VISIBLE);
            functionTv.setVisibility(View.GONE);
            if (listBean.getIdentification() == 0) {//标识为0时不能退款
                tv_tuikuan.setVisibility(View.GONE);
            }
        } else {
            functionTv.setVisibility(View.GONE);
            tv_tuikuan.setVisibility(View.GONE);
        }
        // Cost and profit start hidden on every bind. Only the func 1 plus boss case below shows
        // them.
        viewHolder.getView(R.id.chengben).setVisibility(View.GONE);
        viewHolder.getView(R.id.tv_chengben).setVisibility(View.GONE);
        viewHolder.getView(R.id.lirun).setVisibility(View.GONE);
        viewHolder.getView(R.id.tv_lirun).setVisibility(View.GONE);
        //func为1且登录者是老板时显示成本和利润
        if (func == 1 && UserDataUtils.getInstance().isBoss()) {
            viewHolder.getView(R.id.chengben).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.tv_chengben).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.lirun).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.tv_lirun).setVisibility(View.VISIBLE);
            viewHolder.setText(R.id.tv_chengben, listBean.getCost() + "元");
            // Profit is payMoney minus cost, passed to formatDouble with 2 as its second argument.
            // For example, pay 50 and cost 32.5 give 17.5 before "元" is appended.
            viewHolder.setText(R.id.tv_lirun, APPUtil.formatDouble(listBean.getPayMoney() - listBean.getCost(), 2) + "元");
        }

        if (func == 0) {
            functionTv.setVisibility(View.VISIBLE);
        }
        if (func == 1) {
            iv_del.setVisibility(View.INVISIBLE);
        }
        if (func == 2) {
            functionTv.setVisibility(View.VISIBLE);
            tv_tuikuan.setVisibility(View.VISIBLE);
        }
        if (func == 3) {
            tv_tuikuan.setVisibility(View.VISIBLE);
            if (listBean.getIsPay() == 2) {
                functionTv.setVisibility(View.VISIBLE);
            }
        }
        // This check runs after the func rules, so a shared order loses its refund button in every
        // mode and its label replaces the earlier type text.
        if (listBean.getSharedOrgId() != 0) {//共享单没有退款
            viewHolder.setText(R.id.tv_type, "共享药房订单");
            tv_tuikuan.setVisibility(View.GONE);
        }
        //func为0、标识为0且不是上门或线上医生时，隐藏详情和删除
        if (func == 0 && listBean.getIdentification() == 0 && !UserDataUtils.getInstance().isDoctorVisits() && !UserDataUtils.getInstance().isDoctorOnline()) {
            viewHolder.getView(R.id.tv_detil).setVisibility(View.GONE);
            viewHolder.getView(R.id.iv_del).setVisibility(View.GONE);
        }
        //未选择机构的上门医生：隐藏操作，显示机构名
        if (UserDataUtils.getInstance().isDoctorVisitsNoSelectOrg()) {
            functionTv.setVisibility(View.GONE);
            tv_tuikuan.setVisibility(View.GONE);
            iv_del.setVisibility(View.GONE);
            viewHolder.setText(R.id.tv_org_name, "机构：" + listBean.getOrgName());
        }
        // These registrations route taps on delete, detail, function, refund and the row root to
        // the owner's item-child click listener.
        viewHolder.addOnClickListener(R.id.iv_del);
        viewHolder.addOnClickListener(R.id.tv_detil);
        viewHolder.addOnClickListener(R.id.tv_function);
        viewHolder.addOnClickListener(R.id.tv_tuikuan);
        viewHolder.addOnClickListener(R.id.ll_item_root);
    }


    public int getFunc() {
        return func;
    }

    /**
     * Does not refresh the list. Rows already bound keep their old buttons until the caller
     * notifies the adapter.
     */
    public void setFunc(int func) {
        this.func = func;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
