package com.lanvilix.zhenlian.module.patients.bean;

/**
 * A newer app version: its download url, its release notes, and status 1 when the update is forced.
 */
public class UpDateBean {
    private String url;
    private String content;
    private int status;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
