package com.lanvilix.zhenlian.utils.http;

import android.content.Context;

import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.config.ConfigDatas;
import com.lanvilix.zhenlian.module.login.bean.OemConfigBean;
import com.lanvilix.zhenlian.module.message.bean.ReqBodyPushCid;
import com.lanvilix.zhenlian.module.my.bean.AgreementBean;
import com.lanvilix.zhenlian.module.my.bean.MemberInfo;
import com.lanvilix.zhenlian.module.my.bean.OrgInfo;
import com.lanvilix.zhenlian.module.my.bean.ReqBodyGetUserOrgList;
import com.lanvilix.zhenlian.module.patients.bean.BodyParameterPrefectInfo;
import com.lanvilix.zhenlian.module.patients.bean.UpDateBean;
import com.lanvilix.zhenlian.module.patients.info.RecordMedicineResultBean;
import com.lanvilix.zhenlian.module.patients.info.TypeInfo;
import com.lanvilix.zhenlian.module.study.bean.AdvertResultBean;
import com.lanvilix.zhenlian.module.study.bean.CircleMessageBean;
import com.lanvilix.zhenlian.module.visitsonline.bean.BodyParameterConsultingSet;
import com.lanvilix.zhenlian.module.working.bean.AreaBean;
import com.lanvilix.zhenlian.module.working.bean.DomainBean;
import com.lanvilix.zhenlian.module.working.bean.LuckyResultBean;
import com.lanvilix.zhenlian.module.working.bean.ReceptionRootBean;
import com.lanvilix.zhenlian.module.working.bean.ReqBodyDomainentity;
import com.lanvilix.zhenlian.module.working.bean.ReqBodySystemMessage;
import com.lanvilix.zhenlian.module.working.bean.RetailShopResultBean;
import com.lanvilix.zhenlian.module.working.bean.SystemMessageResultBean;
import com.lanvilix.zhenlian.user.setting.bean.OrgResultBean;
import com.lanvilix.zhenlian.user.setting.bean.PushInfo;
import com.lanvilix.zhenlian.user.setting.bean.UserInfo;
import com.lanvilix.zhenlian.user.setting.bean.UserTokenBean;
import com.lanvilix.zhenlian.user.taxi.bean.AdvertisementInfo;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.JSON;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import com.lanvilix.zhenlian.base.PayObserver;
import com.lanvilix.zhenlian.module.my.bean.BalanceBean;
import com.lanvilix.zhenlian.module.my.bean.BillBean;
import com.lanvilix.zhenlian.module.my.bean.CommonOrderPayResultBean;
import com.lanvilix.zhenlian.module.my.bean.CouponsMaxBean;
import com.lanvilix.zhenlian.module.my.bean.MemberBean;
import com.lanvilix.zhenlian.module.my.bean.MemberOrderBean;
import com.lanvilix.zhenlian.module.my.bean.ReqBodyBindWechat;
import com.lanvilix.zhenlian.module.my.bean.TledgerInfoRootBean;
import com.lanvilix.zhenlian.module.my.bean.WechatBindStatusBean;
import com.lanvilix.zhenlian.module.my.bean.OrgReceiveAddressBean;
import com.lanvilix.zhenlian.user.taxi.bean.CostInfo;
import com.lanvilix.zhenlian.utils.http.bean.BaseReqBody;
import com.lanvilix.zhenlian.user.setting.bean.WeixinInfo;
import com.lanvilix.zhenlian.module.my.bean.ReqBodyGetClinicMedicineHisList;
import com.lanvilix.zhenlian.module.my.bean.ReqBodyGetClinicMedicineList;
import com.lanvilix.zhenlian.module.my.bean.ReqBodySupplier;
import com.lanvilix.zhenlian.module.my.bean.ReqBodyTakeInventory;
import com.lanvilix.zhenlian.module.my.bean.ReqBodyUpdatePrice;
import com.lanvilix.zhenlian.module.my.bean.SupplierBean;
import com.lanvilix.zhenlian.module.patients.info.MedicineInfo;
import com.lanvilix.zhenlian.module.patients.bean.BodyParameterMedicineList;
import com.lanvilix.zhenlian.module.patients.info.PatientsInfo;
import com.lanvilix.zhenlian.module.working.bean.ReqBodyRuKuBean;
import com.lanvilix.zhenlian.module.working.bean.ReqBodySellMedicine;
import com.lanvilix.zhenlian.module.patients.info.ParseMedicineList;
import com.lanvilix.zhenlian.module.patients.info.RecordMedicineInfo;
import com.lanvilix.zhenlian.module.working.bean.BodyParameterImportPlatformMedicine;
import com.lanvilix.zhenlian.module.working.bean.BodyParameterSupplierList;
import com.lanvilix.zhenlian.module.working.bean.ReqBodyAddMedicineBean;
import com.lanvilix.zhenlian.module.working.bean.ReqBodyStockHistoryDetail;
import com.lanvilix.zhenlian.module.working.bean.ReqBodyStockHistoryList;
import com.lanvilix.zhenlian.module.working.bean.ReqBodyUpdateStock;
import com.lanvilix.zhenlian.module.working.bean.ScanMedicineBean;
import com.lanvilix.zhenlian.module.working.bean.StockHistoryRootBean;
import com.lanvilix.zhenlian.module.working.bean.StockMedicineList;
import com.lanvilix.zhenlian.module.working.bean.SupplierListBean;
import com.lanvilix.zhenlian.module.working.bean.ReqBodyCipherPrescription;
import com.lanvilix.zhenlian.module.working.bean.CipherBean;
import com.lanvilix.zhenlian.module.working.bean.ReqBodyCipherPrescriptionSupplier;
import com.lanvilix.zhenlian.module.working.bean.PlatformManufacturerInfo;
import com.lanvilix.zhenlian.module.working.bean.ReaBodyAddPrescrip;
import com.lanvilix.zhenlian.module.working.bean.PurchaseHomeBean;
import com.lanvilix.zhenlian.module.my.bean.ReqBodyPurchaseRequest;
import com.lanvilix.zhenlian.module.working.bean.OrderRootBean;
import com.lanvilix.zhenlian.module.working.bean.ReqBodyDeliverGoodsLogDetail;
import com.lanvilix.zhenlian.module.working.bean.DeliverGoodsResultBean;
import com.lanvilix.zhenlian.module.my.bean.RukuResultBean;
import com.lanvilix.zhenlian.module.my.bean.ReqBodyGetSharmacyOrderList;
import com.lanvilix.zhenlian.module.working.bean.SharmacyOrderListResultBean;
import com.lanvilix.zhenlian.module.patients.info.SharmacyOrderMedicineBean;
import com.lanvilix.zhenlian.module.patients.bean.ProcessRecordBean;
import com.lanvilix.zhenlian.module.working.bean.ReqBodyUnLockStock;
import com.lanvilix.zhenlian.module.working.bean.PrescriptionOrderBean;
import com.lanvilix.zhenlian.module.working.bean.ReqBodyReceivables;
import com.lanvilix.zhenlian.module.working.bean.PaymentOrderResultBean;
import com.lanvilix.zhenlian.module.my.bean.ReqBodyMacList;
import com.lanvilix.zhenlian.module.my.bean.BtMacRootBean;
import com.lanvilix.zhenlian.module.study.bean.ReqBodyAddCircleCommemt;
import com.lanvilix.zhenlian.module.study.bean.ReqBodyLoadCircle;
import com.lanvilix.zhenlian.module.my.bean.BodyParameterSaveAddress;
import com.lanvilix.zhenlian.module.my.bean.ReceiveAddressBean;
import com.lanvilix.zhenlian.module.shop.bean.AddCarResultBean;
import com.lanvilix.zhenlian.module.shop.bean.OrderResultBean;
import com.lanvilix.zhenlian.module.shop.bean.ShopCarBean;
import com.lanvilix.zhenlian.module.study.bean.CollectCommentList;
import com.lanvilix.zhenlian.module.study.bean.CollectVideoList;
import com.lanvilix.zhenlian.module.study.bean.CommentBean;
import com.lanvilix.zhenlian.module.study.bean.LiveInfo;
import com.lanvilix.zhenlian.module.study.bean.LiveOrderResultBean;
import com.lanvilix.zhenlian.module.study.bean.ReqBodyAddComment;
import com.lanvilix.zhenlian.module.study.bean.ReqBodyAddReply;
import com.lanvilix.zhenlian.module.study.bean.ReqBodyCollect;
import com.lanvilix.zhenlian.module.study.bean.ReqBodyCollectVideo;
import com.lanvilix.zhenlian.module.study.bean.ReqBodySignLive;
import com.lanvilix.zhenlian.module.study.bean.ReqBodyVideoComment;
import com.lanvilix.zhenlian.module.study.bean.ReqBodyVideoComment2;
import com.lanvilix.zhenlian.module.study.bean.ReqBodyVideoCourse;
import com.lanvilix.zhenlian.module.study.bean.ReqBodyVideoPay;
import com.lanvilix.zhenlian.module.study.bean.VideoCourseInfo;
import com.lanvilix.zhenlian.module.study.bean.VideoCourseListBean;
import com.lanvilix.zhenlian.module.study.bean.VideoResultBean;
import circledemo.bean.CircleBean;
import circledemo.bean.ListCircleItem;

