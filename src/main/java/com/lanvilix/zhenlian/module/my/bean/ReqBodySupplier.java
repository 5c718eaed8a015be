package com.lanvilix.zhenlian.module.my.bean;

import java.io.Serializable;
import java.util.List;

public class ReqBodySupplier implements Serializable {
    public int supplierOrgType;
}
