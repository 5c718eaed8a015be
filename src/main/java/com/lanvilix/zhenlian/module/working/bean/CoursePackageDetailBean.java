/*
 * Holds one item of a course package and travels between screens as a Parcelable. The Parcel
 * constructor and writeToParcel handle the same eleven fields in exactly the same order and with
 * matching types, because a Parcel stores no field names. Android rebuilds the object through
 * CREATOR, which calls that constructor. The first four fields are declared above the rest and are
 * also written first, so declaration order and parcel order line up.
 */
package com.lanvilix.zhenlian.module.working.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A service item of a course package, with how many times the package holds it.
 */
public class CoursePackageDetailBean implements Parcelable {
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

    /**
     * Boxed Integer rather than int, so it can be null when no id is set. That is why it goes
     * through writeValue and readValue instead of writeInt and readInt.
     */
    private Integer id;
    private String descs;
    private int totalCount;
    private int courseCount;
    private double originalPrice;
    private int nursingCycle;
    private String startTime;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDescs() {
        return descs;
    }

    public void setDescs(String descs) {
        this.descs = descs;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getNursingCycle() {
        return nursingCycle;
    }

    public void setNursingCycle(int nursingCycle) {
        this.nursingCycle = nursingCycle;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Lets callers create an empty item and fill it with setters. CREATOR uses the Parcel
     * constructor instead.
     */
    public CoursePackageDetailBean() {
    }

    protected CoursePackageDetailBean(Parcel in) {
        courseId = in.readString();
        courseName = in.readString();
        price = in.readDouble();
        // Fields are read one by one in write order. Swapping two reads of the same type, such as
        // totalCount and courseCount, would not fail; it would silently exchange their values.
        num = in.readInt();
        // readValue returns the boxed value that writeValue(id) stored, null included, as long as
        // both sides keep this position.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        descs = in.readString();
        totalCount = in.readInt();
        courseCount = in.readInt();
        originalPrice = in.readDouble();
        nursingCycle = in.readInt();
        startTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(courseId);
        dest.writeString(courseName);
        dest.writeDouble(price);
        dest.writeInt(num);
        // writeValue stores a type tag before the number, which lets it carry null where writeInt
        // cannot.
        dest.writeValue(id);
        dest.writeString(descs);
        dest.writeInt(totalCount);
        dest.writeInt(courseCount);
        dest.writeDouble(originalPrice);
        dest.writeInt(nursingCycle);
        dest.writeString(startTime);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are held inside.
        return 0;
    }

    public static final Creator<CoursePackageDetailBean> CREATOR = new Creator<CoursePackageDetailBean>() {
        @Override
        public CoursePackageDetailBean createFromParcel(Parcel in) {
            // Delegates to the protected constructor, so the read order is kept in that one place.
            return new CoursePackageDetailBean(in);
        }

        @Override
        public CoursePackageDetailBean[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new CoursePackageDetailBean[size];
        }
    };
}
