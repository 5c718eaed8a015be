/*
 * Shows a course's title, view count, teacher and introduction. initTeacherView stores the course
 * and fills the views only if they exist, and initView replays the stored course, so the data may
 * come before or after the view is made.
 */
package com.lanvilix.zhenlian.module.study.widget;

import android.widget.TextView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseFragment;
import com.lanvilix.zhenlian.module.study.bean.VideoCourseInfo;

/**
 * A video course's introduction: title, views, teacher and what it teaches.
 */
public class FragmentLiveIntroduce extends BaseFragment {
    private VideoCourseInfo videoCourseInfo;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_live_introduce;
    }

    @Override
    public void initView() {
        if (videoCourseInfo != null) {
            initTeacherView(videoCourseInfo);
        }
    }

    /**
     * Shows the course; before the page is made, it is shown when it is.
     */
    public void initTeacherView(VideoCourseInfo videoCourseInfo) {
        this.videoCourseInfo = videoCourseInfo;
        // Before the view exists the course is only stored. Afterwards, a null teacher name blanks
        // the teacher line, and a null teacher introduction leaves the name followed by two
        // spaces.
        if (getView() == null) {
            return;
        }
        ((TextView) getView().findViewById(R.id.tv_title)).setText(videoCourseInfo.getTitle());
        ((TextView) getView().findViewById(R.id.tv_play_count)).setText(videoCourseInfo.getPv() + "次观看");
        ((TextView) getView().findViewById(R.id.tv_teacher)).setText(videoCourseInfo.getTeacherName() == null ? ""
                : videoCourseInfo.getTeacherName() + "  " + (videoCourseInfo.getTeacherIntroduce() == null ? "" : videoCourseInfo.getTeacherIntroduce()));
        ((TextView) getView().findViewById(R.id.tv_content)).setText(videoCourseInfo.getIntroduce());
    }
}
