package com.lanvilix.zhenlian.module.working.bean;

/**
 * The lucky-draw activity of a sign-in: code 1 means there is one, and result holds its text.
 */
public class LuckyResultBean {
    private int code;
    private String result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
