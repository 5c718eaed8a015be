package com.lanvilix.zhenlian.module.working.bean;

import java.io.Serializable;
import java.util.List;

public class ReqBodyCipherPrescriptionSupplier implements Serializable {
    public String medicineType;
    public String orgId;
    public String typeId;
}
