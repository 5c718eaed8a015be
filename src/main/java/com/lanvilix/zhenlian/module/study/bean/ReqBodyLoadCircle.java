package com.lanvilix.zhenlian.module.study.bean;

/**
 * Which posts of the case circle to list; a field left null is no filter. source is 1 for the
 * circle and 10 for drafts.
 */
public class ReqBodyLoadCircle {
    public Integer orderType;
    public Integer replyType;
    public Integer source;
    public Integer createUserId;
    public Integer selfRelease;
    public String articleType;
    public String titleId;
    public String keyWord;
    public Integer result;
}
