/*
 * Plain data holder for an advert slot, read by the banner adapter and the advert launcher; the
 * getters and setters do no checks, so any field not set stays at 0 or null.
 */
package com.lanvilix.zhenlian.module.study.bean;

import java.util.List;

/**
 * An advert slot: its type (1 is a text advert) and its adverts.
 */
public class AdvertResultBean {
    private int type;
    /**
     * Null until set; callers must check it before iterating.
     */
    private List<TadvertsBean> tadverts;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<TadvertsBean> getTadverts() {
        return tadverts;
    }

    public void setTadverts(List<TadvertsBean> tadverts) {
        this.tadverts = tadverts;
    }

    /**
     * One advert: a text with an introduction, or pictures (picUrl, comma-separated), and the page
     * it links to.
     */
    public static class TadvertsBean {
        private int id;
        private String title;
        private String introduce;
        /**
         * May hold several addresses joined by commas; the banner adapter passes the whole string
         * to its image loader as one address.
         */
        private String picUrl;
        /**
         * The page a tap on the advert opens.
         */
        private String linkUrl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }
    }
}
