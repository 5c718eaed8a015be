/*
 * Connects LiveStudyActivity to its layout. The constructor looks up each view by id, assigns it
 * to the activity's field with a type check, and attaches debounced click listeners that forward
 * to the activity's handler methods. Views that carry listeners are also kept in this object's own
 * fields. unbind later nulls the activity's fields, removes those listeners, and may be called
 * only once.
 */
package com.lanvilix.zhenlian.module.study.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.lanvilix.zhenlian.R;

public class LiveStudyActivity_ViewBinding implements Unbinder {
  private LiveStudyActivity target;

  /**
   * Views with click listeners are kept here so unbind can detach the listeners after the
   * activity's fields are cleared.
   */
  private View llAllCommentView;

  private View llBuyView;

  private View payVideoView;

  private View llShoucangView;

  private View llFenxView;

  @UiThread
  public LiveStudyActivity_ViewBinding(LiveStudyActivity target) {
    // Uses the window's decor view as the root that every id lookup searches.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveStudyActivity_ViewBinding(final LiveStudyActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the view is missing or has
    // the wrong type.
    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", StandardGSYVideoPlayer.class);
    target.liveSlidingTab = Utils.findRequiredViewAsType(source, R.id.live_sliding_tab, "field 'liveSlidingTab'", CommonTabLayout.class);
    target.liveViewpager = Utils.findRequiredViewAsType(source, R.id.live_viewpager, "field 'liveViewpager'", ViewPager.class);
    // This view serves both a field and a click method, so one lookup feeds the cast below and the
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_all_comment, "field 'tv_all_comment' and method 'showCommentBottomPopup'");
    target.tv_all_comment = Utils.castView(view, R.id.ll_all_comment, "field 'tv_all_comment'", LinearLayout.class);
    llAllCommentView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so each burst reaches
    // showCommentBottomPopup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCommentBottomPopup(p0);
      }
    });
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tv_comment_num'", TextView.class);
    target.iv_shoucang = Utils.findRequiredViewAsType(source, R.id.iv_shoucang, "field 'iv_shoucang'", ImageView.class);
    target.ll_operate = Utils.findRequiredViewAsType(source, R.id.ll_operate, "field 'll_operate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_buy, "field 'll_buy' and method 'showBuyCourseBottomPopup'");
    target.ll_buy = Utils.castView(view, R.id.ll_buy, "field 'll_buy'", LinearLayout.class);
    llBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBuyCourseBottomPopup(p0);
      }
    });
    target.tv_buy_tip = Utils.findRequiredViewAsType(source, R.id.tv_buy_tip, "field 'tv_buy_tip'", TextView.class);
    target.videoState = Utils.findRequiredViewAsType(source, R.id.tv_video_state, "field 'videoState'", TextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.tryLook = Utils.findRequiredViewAsType(source, R.id.tv_try_look, "field 'tryLook'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_video, "field 'payVideo' and method 'videoPlay'");
    target.payVideo = Utils.castView(view, R.id.tv_pay_video, "field 'payVideo'", TextView.class);
    payVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoPlay(p0);
      }
    });
    // ll_shoucang and ll_fenx are looked up only to attach click handlers; no activity field
    // receives them.
    view = Utils.findRequiredView(source, R.id.ll_shoucang, "method 'onShouCangClicked'");
    llShoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShouCangClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fenx, "method 'shareToWechat'");
    llFenxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareToWechat(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveStudyActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast.
    this.target = null;

    target.detailPlayer = null;
    target.liveSlidingTab = null;
    target.liveViewpager = null;
    target.tv_all_comment = null;
    target.tv_comment = null;
    target.tv_comment_num = null;
    target.iv_shoucang = null;
    target.ll_operate = null;
    target.ll_buy = null;
    target.tv_buy_tip = null;
    target.videoState = null;
    target.iv_vip = null;
    target.tryLook = null;
    target.payVideo = null;

    // Removing each listener drops the anonymous listener's hold on the activity; each listener
    // view is then nulled.
    llAllCommentView.setOnClickListener(null);
    llAllCommentView = null;
    llBuyView.setOnClickListener(null);
    llBuyView = null;
    payVideoView.setOnClickListener(null);
    payVideoView = null;
    llShoucangView.setOnClickListener(null);
    llShoucangView = null;
    llFenxView.setOnClickListener(null);
    llFenxView = null;
  }
}
