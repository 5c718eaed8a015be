/*
 * Shows a paged list of circle posts with pull-to-refresh and load-more, and serves as the
 * CircleContract view that CirclePresenter calls back for likes, comments, deletions and state
 * changes. lazyInitData reads the arguments that newInstance packed, builds the presenter, the
 * list and the refresh listeners, and starts the first load. refreshData either fetches one post
 * by circleId or builds a filtered page request, and update2loadData either replaces or appends
 * the adapter data. A bottom comment box collects text and picked images; sendComment uploads the
 * images and passes the comment to the presenter, and update2AddComment posts it to the server. A
 * global layout listener measures the soft keyboard and scrolls the selected post above the box,
 * while EventBus events keep sibling lists and the host screen in step.
 */
package com.lanvilix.zhenlian.module.study.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ch.ielse.view.imagewatcher.ImageWatcher;

import circledemo.adapter.CircleAdapter;
import circledemo.bean.CircleBean;
import circledemo.bean.CommentConfig;
import circledemo.bean.CommentItem;
import circledemo.bean.LikeListBean;
import circledemo.bean.ListCircleItem;
import circledemo.listener.RecycleViewItemListener;
import circledemo.mvp.contract.CircleContract;
import circledemo.mvp.presenter.CirclePresenter;
import circledemo.utils.CommonUtils;
import circledemo.widgets.CommentListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.application.SampleApplication;
import com.lanvilix.zhenlian.base.BaseFragment;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.module.message.bean.ImageWatcherEvent;
import com.lanvilix.zhenlian.module.message.widget.ChangeCircleStateBottomPopup;
import com.lanvilix.zhenlian.module.message.widget.YiAnTabFragment;
import com.lanvilix.zhenlian.module.my.activity.InstitutionalAccreditationActivity;
import com.lanvilix.zhenlian.module.study.activity.YiAnQuanDetailActivity;
import com.lanvilix.zhenlian.module.study.adapter.ReplyImgAdapter;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.study.bean.ReqBodyAddCircleCommemt;
import com.lanvilix.zhenlian.module.study.bean.ReqBodyLoadCircle;
import com.lanvilix.zhenlian.rvhelper.DeflateItemDecoration;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.AliYunOssUploadOrDownFileConfig;
import com.lanvilix.zhenlian.utils.PermissionsHelper;
import com.lanvilix.zhenlian.utils.SelectImageUtils;
import com.lanvilix.zhenlian.utils.ToastUtils;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.lanvilix.zhenlian.utils.http.bean.BaseErrorBean;
import com.lanvilix.zhenlian.utils.permissions.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.EasyPermissions;

import q.rorbin.badgeview.DisplayUtil;

/**
 * 医案圈
 */
public class YiAnQuanFragment extends BaseFragment implements CircleContract.View, EasyPermissions.PermissionCallbacks {

    /**
     * Log tag for the keyboard and offset measurements.
     */
    protected static final String TAG = YiAnQuanFragment.class.getSimpleName();

    @BindView(R.id.rv_live)
    RecyclerView mRecyclerView;
    @BindView(R.id.recycler)
    RecyclerView mRVReply;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Type codes for update2loadData: this one replaces the adapter data, and TYPE_UPLOADREFRESH
     * appends to it.
     */
    private static final int TYPE_PULLREFRESH = 1;
    private static final int TYPE_UPLOADREFRESH = 2;
    /**
     * Last page loaded successfully. Load-more requests pageNum + 1, and a successful refresh
     * resets it to 1.
     */
    int pageNum = 1;
    private CircleAdapter circleAdapter;
    private CirclePresenter presenter;
    private LinearLayoutManager layoutManager;

    /**
     * Pixel height subtracted in getListviewOffset. 0 means unknown; getListviewOffset then falls
     * back to 134dp and keeps that value.
     */
    private int titleHeight = 0;//bottom
    /**
     * Sent with the comment request: 0 for text only, 1 for images only, 2 for text and images, as
     * chosen in sendComment.
     */
    private int commentType = 0;
    /**
     * Result filter for refreshData. A negative value leaves it out of the request.
     */
    private int result = -1;


    /**
     * Keeps the filter even when the view is not bound yet, so the next load uses it. When refresh
     * is bound, autoRefresh runs the refresh listener, which reloads page 1.
     */
    public void setResult(int result) {
        this.result = result;
        if (refresh != null) {
            refresh.autoRefresh();
        }
    }

