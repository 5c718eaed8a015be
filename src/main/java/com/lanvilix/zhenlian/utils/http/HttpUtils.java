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
import com.lanvilix.zhenlian.module.study.bean.CircleMessageBean;
import com.lanvilix.zhenlian.module.study.bean.ReqBodyAddCircleCommemt;
import com.lanvilix.zhenlian.module.study.bean.ReqBodyLoadCircle;
import com.lanvilix.zhenlian.module.my.bean.BodyParameterSaveAddress;
import com.lanvilix.zhenlian.module.my.bean.CommonOrderPayResultBean;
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

import circledemo.bean.CircleBean;
import circledemo.bean.ListCircleItem;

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
     * The user's unread messages of the case circle.
     */
    public void loadAllRead(BaseObserver<List<CircleMessageBean>> observer) {
        post("loadAllRead", params(), observer);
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
}
