package com.lanvilix.zhenlian.module.shop.bean;

import java.util.ArrayList;

/**
 * The user's cart while the app runs: all its lines (shopList), the ones chosen for checkout
 * (orderList), the ones left out (noSelectOrderList) and the cart as it is submitted.
 */
public class ShopingCar {
    private static final ShopingCar instance = new ShopingCar();
    private final ArrayList<ShopCarBean.TorderDetailsBean> shopList = new ArrayList<>();
    private final ArrayList<ShopCarBean.TorderDetailsBean> orderList = new ArrayList<>();
    private final ArrayList<ShopCarBean.TorderDetailsBean> noSelectOrderList = new ArrayList<>();
    private ShopCarBean shopCarBean = new ShopCarBean();

    public static ShopingCar getInstance() {
        return instance;
    }

    public ArrayList<ShopCarBean.TorderDetailsBean> getShopList() {
        return shopList;
    }

    public ArrayList<ShopCarBean.TorderDetailsBean> getOrderList() {
        return orderList;
    }

    public ArrayList<ShopCarBean.TorderDetailsBean> getNoSelectOrderList() {
        return noSelectOrderList;
    }

    public ShopCarBean getShopCarBean() {
        return shopCarBean;
    }

    public void setShopCarBean(ShopCarBean shopCarBean) {
        this.shopCarBean = shopCarBean;
    }
}
