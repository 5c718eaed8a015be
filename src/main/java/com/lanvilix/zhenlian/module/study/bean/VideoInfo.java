/*
 * Carries one video of a course as a Parcelable, usually nested inside VideoCourseInfo's parcel
 * through writeTypedList and CREATOR. The Parcel constructor reads the eight fields in the order
 * writeToParcel writes them. The charge and pay fields decide the course list's "付费" tag and the
 * buy popup's price.
 */
package com.lanvilix.zhenlian.module.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One video of a course, priced like its course.
 */
public class VideoInfo implements Parcelable {
    private String id;
    private String courseId;
    private String title;
    private String videoUrl;
    /**
     * The course list tags a video "付费" when isCharge is above 1 and isPay is not 1. For example,
     * isCharge 2 with isPay 0 is tagged, while isCharge 1 is not.
     */
    private int isCharge;
    private int isPay;
    private double videoPrice;
    private double videoVipPrice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getIsCharge() {
        return isCharge;
    }

    public void setIsCharge(int isCharge) {
        this.isCharge = isCharge;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public double getVideoPrice() {
        return videoPrice;
    }

    public void setVideoPrice(double videoPrice) {
        this.videoPrice = videoPrice;
    }

    public double getVideoVipPrice() {
        return videoVipPrice;
    }

    public void setVideoVipPrice(double videoVipPrice) {
        this.videoVipPrice = videoVipPrice;
    }

    public VideoInfo() {
    }

    /**
     * Must stay in step with writeToParcel, field for field and type for type. VideoCourseInfo
     * reads its list through this constructor, so a mismatch also corrupts the course's parcel.
     */
    protected VideoInfo(Parcel in) {
        id = in.readString();
        courseId = in.readString();
        title = in.readString();
        videoUrl = in.readString();
        isCharge = in.readInt();
        isPay = in.readInt();
        videoPrice = in.readDouble();
        videoVipPrice = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(courseId);
        dest.writeString(title);
        dest.writeString(videoUrl);
        dest.writeInt(isCharge);
        dest.writeInt(isPay);
        dest.writeDouble(videoPrice);
        dest.writeDouble(videoVipPrice);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by VideoCourseInfo's createTypedArrayList to rebuild each video of a course.
     */
    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel in) {
            return new VideoInfo(in);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };
}
