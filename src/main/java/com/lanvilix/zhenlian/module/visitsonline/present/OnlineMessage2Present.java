/*
 * Presenter for the online consultation screen. Each public method sends one request through the
 * HttpUtils singleton, using a BaseObserver built from the view, and hands the result to a method
 * on the view from getV(). Some flows are chained. loadByInquiryId leads to loadMedicineType and
 * getPersriptionDetail. getMedDetail leads to sharedOrderLoadAllProcess and then reInitMedList2.
 * The prescription loaders check medicine state first and may show a dialog, then fill medicines
 * through resetMedicineList and validPrescriptionInfo. State is shared through the pageNum and
 * noMedicine fields and through the OpenPerscriptionBean singleton, which holds the open
 * medicines, the process lists and the extras per medicine type.
 */
package com.lanvilix.zhenlian.module.visitsonline.present;

import android.os.Handler;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvilix.zhenlian.base.BaseDialogListener;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.patients.bean.DiseaseBean;
import com.lanvilix.zhenlian.module.patients.bean.OpenPerscriptionBean;
import com.lanvilix.zhenlian.module.patients.bean.PrescriptionInfo;
import com.lanvilix.zhenlian.module.patients.bean.ProcessRecordBean;
import com.lanvilix.zhenlian.module.patients.info.MedicineInfo;
import com.lanvilix.zhenlian.module.patients.info.RecordInfo;
import com.lanvilix.zhenlian.module.patients.info.RecordMedicineInfo;
import com.lanvilix.zhenlian.module.patients.info.RecordMedicineResultBean;
import com.lanvilix.zhenlian.module.patients.info.ValidStateMedicineInfo;
import com.lanvilix.zhenlian.module.visitsonline.OnlineMessage2Activity;
import com.lanvilix.zhenlian.module.visitsonline.bean.OnlineReplyResultBean;
import com.lanvilix.zhenlian.module.visitsonline.bean.OrgMedicineTypeBean;
import com.lanvilix.zhenlian.module.visitsonline.bean.PostFreightEntity;
import com.lanvilix.zhenlian.module.working.bean.CipherBean;
import com.lanvilix.zhenlian.module.working.bean.ReceptionRootBean;
import com.lanvilix.zhenlian.module.working.bean.ReqBodyPrecriptionOrderList;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.JSON;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.itkr.comm.mvp.XPresent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds to OnlineMessage2Activity, so every callback here can reach view fields and methods, such
 * as orderId, through getV().
 */
public class OnlineMessage2Present extends XPresent<OnlineMessage2Activity> {
    /**
     * Last page that loaded successfully; it starts at 1, so the first load-more asks for page 2.
     */
    private int pageNum = 1;
    /**
     * Set to true when validation finds off-shelf or status-0 medicines, and cleared only when the
     * positive button is pressed in the non-verify dialog, so its value carries over between
     * validStateMedicine calls.
     */
    boolean noMedicine = false;

    /**
     * 获取数据
     * @param refreshBool  是否是刷新
     * @param consultationUserId  咨询用户的ID
     */
    public void loadData(boolean refreshBool, Integer consultationUserId) {
        // The request body is built with a null argument and then narrowed to one consultation
        // user; isConsultation is always 1 here.
        ReqBodyPrecriptionOrderList list = new ReqBodyPrecriptionOrderList(null);
        list.consultationUserId=consultationUserId;
        list.isConsultation=1;
        // Load-more asks for the page after pageNum and advances pageNum only on success. A
        // refresh asks for page 1 and resets pageNum only on success.
        HttpUtils.getInstance().getPrescriptionOrderList(refreshBool?1:pageNum+1, list, new BaseObserver<ReceptionRootBean>(getV().getActivity()) {
            @Override
            protected void onHandleSuccess(ReceptionRootBean data) {
                if (refreshBool) {
                    pageNum = 1;
                } else {
                    pageNum++;
                }
                // Passes refreshBool on so the view can tell a first page from an appended page.
                getV().fillTab0Data(data,refreshBool );
            }

            @Override
            public void onEndNetwork() {
                super.onEndNetwork();
                // Placed in onEndNetwork, after the base class's handling, so stopping the list
                // refresh does not depend on the success callback.
                getV().endRefreshList();
            }
        });
    }

