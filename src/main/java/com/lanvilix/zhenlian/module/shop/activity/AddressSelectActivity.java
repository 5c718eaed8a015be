/*
 * Lets the user pick one shipping address from a list and hands it back to the calling screen.
 * opan starts the page for a result and passes the current address, and fillListData copies that
 * address's id into itemId. The adapter's convert compares each row against itemId to draw the
 * check mark, and taps change itemId and redraw rows. Every onResume asks the presenter to reload,
 * and initListViewData refills the shared list. Delete requests go through the presenter with the
 * row position, and deleteReceiveAddress later removes that row.
 */
package com.lanvilix.zhenlian.module.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.my.bean.ReceiveAddressBean;
import com.lanvilix.zhenlian.module.shop.present.AddressSelectPresent;
import com.lanvilix.zhenlian.rvhelper.DeflateItemDecoration;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.UMengUtil;

import java.util.ArrayList;
import java.util.List;

import lib.itkr.comm.mvp.XActivity;

public class AddressSelectActivity extends XActivity<AddressSelectPresent> implements View.OnClickListener {


    RecyclerView mRecyclerView;

    BaseAdapter mListAdapter;

    LinearLayout back;

    /**
     * The adapter is built on this exact list object, so it is only ever changed in place, never
     * reassigned.
     */
    List<ReceiveAddressBean> list = new ArrayList<>();
    /**
     * Address returned on confirm. It is set from the intent, on a row tap, and by convert
     * whenever a drawn row's id equals itemId.
     */
    ReceiveAddressBean itemBean;
    LinearLayout ll_add;
    LinearLayout ll_confirm;
    /**
     * Id of the checked address; -1 means nothing is checked. It stays 0 when the page was opened
     * without an address.
     */
    int itemId = 0;

    /**
     * 跳转方法
     *
     * @param activity 来源页面
     * @param itemBean 当前选中的地址
     */
    public static void opan(Activity activity, ReceiveAddressBean itemBean) {
        Intent intent = new Intent(activity, AddressSelectActivity.class);
        intent.putExtra("ReceiveAddressBean", itemBean);
        // The caller receives the result under request code 9950.
        activity.startActivityForResult(intent, 9950);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMengUtil.onPageStart(mContext, "AddressSelectActivity");
        // The list reloads on every resume, so addresses added or edited in AddressChangeActivity
        // show up on return.
        getP().loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        UMengUtil.onPageEnd(mContext, "AddressSelectActivity");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_address_select;
    }

    @Override
    public AddressSelectPresent newP() {
        return new AddressSelectPresent();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);

        back = (LinearLayout) findViewById(R.id.back);
        ll_add = (LinearLayout) findViewById(R.id.ll_add);
        ll_confirm = (LinearLayout) findViewById(R.id.ll_confirm);

