/*
 * Hosts the app's main screen: five fragments in a pager that cannot be swiped, switched through
 * the bottom RadioGroup. init loads cached user and org data, builds the tabs and IM, then runs
 * two delayed batches of startup work at 100 ms and 2000 ms. Events from other screens and the IM
 * client arrive in the two onEventMainThread methods, which reach the page fragments by fixed
 * index. Message lists fetched by the observer classes sit in public static fields and are
 * announced with change events; onDestroy reports the user offline and tears down IM, push and
 * location.
 */
package com.lanvilix.zhenlian.module.prescription.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import ch.ielse.view.imagewatcher.ImageWatcher;

import circledemo.spannable.SpannableClickable;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.bumptech.glide.Glide;
import com.fanjun.keeplive.KeepLive;
import com.fanjun.keeplive.config.ForegroundNotification;
import com.fanjun.keeplive.config.ForegroundNotificationClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.igexin.sdk.PushManager;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.xuexiang.xpush.XPush;
import com.xuexiang.xpush.core.XPushManager;
import com.xuexiang.xpush.core.queue.impl.MessageSubscriber;
import com.xuexiang.xpush.entity.CustomMessage;
import com.xuexiang.xpush.entity.Notification;
import com.xuexiang.xpush.entity.XPushCommand;
import com.zhangwuji.im.DB.entity.Message;
import com.zhangwuji.im.DB.entity.PeerEntity;
import com.zhangwuji.im.DB.entity.User;
import com.zhangwuji.im.DB.sp.SystemConfigSp;
import com.zhangwuji.im.imcore.entity.TextMessage;
import com.zhangwuji.im.imcore.event.MessageEvent;
import com.zhangwuji.im.imcore.service.IMService;
import com.zhangwuji.im.imcore.service.IMServiceConnector;
import com.zhangwuji.im.server.network.BaseAction;
import com.zhangwuji.im.utils.Logger;
import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.application.SampleApplication;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseFragmentPagerAdapter;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.config.ConfigDatas;
import com.lanvilix.zhenlian.getui.ZLIntentService;
import com.lanvilix.zhenlian.getui.ZLPushService;
import com.lanvilix.zhenlian.module.login.Login;
import com.lanvilix.zhenlian.module.login.OrgAuthActivity;
import com.lanvilix.zhenlian.module.message.bean.ImageWatcherEvent;
import com.lanvilix.zhenlian.module.message.bean.ReqBodyPushCid;
import com.lanvilix.zhenlian.module.message.widget.MessageFragment;
import com.lanvilix.zhenlian.module.message.widget.YiAnFragment;
import com.lanvilix.zhenlian.module.my.activity.SelectVersionActivity;
import com.lanvilix.zhenlian.module.my.bean.MemberInfo;
import com.lanvilix.zhenlian.module.my.bean.OrgInfo;
import com.lanvilix.zhenlian.module.my.widget.MyFragment;
import com.lanvilix.zhenlian.module.patients.widget.EmptyFragment;
import com.lanvilix.zhenlian.module.patients.widget.PatientsFragment;
import com.lanvilix.zhenlian.module.study.bean.AdvertResultBean;
import com.lanvilix.zhenlian.module.study.bean.CircleMessageBean;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.study.utils.GlideSimpleTarget;
import com.lanvilix.zhenlian.module.study.widget.FragmentStudy;
import com.lanvilix.zhenlian.module.study.widget.StudyHomeFragment;
import com.lanvilix.zhenlian.module.visitsonline.bean.BodyParameterConsultingSet;
import com.lanvilix.zhenlian.module.visitsonline.bean.IMUnReadMessageManager;
import com.lanvilix.zhenlian.module.visitsonline.fragment.DoctorHomeFragment;
import com.lanvilix.zhenlian.module.visitsonline.helper.plugin.entity.JsonTextMessage;
import com.lanvilix.zhenlian.module.working.bean.DomainBean;
import com.lanvilix.zhenlian.module.working.bean.LuckyResultBean;
import com.lanvilix.zhenlian.module.working.bean.ReqBodyDomainentity;
import com.lanvilix.zhenlian.module.working.bean.ReqBodySystemMessage;
import com.lanvilix.zhenlian.module.working.bean.RetailShopResultBean;
import com.lanvilix.zhenlian.module.working.bean.SystemMessageBean;
import com.lanvilix.zhenlian.module.working.widget.OrgAutNewPopup;
import com.lanvilix.zhenlian.module.working.widget.OrgAutSuccessPopup;
import com.lanvilix.zhenlian.module.working.widget.OrgAuthPhonePopup;
import com.lanvilix.zhenlian.module.working.widget.UserSignInDialog;
import com.lanvilix.zhenlian.module.working.widget.WorkingTableFragment;
import com.lanvilix.zhenlian.user.setting.bean.PushInfo;
import com.lanvilix.zhenlian.user.setting.bean.UserInfo;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.CommonUtils;
import com.lanvilix.zhenlian.utils.DateUtil;
import com.lanvilix.zhenlian.utils.JSON;
import com.lanvilix.zhenlian.utils.KeyboardWatcher;
import com.lanvilix.zhenlian.utils.PermissionsHelper;
import com.lanvilix.zhenlian.utils.SPUtils;
import com.lanvilix.zhenlian.utils.UpDataHelper;
import com.lanvilix.zhenlian.utils.cache.DiskCache;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.lanvilix.zhenlian.utils.listener.DialogListener;
import com.lanvilix.zhenlian.utils.view.BaseDialog;
import com.lanvilix.zhenlian.utils.view.BaseViewPager;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.DisplayUtil;
import q.rorbin.badgeview.QBadgeView;

/**
 * 首页 tab在此添加
 */
public class HomeActivity extends BaseActivity {
    /**
     * Last circle-message list from CircleMessageObserver; null until the first successful load.
     * setRadioGroupShow reads its size to restore the badge when the bottom bar reappears.
     */
    public static List<CircleMessageBean> circleMessageList;
    /**
     * Last system-message page stored by SystemMessageObserver just before it posts
     * SYSTEM_MESSAGE_CHANGE; null until that first success.
     */
    public static List<SystemMessageBean> systemMessageBeanList;
    /**
     * Filled by queryApplyReleasePageList, which only runs for org version 4, so for other
     * versions it keeps its previous value, null at first.
     */
    public static List<RetailShopResultBean.ListBean> messageChainReleaseList;
    protected static Logger logger = Logger.getLogger(HomeActivity.class);
    private RadioGroup mRadioGroup;
    private RadioButton mRadioButtonHome;
    private RadioButton mRadioButtonPatients;
    private BaseViewPager mViewpager;
    private BaseFragmentPagerAdapter mAdapter;
    /**
     * Assigned by initImageWatcher in the 100 ms startup task and null before then; the back-key
     * handlers test for null before using it.
     */
    ImageWatcher mImageWatcher;
    /**
     * Home-tab count badge, created on the first showBadge call and reused afterwards.
     */
    Badge badge;
    /**
     * Second badge on the same layout, created lazily by showUpDataBadge at the bottom-end corner.
     */
    Badge upDataBadge;
    /**
     * Set to true by UpdateObserver when the server offers an update with a non-empty URL; nothing
     * here sets it back to false.
     */
    public static boolean haveUpdata;
    /**
     * Platform status-bar background view, looked up by initStatusBar and cached once found.
     */
    View statusBarView;
    /**
     * Static so other screens can reach the connected IM service; null until the connector reports
     * a connection, and sendMessageRemind does nothing while it is null.
     */
    public static IMService imService;

    /**
     * Once the service binds it is stored in imService before loginIM runs, because loginIM's
     * delayed task calls imService directly.
     */
    private IMServiceConnector imServiceConnector = new IMServiceConnector() {
        public void onIMServiceConnected() {
            logger.d("login#onIMServiceConnected");
            imService = imServiceConnector.getIMService();
            loginIM();
        }

        public void onServiceDisconnected() {
            logger.d("login#onServiceDisconnected");
        }
    };
    /**
     * Registered by bindPush and unregistered in onDestroy; received custom messages and
     * notifications are only logged.
     */
    private MessageSubscriber mMessageSubscriber = new MessageSubscriber() {
        @Override
        public void onMessageReceived(CustomMessage message) {
            Log.e("onMessageReceived", String.format("收到自定义消息:%s", message));
        }

        @Override
        public void onNotification(Notification notification) {
            Log.e("onNotification", String.format("收到通知:%s", notification));
        }

        @Override
        public void onConnectStatusChanged(int status) {
        }

        @Override
        public void onCommandResult(XPushCommand command) {
            // Failed push commands are dropped before the command type is looked at.
            if (!command.isSuccess()) {
                return;
            }
            switch (command.getType()) {
            }
        }
    };

