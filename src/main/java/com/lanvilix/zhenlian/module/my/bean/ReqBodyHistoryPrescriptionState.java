package com.lanvilix.zhenlian.module.my.bean;

import java.io.Serializable;
import java.util.List;

public class ReqBodyHistoryPrescriptionState implements Serializable {
    public String createUserId;
    public String endTime;
    public String orderSource;
    public String startTime;
    public String status;
}
