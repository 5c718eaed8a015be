package com.lanvilix.zhenlian.module.working.bean;

/**
 * The period (type 1 day, 2 month, 3 quarter, 4 year, from startTime to endTime) and keyword of a
 * chain's financial report.
 */
public class BodyParameterClinicFinancial {
    public String type;
    public String keyWord;
    public String startTime;
    public String endTime;
}
