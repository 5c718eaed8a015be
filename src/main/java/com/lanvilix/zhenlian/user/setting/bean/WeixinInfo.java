/*
 * Holds a WeChat account's avatar address, nickname and ids as plain strings. It has the same four
 * fields as WeixinInfoBean, except that the id is spelled openId here and openid there, so the two
 * are not interchangeable where field names matter.
 */
package com.lanvilix.zhenlian.user.setting.bean;

/**
 * The WeChat account the server bound to the user.
 */
public class WeixinInfo {
    private String headimgurl;
    private String nickname;
    private String openId;
    private String unionid;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
