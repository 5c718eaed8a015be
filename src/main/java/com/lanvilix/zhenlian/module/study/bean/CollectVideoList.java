/*
 * One page of the user's collected videos; each row holds its own record id and the course it
 * wraps.
 */
package com.lanvilix.zhenlian.module.study.bean;

import java.util.List;

/**
 * One page of the user's collected videos, each wrapping its course.
 */
public class CollectVideoList {
    private int total;
    private List<CollectVideoList.ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<CollectVideoList.ListBean> getList() {
        return list;
    }

    public void setList(List<CollectVideoList.ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String id;
        /**
         * The course itself, whose id is separate from the row id.
         */
        private VideoCourseInfo video;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public VideoCourseInfo getVideo() {
            return video;
        }

        public void setVideo(VideoCourseInfo video) {
            this.video = video;
        }
    }
}
