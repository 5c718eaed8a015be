/*
 * Shows one video course. It fetches the course by id, fills the price and purchase labels, sets
 * up the GSY player, and builds a three-page pager for introduction, lesson list and comments.
 * Each response lands in mVideoCourseInfo and goes to initView on the first request, or to
 * initVideoState on later refreshes. Lesson choices arrive as EventBus events that set
 * playVideoInfo and reload the player. The progress listener counts one play per lesson and pauses
 * locked lessons after a trial period. Payment events trigger a delayed refetch, and new comments
 * and replies share one popup input whose mode is held in isCommnet and replyCommentId.
 */
package com.lanvilix.zhenlian.module.study.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.application.SampleApplication;
import com.lanvilix.zhenlian.base.BaseActivity;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.login.Login;
import com.lanvilix.zhenlian.module.message.bean.TabEntity;
import com.lanvilix.zhenlian.module.study.adapter.LiveVideoPagerAdapter;
import com.lanvilix.zhenlian.module.study.bean.CommentBean;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.study.bean.ReqBodyAddComment;
import com.lanvilix.zhenlian.module.study.bean.ReqBodyAddReply;
import com.lanvilix.zhenlian.module.study.bean.ReqBodyCollect;
import com.lanvilix.zhenlian.module.study.bean.ReqBodyVideoComment;
import com.lanvilix.zhenlian.module.study.bean.VideoCourseInfo;
import com.lanvilix.zhenlian.module.study.bean.VideoInfo;
import com.lanvilix.zhenlian.module.study.widget.BuyCourseBottomPopup;
import com.lanvilix.zhenlian.module.study.widget.FragmentLiveCourse;
import com.lanvilix.zhenlian.module.study.widget.FragmentLiveIntroduce;
import com.lanvilix.zhenlian.user.wallet.event.PayEvent;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.CommonUtils;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.UMengUtil;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.lanvilix.zhenlian.utils.http.bean.BaseErrorBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.DisplayUtil;
import q.rorbin.badgeview.QBadgeView;

/**
 * 视频详情页面
 */
