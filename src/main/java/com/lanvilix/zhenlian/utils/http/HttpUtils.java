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

    public void loadSystemMessage(int pageNum, int pageSize, com.lanvilix.zhenlian.module.working.bean.ReqBodySystemMessage body,
                                  BaseObserver<com.lanvilix.zhenlian.module.working.bean.SystemMessageResultBean> observer) {
        post("loadSystemMessage", params("pageNum", pageNum, "pageSize", pageSize, "type", body.getType()), observer);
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
     * A page of the organisation's doctors (its users).
     */
    public void getDoctorsInfo(int pageNum, int pageSize, long orgId,
                               BaseObserver<com.lanvilix.zhenlian.module.patients.info.ParseDoctorsList> observer) {
        post("getDoctorsInfo", params("pageNum", pageNum, "pageSize", pageSize, "orgId", orgId), observer);
    }

    /**
     * The versions an organisation can buy, with their prices.
     */
    public void loadAllVersionPrice(BaseObserver<List<com.lanvilix.zhenlian.module.my.bean.OrgVersionResultBean>> observer) {
        post("loadAllVersionPrice", params(), observer);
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
}
