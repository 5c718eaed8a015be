package com.lanvilix.zhenlian.utils.view;

import android.content.Context;

import com.lanvilix.zhenlian.module.working.bean.RetailShopAreaResultBean;

import java.util.List;

/**
 * Two wheels, area and sub-area, over the chain's areas (RetailShopAreaResultBean), each row with
 * its count of branches. Confirming reports the area's name and the chosen positions.
 */
public class WheelPickerArea2Layout extends WheelPickerCommonLayout {

    /**
     * Hears the cancel and confirm buttons.
     */
    public interface PickerClickListener extends WheelPickerCommonLayout.PickerClickListener {
    }

    public WheelPickerArea2Layout(Context context) {
        super(context);
    }

    @Override
    protected String nameOf(Object row) {
        return ((RetailShopAreaResultBean) row).getName();
    }

    @Override
    protected String titleOf(Object row) {
        return nameOf(row) + "(" + ((RetailShopAreaResultBean) row).getCount() + ")";
    }

    @Override
    protected List<?> childrenOf(Object row) {
        return ((RetailShopAreaResultBean) row).getAreaTreeList();
    }
}