    /**
     * 结束问诊
     * @param id id
     */
    public void endInquiry(int id) {
        HttpUtils.getInstance().endInquiry(id, new BaseObserver<String>(getV().getActivity()) {
            @Override
            protected void onHandleSuccess(String data) {
                // The view is told the inquiry ended only after the server reports success.
                getV().endInquiry();
            }
        });
    }

    /**
     * Changes the reception status and, only after that succeeds, updates the view and then the
     * inquiry status.
     */
    public void updateReceptionStatus(final int id, int status) {
        HttpUtils.getInstance().updateReceptionStatus(id, status, new BaseObserver<String>(getV().getActivity()) {
            @Override
            protected void onHandleSuccess(String data) {
                //修改问诊状态成功
                getV().setReceptionStatus();
                // The inquiry status request is sent only after the reception status request
                // succeeds, so the two updates never run in parallel.
                upDateInquiryStatus(id);
            }
        });
    }

    /**
     * 修改问诊状态
     * @param id id
     */
    public void upDateInquiryStatus(int id) {
        // The status sent is always 5, and the response is ignored, so the view is never updated
        // from this call.
        HttpUtils.getInstance().upDateInquiryStatus(id, 5, new BaseObserver<String>(getV().getActivity()) {
            @Override
            protected void onHandleSuccess(String s) {

            }
        });
    }


    /**
     * Fetches the order for an inquiry. With an order it stores the order on the view, loads
     * medicine types for the order's shared org and loads the order detail. Without one it loads
     * medicine types with 0.
     */
    public void loadByInquiryId(int inquiryId) {
        HttpUtils.getInstance().loadByInquiryId(inquiryId, new BaseObserver<ReceptionRootBean.ListBean>(getV().getActivity()) {
            @Override
            protected void onHandleSuccess(ReceptionRootBean.ListBean data) {

                if (data!=null){
                    // The view's orderId is written before the view gets the bean and before
                    // either follow-up request is sent.
                    getV().orderId=data.getId();
                    int sharedOrgId = data.getSharedOrgId();
                    getV().setReceptionRootBean(data);
                    // The shared org id only travels to the view with the type list;
                    // loadMedicineType does not send it to the server.
                    loadMedicineType(sharedOrgId);

                    getPersriptionDetail(data.getId());

                }else {
                    // 0 is used when no order came back, the same value getMedDetail maps to a
                    // null org id.
                    loadMedicineType(0);

                }
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
            }
        });
    }


    /**
     * Turns the record's comma-separated prescriptionPic into a list, so "a.jpg,b.jpg" gives two
     * images. An empty or null value gives an empty list, which is still passed to the view.
     */
    public void getPrescriptionByInquiryId(String inquiryId) {
        HttpUtils.getInstance().getPrescriptionByInquiryId(inquiryId, new BaseObserver<RecordInfo>(getV().getActivity()) {
            @Override
            protected void onHandleSuccess(RecordInfo data) {
                if (data!=null){
                    List<String> images=new ArrayList<>();
                    if (!TextUtils.isEmpty(data.getPrescriptionPic())){
                        // String.split drops trailing empty pieces, so "a,b," yields two entries,
                        // while a leading comma keeps an empty first entry.
                        String[] split = data.getPrescriptionPic().split(",");
                        for (int i = 0; i <split.length ; i++) {
                            images.add(split[i]);
                        }
                    }
                    getV().setImageViews(images);
                }
            }
        });
    }

    /**
     * Loads the order state by id and re-initialises the view's medicine data only when a bean
     * comes back.
     */
    public void getPersriptionDetail(String id) {
        HttpUtils.getInstance().loadOrderStateById(id, new BaseObserver<ReceptionRootBean.ListBean>(getV().getActivity()) {
            @Override
            protected void onHandleSuccess(ReceptionRootBean.ListBean data) {
                if (data!=null){
                    getV().reInitMedData2(data);
                }
            }
        });
    }

