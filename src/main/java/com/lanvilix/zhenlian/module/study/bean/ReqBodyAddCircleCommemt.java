package com.lanvilix.zhenlian.module.study.bean;

/**
 * Something done to a post: a like (operateType 1), a comment (2) or a reply to the comment
 * parentId (3). commentType is 0 for text, 1 for pictures (picComment) and 2 for both.
 */
public class ReqBodyAddCircleCommemt {
    public String articleId;
    public int operateType;
    public String content;
    public String picComment;
    public String parentId;
    public int commentType;

    public ReqBodyAddCircleCommemt(String articleId, int operateType) {
        this.articleId = articleId;
        this.operateType = operateType;
    }
}
