package com.lanvilix.zhenlian.module.working.bean;

import java.io.Serializable;
import java.util.List;

public class ReqBodyDeliverGoodsLogDetail implements Serializable {
    public String orderId;
    public String orderStatus;
}
