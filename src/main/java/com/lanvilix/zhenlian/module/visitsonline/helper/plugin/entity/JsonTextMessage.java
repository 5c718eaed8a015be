package com.lanvilix.zhenlian.module.visitsonline.helper.plugin.entity;

/**
 * A text message of the IM chat: its content and the text shown for it.
 */
public class JsonTextMessage {
    private String content;
    private String displaytext;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDisplaytext() {
        return displaytext;
    }

    public void setDisplaytext(String displaytext) {
        this.displaytext = displaytext;
    }
}