    public void getMedDetail(String recordId, int orderShareOrgId) {
        // An org id of 0 is sent as null, while any other value is boxed, so 12 becomes 12L.
        Long orgId=orderShareOrgId!=0?Long.valueOf(orderShareOrgId):null;
        HttpUtils.getInstance().getRecordMedicineInstitution(recordId,orgId, new BaseObserver<List<RecordMedicineResultBean>>(getV().getActivity()) {
            @Override
            protected void onHandleSuccess(List<RecordMedicineResultBean> listBeans) {
                if (listBeans!=null){
                    // The process records for the order are loaded before the view gets the
                    // medicine results, so both are ready when reInitMedList2 runs.
                    sharedOrderLoadAllProcess(recordId, orderShareOrgId, listBeans);
                }
            }
        });
    }

    /**
     * 共享处方精加工和代煎
     * @param orderId 处方Id
     * @param sharedOrgId 共享药方Id
     */
    private void sharedOrderLoadAllProcess(String orderId, int sharedOrgId, List<RecordMedicineResultBean> recordMedicineResultBeans) {
        // Rebuilds the three process lists in the singleton's process map, keyed by the type-name
        // strings, from the order's process records.
        HttpUtils.getInstance().OrderLoadAllProcess(orderId, new BaseObserver<List<ProcessRecordBean>>(getV().getActivity()) {
            @Override
            protected void onHandleSuccess(List<ProcessRecordBean> list) {
                if (list != null && !list.isEmpty()) {
                    // An existing list in the map is cleared and reused rather than replaced, so
                    // any other holder of that list instance also sees it emptied.
                    List<ProcessRecordBean> particleList = (List) OpenPerscriptionBean.getInstance().getProcessmMdicineMap().get("中药颗粒袋装");
                    if (particleList != null) {
                        particleList.clear();
                    } else {
                        particleList = new ArrayList<>();
                    }
                    List<ProcessRecordBean> bottledList = (List) OpenPerscriptionBean.getInstance().getProcessmMdicineMap().get("中药颗粒瓶装");
                    if (bottledList != null) {
                        bottledList.clear();
                    } else {
                        bottledList = new ArrayList<>();
                    }

                    List<ProcessRecordBean> decoctingList = (List) OpenPerscriptionBean.getInstance().getProcessmMdicineMap().get("中药饮片");
                    if (decoctingList != null) {
                        decoctingList.clear();
                    } else {
                        decoctingList = new ArrayList<>();
                    }
                    // Only sale total (as appAddNum), name, org, price and process type are
                    // copied. Records whose type name matches none of the three keys are dropped.
                    for (ProcessRecordBean beanRe : list) {
                        ProcessRecordBean bean = new ProcessRecordBean();
                        bean.setAppAddNum(beanRe.getSaleTotal());
                        bean.setMedicineName(beanRe.getMedicineName());
                        bean.setOrgId(beanRe.getOrgId());
                        bean.setPrice(beanRe.getPrice());
                        bean.setProcessType(beanRe.getProcessType());
                        if ("中药颗粒袋装".equals(beanRe.getTypeName())) {
                            particleList.add(bean);
                        } else if ("中药颗粒瓶装".equals(beanRe.getTypeName())) {
                            bottledList.add(bean);
                        } else if ("中药饮片".equals(beanRe.getTypeName())) {
                            decoctingList.add(bean);
                        }
                    }

                    // An empty list is stored as null, not as an empty list, so readers of the map
                    // must handle a null value for a type with no records.
                    OpenPerscriptionBean.getInstance().getProcessmMdicineMap().put("中药颗粒袋装", particleList.isEmpty() ? null : particleList);
                    OpenPerscriptionBean.getInstance().getProcessmMdicineMap().put("中药颗粒瓶装", bottledList.isEmpty() ? null : bottledList);
                    OpenPerscriptionBean.getInstance().getProcessmMdicineMap().put("中药饮片", decoctingList.isEmpty() ? null : decoctingList);
                }
                // Runs on every successful response, including an empty one, in which case the
                // process map is left as it was.
                getV().reInitMedList2(sharedOrgId, recordMedicineResultBeans);

            }
        });
    }

