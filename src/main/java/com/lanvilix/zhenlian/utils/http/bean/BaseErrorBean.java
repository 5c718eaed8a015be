/*
 * Plain holder for two strings with getters and setters; nothing validates them, and each stays
 * null until its setter is called.
 */
package com.lanvilix.zhenlian.utils.http.bean;

/**
 * A refused request: the server's code and message.
 */
public class BaseErrorBean {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