    /**
     * Overrides the value copied in initView; read only by getListviewOffset.
     */
    public void setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
    }

    /**
     * 评论框
     */
    private LinearLayout edittextbody;
    private EditText editText;
    private TextView sendIv;
    private ImageView sendImg;
    /**
     * 软键盘管理类
     */
    private int screenHeight;
    /**
     * Last keyboard height computed by the global layout listener. The listener acts only when a
     * new height differs from it.
     */
    private int currentKeyboardH;
    private int editTextBodyHeight;
    /**
     * Height of the post row being commented on, and the distance from the tapped comment to that
     * row's bottom. Both are filled by measureCircleItemHighAndCommentItemOffset and used in
     * getListviewOffset.
     */
    private int selectCircleItemH;
    private int selectCommentItemOffset;
    /**
     * Created on first use in showBottomPopup and reused after that.
     */
    ChangeCircleStateBottomPopup changeCircleStateBottomPopup;

    // 检测输入法监听相关
    // 用于监听输入法和键盘的交互事件（是否隐藏、显示...）
    private RelativeLayout bodyLayout;

    //评论信息
    private CommentConfig commentConfig;
    /**
     * initRecyclerView hands the adapter the value this field holds at that moment. onBackPressed
     * reads the field when it is called.
     */
    ImageWatcher mImageWatcher;

    /**
     * When non-empty, refreshData loads only this single post and turns off load-more.
     */
    private String circleId;

    /**
     * Filters from newInstance. -1 means not set. With optType >= 0, a createUserId >= 0 lists
     * that user's own posts; otherwise optType picks an article type.
     */
    private int optType;
    private int orderType;
    private int replyType;
    private int createUserId; // 创建人ID
    /**
     * Values above 1 switch the list to picking mode: a click returns the item and closes the
     * screen, and the request sends source 10.
     */
    private int source; // 来源 1
    private String titleId;
    private String keyWord;

    /**
     * Dereferences refresh with no null check, so the view must already be bound when this is
     * called.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
        refresh.autoRefresh();
    }

    public void setImageWatcher(ImageWatcher mImageWatcher) {
        this.mImageWatcher = mImageWatcher;
    }

    /**
     * Reloads page 1 only after the first fetch (hasFetchData is true). A publish event refreshes
     * only lists with orderType 1. Like and unlike events carry the sender's createUserId. A
     * positive sender id reloads lists with orderType > 0, and any other id reloads lists with
     * createUserId > 0. For example, a like posted from a list with createUserId 5 reloads the
     * ordered lists.
     */
    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter == null) {
            return;
        }
        if (eventCenter.getEventCode() == C.CODE.SUCCESS_FAYIAN) {
            if (hasFetchData && orderType == 1) {
                refreshData(true);
            }
        } else if (eventCenter.getEventCode() == C.CODE.YI_AN_LIKE_SUCCESS) {//点赞
            if (hasFetchData) {
                int mOtType = (int) eventCenter.getData();
                if (mOtType > 0) {
                    if (orderType > 0) {
                        refreshData(true);
                    }
                } else {
                    if (createUserId > 0) {
                        refreshData(true);
                    }
                }
            }
        } else if (eventCenter.getEventCode() == C.CODE.YI_AN_UNLIKE_SUCCESS) {//取消点赞
            if (hasFetchData) {
                int mOtType = (int) eventCenter.getData();
                if (mOtType > 0) {
                    if (orderType > 0) {
                        refreshData(true);
                    }
                } else {
                    if (createUserId > 0) {
                        refreshData(true);
                    }
                }
            }
        }
    }

    /**
     * Takes the title height published by YiAnTabFragment; setTitleHeight can replace it later.
     */
    @Override
    public void initView() {
        titleHeight = YiAnTabFragment.titleHight;
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading(String message) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_yianquan;
    }

    @Override
    public void initData() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Packs the filters into arguments, which lazyInitData reads back. Pass -1 for an unused int
     * filter and null for an unused string.
     */
    public static YiAnQuanFragment newInstance(int optType, int orderType, int replyType, int createUserId, int source, String circleId, String titleId) {
        YiAnQuanFragment f = new YiAnQuanFragment();
        Bundle b = new Bundle();
        b.putInt("optType", optType);
        b.putInt("orderType", orderType);
        b.putInt("replyType", replyType);
        b.putInt("createUserId", createUserId);
        b.putInt("source", source);
        b.putString("circleId", circleId);
        b.putString("titleId", titleId);
        f.setArguments(b);
        return f;
    }

    /**
     * Missing int keys become -1, except source, which becomes 1. A missing circleId key gives
     * null, and missing arguments give "". The presenter must exist before initRecyclerView,
     * because the adapter is given it there.
     */
    @Override
    protected void lazyInitData() {
        optType = getArguments() != null ? getArguments().getInt("optType", -1) : -1;
        orderType = getArguments() != null ? getArguments().getInt("orderType", -1) : -1;
        replyType = getArguments() != null ? getArguments().getInt("replyType", -1) : -1;
        createUserId = getArguments() != null ? getArguments().getInt("createUserId", -1) : -1; // 创建人ID
        source = getArguments() != null ? getArguments().getInt("source", 1) : 1; // 来源
        circleId = getArguments() != null ? getArguments().getString("circleId") : ""; // 圈子ID
        titleId = getArguments() != null ? getArguments().getString("titleId") : null;

        presenter = new CirclePresenter(this);
        initRecyclerView();
        initReplyImgRv();
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData(true);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshData(false);
            }
        });
        // With every filter at its default, the fragment acts as a search list. keyWord gets a
        // fixed non-empty placeholder and nothing loads until setKeyWord or setResult triggers a
        // refresh.
        if (titleId == null && circleId == null && orderType < 0 && optType < 0 && replyType < 0 && source == 1) {
            // 首次搜索
            keyWord = "这些条件是搜索医案圈数据的";
        } else {
            refresh.autoRefresh();
        }


    }

    /**
     * Reloads page 1 directly, without the pull header animation that refresh.autoRefresh shows.
     */
    public void autoRefresh() {
        refreshData(true);
    }

    /**
     * Must run after the view exists, because it looks up the comment box views through getView().
     */
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        DeflateItemDecoration deflateItemDecoration = new DeflateItemDecoration(1, 8, APPUtil.getColor(mContext, R.color.gray_bg_t));
        mRecyclerView.addItemDecoration(deflateItemDecoration);
        // While the comment box is open, a touch on the list closes it and consumes the touch, so
        // the tap does not also reach a post. checkImg is cleared so the keyboard listener can
        // react again.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (edittextbody.getVisibility() == View.VISIBLE) {
                    checkImg = false;
                    updateEditTextBodyVisible(View.GONE, null);
                    return true;
                }
                return false;

            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!mActivity.isDestroyed() && mActivity != null && mContext == null) {
                }
            }
        });
        // Built after the arguments are read, because the adapter gets createUserId and source.
        circleAdapter = new CircleAdapter(mContext, createUserId, source);
        circleAdapter.setCirclePresenter(presenter);
        circleAdapter.setImageWatcher(mImageWatcher);
        circleAdapter.setItemListener(new RecycleViewItemListener() {
            @Override
            public void onItemClick(int position) {
                // In picking mode, the tapped item goes to the previous screen through an event
                // and the host activity finishes. Otherwise the detail screen opens only for a
                // list with an optType and no titleId filter, and only when the tapped post has a
                // titleId.
                if (source > 1) {
                    ListCircleItem listCircleItem = (ListCircleItem) circleAdapter.getDatas().get(position);
                    APPUtil.post(new EventCenter(C.CODE.CIRCLLE_CLICK_ITEM, listCircleItem));
                    mActivity.finish();
                } else {
                    if (optType != -1 && TextUtils.isEmpty(titleId)) {
                        ListCircleItem listCircleItem = (ListCircleItem) circleAdapter.getDatas().get(position);
                        Intent intent = new Intent(mActivity, YiAnQuanDetailActivity.class);
                        if (!TextUtils.isEmpty(listCircleItem.getTitleId())) {
                            intent.putExtra("titleId", listCircleItem.getTitleId());
                            startActivity(intent);
                        }
                    }
                }
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
        mRecyclerView.setAdapter(circleAdapter);

        edittextbody = (LinearLayout) getView().findViewById(R.id.editTextBodyLl);
        edittextbody.setVisibility(View.GONE);
        editText = (EditText) getView().findViewById(R.id.circleEt);
        sendImg = (ImageView) getView().findViewById(R.id.sendImg);
        // checkImg keeps the keyboard listener from closing the box while the picker covers the
        // screen. Request code 1 asks for read-storage permission, and a granted request opens the
        // picker without the camera.
        sendImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkImg = true;
                onCheckPerms(1);
            }
        });
        sendIv = (TextView) getView().findViewById(R.id.sendIv);
        sendIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentType = 0;
                sendComment();
            }
        });

        //设置软键盘管理
        setViewTreeObserver();
    }

    /**
     * Text is trimmed first, so whitespace alone with no images is rejected and the box stays
     * open. For example, no text with two images sends commentType 1, and text with one image
     * sends 2. The presenter gets the commentConfig stored by the last updateEditTextBodyVisible
     * call. The box is hidden afterwards, and hiding it also nulls that field.
     */
    private void sendComment() {
        if (presenter != null) {
            String content = editText.getText().toString().trim();
            if (TextUtils.isEmpty(content) && selectList.size() == 0) {
                ToastUtils.showShort(mContext, "评论内容不能为空...");
                return;
            }

            String url = "";
            if (selectList.size() == 0) {
                commentType = 0;
            } else {
                // The URLs come from object names built before the uploads start. The uploader
                // reports each upload before it returns, so a failed one keeps the comment unsent.
                url = upAvatarFile();
                if (url == null) {
                    ToastUtils.showShort(mContext, "图片上传失败，请重新发送");
                    return;
                }
                if (TextUtils.isEmpty(content)) {
                    commentType = 1;
                } else {
                    commentType = 2;
                }
            }

            presenter.addComment(content, url, commentConfig, commentType);
        }
        updateEditTextBodyVisible(View.GONE, null);
    }

    /**
     * Negative position redraws everything. Otherwise adapter rows sit one ahead of circle
     * positions, the same +1 used when scrolling and measuring.
     */
    private void notifyCircleAdapter(int position) {
        if (position < 0) {
            circleAdapter.notifyDataSetChanged();
        } else {
            circleAdapter.notifyItemChanged(position + 1);
        }
    }

    /**
     * The keyboard height is the root view height minus the visible frame height. For example,
     * screenH 2340 with r.top forced to a status bar of 80 and r.bottom 1500 gives 2340 - 1420 =
     * 920. With no keyboard, r.bottom 2340 gives 80, which falls under the 150 threshold.
     */
    private void setViewTreeObserver() {
        bodyLayout = (RelativeLayout) getView().findViewById(R.id.bodyLayout);
        ViewTreeObserver swipeRefreshLayoutVTO = bodyLayout.getViewTreeObserver();
        swipeRefreshLayoutVTO.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                // r will be populated with the coordinates of your view that area still visible.
                bodyLayout.getWindowVisibleDisplayFrame(r);
                // Status bar height; r.top is forced to it, so the status bar counts the same with
                // or without an immersive layout.
                final int statusBarH = getStatusBarHeight();//状态栏高度
                final int screenH = bodyLayout.getRootView().getHeight();
                if (r.top != statusBarH) {
                    //在沉浸式状态栏时r.top＝0，通过getStatusBarHeight获取状态栏高度
                    r.top = statusBarH;
                }
                int keyboardH = screenH - (r.bottom - r.top);
                Log.d(TAG, "screenH＝ " + screenH + " &keyboardH = " + keyboardH + " &r.bottom=" + r.bottom + " &top=" + r.top + " &statusBarH=" + statusBarH);
                if (keyboardH == currentKeyboardH) {//有变化时才处理，否则会陷入死循环
                    return;
                }
                // Stored before the checkImg check, so the picker's own layout changes still
                // update the cached sizes.
                currentKeyboardH = keyboardH;
                screenHeight = screenH;
                editTextBodyHeight = edittextbody.getHeight();

                // While images are being picked or previewed, the box is neither closed nor
                // scrolled, so the draft survives.
                if (checkImg) {
                    return;
                }
                if (keyboardH < 150) {//说明可见区域大了--->软键盘已经隐藏
                    updateEditTextBodyVisible(View.GONE, null);
                    return;
                }
                //偏移listview
                if (layoutManager != null && commentConfig != null) {
                    // Scrolls the selected post's row so its bottom, or the tapped comment for a
                    // reply, sits just above the comment box.
                    layoutManager.scrollToPositionWithOffset(commentConfig.circlePosition + 1, getListviewOffset(commentConfig));
                }
            }
        });
    }

    /**
     * 获取状况栏高度
     *
     * @return
     */
    private int getStatusBarHeight() {
        if (mContext == null && !isAdded()) {
            return 0;
        }
        int result = 0;
        //获取状态栏高度的资源id
        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = mContext.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * For the host to call on a key press. Returns true only when an open comment box was closed,
     * so the host should not handle the key further.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (edittextbody != null && edittextbody.getVisibility() == View.VISIBLE) {
            updateEditTextBodyVisible(View.GONE, null);
            return true;
        }
        return false;
    }

    /**
     * Deletion runs only when the positive button is pressed; any other button just closes the
     * dialog.
     */
    @Override
    public void update2DeleteCircle(final String circleId) {
        APPUtil.getConfirmDialog(mActivity, "删除", "确认删除这个医案嘛？", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                if (which.equals(DialogAction.POSITIVE)) {
                    deleteCircle(circleId);
                }
            }
        }).show();
    }

    /**
     * The first post with a matching id is removed from the list before the server call, so the
     * list updates whatever the server answers. The server call is skipped for an empty id.
     */
    public void deleteCircle(String circleId) {
        List datas = circleAdapter.getDatas();
        for (int i = 0; i < datas.size(); i++) {
            if (circleId.equals(((ListCircleItem) datas.get(i)).getId())) {
                datas.remove(i);
                notifyCircleAdapter(-1);
                break;
            }
        }
        if (!TextUtils.isEmpty(circleId)) {
            HttpUtils.getInstance().delCircle(circleId, new BaseObserver<String>(mActivity) {
                @Override
                protected void onHandleSuccess(String s) {

                }
            });
        }
    }

    /**
     * The like is added to the local list only after the server returns its id. That id is stored
     * on the like so update2DeleteFavort can find it later. The event carries this list's
     * createUserId, which onEventMainThread in other lists uses to choose which lists reload.
     */
    @Override
    public void update2AddFavorite(final int position, final LikeListBean addItem) {
        if (addItem != null) {
            final ListCircleItem item = (ListCircleItem) circleAdapter.getDatas().get(position);
            HttpUtils.getInstance().addCircleComment(new ReqBodyAddCircleCommemt(item.getId(), 1), new BaseObserver<String>(mActivity) {
                @Override
                protected void onHandleSuccess(String s) {
                    addItem.setId(s);
                    item.getFavorters().add(addItem);
                    notifyCircleAdapter(-1);
                    APPUtil.post(new EventCenter(C.CODE.YI_AN_LIKE_SUCCESS, createUserId));
                }
            });
        }
    }

    /**
     * The like is removed locally first, matched by server id. The unlike event is posted only
     * when the post belongs to the current user.
     */
    @Override
    public void update2DeleteFavort(int position, String favortId) {
        ListCircleItem item = (ListCircleItem) circleAdapter.getDatas().get(position);
        List<LikeListBean> favortList = item.getFavorters();
        for (int i = 0; i < favortList.size(); i++) {
            if (favortId.equals(favortList.get(i).getId())) {
                favortList.remove(i);
                notifyCircleAdapter(-1);
                break;
            }
        }
        if (!TextUtils.isEmpty(favortId)) {
            HttpUtils.getInstance().delCircleComment(favortId, new BaseObserver<String>(mActivity) {
                @Override
                protected void onHandleSuccess(String s) {
                    if (item.getCreateUserId() == UserDataUtils.getInstance().getUserInfo().getId()) {
                        APPUtil.post(new EventCenter(C.CODE.YI_AN_UNLIKE_SUCCESS, createUserId));
                    }
                }
            });
        }
    }

    /**
     * Operation type 2 marks a comment here, against 1 for a like in update2AddFavorite. A reply
     * also sends operateType 3 and the parent comment id. The comment is appended locally only
     * after the server returns its id. The text field and the picked images are cleared at once,
     * whatever the server replies.
     */
    @Override
    public void update2AddComment(final CommentConfig commentConfig, final CommentItem addItem) {
        if (addItem != null) {
            final ListCircleItem item = (ListCircleItem) circleAdapter.getDatas().get(commentConfig.circlePosition);
            ReqBodyAddCircleCommemt reqBodyAddCircleCommemt = new ReqBodyAddCircleCommemt(item.getId(), 2);
            reqBodyAddCircleCommemt.content = addItem.getContent();
            reqBodyAddCircleCommemt.picComment = addItem.getPicComment();

            if (commentConfig != null && commentConfig.commentType == CommentConfig.Type.REPLY) {//回复评论
                reqBodyAddCircleCommemt.operateType = 3;
                reqBodyAddCircleCommemt.parentId = commentConfig.id;
            }
            // Uses the type that sendComment stored, so sendComment must run before this.
            reqBodyAddCircleCommemt.commentType = commentType;

            HttpUtils.getInstance().addCircleComment(reqBodyAddCircleCommemt, new BaseObserver<String>(mActivity) {
                @Override
                protected void onHandleSuccess(String s) {
                    addItem.setId(s);
                    item.getComments().add(addItem);
                    notifyCircleAdapter(-1);
                }
            });
        }
        editText.setText("");
        selectList.clear();
        mReplyImgAdapter.notifyDataSetChanged();
    }

    /**
     * Same order as update2DeleteFavort: the local list is updated first, then the server delete
     * runs only for a non-empty id.
     */
    @Override
    public void update2DeleteComment(final int circlePosition, String commentId) {
        ListCircleItem item = (ListCircleItem) circleAdapter.getDatas().get(circlePosition);
        List<CommentItem> commentList = item.getComments();
        for (int i = 0; i < commentList.size(); i++) {
            if (commentId.equals(commentList.get(i).getId())) {
                commentList.remove(i);
                notifyCircleAdapter(-1);
                break;
            }
        }
        if (!TextUtils.isEmpty(commentId)) {
            HttpUtils.getInstance().delCircleComment(commentId, new BaseObserver<String>(mActivity) {
                @Override
                protected void onHandleSuccess(String s) {

                }
            });
        }
    }


    /**
     * Stores the config before measuring, and stores null when closing. Showing the box needs a
     * non-null config because its commentType is read. Opening posts an event with false and
     * closing posts one with true, so the host can hide or show its tabs. Visibilities other than
     * VISIBLE and GONE only change the box itself.
     */
    @Override
    public void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig) {
        this.commentConfig = commentConfig;
        edittextbody.setVisibility(visibility);
        measureCircleItemHighAndCommentItemOffset(commentConfig);

        if (View.VISIBLE == visibility) {
            //注表示显示评论
            APPUtil.post(new EventCenter(C.CODE.YIAN_SHOW_TAB, false));
            editText.requestFocus();
            //弹出键盘
            if (commentConfig.commentType == CommentConfig.Type.REPLY) {
                if (commentConfig.replyUser != null) {
                    editText.setHint("回复：" + commentConfig.replyUser.getName());
                }
            } else {
                editText.setHint("说点什么...");
            }
            CommonUtils.showSoftInput(editText.getContext(), editText);
        } else if (View.GONE == visibility) {
            APPUtil.post(new EventCenter(C.CODE.YIAN_SHOW_TAB, true));
            //隐藏键盘
            CommonUtils.hideSoftInput(editText.getContext(), editText);
        }
    }

    /**
     * Stops both refresh animations, then replaces or appends the data by type. A replace also
     * re-enables load-more. Any other type code only redraws.
     */
    @Override
    public void update2loadData(int typePullRefresh, final List<ListCircleItem> circleBeanList) {
        if (refresh == null) {
            return;
        }
        endRefreshList();
        if (typePullRefresh == TYPE_PULLREFRESH) {
            refresh.setNoMoreData(false);
            circleAdapter.setDatas(circleBeanList);
        } else if (typePullRefresh == TYPE_UPLOADREFRESH) {//加载更多
            circleAdapter.getDatas().addAll(circleBeanList);
        }
        circleAdapter.notifyDataSetChanged();
    }


    /**
     * Passes the tapped image and the URL list to the host through an event rather than opening a
     * viewer here.
     */
    @Override
    public void showImageWatcher(ImageView clickIv, List<ImageView> imageViewList, List<String> picUrlList) {
        APPUtil.post(new EventCenter(C.CODE.CIRCLLE_CLICK_IMG, new ImageWatcherEvent(clickIv, imageViewList, picUrlList)));
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(mContext, msg);
    }

    @Override
    public void showError(String msg) {

    }

    ReplyImgAdapter mReplyImgAdapter;

    @Override
    public void changeCircleState(int position, String circleId, int selectedResult) {//点击改变状态
        showBottomPopup(position, circleId, selectedResult);
    }

    /**
     * A new selection listener is set on every show, so the popup always acts on the latest
     * position.
     */
    private void showBottomPopup(int position, String circleId, int selectedResult) {
        if (null == changeCircleStateBottomPopup) {
            changeCircleStateBottomPopup = new ChangeCircleStateBottomPopup(mContext, 0);
        }
        changeCircleStateBottomPopup.setSelectStr(selectedResult);
        changeCircleStateBottomPopup.showPopupWindow();
        changeCircleStateBottomPopup.setStateSelectListener(new ChangeCircleStateBottomPopup.StateSelectListener() {

            @Override
            public void SelectClick(int selected, String str) {
                ListCircleItem listCircleItem = (ListCircleItem) circleAdapter.getDatas().get(position);
                changeResult(listCircleItem, position, selected);
            }
        });
    }

    /**
     * Only a response body of exactly "true" counts as success. The item is updated in place and
     * written back to the same position.
     */
    private void changeResult(ListCircleItem circleItem, int position, int result) {
        HttpUtils.getInstance().changeArticleResult(circleItem.getId(), result, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String s) {
                if ("true".equals(s)) {
                    ToastUtils.showLong(mContext, "改变状态成功！");
                    circleItem.setResult(result);
                    circleAdapter.notifyDataSetChanged();
                    circleAdapter.getDatas().set(position, circleItem);
                }
            }

            @Override
            public void onHandleError(BaseErrorBean status) {
                super.onHandleError(status);
                ToastUtils.showLong(mContext, "改变状态失败，请重试！");
            }
        });
    }

    /**
     * The offset is the space left above the box once the row, the keyboard, the box and the title
     * are taken away. For example, with 2340 - 600 - 920 - 120 - 402 = 298, the row's top lands
     * 298px below the list's top. A reply adds selectCommentItemOffset, which lowers the row so
     * the tapped comment sits above the box.
     */
    private int getListviewOffset(CommentConfig commentConfig) {
        if (commentConfig == null) {
            return 0;
        }
        //这里如果你的listview上面还有其它占高度的控件，则需要减去该控件高度，listview的headerview除外。
        if (titleHeight == 0) {
            titleHeight = DisplayUtil.dp2px(mContext, 134);
        }
        int listviewOffset = screenHeight - selectCircleItemH - currentKeyboardH - editTextBodyHeight - titleHeight;//这里的高度是当前评论列表所在的选中的那一item的高度
        if (commentConfig != null && commentConfig.commentType == CommentConfig.Type.REPLY) {
            listviewOffset = listviewOffset + selectCommentItemOffset;//这里是用户点击评论的偏移量
        }
        Log.i(TAG, "listviewOffset : " + listviewOffset);
        return listviewOffset;
    }

    /**
     * 测量偏移量
     *
     * @param commentConfig
     */
    private void measureCircleItemHighAndCommentItemOffset(CommentConfig commentConfig) {
        if (commentConfig == null) {
            return;
        }
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        //只能返回当前可见区域（列表可滚动）的子项
        View selectCircleItem = layoutManager.getChildAt(commentConfig.circlePosition + 1 - firstPosition);
        if (selectCircleItem != null) {
            selectCircleItemH = selectCircleItem.getHeight();
        }

        if (commentConfig.commentType == CommentConfig.Type.REPLY && selectCircleItem != null) {//回复评论的时候
            CommentListView commentLv = (CommentListView) selectCircleItem.findViewById(R.id.commentList);
            if (commentLv != null) {
                //找到要回复的评论view,计算出该view距离所属动态底部的距离
                View commentItem = commentLv.getChildAt(commentConfig.commentPosition);
                if (commentItem != null) {
                    //选择的commentItem距选择的CircleItem底部的距离
                    selectCommentItemOffset = 0;
                    // Walks up from the comment view, adding at each level the gap below the child
                    // inside its parent, until it reaches the row. For example, a comment ending
                    // at 200 in a 300-high list gives 100, and that list ending at 800 in a
                    // 900-high row gives another 100, so the offset is 200.
                    do {
                        int subItemBottom = commentItem.getBottom();
                        commentItem = (View) commentItem.getParent();
                        if (commentItem != null) {
                            selectCommentItemOffset += (commentItem.getHeight() - subItemBottom);
                        }
                        //一直居到选择的CircleItem
                    } while (commentItem != null && commentItem != selectCircleItem);
                }
            }
        }
    }

    /**
     * Coming back from the picker or the preview clears checkImg, so the keyboard listener can
     * close and scroll the box again.
     */
    @Override
    public void onResume() {
        super.onResume();
        checkImg = false;
    }

    /**
     * The single-post mode shows one item and disables load-more. A null result changes nothing
     * except stopping the animations.
     */
    protected void refreshData(final boolean refreshBool) {
        if (refresh == null) {
            return;
        }
        if (!TextUtils.isEmpty(circleId)) {
            HttpUtils.getInstance().loadBydCircle(circleId, new BaseObserver<ListCircleItem>(mActivity) {
                @Override
                protected void onHandleSuccess(ListCircleItem listCircleItem) {
                    if (listCircleItem != null) {
                        List<ListCircleItem> list = new ArrayList<>();
                        list.add(listCircleItem);
                        update2loadData(TYPE_PULLREFRESH, list);
                        refresh.finishLoadMoreWithNoMoreData();
                    }
                }

                @Override
                protected void onEndNetwork() {
                    super.onEndNetwork();
                    endRefreshList();
                }
            });
        } else {
            // Only the filters that are set go into the request; negative ints and empty strings
            // are left out.
            ReqBodyLoadCircle reqBodyLoadCircle = new ReqBodyLoadCircle();
            if (orderType >= 0) {
                reqBodyLoadCircle.orderType = orderType;
            }
            if (replyType >= 0) {
                reqBodyLoadCircle.replyType = replyType;
            }
            // Maps any picking-mode source to 10 and every other value to 1.
            if (source > 1) {
                reqBodyLoadCircle.source = 10;
            } else {
                reqBodyLoadCircle.source = 1;
            }
            // An own-posts list clears articleType and sends selfRelease 1. Otherwise optType 0
            // selects one fixed type label, and any other non-negative value selects the other.
            if (optType >= 0) {
                if (createUserId >= 0) {
                    reqBodyLoadCircle.createUserId = createUserId;
                    reqBodyLoadCircle.selfRelease = 1;
                    reqBodyLoadCircle.articleType = null;
                } else {
                    reqBodyLoadCircle.articleType = optType == 0 ? "医案分享" : "病例求助";
                }
            }
            if (!TextUtils.isEmpty(titleId)) {
                reqBodyLoadCircle.titleId = titleId;
            }
            if (!TextUtils.isEmpty(keyWord)) {
                //标题等关键词搜索
                reqBodyLoadCircle.keyWord = keyWord;
            }
            if (result >= 0) {
                //是否需要条件搜索
                reqBodyLoadCircle.result = result;
            }
            // Refresh always asks for page 1. Load-more asks for the next page and stores it in
            // pageNum once the request succeeds, and a successful refresh sets it back to 1.
            final int reqPage = refreshBool ? 1 : pageNum + 1;
            HttpUtils.getInstance().loadBydCircle(reqPage, reqBodyLoadCircle, new BaseObserver<CircleBean>(mActivity) {
                @Override
                protected void onHandleSuccess(CircleBean circleBean) {
                    // The page counter moves forward on every successful load-more reply, even an
                    // empty one.
                    if (!refreshBool) {
                        pageNum = reqPage;
                    }
                    if (circleBean != null && circleBean.getList() != null && circleBean.getList().size() > 0) {
                        if (refreshBool) {
                            pageNum = 1;
                            update2loadData(TYPE_PULLREFRESH, circleBean.getList());
                            refresh.setNoMoreData(false);
                            if (layoutManager != null) {
                                layoutManager.scrollToPositionWithOffset(0, 0);
                            }
                        } else {//加载更多
                            // For example, with a total of 25 and 20 items held, the page is
                            // appended. With 25 held, the page is dropped and load-more is marked
                            // finished.
                            if (circleAdapter.getDatas().size() >= circleBean.getTotal()) {//说明是首页完全加载完成
                                refresh.finishLoadMoreWithNoMoreData();
                            } else {
                                update2loadData(TYPE_UPLOADREFRESH, circleBean.getList());
                            }
                        }

                    } else if (refreshBool) {
                        pageNum = 1;
                        update2loadData(TYPE_PULLREFRESH, new ArrayList<ListCircleItem>());
                        refresh.setNoMoreData(false);
                    }
                }

                // Also stops the refresh animations here, which covers replies that reach neither
                // update2loadData call, such as an empty load-more page.
                @Override
                public void onEndNetwork() {
                    super.onEndNetwork();
                    endRefreshList();
                }
            });
        }
    }

    private void endRefreshList() {
        if (refresh == null) {
            return;
        }
        // Ends both the refresh and the load-more state, each with a 1 ms delay.
        refresh.finishRefresh(1);
        refresh.finishLoadMore(1);
    }

    /**
     * Images picked for the pending comment. The picker receives it as the current selection, the
     * thumbnail row is built over it, and it is refilled on each picker result and cleared once a
     * comment is submitted.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Set when a picture of the comment being sent fails to upload.
     */
    private boolean upLoadFailed;
    /**
     * Style used by the full-screen preview of picked images.
     */
    int themeId = 0;
    /**
     * True while the picker or the preview is open. It is set by the image button and the
     * thumbnail click, and cleared in onResume and on a list touch that closes the box.
     */
    boolean checkImg = false;

    /**
     * Sets up the horizontal row of picked images, where a thumbnail tap opens a preview and the
     * delete controls remove the image. It also asks for write-storage permission and, when
     * granted, clears the image cache of the picture library.
     */
    private void initReplyImgRv() {
        themeId = R.style.picture_QQ_style;
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为横向滚动

        mRVReply.setLayoutManager(manager);
        mReplyImgAdapter = new ReplyImgAdapter(R.layout.item_reply_image, selectList);
        mRVReply.setAdapter(mReplyImgAdapter);
        mReplyImgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.fiv://点击查看大图
                        // Keeps the comment box open while the preview covers it.
                        checkImg = true;
                        PictureSelector.create(mActivity).themeStyle(themeId).openExternalPreview(position, selectList);
                        break;
                    case R.id.iv_del://删除
                    case R.id.ll_del:
                        mReplyImgAdapter.remove(position);
                        break;
                    default:
                        break;
                }
            }
        });
        mReplyImgAdapter.notifyDataSetChanged();

        RxPermissions permissions = new RxPermissions((FragmentActivity) mActivity);
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean granted) {
                if (granted) {
                    PictureFileUtils.deleteCacheDirFile(mContext, PictureMimeType.ofImage());
                } else {
                    ToastUtils.showShort(mContext, R.string.picture_jurisdiction);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * 检查权限
     */
    private void onCheckPerms(int requestCode) {
        if (requestCode != 16) {
            PermissionsHelper.checkPermissions(mActivity, 1,
                    "请允许读取本地图片", this, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            PermissionsHelper.checkPermissions(mActivity, 16,
                    "请允许使用摄像头", this, InstitutionalAccreditationActivity.CAMERA_PERMISSION);
        }
    }

    /**
     * 16 opens the picker with the camera and 1 without it. Other codes do nothing.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == 16) {
            commonAction(PictureMimeType.ofImage(), true);
        } else if (requestCode == 1) {
            commonAction(PictureMimeType.ofImage(), false);
        }
    }


    /**
     * 调用相册
     */
    private void commonAction(int mimeType, boolean showCamera) {
        //多选图片
        SelectImageUtils.selectImageMultiple(this, mimeType, showCamera, selectList, PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Only RESULT_OK is handled. The picker's selection replaces the current list, and the box
     * reopens with the stored commentConfig, so a reply target survives the trip to the picker.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://上传 图片精选
                    selectList.clear();
                    selectList.addAll(PictureSelector.obtainMultipleResult(data));
                    for (LocalMedia media : selectList    //增强for循环
                    ) {
                        Log.i("图片-----》", media.getPath());
                    }
                    mReplyImgAdapter.notifyDataSetChanged();
                    updateEditTextBodyVisible(View.VISIBLE, commentConfig);
                    break;

            }
        }
    }

    /**
     * 上传图片与视频
     */
    private String upAvatarFile() {
        // Returns every URL followed by a comma, trailing one included. For example, two images
        // give "url1,url2,". Returns null when an upload failed.
        upLoadFailed = false;
        // Each object name is a folder, the user id, "-c-", the formatted current time and an
        // extension: .mp4 when the mime type code is 2, otherwise .jpg. Each URL joins the storage
        // host with that object name and is built before its upload starts.
        StringBuffer urlBuffer = new StringBuffer();
        for (int i = 0; i < selectList.size(); i++) {
            LocalMedia localMedia = selectList.get(i);
            StringBuffer objectNameBuffer = new StringBuffer();
            objectNameBuffer.append("zl-circle");
            objectNameBuffer.append("/");
            objectNameBuffer.append(UserDataUtils.getInstance().getUserInfo().getId());
            objectNameBuffer.append("-c-");
            objectNameBuffer.append(AliYunOssUploadOrDownFileConfig.getInstance(mContext).getSimpleDateFormat().format(new Date(System.currentTimeMillis())));
            int pictureType = PictureMimeType.getMimeType(localMedia.getMimeType());
            if (pictureType == 2) {
                objectNameBuffer.append(".mp4");//设置文件后缀
            } else {
                objectNameBuffer.append(".jpg");
            }
            StringBuffer urlPathBuffer = new StringBuffer();
            urlPathBuffer.append("http://");
            urlPathBuffer.append("zl-circle");
            urlPathBuffer.append(".");
            urlPathBuffer.append("oss-cn-beijing.aliyuncs.com");
            urlPathBuffer.append("/");
            urlPathBuffer.append(objectNameBuffer);
            urlBuffer.append(urlPathBuffer);
            urlBuffer.append(",");
            String path;
            // A cropped-only image uses the crop path. Any compressed image, cropped or not, uses
            // the compressed path. Otherwise the original path is used, and a path that does not
            // start with "file", such as a content URI, is turned into a real file path.
            if (localMedia.isCut() && !localMedia.isCompressed()) {
                // 裁剪过
                path = localMedia.getCutPath();
            } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = localMedia.getCompressPath();
            } else {
                // 原图
                path = localMedia.getPath();
                //非文件路径时转为真实路径
                if (!path.startsWith("file")) {
                    path = APPUtil.getRealPathFromUri(mContext, Uri.parse(localMedia.getPath()));
                }
            }
            Log.e("oss", "url:" + urlPathBuffer.toString());
            // Uploads under the same object name used in the URL, so the comment links to where
            // the file is stored. Only the failure callback is used: it sets upLoadFailed.
            AliYunOssUploadOrDownFileConfig.getInstance(SampleApplication.getIntance()).uploadFile(path, objectNameBuffer.toString(), new AliYunOssUploadOrDownFileConfig.OnUploadFile() {
                @Override
                public void onUploadFileSuccess(String filePath) {

                }

                @Override
                public void onUploadFileFailed(String error) {
                    upLoadFailed = true;
                }
            });
        }
        return upLoadFailed ? null : urlBuffer.toString();
    }

    /**
     * Releases the presenter and detaches the scroll listeners when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.recycle();
        }
        if (mRecyclerView != null) {
            mRecyclerView.clearOnScrollListeners();
            mRecyclerView = null;
        }
    }


    /**
     * Returns false when no image watcher has been set. Otherwise it returns the negation of the
     * watcher's handleBackPressed.
     */
    public boolean onBackPressed() {
        if (mImageWatcher != null) {
            return !mImageWatcher.handleBackPressed();
        } else {
            return false;
        }
    }

}
