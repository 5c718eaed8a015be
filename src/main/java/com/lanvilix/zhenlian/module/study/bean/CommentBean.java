/*
 * One page of a course's comments: a total, the page's top-level comments, and under each one its
 * replies. Every getter returns its field as set, so lists and strings may be null.
 */
package com.lanvilix.zhenlian.module.study.bean;

import java.util.List;

/**
 * One page of a course's comments, with their replies.
 */
public class CommentBean {
    /**
     * Counts comments beside this page's list.
     */
    private int total;
    private List<CommentBean.ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<CommentBean.ListBean> getList() {
        return list;
    }

    public void setList(List<CommentBean.ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String id;
        private String content;
        private String userName;
        private String createTime;
        /**
         * Replies to this comment; may be null or empty when there are none.
         */
        private List<CommentBean.ReplyBean> replyList;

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

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public List<CommentBean.ReplyBean> getReplyList() {
            return replyList;
        }

        public void setReplyList(List<CommentBean.ReplyBean> replyList) {
            this.replyList = replyList;
        }
    }

    /**
     * A reply keeps only the author's name and text, with no id or time.
     */
    public static class ReplyBean {
        private String content;
        private String userName;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