    public void loadMedicineType(int sharedOrgId) {
        // The request always passes 1; sharedOrgId is only forwarded to the view together with the
        // returned types.
        HttpUtils.getInstance().loadMedicineType(1, new BaseObserver<List<OrgMedicineTypeBean>>(getV().getActivity()) {
            @Override
            protected void onHandleSuccess(List<OrgMedicineTypeBean> orgMedicineTypeBeans) {
                if (orgMedicineTypeBeans!=null){
                    getV().setMyPharmacyMedicineType(orgMedicineTypeBeans,sharedOrgId);
                }
            }
        });
    }

    public void getDiseaseListByName(String name) {
        // Searches diseases by name with a fixed 0 argument; the result goes to the view even when
        // it is null.
        HttpUtils.getInstance().getDiseaseListByName(name,0, new BaseObserver<List<DiseaseBean>>(getV().getActivity()) {
            @Override
            protected void onHandleSuccess(List<DiseaseBean> diseaseBeans) {
                getV().onFillDiseaseData(diseaseBeans);
            }
        });
    }

    public void getOnlineAutoReplyList() {
        HttpUtils.getInstance().getOnlineAutoReplyList( new BaseObserver<List<OnlineReplyResultBean.ListBean>>(getV().getActivity()) {
            @Override
            protected void onHandleSuccess(List<OnlineReplyResultBean.ListBean> listBeans) {
                // An empty or null reply list is not forwarded, so the view keeps whatever replies
                // it had.
                if (listBeans != null && !listBeans.isEmpty()) {
                    getV().fillReplyData(listBeans);
                }
            }
        });
    }


    public void getPostFreight(String orgId) {
        HttpUtils.getInstance().getPsotFreight(orgId, new BaseObserver<List<PostFreightEntity>>(getV().getActivity()) {
            @Override
            protected void onHandleSuccess(List<PostFreightEntity> postFreightEntityList) {
                // The freight list is handed to the view unchecked, even when it is null.
                getV().postRule(postFreightEntityList);
            }
        });
    }


    /**
     * Loads a saved prescription's medicines. The medicines are validated first against the
     * selected clinic when one is chosen, and loaded directly when validation returns nothing.
     */
    public void getCipherMedinceList(CipherBean.ListBean mBean) {
        String id;
        // The prescription id is preferred; the bean's own id is used only when prescriptionId is
        // empty or null.
        if (TextUtils.isEmpty(mBean.getPrescriptionId())){
            id=mBean.getId();
        }else {
            id=mBean.getPrescriptionId();
        }
        // A shared clinic's org id is sent only when a room clinic is selected; otherwise null.
        Long orgId = OpenPerscriptionBean.getInstance().isSelectRoomClinic() ? Long.valueOf(OpenPerscriptionBean.getInstance().getSelectClinicOrgId()) : null;

        HttpUtils.getInstance().loadByPrescriptionId4org(mBean.getMedicineType(),id, orgId, new BaseObserver<List<ValidStateMedicineInfo>>(getV().getActivity()) {
            @Override
            protected void onHandleSuccess(List<ValidStateMedicineInfo> validStateMedicineInfos) {
                // A non-empty state list goes through validStateMedicine in non-verify mode, which
                // may let the user continue loading; an empty one loads straight away.
                if (validStateMedicineInfos!=null&&validStateMedicineInfos.size()>0){
                    validStateMedicine(validStateMedicineInfos,id, orgId,false,mBean.getMedicineType());
                }else {
                    loadCipherMedinceList(id, orgId,mBean.getMedicineType());
                }
            }
        });

    }

