/*
 * Request body for adding a comment to one video course: the constructor sets all five fields at
 * once, so each body names the text, the commenter's id, name and head image, and the course.
 */
package com.lanvilix.zhenlian.module.study.bean;

/**
 * A user's comment on a video course.
 */
public class ReqBodyAddComment {
    public String content;
    public String userId;
    public String userName;
    public String headImg;
    public String courseId;

    public ReqBodyAddComment(String content, String userId, String userName, String headImg, String courseId) {
        this.content = content;
        this.userId = userId;
        this.userName = userName;
        this.headImg = headImg;
        this.courseId = courseId;
    }
}
