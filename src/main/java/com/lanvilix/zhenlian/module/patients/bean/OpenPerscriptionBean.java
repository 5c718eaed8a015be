/*
 * Keeps one shared draft of the prescription being written, reached through getInstance. init
 * builds an empty PrescriptionInfo stamped with the current user as creator, along with fresh
 * maps: medicines per method uuid and then per medicine id, quantities under a uuid-plus-name key,
 * extra prescription data per uuid, and process records per type name. The map setters and
 * setTitlePrescriptionList clear and refill the existing collection, so references returned by the
 * getters stay attached to the draft. setPrescriptionInfo and the two process list setters swap
 * the reference instead. Organization-derived values are read from UserDataUtils on each call.
 */
package com.lanvilix.zhenlian.module.patients.bean;

import com.lanvilix.zhenlian.module.patients.info.MedicineInfo;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class OpenPerscriptionBean {
    /**
     * 类别
     */
    private String medicineType = "";

    private boolean selectRoomClinic = false;

    private List<TitlePrescriptionBean> titlePrescriptionList;
    private PrescriptionInfo mPrescriptionInfo;
    /** 方剂 已开处方  HashMap<methodId, HashMap<medicineId, medicineInfo>>*/
    private HashMap<String, HashMap<String, MedicineInfo>> openMedicineMap;
    /** 方剂 HashMap<methodId, Num>*/
    private HashMap<String, Double> openMedicineNum;
    /** 方剂 HashMap<methodId, TinstitutionPrescriptionListBean>*/
    private HashMap<String,PrescriptionInfo.TinstitutionPrescriptionListBean> openMedicineExtrasInfo;
    //添加中药传来的工艺
    private HashMap<String, List<ProcessRecordBean>> processmMdicineMap;
    //中药工艺记录
    private List<ProcessRecordBean> gProcessList = new ArrayList<>(); //粉碎gongy
    private List<ProcessRecordBean> wProcessList = new ArrayList<>();//外观gongy

    private int openType = 2;//1 正常开单 2 跟上次开单
    private String patientId;

    /**
     * The holder class is loaded only when getInstance first reads it, so the one instance is
     * built lazily on that call. JVM class initialization stops concurrent first calls from
     * building two.
     */
    private static class SingletonHolder{
        private static final OpenPerscriptionBean instance = new OpenPerscriptionBean();
    }

    public static OpenPerscriptionBean getInstance(){
        return OpenPerscriptionBean.SingletonHolder.instance;
    }

    private OpenPerscriptionBean(){
        // init reads the current user's id and name, so user info must be loaded before the first
        // getInstance call.
        init();
    }

    /**
     * Resets the draft: a new prescription, empty maps and title list, and emptied medicine type
     * and patient id. openType, selectRoomClinic and the g and w process lists keep their values,
     * and collections handed out earlier still point to the old objects.
     */
    public void init(){
        mPrescriptionInfo = new PrescriptionInfo();

        mPrescriptionInfo.setTadditionalCostList(new ArrayList<PrescriptionInfo.TadditionalCostListBean>());
        mPrescriptionInfo.setTauxiliaryInformationList(new ArrayList<PrescriptionInfo.TauxiliaryInformationListBean>());

        PrescriptionInfo.TinstitutionPatientBean bean = new PrescriptionInfo.TinstitutionPatientBean();
        bean.setCreateUserId(UserDataUtils.getInstance().getUserInfo().getId());
        bean.setCreateUserName(UserDataUtils.getInstance().getUserInfo().getUserName());
        mPrescriptionInfo.setTinstitutionPatient(bean);
        mPrescriptionInfo.setTinstitutionPrescriptionList(new ArrayList<PrescriptionInfo.TinstitutionPrescriptionListBean>());

        openMedicineMap = new HashMap<>();
        openMedicineNum = new HashMap<>();
        openMedicineExtrasInfo = new HashMap<>();
        processmMdicineMap = new HashMap<>();

        titlePrescriptionList = new ArrayList<>();
        medicineType = "";
        patientId = "";
    }

    /**
     * Returns 0.0 when nothing is stored. The key is uuid and name joined as plain strings, so
     * uuid m1 with name x uses key m1x.
     */
    public double getOpenMedicineNum(String uuid, String name) {
        Double num = 0.0;
        Double totalNum = null;
        totalNum = openMedicineNum.get(uuid+name);
        if(totalNum != null) {
            num = totalNum;
        }
        return num;
    }

    public void setOpenMedicineNum(String uuid, String name, double num) {
        openMedicineNum.put(uuid+name, num);
    }

    public void setOpenMedicineNum(HashMap<String,Double> medicineNum) {
        openMedicineNum.clear();
        openMedicineNum.putAll(medicineNum);
    }

    public void removeOpenMedicineNum(String uuid, String name) {
        openMedicineNum.remove(uuid+name);
    }

    /**
     * Builds a new list on each call, empty when the uuid has no map, so sorting it leaves the
     * stored map untouched.
     */
    public List<MedicineInfo> getOpenMedicineList(String uuid) {
        List<MedicineInfo> medicineInfos = new ArrayList<>();

        HashMap<String, MedicineInfo> map = openMedicineMap.get(uuid);
        if(map != null) {
            medicineInfos = new ArrayList<>(map.values());
        }
        Collections.sort(medicineInfos, new Comparator<MedicineInfo>() {
            @Override
            public int compare(MedicineInfo source, MedicineInfo target) {
                // Target minus source sorts newest first: for addtimes 100 and 250, compare(100,
                // 250) is 150, which is above zero, so 250 is placed first.
                return (int) (target.getAddtime() - source.getAddtime());
            }
        });
        return medicineInfos;
    }

    /**
     * Yields null when either the method uuid or the medicine id is unknown.
     */
    public MedicineInfo getOpenMedicine(String uuid,String medicineId){
       MedicineInfo medicineInfo = null;
        HashMap<String, MedicineInfo> map = openMedicineMap.get(uuid);
        if(map != null) {
            medicineInfo = map.get(medicineId);
        }
        return medicineInfo;
    }

    /**
     * Unlike getOpenMedicine, a miss creates and registers an empty map, so medicines the caller
     * puts into the returned map become part of the draft.
     */
    public HashMap<String, MedicineInfo> getOpenMedicineListMap(String uuid) {
        HashMap<String, MedicineInfo> mlist = openMedicineMap.get(uuid);
        if(mlist == null) {
            mlist = new HashMap<>();
            openMedicineMap.put(uuid, mlist);
        }
        return mlist;
    }

    public HashMap<String, HashMap<String, MedicineInfo>> getOpenMedicineMap() {
        return openMedicineMap;
    }

    /**
     * Clears and refills the existing outer map. The inner maps are the caller's own objects,
     * shared rather than copied.
     */
    public void setOpenMedicineMap(HashMap<String, HashMap<String, MedicineInfo>> medicineInfoMap) {
        openMedicineMap.clear();
        openMedicineMap.putAll(medicineInfoMap);
    }

    public String getMedicineType() {
        return medicineType;
    }

    public void setMedicineType(String uuid) {
        medicineType = uuid;
    }

    public List<TitlePrescriptionBean> getTitlePrescriptionList() {
        return titlePrescriptionList;
    }

    /**
     * Copies the given items into the existing list rather than adopting the caller's list.
     */
    public void setTitlePrescriptionList(List<TitlePrescriptionBean> prescriptionBean){
        titlePrescriptionList.clear();
        titlePrescriptionList.addAll(prescriptionBean);
    }

    public  PrescriptionInfo getPrescriptionInfo() {
        return mPrescriptionInfo;
    }

    public void setPrescriptionInfo(PrescriptionInfo prescriptionInfo){
       this.mPrescriptionInfo = prescriptionInfo;
    }


    public PrescriptionInfo.TinstitutionPrescriptionListBean getOpenMedicineExtrasInfo(String uuid) {
        return openMedicineExtrasInfo.get(uuid);
    }

    /**
     * Returns a new list of the extra-info values in HashMap iteration order, which carries no
     * guaranteed order.
     */
    public  List<PrescriptionInfo.TinstitutionPrescriptionListBean> getTinstitutionPrescriptionList() {
        List<PrescriptionInfo.TinstitutionPrescriptionListBean> prescriptionBean = new ArrayList<>();
        prescriptionBean = new ArrayList<>(openMedicineExtrasInfo.values());
        return prescriptionBean;
    }

    public HashMap<String, PrescriptionInfo.TinstitutionPrescriptionListBean> getOpenMedicineExtrasInfo() {
        return openMedicineExtrasInfo;
    }

    public void setOpenMedicineExtrasInfo( HashMap<String, PrescriptionInfo.TinstitutionPrescriptionListBean> prescriptionBeanMap){
        openMedicineExtrasInfo.clear();
        openMedicineExtrasInfo.putAll(prescriptionBeanMap);
    }


    public String getPatientId(){
        return patientId;
    }

    public void setPatientId(String uuid){
        patientId = uuid;
    }


    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int type) {
        this.openType = type;
    }

    public void setSelectRoomClinic(boolean selectRoomClinic) {
        this.selectRoomClinic = selectRoomClinic;
    }

    //中药的工艺记录根据类别 处理
    public HashMap<String, List<ProcessRecordBean>> getProcessmMdicineMap() {
        return processmMdicineMap;
    }

    /**
     * Looks up the list stored under the bean's type name and removes at most the first entry with
     * an equal medicine name. Nothing happens when that type has no list or an empty one.
     */
    public void removeProcess(ProcessRecordBean mBean) {
        List<ProcessRecordBean> processRecordBeanList = processmMdicineMap.get(mBean.getTypeName());
        if (processRecordBeanList == null || processRecordBeanList.isEmpty()) return;
        Iterator<ProcessRecordBean> iterator = processRecordBeanList.iterator();
        while (iterator.hasNext()) {
            ProcessRecordBean next = iterator.next();
            if (next.getMedicineName().equals(mBean.getMedicineName())) {
                iterator.remove();
                break;
            }
        }
        // The list was edited in place, so this stores the same list again under the same key.
        processmMdicineMap.put(mBean.getTypeName(),processRecordBeanList);

    }

    public List<ProcessRecordBean> getgProcessList() {
        return gProcessList;
    }

    /**
     * Adopts the caller's list itself, as setwProcessList does, so later changes made through
     * either reference are shared.
     */
    public void setgProcessList(List<ProcessRecordBean> gProcessList) {
        this.gProcessList = gProcessList;
    }

    public List<ProcessRecordBean> getwProcessList() {
        return wProcessList;
    }

    public void setwProcessList(List<ProcessRecordBean> wProcessList) {
        this.wProcessList = wProcessList;
    }

    public boolean isSelectRoomClinic() {
        return selectRoomClinic;
    }
    /**
     * An online doctor uses the organization's own id. Otherwise the id comes from the
     * organization's medicine center room clinic, which must then be present.
     */
    public long getSelectClinicOrgId() {
        return UserDataUtils.getInstance().isDoctorOnline()?UserDataUtils.getInstance().getOrgInfo().getId():UserDataUtils.getInstance().getOrgInfo().getMedicineCenterRoomClinic().getId();
    }

    /**
     * Picks the process flag from the same source that getSelectClinicOrgId uses.
     */
    public int getIsMedicinalProcess() {
        return UserDataUtils.getInstance().isDoctorOnline()?UserDataUtils.getInstance().getOrgInfo().getIsMedicinalProcess():UserDataUtils.getInstance().getOrgInfo().getMedicineCenterRoomClinic().getIsMedicinalProcess();
    }
}
