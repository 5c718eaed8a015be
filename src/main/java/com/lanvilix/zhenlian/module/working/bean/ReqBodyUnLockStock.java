package com.lanvilix.zhenlian.module.working.bean;

import java.io.Serializable;
import java.util.List;

public class ReqBodyUnLockStock implements Serializable {
    public String orderId;
}
