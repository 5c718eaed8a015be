/*
 * Carries the fields of a course-package prescription save request, with the chosen packages in
 * tcoursePriceList. The constructor stamps the current organization from the user data singleton
 * and sets orderSource to 1, so org info must already be loaded when an instance is created. clean
 * resets the patient, creator, price and inquiry fields so one instance can be reused for the next
 * prescription.
 */
package com.lanvilix.zhenlian.module.working.bean;

import com.lanvilix.zhenlian.utils.data.UserDataUtils;

import java.util.ArrayList;
import java.util.List;

public class BodyParameterCoursePrescriptionSave {
    public int createUserId;
    public String createUserName;
    public String illnessTreatment;
    public String patientBirthday;
    public String patientSex;
    public String patientUserName;
    public String patientPhone;
    public int payMent;
    public double totalPrice; //总价
    public double payPrice; //实付
    public int inquiryId = 0;
    public String medicineType = "疗程";
    public int isConsultation; //是否是会诊处方 0否，1是
    public Long orgId;
    public String orgName;
    public Integer consultationUserId;
    public Integer patientUserId;
    public int orderSource;//是否后台添加 1：医馆  2：后台
    public double deratePrice; //优惠价
    public List<CoursePackageDetailBean> tcoursePriceList = new ArrayList<>();

    public BodyParameterCoursePrescriptionSave() {
        orgId = UserDataUtils.getInstance().getOrgInfo().getId();
        orgName = UserDataUtils.getInstance().getOrgInfo().getOrgName();
        orderSource = 1;
    }

    /**
     * Leaves orgId, orgName, orderSource, medicineType, payMent and isConsultation unchanged, and
     * clears the list in place so anyone holding it sees it empty.
     */
    public void clean() {
        createUserId = 0;
        createUserName = null;
        illnessTreatment = null;
        patientBirthday = null;
        patientSex = null;
        patientUserName = null;
        patientPhone = null;
        totalPrice = 0;
        payPrice = 0;
        inquiryId = 0;
        consultationUserId = null;
        patientUserId = null;
        deratePrice = 0;
        tcoursePriceList.clear();
    }
}
