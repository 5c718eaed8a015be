package com.lanvilix.zhenlian.module.study.bean;

/**
 * Filter and order of a list of video courses; sortTag is "asc" or "desc".
 */
public class ReqBodyVideoCourse {
    public String keyword;
    public String type;
    public String sortColumn;
    public String sortTag;
}