    /**
     * Dispatches app-wide events by code; the type of getData() depends on the code: an
     * ImageWatcherEvent for image clicks, a Boolean for tab-bar visibility and the org popup, and
     * an IM Message for the reply request. A null event is ignored.
     */
    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter != null) {
            if (eventCenter.getEventCode() == C.CODE.CIRCLLE_CLICK_IMG) {
                ImageWatcherEvent imageWatcherEvent = (ImageWatcherEvent) eventCenter.getData();
                // Opens the viewer at index i over the clicked image group, loading pictures from
                // urlList.
                mImageWatcher.show(imageWatcherEvent.i, imageWatcherEvent.imageGroupList, imageWatcherEvent.urlList);
            } else if (eventCenter.getEventCode() == C.CODE.YIAN_SHOW_TAB) {
                // The payload must be a non-null Boolean, since it is unboxed.
                setRadioGroupShow((Boolean) eventCenter.getData());
            } else if (eventCenter.getEventCode() == C.CODE.GO_TO_ORG_AUT) {
                // These casts rely on the page order set in setupViewPager: index 4 is taken as
                // MyFragment, and index 2 is only used when it is a WorkingTableFragment.
                MyFragment fragment = (MyFragment) mAdapter.getItem(4);
                fragment.go2OrgAut(0);
            } else if (eventCenter.getEventCode() == C.CODE.DOCTOR_AUTH_SUBMIT_SUCCESSFULLY) {
                MyFragment fragment = (MyFragment) mAdapter.getItem(4);
                fragment.getDoctorAutState();
                // After a doctor-auth submission, MyFragment re-reads the auth state and the
                // workbench page, when present, re-checks visit permissions.
                checkDoctorVisitsAuth();
            } else if (eventCenter.getEventCode() == C.CODE.VERSION_UPDATA_SUCCESS) {
                // A version change reloads org info first, then the version shown in MyFragment,
                // then the role list on page 2 when that page is a WorkingTableFragment.
                getOrgInfo();
                MyFragment fragment = (MyFragment) mAdapter.getItem(4);
                fragment.loadOrgVersion();
                if (mAdapter.getItem(2) instanceof WorkingTableFragment) {
                    WorkingTableFragment workingTableFragment = (WorkingTableFragment) mAdapter.getItem(2);
                    workingTableFragment.loadUserRoles();
                }
            } else if (eventCenter.getEventCode() == C.CODE.CLEARS_CURRENT_USER_INFORMATION) {
                // Clears the logged-in user's data in memory and on disk; see cleanUserLoginInfo.
                cleanUserLoginInfo();
            } else if (eventCenter.getEventCode() == C.CODE.ONLINE_VISITS_MESSAGE_REMIND_SEND) {
                // The payload is the IM message to answer; sendMessageRemind swaps its from and to
                // ids to address the reply.
                sendMessageRemind((Message) eventCenter.getData());
            } else if (eventCenter.getEventCode() == C.CODE.CHANGE_PHONE_SUCCESSFULLY_GET_USERINFO) {
                getUserInfo();
            } else if (eventCenter.getEventCode() == C.CODE.SHOW_ORG_AUT_POPUP) {
                // The Boolean becomes the clicked flag: true forces the popup even in the early
                // pending-trial case that an automatic call skips.
                showOrgAutNewPopup((boolean) eventCenter.getData());
            }
        }
    }

    /**
     * A message the IM client received is answered as event 649 answers one.
     */
    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // Only MESSAGE_RECEIVED triggers the automatic reply; every other IM event type is ignored
        // here.
        if (event.getEvent() == MessageEvent.Event.MESSAGE_RECEIVED) {
            sendMessageRemind(event.getMessage());
        }
    }

    /**
     * Sends a fixed text reply to the sender of messageTemp through the IM message manager, then
     * posts a SENDPUSHLIST MessageEvent carrying the sent message so IM screens can show it.
     * Returns without sending while imService is null, before the IM service has connected.
     */
    private void sendMessageRemind(Message messageTemp) {
        if (imService == null) {
            return;
        }
        //对端会话实体
        PeerEntity peerUserEntity = new PeerEntity() {
            // Session entity for the reply; the anonymous subclass reports session type 1 and
            // receives its peer id below.
            @Override
            public int getType() {
                return 1;
            }
        };

        //文本信息 json
        JsonTextMessage jsonTextMessage = new JsonTextMessage();
        // Content and display text carry the same fixed greeting.
        jsonTextMessage.setContent("您好，有其他问题请再次咨询！");
        jsonTextMessage.setDisplaytext("您好，有其他问题请再次咨询！");

        User user = new User();
        // The sender is the incoming message's toId and the peer is its fromId.
        user.setPeerId(messageTemp.getToId());

        // The reply goes back to whoever sent the incoming message. Example: a message from 12 to
        // 34 yields a reply whose sender is 34 and whose peer is 12.
        peerUserEntity.setPeerId(messageTemp.getFromId());//对端会话实体
        // Builds the outgoing message from the JSON body, sender user and peer; the same object is
        // sent and then attached to the event.
        TextMessage textMessage = TextMessage.buildIMessageFosend(jsonTextMessage, user, peerUserEntity);
        imService.getMessageManager().sendText(textMessage);
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setEvent(MessageEvent.Event.SENDPUSHLIST);
        messageEvent.setMessageEntity(textMessage);
        EventBus.getDefault().post(messageEvent);
    }

    /**
     * Points the IM client at the configured login server and fixed app id on every call, then
     * stops unless the stored online flag is true and a non-empty IM user id is saved for the
     * current user. Keys are the numeric user id followed by a suffix, e.g. user 42 reads
     * 42im_user_id. Needs the user info loaded, which initUserInfo does first in init.
     */
    private void initIM() {
        SystemConfigSp.instance().init(getApplicationContext());
        BaseAction.RootDOMAIN = ConfigDatas.URL_IM_LOGINSERVER;
        SystemConfigSp.instance().setStrConfig(SystemConfigSp.SysCfgDimension.LOGINSERVER, ConfigDatas.URL_IM_LOGINSERVER);
        SystemConfigSp.instance().setStrConfig(SystemConfigSp.SysCfgDimension.APPID, "88888");

        boolean imOnlineState = SPUtils.getInstance(mActivity).getBoolean("im_online_status", false);//默认未上线
        if (!imOnlineState) {
            return;
        }
        int myselfInfoId = UserDataUtils.getInstance().getUserInfo().getId();
        String imUserId = SPUtils.getInstance(mActivity).getString(myselfInfoId + "im_user_id", null);
        String imToken = SPUtils.getInstance(mActivity).getString(myselfInfoId + "im_token", null);
        if (TextUtils.isEmpty(imUserId)) {
            return;
        }
        // The service is started before binding; the connector's onIMServiceConnected then runs
        // loginIM.
        SampleApplication.getIntance().startIMService();
        imServiceConnector.connect(mContext);
    }

    private void loginIM() {
        // Runs 300 ms later on the application's handler and re-reads the online flag and stored
        // IM credentials at that moment, so a local logout in between (which clears both) stops
        // the login.
        SampleApplication.getIntance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean imOnlineState = SPUtils.getInstance(mActivity).getBoolean("im_online_status", false);//默认未上线
                if (!imOnlineState) {
                    return;
                }
                int myselfInfoId = UserDataUtils.getInstance().getUserInfo().getId();
                String imUserId = SPUtils.getInstance(mActivity).getString(myselfInfoId + "im_user_id", null);
                String imToken = SPUtils.getInstance(mActivity).getString(myselfInfoId + "im_token", null);
                if (TextUtils.isEmpty(imUserId)) {
                    return;
                }
                // The stored IM user id must be numeric text, since it goes through
                // Integer.parseInt and is also sent as the account string; the app id matches the
                // one set in initIM.
                imService.getLoginManager().login("88888", Integer.parseInt(imUserId), imUserId, imToken);
                // updateOnlineStatus keeps the stored online flag for status 1, so the offline
                // report on destroy still goes out.
                updateOnlineStatus(1);
            }
        }, 300);
    }


    @Override
    protected int getView() {
        return R.layout.activity_zhenlian_doctor;
    }

    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    @Override
    protected void init() {
        // Cached user and org data load first because initIM and the delayed tasks read the
        // current user id and org info.
        initUserInfo();
        // The radio group must exist before setupViewPager, which checks the first tab and so runs
        // the radio listener.
        initRadioGroup();
        setupViewPager();

        initIM();//IM初始化
        // mHandler is created here; checkStudyTab and checkMyTab post to it and so need init to
        // have run.
        mHandler = new Handler(Looper.getMainLooper());
        // First batch, 100 ms after init: image viewer, push SDK and client-id upload, domain
        // lookup, notification-permission prompt, OCR token and push-token binding.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initImageWatcher();//初始化图片预览控件
                initPushManager();
                getLoadDomainEntity();
                go2set();

                initAccessTokenWithAkSk();
                bindPush();
            }
        }, 100);

        // Second batch, 2000 ms after init: dialogs and checks that use user and org info, plus
        // location and the app-update check.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getAdvert();//获取广告弹框
                checkVersioEndTime();//检查版本时间

                getLocation();
                checkSignIn();//会场签到
                checkPhoneDialog();//检查需要弹框
                checkDoctorVisitsAuth();
                getByVersion();//升级app
            }
        }, 2000);
    }

    private Handler mHandler;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // New intents delivered to the running activity are routed to getNotify.
        getNotify(intent);
    }

    private void getNotify(Intent intent) {
        // The message type comes from the msgtype query parameter when the intent carries a data
        // URI, otherwise from a msgtype string extra; a null intent is ignored.
        if (intent != null) {
            if (intent.getData() != null) {
                final String msgType = intent.getData().getQueryParameter("msgtype");
                gotoPage(msgType);
            } else {
                final String msgType = intent.getStringExtra("msgtype");
                gotoPage(msgType);
            }
        }
    }

    private void gotoPage(String msgType) {
        // Only non-empty types are handled, and handling consists of a log call.
        if (!TextUtils.isEmpty(msgType)) {
            //通知处理入口
            APPUtil.i("OpenClientTwoActivity", msgType);
        }
    }

    /**
     * Always registers the push subscriber, but uploads the device binding only when the push SDK
     * already has a non-empty token; the body carries user id, token, device model and a device
     * label derived from the push platform name.
     */
    private void bindPush() {
        //注册自定义消息监听
        XPushManager.get().register(mMessageSubscriber);
        String pushToken = XPush.getPushToken();
        if (!TextUtils.isEmpty(pushToken)) {
            PushInfo pushInfo = new PushInfo();
            pushInfo.setUserId(UserDataUtils.getInstance().getUserInfo().getId());
            pushInfo.setRegisterId(pushToken);
            pushInfo.setNum(1);
            pushInfo.setSystemType(1);
            pushInfo.setOemAppid(0);
            pushInfo.setDeviceModel(android.os.Build.MODEL);
            String pushName = XPush.getPlatformName();

            // Maps the push platform name to a lowercase device label; a platform name outside
            // these four cases leaves the device field unset.
            switch (pushName) {//推送厂商
                case "MIPush":
                    pushInfo.setDevice("xiaomi");
                    break;
                case "VIVOPush":
                    pushInfo.setDevice("vivo");
                    break;
                case "HuaweiPush":
                    pushInfo.setDevice("huawei");
                    break;
                case "OPPOPush":
                    pushInfo.setDevice("oppo");
                    break;
            }

            //注册 推送
            HttpUtils.getInstance().bindPush(pushInfo, new BaseObserver<String>(mActivity) {
                @Override
                protected void onHandleSuccess(String type) {
                    Log.e("onHandleSuccess", "push is success");
                }

                // Errors from the binding request are swallowed by this empty handler.
                @Override
                protected void onHandleErrorHint(String message) {

                }
            });
        }

    }

    //Toolbar 状态栏导航栏颜色
    @Override
    protected boolean onImmersionBar() {
        // Colors the status bar through the idle-time lookup in setStatusBarView; the false return
        // goes to the base activity.
        setImmersionBarMianColor();
        return false;
    }

    /**
     * Always returns false; callers ignore the value.
     */
    private boolean setImmersionBarMianColor() {
        setImmersionBarView();
        return false;
    }

    /**
     * Tints the cached status-bar view if already found, and sets the same main color through
     * ImmersionBar with fitsSystemWindows and keyboard handling.
     */
    private boolean setImmersionBarMain() {
        if (statusBarView != null) {
            setStatusBarView(R.color.main_color);
        }
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.main_color)
                .keyboardEnable(true)
                .init();
        return false;
    }

    private void setImmersionBarView() {
        // The gradient is only applied on API 21 (LOLLIPOP) and above.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            setStatusBarView(R.drawable.bg_t_gradient_main_color4shallow5);
        }
    }

    private void setStatusBarView(int resId) {
        // Waits until the main queue is idle so the window's status-bar view exists, applies the
        // background, then applies it once more on the next layout change. Returning false from
        // queueIdle removes the idle handler after one run.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                initStatusBar(resId);
                getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom
                            , int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        initStatusBar(resId);
                        // Removing itself keeps the listener to a single call; otherwise every
                        // later layout would reapply the background.
                        getWindow().getDecorView().removeOnLayoutChangeListener(this);
                    }
                });
                return false;
            }
        });
    }

    private void initStatusBar(int resId) {
        if (statusBarView == null) {
            // Looks the platform status-bar background view up by its resource name in the android
            // package; the result is cached only when found, so a miss is retried on the next
            // call.
            int statusBarViewId = getResources().getIdentifier("statusBarBackground", "id", "android");
            statusBarView = getWindow().findViewById(statusBarViewId);
        }
        if (statusBarView != null) {
            statusBarView.setBackgroundResource(resId);
        } else {
            Log.e("LLL", "statusBarView is null.");
        }
    }

    /**
     * Request code for the location-permission prompt, matched in onRequestPermissionsResult.
     */
    public static final int LOCATION_CODE = 301;
    private LocationManager locationManager;
    /**
     * Null means no usable provider; getLocation only picks the network provider, and the null
     * checks skip requesting updates.
     */
    private String locationProvider = null;

    /**
     * Starts location updates through the network provider when it is enabled. On API 23+ both
     * fine and coarse permissions must already be granted, otherwise a permission prompt is shown
     * and onRequestPermissionsResult continues. The last known location is only logged.
     */
    private void getLocation() {
        //获取地理位置管理器
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        //获取所有可用的位置提供器
        List<String> providers = locationManager.getProviders(true);
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是Network
            locationProvider = LocationManager.NETWORK_PROVIDER;
        }

        //获取 精准位置信息
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                if (locationProvider == null) return;
                // Minimum interval 2 * 60 * 60 * 1000 = 7,200,000 ms (two hours), minimum distance
                // 1 m; new fixes reach locationListener.
                locationManager.requestLocationUpdates(locationProvider, 2 * 60 * 60 * 1000, 1, locationListener);
                Location location = locationManager.getLastKnownLocation(locationProvider);
                if (location != null) {
                    APPUtil.i("LocationLastKnownM", location.getLongitude() + "" + "  getLatitude: " + location.getLatitude());
                }
            } else {
                //请求权限
                PermissionsHelper.checkPermissions(mActivity, LOCATION_CODE, "请允许App获取地理位置信息，以获得最佳体验！", this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            }
        } else {
            //监听位置变化，2小时一次，距离1米以上
            if (locationProvider == null) return;
            locationManager.requestLocationUpdates(locationProvider, 2 * 60 * 60 * 1000, 1, locationListener);
            Location location = locationManager.getLastKnownLocation(locationProvider);
            if (location != null) {
                APPUtil.i("LocationLastKnown", location.getLongitude() + "" + "  getLatitude: " + location.getLatitude());
            }
        }
    }

    /**
     * Each new fix is logged and uploaded through updateOnlineOrg; the listener is removed from
     * the location manager in onDestroy.
     */
    public LocationListener locationListener = new LocationListener() {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                //如果位置发生变化，重新显示
                APPUtil.i("LocationListener", location.getLongitude() + "" + "  getLatitude: " + location.getLatitude());
                updateOnlineOrg(location);
            }
        }
    };

    /**
     * Continues getLocation after the user answers the prompt. Results are read in the order the
     * permissions were requested, fine then coarse, and both must be granted. The early return
     * keeps updates off while locationProvider is still null; otherwise the provider is re-picked,
     * preferring network over GPS, before updates are requested.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == LOCATION_CODE) {
            if (requestCode == LOCATION_CODE) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        if (locationProvider == null) return;
                        List<String> providers = locationManager.getProviders(true);
                        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                            //如果是Network
                            locationProvider = LocationManager.NETWORK_PROVIDER;
                        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
                            //如果是GPS
                            locationProvider = LocationManager.GPS_PROVIDER;
                        }
                        locationManager.requestLocationUpdates(locationProvider, 2 * 60 * 60 * 1000, 1, locationListener);
                        Location location = locationManager.getLastKnownLocation(locationProvider);
                        if (location != null) {
                            APPUtil.i("LocationResult", location.getLongitude() + "" + "  getLatitude: " + location.getLatitude());
                        }
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void updateOnlineOrg(Location location) {
        // Sends the fix's latitude and longitude to the server; the response is ignored.
        BodyParameterConsultingSet bodyParameterConsultingSet = new BodyParameterConsultingSet();
        bodyParameterConsultingSet.latitude = location.getLatitude();
        bodyParameterConsultingSet.longitude = location.getLongitude();
        HttpUtils.getInstance().updateOnlineOrg(bodyParameterConsultingSet, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String type) {

            }
        });
    }

    /**
     * Starts a keep-alive foreground service in energy mode with a notification titled with the
     * app name; tapping the notification reopens HomeActivity.
     */
    private void initKeepLive() {
        //设置保活前台服务的通知
        final ForegroundNotification foregroundNotification = new ForegroundNotification(APPUtil.getAppName(), "正在运行...",
                //定义前台服务的通知图标
                R.mipmap.ic_launcher,
                //设置前台服务点击事件
                new ForegroundNotificationClickListener() {
                    @Override
                    public void foregroundNotificationClick(Context context, Intent intent) {
                        Intent intent1 = new Intent(context, HomeActivity.class);
                        // The click context need not be an Activity, and starting an activity from
                        // a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);
                    }
                });
        KeepLive.startWork(getApplication(), KeepLive.RunMode.ENERGY, foregroundNotification, new ZLIntentService());
    }

    private void initPushManager() {
        // Initializes the push SDK with its service class and registers the intent service for its
        // callbacks before the client id is uploaded.
        PushManager.getInstance().initialize(this.getApplicationContext(), ZLPushService.class);
        // 注册自定义 intentService
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), ZLIntentService.class);

        pushCid();//上传cid到服务器
    }

    /**
     * Loads the cached user, then the cached org only if a user was cached, copying the org's
     * region name onto the user. Both caches hold JSON strings. Member state and user info are
     * then refreshed from the server.
     */
    private void initUserInfo() {
        //先读缓存
        String userStr = DiskCache.getInstance(mContext).get("UserInfoBean");
        if (userStr != null) {
            UserDataUtils.getInstance().setUserInfo(JSON.parseObject(userStr, UserInfo.class));
            String orgStr = DiskCache.getInstance(mContext).get("OrgInfo");
            if (orgStr != null) {
                UserDataUtils.getInstance().setOrgInfo(JSON.parseObject(orgStr, OrgInfo.class));
                String regionName = UserDataUtils.getInstance().getOrgInfo().getRegionName();
                UserDataUtils.getInstance().getUserInfo().setRegionName(regionName);
            }
        }
        getMemberStates();
        getUserInfo();
    }

    /**
     * Applies the cached member info at once, then replaces it with the server's answer; a null
     * answer is set in memory but not written to the cache, so the old cache entry survives.
     */
    public void getMemberStates() {
        String userStr = DiskCache.getInstance(mContext).get("MemberInfo");
        if (userStr != null) {
            UserDataUtils.getInstance().setMemberInfo(JSON.parseObject(userStr, MemberInfo.class));
        }

        HttpUtils.getInstance().getMemberStates(new BaseObserver<MemberInfo>(mActivity) {
            @Override
            protected void onHandleSuccess(MemberInfo memberInfo) {
                if (memberInfo != null) {
                    DiskCache.getInstance(mContext).put("MemberInfo", JSON.toJSONString(memberInfo));
                }
                UserDataUtils.getInstance().setMemberInfo(memberInfo);
            }
        });
    }

    /**
     * Applies the cached domain address immediately, then asks the server for the org's domains
     * and keeps the first entry's address in memory and on disk. An empty list or a failed request
     * leaves the cached value in place. Needs user info loaded, since the request uses its org id.
     */
    protected void getLoadDomainEntity() {
        String resultJson = DiskCache.getInstance(mContext).get("DomainAddress");
        if (resultJson != null && resultJson.length() > 0) {
            UserDataUtils.getInstance().setDomainAddress(resultJson);
        }
        ReqBodyDomainentity bodyPrescriptionDetails = new ReqBodyDomainentity(UserDataUtils.getInstance().getUserInfo().getOrgId());
        HttpUtils.getInstance().getLoadDomainEntity(bodyPrescriptionDetails, new BaseObserver<List<DomainBean>>(mActivity) {
            @Override
            protected void onHandleSuccess(List<DomainBean> domainBeanList) {
                if (domainBeanList != null && domainBeanList.size() > 0) {
                    String address = domainBeanList.get(0).getAddress();
                    UserDataUtils.getInstance().setDomainAddress(address);
                    DiskCache.getInstance(mContext).put("DomainAddress", address);
                }
            }

            @Override
            protected void onHandleErrorHint(String errorMsg) {

            }
        });
    }

    /**
     * Prompts only when app notifications are disabled; the positive button opens notification
     * settings through gotoSet.
     */
    public void go2set() {
        if (!APPUtil.isNotificationEnabled(this)) {
            AlertDialog mAlertDialog = new AlertDialog.Builder(this)
                    .setTitle("友情提示")
                    .setMessage("为了更好的体验，避免错过更多消息，请允许通知哦！")//设置显示的内容
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {//响应事件
                            dialog.dismiss();
                        }
                    }).setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {//响应事件
                            gotoSet();
                        }
                    }).setCancelable(false).create();
            // Applied after setCancelable(false), this lets a touch outside the dialog close it.
            mAlertDialog.setCanceledOnTouchOutside(true);
            mAlertDialog.show();
        }
    }

    /**
     * Shown only when the token bean has is_clinic_owner equal to 1; choosing to bind switches to
     * the My tab.
     */
    public void go2BindWechat() {
        if (UserDataUtils.getInstance().getUserTokenBean().getIs_clinic_owner() == 1) {
            APPUtil.getConfirmDialog(mContext, "温馨提示", "为了更好的体验，避免错过更多订单消息，请绑定微信，接受订单消息！",
                    "立即绑定", "下次再说", new DialogListener() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            dialog.dismiss();
                            mRadioGroup.check(R.id.radio_my);
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * 跳到通知设置页面
     */
    private void gotoSet() {
        // Chooses the settings action by API level: 26+ passes the package under
        // android.provider.extra.APP_PACKAGE, 21 to 25 pass app_package and app_uid, older
        // versions open the app details screen. If no activity handles the intent, the catch opens
        // the app details screen instead.
        Intent intent = new Intent();
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                // android 8.0引导
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
            } else if (Build.VERSION.SDK_INT >= 21) {
                // android 5.0-7.1
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", getPackageName());
                intent.putExtra("app_uid", getApplicationInfo().uid);
            } else {
                // 其他
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", getPackageName(), null));
            }
            // FLAG_ACTIVITY_NEW_TASK puts the settings screen in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {        // 抛出异常就直接打开设置页面
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.putExtra("package", getPackageName());
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    private void pushCid() {
        // Uploads the push client id with the PUSH_APPID manifest meta-data value; nothing is sent
        // while the SDK has no client id.
        String cid = PushManager.getInstance().getClientid(mContext);
        ApplicationInfo appInfo = null;
        try {
            appInfo = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String appId = "";
        // appId is sent empty when the package info or its meta-data is missing.
        if (appInfo != null && appInfo.metaData != null) {
            appId = appInfo.metaData.getString("PUSH_APPID");
        }
        if (!TextUtils.isEmpty(cid)) {
            ReqBodyPushCid reqBodyPushCid = new ReqBodyPushCid(cid, appId);
            HttpUtils.getInstance().savePushCid(reqBodyPushCid, new BaseObserver<String>(mActivity) {
                @Override
                protected void onHandleSuccess(String data) {
                }
            });
        }
    }

    private void setupViewPager() {
        // Builds five pages with fixed indices: 0 doctor home, 1 patients, 2 and 3 placeholders, 4
        // MyFragment. Other methods rely on these indices: page 4 is cast to MyFragment, and pages
        // 2 and 3 are type-checked before use.
        mViewpager = (BaseViewPager) findViewById(R.id.viewpager);
        // Swiping is off so pages change only through the radio buttons; setRadioGroupShow can
        // turn it on.
        mViewpager.setCanScroll(false);
        // A limit of 8 exceeds the five pages, so every page is kept alive once created.
        mViewpager.setOffscreenPageLimit(8);
        mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager());
        mAdapter.addFragment(new DoctorHomeFragment());//互动
        mAdapter.addFragment(new PatientsFragment());//尿检 患者
        mAdapter.addFragment(new EmptyFragment());//工作台
        mAdapter.addFragment(new EmptyFragment());//学习
        mAdapter.addFragment(new MyFragment());

        mViewpager.setAdapter(mAdapter);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the radio selection in step with programmatic page changes;
                // RadioGroup.check on the already-checked id fires no callback, so the two
                // listeners do not loop.
                switch (position) {
                    case 0:
                        mRadioGroup.check(R.id.radio_prescription);//互动
                        break;
                    case 1:
                        mRadioGroup.check(R.id.radio_uran);//尿检
                        break;
                    case 2:
                        mRadioGroup.check(R.id.radio_working);//工作台
                        break;
                    case 3:
                        mRadioGroup.check(R.id.radio_study);//学习
                        break;
                    case 4:
                        mRadioGroup.check(R.id.radio_my);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Checking the first tab runs the radio listener, whose checkOrgStatus can send the user
        // to login or to the workbench right at startup.
        mRadioGroup.check(R.id.radio_prescription);
    }

    private void initRadioGroup() {
        mRadioGroup = (RadioGroup) findViewById(R.id.radio_group_button);
        // On each tab change: resize labels, pause any playing video, reset the list footer text,
        // then move the pager. The first two tabs are gated by checkOrgStatus; when it fails the
        // listener returns and the pager stays where checkOrgStatus put it.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //底部栏位大小切换
                setIndexSelectedSize(checkedId);
                GSYVideoManager.onPause();

                // This static footer field is shared by all ClassicsFooter instances, so it is
                // reset here on each change.
                ClassicsFooter.REFRESH_FOOTER_ALLLOADED = "——我是有底线的——";
                switch (checkedId) {
                    //互动
                    case R.id.radio_prescription:
                        if (!checkOrgStatus()) {
                            return;
                        }
                        mViewpager.setCurrentItem(0, false);
                        // getMessage runs only when page 0 is a YiAnFragment.
                        if (mAdapter.getItem(0) instanceof YiAnFragment) {
                            getMessage();
                        }
                        break;
                    //尿检
                    case R.id.radio_uran:
                        if (!checkOrgStatus()) {
                            return;
                        }
                        mViewpager.setCurrentItem(1, false);
                        // Page 1 gets its footer text refreshed only when it is a
                        // PatientsFragment.
                        if (mAdapter.getItem(1) instanceof PatientsFragment) {
                            PatientsFragment patientsFragment = (PatientsFragment) mAdapter.getItem(1);
                            patientsFragment.setFooterText();
                        }
                        break;
                    //学习
                    case R.id.radio_study:
                        mViewpager.setCurrentItem(3, false);
                        break;
                    //工作台
                    case R.id.radio_working:
                        mViewpager.setCurrentItem(2, false);
                        // The workbench refresh and system-message reload run only when page 2 is
                        // a WorkingTableFragment.
                        if (mAdapter.getItem(2) instanceof WorkingTableFragment) {
                            WorkingTableFragment fragment = (WorkingTableFragment) mAdapter.getItem(2);
                            fragment.refreshData();
                            getMessage();//系统消息
                        }
                        break;
                    case R.id.radio_my:
                        mViewpager.setCurrentItem(4, false);
                        break;
                }
            }
        });
        // The workbench and study buttons are hidden but still checkable from code, as
        // checkOrgStatus and checkStudyTab do.
        findViewById(R.id.radio_working).setVisibility(View.GONE);
        findViewById(R.id.radio_study).setVisibility(View.GONE);
        //键盘  弹起，底部浮动关闭
        KeyboardWatcher.with(mActivity).setListener(new KeyboardWatcher.SoftKeyboardStateListener() {
            // The bottom bar is hidden while the soft keyboard is open and shown again when it
            // closes.
            @Override
            public void onSoftKeyboardOpened(int keyboardHeight) {
                mRadioGroup.setVisibility(View.GONE);
            }

            @Override
            public void onSoftKeyboardClosed() {
                mRadioGroup.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Gate for the first two tabs. A logged-out user is sent to Login and this activity finishes.
     * Otherwise the status must be 1, which isCheckDoctor forces; any other status switches to the
     * workbench, shows the org popup as a click and returns false.
     */
    protected boolean checkOrgStatus() {
        if (!UserDataUtils.getInstance().isLogin()) {
            startActivity(new Intent(mActivity, Login.class));
            mActivity.finish();
            return false;
        }
        if (UserDataUtils.getInstance().isCheckDoctor()) {
            //手动设置主页检查通过
            UserDataUtils.getInstance().setStatus(1);
        }
        //未审核通过时切到工作台并弹框
        if (UserDataUtils.getInstance().getStatus() != 1) {
            // check here re-enters the radio listener for the workbench tab before this method
            // returns.
            mRadioGroup.check(R.id.radio_working);
            mViewpager.setCurrentItem(2);
            showOrgAutNewPopup(true);
            return false;
        }
        return true;
    }

    /**
     * Latest org popup, kept so a new call returns while it is still showing instead of stacking
     * another.
     */
    OrgAutNewPopup orgAutPopup;

    /**
     * Two paths. Approved (1), expired (-2) or licensed orgs get no popup; instead the
     * medical-license end date is checked and checkMedicalLicenseEndTime runs when fewer than 30
     * days remain. Otherwise the popup is built, with trial details for team-invited orgs, and
     * shown unless an automatic call falls in a pending early trial.
     */
    private void showOrgAutNewPopup(boolean clicked) {
        OrgInfo orgInfo = UserDataUtils.getInstance().getOrgInfo();
        //审核通过、执照过期或已有医疗执照
        if (orgInfo.getApprovalStatus() == 1
                || orgInfo.getApprovalStatus() == -2 || orgInfo.getIsMedicalLicense() == 1) {
            //查询医疗执照，有效期到期时间小于30天，就弹框
            boolean isShowMedicalLicenseAut = false;
            if (!TextUtils.isEmpty(orgInfo.getMedicalLicenseEndTime())) {
                //医疗执照 有效期
                long endTime = DateUtil.string2Date(orgInfo.getMedicalLicenseEndTime(), "yyyy-MM-dd HH:mm:ss").getTime();
                long toDayTime = System.currentTimeMillis();
                // Days left are the time difference in days rounded up, so part of a day counts as
                // a whole day; the half-down rescale leaves the already whole value unchanged.
                // Example: 29.2 days left gives 30, no prompt; 28.5 gives 29, prompt.
                int days = (int) BigDecimal.valueOf(Math.ceil((double) (endTime - toDayTime) / (24 * 60 * 60 * 1000L))).setScale(0, BigDecimal.ROUND_HALF_DOWN).intValue();//今天包括在内  //向上取整
                if (days < 30) {
                    isShowMedicalLicenseAut = true;
                }
                // An end date reached or passed (0 or fewer days) marks the org and the global
                // status as -2; since that is also under 30 days, checkMedicalLicenseEndTime then
                // runs.
                if (days <= 0) {//0 自动未审核 执照到期
                    orgInfo.setApprovalStatus(-2);
                    UserDataUtils.getInstance().setStatus(-2);//-2
                }
            }
            if (isShowMedicalLicenseAut) {
                checkMedicalLicenseEndTime();
            }
            return;
        }
        if (orgAutPopup != null) {
            if (orgAutPopup.isShowing())
                return;
        }
        orgAutPopup = new OrgAutNewPopup(mContext);
        // 【开始时间】天数
        long tryTime = 0;
        // 8 is the default, so orgs outside the team-invite path fail every restDay < 8 test and
        // the popup is shown.
        int restDay = 8;
        // Trial details apply only when the registration source equals the team-invite text and
        // both trial start and end times are set.
        if ("团队邀请".equals(orgInfo.getRegSource())
                && !TextUtils.isEmpty(orgInfo.getTryStartTime()) && !TextUtils.isEmpty(orgInfo.getTryEndTime())) {
            //添加【试用天数】判断
            long tryStartTime = DateUtil.string2Date(orgInfo.getTryStartTime(), "yyyy-MM-dd HH:mm:ss").getTime();
            tryTime = System.currentTimeMillis() - tryStartTime;
            // Elapsed trial days rounded up. Example: started 2.5 days ago gives ceil(2.5) = 3,
            // below 8.
            restDay = (int) BigDecimal.valueOf(Math.ceil((double) tryTime / (24 * 60 * 60 * 1000L))).setScale(0, BigDecimal.ROUND_HALF_DOWN).intValue();//天数
            // Status -1 passes the day count to the popup, an early trial sets the popup's status,
            // and a trial of 8 or more days stores 0 under the user id plus tryUse in the disk
            // cache.
            if (orgInfo.getApprovalStatus() == -1) {
                orgAutPopup.setDay(restDay);
            } else if (restDay < 8) {
                orgAutPopup.setStatus();
            } else {
                DiskCache.getInstance(mActivity).put(UserDataUtils.getInstance().getUserInfo().getId() + "tryUse", 0);
            }
        }
        // An automatic call (clicked false) for a pending org (status 0) in its first 7 days shows
        // nothing. Example: restDay 3, status 0, clicked false returns; the same with clicked true
        // shows the popup.
        if (restDay < 8 && !clicked && orgInfo.getApprovalStatus() == 0) {
            return;
        }
        orgAutPopup.showPopupWindow();
    }

    /**
     * true shows the bottom bar, enables swiping and restores the badge from circleMessageList;
     * false hides the bar, locks swiping and hides the badge.
     */
    protected void setRadioGroupShow(boolean b) {
        mRadioGroup.setVisibility(b ? View.VISIBLE : View.GONE);
        mViewpager.setCanScroll(b);
        if (b) {
            showBadge(circleMessageList != null ? circleMessageList.size() : 0);
        } else {
            showBadge(0);
        }
    }

    /**
     * Offsets the viewer by the status-bar height, sets the error picture and loads each URL as a
     * bitmap with Glide, handed to the viewer through GlideSimpleTarget; long presses do nothing.
     */
    private void initImageWatcher() {
        mImageWatcher = findViewById(R.id.image_watcher);
        mImageWatcher.setTranslucentStatus(CommonUtils.calcStatusBarHeight(mContext));
        mImageWatcher.setErrorImageRes(R.mipmap.error_picture);// 配置error图标 如果不介意使用lib自带的图标，并不一定要调用这个API
        mImageWatcher.setOnPictureLongPressListener(new ImageWatcher.OnPictureLongPressListener() {
            @Override
            public void onPictureLongPress(ImageView pictureView, String url, int pos) {
            }
        });
        mImageWatcher.setLoader(new ImageWatcher.Loader() {
            @Override
            public void load(Context context, final String url, final ImageWatcher.LoadCallback lc) {
                Glide.with(context).asBitmap().load(url).into(new GlideSimpleTarget(lc));
            }
        });
    }

    /**
     * Opens OrgAuthActivity when the org is pending (0), in status 2, expired (-2), or approved
     * (1) with a medical license ending in fewer than 30 days, using the same round-up day count
     * as showOrgAutNewPopup.
     */
    private void checkMedicalLicenseEndTime() {
        //查询医疗执照，有效期到期时间小于30天，就弹框
        OrgInfo orgInfo = UserDataUtils.getInstance().getOrgInfo();
        boolean isShowMedicalLicenseAut = false;
        String orgMedicalLicenseEndTime = null;
        if (!TextUtils.isEmpty(orgInfo.getMedicalLicenseEndTime())) {
            orgMedicalLicenseEndTime = orgInfo.getMedicalLicenseEndTime();
        }
        if (orgInfo.getApprovalStatus() == 1 && !TextUtils.isEmpty(orgMedicalLicenseEndTime)) {
            long endTime = DateUtil.string2Date(orgMedicalLicenseEndTime, "yyyy-MM-dd HH:mm:ss").getTime();
            long toDayTime = System.currentTimeMillis();
            int day = BigDecimal.valueOf(Math.ceil((double) (endTime - toDayTime) / (24 * 60 * 60 * 1000L))).setScale(0, BigDecimal.ROUND_HALF_DOWN).intValue();//今天包括在内  //向上取整
            if (day < 30) {
                isShowMedicalLicenseAut = true;
            }
        }
        if (orgInfo.getApprovalStatus() == 2 || orgInfo.getApprovalStatus() == 0 || orgInfo.getApprovalStatus() == -2 || isShowMedicalLicenseAut) {
            startActivity(OrgAuthActivity.class);
        }
    }

    /**
     * 判断是否有权限 是否进入我的页面弹框
     */
    private void checkVersioEndTime() {
        // Runs only for the boss account, and only when neither doctor online nor doctor visits is
        // enabled and the doctor check is not set manually. isFirst equal to 1 adds the success
        // popup. Reaching the last test already means both doctor flags are false, so the org
        // popup (as an automatic call) and the expiry dialog always follow.
        if (!UserDataUtils.getInstance().isBoss()) {
            return;
        }
        if (UserDataUtils.getInstance().isDoctorOnline() || UserDataUtils.getInstance().isDoctorVisits()) {
            return;
        }
        //手动设置审核通过
        if (UserDataUtils.getInstance().isCheckDoctor()) {
            return;
        }
        OrgInfo orgInfo = UserDataUtils.getInstance().getOrgInfo();
        if (orgInfo.getIsFirst() == 1) {
            OrgAutSuccessPopup s = new OrgAutSuccessPopup(mActivity);
            s.showPopupWindow();
        }
        if (!UserDataUtils.getInstance().isDoctorOnline() && !UserDataUtils.getInstance().isDoctorVisits()) {
            showOrgAutNewPopup(false);
            showVersionEndTipDialog();
            return;
        }
    }

    /**
     * Shows rich text in the version-tips dialog; both the OK text and the close icon dismiss it,
     * outside touches do not.
     */
    private void showVersionTipDialog(CharSequence content) {
        BaseDialog versionDialog = new BaseDialog(mActivity, R.style.BaseDialog,
                R.layout.custom_dialog_version_tips);
        TextView tvOk = versionDialog.findViewById(R.id.tv_close);
        TextView tvContent = versionDialog.findViewById(R.id.tv_content);
        tvContent.setText(content);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                versionDialog.dismiss();
            }
        });
        versionDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                versionDialog.dismiss();
            }
        });
        versionDialog.setCanceledOnTouchOutside(false);
        versionDialog.show();
    }

    /**
     * Picks the end date to quote and the wording, then warns when the paid version ends in 1 to 7
     * days. The version end date overrides the trial end date. During an unexpired trial with no
     * version end date, self-registered approved orgs get a one-time welcome dialog per user.
     */
    private void showVersionEndTipDialog() {
        OrgInfo orgInfo = UserDataUtils.getInstance().getOrgInfo();
        String currD = DateUtil.currDay();
        // Today's date string parsed back, giving the start of today for the whole-day trial
        // comparison below.
        long startDate = DateUtil.string2Date(currD, "yyyy-MM-dd").getTime();
        String tipVersionEndTime = null;
        String tempStr;
        // substring(0, 10) takes the yyyy-MM-dd part and needs the stored time to be at least 10
        // characters long.
        if (!TextUtils.isEmpty(orgInfo.getTryEndTime())) {
            tipVersionEndTime = orgInfo.getTryEndTime().substring(0, 10);
        }
        if (!TextUtils.isEmpty(orgInfo.getVersionEndTime())) {
            tipVersionEndTime = orgInfo.getVersionEndTime().substring(0, 10);
        }
        // The template starts with the version name when one exists; %s later receives the end
        // date.
        if (UserDataUtils.getInstance().getOrgInfo() != null && UserDataUtils.getInstance().getOrgInfo().getVersionInfo() != null && !TextUtils.isEmpty(UserDataUtils.getInstance().getOrgInfo().getVersionInfo().getName())) {
            tempStr = UserDataUtils.getInstance().getOrgInfo().getVersionInfo().getName() + "将在%s过期，是否前去续费？";
        } else {
            tempStr = "当前版本" + "将在%s过期，是否前去续费？";
        }
        //试用版未到期
        if (!TextUtils.isEmpty(orgInfo.getTryEndTime()) && TextUtils.isEmpty(orgInfo.getVersionEndTime())
                && startDate <= DateUtil.string2Date(orgInfo.getTryEndTime(), "yyyy-MM-dd").getTime()) {
            //自主注册 只弹框一次
            if ("自主注册".equals(orgInfo.getRegSource()) && TextUtils.isEmpty(orgInfo.getVersionEndTime()) && UserDataUtils.getInstance().getOrgInfo().getApprovalStatus() == 1) {
                // The per-user key holds the date the welcome dialog was first shown; any stored
                // value stops it appearing again.
                if (!TextUtils.isEmpty(DiskCache.getInstance(mContext).get(UserDataUtils.getInstance().getUserInfo().getId() + "showVersionTipDialog"))) {
                    return;
                }
                DiskCache.getInstance(mContext).put(UserDataUtils.getInstance().getUserInfo().getId() + "showVersionTipDialog", currD);
                SpannableStringBuilder content = new SpannableStringBuilder();
                content.append(String.format("感谢您选择%s，我们特别为您提供了", ConfigDatas.getAppName()));
                content.append(setClickableUrlSpan("7天经典版", "7天经典版"));
                content.append("免费试用资格，过期后可继续");
                content.append(setClickableUrlSpan("永久免费", "永久免费"));
                content.append("使用基础版功能！");
                showVersionTipDialog(content);//弹框
            }
            tempStr = "试用版本将在%s过期，是否前去购买正式版？";
        }
        if (!TextUtils.isEmpty(orgInfo.getVersionEndTime())) {
            long endTime = DateUtil.string2Date(orgInfo.getVersionEndTime(), "yyyy-MM-dd HH:mm:ss").getTime();
            long toDayTime = System.currentTimeMillis();
            int day = BigDecimal.valueOf(Math.ceil((double) (endTime - toDayTime) / (24 * 60 * 60 * 1000L))).setScale(0, BigDecimal.ROUND_HALF_DOWN).intValue();//今天包括在内  //向上取整
            // Warns only when 1 to 7 days remain, counted up as in the license check. Example: 6.3
            // days left gives 7 and warns; 7.1 gives 8 and does not; a past date gives 0 or less
            // and does not.
            if (day > 0 && day < 8) {
                APPUtil.getConfirmDialog(mActivity, "温馨提示", String.format(tempStr, tipVersionEndTime),
                        new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                if (which.equals(DialogAction.POSITIVE)) {
                                    // The positive button opens version selection with argument 0.
                                    SelectVersionActivity.opan(mActivity, 0);
                                }
                            }
                        }).show();
            }
        }
    }

    /**
     * Wraps the whole text in a clickable span colored red_deep_t; its click handler does nothing,
     * so the span only changes the look.
     */
    private SpannableString setClickableUrlSpan(String s, String url) {
        SpannableString spannableString = new SpannableString(s);
        //设置文字的点击事件
        SpannableClickable clickableSpan = new SpannableClickable(APPUtil.getColor(mContext, R.color.red_deep_t)) {
            //点击事件回调
            @Override
            public void onClick(View widget) {
            }
        };
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void checkDoctorVisitsAuth() {
        // Delegates the doctor-visit permission check only when page 2 is a WorkingTableFragment.
        if (mAdapter.getItem(2) instanceof WorkingTableFragment) {
            WorkingTableFragment fragment = (WorkingTableFragment) mAdapter.getItem(2);
            fragment.checkDoctorVisitsAuth();
        }
    }

    private void checkPhoneDialog() {
        // The phone-activation popup shows when the org needs activation (1) and the doctor check
        // is not set manually.
        if (UserDataUtils.getInstance().getOrgInfo().getNeedActivate() == 1 && !UserDataUtils.getInstance().isCheckDoctor()) {
            //需要激活时 手机 弹框
            OrgAuthPhonePopup s = new OrgAuthPhonePopup(mContext);
            s.showPopupWindow();
        }
    }

    /**
     * 广告弹框
     */
    private void getAdvert() {
        // The cache key is the user id plus showAdDialogTime and holds the date of the last image
        // advert dialog; a match with today skips the request. Only the first result and its first
        // advert are used; type 1 shows a text confirm dialog, which does not write that key, and
        // any other type goes to showAdDialog.
        String currentDay = DateUtil.currDay();
        if (currentDay.equals(DiskCache.getInstance(mContext).get(UserDataUtils.getInstance().getUserInfo().getId() + "showAdDialogTime"))) {
            return;
        }
        HttpUtils.getInstance().getAdvert("app-首页", new BaseObserver<List<AdvertResultBean>>(mActivity) {
            @Override
            protected void onHandleSuccess(List<AdvertResultBean> advertResultBeanList) {
                // A missing or empty result list or advert list ends without a dialog.
                if (advertResultBeanList == null || advertResultBeanList.isEmpty() || advertResultBeanList.get(0).getTadverts() == null || advertResultBeanList.get(0).getTadverts().isEmpty()) {
                    return;
                }
                AdvertResultBean rdvertResultBean = advertResultBeanList.get(0);
                AdvertResultBean.TadvertsBean advertsBean = rdvertResultBean.getTadverts().get(0);
                if (rdvertResultBean.getType() == 1) {//文字广告
                    MaterialDialog materialDialog = APPUtil.getConfirmDialog(mActivity, advertsBean.getTitle(), advertsBean.getIntroduce(), new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            if (which.equals(DialogAction.POSITIVE)) {
                                APPUtil.advertStart(advertsBean);
                            }
                        }
                    });
                    materialDialog.show();
                    return;
                }
                showAdDialog(advertsBean);
                return;
            }

            @Override
            protected void onHandleErrorHint(String errorMsg) {

            }
        });
    }

    private void showAdDialog(AdvertResultBean.TadvertsBean advertsBean) {
        // The day is recorded before the dialog appears, so a second getAdvert the same day
        // returns early.
        DiskCache.getInstance(mContext).put(UserDataUtils.getInstance().getUserInfo().getId() + "showAdDialogTime", DateUtil.currDay());
        BaseDialog versionDialog = new BaseDialog(mActivity, R.style.BaseDialog,
                R.layout.custom_dialog_ad);
        ImageView tvOk = versionDialog.findViewById(R.id.iv_ad);
        TextView tvContent = versionDialog.findViewById(R.id.tv_content);
        tvContent.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(advertsBean.getPicUrl())) {
            // PicUrl may hold several comma-separated URLs; only the first is shown. Without a
            // picture the intro text takes its place.
            String[] imgs = advertsBean.getPicUrl().split(",");
            APPUtil.onLoadUrlImage(mContext, tvOk, imgs[0]);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(advertsBean.getIntroduce());
        }
        // Tapping the image opens the advert's target, closes the dialog and reports a view to the
        // server; the response is ignored.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                APPUtil.advertStart(advertsBean);
                versionDialog.dismiss();
                HttpUtils.getInstance().addAdvertPv(advertsBean.getId(), new BaseObserver<String>(mActivity) {
                    @Override
                    protected void onHandleSuccess(String type) {

                    }
                });
            }
        });
        versionDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                versionDialog.dismiss();
            }
        });
        versionDialog.setCanceledOnTouchOutside(false);
        versionDialog.show();
    }

    /**
     * 会场签到弹框
     */
    private void checkSignIn() {
        //检查签到结果
        HttpUtils.getInstance().checkSignIn(new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String status) {
                // Any status other than the exact text true leads to the prize query and possibly
                // the sign-in dialog.
                if (!"true".equals(status)) {
                    showSignInDialog();
                }
            }
        });
    }

    private void showSignInDialog() {
        HttpUtils.getInstance().luckyActivityAndPrize(new BaseObserver<LuckyResultBean>((Activity) mContext) {
            @Override
            protected void onHandleSuccess(LuckyResultBean resultBean) {
                // The dialog needs result code 1 and a non-null result; anything else shows
                // nothing, and request errors are ignored.
                if (resultBean.getCode() == 1 && resultBean.getResult() != null) {
                    UserSignInDialog userSignInDialog = new UserSignInDialog(mActivity);
                    userSignInDialog.setData(resultBean.getResult());
                    userSignInDialog.show();
                }
            }

            @Override
            protected void onHandleErrorHint(String errorMsg) {

            }
        });
    }

    public void checkStudyTab(int studyTab) {//跳转到指定tab页面
        // Checking the hidden study button still runs the radio listener, which moves the pager to
        // page 3 before the delayed task.
        mRadioGroup.check(R.id.radio_study);
        // The 600 ms delay lets the tab switch finish before the study page is used. A negative
        // tab index only switches tabs. Page 3 is only used when it is a FragmentStudy.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (studyTab >= 0 && mAdapter.getItem(3) instanceof FragmentStudy) {
                    FragmentStudy studyFragment = (FragmentStudy) mAdapter.getItem(3);
                    studyFragment.setTabSelect(studyTab);
                }
            }
        }, 600);
    }

    /**
     * Selects the My tab, then after 600 ms starts doctor authentication in page 4, which must be
     * a MyFragment.
     */
    public void checkMyTab() {//跳转到指定tab页面
        mRadioGroup.check(R.id.radio_my);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MyFragment myFragment = (MyFragment) mAdapter.getItem(4);
                myFragment.go2DoctorAut();
            }
        }, 600);
    }

    /**
     * 获取升级版本
     */
    private void getByVersion() {
        // Sends the installed version code; UpdateObserver chooses between an update dialog and a
        // direct download.
        HttpUtils.getInstance().getByVersion(APPUtil.getVersionCode(mContext), new UpdateObserver(this, mActivity));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume re-tints the status bar, reloads messages (throttled inside getMessage),
        // starts page statistics for the current page and refreshes user info while authorization
        // is pending.
        setImmersionBarMianColor();
        getMessage();

        setUMeng(true);
        checkAuthState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops page statistics for the current page, pairing with the start call in onResume.
        setUMeng(false);
    }

    private void checkAuthState() {
        // With no org info the status defaults to 1, which skips the refresh; only statuses 0 and
        // 2 reload user info.
        int status = 1;
        if (UserDataUtils.getInstance().getOrgInfo() != null) {
            status = UserDataUtils.getInstance().getOrgInfo().getApprovalStatus();
        }
        if (status == 0 || status == 2) {
            getUserInfo();//刷新权限
        }
    }

    /**
     * 数据统计  页面统计
     * Fragment  Activity
     */
    private void setUMeng(boolean b) {
        // Forwards the start/stop flag to the current page when it has the type expected at that
        // index; a page of another type gets nothing.
        Fragment item = mAdapter.getItem(mViewpager.getCurrentItem());
        switch (mViewpager.getCurrentItem()) {
            case 0:
                if (item instanceof YiAnFragment) {
                    YiAnFragment fragment = (YiAnFragment) item;
                    fragment.setUMPageStartBool(b);
                }
                break;
            case 1:
                if (item instanceof PatientsFragment) {
                    PatientsFragment fragment = (PatientsFragment) item;
                    fragment.setUMPageStartBool(b);
                }
                break;
            case 2:
                if (item instanceof WorkingTableFragment) {
                    WorkingTableFragment fragment = (WorkingTableFragment) item;
                    fragment.setUMPageStartBool(b);
                }
                break;
            case 3:
                if (item instanceof FragmentStudy) {
                    FragmentStudy fragment = (FragmentStudy) item;
                    fragment.setUMPageStartBool(b);
                }
                break;
            case 4:
                if (item instanceof MyFragment) {
                    MyFragment fragment = (MyFragment) item;
                    fragment.setUMPageStartBool(b);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The offline report must run while the stored online flag is still true, because
        // updateOnlineStatus returns early once it is false and clears it itself for status 0.
        updateOnlineStatus(0);
        // After unbinding, the IM login manager is logged out if a service was ever connected;
        // imService is static, so it still holds the last connected service.
        imServiceConnector.disconnect(mContext);
        if (imService != null && imService.getLoginManager() != null) {
            imService.getLoginManager().logOut();
        }
        // Cancels update-check work tied to this activity and drops the push subscriber before the
        // base class is destroyed.
        AllenVersionChecker.getInstance().cancelAllMission(this);
        XPushManager.get().unregister(mMessageSubscriber);
        super.onDestroy();
        // Location updates are removed only if getLocation created the manager.
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    public void updateOnlineStatus(int status) {
        // Only acts while the online flag is set. The flag is cleared before an offline (0)
        // request, so a second offline call is a no-op.
        boolean imOnlineState = SPUtils.getInstance(mActivity).getBoolean("im_online_status", false);//默认未上线
        if (!imOnlineState) {
            return;
        }
        // Example: loginIM passes 1 and the flag stays true; onDestroy passes 0, the flag becomes
        // false first, then the request is sent with the user id.
        int myselfInfoId = UserDataUtils.getInstance().getUserInfo().getId();
        if (status == 0) {
            SPUtils.getInstance(mActivity).putBoolean("im_online_status", false);
        }
        HttpUtils.getInstance().updateOnlineStatus(myselfInfoId, status, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String type) {
            }
        });
    }

    //清空个人信息
    private void cleanUserLoginInfo() {
        // Logs the user out locally: clears saved login info, in-memory user, token, member and
        // permissions, sets status -10, removes the cached JSON entries, wipes the IM credentials,
        // turns the IM online flag off, clears and saves the unread-message map and reinitializes
        // the HTTP client.
        APPUtil.saveUserInfo(mContext, "", "");
        // The user id is read before the user info is cleared, because the IM keys below are
        // prefixed with it.
        int myselfInfoId = UserDataUtils.getInstance().getUserInfo().getId();
        UserDataUtils.getInstance().setUserTokenBean(null);
        UserDataUtils.getInstance().setUserInfo(null);
        UserDataUtils.getInstance().setMemberInfo(null);
        UserDataUtils.getInstance().setPermissionsList("");
        UserDataUtils.getInstance().setStatus(-10);

        DiskCache.getInstance(mContext).remove("UserInfoBean");
        DiskCache.getInstance(mContext).remove("UserTokenBean");
        DiskCache.getInstance(mContext).remove("OrgInfo");
        DiskCache.getInstance(mContext).remove("MemberInfo");
        DiskCache.getInstance(mContext).remove("ParsePatientsList");
        DiskCache.getInstance(mContext).remove("PermissionsList");
        DiskCache.getInstance(mContext).remove("DomainAddress");
        // The IM user id is overwritten with an empty string, which initIM and loginIM reject
        // through their TextUtils.isEmpty check.
        SPUtils.getInstance(mActivity).putString(myselfInfoId + "im_user_id", "");
        SPUtils.getInstance(mActivity).putString(myselfInfoId + "im_token", "");
        SPUtils.getInstance(mContext).putBoolean("im_online_status", false);//默认未上线 IM
        // The unread map is cleared in memory and then saved, so the cleared state persists.
        IMUnReadMessageManager.getInstance().getUnReadMessageMap().clear();//清空 IM消息
        IMUnReadMessageManager.getInstance().onSave();

        HttpUtils.getInstance().reInit(mContext);
    }

    /**
     * 消息
     */
    public void getMessage() {

        // Guarded by APPUtil.isDoubleClick with a 5000 ms window; when it reports a repeat,
        // nothing is reloaded. Otherwise circle messages for the badge, system messages and, for
        // version 4 orgs, the release list are fetched.
        if (APPUtil.isDoubleClick(5000)) {
            return;
        }
        //检查通知信息
        setBadgeNumber();
        //获取系统消息条数
        setSystemMessageNumber();
        queryApplyReleasePageList();
    }

    public void queryApplyReleasePageList() {
        // Only org version 4 loads the release list; page 1 with size 2000 fetches up to 2000
        // entries, and SYSTEM_MESSAGE_CHANGE is posted as for system messages.
        if (UserDataUtils.getInstance().getOrgInfo().getVersion() != 4) {
            return;
        }
        HttpUtils.getInstance().queryApplyReleasePageList(1, 2000, new BaseObserver<RetailShopResultBean>(mActivity) {
            @Override
            protected void onHandleSuccess(RetailShopResultBean resultBean) {
                messageChainReleaseList = resultBean.getList();
                APPUtil.post(new EventCenter(C.CODE.SYSTEM_MESSAGE_CHANGE));
            }
        });
    }

    public void setBadgeNumber() {
        // CircleMessageObserver stores the list and updates the home badge with its size.
        HttpUtils.getInstance().loadAllRead(new CircleMessageObserver(this, mActivity));
    }

    public void setSystemMessageNumber() {
        // Loads page 1 of up to 2000 system messages with a request body of 0;
        // SystemMessageObserver stores them and posts the change event.
        HttpUtils.getInstance().loadSystemMessage(1, 2000, new ReqBodySystemMessage(0), new SystemMessageObserver(this, mActivity));
    }

    final void showBadge(int number) {
        // The badge is bound to the ll_home layout; when that view is missing nothing happens.
        LinearLayout radioGroup = findViewById(R.id.ll_home);
        if (radioGroup == null) {
            return;
        }
        // 0不显示小红点，大于0显示
        if (badge == null) {
            // Created once with the first number, anchored bottom-start with a 5 dp by 14 dp
            // offset; later calls only change the number.
            badge = new QBadgeView(mContext).bindTarget(radioGroup)
                    .setBadgeGravity(Gravity.BOTTOM | Gravity.START)
                    .setBadgeNumber(number);
            badge.setGravityOffset(DisplayUtil.dp2px(mContext, 5), DisplayUtil.dp2px(mContext, 14), true);
        }
        // 0 hides the badge; any other number sets the count on the existing badge.
        if (number == 0) {
            badge.hide(true);
        } else {
            badge.setBadgeNumber(number);
        }
    }

    private void showUpDataBadge(int number) {
        LinearLayout radioGroup = findViewById(R.id.ll_home);
        // Same pattern as showBadge but anchored bottom-end, created on first use.
        if (upDataBadge == null) {
            upDataBadge = new QBadgeView(mContext).bindTarget(radioGroup)
                    .setBadgeGravity(Gravity.BOTTOM | Gravity.END)
                    .setBadgeNumber(number);
            upDataBadge.setGravityOffset(DisplayUtil.dp2px(mContext, 5), DisplayUtil.dp2px(mContext, 14), true);
        }
        if (number == 0) {
            upDataBadge.hide(true);
        } else {
            upDataBadge.setBadgeNumber(number);
        }
    }

    /**
     * Sets each tab's top icon with explicit dp bounds; the workbench icon is drawn larger, at 46
     * dp.
     */
    private void setRadioDrawable() {

        Drawable image = getResources().getDrawable(R.drawable.tab_hudong_selector);//互动
        image.setBounds(0, 0, APPUtil.dip2px(this, 21), APPUtil.dip2px(this, 21));
        RadioButton button = findViewById(R.id.radio_prescription);
        button.setCompoundDrawables(null, image, null, null);// 设置图片在文字的哪个方向

        image = getResources().getDrawable(R.drawable.tab_niaojian_selector);
        image.setBounds(0, 0, APPUtil.dip2px(this, 24), APPUtil.dip2px(this, 20));//尿检
        button = findViewById(R.id.radio_uran);
        button.setCompoundDrawables(null, image, null, null);

        image = getResources().getDrawable(R.drawable.tab_work_selector);//工作台
        image.setBounds(0, 0, APPUtil.dip2px(this, 46), APPUtil.dip2px(this, 46));
        button = findViewById(R.id.radio_working);
        button.setCompoundDrawables(null, image, null, null);

        image = getResources().getDrawable(R.drawable.tab_wode_selector);//我的
        image.setBounds(0, 0, APPUtil.dip2px(this, 20), APPUtil.dip2px(this, 20));
        button = findViewById(R.id.radio_my);
        button.setCompoundDrawables(null, image, null, null);
    }

    private void setIndexSelectedSize(int checkedId) {

        // All five labels reset to 11 sp, then the selected one is enlarged to 13 sp; the
        // workbench label stays at 11 even when selected.
        RadioButton button = findViewById(R.id.radio_prescription);
        button.setTextSize(11);
        button = findViewById(R.id.radio_uran);
        button.setTextSize(11);
        button = findViewById(R.id.radio_working);
        button.setTextSize(11);
        button = findViewById(R.id.radio_study);
        button.setTextSize(11);
        button = findViewById(R.id.radio_my);
        button.setTextSize(11);
        switch (checkedId) {
            case R.id.radio_prescription:
                button = findViewById(R.id.radio_prescription);
                button.setTextSize(13);
                break;
            case R.id.radio_uran:
                button = findViewById(R.id.radio_uran);
                button.setTextSize(13);
                break;
            case R.id.radio_working:
                button = findViewById(R.id.radio_working);
                button.setTextSize(11);
                break;
            case R.id.radio_study:
                button = findViewById(R.id.radio_study);
                button.setTextSize(13);
                break;
            case R.id.radio_my:
                button = findViewById(R.id.radio_my);
                button.setTextSize(13);
                break;
        }
    }

    /**
     * 底部导航栏
     */
    private Fragment[] mFragments;
    /**
     * mFragments and mIndex back setIndexSelected, a show/hide switcher in home_container that
     * works apart from the pager; mIndex starts at 0, the slot of the fragment initView adds
     * first.
     */
    private int mIndex;

    /**
     * Creates four fragments, adds the first to home_container, then selects index 1.
     */
    private void initView() {
        MessageFragment home = new MessageFragment();

        mFragments = new Fragment[]{home, new PatientsFragment(), new StudyHomeFragment(), new MyFragment()};
        getSupportFragmentManager().beginTransaction()
                .add(R.id.home_container, home)
                .commit();
        setIndexSelected(1);//默认首页选中
    }

    /**
     * 底部按钮切换
     *
     * @param index 角标
     */
    private void setIndexSelected(int index) {
        // Hides the current fragment, adds the target on first use or shows it otherwise, and
        // commits; selecting the current index does nothing.
        if (mIndex == index) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        //隐藏当前Fragment
        ft.hide(mFragments[mIndex]);

        //判断是否添加
        if (!mFragments[index].isAdded()) {
            ft.add(R.id.home_container, mFragments[index]).show(mFragments[index]);
        } else {
            ft.show(mFragments[index]);
        }

        ft.commit();
        //再次赋值
        mIndex = index;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with the image viewer not consuming the key moves the task to the background
        // instead of finishing; otherwise the base handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mImageWatcher != null && !mImageWatcher.handleBackPressed()) {
                return moveTaskToBack(false);
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Back never finishes this activity: the base method is not called, and when the viewer
        // does not consume the press the task goes to the background.
        if (mImageWatcher != null && !mImageWatcher.handleBackPressed()) {
            moveTaskToBack(false);
        }
    }

    @Override
    public boolean isSupportSwipeBack() {
        // Turns off the swipe-back gesture for the home screen.
        return false;
    }

    /**
     * 以AK、SK方式初始化
     */
    private void initAccessTokenWithAkSk() {
        // Fetches the OCR access token, authenticating with the two string arguments; on success
        // the local quality-control license is initialized, on failure the error is only logged.
        OCR.getInstance().initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                initLicense();
                Log.d("orcYYY", "onResult");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                Log.e("orcYYY", "onError: " + error.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }, mContext, "YOUR_OCR_API_KEY", "YOUR_OCR_SECRET_KEY");
    }

    /**
     * 初始化本地质量控制
     */
    private void initLicense() {
        // Initializes the camera quality-control helper with the OCR license; error codes 10, 11
        // and 12 get fixed messages, any other code is logged as its number.
        CameraNativeHelper.init(this, OCR.getInstance().getLicense(),
                new CameraNativeHelper.CameraNativeInitCallback() {
                    @Override
                    public void onError(int errorCode, Throwable e) {
                        String msg;
                        switch (errorCode) {
                            case 10:
                                msg = "加载so失败，请确保apk中存在ui部分的so";
                                break;
                            case 11:
                                msg = "授权本地质量控制token获取失败";
                                break;
                            case 12:
                                msg = "本地质量控制";
                                break;
                            default:
                                msg = String.valueOf(errorCode);
                        }
                        Log.e("orcYYY", "本地质量控制初始化错误，错误原因: " + msg);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                });
    }
}
