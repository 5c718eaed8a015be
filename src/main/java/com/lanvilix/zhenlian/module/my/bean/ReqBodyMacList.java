package com.lanvilix.zhenlian.module.my.bean;

/**
 * Asks for the printers registered to the clinic, or the one with this equipment id.
 */
public class ReqBodyMacList {
    public String equipmentId;

    public ReqBodyMacList(String equipmentId) {
        this.equipmentId = equipmentId;
    }
}