    /**
     * Sorts the medicines by status and builds one warning message. In verify mode (comfirmVerify)
     * the dialog only informs. Otherwise, when off-shelf or status-0 medicines were found, its
     * positive button continues loading the prescription.
     */
    private void validStateMedicine(List<ValidStateMedicineInfo> validStateMedicineInfos, final String id, final Long finalOrgId, final boolean comfirmVerify, final String medicineType) {
        List<ValidStateMedicineInfo> unReshelveList = new ArrayList<>();
        List<ValidStateMedicineInfo> priceZeroList = new ArrayList<>();
        List<ValidStateMedicineInfo> offShelvesList = new ArrayList<>();
        List<ValidStateMedicineInfo> iRestockList = new ArrayList<>();
        List<ValidStateMedicineInfo> invalidDateList = new ArrayList<>();

        // The else-if order decides the bucket. -1 means off shelf, 0 means not re-shelved, 1 with
        // a retail price of 0 goes to the zero-price bucket, and 2 means near expiry. Any other
        // status, including 1 with a non-zero price, falls through to the stock check.
        for (ValidStateMedicineInfo bean : validStateMedicineInfos) {
            if (bean.getStatus() == -1) {
                offShelvesList.add(bean);
            } else if (bean.getStatus() == 0) {
                unReshelveList.add(bean);
            } else if (bean.getStatus() == 1 && bean.getRetailPrice() == 0d) {
                priceZeroList.add(bean);
            } else if (bean.getStatus() == 2) {
                invalidDateList.add(bean);
            } else {
                // A medicine with a null stock skips the stock check entirely.
                if (bean.getStock() != null) {
                    //判断库存
                    boolean isControl = true;
                    // Stock is enforced unless the relevant openStock flag is 1. With a selected
                    // clinic and the doctor online, that is the org's flag. With a selected clinic
                    // and the doctor offline, it is the medicine-center room clinic's flag. With
                    // no clinic selected, it is the org's flag.
                    if (OpenPerscriptionBean.getInstance().isSelectRoomClinic()) {
                        if (UserDataUtils.getInstance().isDoctorOnline()) {
                            if (UserDataUtils.getInstance().getOrgInfo().getOpenStock() == 1) {
                                isControl = false;
                            }
                        } else {
                            if (UserDataUtils.getInstance().getOrgInfo().getMedicineCenterRoomClinic().getOpenStock() == 1) {
                                isControl = false;
                            }
                        }
                    } else {
                        if (UserDataUtils.getInstance().getOrgInfo().getOpenStock() == 1) {
                            isControl = false;
                        }
                    }

                    // Flags a medicine when its stock is 0 or less, or when the open quantity is
                    // above stock, so stock 3 with 5 opened is flagged. Short-circuiting means
                    // getOpenMedicine is only called when stock is positive.
                    if (isControl && (bean.getStock() <= 0 || OpenPerscriptionBean.getInstance().getOpenMedicine(medicineType, bean.getMedicineId()).getAppOpenNum() > bean.getStock())) {
                        iRestockList.add(bean);
                    }
                }
            }
        }

        // When all five lists are empty, no dialog is shown and nothing further happens in this
        // method.
        if (!unReshelveList.isEmpty() || !priceZeroList.isEmpty() || !offShelvesList.isEmpty() || !iRestockList.isEmpty() || !invalidDateList.isEmpty()) {
            StringBuffer strBuf = new StringBuffer("我的药房中");

            // The message prefix follows whether a shared room clinic is selected.
            if (OpenPerscriptionBean.getInstance().isSelectRoomClinic()) {
                strBuf = new StringBuffer("共享药房中");
            }

            // Each name is followed by a comma. Off-shelf A and B give the prefix, "没有下列药品：", then
            // "A,B,".
            if (!offShelvesList.isEmpty()) {
                noMedicine=true;
                strBuf.append("没有下列药品：");
                for (ValidStateMedicineInfo bean : offShelvesList) {
                    strBuf.append(bean.getFullName());
                    strBuf.append(",");
                }
            }

            // Status-0 medicines also set noMedicine, so they too switch the dialog to its
            // continue-loading form.
            if (!unReshelveList.isEmpty()) {
                noMedicine=true;

                for (ValidStateMedicineInfo bean : unReshelveList) {
                    strBuf.append(bean.getFullName());
                    strBuf.append(",");
                }
                strBuf.append("已下架，");
            }

            // Zero-price, low-stock and near-expiry medicines only add text; they do not set
            // noMedicine.
            if (!priceZeroList.isEmpty()) {
                for (ValidStateMedicineInfo bean : priceZeroList) {
                    strBuf.append(bean.getFullName());
                    strBuf.append(",");
                }
                strBuf.append("售价为0，");
            }

            if (!iRestockList.isEmpty()) {
                for (ValidStateMedicineInfo bean : iRestockList) {
                    strBuf.append(bean.getFullName());
                    strBuf.append(",");
                }
                strBuf.append("库存不足，在医药箱内标橙色，");
            }
            if (!invalidDateList.isEmpty()) {
                for (ValidStateMedicineInfo bean : invalidDateList) {
                    strBuf.append(bean.getFullName());
                    strBuf.append(",");
                }
                strBuf.append("为临期药品，");
            }
            // Only verify mode ends the message with the statement that the prescription cannot be
            // issued.
            if (comfirmVerify) {
                strBuf.append("不可开处方！");
            }
            String poditive="确认";
            // Because noMedicine is a field, a true value left by an earlier call also selects the
            // "继续载入" label here.
            if (!comfirmVerify&&noMedicine){
                poditive="继续载入";
            }
            APPUtil.getConfirmDialog(getV().getActivity(), "温馨提示", strBuf.toString(), poditive, "取消", new BaseDialogListener() {
                @Override
                public void onPositive(MaterialDialog dialog) {
                    // In non-verify mode with noMedicine set, the flag is cleared before loading,
                    // so the next validation starts fresh. In all other cases the positive button
                    // starts nothing.
                    if (!comfirmVerify&&noMedicine){
                        noMedicine=false;
                        loadCipherMedinceList(id, finalOrgId,medicineType);
                    }
                }
            }).show();
        }

    }




