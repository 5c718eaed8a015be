/*
 * Holds one live lecture as plain fields and passes it between screens as a Parcelable. A parcel
 * stores values by position, so the parcel constructor and writeToParcel must keep the same field
 * order; a new field has to be added at the same place in both, or every later value is read into
 * the wrong field.
 */
package com.lanvilix.zhenlian.module.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A live lecture: its speaker, times (yyyy-MM-dd HH:mm:ss), sign-up cost, description (HTML) and channel; isPay 1 once the user signed up and paid. A live with courseId and videoId has a recording.
 */
public class LiveInfo implements Parcelable {
    private String id;
    private String title;
    private String speaker;
    private String introduce;
    private String liveDesc;
    private String headPictureUrl;
    private String liveStartDate;
    private String liveEndDate;
    /**
     * Sign-up cost as a double, written and read with writeDouble and readDouble.
     */
    private double signCost;
    /**
     * 1 once the user has signed up and paid; carried through the parcel as an int.
     */
    private int isPay;
    private String channel;
    /**
     * Together with videoId, set only for a live that has a recording.
     */
    private String courseId;
    private String videoId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSpeaker() {
        return speaker;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getLiveDesc() {
        return liveDesc;
    }

    public void setLiveDesc(String liveDesc) {
        this.liveDesc = liveDesc;
    }

    public String getHeadPictureUrl() {
        return headPictureUrl;
    }

    public void setHeadPictureUrl(String headPictureUrl) {
        this.headPictureUrl = headPictureUrl;
    }

    public String getLiveStartDate() {
        return liveStartDate;
    }

    public void setLiveStartDate(String liveStartDate) {
        this.liveStartDate = liveStartDate;
    }

    public String getLiveEndDate() {
        return liveEndDate;
    }

    public void setLiveEndDate(String liveEndDate) {
        this.liveEndDate = liveEndDate;
    }

    public double getSignCost() {
        return signCost;
    }

    public void setSignCost(double signCost) {
        this.signCost = signCost;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public LiveInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; strings may come back null,
     * since writeString accepts null.
     */
    protected LiveInfo(Parcel in) {
        id = in.readString();
        title = in.readString();
        speaker = in.readString();
        introduce = in.readString();
        liveDesc = in.readString();
        headPictureUrl = in.readString();
        liveStartDate = in.readString();
        liveEndDate = in.readString();
        // The cost and pay flag sit between the strings, so their read types must match the write
        // types, or channel, courseId and videoId come back misaligned.
        signCost = in.readDouble();
        isPay = in.readInt();
        channel = in.readString();
        courseId = in.readString();
        videoId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(speaker);
        dest.writeString(introduce);
        dest.writeString(liveDesc);
        dest.writeString(headPictureUrl);
        dest.writeString(liveStartDate);
        dest.writeString(liveEndDate);
        // Writes the double and int at the same place the parcel constructor reads them.
        dest.writeDouble(signCost);
        dest.writeInt(isPay);
        dest.writeString(channel);
        dest.writeString(courseId);
        dest.writeString(videoId);
    }

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    /**
     * Android's parceling looks up this static field by name to rebuild a LiveInfo, such as from
     * an intent extra; newArray serves typed array extras.
     */
    public static final Creator<LiveInfo> CREATOR = new Creator<LiveInfo>() {
        @Override
        public LiveInfo createFromParcel(Parcel in) {
            return new LiveInfo(in);
        }

        @Override
        public LiveInfo[] newArray(int size) {
            return new LiveInfo[size];
        }
    };
}