        mRecyclerView = findViewById(R.id.recycleview);
        // initView needs mRecyclerView, so it runs only after the view lookups above.
        initView();

    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        back.setOnClickListener(this);
        ll_add.setOnClickListener(this);
        ll_confirm.setOnClickListener(this);
        findViewById(R.id.tv_add_address).setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fillListData();
    }


    /**
     * @Description 填充数据
     */
    public void fillListData() {
        // This is null when the page was opened without a current address, and itemId then keeps
        // its default of 0.
        itemBean = getIntent().getParcelableExtra("ReceiveAddressBean");
        if (itemBean != null) {
            itemId = itemBean.getId();
        }
    }


    private void initView() {
        mListAdapter = new BaseAdapter<ReceiveAddressBean, BaseViewHolder>(R.layout.item_shop_address_select, list) {

            @Override
            protected void convert(BaseViewHolder helper, ReceiveAddressBean itemBean) {
                helper.getAdapterPosition();
                helper.setText(R.id.tv_name, itemBean.getName());
                helper.setText(R.id.tv_phone, itemBean.getPhone());
                helper.setText(R.id.tv_detil, itemBean.getAddress());
                // A row with id 0 gets no edit icon.
                if (itemBean.getId() == 0) {
                    helper.setVisible(R.id.iv_change, false);
                } else {
                    helper.setVisible(R.id.iv_change, true);
                }
                ImageView iv_select = (ImageView) helper.getView(R.id.iv_select);
                // Besides drawing the check, this points itemBean at the freshly loaded bean for
                // the checked id, so confirm returns current data after a reload.
                if (itemId == itemBean.getId()) {
                    AddressSelectActivity.this.itemBean = itemBean;
                    iv_select.setImageResource(R.drawable.ic_shop_shangc_queren_goux);
                } else {
                    iv_select.setImageResource(R.drawable.ic_shop_shangc_weigoux);
                }
                // The registered child views route their clicks to onItemChildClick below.
                helper.addOnClickListener(R.id.iv_select);
                helper.addOnClickListener(R.id.fl_change);
                helper.addOnClickListener(R.id.iv_change);
                helper.addOnClickListener(R.id.right_menu_1);
                helper.addOnClickListener(R.id.item_study_root);
            }
        };
        mListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.right_menu_1:
                        deletItme(position);
                        break;
                    case R.id.iv_select:
                    case R.id.item_study_root:
                        itemBean = list.get(position);
                        int id = itemBean.getId();
                        // Tapping the checked row again sets itemId to -1 and redraws only that
                        // row. Tapping another row redraws every row, because the previously
                        // checked row must lose its mark. Example: itemId 5, tap id 5 gives -1;
                        // tap id 7 gives 7.
                        if (itemId == id) {
                            itemId = -1; //取消选择，全部不选中
                            mListAdapter.notifyItemChanged(position);
                        } else {
                            itemId = id;
                            mListAdapter.notifyDataSetChanged();
                        }
                        break;
                    case R.id.fl_change:
                    case R.id.iv_change:
                        AddressChangeActivity.opan(mContext, list.get(position));
                        break;
                }
            }
        });
        APPUtil.onBindEmptyView(mActivity, mListAdapter);
        // A one-column grid acts as a plain vertical list.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 1);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addItemDecoration(new DeflateItemDecoration(1, 1, APPUtil.getColor(mActivity, R.color.gray_bg_t)));
        mRecyclerView.setAdapter(mListAdapter);
    }


    public void deletItme(int position) {
        ReceiveAddressBean bean = list.get(position);
        // The position travels with the request so that deleteReceiveAddress can remove the same
        // row.
        getP().deleteReceiveAddress(bean.getId(), position);
    }

    public void deleteReceiveAddress(int position) {
        // Deleting the checked address clears the selection, so confirm is then blocked until
        // another row is picked.
        if (list.get(position).getId() == itemId) {
            itemId = -1;
        }
        mListAdapter.remove(position);
    }

    /**
     * 刷新数据
     *
     * @param items 数据
     */
    public void initListViewData(List<ReceiveAddressBean> items) {
        // Refilling the same instance keeps the adapter's reference valid before notifying it.
        list.clear();
        list.addAll(items);
        mListAdapter.notifyDataSetChanged();
    }


    public void toastShort(String msg) {
        getvDelegate().toastShort(msg);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_add_address:
            case R.id.ll_add:
                // No address is passed when opening the edit page from here; the new entry appears
                // through the reload in onResume.
                AddressChangeActivity.opan(mContext, null);
                break;
            case R.id.ll_confirm:
                // A negative id (-1 is the "nothing checked" marker) or no chosen address blocks
                // confirm.
                if (itemId < 0 || itemBean == null) {
                    ToastUtils.showLong(mContext, "请选择收货地址");
                    return;
                }
                // The chosen bean goes back under the key "SelectReceiveAddressBean" with
                // RESULT_OK.
                Intent intent = new Intent();
                intent.putExtra("SelectReceiveAddressBean", itemBean);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