    /**
     * 按处方Id加载药品列表
     */
    private void loadCipherMedinceList(String id, Long orgId, String medicineType) {
        // Both requests are sent at once and do not wait on each other; the medicine list is
        // applied only when it is non-empty.
        HttpUtils.getInstance().loadByPrescriptionId(medicineType,id, orgId, new BaseObserver<List<RecordMedicineInfo>>(getV().getActivity()) {
            @Override
            protected void onHandleSuccess(List<RecordMedicineInfo> medicineInfos) {
                if (medicineInfos != null && medicineInfos.size() > 0) {
                    resetMedicineList(medicineInfos, medicineType);
                }
            }
        });

        // The count request is sent whatever the list request returns, and its response is
        // ignored.
        HttpUtils.getInstance().loadPrescriptionCount(id, new BaseObserver<String>(getV().getActivity()) {
            @Override
            protected void onHandleSuccess(String s) {

            }
        });
    }


    /**
     * Turns each record into a MedicineInfo keyed by its serial number in the open-medicine map
     * for this type. A repeated serial number overwrites the earlier entry. It then validates the
     * whole list.
     */
    private void resetMedicineList(List<RecordMedicineInfo> list, String medicineType) {
        for (RecordMedicineInfo medicine : list) {
            MedicineInfo medicineInfo = new MedicineInfo();
            // The serial number serves as both id and medicinal id. The one record price fills
            // purchase, retail and sell price, and status is forced to 1.
            medicineInfo.setId(medicine.getMedicineSerialNo());
            medicineInfo.setMedicinalId(medicine.getMedicineSerialNo());
            medicineInfo.setFullName(medicine.getMedicinalName());
            medicineInfo.setManufacturer(medicine.getManufacturer());
            medicineInfo.setPackUnit(medicine.getPackUnit());
            medicineInfo.setUnit(medicine.getUnit());
            medicineInfo.setMedicineUsage(medicine.getUsage());
            medicineInfo.setUnitNo(medicine.getUnitNo());
            medicineInfo.setTypeName(medicine.getMedicinalType());
            medicineInfo.setPurchasePrice(medicine.getPrice());
            medicineInfo.setRetailPrice(medicine.getPrice());
            medicineInfo.setSellPrice(medicine.getPrice());
            medicineInfo.setStatus(1);
            medicineInfo.setStock(medicine.getStock());
            // The equivalent is cast to int, so any fractional part is dropped.
            medicineInfo.setEquivalent((int) medicine.getEquivalent());
            medicineInfo.setWeightUnit(medicine.getWeightUnit());
            medicineInfo.setNetWeight(medicine.getNetWeight());
            medicineInfo.setAddtime(System.currentTimeMillis());
            double useCount = 0;
            // useOnce, when present, is parsed and rounded to two decimals by APPUtil; otherwise
            // medicineCount is used. Double.parseDouble throws NumberFormatException for text that
            // is not numeric.
            if (!TextUtils.isEmpty(medicine.getUseOnce())) {
                useCount=APPUtil.formatDouble4Down5Up(Double.parseDouble(medicine.getUseOnce()),2);
            }else {
                useCount = medicine.getMedicineCount();
            }
            // A zero quantity becomes 1, so an empty useOnce with medicineCount 0 still opens one
            // unit.
            if (useCount==0){
                useCount=1;
            }
            medicineInfo.setAppOpenNum(useCount);

            OpenPerscriptionBean.getInstance().getOpenMedicineListMap(medicineType).put(medicine.getMedicineSerialNo(), medicineInfo);
        }

        if (list != null && !list.isEmpty()) {
            // Validation runs only for a non-empty list, after every medicine is already in the
            // open map.
            validPrescriptionInfo(list,medicineType);
        }
    }

