/*
 * Lists shop orders from HttpUtils.queryShopOrderList, ten a page, filtered by the "function"
 * argument and the current keyword, with pull-to-refresh and load-more. The "type" argument
 * matches the fragment to search events. An EventCenter whose code is SHOP_ORDER_KEYWORK_SEARCH
 * and whose position equals type sets the keyword and reloads from page 1. A refresh asks for page
 * 1 and replaces the list; a load-more asks for pageNum + 1 and appends; pageNum moves only when a
 * response arrives. Tapping an order in status 1 opens CheckstandActivity for it; other statuses
 * do nothing.
 */
package com.lanvilix.zhenlian.module.my.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseFragment;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.shop.activity.CheckstandActivity;
import com.lanvilix.zhenlian.module.shop.bean.OrderResultBean;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's shop orders, ten a page, of one state (function 1 to 4, 0 for all), searched by the
 * keyword that event 647 brings for this page (type); an unpaid order opens its checkout.
 */
public class MyOrderFragment extends BaseFragment {
    /**
     * Labels by order status. Index 0 is never shown, so statuses 1 to 4 map to the four labels
     * and any other status shows blank.
     */
    private static final String[] STATES = {"", "待付款", "待发货", "待收货", "已完成"};
    /**
     * The adapter's list; it is only cleared and added to, never replaced.
     */
    private final List<OrderResultBean.ListBean> orders = new ArrayList<>();
    private BaseAdapter<OrderResultBean.ListBean, BaseViewHolder> adapter;
    private SmartRefreshLayout refresh;
    private int pageNum = 1;
    /**
     * Empty until a matching search event arrives, then kept for every later refresh and
     * load-more.
     */
    private String keyWord = "";

    /**
     * Both values go into the arguments bundle, so they come back if the fragment is recreated;
     * the other members read them with getArguments().
     */
    public static MyOrderFragment newInstance(int type, int function) {
        MyOrderFragment fragment = new MyOrderFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("function", function);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_live_list;
    }

    @Override
    public void initView() {
        // getView() is the fragment's root view, so this must run after the view is created.
        RecyclerView list = getView().findViewById(R.id.rv_live);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseAdapter<OrderResultBean.ListBean, BaseViewHolder>(R.layout.item_shop_order, orders) {
            @Override
            protected void convert(BaseViewHolder helper, final OrderResultBean.ListBean item) {
                helper.setText(R.id.tv_title, item.getGoodsName());
                helper.setText(R.id.tv_order_no, "订单号：" + item.getOrderNo());
                helper.setText(R.id.tv_price, "￥" + item.getTotalMoney());
                // For example, status 2 shows "待发货", while status 0 or 5 shows "" instead of
                // indexing out of range.
                helper.setText(R.id.tv_state, item.getOrderStatus() > 0 && item.getOrderStatus() < STATES.length ? STATES[item.getOrderStatus()] : "");
                // A new listener is set on every bind, replacing the one for the row's previous
                // item, so a recycled row opens the order it now shows.
                helper.getView(R.id.item_study_root).setOnClickListener(v -> {
                    if (item.getOrderStatus() == 1) {
                        // Only unpaid orders (status 1) open checkout, passing the order with
                        // null, 0 and "" as the other arguments.
                        CheckstandActivity.opan((Activity) mContext, item, null, 0, "");
                    }
                });
            }
        };
        list.setAdapter(adapter);
        refresh = getView().findViewById(R.id.refresh);
        refresh.setOnRefreshListener(refreshLayout -> load(true));
        refresh.setOnLoadMoreListener(refreshLayout -> load(false));
        load(true);
    }

    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        // Every order fragment receives each event; only an event for this fragment's own type
        // changes its keyword.
        if (eventCenter.getEventCode() == C.CODE.SHOP_ORDER_KEYWORK_SEARCH && eventCenter.getEventPosition() == getArguments().getInt("type")) {
            // The event's data must be a String, or this cast throws.
            keyWord = (String) eventCenter.getData();
            // A new keyword restarts at page 1 so earlier results are replaced.
            load(true);
        }
    }

    private void load(final boolean refreshBool) {
        // With pageNum at 2, a load-more asks for page 3; pageNum becomes 3 only when that page
        // arrives.
        HttpUtils.getInstance().queryShopOrderList(refreshBool ? 1 : pageNum + 1, 10, getArguments().getInt("function"), keyWord,
                new BaseObserver<OrderResultBean>((Activity) mContext) {
                    @Override
                    protected void onHandleSuccess(OrderResultBean result) {
                        if (refreshBool) {
                            pageNum = 1;
                            orders.clear();
                            refresh.setNoMoreData(false);
                        } else {
                            pageNum++;
                        }
                        if (result != null && result.getList() != null) {
                            orders.addAll(result.getList());
                        }
                        // With a total of 23 at ten a page, the list holds 23 after page 3 and
                        // load-more stops.
                        if (result == null || orders.size() >= result.getTotal()) {
                            refresh.finishLoadMoreWithNoMoreData();
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onEndNetwork() {
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                    }
                });
    }
}
