package com.lanvilix.zhenlian.module.working.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of a picker wheel, with the rows the next wheel offers under it.
 */
public class CommonWheelPickerBean {
    private String name;
    private List<CommonWheelPickerBean> childList = new ArrayList<>();

    public CommonWheelPickerBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<CommonWheelPickerBean> getChildList() {
        return childList;
    }

    public void setChildList(List<CommonWheelPickerBean> childList) {
        this.childList = childList;
    }
}