    /**
     * 验证处方用药用量
     *
     * @param extrasInfoList
     */
    public void validPrescriptionInfo(final List<RecordMedicineInfo> extrasInfoList,final String medicineType) {
        // One commodity list is shared by every extras bean built in the loop, so each bean refers
        // to the full, growing list.
        List<PrescriptionInfo.TinstitutionPrescriptionListBean.CommodityParamListBean> commodityParamList = new ArrayList<>();
        Map<String, List<PrescriptionInfo.TinstitutionPrescriptionListBean.CommodityParamListBean>> mMap = new HashMap<>();

        for (RecordMedicineInfo extrasInfo : extrasInfoList) {
            PrescriptionInfo.TinstitutionPrescriptionListBean bean = new PrescriptionInfo.TinstitutionPrescriptionListBean();
            PrescriptionInfo.TinstitutionPrescriptionListBean.CommodityParamListBean commodityParamListBean = new PrescriptionInfo.TinstitutionPrescriptionListBean.CommodityParamListBean();
            commodityParamListBean.setMedicineId(extrasInfo.getMedicineSerialNo());
            commodityParamListBean.setFullName(extrasInfo.getMedicinalName());
            commodityParamListBean.setMedicineType(extrasInfo.getMedicinalType());
            //设置附加信息
            int useCount = 0;
            if (!TextUtils.isEmpty(extrasInfo.getUseOnce())) {
                // Here the quantity is formatted to zero decimals and cast to int, unlike
                // resetMedicineList's two decimals, and a zero is not replaced by 1.
                useCount = (int) APPUtil.formatDouble(Double.parseDouble(extrasInfo.getUseOnce()), 0);
            }else {
                useCount = extrasInfo.getMedicineCount();
            }
            commodityParamListBean.setSaleTotal(useCount);
            commodityParamList.add(commodityParamListBean);

            bean.setSaleTotal(useCount);
            bean.setUseDay(extrasInfo.getUseDay());
            bean.setPusage(extrasInfo.getUsage());
            bean.setCommodityParamList(commodityParamList);
            // Every iteration puts under the same medicineType key, so the bean from the last
            // record is the one that stays; its sale total, days and usage come from that record.
            OpenPerscriptionBean.getInstance().getOpenMedicineExtrasInfo().put(medicineType, bean);
        }
        mMap.put(medicineType, commodityParamList);
        //获取共享药房Id
        Long sforgId = null;
        // The shared org id is sent only when a room clinic is selected; otherwise null is sent.
        if (OpenPerscriptionBean.getInstance().isSelectRoomClinic()) {
            sforgId = OpenPerscriptionBean.getInstance().getSelectClinicOrgId();
        }
        HttpUtils.getInstance().validPrescriptionInfo(mMap, sforgId, new BaseObserver<String>(getV().getActivity()) {
            @Override
            protected void onHandleSuccess(final String jsonData) {
                // A response that is empty, or does not contain the type name anywhere in its
                // text, ends with only the toast tip.
                if (TextUtils.isEmpty(jsonData)||!jsonData.contains(medicineType)) {
                    getV().loadToastTip();
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    // optString returns an empty string for a missing key, which leads to the
                    // toast-only branch.
                    String medicine = jsonObject.optString(medicineType);
                    if (!TextUtils.isEmpty(medicine)) {
                        final List<ValidStateMedicineInfo> validStateMedicineInfos = JSON.parseArray(medicine, ValidStateMedicineInfo.class);
                        for (ValidStateMedicineInfo bean : validStateMedicineInfos) {
                            String medicineId = bean.getMedicineId();
                            // Only medicines named in the response get their status updated. Each
                            // must already be in the open map, since getOpenMedicine's result is
                            // used directly.
                            MedicineInfo openMedicine = OpenPerscriptionBean.getInstance().getOpenMedicine(medicineType, medicineId);
                            openMedicine.setStatus(bean.getStatus());
                            if (bean.getStock() != null) {
                                OpenPerscriptionBean.getInstance().getOpenMedicine(medicineType, medicineId).setStock(bean.getStock());
                            }
                        }
                        getV().loadToastTip();
                        // After the open medicines' status and stock are updated, the 500 ms delay
                        // runs validStateMedicine in verify mode. That appends "不可开处方！" and shows
                        // a plain "确认" dialog; its empty id is never used for loading in that
                        // mode.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                validStateMedicine(validStateMedicineInfos, "", null, true,medicineType);
                            }
                        }, 500);
                    } else {
                        getV().loadToastTip();
                    }
                } catch (JSONException e) {
                    getV().loadToastTip();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reloads a history record's medicines, first validating them against the record's shared org,
     * with 0 sent as null.
     */
    public void getHistoryMedinceList(RecordInfo mBean) {
        Long medicineOrgId;

        if (mBean.getSharedOrgId()!=0){
            medicineOrgId=Long.valueOf(mBean.getSharedOrgId());
        }else {
            medicineOrgId=null;
        }
        HttpUtils.getInstance().validPrescriptionMedicine(mBean.getId(), medicineOrgId, new BaseObserver<String>(getV().getActivity()) {
            @Override
            protected void onHandleSuccess(String s) {
                // When the validation text is empty or does not mention the record's type, the
                // medicines load directly without a dialog.
                if (TextUtils.isEmpty(s)||!s.contains(mBean.getMedicineType())) {
                    getRecordMedicineListInstitution(mBean.getId(), medicineOrgId,mBean.getMedicineType());
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String medicine = jsonObject.optString(mBean.getMedicineType());
                    if (!TextUtils.isEmpty(medicine)) {
                        final List<ValidStateMedicineInfo> validStateMedicineInfoList = JSON.parseArray(medicine, ValidStateMedicineInfo.class);
                        // Found problems go through the non-verify dialog with the record id, so
                        // continuing reloads through loadCipherMedinceList rather than
                        // getRecordMedicineListInstitution.
                        validStateMedicine(validStateMedicineInfoList, mBean.getId(), medicineOrgId, false,mBean.getMedicineType());
                    } else {
                        getRecordMedicineListInstitution(mBean.getId(), medicineOrgId,mBean.getMedicineType());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * typeMedicine may list several types separated by commas. Each result group whose trimmed
     * type equals a trimmed item is reset under that type, so "A, B" matches groups "A" and "B".
     */
    private void getRecordMedicineListInstitution(String id, Long sharedOrgId, String typeMedicine) {
        HttpUtils.getInstance().getRecordMedicineListInstitution(id, sharedOrgId, new BaseObserver<List<RecordMedicineResultBean>>(getV()) {
            @Override
            protected void onHandleSuccess(List<RecordMedicineResultBean> medicineInfoList) {
                if (medicineInfoList != null && medicineInfoList.size() > 0) {

                    List<String> items = Arrays.asList(typeMedicine.split(","));
                    for (int j = 0; j < medicineInfoList.size(); j++) {
                        String type = medicineInfoList.get(j).getMedicineType().trim();
                        for (int i = 0; i < items.size(); i++) {
                            String inItem = items.get(i).trim();
                            if (type.equals(inItem)) {
                                // If typeMedicine names the same type twice, that group is reset
                                // twice; entries are keyed by serial number, but validation runs
                                // once per pass.
                                resetMedicineList(medicineInfoList.get(j).getDetailList(), type);
                            }
                        }
                    }
                }
            }
        });
    }
}
