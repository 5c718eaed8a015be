package com.lanvilix.zhenlian.module.study.bean;

/**
 * The answer of the course list: its page.
 */
public class VideoResultBean {
    private VideoCourseListBean pageInfo;

    public VideoCourseListBean getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(VideoCourseListBean pageInfo) {
        this.pageInfo = pageInfo;
    }
}
