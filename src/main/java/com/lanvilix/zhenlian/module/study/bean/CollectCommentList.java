/*
 * One page of the user's comment history: total counts comments beside this page's list, and each
 * row carries its text, time and the course it belongs to for LiveCollectCommentAdapter to render.
 */
package com.lanvilix.zhenlian.module.study.bean;

import java.util.List;

/**
 * One page of the user's comments, each with the course it is on.
 */
public class CollectCommentList {
    private int total;
    /**
     * Null until set; callers must check it before iterating.
     */
    private List<CollectCommentList.ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<CollectCommentList.ListBean> getList() {
        return list;
    }

    public void setList(List<CollectCommentList.ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String id;
        private String content;
        private String createTime;
        /**
         * Null when the course is gone; the comment adapter then shows an off-shelf label and no
         * thumbnail.
         */
        private VideoCourseInfo video;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public VideoCourseInfo getVideo() {
            return video;
        }

        public void setVideo(VideoCourseInfo video) {
            this.video = video;
        }
    }
}