/**
 * The app's server. Each call posts its parameters as JSON to the server address plus the call's
 * name, with the session token in the "access_token" header, and hands the answer to the observer on
 * the main thread.
 */
public class HttpUtils {
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static final HttpUtils instance = new HttpUtils();

    private final OkHttpClient client = new OkHttpClient();
    private String baseUrl = ConfigDatas.URL;
    private String accessToken = "";

    public static HttpUtils getInstance() {
        return instance;
    }

    /**
     * Takes the current server address and the stored session token for the calls that follow.
     */
    public void reInit(Context context) {
        baseUrl = ConfigDatas.URL;
        accessToken = APPUtil.getAccessToken(context);
    }

    private void post(String name, Object body, BaseObserver<?> observer) {
        Request request = new Request.Builder()
                .url(baseUrl + name)
                .header("access_token", accessToken)
                .post(RequestBody.create(JSON_TYPE, JSON.toJSONString(body)))
                .build();
        Observable.fromCallable(() -> {
            try (Response response = client.newCall(request).execute()) {
                return JSON.parseObject(response.body().string());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * @param keyValues names and values, in turn
     */
    private static Map<String, Object> params(Object... keyValues) {
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put((String) keyValues[i], keyValues[i + 1]);
        }
        return params;
    }

    public void login(String username, String password, BaseObserver<UserTokenBean> observer) {
        login(username, password, null, null, null, null, observer);
    }

    /**
     * A WeChat login gives openid, unionid, the WeChat user as JSON and the login type.
     */
    public void login(String username, String password, String openid, String unionid, String userInfoJson,
                      String loginType, BaseObserver<UserTokenBean> observer) {
        post("login", params("username", username, "password", password, "openid", openid, "unionid", unionid,
                "userInfoJson", userInfoJson, "loginType", loginType), observer);
    }

    public void logout(String accessToken, BaseObserver<String> observer) {
        post("logout", params("accessToken", accessToken), observer);
    }

    public void getUserInfo(BaseObserver<UserInfo> observer) {
        post("getUserInfo", params(), observer);
    }

    public void getOrgInfo(BaseObserver<OrgInfo> observer) {
        post("getOrgInfo", params(), observer);
    }

    public void getUserOrgList(ReqBodyGetUserOrgList body, BaseObserver<List<OrgInfo>> observer) {
        post("getUserOrgList", body, observer);
    }

    public void changeUserOrg(long orgId, BaseObserver<String> observer) {
        post("changeUserOrg", params("orgId", orgId), observer);
    }

    public void getOrgByPhone(String phone, BaseObserver<OrgResultBean> observer) {
        post("getOrgByPhone", params("phone", phone), observer);
    }

    public void getOemConfig(BaseObserver<OemConfigBean> observer) {
        post("getOemConfig", params(), observer);
    }

    public void loadAgreement(int id, BaseObserver<AgreementBean> observer) {
        post("loadAgreement", params("id", id), observer);
    }

    public void sendRegisterClinicCaptcha(String phone, BaseObserver<String> observer) {
        post("sendRegisterClinicCaptcha", params("phone", phone), observer);
    }

    public void checkRegisterClinicCaptcha(String phone, String code, BaseObserver<String> observer) {
        post("checkRegisterClinicCaptcha", params("phone", phone, "code", code), observer);
    }

    public void registerClinic(String phone, String clinicName, String password, String openid, String unionid,
                               String userInfoJson, BaseObserver<String> observer) {
        post("registerClinic", params("phone", phone, "clinicName", clinicName, "password", password,
                "openid", openid, "unionid", unionid, "userInfoJson", userInfoJson), observer);
    }

    public void sendBindingWechatCaptcha(String phone, BaseObserver<String> observer) {
        post("sendBindingWechatCaptcha", params("phone", phone), observer);
    }

    public void verifyBindingWechat(String phone, String code, String openid, String unionid, String userInfoJson,
                                    BaseObserver<String> observer) {
        post("verifyBindingWechat", params("phone", phone, "code", code, "openid", openid, "unionid", unionid,
                "userInfoJson", userInfoJson), observer);
    }

    public void getMemberStates(BaseObserver<MemberInfo> observer) {
        post("getMemberStates", params(), observer);
    }

    public void getLoadDomainEntity(ReqBodyDomainentity body, BaseObserver<List<DomainBean>> observer) {
        post("getLoadDomainEntity", body, observer);
    }

    public void bindPush(PushInfo pushInfo, BaseObserver<String> observer) {
        post("bindPush", pushInfo, observer);
    }

    public void savePushCid(ReqBodyPushCid body, BaseObserver<String> observer) {
        post("savePushCid", body, observer);
    }

    public void updateOnlineOrg(BodyParameterConsultingSet body, BaseObserver<String> observer) {
        post("updateOnlineOrg", body, observer);
    }

    public void updateOnlineStatus(int userId, int status, BaseObserver<String> observer) {
        post("updateOnlineStatus", params("userId", userId, "status", status), observer);
    }

    public void queryApplyReleasePageList(int pageNum, int pageSize, BaseObserver<RetailShopResultBean> observer) {
        post("queryApplyReleasePageList", params("pageNum", pageNum, "pageSize", pageSize), observer);
    }

    public void getAdvert(String position, BaseObserver<List<AdvertResultBean>> observer) {
        post("getAdvert", params("position", position), observer);
    }

    public void addAdvertPv(int id, BaseObserver<String> observer) {
        post("addAdvertPv", params("id", id), observer);
    }

    public void getAdvertisement(String region, int type, BaseObserver<AdvertisementInfo> observer) {
        post("getAdvertisement", params("region", region, "type", type), observer);
    }

    public void checkSignIn(BaseObserver<String> observer) {
        post("checkSignIn", params(), observer);
    }

    public void luckyActivityAndPrize(BaseObserver<LuckyResultBean> observer) {
        post("luckyActivityAndPrize", params(), observer);
    }

    public void getByVersion(int versionCode, BaseObserver<UpDateBean> observer) {
        post("getByVersion", params("versionCode", versionCode), observer);
    }

    public void activateAccount(String phone, String password, BaseObserver<String> observer) {
        post("activateAccount", params("phone", phone, "password", password), observer);
    }

    public void sendResetPasswordCaptcha(String phone, BaseObserver<String> observer) {
        post("sendResetPasswordCaptcha", params("phone", phone), observer);
    }

    public void resetPassword(String phone, String code, String password, BaseObserver<String> observer) {
        post("resetPassword", params("phone", phone, "code", code, "password", password), observer);
    }

    /**
     * The organisation registered under this phone, with what its authentication has on file.
     */
    public void getOrgLoadByPhone(String phone, BaseObserver<OrgResultBean> observer) {
        post("getOrgLoadByPhone", params("phone", phone), observer);
    }

    /**
     * Submits a clinic's authentication; the result is "true" when it was taken.
     */
    public void perfectClinicInfo(BodyParameterPrefectInfo body, BaseObserver<String> observer) {
        post("perfectClinicInfo", body, observer);
    }

    /**
     * Submits an organisation's business pay authentication; the result is "true" when it was taken.
     */
    public void businessPayAuth(BodyParameterPrefectInfo body, BaseObserver<String> observer) {
        post("businessPayAuth", body, observer);
    }

    /**
     * The whole area tree: provinces, their cities and their counties.
     */
    public void loadAllArea(BaseObserver<List<AreaBean>> observer) {
        post("loadAllArea", params(), observer);
    }

    /**
     * The options of one dictionary, such as "clinic_type" or "zltype".
     */
    public void loadTypeInfo(String typeCode, BaseObserver<List<TypeInfo>> observer) {
        post("loadTypeInfo", params("typeCode", typeCode), observer);
    }

    /**
     * Counts one use of the feature or page that the code names.
     */
    public void buriedPoint(String code, BaseObserver<String> observer) {
        post("buriedPoint", params("code", code), observer);
    }

    /**
     * The unread messages of the doctors' circle.
     */
    public void loadAllRead(BaseObserver<List<CircleMessageBean>> observer) {
        post("loadAllRead", params(), observer);
    }

    /**
     * A page of the organisation's system messages that match the filter.
     */
    public void loadSystemMessage(int pageNum, int pageSize, ReqBodySystemMessage body, BaseObserver<SystemMessageResultBean> observer) {
        post("loadSystemMessage", params("pageNum", pageNum, "pageSize", pageSize, "isRead", body.getIsRead()), observer);
    }

    /**
     * One prescription order with its patient, inquiry and money.
     */
    public void loadOrderStateById(String id, BaseObserver<ReceptionRootBean.ListBean> observer) {
        post("loadOrderStateById", params("orderId", id), observer);
    }

    /**
     * A record's medicines, one group per medicine type; sharedOrgId names the shared pharmacy, or
     * is null.
     */
    public void getRecordMedicineInstitution(String recordId, Long sharedOrgId, BaseObserver<List<RecordMedicineResultBean>> observer) {
        post("getRecordMedicineInstitution", params("recordId", recordId, "sharedOrgId", sharedOrgId), observer);
    }

    /**
     * One page of the organization's patients, the latest first.
     */
    public void getPatientsList(int pageNum, int pageSize, BaseObserver<com.lanvilix.zhenlian.module.patients.info.ParsePatientsList> observer) {
        post("getPatientsList", params("pageNum", pageNum, "pageSize", pageSize), observer);
    }

    /**
     * Saves a patient (a new one when its id is 0) and answers it as stored.
     */
    public void addPatient(com.lanvilix.zhenlian.module.patients.bean.BodyParameterAddPatient body, BaseObserver<com.lanvilix.zhenlian.module.patients.info.PatientsInfo> observer) {
        post("addPatient", body, observer);
    }

    /**
     * Deletes the patient of the body's id; the result is "true" when it was.
     */
    public void delPatient(com.lanvilix.zhenlian.module.patients.bean.BodyParameterAddPatient body, BaseObserver<String> observer) {
        post("delPatient", params("id", body.id), observer);
    }

    /**
     * The organization's tags, each an object whose key is the tag's name and whose value is how
     * many patients carry it.
     */
    public void getTagList(long orgId, BaseObserver<com.alibaba.fastjson.JSONArray> observer) {
        post("getTagList", params("orgId", orgId), observer);
    }

    /**
     * Gives a patient these tags in place of its own; the result is "true" when they were saved.
     */
    public void saveUserTags(int patientId, com.lanvilix.zhenlian.module.patients.bean.SaveTags body, BaseObserver<String> observer) {
        post("saveUserTags", params("patientId", patientId, "tags", body.tags), observer);
    }

    /**
     * One page of a patient's medical records, the latest first.
     */
    public void getRecordList(int pageNum, com.lanvilix.zhenlian.module.patients.bean.BodyParameterRecordList body, BaseObserver<com.lanvilix.zhenlian.module.patients.info.ParseRecordList> observer) {
        post("getRecordList", params("pageNum", pageNum, "pageSize", 10, "patientId", body.patientId, "createUserId", body.createUserId,
                "startTime", body.startTime, "endTime", body.endTime, "keshi", body.keshi), observer);
    }

    /**
     * One page of the organization's doctors.
     */
    public void getDoctorsInfo(int pageNum, int pageSize, long orgId, BaseObserver<com.lanvilix.zhenlian.module.patients.info.ParseDoctorsList> observer) {
        post("getDoctorsInfo", paged(new com.lanvilix.zhenlian.module.patients.bean.BodyParameterDoctorsList(orgId), pageNum, pageSize), observer);
    }

    /**
     * The additional costs (such as a consultation fee) the organization charges with a
     * prescription.
     */
    public void getAdditionalCostList(long orgId, BaseObserver<List<com.lanvilix.zhenlian.module.patients.info.AdditionalCostInfo>> observer) {
        post("getAdditionalCostList", params("orgId", orgId), observer);
    }

    /**
     * The processes (grinding, shaping) a prescription's herbal medicines are given.
     */
    public void OrderLoadAllProcess(String prescriptionId, BaseObserver<List<com.lanvilix.zhenlian.module.patients.bean.ProcessRecordBean>> observer) {
        post("OrderLoadAllProcess", params("prescriptionId", prescriptionId), observer);
    }

    /**
     * The options of one dictionary, such as "zyyp_usage" or "prescription_keshi".
     */
    public void getTypeCode(String typeCode, BaseObserver<List<com.lanvilix.zhenlian.module.patients.info.TypeInfo>> observer) {
        post("getTypeCode", params("typeCode", typeCode), observer);
    }

    /**
     * One page of the pharmacy's medicines of a type, by the body's filters.
     */
    public void getMedicineList(int pageNum, com.lanvilix.zhenlian.module.patients.bean.BodyParameterMedicineList body, BaseObserver<com.lanvilix.zhenlian.module.patients.info.ParseMedicineList> observer) {
        post("getMedicineList", params("pageNum", pageNum, "pageSize", 100, "orgId", body.orgId, "typeName", body.typeName, "fullName", body.fullName), observer);
    }

    /**
     * The medicines of a draft order.
     */
    public void getOrderDetail(String orderId, BaseObserver<List<com.lanvilix.zhenlian.module.my.bean.DraftOrderMedicine>> observer) {
        post("getOrderDetail", params("orderId", orderId), observer);
    }

    /**
     * Checks the medicines of the prescription being opened, by type, against the pharmacy (of
     * medicineOrgId, or the user's); the result lists the ones that can't be sold.
     */
    public void validPrescriptionInfo(java.util.HashMap<String, List<com.lanvilix.zhenlian.module.patients.bean.PrescriptionInfo.TinstitutionPrescriptionListBean.CommodityParamListBean>> prescriptionMap,
                                      Long medicineOrgId, BaseObserver<String> observer) {
        post("validPrescriptionInfo", params("prescriptionMap", prescriptionMap, "medicineOrgId", medicineOrgId), observer);
    }

    /**
     * The medicines of a saved formula that the pharmacy can't sell as they are.
     */
    public void loadByPrescriptionId4org(String medicineType, String prescriptionId, Long medicineOrgId, BaseObserver<List<com.lanvilix.zhenlian.module.patients.info.ValidStateMedicineInfo>> observer) {
        post("loadByPrescriptionId4org", params("medicineType", medicineType, "prescriptionId", prescriptionId, "medicineOrgId", medicineOrgId), observer);
    }

    /**
     * The medicines of a saved formula.
     */
    public void loadByPrescriptionId(String medicineType, String prescriptionId, Long medicineOrgId, BaseObserver<List<com.lanvilix.zhenlian.module.patients.info.RecordMedicineInfo>> observer) {
        post("loadByPrescriptionId", params("medicineType", medicineType, "prescriptionId", prescriptionId, "medicineOrgId", medicineOrgId), observer);
    }

    /**
     * Counts one more use of a saved formula.
     */
    public void loadPrescriptionCount(String prescriptionId, BaseObserver<String> observer) {
        post("loadPrescriptionCount", params("prescriptionId", prescriptionId), observer);
    }

    /**
     * Checks a record's medicines against the pharmacy before they are prescribed again.
     */
    public void validPrescriptionMedicine(String recordId, Long medicineOrgId, BaseObserver<String> observer) {
        post("validPrescriptionMedicine", params("recordId", recordId, "medicineOrgId", medicineOrgId), observer);
    }

    /**
     * A record's prescriptions with the pharmacy's current data of their medicines.
     */
    public void getRecordMedicineListInstitution(String recordId, Long medicineOrgId, BaseObserver<List<com.lanvilix.zhenlian.module.patients.info.RecordMedicineResultBean>> observer) {
        post("getRecordMedicineListInstitution", params("recordId", recordId, "medicineOrgId", medicineOrgId), observer);
    }

    /**
     * Deletes an unpaid medical record; the result is "true" when it was.
     */
    public void delHistoryPrescription(String recordId, BaseObserver<String> observer) {
        post("delHistoryPrescription", params("id", recordId), observer);
    }

    /**
     * Creates an organization's tag and gives it to the patients; the result is "true" when it
     * was.
     */
    public void addTag(String name, int[] patientIds, BaseObserver<String> observer) {
        post("addTag", params("name", name, "patientIds", patientIds), observer);
    }

    /**
     * Saves a prescription as a medical record of its patient; the result is the record's id.
     */
    public void savePrescription(com.lanvilix.zhenlian.module.patients.bean.PrescriptionInfo body, BaseObserver<String> observer) {
        post("savePrescription", body, observer);
    }

    /**
     * Binds the WeChat account to the logged-in user; obj is the WeChat user as JSON.
     */
    public void bindWechatByUserid(String openId, String unionid, String obj, BaseObserver<WeixinInfo> observer) {
        post("bindWechatByUserid", params("openId", openId, "unionid", unionid, "obj", obj), observer);
    }

    public void unbindWechatByUserid(String appId, BaseObserver<String> observer) {
        post("unbindWechatByUserid", params("appId", appId), observer);
    }

    public void editPassword(String oldPassword, String newPassword, BaseObserver<String> observer) {
        post("editPassword", params("oldPassword", oldPassword, "newPassword", newPassword), observer);
    }

    public void updateFeedback(BaseReqBody body, BaseObserver<String> observer) {
        post("updateFeedback", body, observer);
    }

    public void loadBalance(int userId, BaseObserver<BalanceBean> observer) {
        post("loadBalance", params("userId", userId), observer);
    }

    /**
     * One page of the user's wallet bills, the latest first.
     */
    public void loadBill(int pageNum, int pageSize, int userId, BaseObserver<BillBean> observer) {
        post("loadBill", params("pageNum", pageNum, "pageSize", pageSize, "userId", userId), observer);
    }

    /**
     * Withdraws this money of the user's balance to the bound WeChat account.
     */
    public void balanceWithdrawal(int userId, double money, BaseObserver<String> observer) {
        post("balanceWithdrawal", params("userId", userId, "money", money), observer);
    }

    /**
     * The account bound to the user's wallet; type 2 is WeChat.
     */
    public void loadUserBindStatus(int userId, int type, BaseObserver<WechatBindStatusBean> observer) {
        post("loadUserBindStatus", params("userId", userId, "type", type), observer);
    }

    public void saveWechatInfo(ReqBodyBindWechat body, BaseObserver<String> observer) {
        post("saveWechatInfo", body, observer);
    }

    public void deleteWechatInfo(long id, BaseObserver<String> observer) {
        post("deleteWechatInfo", params("id", id), observer);
    }

    /**
     * A page of the stock ledger, filtered by the body (a medicine, or all).
     */
    public void loadByEntity(int pageNum, BaseReqBody body, BaseObserver<TledgerInfoRootBean> observer) {
        Map<String, Object> params = JSON.parseObject(JSON.toJSONString(body));
        params.put("pageNum", pageNum);
        post("loadByEntity", params, observer);
    }

    public void loadMemberPrice(BaseObserver<List<MemberBean>> observer) {
        post("loadMemberPrice", params(), observer);
    }

    /**
     * The user's coupons of this kind usable on the price, with the one the server suggests.
     */
    public void loadUsableCoupon(long couponType, int useType, double price, BaseObserver<CouponsMaxBean> observer) {
        post("loadUsableCoupon", params("couponType", couponType, "useType", useType, "price", price), observer);
    }

    /**
     * Places the order of a membership plan; couponId is null without a coupon.
     */
    public void getMemberOrder(long memberId, Long couponId, BaseObserver<MemberOrderBean> observer) {
        post("getMemberOrder", params("memberId", memberId, "couponId", couponId), observer);
    }

    public void orderPayment(String orderId, String payPassword, String payType, int orderType,
                             BaseObserver<CommonOrderPayResultBean> observer) {
        post("orderPayment", params("orderId", orderId, "payPassword", payPassword, "payType", payType,
                "orderType", orderType), observer);
    }

    public void getPaySign(String payType, int orderType, PayObserver observer) {
        post("getPaySign", params("payType", payType, "orderType", orderType), observer);
    }

    public void getOrgReceiveAddress(BaseObserver<List<OrgReceiveAddressBean>> observer) {
        post("getOrgReceiveAddress", params(), observer);
    }

    /**
     * The driver's bill of a trip.
     */
    public void billForDriver(String orderId, BaseObserver<CostInfo> observer) {
        post("billForDriver", params("orderId", orderId), observer);
    }

    /**
     * Confirms the trip's bill with the driver's extra fee.
     */
    public void confirmBill(String orderId, String extraFee, BaseObserver<String> observer) {
        post("confirmBill", params("orderId", orderId, "extraFee", extraFee), observer);
    }

    /**
     * One page of the clinic's medicines that match the search.
     */
    public void getClinicMedicineList(int pageNum, ReqBodyGetClinicMedicineList body, BaseObserver<ParseMedicineList> observer) {
        post("getClinicMedicineList", paged(body, pageNum, 10), observer);
    }

    /**
     * The suppliers linked to the organisation.
     */
    public void getSupplierList(ReqBodySupplier body, BaseObserver<List<SupplierBean>> observer) {
        post("getSupplierList", body, observer);
    }

    /**
     * Gives the clinic medicines (by id) one retail price.
     */
    public void updatePriceClinicMedicine(String price, ReqBodyUpdatePrice body, BaseObserver<String> observer) {
        post("updatePriceClinicMedicine", params("price", price, "ids", body.ids), observer);
    }

    /**
     * Changes the stock, retail price or location number of clinic medicines.
     */
    public void updatePriceClinicMedicine(ReqBodyUpdateStock body, BaseObserver<String> observer) {
        post("updatePriceClinicMedicine", body, observer);
    }

    /**
     * Takes the supplier's medicines into the clinic's drug store; "true" when done.
     */
    public void clinicImport(int supplierOrgId, BaseObserver<String> observer) {
        post("clinicImport", params("supplierOrgId", supplierOrgId), observer);
    }

    /**
     * One page of supplier organisations.
     */
    public void getSupplierOrgList(int pageNum, BodyParameterSupplierList body, BaseObserver<SupplierListBean> observer) {
        post("getSupplierOrgList", paged(body, pageNum, 10), observer);
    }

    /**
     * One page of the clinic's stock-in records.
     */
    public void getStockHistoryList(int pageNum, ReqBodyStockHistoryList body, BaseObserver<StockHistoryRootBean> observer) {
        post("getStockHistoryList", paged(body, pageNum, 10), observer);
    }

    /**
     * Takes back a stock-in; "true" when done.
     */
    public void revokeWarehousing(String stockHistoryId, BaseObserver<String> observer) {
        post("revokeWarehousing", params("stockHistoryId", stockHistoryId), observer);
    }

    /**
     * The medicines of a stock-in record.
     */
    public void loadAllStockDetailsByEntity(ReqBodyStockHistoryDetail body, BaseObserver<List<RecordMedicineInfo>> observer) {
        post("loadAllStockDetailsByEntity", body, observer);
    }

    /**
     * Adds medicines of a type to the clinic's drug store; the answer holds them as stored.
     */
    public void addMedicine(String typeName, List<ReqBodyAddMedicineBean> medicines, BaseObserver<List<MedicineInfo>> observer) {
        post("addMedicine", params("typeName", typeName, "medicines", medicines), observer);
    }

    /**
     * The catalogue's medicines with this bar code.
     */
    public void getByBarCode(String barCode, BaseObserver<List<ScanMedicineBean>> observer) {
        post("getByBarCode", params("barCode", barCode), observer);
    }

    /**
     * Saves a stock-take: the counts found; registerIncoming 1 books a gain as an incoming entry.
     */
    public void takeInventory(int type, int registerIncoming, List<ReqBodyTakeInventory> medicines, BaseObserver<String> observer) {
        post("takeInventory", params("type", type, "registerIncoming", registerIncoming, "medicines", medicines), observer);
    }

    /**
     * One page of the day's stock-take records.
     */
    public void getPancunMedicineHisList(int pageNum, ReqBodyGetClinicMedicineHisList body, BaseObserver<StockMedicineList> observer) {
        post("getPancunMedicineHisList", paged(body, pageNum, 10), observer);
    }

    /**
     * Adds one of the organisation's own suppliers.
     */
    public void addSupplierOrg(String orgName, String userName, String phone, BaseObserver<String> observer) {
        post("addSupplierOrg", params("orgName", orgName, "userName", userName, "phone", phone), observer);
    }

    /**
     * Puts the medicines of a stock-in record in stock.
     */
    public void sendYaoPingRuKu(ReqBodyRuKuBean body, BaseObserver<String> observer) {
        post("sendYaoPingRuKu", body, observer);
    }

    /**
     * The clinic's patients whose name or phone holds the keyword ("" for all).
     */
    public void getPatientList(String keyWord, BaseObserver<List<PatientsInfo>> observer) {
        post("getPatientList", params("keyWord", keyWord), observer);
    }

    /**
     * Sells medicines of the clinic's drug store to a patient.
     */
    public void sellMedicine(ReqBodySellMedicine body, BaseObserver<String> observer) {
        post("sellMedicine", body, observer);
    }

    /**
     * One page of the platform's standard medicine library that matches the search.
     */
    public void getPlatformMedicineList(int pageNum, BodyParameterMedicineList body, BaseObserver<ParseMedicineList> observer) {
        post("getPlatformMedicineList", paged(body, pageNum, 10), observer);
    }

    /**
     * Takes medicines of the standard library into the clinic's drug store.
     */
    public void importPlatformMedicine(BodyParameterImportPlatformMedicine body, BaseObserver<String> observer) {
        post("importPlatformMedicine", body, observer);
    }

    /**
     * Changes an order's note or its expected delivery time; a null value leaves that one as it is.
     * The result is "true" when the order was changed.
     */
    public void updateOrderInfo(String orderId, String orderBak, String expectedDeliveryTime, BaseObserver<String> observer) {
        post("updateOrderInfo", params("orderId", orderId, "orderBak", orderBak, "expectedDeliveryTime", expectedDeliveryTime), observer);
    }

    /**
     * A page of the prescriptions this user collected; each row's id is its collection's id and
     * prescriptionId the prescription's.
     */
    public void getCipherCollectList(int pageNum, ReqBodyCipherPrescription body, BaseObserver<CipherBean> observer) {
        post("getCipherCollectList", params("pageNum", pageNum, "pageSize", 20, "body", body), observer);
    }

    /**
     * A page of the prescriptions of one of the clinic's recipe groups (body.groups).
     */
    public void getCipherPrescriptionListByGroup(int pageNum, int type, ReqBodyCipherPrescription body, BaseObserver<CipherBean> observer) {
        post("getCipherPrescriptionListByGroup", params("pageNum", pageNum, "pageSize", 20, "type", type, "body", body), observer);
    }

    /**
     * A page of the prescriptions that a supplier of the clinic offers.
     */
    public void getMedicinalRecipeList(int pageNum, ReqBodyCipherPrescriptionSupplier body, BaseObserver<CipherBean> observer) {
        post("getMedicinalRecipeList", params("pageNum", pageNum, "pageSize", 20, "body", body), observer);
    }

    /**
     * A page of the library: type 4 the clinic's own, 1 shared to the platform, 2 a manufacturer's,
     * 3 shared within the clinic.
     */
    public void getCipherPrescriptionList(int pageNum, int type, ReqBodyCipherPrescription body, BaseObserver<CipherBean> observer) {
        post("getCipherPrescriptionList", params("pageNum", pageNum, "pageSize", 20, "type", type, "body", body), observer);
    }

    /**
     * The manufacturers on the platform that share prescriptions.
     */
    public void getManufacturerList(BaseObserver<List<PlatformManufacturerInfo>> observer) {
        post("getManufacturerList", params(), observer);
    }

    /**
     * The clinic's suppliers, each with its prescription types.
     */
    public void getClinicSupplierOrg(BaseObserver<List<PlatformManufacturerInfo>> observer) {
        post("getClinicSupplierOrg", params(), observer);
    }

    /**
     * The clinic's recipe groups.
     */
    public void getRecipeGroup(BaseObserver<List<TypeInfo>> observer) {
        post("getRecipeGroup", params(), observer);
    }

    /**
     * Collects a prescription; the result is the new collection's id.
     */
    public void setCipherCollected(String cipherId, BaseObserver<String> observer) {
        post("setCipherCollected", params("cipherId", cipherId), observer);
    }

    public void cancelCipherCollected(String collectId, BaseObserver<String> observer) {
        post("cancelCipherCollected", params("collectId", collectId), observer);
    }

    /**
     * Shares one of the clinic's prescriptions to the platform.
     */
    public void shareCipherPrescription(String id, BaseObserver<String> observer) {
        post("shareCipherPrescription", params("id", id), observer);
    }

    /**
     * Shares one of the clinic's prescriptions within the clinic.
     */
    public void shareClinicCipherPrescription(String id, BaseObserver<String> observer) {
        post("shareClinicCipherPrescription", params("id", id), observer);
    }

    public void unShareCipherPrescription(String id, BaseObserver<String> observer) {
        post("unShareCipherPrescription", params("id", id), observer);
    }

    /**
     * Deletes a prescription; the result is "true" when it was deleted.
     */
    public void delCipherPrescription(String id, BaseObserver<String> observer) {
        post("delCipherPrescription", params("id", id), observer);
    }

    /**
     * The medicine lines of a prescription or an order.
     */
    public void loadAllByEntityId(String entityId, BaseObserver<List<RecordMedicineInfo>> observer) {
        post("loadAllByEntityId", params("entityId", entityId), observer);
    }

    /**
     * Adds a prescription to the library, or changes the one whose id it carries; the result is its id.
     */
    public void saveCipherPrescription(ReaBodyAddPrescrip body, BaseObserver<String> observer) {
        post("saveCipherPrescription", body, observer);
    }

    /**
     * The manufacturers whose organisation ids are in orgCodes ("11,12,13"), with what they offer.
     */
    public void getPlatformManufacturer(String orgCodes, BaseObserver<List<PurchaseHomeBean>> observer) {
        post("getPlatformManufacturer", params("orgCodes", orgCodes), observer);
    }

    /**
     * A page of the organisation's purchase orders.
     */
    public void getPurchaseOrderList(int pageNum, int pageSize, ReqBodyPurchaseRequest body, BaseObserver<OrderRootBean> observer) {
        post("getPurchaseOrderList", params("pageNum", pageNum, "pageSize", pageSize, "body", body), observer);
    }

    /**
     * The medicine lines of a purchase order.
     */
    public void getPurchaseOrderDetailList(String orderId, BaseObserver<List<RecordMedicineInfo>> observer) {
        post("getPurchaseOrderDetailList", params("orderId", orderId), observer);
    }

    /**
     * Deletes a draft purchase order; the result is "true" when it was deleted.
     */
    public void delDraftOrder(String orderId, BaseObserver<String> observer) {
        post("delDraftOrder", params("orderId", orderId), observer);
    }

    /**
     * The deliveries of an order, or those to receive in a state.
     */
    public void getDeliverGoodsList(ReqBodyDeliverGoodsLogDetail body, BaseObserver<DeliverGoodsResultBean> observer) {
        getDeliverGoodsList(1, body, observer);
    }

    public void getDeliverGoodsList(int pageNum, ReqBodyDeliverGoodsLogDetail body, BaseObserver<DeliverGoodsResultBean> observer) {
        post("getDeliverGoodsList", params("pageNum", pageNum, "pageSize", 20, "body", body), observer);
    }

    /**
     * The medicine lines of a delivery, with their prices.
     */
    public void getDeliverGoodsDetailPriceList(String deliverId, BaseObserver<List<RecordMedicineInfo>> observer) {
        post("getDeliverGoodsDetailPriceList", params("deliverId", deliverId), observer);
    }

    /**
     * The latest tracking text of a shipment.
     */
    public void getLogisticsInfoDetail(String expressName, String expressNumber, BaseObserver<String> observer) {
        post("getLogisticsInfoDetail", params("expressName", expressName, "expressNumber", expressNumber), observer);
    }

    /**
     * Confirms a delivery was received.
     */
    public void confirmReceipt(String deliverId, BaseObserver<String> observer) {
        post("confirmReceipt", params("deliverId", deliverId), observer);
    }

    /**
     * Confirms a supplier's delivery was received.
     */
    public void clinicSupplierConfirmReceipt(String deliverId, BaseObserver<String> observer) {
        post("clinicSupplierConfirmReceipt", params("deliverId", deliverId), observer);
    }

    /**
     * Checks whether a delivery's medicines can go into stock.
     */
    public void checkYaoPingRuKu(String deliverId, BaseObserver<RukuResultBean> observer) {
        post("checkYaoPingRuKu", params("deliverId", deliverId), observer);
    }

    /**
     * A page of shared-pharmacy orders.
     */
    public void getSharedPharmacyOrderList(int pageNum, ReqBodyGetSharmacyOrderList body, BaseObserver<SharmacyOrderListResultBean> observer) {
        post("getSharedPharmacyOrderList", params("pageNum", pageNum, "pageSize", 20, "body", body), observer);
    }

    /**
     * A shared-pharmacy order's medicines, grouped by medicine type, with their processing.
     */
    public void getSharedPharmacyOrderDetail2(String orderId, BaseObserver<List<SharmacyOrderMedicineBean>> observer) {
        post("getSharedPharmacyOrderDetail", params("orderId", orderId), observer);
    }

    public void delSharedPharmacyOrder(String orderId, BaseObserver<String> observer) {
        post("delSharedPharmacyOrder", params("orderId", orderId), observer);
    }

    /**
     * The purchasing clinic confirms a shared-pharmacy order was received.
     */
    public void sharedOrderConfirmReceipt(String orderId, BaseObserver<String> observer) {
        post("sharedOrderConfirmReceipt", params("orderId", orderId), observer);
    }

    /**
     * The processing (decocting and the like) of a shared-pharmacy order.
     */
    public void sharedOrderLoadAllProcess(String orderId, BaseObserver<List<ProcessRecordBean>> observer) {
        post("sharedOrderLoadAllProcess", params("orderId", orderId), observer);
    }

    /**
     * Releases the stock an unpaid shared-pharmacy order holds.
     */
    public void unlockStock(ReqBodyUnLockStock body, BaseObserver<String> observer) {
        post("unlockStock", body, observer);
    }

    /**
     * Ships a shared-pharmacy order with this express company and number.
     */
    public void sharedOrderDeliverGoods(String orderId, String expressName, String expressNo, BaseObserver<String> observer) {
        post("sharedOrderDeliverGoods", params("orderId", orderId, "expressName", expressName, "expressNo", expressNo), observer);
    }

    /**
     * The purchasing clinic asks for its payment back.
     */
    public void applyRefund(String orderId, BaseObserver<String> observer) {
        post("applyRefund", params("orderId", orderId), observer);
    }

    /**
     * The sharing clinic answers a refund request: state 1 agrees, 2 refuses.
     */
    public void checkerApplyRefund(String orderId, int state, BaseObserver<String> observer) {
        post("checkerApplyRefund", params("orderId", orderId, "state", state), observer);
    }

    /**
     * A shared-pharmacy order's payment state.
     */
    public void loadSharedOrderStateById(String orderId, BaseObserver<PrescriptionOrderBean> observer) {
        post("loadSharedOrderStateById", params("orderId", orderId), observer);
    }

    /**
     * Pays an order: payType 1 asks for a pay code to scan, 2 pays with the scanned code qcCode.
     */
    public void orderPpayment(String orderId, String qcCode, double derateMoney, String orderType, int payType, Long couponId,
                              ReqBodyReceivables body, BaseObserver<PaymentOrderResultBean> observer) {
        post("orderPpayment", params("orderId", orderId, "qcCode", qcCode, "derateMoney", derateMoney, "orderType", orderType,
                "payType", payType, "couponId", couponId, "body", body), observer);
    }

    /**
     * The receipt printers registered to the clinic.
     */
    public void getTeqMacList(ReqBodyMacList body, BaseObserver<BtMacRootBean> observer) {
        post("getTeqMacList", body, observer);
    }

    /**
     * A page of the organisation's prescription orders that match the filters.
     */
    public void getPrescriptionOrderList(int pageNum, com.lanvilix.zhenlian.module.working.bean.ReqBodyPrecriptionOrderList body, BaseObserver<com.lanvilix.zhenlian.module.working.bean.ReceptionRootBean> observer) {
        post("getPrescriptionOrderList", paged(body, pageNum, 10), observer);
    }

    /**
     * A page of the prescription orders a visiting or online doctor made, in every organisation.
     */
    public void getPatrolPrescriptionOrderList(int pageNum, com.lanvilix.zhenlian.module.working.bean.ReqBodyPrecriptionOrderList body, BaseObserver<com.lanvilix.zhenlian.module.working.bean.ReceptionRootBean> observer) {
        post("getPatrolPrescriptionOrderList", paged(body, pageNum, 10), observer);
    }

    /**
     * Checks the order's medicines against the stock (of the shared pharmacy, when given): an empty
     * answer when all are there, else the ones that are not, by prescription category.
     */
    public void validReceivablesMedicine(String orderId, Long sharedOrgId, BaseObserver<String> observer) {
        post("validReceivablesMedicine", params("orderId", orderId, "sharedOrgId", sharedOrgId), observer);
    }

    /**
     * Records money received for an order; the answer contains "success" when it was taken.
     */
    public void receivablesPrescriptionOrder(String orderId, String payment, double payMoney, double derateMoney,
                                             com.lanvilix.zhenlian.module.working.bean.ReqBodyReceivables body, BaseObserver<String> observer) {
        com.alibaba.fastjson.JSONObject params = (com.alibaba.fastjson.JSONObject) com.alibaba.fastjson.JSON.toJSON(body);
        post("receivablesPrescriptionOrder", params.fluentPut("orderId", orderId).fluentPut("payment", payment)
                .fluentPut("payMoney", payMoney).fluentPut("derateMoney", derateMoney), observer);
    }

    /**
     * The shared pharmacy's purchase order made for a prescription order.
     */
    public void getByPrescriptionOrderId(String prescriptionOrderId, BaseObserver<com.lanvilix.zhenlian.module.working.bean.SharmacyOrderListResultBean.ListBean> observer) {
        post("getByPrescriptionOrderId", params("prescriptionOrderId", prescriptionOrderId), observer);
    }

    public void delPrescriptionOrder(String orderId, BaseObserver<String> observer) {
        post("delPrescriptionOrder", params("orderId", orderId), observer);
    }

    /**
     * Refunds a whole order; the answer contains "success" when it was done.
     */
    public void refundPrescriptionOrder(String orderId, BaseObserver<String> observer) {
        post("refundPrescriptionOrder", params("orderId", orderId), observer);
    }

    /**
     * The order's medicines as a JSON object of lists, keyed by prescription category.
     */
    public void loadAllOrderDetailsByEntity(com.lanvilix.zhenlian.module.working.bean.ReqBodyPrecriptionOrderDetail body, BaseObserver<String> observer) {
        post("loadAllOrderDetailsByEntity", body, observer);
    }

    /**
     * The order's medicines, one group a prescription, with its processing.
     */
    public void loadGroupOrderDetailsByEntity(com.lanvilix.zhenlian.module.working.bean.ReqBodyPrecriptionOrderDetail body,
                                              BaseObserver<List<com.lanvilix.zhenlian.module.patients.info.SharmacyOrderMedicineBean>> observer) {
        post("loadGroupOrderDetailsByEntity", body, observer);
    }

    /**
     * The additional costs charged to a patient.
     */
    public void getAdditionalCost(com.lanvilix.zhenlian.module.working.bean.ReqBodyPrecriptionOrderDetail body,
                                  BaseObserver<List<com.lanvilix.zhenlian.module.patients.bean.PrescriptionInfo.TadditionalCostListBean>> observer) {
        post("getAdditionalCost", body, observer);
    }

    /**
     * Hands a paid order's bottled granules to the medicine cabinet at domainAddress.
     */
    public void savePrescriptionInfo(String domainAddress, Map<String, Object> prescription, BaseObserver<String> observer) {
        post("savePrescriptionInfo", params("domainAddress", domainAddress, "prescription", prescription), observer);
    }

    /**
     * What of an order may still be refunded, as getRefundMedicineListByOpenBatch: a JSON object of
     * lists keyed by prescription category.
     */
    public void getRefundMedicineList(String orderId, BaseObserver<String> observer) {
        post("getRefundMedicineList", params("orderId", orderId), observer);
    }

    /**
     * As getRefundMedicineList, each line with its stock batch.
     */
    public void getRefundMedicineListByOpenBatch(String orderId, BaseObserver<String> observer) {
        post("getRefundMedicineListByOpenBatch", params("orderId", orderId), observer);
    }

    /**
     * The additional costs of an order, with how much of each was refunded.
     */
    public void getRefundAdditionalCostList(String orderId, String patientId, com.lanvilix.zhenlian.module.working.bean.ReqBodyPrecriptionOrderDetail body,
                                            BaseObserver<List<com.lanvilix.zhenlian.module.working.bean.AddCostBean>> observer) {
        post("getRefundAdditionalCostList", body, observer);
    }

    /**
     * Refunds the given medicines and costs of an order; "true" when done.
     */
    public void refund(com.lanvilix.zhenlian.module.working.bean.ReqBodyRefundDetail body, BaseObserver<String> observer) {
        post("refund", body, observer);
    }

    /**
     * How many paid orders are not dispensed and how many are.
     */
    public void getOrderDispensingCount(BaseObserver<List<com.lanvilix.zhenlian.module.working.bean.OrderDispensingCount>> observer) {
        post("getOrderDispensingCount", params(), observer);
    }

    /**
     * Marks an order's medicines given out; "true" when done.
     */
    public void confirmDispensing(String orderId, BaseObserver<String> observer) {
        post("confirmDispensing", params("orderId", orderId), observer);
    }

    /**
     * Marks the system message read.
     */
    public void isRead(String id, BaseObserver<String> observer) {
        post("isRead", params("id", id), observer);
    }

    /**
     * Agrees to a branch's unbind request when reason is null, else refuses it for that reason.
     */
    public void acceptOrRefuseReleaseClinic(String reason, int orgId, BaseObserver<String> observer) {
        post("acceptOrRefuseReleaseClinic", params("reason", reason, "orgId", orgId), observer);
    }

    /**
     * The roles the organisation's users may have: the built-in ones and the organisation's own.
     */
    public void loadByUser(BaseObserver<List<com.lanvilix.zhenlian.module.study.bean.UserRoleBean>> observer) {
        post("loadByUser", params(), observer);
    }

    public void roleDelete(int id, BaseObserver<String> observer) {
        post("roleDelete", params("id", id), observer);
    }

    /**
     * Adds a role (id null) or changes one, with the permission codes it grants, comma separated.
     */
    public void roleSave(Integer id, String roleName, String menuCodes, BaseObserver<String> observer) {
        post("roleSave", params("id", id, "roleName", roleName, "menuCodes", menuCodes), observer);
    }

    /**
     * Adds a user of this role to the organisation; the phone is the user's login name.
     */
    public void addUser(String userName, String phone, int roleId, BaseObserver<String> observer) {
        post("addUser", params("userName", userName, "phone", phone, "roleId", roleId), observer);
    }

    /**
     * The versions an organisation can buy, with their prices.
     */
    public void loadAllVersionPrice(BaseObserver<List<com.lanvilix.zhenlian.module.my.bean.OrgVersionResultBean>> observer) {
        post("loadAllVersionPrice", params(), observer);
    }

    /**
     * Orders a branch seat of the version and prepares its payment.
     */
    public void createSeatOrderPay(String payType, String tradeType, int versionId, BaseObserver<CommonOrderPayResultBean> observer) {
        post("createSeatOrderPay", params("payType", payType, "tradeType", tradeType, "versionId", versionId), observer);
    }

    /**
     * A page of the chain's branches that pass the filters.
     */
    public void queryChildPageList(int pageNum, int pageSize, com.lanvilix.zhenlian.module.working.bean.BodyParameterRetailShopList body,
                                   BaseObserver<RetailShopResultBean> observer) {
        post("queryChildPageList", params("pageNum", pageNum, "pageSize", pageSize, "queryParam", body.queryParam,
                "status", body.status, "areaId", body.areaId, "areaLevel", body.areaLevel), observer);
    }

    /**
     * The areas of the chain's branches, with their counts.
     */
    public void queryChildAreaList(BaseObserver<List<com.lanvilix.zhenlian.module.working.bean.RetailShopAreaResultBean>> observer) {
        post("queryChildAreaList", params(), observer);
    }

    /**
     * The chain's head shop, with its branch seats left.
     */
    public void queryParentByOrgId(BaseObserver<com.lanvilix.zhenlian.module.working.bean.RetailShopParentResultBean> observer) {
        post("queryParentByOrgId", params(), observer);
    }

    /**
     * @param type 0 stops the branch, 1 starts it again
     */
    public void stopOrStartClinic(int orgId, int type, BaseObserver<String> observer) {
        post("stopOrStartClinic", params("orgId", orgId, "type", type), observer);
    }

    /**
     * Each branch's money in the period of the report.
     */
    public void getChainClinicManagementReport(int type, com.lanvilix.zhenlian.module.working.bean.BodyParameterClinicFinancial body,
                                               BaseObserver<List<com.lanvilix.zhenlian.module.working.bean.ClinicFinancialBean>> observer) {
        post("getChainClinicManagementReport", body, observer);
    }

    /**
     * Adds a branch to the chain, to be activated by its owner's phone.
     */
    public void addChildClinic(String orgName, String userName, String phone, BaseObserver<String> observer) {
        post("addChildClinic", params("orgName", orgName, "userName", userName, "phone", phone), observer);
    }

    /**
     * A page of the course packages; a status of null gives those not in use too.
     */
    public void getCoursePackageList(int pageNum, com.lanvilix.zhenlian.module.working.bean.BodyParameterCourseManagement body,
                                     BaseObserver<com.lanvilix.zhenlian.module.working.bean.CoursePackageResultBean> observer) {
        post("getCoursePackageList", params("pageNum", pageNum, "pageSize", 15, "keyWord", body.keyWord, "status", body.status), observer);
    }

    /**
     * The service items of the course package of body.id.
     */
    public void getCoursePackageDetailList(com.lanvilix.zhenlian.module.working.bean.BodyParameterCourseManagement body,
                                           BaseObserver<List<com.lanvilix.zhenlian.module.working.bean.CoursePackageDetailBean>> observer) {
        post("getCoursePackageDetailList", params("id", body.id), observer);
    }

    public void deleteCoursePackage(String id, BaseObserver<String> observer) {
        post("deleteCoursePackage", params("id", id), observer);
    }

    /**
     * Adds a course package (no id) or changes one.
     */
    public void saveCoursePackage(com.lanvilix.zhenlian.module.working.bean.CoursePackageResultBean.ListBean body, BaseObserver<String> observer) {
        post("saveCoursePackage", body, observer);
    }

    /**
     * A page of the course service items named like body.courseName, of body.typeName (null for any).
     */
    public void getCourseServiceDetailList(int pageNum, int pageSize, com.lanvilix.zhenlian.module.working.bean.BodyParameterCourseManagement body,
                                           BaseObserver<com.lanvilix.zhenlian.module.working.bean.CourseServiceResultBean> observer) {
        post("getCourseServiceDetailList", params("pageNum", pageNum, "pageSize", pageSize, "courseName", body.courseName,
                "status", body.status, "typeName", body.typeName), observer);
    }

    public void deleteCourseService(String id, BaseObserver<String> observer) {
        post("deleteCourseService", params("id", id), observer);
    }

    /**
     * Adds a course service item (no id) or changes one.
     */
    public void saveCourseService(com.lanvilix.zhenlian.module.working.bean.CourseServiceResultBean.ListBean body, BaseObserver<String> observer) {
        post("saveCourseService", body, observer);
    }

    /**
     * The types of course service items.
     */
    public void getCourseCategory(BaseObserver<List<com.lanvilix.zhenlian.module.working.bean.CourseCategoryBean>> observer) {
        post("getCourseCategory", params(), observer);
    }

    /**
     * One page of video courses that match the filter, in its order.
     */
    public void queryVideoList(int pageNum, int pageSize, ReqBodyVideoCourse body, BaseObserver<VideoResultBean> observer) {
        post("queryVideoList", paged(body, pageNum, pageSize), observer);
    }

    /**
     * One page of the courses the user bought.
     */
    public void getMyCoursePage(int pageNum, int pageSize, ReqBodyVideoCourse body, BaseObserver<VideoCourseListBean> observer) {
        post("getMyCoursePage", paged(body, pageNum, pageSize), observer);
    }

    /**
     * One page of the user's collected videos.
     */
    public void queryCollectVideoList(int pageNum, int pageSize, ReqBodyCollectVideo body, BaseObserver<CollectVideoList> observer) {
        post("queryCollectVideoList", paged(body, pageNum, pageSize), observer);
    }

    /**
     * One page of the comments a user wrote, with their courses.
     */
    public void queryCommentList(int pageNum, int pageSize, ReqBodyVideoComment2 body, BaseObserver<CollectCommentList> observer) {
        post("queryCommentList", paged(body, pageNum, pageSize), observer);
    }

    /**
     * One page of a course's comments, with their replies.
     */
    public void queryCommentList(int pageNum, int pageSize, String courseId, ReqBodyVideoComment body, BaseObserver<CommentBean> observer) {
        post("queryCommentList", paged(body, pageNum, pageSize), observer);
    }

    /**
     * A video course with its videos, and whether this user collected and bought it.
     */
    public void getVideoCourseInfo(String id, BaseObserver<VideoCourseInfo> observer) {
        post("getVideoCourseInfo", params("id", id), observer);
    }

    public void addCollect(ReqBodyCollect body, BaseObserver<String> observer) {
        post("addCollect", body, observer);
    }

    public void delCollect(String objectId, int userId, BaseObserver<String> observer) {
        post("delCollect", params("objectId", objectId, "userId", userId), observer);
    }

    public void addComment(ReqBodyAddComment body, BaseObserver<String> observer) {
        post("addComment", body, observer);
    }

    public void addReply(ReqBodyAddReply body, BaseObserver<String> observer) {
        post("addReply", body, observer);
    }

    /**
     * Counts one viewing of a video.
     */
    public void addVideoPlayCount(String id, BaseObserver<String> observer) {
        post("addVideoPlayCount", params("id", id), observer);
    }

    /**
     * Orders a video course, or one video, and prepares its payment.
     */
    public void createVideoOrderPay(String payType, String tradeType, ReqBodyVideoPay body, BaseObserver<CommonOrderPayResultBean> observer) {
        Map<String, Object> params = params("payType", payType, "tradeType", tradeType);
        params.putAll(JSON.parseObject(JSON.toJSONString(body)));
        post("createVideoOrderPay", params, observer);
    }

    /**
     * A live lecture; isPay tells whether this user has paid its sign-up.
     */
    public void queryLiveDetail(String id, BaseObserver<LiveInfo> observer) {
        post("queryLiveDetail", params("id", id), observer);
    }

    /**
     * "true" when the user may watch the live without signing up.
     */
    public void getIsWhiteListForLive(String liveId, BaseObserver<String> observer) {
        post("getIsWhiteListForLive", params("liveId", liveId), observer);
    }

    /**
     * Signs the user up for a live; the order it makes is to be paid unless it costs nothing.
     */
    public void signLive(ReqBodySignLive body, BaseObserver<LiveOrderResultBean> observer) {
        post("signLive", body, observer);
    }

    /**
     * Prepares the payment of a live's sign-up order.
     */
    public void createLiveOrderPay(String payType, String tradeType, String orderNo, BaseObserver<CommonOrderPayResultBean> observer) {
        post("createLiveOrderPay", params("payType", payType, "tradeType", tradeType, "orderNo", orderNo), observer);
    }

    /**
     * The user's receive addresses, the default one first.
     */
    public void getReceiveAddressList(BaseObserver<List<ReceiveAddressBean>> observer) {
        post("getReceiveAddressList", params(), observer);
    }

    public void deleteReceiveAddress(int id, BaseObserver<String> observer) {
        post("deleteReceiveAddress", params("id", id), observer);
    }

    /**
     * Adds a receive address, or changes the one of the body's id; "true" when it was saved.
     */
    public void saveDefaultReceiveAddress(BodyParameterSaveAddress body, BaseObserver<String> observer) {
        post("saveDefaultReceiveAddress", body, observer);
    }

    /**
     * Submits the cart; the order it makes waits for its payment.
     */
    public void submitOrderList(ShopCarBean body, BaseObserver<AddCarResultBean> observer) {
        post("submitOrderList", body, observer);
    }

    /**
     * Prepares the payment of a shop order.
     */
    public void createShopOrderPay(String payType, String tradeType, String orderNo, ReqBodyVideoPay body,
                                   BaseObserver<CommonOrderPayResultBean> observer) {
        Map<String, Object> params = params("payType", payType, "tradeType", tradeType, "orderNo", orderNo);
        params.putAll(JSON.parseObject(JSON.toJSONString(body)));
        post("createShopOrderPay", params, observer);
    }

    /**
     * One page of the user's shop orders of a state (0 for all) that match the keyword.
     */
    public void queryShopOrderList(int pageNum, int pageSize, int orderStatus, String keyWord, BaseObserver<OrderResultBean> observer) {
        post("queryShopOrderList", params("pageNum", pageNum, "pageSize", pageSize, "orderStatus", orderStatus, "keyWord", keyWord), observer);
    }

    /**
     * One page (ten posts) of the case circle that match the filter.
     */
    public void loadBydCircle(int pageNum, ReqBodyLoadCircle body, BaseObserver<CircleBean> observer) {
        post("loadBydCircle", paged(body, pageNum, 10), observer);
    }

    /**
     * One post of the case circle, with its likes and comments.
     */
    public void loadBydCircle(String circleId, BaseObserver<ListCircleItem> observer) {
        post("loadBydCircle", params("circleId", circleId), observer);
    }

    public void delCircle(String id, BaseObserver<String> observer) {
        post("delCircle", params("id", id), observer);
    }

    /**
     * Likes, comments on or replies to a post; the result is the new like's or comment's id.
     */
    public void addCircleComment(ReqBodyAddCircleCommemt body, BaseObserver<String> observer) {
        post("addCircleComment", body, observer);
    }

    /**
     * Takes back a like or deletes a comment.
     */
    public void delCircleComment(String id, BaseObserver<String> observer) {
        post("delCircleComment", params("id", id), observer);
    }

    /**
     * Sets the state of a request for help; "true" when it was set.
     */
    public void changeArticleResult(String id, int result, BaseObserver<String> observer) {
        post("changeArticleResult", params("id", id, "result", result), observer);
    }

    /**
     * Marks all the user's circle messages read.
     */
    public void delRead(BaseObserver<String> observer) {
        post("delRead", params(), observer);
    }

    /**
     * @return the body's fields with the page asked for
     */
    private static Map<String, Object> paged(Object body, int pageNum, int pageSize) {
        Map<String, Object> params = params("pageNum", pageNum, "pageSize", pageSize);
        params.putAll(JSON.parseObject(JSON.toJSONString(body)));
        return params;
    }

    /**
     * Ends an online inquiry.
     */
    public void endInquiry(int id, BaseObserver<String> observer) {
        post("endInquiry", params("id", id), observer);
    }

    /**
     * Sets the reception status of an inquiry's order.
     */
    public void updateReceptionStatus(int id, int status, BaseObserver<String> observer) {
        post("updateReceptionStatus", params("id", id, "status", status), observer);
    }

    /**
     * Sets the status of an online inquiry.
     */
    public void upDateInquiryStatus(int id, int status, BaseObserver<String> observer) {
        post("upDateInquiryStatus", params("id", id, "status", status), observer);
    }

    /**
     * The prescription order of an online inquiry.
     */
    public void loadByInquiryId(int inquiryId, BaseObserver<ReceptionRootBean.ListBean> observer) {
        post("loadByInquiryId", params("inquiryId", inquiryId), observer);
    }

    /**
     * The record (with its prescription pictures) of an online inquiry.
     */
    public void getPrescriptionByInquiryId(String inquiryId, BaseObserver<com.lanvilix.zhenlian.module.patients.info.RecordInfo> observer) {
        post("getPrescriptionByInquiryId", params("inquiryId", inquiryId), observer);
    }

    /**
     * The medicine types the user's organization prescribes.
     */
    public void loadMedicineType(int type, BaseObserver<List<com.lanvilix.zhenlian.module.visitsonline.bean.OrgMedicineTypeBean>> observer) {
        post("loadMedicineType", params("type", type), observer);
    }

    /**
     * The diseases whose name holds the text.
     */
    public void getDiseaseListByName(String name, int type, BaseObserver<List<com.lanvilix.zhenlian.module.patients.bean.DiseaseBean>> observer) {
        post("getDiseaseListByName", params("name", name, "type", type), observer);
    }

    /**
     * The doctor's quick replies for online consultations.
     */
    public void getOnlineAutoReplyList(BaseObserver<List<com.lanvilix.zhenlian.module.visitsonline.bean.OnlineReplyResultBean.ListBean>> observer) {
        post("getOnlineAutoReplyList", params(), observer);
    }

    /**
     * The postage rules of an organization.
     */
    public void getPsotFreight(String orgId, BaseObserver<List<com.lanvilix.zhenlian.module.visitsonline.bean.PostFreightEntity>> observer) {
        post("getPsotFreight", params("orgId", orgId), observer);
    }

    /**
     * validPrescriptionInfo for callers that hold the map by its interface.
     */
    public void validPrescriptionInfo(Map<String, List<com.lanvilix.zhenlian.module.patients.bean.PrescriptionInfo.TinstitutionPrescriptionListBean.CommodityParamListBean>> prescriptionMap,
                                      Long medicineOrgId, BaseObserver<String> observer) {
        post("validPrescriptionInfo", params("prescriptionMap", prescriptionMap, "medicineOrgId", medicineOrgId), observer);
    }

    /**
     * The organisation's course service items (their names fill the course filter).
     */
    public void getCourseList(int pageNum, com.lanvilix.zhenlian.module.patients.bean.BodyParameterMedicineList body,
                              BaseObserver<com.lanvilix.zhenlian.module.patients.info.ParseMedicineList> observer) {
        post("getCourseList", paged(body, pageNum, 999), observer);
    }

    /**
     * The course records of the organisation, 10 a page.
     */
    public void getCoursePrescriptionDetailList(int pageNum, com.lanvilix.zhenlian.module.working.bean.BodyParameterCourseManagement body,
                                                BaseObserver<com.lanvilix.zhenlian.module.working.bean.CourseRecordResultBean> observer) {
        post("getCoursePrescriptionDetailList", params("pageNum", pageNum, "pageSize", 10, "courseName", body.courseName,
                "status", body.status, "keyWord", body.keyWord), observer);
    }

    public void completeCourseWeixin(com.lanvilix.zhenlian.module.working.bean.BodyParameterCourseChecked body, BaseObserver<String> observer) {
        post("completeCourseWeixin", body, observer);
    }

    public void completeCourseSms(com.lanvilix.zhenlian.module.working.bean.BodyParameterCourseChecked body, BaseObserver<String> observer) {
        post("completeCourseSms", body, observer);
    }

    public void completeCourse(com.lanvilix.zhenlian.module.working.bean.BodyParameterCourseChecked body, BaseObserver<String> observer) {
        post("completeCourse", body, observer);
    }

    /**
     * Sends the patient of a course record the SMS code that checks off a session.
     */
    public void sendCourseSmsCode(com.lanvilix.zhenlian.module.working.bean.BodyParameterCourseChecked body, BaseObserver<String> observer) {
        post("sendCourseSmsCode", body, observer);
    }

    public void orgUpdate(com.lanvilix.zhenlian.module.my.bean.ReqBodyOrgUpdata body, BaseObserver<String> observer) {
        post("orgUpdate", body, observer);
    }

    public void saveCoursePrescription(com.lanvilix.zhenlian.module.working.bean.BodyParameterCoursePrescriptionSave body,
                                       BaseObserver<com.lanvilix.zhenlian.module.visitsonline.bean.CourseResultBean> observer) {
        post("saveCoursePrescription", body, observer);
    }

    /**
     * One page of the organization's prescriptions, narrowed by the filters that are set.
     */
    public void getHistoryPrescriptionList(int pageNum, com.lanvilix.zhenlian.module.my.bean.ReqBodyHistoryPrescriptionVo body,
                                           BaseObserver<com.lanvilix.zhenlian.module.patients.info.ParseRecordList> observer) {
        post("getHistoryPrescriptionList", params("pageNum", pageNum, "pageSize", 10, "createUserId", body.createUserId,
                "type", body.type, "keyWord", body.keyWord, "startTime", body.startTime, "endTime", body.endTime,
                "keshi", body.keshi, "status", body.status, "orgId", body.orgId, "isConsultation", body.isConsultation,
                "medicineTypeList", body.medicineTypeList), observer);
    }

    /**
     * Publishes a case of the circle, or keeps it as a draft (source 10).
     */
    public void faCircle(com.lanvilix.zhenlian.module.study.bean.ReqBodyAddCircle body, BaseObserver<String> observer) {
        post("faCircle", body, observer);
    }

    /**
     * One page of the case circle's topics.
     */
    public void getSubjectList(int pageNum, BaseObserver<com.lanvilix.zhenlian.module.message.bean.SubjectBean> observer) {
        post("getSubjectList", params("pageNum", pageNum, "pageSize", 20), observer);
    }
}
