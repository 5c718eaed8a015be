package com.lanvilix.zhenlian.module.working.bean;

/**
 * A service item of a course package, with how many times the package holds it.
 */
public class CoursePackageDetailBean {
    private String courseId;
    private String courseName;
    private double price;
    private int num;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
