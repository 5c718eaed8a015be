/*
 * Holds a receiver's name, phone and address parts as public fields, set directly with no
 * constructor and no checks.
 */
package com.lanvilix.zhenlian.module.working.bean;

import java.io.Serializable;
import java.util.List;

public class ReqBodyReceivables implements Serializable {
    public String receiver;
    public String receiverAddress;
    public String receiverCity;
    public String receiverCounty;
    public String receiverPhone;
    public String receiverProvince;
}
