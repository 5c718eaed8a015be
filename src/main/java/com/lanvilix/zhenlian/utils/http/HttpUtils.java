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
import com.lanvilix.zhenlian.module.patients.info.TypeInfo;
import com.lanvilix.zhenlian.module.study.bean.AdvertResultBean;
import com.lanvilix.zhenlian.module.visitsonline.bean.BodyParameterConsultingSet;
import com.lanvilix.zhenlian.module.working.bean.AreaBean;
import com.lanvilix.zhenlian.module.working.bean.DomainBean;
import com.lanvilix.zhenlian.module.working.bean.LuckyResultBean;
import com.lanvilix.zhenlian.module.working.bean.ReqBodyDomainentity;
import com.lanvilix.zhenlian.module.working.bean.RetailShopResultBean;
import com.lanvilix.zhenlian.user.setting.bean.OrgResultBean;
import com.lanvilix.zhenlian.user.setting.bean.PushInfo;
import com.lanvilix.zhenlian.user.setting.bean.UserInfo;
import com.lanvilix.zhenlian.user.setting.bean.UserTokenBean;
import com.lanvilix.zhenlian.user.taxi.bean.AdvertisementInfo;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.JSON;
import com.lanvilix.zhenlian.module.working.bean.ReqBodyCipherPrescription;
import com.lanvilix.zhenlian.module.working.bean.CipherBean;
import com.lanvilix.zhenlian.module.working.bean.ReqBodyCipherPrescriptionSupplier;
import com.lanvilix.zhenlian.module.working.bean.PlatformManufacturerInfo;
import com.lanvilix.zhenlian.module.patients.info.RecordMedicineInfo;
import com.lanvilix.zhenlian.module.working.bean.ReaBodyAddPrescrip;
import com.lanvilix.zhenlian.module.my.bean.ReqBodySupplier;
import com.lanvilix.zhenlian.module.my.bean.SupplierBean;
import com.lanvilix.zhenlian.module.working.bean.PurchaseHomeBean;
import com.lanvilix.zhenlian.module.my.bean.ReqBodyPurchaseRequest;
import com.lanvilix.zhenlian.module.working.bean.OrderRootBean;
import com.lanvilix.zhenlian.module.working.bean.ReqBodyDeliverGoodsLogDetail;
import com.lanvilix.zhenlian.module.working.bean.DeliverGoodsResultBean;
import com.lanvilix.zhenlian.module.my.bean.RukuResultBean;
import com.lanvilix.zhenlian.module.working.bean.ReqBodyRuKuBean;
import com.lanvilix.zhenlian.module.my.bean.ReqBodyGetSharmacyOrderList;
import com.lanvilix.zhenlian.module.working.bean.SharmacyOrderListResultBean;
import com.lanvilix.zhenlian.module.patients.info.SharmacyOrderMedicineBean;
import com.lanvilix.zhenlian.module.patients.bean.ProcessRecordBean;
import com.lanvilix.zhenlian.module.working.bean.ReqBodyUnLockStock;
import com.lanvilix.zhenlian.module.working.bean.PrescriptionOrderBean;
import com.lanvilix.zhenlian.module.my.bean.CouponsMaxBean;
import com.lanvilix.zhenlian.module.working.bean.ReqBodyReceivables;
import com.lanvilix.zhenlian.module.working.bean.PaymentOrderResultBean;
import com.lanvilix.zhenlian.module.my.bean.ReqBodyMacList;
import com.lanvilix.zhenlian.module.my.bean.BtMacRootBean;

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
     * The organisation's suppliers of the body's kind.
     */
    public void getSupplierList(ReqBodySupplier body, BaseObserver<List<SupplierBean>> observer) {
        post("getSupplierList", body, observer);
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
     * Puts a delivery's medicines into stock.
     */
    public void sendYaoPingRuKu(ReqBodyRuKuBean body, BaseObserver<String> observer) {
        post("sendYaoPingRuKu", body, observer);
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
     * The vouchers the user may use on an order of orgId's of this type and price, with the best one.
     */
    public void loadUsableCoupon(long orgId, int type, double price, BaseObserver<CouponsMaxBean> observer) {
        post("loadUsableCoupon", params("orgId", orgId, "type", type, "price", price), observer);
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
}
