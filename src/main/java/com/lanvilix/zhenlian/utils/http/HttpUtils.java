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
     * The request body's fields with the page asked for (10 orders a page).
     */
    private static com.alibaba.fastjson.JSONObject pageOf(Object body, int pageNum) {
        com.alibaba.fastjson.JSONObject params = (com.alibaba.fastjson.JSONObject) com.alibaba.fastjson.JSON.toJSON(body);
        return params.fluentPut("pageNum", pageNum).fluentPut("pageSize", 10);
    }

    /**
     * A page of the organisation's prescription orders that match the filters.
     */
    public void getPrescriptionOrderList(int pageNum, com.lanvilix.zhenlian.module.working.bean.ReqBodyPrecriptionOrderList body, BaseObserver<com.lanvilix.zhenlian.module.working.bean.ReceptionRootBean> observer) {
        post("getPrescriptionOrderList", pageOf(body, pageNum), observer);
    }

    /**
     * A page of the prescription orders a visiting or online doctor made, in every organisation.
     */
    public void getPatrolPrescriptionOrderList(int pageNum, com.lanvilix.zhenlian.module.working.bean.ReqBodyPrecriptionOrderList body, BaseObserver<com.lanvilix.zhenlian.module.working.bean.ReceptionRootBean> observer) {
        post("getPatrolPrescriptionOrderList", pageOf(body, pageNum), observer);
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
     * Has the payment service take an order's money, with the payer's code (authCode) or, without
     * one, a code for the payer to scan.
     */
    public void orderPpayment(String orderId, String authCode, double derateMoney, String orderType, int payType, Long tcouponId,
                              com.lanvilix.zhenlian.module.working.bean.ReqBodyReceivables body, BaseObserver<com.lanvilix.zhenlian.module.working.bean.PaymentOrderResultBean> observer) {
        com.alibaba.fastjson.JSONObject params = (com.alibaba.fastjson.JSONObject) com.alibaba.fastjson.JSON.toJSON(body);
        post("orderPpayment", params.fluentPut("orderId", orderId).fluentPut("authCode", authCode).fluentPut("derateMoney", derateMoney)
                .fluentPut("orderType", orderType).fluentPut("payType", payType).fluentPut("tcouponId", tcouponId), observer);
    }

    /**
     * One prescription order, with how it stands.
     */
    public void loadOrderStateById(String orderId, BaseObserver<com.lanvilix.zhenlian.module.working.bean.ReceptionRootBean.ListBean> observer) {
        post("loadOrderStateById", params("orderId", orderId), observer);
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
}
