package com.lanvilix.zhenlian.module.study.bean;

/**
 * A case to publish or keep as a draft: the patient's age and sex, the text, and the pictures'
 * addresses joined by commas.
 */
public class ReqBodyAddCircle {
    public int age;
    public String sex;
    public String content;
    public String medicalHistory;
    public String fileNames;
    public int createUserId;
    public String createUserName;
    public int type;
    /**
     * 1 pictures and text, 2 video.
     */
    public Integer fileType;
    public String title;
    public String titleId;
    public String disease;
    /**
     * 1 published, 10 a draft.
     */
    public int source;
    /**
     * 0 a shared case, 1 a request for help.
     */
    public int optType;
    public String articleType;
    /**
     * The draft this saves over, or null for a new post.
     */
    public String id;

    public ReqBodyAddCircle(int age, String sex, String content, String medicalHistory, String fileNames, int createUserId,
                            String createUserName, int type, Integer fileType) {
        this.age = age;
        this.sex = sex;
        this.content = content;
        this.medicalHistory = medicalHistory;
        this.fileNames = fileNames;
        this.createUserId = createUserId;
        this.createUserName = createUserName;
        this.type = type;
        this.fileType = fileType;
    }
}
