package com.lanvilix.zhenlian.module.my.bean;

/**
 * A user agreement or policy: its title and the address of its page.
 */
public class AgreementBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
