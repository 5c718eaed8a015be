/*
 * Shows one live session's details. The launch intent carries either a session id or a LiveInfo
 * parcelable, and the session is fetched from it. The page then renders the title, cost, speaker,
 * time range, header banner and HTML description, and afterwards asks whether the user is
 * whitelisted. The join button's label and action depend on shared state: mLiveInfo's pay flag and
 * end time, the whitelist flag, and any cached order, so a tap leads to replay, the watch page,
 * sign-up or checkout. Free sign-up or a payment-complete event marks the session paid in memory
 * and re-renders the page.
 */
package com.lanvilix.zhenlian.module.study.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.login.Login;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.study.bean.LiveInfo;
import com.lanvilix.zhenlian.module.study.bean.LiveOrderResultBean;
import com.lanvilix.zhenlian.module.study.bean.ReqBodySignLive;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.CommonUtils;
import com.lanvilix.zhenlian.utils.DateUtil;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.UMengUtil;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lib.itkr.comm.mvp.XActivity;
import lib.itkr.comm.utils.AppUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 *
 * [ 直播详情 ]
 */
public class LiveDetailActivity extends XActivity implements View.OnClickListener {

    WebView webView;
    LinearLayout back;
    TextView tv_title;
    BGABanner recommedBanner;
    BGABanner.Adapter mMeetingBannerAdapter;
    private TextView mTv_registration_time, mTv_registration_count, mTv_registration_cost, mTv_meeting_time, tv_live_time, mTv_meeting_addres, tv_live_speaker,mTv_sponsor, mTv_call_phone, mTv_join, tv_page_title;
    public static final String URL_EMPTY = "file:///android_asset/empty.html";
    String mLiveId;
    /**
     * Current session, set from the intent parcelable or from the fetch result, and read by the
     * render, click, share and whitelist code, so it must be non-null before any of them runs.
     */
    LiveInfo mLiveInfo;
    /**
     * Null until signLive gets an order back; once set, later join taps go straight to checkout
     * with this order instead of signing up again.
     */
    LiveOrderResultBean mLiveOrderResultBean;
    private LinearLayout ll_tip;

