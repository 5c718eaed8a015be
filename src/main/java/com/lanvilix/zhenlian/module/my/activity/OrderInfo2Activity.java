/*
 * Shows and confirms the delivery contact and address for a purchase order. On each resume it
 * loads the organisation's saved addresses and picks one, falling back to an address built from
 * the logged-in user and organisation info. An address-change `EventCenter` event replaces the
 * shown address and sets `changeFlag` so the next resume does not overwrite it with a server
 * reload. Confirming posts the receiver, phone, full address and remark as a `CAR_BUY` event and
 * closes the screen.
 */
package com.lanvilix.zhenlian.module.my.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.my.bean.OrgReceiveAddressBean;
import com.lanvilix.zhenlian.module.my.bean.ReqBodyBuyList;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.lanvilix.zhenlian.utils.view.AutoToolbar;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 选择收货地址
 */
public class OrderInfo2Activity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.tool_bar)
    AutoToolbar mToolBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_receive_name)
    TextView tv_receive_name;
    @BindView(R.id.tv_moren)
    TextView tv_moren;
    @BindView(R.id.tv_receive_address)
    TextView tv_receive_address;
    @BindView(R.id.et_remark)
    EditText et_remark;
    OrgReceiveAddressBean mOrgReceiveAddressBean;
    /**
     * Set by the address-change event and cleared by the next onResume, so it suppresses exactly
     * one reload.
     */
    boolean changeFlag;//是否发生了修改
    /**
     * Uses EventBus's default posting thread mode, so it runs on whatever thread posts the event;
     * the method name does not select a thread.
     */
    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter != null && eventCenter.getEventCode() == C.CODE.CHANGE_ADDRESS) {//更新收货地址
            changeFlag = true;
            setAddress((OrgReceiveAddressBean) eventCenter.getData());
        }
    }

    public static void opan(Context mContext) {
        mContext.startActivity(new Intent(mContext, OrderInfo2Activity.class));
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolBar;
    }

    @Override
    protected void init() {
        mTvTitle.setText("采购配送信息");
        findViewById(R.id.tv_check).setOnClickListener(this);
        findViewById(R.id.tv_change).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The event arrives while another screen is in front, so this resume skips the reload;
        // later resumes load from the server again.
        if(changeFlag){
            changeFlag = false;
            return;
        }
        HttpUtils.getInstance().getOrgReceiveAddress(new BaseObserver<List<OrgReceiveAddressBean>>(mActivity) {
            @Override
            protected void onHandleSuccess(List<OrgReceiveAddressBean> list) {
                OrgReceiveAddressBean orgReceiveAddressBean = null;
                if (list != null && !list.isEmpty()) {
                    // Selection order is the first address with defaultFlag 1, else the first with
                    // addrType 1, else the first in the list.
                    for (OrgReceiveAddressBean org : list) {//优先取默认地址
                        if (org.getDefaultFlag() == 1) {
                            orgReceiveAddressBean = org;
                            break;
                        }
                    }
                    if(orgReceiveAddressBean==null){//没有默认地址时取 addrType 为 1 的地址
                        for (OrgReceiveAddressBean org : list) {
                            if (org.getAddrType() == 1) {
                                orgReceiveAddressBean = org;
                                break;
                            }
                        }
                    }
                    if(orgReceiveAddressBean==null){
                        orgReceiveAddressBean = list.get(0);
                    }
                }
                // With no saved addresses, one is assembled from the user's name and phone and the
                // organisation's region and address.
                if(orgReceiveAddressBean==null){
                    orgReceiveAddressBean = new OrgReceiveAddressBean();
                    orgReceiveAddressBean.setReceiveName(UserDataUtils.getInstance().getUserInfo().getUserName());
                    orgReceiveAddressBean.setMobile(UserDataUtils.getInstance().getUserInfo().getPhone());
                    String str = UserDataUtils.getInstance().getOrgInfo().getRegionName();
                    if(!TextUtils.isEmpty(str)){
                        // The region name is split on commas and needs more than three parts;
                        // index 0 is skipped, e.g. "a,b,c,d" gives province b, city c, area d, and
                        // fewer parts leave them unset.
                        String[] s = str.split(",");
                        if (s.length > 3) {
                            orgReceiveAddressBean.setProvince(s[1]);
                            orgReceiveAddressBean.setCity(s[2]);
                            orgReceiveAddressBean.setArea(s[3]);
                        }
                    }
                    orgReceiveAddressBean.setAddr(UserDataUtils.getInstance().getOrgInfo().getOrgAddress());
                }
                setAddress(orgReceiveAddressBean);
            }
        });
    }

    protected void setAddress(OrgReceiveAddressBean bean) {
        mOrgReceiveAddressBean = bean;
        tv_receive_name.setText(String.format("%s    %s", bean.getReceiveName(), bean.getMobile()));
        // When the default tag is visible, the address text gets leading spaces.
        if (mOrgReceiveAddressBean.getDefaultFlag() == 1) {
            tv_moren.setVisibility(View.VISIBLE);
            tv_receive_address.setText(String.format("          %s", bean.getReceiverFullAddress()));
        } else {
            tv_moren.setVisibility(View.GONE);
            tv_receive_address.setText(String.format("%s", bean.getReceiverFullAddress()));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_check:
                // Stays null until the first load or an address-change event sets it.
                if(mOrgReceiveAddressBean==null){
                    ToastUtils.showShort(mActivity, "请选择地址！");
                    return;
                }
                ReqBodyBuyList resp=new ReqBodyBuyList();
                resp.receiver = mOrgReceiveAddressBean.getReceiveName();
                resp.receiverPhone = mOrgReceiveAddressBean.getMobile();
                resp.receiverAddress = mOrgReceiveAddressBean.getReceiverFullAddress();
                resp.orderBak = et_remark.getText().toString();
                // The request body goes out as a `CAR_BUY` event to whichever subscriber builds
                // the order; this screen then closes.
                APPUtil.post(new EventCenter(C.CODE.CAR_BUY,resp));
                finish();
                break;
            case R.id.tv_change:
                OrderInfoAddressSetActivity.opan(mActivity);
                break;
        }
    }

    @Override
    protected int getView() {
        return R.layout.activity_orderinfo2;
    }
}
