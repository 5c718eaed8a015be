/*
 * Carries one video course between Android components as a Parcelable, along with its list of
 * videos. The Parcel constructor reads the fields back in exactly the order writeToParcel writes
 * them, and the nested VideoInfo list is written last and rebuilt through VideoInfo.CREATOR. The
 * charge, pay and price fields are what the buy popup reads to pick a price. The free, VIP or
 * sold-alone choice there comes from isCharge and isPay together.
 */
package com.lanvilix.zhenlian.module.study.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * A video course: its teacher, price (isCharge 0 free, 1 free for VIPs, above 1 sold alone; isPay 1 once bought), counts and its videos (tvideoLists).
 */
public class VideoCourseInfo implements Parcelable {
    private String id;
    private String title;
    private String subheading;
    private String thumb;
    private String introduce;
    private String teacherName;
    private String teacherIntroduce;
    private String videoUrl;
    private int videoCount;
    private int pv;
    private int likeNum;
    /**
     * Kept as a boolean here but carried in the parcel as a single byte, 1 or 0.
     */
    private boolean isCollect;
    private int isCharge;
    private int isPay;
    /**
     * Prices are doubles. The buy popup shows them as "￥" plus the value, so 10 appears as
     * "￥10.0".
     */
    private double videoPrice;
    private double videoVipPrice;
    private int useMonth;
    private String buyEndTime;
    private String createTime;
    /**
     * May be null: writeTypedList writes a null list as a length of -1, and createTypedArrayList
     * turns that back into null rather than an empty list.
     */
    private List<VideoInfo> tvideoLists;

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

    public String getSubheading() {
        return subheading;
    }

    public void setSubheading(String subheading) {
        this.subheading = subheading;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherIntroduce() {
        return teacherIntroduce;
    }

    public void setTeacherIntroduce(String teacherIntroduce) {
        this.teacherIntroduce = teacherIntroduce;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public int getPv() {
        return pv;
    }

    public void setPv(int pv) {
        this.pv = pv;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public boolean isIsCollect() {
        return isCollect;
    }

    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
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

    public int getUseMonth() {
        return useMonth;
    }

    public void setUseMonth(int useMonth) {
        this.useMonth = useMonth;
    }

    public String getBuyEndTime() {
        return buyEndTime;
    }

    public void setBuyEndTime(String buyEndTime) {
        this.buyEndTime = buyEndTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<VideoInfo> getTvideoLists() {
        return tvideoLists;
    }

    public void setTvideoLists(List<VideoInfo> tvideoLists) {
        this.tvideoLists = tvideoLists;
    }

    /**
     * The no-argument constructor lets the object be created empty and then filled through the
     * setters.
     */
    public VideoCourseInfo() {
    }

    /**
     * Each read must match the type and position of the write in writeToParcel. Moving one line
     * without the other shifts every later field, and a type mismatch misreads the rest of the
     * stream.
     */
    protected VideoCourseInfo(Parcel in) {
        id = in.readString();
        title = in.readString();
        subheading = in.readString();
        thumb = in.readString();
        introduce = in.readString();
        teacherName = in.readString();
        teacherIntroduce = in.readString();
        videoUrl = in.readString();
        videoCount = in.readInt();
        pv = in.readInt();
        likeNum = in.readInt();
        // Any non-zero byte reads back as true.
        isCollect = in.readByte() != 0;
        isCharge = in.readInt();
        isPay = in.readInt();
        videoPrice = in.readDouble();
        videoVipPrice = in.readDouble();
        useMonth = in.readInt();
        buyEndTime = in.readString();
        createTime = in.readString();
        // Read last because it is written last. Each element is built by VideoInfo.CREATOR, so
        // VideoInfo's own read and write order must also agree.
        tvideoLists = in.createTypedArrayList(VideoInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(subheading);
        dest.writeString(thumb);
        dest.writeString(introduce);
        dest.writeString(teacherName);
        dest.writeString(teacherIntroduce);
        dest.writeString(videoUrl);
        dest.writeInt(videoCount);
        dest.writeInt(pv);
        dest.writeInt(likeNum);
        // Parcel gets the boolean as a byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isCollect ? 1 : 0));
        dest.writeInt(isCharge);
        dest.writeInt(isPay);
        dest.writeDouble(videoPrice);
        dest.writeDouble(videoVipPrice);
        dest.writeInt(useMonth);
        dest.writeString(buyEndTime);
        dest.writeString(createTime);
        // Written after all scalar fields; the constructor depends on that order.
        dest.writeTypedList(tvideoLists);
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this field by its name, CREATOR, and needs it to be public, static and final
     * to rebuild the object from a Parcel.
     */
    public static final Creator<VideoCourseInfo> CREATOR = new Creator<VideoCourseInfo>() {
        @Override
        public VideoCourseInfo createFromParcel(Parcel in) {
            return new VideoCourseInfo(in);
        }

        @Override
        public VideoCourseInfo[] newArray(int size) {
            // Returns an array of nulls of the asked size, for Parcel to fill.
            return new VideoCourseInfo[size];
        }
    };
}
