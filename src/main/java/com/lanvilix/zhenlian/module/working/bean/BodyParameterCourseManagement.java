package com.lanvilix.zhenlian.module.working.bean;

/**
 * Filters of the course lists: a name, a keyword, a status (null for all), a service type, or the
 * id of one course package.
 */
public class BodyParameterCourseManagement {
    public String courseName;
    public Integer status;
    public String keyWord;
    public String typeName;
    public Integer id;

    public BodyParameterCourseManagement(String keyWord, Integer status) {
        this.keyWord = keyWord;
        this.status = status;
    }

    public BodyParameterCourseManagement(String courseName, Integer status, String keyWord) {
        this.courseName = courseName;
        this.status = status;
        this.keyWord = keyWord;
    }

    public BodyParameterCourseManagement(Integer id) {
        this.id = id;
    }
}
