package com.lanvilix.zhenlian.module.study.bean;

/**
 * Filter of the user's collected videos: a keyword in the title, or null for all.
 */
public class ReqBodyCollectVideo {
    public String keyWord;

    public ReqBodyCollectVideo(String keyWord) {
        this.keyWord = keyWord;
    }
}