    /**
     * Only a logged-in user reaches this screen; otherwise the login screen opens and the calling
     * activity is finished, so the caller is gone either way on that path.
     */
    public static void opan(Activity context, String id) {
        boolean isLogin = UserDataUtils.getInstance().isLogin();
        if (!isLogin) {
            Intent loginIntent = new Intent(context, Login.class);
            context.startActivity(loginIntent);
            context.finish();
            return;
        }
        Intent in = new Intent(context, LiveDetailActivity.class);
        in.putExtra("id", id);
        context.startActivity(in);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMengUtil.onPageStart(mContext, "MeetingDetailActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        UMengUtil.onPageEnd(mContext, "MeetingDetailActivity");
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_meeting_detial;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);

        webView = findViewById(R.id.wv);
        back = findViewById(R.id.back);
        tv_title = findViewById(R.id.tv_title);
        recommedBanner = findViewById(R.id.recommed_banner);

        mTv_registration_time = findViewById(R.id.tv_registration_time);
        mTv_registration_count = findViewById(R.id.tv_registration_count);
        mTv_registration_cost = findViewById(R.id.tv_registration_cost);
        mTv_meeting_time = findViewById(R.id.tv_meeting_time);
        tv_live_time = findViewById(R.id.tv_live_time);
        tv_live_speaker = findViewById(R.id.tv_live_speaker);
        mTv_meeting_addres = findViewById(R.id.tv_meeting_addres);
        mTv_sponsor = findViewById(R.id.tv_sponsor);
        mTv_call_phone = findViewById(R.id.tv_call_phone);
        mTv_join = findViewById(R.id.tv_join);
        tv_page_title = findViewById(R.id.tv_page_title);
        ll_tip = findViewById(R.id.ll_tip);
        // These layout rows are never filled by this screen, so they are hidden.
        findViewById(R.id.ll_registration_time).setVisibility(View.GONE);
        findViewById(R.id.ll_registration_count).setVisibility(View.GONE);
        findViewById(R.id.ll_meeting_time).setVisibility(View.GONE);
        findViewById(R.id.ll_meeting_addres).setVisibility(View.GONE);
        findViewById(R.id.ll_sponsor).setVisibility(View.GONE);

    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        back.setOnClickListener(this);
        findViewById(R.id.tv_join).setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);
        findViewById(R.id.tv_call_phone).setOnClickListener(this);
        // Banner adapter and web view settings are set up here and must be in place before
        // initView feeds them data.
        initBanner();
        initWebView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_page_title.setText("直播详情");
        // Either an "id" extra or a "LiveInfo" parcelable must be supplied: with only the
        // parcelable the page renders at once and then refetches by its id, while with an id it
        // waits for the fetch.
        mLiveId = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(mLiveId)) {
            mLiveInfo = getIntent().getParcelableExtra("LiveInfo");
            mLiveId = mLiveInfo.getId();

            initView();

            initData();
        } else {
            initData();
        }

    }

    public void initData() {
        // On a non-null result the session replaces mLiveInfo and the page re-renders. Only then
        // is the whitelist queried, because that check reads mLiveInfo's id and overrides the
        // button state that initView sets.
        HttpUtils.getInstance().queryLiveDetail(mLiveId, new BaseObserver<LiveInfo>(mActivity) {

            @Override
            protected void onHandleSuccess(LiveInfo liveInfo) {
                if (null != liveInfo) {
                    mLiveInfo = liveInfo;
                    initView();
                    getIsWhiteListForLive();
                }
            }
        });
    }

    private void initView() {
        tv_title.setText(mLiveInfo.getTitle());
        mTv_registration_cost.setText("￥" + mLiveInfo.getSignCost());
        tv_live_speaker.setText(mLiveInfo.getSpeaker());
        // Drops the first five characters (the year and its dash), so a value in the yyyy-MM-dd
        // HH:mm:ss form parsed below shows as MM-dd HH:mm:ss; both dates need at least five
        // characters.
        String liveTime = mLiveInfo.getLiveStartDate().substring(5) + " 至 " + mLiveInfo.getLiveEndDate().substring(5);
        tv_live_time.setText(liveTime);
        if (!TextUtils.isEmpty(mLiveInfo.getLiveDesc()))
            loadUrl(mLiveInfo.getLiveDesc());
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(mLiveInfo.getHeadPictureUrl()))
            list.add(mLiveInfo.getHeadPictureUrl());
        // The list holds zero or one picture URL, so this takes the else branch and turns off the
        // autoplay that initBanner switched on.
        if (list.size() > 1) {
            recommedBanner.setAutoPlayAble(true);
        } else {
            recommedBanner.setAutoPlayAble(false);
        }
        recommedBanner.setData(list, null);

        if (mLiveInfo.getIsPay() == 1)
            mTv_join.setText("观看直播");

        // Compares now with the end time in milliseconds. Once the session has ended, the tip row
        // replaces the button, unless both a course id and a video id exist; in that case the
        // button returns as a replay entry.
        long currentTime = new Date().getTime();
        Date date = DateUtil.string2Date(mLiveInfo.getLiveEndDate(), "yyyy-MM-dd HH:mm:ss");
        long endTimeLong = date.getTime();
        if (currentTime > endTimeLong) {
            ll_tip.setVisibility(View.VISIBLE);
            mTv_join.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(mLiveInfo.getCourseId()) && !TextUtils.isEmpty(mLiveInfo.getVideoId())){
                ll_tip.setVisibility(View.GONE);
                mTv_join.setVisibility(View.VISIBLE);
                mTv_join.setText("观看回放");
            }
        }
    }

    /**
     * When i is true the button gets white text, a pressed-state background and is clickable; when
     * false it gets grey text on a light background and is disabled, so taps stop reaching
     * onClick.
     */
    private void setButton(String text, boolean i) {
        mTv_join.setText(text);
        if (i) {
            mTv_join.setTextColor(APPUtil.getColor(mContext, R.color.white));
            mTv_join.setBackgroundResource(R.drawable.selector_check_when_press);
            mTv_join.setEnabled(true);
        } else {
            mTv_join.setTextColor(APPUtil.getColor(mContext, R.color.text_color_666));
            mTv_join.setBackgroundColor(APPUtil.getColor(mContext, R.color.gray_white));
            mTv_join.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that APPUtil.isDoubleClick(1000) flags as repeats are dropped before any branch
        // runs.
        if (APPUtil.isDoubleClick(1000)) {
            return;
        }
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_join:
                // Decision order: an ended session with course and video ids opens replay.
                // Otherwise a paid or whitelisted user opens the watch page for the session's
                // channel. Otherwise the first tap signs up, and later taps reuse the cached order
                // for checkout.
                long currentTime = new Date().getTime();
                Date date = DateUtil.string2Date(mLiveInfo.getLiveEndDate(), "yyyy-MM-dd HH:mm:ss");
                long endTimeLong = date.getTime();
                if (currentTime > endTimeLong && !TextUtils.isEmpty(mLiveInfo.getCourseId()) && !TextUtils.isEmpty(mLiveInfo.getVideoId())) {
                    getVideoCourseInfo(mLiveInfo.getCourseId());
                } else {
                    if (mLiveInfo.getIsPay() == 1  || isWhiteListForLive) {

                        LiveAcitivity.open(mActivity, mLiveInfo.getTitle(), "https://live.polyv.cn/watch/" + mLiveInfo.getChannel());
                    } else {
                        if (mLiveOrderResultBean == null)
                            signLive();
                        else
                            go2LiveCheckstandActivity();
                    }
                }
                break;
            case R.id.tv_share:
                shareToWeiXin();
                break;
        }
    }

    /**
     * 观看视频课程
     */
    public void getVideoCourseInfo(String courseId) {
        // The replay screen gets the whitelist flag along with the course id.
        LiveStudyActivity.opan(mActivity, courseId,  isWhiteListForLive);
    }

    //跳转到付费页面
    private void go2LiveCheckstandActivity() {
        // Uses the order cached by signLive; the other arguments are passed as null, 0 and an
        // empty string.
        LiveCheckstandActivity.opan(mActivity, mLiveOrderResultBean, null,0, "");
    }

    /**
     * 报名直播
     */
    public void signLive() {
        // The loading dialog opened here is closed in the end-of-request hook onEndNetwork, not in
        // onHandleSuccess.
        showLoadingDialog();
        HttpUtils.getInstance().signLive(new ReqBodySignLive(mLiveInfo.getId()), new BaseObserver<LiveOrderResultBean>(mActivity) {
            @Override
            protected void onHandleSuccess(LiveOrderResultBean liveOrderResultBean) {
                if (null != liveOrderResultBean) {
                    mLiveOrderResultBean = liveOrderResultBean;
                    // A total of 0 needs no payment, so the session is marked paid in memory; any
                    // other total opens checkout with the new order.
                    if (mLiveOrderResultBean.getTotalPrice() == 0) {
                        ToastUtils.showShort(mContext, "支付成功！");
                        reSetLiveStateView();
                    } else {
                        go2LiveCheckstandActivity();
                    }

                }
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 是否在白名单内观看直播
     */
    boolean isWhiteListForLive = false;

    /**
     * Only an exact "true" response sets the flag and shows an enabled watch button, which undoes
     * initView hiding it for an ended session; a course and video id pair relabels it as replay.
     * Any other response leaves the flag false and the button unchanged.
     */
    public void getIsWhiteListForLive() {
        HttpUtils.getInstance().getIsWhiteListForLive(mLiveInfo.getId(), new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String result) {
                if ("true".equals(result)) {
                    isWhiteListForLive = true;
                    mTv_join.setText("观看直播");
                    mTv_join.setVisibility(View.VISIBLE);
                    mTv_join.setEnabled(true);
                    if(!TextUtils.isEmpty(mLiveInfo.getCourseId()) && !TextUtils.isEmpty(mLiveInfo.getVideoId())){
                        mTv_join.setText("观看回放");
                    }
                }
            }
        });
    }

    private void shareToWeiXin() {
        // Builds one plain-text message from a heading, the title, the speaker, the introduction
        // (used twice) and a link carrying the session id, then hands it to AppUtils.shareText.
        String oriUrl = "http://learning.example/index.html#/pages/videoDetail/liveDetail?id=" + mLiveInfo.getId();
        CommonUtils.stringTransferredMeaning(oriUrl);
        String shareDesc = mLiveInfo.getIntroduce();
        String shareTitle = mLiveInfo.getTitle();
        String zhujiangren = "【在线学习】\n" + shareTitle + "\n主讲人：" + mLiveInfo.getSpeaker() + "\n" + shareDesc + "主讲内容：" + shareDesc
                + "\n" + oriUrl;
        AppUtils.shareText(mContext, zhujiangren);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        // Null events, and events arriving while mActivity is null, are ignored; other event codes
        // fall through untouched.
        if (eventCenter == null || mActivity == null) return;
        switch (eventCenter.getEventCode()) {
            case C.CODE.LIVE_PAY_COMPLETE:// 支付成功后刷新界面
                reSetLiveStateView();
                break;
        }
    }

    private void reSetLiveStateView() {
        // After 400 ms on mHandler, sets the pay flag to 1 in memory and re-renders without
        // refetching, so initView relabels the button for watching.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mLiveInfo.setIsPay(1);
                initView();
            }
        }, 400);
    }

    public void loadUrl(String data) {
        // The argument is HTML text, not an address: it is wrapped by setWebVIewImage and loaded
        // inline with about:blank as base URL.
        String description_img = setWebVIewImage(data);
        webView.loadDataWithBaseURL("about:blank", description_img, "text/html", "UTF-8", "");

    }

    /**
     * Wraps the fragment in a full page whose viewport matches the device width, with CSS capping
     * images and tables at 100% width and setting span text to 15px.
     */
    public static String setWebVIewImage(String data) {
        String contentHtml = "<html><head><meta name=\"viewport\" "
                + "content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> "
                + "<style>img{max-width: 100%; width:auto; height:auto;}</style>"
                + "<style>span{font-size:15px;}</style><style>table{max-width: 100%; width:auto; height:auto;}</style></head><body>"
                + data + "</body></html>";
        return contentHtml;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onDestroyWebView();
    }

    private void onDestroyWebView() {

        if (webView != null) {
            // The view is detached from its parent first; stopping loads, turning off JavaScript,
            // clearing history, loading a blank page and removing child views all happen before
            // destroy.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.loadUrl("about:blank");
            webView.removeAllViews();
            // Any Throwable from destroy is swallowed, and in that case webView stays non-null.
            try {
                webView.destroy();
                webView = null;
            } catch (Throwable ignore) {
            }
        }
    }

    private void initBanner() {
        // Each banner model is a URL string loaded into the item's ImageView with center crop.
        mMeetingBannerAdapter = new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                APPUtil.onLoadUrlImage(itemView, model + "");
            }
        };
        recommedBanner.setAdapter(mMeetingBannerAdapter);
        recommedBanner.setAutoPlayAble(true);
    }

    private void initWebView() {
        File file = Environment.getExternalStorageDirectory();
        String cacheDirPath = file.toString() + "/liveintroduce";
        webView.getSettings().setAppCachePath(cacheDirPath);
        //启用js脚本
        webView.getSettings().setJavaScriptEnabled(true);
        //启用应用缓存
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setUseWideViewPort(true);
        // Wide viewport, overview mode and single-column layout together fit page content to the
        // screen width.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //将这个新的url加载到WebView上来显示
                view.loadUrl(url);
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL certificate error cancels that load.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            // 拦截网页的alert，改为dialog
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // 构建一个Builder来显示网页中的对话框
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("");
                builder.setMessage(message);
                builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                builder.setCancelable(false);
                builder.create();
                builder.show();
                // Returning true tells the WebView this alert is handled here; the page waits
                // until the non-cancelable dialog's ok button confirms the result.
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });

        // Cache and history are cleared at the end of setup, so the view starts without content
        // stored by earlier loads.
        webView.clearCache(true);
        webView.clearHistory();
    }

    // 定义javascript代码来调节图片宽度
    private void imgReset() {
        //将网页中 img 标签的最大宽度设为100%，高度设为auto
        webView.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName('img');" // 获取webview中的所有图片对象
                + "for(var i=0;i<objs.length;i++)" + "{"
                + "var img = objs[i]; " // 遍历所有图片对象，拿到图片对象 img
                + "img.style.maxWidth = '100%'; img.style.height = 'auto'; "// 适应webview宽高
                + "}" + "})()");
    }

}
