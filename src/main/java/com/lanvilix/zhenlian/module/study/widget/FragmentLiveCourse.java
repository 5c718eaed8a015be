/*
 * Lists the videos of a course and tells the player which one to use. setVideoCourseList replaces
 * the list and selects the first video with defaultPlay 0, while a tap sets defaultPlay 1 before
 * selecting. select marks the video as playing, redraws the list and posts the select event with
 * the video. The player reads getDefaultPlay to decide whether to start at once.
 */
package com.lanvilix.zhenlian.module.study.widget;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseAdapter;
import com.lanvilix.zhenlian.base.BaseFragment;
import com.lanvilix.zhenlian.base.BaseViewHolder;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.module.study.bean.VideoInfo;
import com.lanvilix.zhenlian.utils.APPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The videos of a course. The first is put in the player when the list comes (event 552); a tap
 * puts that video in the player and plays it at once (getDefaultPlay 1).
 */
public class FragmentLiveCourse extends BaseFragment {
    private final List<VideoInfo> videos = new ArrayList<>();
    private BaseAdapter<VideoInfo, BaseViewHolder> adapter;
    /**
     * Set before select posts its event, so a handler reading getDefaultPlay sees the right value.
     */
    private int defaultPlay;
    /**
     * Compared by identity when drawing, so only this exact object is tagged "播放中".
     */
    private VideoInfo playing;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_live_list;
    }

    @Override
    public void initView() {
        RecyclerView list = getView().findViewById(R.id.rv_live);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseAdapter<VideoInfo, BaseViewHolder>(R.layout.item_live_course, videos) {
            @Override
            protected void convert(BaseViewHolder helper, final VideoInfo item) {
                helper.setText(R.id.tv_title, item.getTitle());
                // A playing video shows "播放中". Otherwise a video with isCharge 2 and isPay 0 shows
                // "付费", and any other shows nothing.
                helper.setText(R.id.tv_state, item == playing ? "播放中" : item.getIsCharge() > 1 && item.getIsPay() != 1 ? "付费" : "");
                helper.getView(R.id.item_study_root).setOnClickListener(v -> {
                    defaultPlay = 1;
                    select(item);
                });
            }
        };
        list.setAdapter(adapter);
    }

    public void setVideoCourseList(List<VideoInfo> videoList) {
        videos.clear();
        if (videoList != null) {
            videos.addAll(videoList);
        }
        // The adapter is still null if the list comes before initView. It is built over the same
        // list, so it shows the videos once made.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // An empty list selects nothing, and the earlier playing video stays set.
        if (!videos.isEmpty()) {
            defaultPlay = 0;
            select(videos.get(0));
        }
    }

    private void select(VideoInfo video) {
        playing = video;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        APPUtil.post(new EventCenter(C.CODE.VIDEO_SELECT_PLAY, video));
    }

    /**
     * @return 1 when the chosen video is to play at once
     */
    public int getDefaultPlay() {
        return defaultPlay;
    }
}