public class LiveStudyActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.detail_player)
    StandardGSYVideoPlayer detailPlayer;
    @BindView(R.id.tv_video_state)
    TextView videoState;
    @BindView(R.id.tv_try_look)
    TextView tryLook;
    @BindView(R.id.tv_buy_tip)
    TextView tv_buy_tip;
    @BindView(R.id.live_viewpager)
    ViewPager liveViewpager;
    @BindView(R.id.live_sliding_tab)
    CommonTabLayout liveSlidingTab;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.ll_buy)
    LinearLayout ll_buy;//底部购买布局
    @BindView(R.id.tv_pay_video)
    TextView payVideo;//视频收费显示
    @BindView(R.id.ll_all_comment)
    LinearLayout tv_all_comment;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.tv_comment_num)
    TextView tv_comment_num;
    @BindView(R.id.iv_shoucang)
    ImageView iv_shoucang;
    /**
     * Created lazily by showUpDataBadge the first time a comment total arrives, and bound to the
     * tab strip rather than to a single tab.
     */
    Badge upDataBadge;
    @BindView(R.id.ll_operate)
    LinearLayout ll_operate;
    private PopupWindow pwpl;
    private TextView sendIv;
    private EditText editText;
    private LiveVideoPagerAdapter videoPagerAdapter;
    /**
     * Order fixes the pages: index 1 is the lesson-list fragment read through the adapter, and
     * index 2 is the comment page, which hides ll_operate and is the target of the all-comments
     * click.
     */
    private String[] mTilte = {"简介", "目录", "评价"};
    /**
     * Zero sends a new comment on the course. Any other value, copied from a STUDY_SHOW_COMMENT
     * event's position, sends a reply to replyCommentId instead.
     */
    private int isCommnet = 0;
    private String replyCommentId = "";
    BuyCourseBottomPopup mBuyCourseBottomPopup;
    MaterialDialog loadingDialog;
    private OrientationUtils orientationUtils;
    /**
     * Set in onPrepared. It gates player release in onDestroy and rotation handling in
     * onConfigurationChanged, so neither touches the player before a video is ready.
     */
    private boolean isPlay;
    /**
     * Read together with isPlay in onConfigurationChanged and reset to false in onResume.
     */
    private boolean isPause;
    /**
     * One-shot guard so that the progress callback, which fires repeatedly, requests only one
     * play-count increment per lesson. initVideoState(VideoInfo) resets it for each newly selected
     * lesson, and a failed request resets it too.
     */
    private boolean isAddVideoPalyCount = false;
    GSYVideoOptionBuilder gsyVideoOption;
    View tView;
    /**
     * Replaced by every course response. Most handlers return early or do nothing while it is
     * still null.
     */
    private VideoCourseInfo mVideoCourseInfo;
    /**
     * Stays null until initVideoState(VideoInfo) receives a lesson, normally from a
     * VIDEO_SELECT_PLAY event. Pricing checks in the progress listener and the single-video
     * purchase popup read it.
     */
    VideoInfo playVideoInfo;
    /**
     * Taken from the launching intent. When true, it overrides every price label to free and lifts
     * the trial-time pause in the progress listener.
     */
    boolean isWhiteListForLive = false;

    /**
     * 查看视频列表
     *
     * @param activity
     */
    public static void opan(Activity activity, VideoCourseInfo mTestPageBean) {
        // Logged-out users are sent to Login and the calling activity is finished, so the course
        // page never opens without a session.
        if (!UserDataUtils.getInstance().isLogin()) {
            activity.startActivity(new Intent(activity, Login.class));
            activity.finish();
            return;
        }
        // A null course is treated as a course that has been taken down: the user gets a toast and
        // no screen opens.
        if (mTestPageBean == null || activity == null) {
            ToastUtils.showLong(SampleApplication.getIntance(), "视频已下架，无法观看！");
            return;
        }
        Bundle bundle = new Bundle();
        // The key "VideoListBean" must match the one init reads when no courseId extra is present.
        bundle.putParcelable("VideoListBean", mTestPageBean);
        Intent intent = new Intent(activity, LiveStudyActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Unlike the parcel variant, this entry does no login check. An empty id is silently ignored,
     * and the whitelist flag is passed through to isWhiteListForLive.
     */
    public static void opan(Activity activity, String courseId,boolean isWhiteListForLive) {
        if (TextUtils.isEmpty(courseId) || activity == null) {
            return;
        }
        Intent intent = new Intent(activity, LiveStudyActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("isWhiteListForLive", isWhiteListForLive);
        activity.startActivity(intent);
    }

    @Override
    protected int getView() {
        return R.layout.activity_study_live;
    }

    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    @Override
    protected boolean onImmersionBar() {
        return false;
    }

    @Override
    protected void init() {
        // Comment-button clicks go through this activity's onClick switch rather than through a
        // ButterKnife binding.
        findViewById(R.id.tv_comment).setOnClickListener(this);
        String courseId = getIntent().getStringExtra("courseId");
        isWhiteListForLive = getIntent().getBooleanExtra("isWhiteListForLive",false);
        loadingDialog = APPUtil.getLoadingDialog(mActivity,"请稍等","加载中...");
        // A courseId extra takes precedence. Otherwise the parcelled course supplies only its id,
        // and both paths refetch the full details with firstReq true so that initView runs once.
        if (!TextUtils.isEmpty(courseId)) {
            getVideoCourseInfo(courseId,true);
        }else {
            mVideoCourseInfo = getIntent().getExtras().getParcelable("VideoListBean");
            getVideoCourseInfo(mVideoCourseInfo.getId(), true);
        }
        // The comment popup is built up front, so openpwpl can show it later without checking for
        // null.
        initePopwindow();
    }

    private void initView() {
        // Order matters: initTab creates videoPagerAdapter, which the success handler in
        // getVideoCourseInfo uses right after initView returns.
        setShouCangIView(mVideoCourseInfo.isIsCollect());
        initVideoState(mVideoCourseInfo);
        initVideoPlayer();
        initTab();
        queryCommentNum();
        String url = mVideoCourseInfo.getVideoUrl();
        // Only the URL suffix is checked. The player is still set up for these formats; the user
        // just gets a hint to study on a computer.
        if (!TextUtils.isEmpty(url) && (url.endsWith(".swf") || url.endsWith(".html"))) {
            ToastUtils.showLong(mContext, "手机暂时不支持这个格式，欢迎去电脑端去学习！");
        }
    }

    private void initVideoPlayer() {
        detailPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, detailPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);

        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // resolveByClick switches orientation first, and then the player opens its own
                // fullscreen window; the two true flags hide the action bar and the status bar.
                orientationUtils.resolveByClick();
                //直接横屏
                detailPlayer.startWindowFullscreen(LiveStudyActivity.this, true, true);
            }
        });

    }

    private void initTab() {
        // A limit equal to the number of titles keeps all three fragments alive, so the fragments
        // fetched through getItem(0) and getItem(1) stay attached while the user switches tabs.
        liveViewpager.setOffscreenPageLimit(mTilte.length);
        videoPagerAdapter = new LiveVideoPagerAdapter(getSupportFragmentManager(), mVideoCourseInfo, mTilte);
        liveViewpager.setAdapter(videoPagerAdapter);
        videoPagerAdapter.notifyDataSetChanged();
        ArrayList<CustomTabEntity> tabEntityList = new ArrayList<>();
        for (int i = 0; i < mTilte.length; i++) {
            tabEntityList.add(new TabEntity(mTilte[i], 0, 0));
        }
        // The tab strip and the pager are kept in step by hand, with each listener below moving
        // the other.
        liveSlidingTab.setTabData(tabEntityList);
        //主tab点击事件
        liveSlidingTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                liveViewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        liveViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                liveSlidingTab.setCurrentTab(position);
                //评价页隐藏底部操作栏
                if (position == 2) {
                    ll_operate.setVisibility(View.GONE);
                } else {
                    ll_operate.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // This only changes the highlighted tab to the lesson list when a "pinglun" extra is
        // present. It does not call setCurrentItem on the pager here.
        if (TextUtils.isEmpty(getIntent().getExtras().getString("pinglun"))) {
            liveSlidingTab.setCurrentTab(0);
        } else {
            liveSlidingTab.setCurrentTab(1);
        }
    }

    /**
     * With firstReq true, the response builds the whole screen through initView and a loading
     * dialog covers the request. With false, as after payment, only the price labels are
     * refreshed. Both paths rebuild the player options and push the new data into the introduction
     * and lesson-list fragments.
     */
    public void getVideoCourseInfo(String videoCourseId, final boolean firstReq) {
        if(firstReq){
            loadingDialog.show();
        }
        HttpUtils.getInstance().getVideoCourseInfo(videoCourseId, new BaseObserver<VideoCourseInfo>(mActivity) {
            @Override
            protected void onHandleSuccess(VideoCourseInfo baseResp) {
                mVideoCourseInfo = baseResp;
                if (firstReq) {
                    initView();
                } else {
                    initVideoState(mVideoCourseInfo);
                }
                initVideo(mVideoCourseInfo.getVideoUrl(), mVideoCourseInfo.getTitle());
                // Casting by position relies on the mTilte order, with introduction at index 0 and
                // lesson list at index 1.
                FragmentLiveIntroduce introduce = (FragmentLiveIntroduce) videoPagerAdapter.getItem(0);
                introduce.initTeacherView(mVideoCourseInfo);
                FragmentLiveCourse videoCourse = (FragmentLiveCourse) videoPagerAdapter.getItem(1);
                videoCourse.setVideoCourseList(mVideoCourseInfo.getTvideoLists());
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                // The dismissal is tied to firstReq, matching the only case in which the dialog
                // was shown.
                if(firstReq){
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Applies the course-level price state in stages, and later stages override earlier ones:
     * first the isCharge branches, then the whitelist flag, then a purchase (isPay 1), which
     * always ends as "已购买" with every buy element hidden. For example, isCharge 3 with isPay 1
     * briefly shows the separate-charge labels before the last block replaces them.
     */
    public void initVideoState(VideoCourseInfo videoInfo) {
        // The tip reads price per lesson count, for example a price of 99.0 with 10 lessons gives
        // "￥99.0/10节课"; the raw double is appended here without trimming.
        StringBuffer stringBuffer = new StringBuffer("￥");
        stringBuffer.append(videoInfo.getVideoPrice()).append("/").append(videoInfo.getVideoCount()).append("节课");
        tv_buy_tip.setText(stringBuffer);
        //视频免费，全部免费
        if (videoInfo.getIsCharge() <= 1) {
            videoState.setText("免费");
            tryLook.setVisibility(View.GONE);
            iv_vip.setVisibility(View.GONE);
            payVideo.setVisibility(View.GONE);
            ll_buy.setVisibility(View.GONE);
            if (videoInfo.getIsCharge() == 1) {
                // Without member info, an isCharge 1 course is shown as locked with a VIP-free
                // label. A member only gets the original price in the state text, and the buy bar
                // stays hidden.
                if (UserDataUtils.getInstance().getMemberInfo() == null) {
                    videoState.setVisibility(View.GONE);
                    tryLook.setVisibility(View.VISIBLE);
                    iv_vip.setVisibility(View.VISIBLE);
                    ll_buy.setVisibility(View.VISIBLE);
                    payVideo.setVisibility(View.VISIBLE);
                    StringBuffer sb = new StringBuffer();
                    // The modulo test drops ".0" from whole prices: 12.0 prints as "12", while
                    // 12.5 prints as "12.5".
                    sb.append("原价").append(videoInfo.getVideoPrice() % 1.0 == 0 ? String.valueOf((int) videoInfo.getVideoPrice()) : String.valueOf(videoInfo.getVideoPrice())).append("元").append(" VIP免费");
                    payVideo.setText(sb);
                } else {
                    videoState.setText("原价" + videoInfo.getVideoPrice() + "元  " + "VIP免费");
                    ll_buy.setVisibility(View.GONE);
                }
            }
        }
        if (videoInfo.getIsCharge() > 1 && videoInfo.getIsPay() != 1) {//单独收费
            videoState.setVisibility(View.GONE);
            tryLook.setVisibility(View.VISIBLE);
            iv_vip.setVisibility(View.VISIBLE);
            payVideo.setVisibility(View.VISIBLE);
            StringBuffer sb = new StringBuffer();
            sb.append("原价");
            sb.append(videoInfo.getVideoPrice() % 1.0 == 0 ? String.valueOf((int) videoInfo.getVideoPrice()) : String.valueOf(videoInfo.getVideoPrice()));
            sb.append("元");
            // Users without member info see a generic VIP discount line, while members see the
            // actual VIP price taken from getVideoVipPrice.
            if (UserDataUtils.getInstance().getMemberInfo() == null) {
                sb.append(" VIP 5折起");
            } else {
                sb.append(" VIP");
                sb.append(videoInfo.getVideoVipPrice() % 1.0 == 0 ? String.valueOf((int) videoInfo.getVideoVipPrice()) : String.valueOf(videoInfo.getVideoVipPrice()));
                sb.append("元");
            }
            payVideo.setText(sb);
        }
        if (isWhiteListForLive) {
            videoState.setText("免费");
            tryLook.setVisibility(View.GONE);
            iv_vip.setVisibility(View.GONE);
            payVideo.setVisibility(View.GONE);
            ll_buy.setVisibility(View.GONE);
        }
        if (videoInfo.getIsPay() == 1) {
            videoState.setVisibility(View.VISIBLE);
            videoState.setText("已购买");
            tryLook.setVisibility(View.GONE);
            iv_vip.setVisibility(View.GONE);
            ll_buy.setVisibility(View.GONE);
            payVideo.setVisibility(View.GONE);
        }
    }

    /**
     * Per-lesson variant, run when a lesson is selected. It resets the play-count guard, loads the
     * lesson URL into the player, auto-starts when the lesson-list fragment's getDefaultPlay
     * returns 1, and then applies the same staged price rules as the course variant. Apart from
     * the whitelist block, it leaves ll_buy unchanged.
     */
    public void initVideoState(VideoInfo playVideoInfo) {
        isAddVideoPalyCount = false;
        this.playVideoInfo = playVideoInfo;
        String name = "未知";
        if (!TextUtils.isEmpty(playVideoInfo.getTitle())) {
            name = playVideoInfo.getTitle();
        }
        // The true argument asks GSY to cache while playing. The title falls back to "未知" when the
        // lesson has none.
        detailPlayer.setUp(this.playVideoInfo.getVideoUrl(), true, name);
        //增加title
        detailPlayer.getTitleTextView().setText(name);
        //默认播放设置
        FragmentLiveCourse videoCourse = (FragmentLiveCourse) videoPagerAdapter.getItem(1);
        int isPlay = videoCourse.getDefaultPlay();
        if (isPlay == 1) {
            // The global manager is resumed before the new lesson starts, undoing any pause left
            // over from a trial limit on the previous lesson.
            GSYVideoManager.onResume();
            detailPlayer.startPlayLogic();
        }
        if (playVideoInfo.getIsCharge() <= 1) {
            videoState.setText("免费");
            tryLook.setVisibility(View.GONE);
            iv_vip.setVisibility(View.GONE);
            payVideo.setVisibility(View.GONE);
            if (playVideoInfo.getIsCharge() == 1) {
                if (UserDataUtils.getInstance().getMemberInfo() == null) {
                    videoState.setVisibility(View.GONE);
                    iv_vip.setVisibility(View.VISIBLE);
                    tryLook.setVisibility(View.VISIBLE);
                    payVideo.setVisibility(View.VISIBLE);
                    StringBuffer sb = new StringBuffer();
                    sb.append("原价").append(playVideoInfo.getVideoPrice() % 1.0 == 0 ? String.valueOf((int) playVideoInfo.getVideoPrice()) : String.valueOf(playVideoInfo.getVideoPrice())).append("元").append(" VIP免费");
                    payVideo.setText(sb);
                } else {
                    videoState.setText("原价" + playVideoInfo.getVideoPrice() + "元  " + "VIP免费");
                }
            }
        }
        if (playVideoInfo.getIsCharge() > 1 && playVideoInfo.getIsPay() != 1) {//单独收费
            videoState.setVisibility(View.GONE);
            tryLook.setVisibility(View.VISIBLE);
            iv_vip.setVisibility(View.VISIBLE);
            payVideo.setVisibility(View.VISIBLE);
            StringBuffer sb = new StringBuffer();
            sb.append("原价");
            sb.append(playVideoInfo.getVideoPrice() % 1.0 == 0 ? String.valueOf((int) playVideoInfo.getVideoPrice()) : String.valueOf(playVideoInfo.getVideoPrice()));
            sb.append("元");
            if (UserDataUtils.getInstance().getMemberInfo() == null) {
                sb.append(" VIP 5折起");
            } else {
                sb.append(" VIP");
                sb.append(playVideoInfo.getVideoVipPrice() % 1.0 == 0 ? String.valueOf((int) playVideoInfo.getVideoVipPrice()) : String.valueOf(playVideoInfo.getVideoVipPrice()));
                sb.append("元");
            }
            payVideo.setText(sb);
        }
        if (isWhiteListForLive) {
            videoState.setText("免费");
            tryLook.setVisibility(View.GONE);
            iv_vip.setVisibility(View.GONE);
            payVideo.setVisibility(View.GONE);
            ll_buy.setVisibility(View.GONE);
        }
        if (playVideoInfo.getIsPay() == 1) {
            videoState.setVisibility(View.VISIBLE);
            videoState.setText("已购买");
            tryLook.setVisibility(View.GONE);
            iv_vip.setVisibility(View.GONE);
            payVideo.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the player options on every course response, using the course thumbnail as the
     * cover; it does not use the lesson's. The builder is applied to detailPlayer by build, so the
     * settings replace whatever was set before.
     */
    private void initVideo(String url, String name) {
        TextUtils.isEmpty(url);
        //封面图片
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A grey placeholder shows until the thumbnail loads.
        imageView.setImageResource(R.color.base_969696);
        APPUtil.onLoadUrlImage(mContext, imageView, mVideoCourseInfo.getThumb());
        gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setFullHideActionBar(true)
                .setFullHideStatusBar(true)
                .setNeedLockFull(true)
                .setUrl(url)
                .setCacheWithPlay(false)
                .setVideoTitle(TextUtils.isEmpty(name) ? "未知" : name)
                .setGSYVideoProgressListener(new GSYVideoProgressListener() {
                    @Override
                    public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                        //筛选出会员课（收费单独显示 或者 付费）
                        addVideoPlayCount();
                        //是白名单课程就放开播放
                        if (!isWhiteListForLive && ((playVideoInfo.getIsCharge() > 1 && playVideoInfo.getIsPay() == 0) || (playVideoInfo.getIsCharge() == 1 && playVideoInfo.getIsPay() != 1 && UserDataUtils.getInstance().getMemberInfo() == null) || (playVideoInfo.getIsCharge() > 1 && playVideoInfo.getIsPay() != 1) || (playVideoInfo.getIsCharge() > 1 && playVideoInfo.getVideoVipPrice() == 0 && playVideoInfo.getIsPay() != 1 && UserDataUtils.getInstance().getMemberInfo() == null))) {
                            // 60000 * 5 = 300000, which at millisecond positions is five minutes.
                            // Past that point, each tick shows the toast and pauses again, so
                            // resuming a locked lesson stops again right away.
                            if (currentPosition > (60000 * 5)) {
                                ToastUtils.showShort(mContext, " 试看时间已到，请购买后继续观看完整视频！");
                                GSYVideoManager.onPause();
                            }
                        } else {
                            videoState.setVisibility(View.GONE);
                        }
                    }
                }).setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        // Marks the player as ready, which lets onDestroy release it and lets
                        // onConfigurationChanged forward rotations.
                        isPlay = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            // Returns the screen to portrait when the user leaves fullscreen from
                            // inside the player.
                            orientationUtils.backToProtVideo();
                        }
                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);
                        videoState.setVisibility(View.GONE);
                    }
                }).setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean lock) {
                        if (orientationUtils != null) {
                            //配合下方的onConfigurationChanged
                            orientationUtils.setEnable(!lock);
                        }
                    }
                }).build(detailPlayer);
    }

    /**
     * 支持单独收费
     *
     * @param view
     */
    @OnClick(R.id.tv_pay_video)
    public void videoPlay(View view) {
       // Passing false opens the purchase popup for the current lesson, playVideoInfo, rather than
       // the whole course.
       showBuyCourseBottomPopup(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(final PayEvent payEvent) {
        // Marks that a payment result arrived, so onResume does not report a failure for a payment
        // that is still pending. Only a payment the popup itself started (ismIsPay) is handled,
        // and that flag is cleared first so a repeated event is ignored.
        mBuyCourseBottomPopup.setmEventComed(true);
        if (mBuyCourseBottomPopup.ismIsPay()) {
            mBuyCourseBottomPopup.setmIsPay(false);
            if (payEvent.isSuccess()) {
                ToastUtils.showShort(mContext, "支付成功！");
                refreshShopPage();
            } else {
                ToastUtils.showShort(mContext, "支付失败请重试！");
            }
        }
    }

    /**
     * Closes the popup and refetches the course after a 300 ms delay, posted through the
     * application handler. The fetch uses firstReq false, so only the state labels and player
     * options change, not the tabs.
     */
    public void refreshShopPage() {
        mBuyCourseBottomPopup.dismiss();
        SampleApplication.getIntance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getVideoCourseInfo(mVideoCourseInfo.getId(), false);
            }
        }, 300);
    }

    /**
     * Marks the current lesson as paid locally without asking the server, reapplies its state so
     * the buy labels disappear, and resumes playback that the trial limit had paused.
     */
    private void refreshVideoItem() {
        playVideoInfo.setIsPay(1);
        initVideoState(playVideoInfo);
        GSYVideoManager.onResume();
    }


    @OnClick(R.id.iv_shoucang)
    public void onShouCangClicked(View view) {
        if (mVideoCourseInfo == null) {
            return;
        }
        // Toggles the collection state. The local flag, like-count and icon change only when the
        // server replies "true", but the COLLECT_SUCCESS event is posted after any successful
        // response.
        if (!mVideoCourseInfo.isIsCollect()) {
            HttpUtils.getInstance().addCollect(new ReqBodyCollect("" + UserDataUtils.getInstance().getUserInfo().getId(),
                    UserDataUtils.getInstance().getUserInfo().getUserName(), "" + mVideoCourseInfo.getId(), mVideoCourseInfo.getTitle(),
                    "2"), new BaseObserver<String>(mActivity) {
                @Override
                protected void onHandleSuccess(String baseResp) {
                    if ("true".equals(baseResp)) {
                        mVideoCourseInfo.setIsCollect(true);
                        setShouCangTextView(true);
                        setShouCangIView(mVideoCourseInfo.isIsCollect());
                    }
                    APPUtil.post(new EventCenter(C.CODE.COLLECT_SUCCESS));
                }
            });
        } else {
            HttpUtils.getInstance().delCollect(mVideoCourseInfo.getId(), UserDataUtils.getInstance().getUserInfo().getId(), new BaseObserver<String>(mActivity) {
                @Override
                protected void onHandleSuccess(String baseResp) {
                    if ("true".equals(baseResp)) {
                        mVideoCourseInfo.setIsCollect(false);
                        setShouCangTextView(false);
                        setShouCangIView(mVideoCourseInfo.isIsCollect());
                    }
                    APPUtil.post(new EventCenter(C.CODE.COLLECT_SUCCESS));
                }
            });
        }
    }

    /**
     * 查询评论数
     */
    protected void queryCommentNum() {
        // Only the total of the result is used. The count and badge update only when the returned
        // list is non-empty, so a zero total leaves the previous text in place.
        HttpUtils.getInstance().queryCommentList(1, 1, mVideoCourseInfo.getId(), new ReqBodyVideoComment("" + mVideoCourseInfo.getId()), new BaseObserver<CommentBean>((Activity) mContext) {
            @Override
            protected void onHandleSuccess(CommentBean result) {
                if (result != null && result.getList() != null && result.getList().size() > 0) {
                    tv_comment_num.setText("" + result.getTotal());
                    showUpDataBadge(result.getTotal());
                }
            }
        });
    }

    /**
     * The badge is created once, on the first call, with its offsets. Later calls only change its
     * number or hide it when the count is 0.
     */
    private void showUpDataBadge(int count) {
        if (upDataBadge == null) {
            upDataBadge = new QBadgeView(mContext)
                    .bindTarget(liveSlidingTab)
                    .setBadgeGravity(Gravity.END | Gravity.TOP);
            upDataBadge.setBadgeNumber(count);
            upDataBadge.setGravityOffset(DisplayUtil.dp2px(mContext, 10), DisplayUtil.dp2px(mContext, 1), true);
        }
        if (count == 0) {
            upDataBadge.hide(true);
        } else {
            upDataBadge.setBadgeNumber(count);
        }
    }

    private void shareToWeiXin() {
        if (mVideoCourseInfo == null) {
            return;
        }
        // Sharing ends at this toast; the course check only suppresses it while no data has
        // loaded.
        ToastUtils.showShort(mContext, "暂不支持分享！");
    }

    @OnClick(R.id.iv_share)
    public void shareToWechat(View view) {
        shareToWeiXin();
    }

    @OnClick(R.id.ll_all_comment)
    public void showCommentBottomPopup(View view) {
        //跳转至评论页面
        liveViewpager.setCurrentItem(2);
    }

    @OnClick(R.id.ll_buy)
    public void showBuyCourseBottomPopup(View view) {
        // Purchase from the bottom bar is disabled on the phone; a click only shows a toast
        // pointing to the PC version.
        TextUtils.isEmpty("未配置");
        //手机端支付入口关闭
        lib.itkr.comm.utils.ToastUtils.showShort(mActivity, "暂不支持手机支付，请打开PC版付款!");
    }


    /**
     * @param isWholeCourse true 购买课程 false视频课件
     */
    private void showBuyCourseBottomPopup(boolean isWholeCourse) {
        if (mVideoCourseInfo == null) {
            return;
        }
        // The popup is created once, with the course info current at that time. Later calls only
        // swap the video info and re-run initData before showing it.
        if (mBuyCourseBottomPopup == null) {
            mBuyCourseBottomPopup = new BuyCourseBottomPopup(mContext, mVideoCourseInfo);
        }
        if (isWholeCourse) {
            mBuyCourseBottomPopup.setmVideoInfo(null);
        } else {
            mBuyCourseBottomPopup.setmVideoInfo(playVideoInfo);
        }
        mBuyCourseBottomPopup.initData();
        mBuyCourseBottomPopup.showPopupWindow();
    }

    /**
     * 初始化展示评论输入框
     */
    private void initePopwindow() {
        View pView = LayoutInflater.from(mContext).inflate(R.layout.activity_add_edit_text, null);
        pwpl = new PopupWindow(pView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        editText = pwpl.getContentView().findViewById(R.id.circleEt);
        sendIv = pwpl.getContentView().findViewById(R.id.sendIv);
        sendIv.setOnClickListener(this);
        // Focusable so the EditText can take keyboard input. Together with the background
        // drawable, this lets touches outside the window or Back close it.
        pwpl.setFocusable(true);
        pwpl.setBackgroundDrawable(new BitmapDrawable());

    }

    /**
     * 打开展示评论输入框
     */
    private void openpwpl() {
        if (tv_all_comment != null) {
            // Showing is deferred to the anchor's message queue, and the checks skip it when the
            // activity is finishing or the anchor has no window token. A popup cannot be attached
            // without a live window.
            tv_all_comment.post(new Runnable() {
                @Override
                public void run() {
                    if (mContext != null && !((AppCompatActivity) mContext).isFinishing() && tv_all_comment != null && tv_all_comment.getWindowToken() != null && tv_all_comment.getRootView() != null) {
                        pwpl.showAtLocation(tv_all_comment, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                }
            });
        }
        // The keyboard request runs immediately, before the posted show.
        CommonUtils.showSoftInput(mContext, editText);
    }

    public void setShouCangTextView(boolean isneedOn) {
        if (isneedOn) {
            // Adjusts only the cached like-count by one, up or down. Nothing here sends it to the
            // server or displays it.
            mVideoCourseInfo.setLikeNum(mVideoCourseInfo.getLikeNum() + 1);
        } else {
            mVideoCourseInfo.setLikeNum(mVideoCourseInfo.getLikeNum() - 1);
        }
    }

    public void setShouCangIView(boolean isneedOn) {
        if (isneedOn) {
            iv_shoucang.setImageResource(R.drawable.xuexizx_mul_shouced);
        } else {
            iv_shoucang.setImageResource(R.drawable.xuexizx_mul_shouc);
        }
    }

    @Override
    public void onBackPressed() {
        // The orientation is restored first. If the player was in window fullscreen,
        // backFromWindowFull closes it and consumes the press; otherwise the activity closes
        // normally.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).transparentStatusBar().keyboardEnable(true).init();
    }

    @Override
    protected void onResume() {
        // The player is resumed before super.onResume.
        detailPlayer.getCurrentPlayer().onVideoResume(false);
        GSYVideoManager.onResume();
        super.onResume();
        UMengUtil.onPageStart(mContext, "ModuleStudyDetail");
        isPause = false;
        // If the popup started a payment (ismIsPay) and no PayEvent has arrived by the time the
        // user returns, it is reported as failed.
        if (mBuyCourseBottomPopup != null && !mBuyCourseBottomPopup.ismEventComed() && mBuyCourseBottomPopup.ismIsPay()) {
            ToastUtils.showShort(mActivity, R.string.pay_failed);
        }
    }

    @Override
    protected void onPause() {
        GSYVideoManager.onPause();
        super.onPause();
        UMengUtil.onPageEnd(mContext, "ModuleStudyDetail");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a prepared player is released individually; releaseAllVideos below clears the
        // global manager in every case.
        if (isPlay) {
            detailPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_comment:
                // The bottom comment button always starts a new course comment, clearing any reply
                // mode left by an earlier event.
                isCommnet = 0;
                openpwpl();
                break;
            case R.id.sendIv:
                String content = editText.getText().toString().trim();
                // An empty comment after trimming keeps the popup open with its text so the user
                // can retry.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showLong(mContext, "评论内容不能为空...");
                    return;
                } else {
                    // The text is filtered by CommonUtils.stringFilter before sending. Only a
                    // top-level comment refreshes the count after success; a reply does not.
                    String commentContent = CommonUtils.stringFilter(content);
                    if (isCommnet == 0) {
                        if (mVideoCourseInfo == null) {
                            return;
                        }
                        HttpUtils.getInstance().addComment(new ReqBodyAddComment(commentContent, "" + UserDataUtils.getInstance().getUserInfo().getId(),
                                UserDataUtils.getInstance().getUserInfo().getUserName(), " ", mVideoCourseInfo.getId()), new BaseObserver<String>((Activity) mContext) {
                            @Override
                            protected void onHandleSuccess(String baseResp) {
                                ToastUtils.showLong(mContext, "true".equals(baseResp) ? "评论成功！" : "评论失败！");
                                queryCommentNum();
                            }
                        });
                    } else {
                        HttpUtils.getInstance().addReply(new ReqBodyAddReply(replyCommentId, commentContent, "" + UserDataUtils.getInstance().getUserInfo().getId(),
                                UserDataUtils.getInstance().getUserInfo().getUserName(), " ", "0", ""), new BaseObserver<String>((Activity) mContext) {
                            @Override
                            protected void onHandleSuccess(String baseResp) {
                                ToastUtils.showLong(mContext, "true".equals(baseResp) ? "评论成功！" : "评论失败！");
                            }
                        });
                    }
                    // The input is cleared and the popup closed as soon as the request is sent,
                    // without waiting for the response.
                    editText.getText().clear();
                    pwpl.dismiss();
                }
                break;
        }
    }

    /**
     * No thread mode is given, so EventBus delivers this on the posting thread. onPayEvent, by
     * contrast, requests MAIN.
     */
    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter != null) {
            if (eventCenter.getEventCode() == C.CODE.STUDY_SHOW_COMMENT) {
                // A non-zero position switches onClick to reply mode, and the event data must be
                // the target comment id as a String.
                isCommnet = eventCenter.getEventPosition();
                replyCommentId = (String) eventCenter.getData();
                openpwpl();
            } else if (eventCenter.getEventCode() == C.CODE.VIDEO_ORDER_PAY_SUCCESS) {
                refreshVideoItem();
            } else if (eventCenter.getEventCode() == C.CODE.VIDEO_SELECT_PLAY) {
                // The event data must be a VideoInfo. This is the usual way playVideoInfo is set
                // and the player is pointed at a lesson.
                initVideoState((VideoInfo) eventCenter.getData());
            } else if (eventCenter.getEventCode() == C.CODE.VIDEO_COMMENT_SUCCESS) {
                //评论回复或者评论后更新评论数
                queryCommentNum();
            } else if (eventCenter.getEventCode() == C.CODE.VIDEO_V_PAY_SUCCESS){
                ToastUtils.showShort(mContext,"购买成功！");
                refreshShopPage();
            }
        }
    }

    public void addVideoPlayCount() {
        // The flag is set before the null check and before the request, so repeated progress ticks
        // send nothing more. A missing lesson leaves it set until the next lesson resets it, and a
        // failed request clears it so the next tick retries.
        if (isAddVideoPalyCount) return;
        isAddVideoPalyCount = true;
        if (playVideoInfo == null) {
            return;
        }
        HttpUtils.getInstance().addVideoPlayCount(playVideoInfo.getId(), new BaseObserver<String>(mActivity) {
            @Override
            public void onHandleError(BaseErrorBean errorBean) {
                super.onHandleError(errorBean);
                isAddVideoPalyCount = false;
            }

            @Override
            protected void onHandleSuccess(String response) {

            }
        });
    }
}
