/*
 * Sends address-list and delete requests through HttpUtils and passes the results to the attached
 * AddressSelectActivity from getV().
 */
package com.lanvilix.zhenlian.module.shop.present;

import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.my.bean.ReceiveAddressBean;
import com.lanvilix.zhenlian.module.shop.activity.AddressSelectActivity;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

import java.util.List;

import lib.itkr.comm.mvp.XPresent;

/**
 * Loads and deletes the user's receive addresses for AddressSelectActivity.
 */
public class AddressSelectPresent extends XPresent<AddressSelectActivity> {

    public void loadData() {
        HttpUtils.getInstance().getReceiveAddressList(new BaseObserver<List<ReceiveAddressBean>>(getV()) {
            @Override
            protected void onHandleSuccess(List<ReceiveAddressBean> list) {
                // getV() is checked because the view may be gone by the time the response arrives.
                if (getV() != null && list != null) {
                    getV().initListViewData(list);
                }
            }
        });
    }

    /**
     * position is carried through so the view can drop that row; the answer must be the string
     * "true", otherwise nothing happens on screen.
     */
    public void deleteReceiveAddress(int id, final int position) {
        HttpUtils.getInstance().deleteReceiveAddress(id, new BaseObserver<String>(getV()) {
            @Override
            protected void onHandleSuccess(String deleted) {
                if (getV() != null && "true".equals(deleted)) {
                    getV().toastShort("删除成功");
                    getV().deleteReceiveAddress(position);
                }
            }
        });
    }
}
