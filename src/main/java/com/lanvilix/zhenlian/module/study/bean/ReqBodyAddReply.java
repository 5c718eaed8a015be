/*
 * Request body for replying under a video course comment; the constructor sets all seven fields,
 * with commentId naming the comment the reply is filed under.
 */
package com.lanvilix.zhenlian.module.study.bean;

/**
 * A user's reply to a comment, or to another reply (toUserId) of it.
 */
public class ReqBodyAddReply {
    public String commentId;
    public String content;
    public String userId;
    public String userName;
    public String headImg;
    public String replyType;
    /**
     * The user being answered when the reply goes to another reply of the comment rather than to
     * the comment itself.
     */
    public String toUserId;

    public ReqBodyAddReply(String commentId, String content, String userId, String userName, String headImg,
                           String replyType, String toUserId) {
        this.commentId = commentId;
        this.content = content;
        this.userId = userId;
        this.userName = userName;
        this.headImg = headImg;
        this.replyType = replyType;
        this.toUserId = toUserId;
    }
}
