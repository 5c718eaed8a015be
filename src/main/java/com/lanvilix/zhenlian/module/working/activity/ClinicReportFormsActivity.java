/*
 * Shows this year's paid, arrears and refund totals per branch in a single, unpaged list. opan
 * passes the chosen shop as a JSON string, and init parses it back and uses its org name for both
 * the title and the report filter. init wires the adapter to the shared list and sends one report
 * request. The success callback replaces the list contents and redraws the rows. There is no
 * pull-to-refresh or load-more, so the data only changes when the screen is opened again.
 */
package com.lanvilix.zhenlian.module.working.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.medknowledge.utils.StringUtils;
import com.lanvilix.zhenlian.module.working.bean.BodyParameterClinicFinancial;
import com.lanvilix.zhenlian.module.working.bean.ClinicFinancialBean;
import com.lanvilix.zhenlian.module.working.bean.RetailShopResultBean;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.DateUtil;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店报表: this year's money of a branch (all branches when none is given).
 */
public class ClinicReportFormsActivity extends BaseActivity {
    /**
     * The adapter holds this exact list instance, so it is only ever changed in place (clear and
     * addAll) and never reassigned.
     */
    private final List<ClinicFinancialBean> list = new ArrayList<>();

    public static void opan(Activity activity, RetailShopResultBean.ListBean shop) {
        Intent intent = new Intent(activity, ClinicReportFormsActivity.class);
        intent.putExtra("shop", JSON.toJSONString(shop));
        activity.startActivity(intent);
    }

    @Override
    protected Toolbar getToolbar() {
        return findViewById(R.id.tool_bar);
    }

    @Override
    protected int getView() {
        return R.layout.activity_circle_message_list;
    }

    @Override
    protected void init() {
        String shopJson = getIntent().getStringExtra("shop");
        // A missing extra leaves shop null, which init treats as "all branches": the title uses
        // the fixed fallback and keyWord stays null.
        RetailShopResultBean.ListBean shop = shopJson == null ? null : JSON.parseObject(shopJson, RetailShopResultBean.ListBean.class);
        ((TextView) findViewById(R.id.tv_title)).setText(shop == null ? "门店报表" : shop.getOrgName());
        // Each row shows the branch name and three amounts, each passed through
        // StringUtils.getString before display.
        BaseAdapter<ClinicFinancialBean, BaseViewHolder> adapter = new BaseAdapter<ClinicFinancialBean, BaseViewHolder>(R.layout.item_retail_shop_financial, list) {
            @Override
            protected void convert(BaseViewHolder helper, ClinicFinancialBean item) {
                helper.setText(R.id.tv_name, item.getOrgName());
                helper.setText(R.id.tv_total_money, StringUtils.getString(item.getPayMoney()));
                helper.setText(R.id.tv_debt, StringUtils.getString(item.getArrearsMoney()));
                helper.setText(R.id.tv_refund_amount, StringUtils.getString(item.getRefundMoney()));
            }
        };
        APPUtil.onBindEmptyView(mContext, adapter);
        RecyclerView recyclerView = findViewById(R.id.rv_live);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // The request body filters by org name and a fixed time window; type and the first
        // argument of the call are sent exactly as given.
        BodyParameterClinicFinancial body = new BodyParameterClinicFinancial();
        body.type = "4";
        body.keyWord = shop == null ? null : shop.getOrgName();
        // The window spans the whole current year: for year Y it runs from Y-01-01 00:00:01 to
        // Y-12-31 23:59:59, both built from DateUtil.getToYear.
        body.startTime = DateUtil.getToYear() + "-01-01 00:00:01";
        body.endTime = DateUtil.getToYear() + "-12-31 23:59:59";
        HttpUtils.getInstance().getChainClinicManagementReport(4, body, new BaseObserver<List<ClinicFinancialBean>>(mActivity) {
            @Override
            protected void onHandleSuccess(List<ClinicFinancialBean> result) {
                // Clearing first makes the list match the latest response exactly; a null result
                // leaves it empty, and the adapter is still notified so stale rows disappear.
                list.clear();
                if (result != null) {
                    list.addAll(result);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
