/*
 * Carries a page of course packages. total counts every package, so it can exceed the list's size.
 * The page wrapper is plain, while each ListBean is Parcelable, so one package can be passed to
 * another screen in an Intent or Bundle and rebuilt through CREATOR. ListBean's Parcel constructor
 * and writeToParcel handle its seven fields in the same order, so a field added to one side has to
 * be added at the same position on the other.
 */
package com.lanvilix.zhenlian.module.working.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A page of the clinic's course packages and how many there are in all.
 */
public class CoursePackageResultBean {
    /**
     * Returned as stored, so it is null if never set.
     */
    private List<ListBean> list;
    private int total;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * A course package: its price, the days it is valid, the items it holds (courses) and its status (1 in use).
     */
    public static class ListBean implements Parcelable {
        private String id;
        private String packageName;
        private String descs;
        private double price;
        private int effectiveDay;
        /**
         * Kept as a single string, not a list of CoursePackageDetailBean. This class neither
         * splits nor parses it.
         */
        private String courses;
        private int status;

        public ListBean() {
        }

        /**
         * Reads id, packageName, descs, price, effectiveDay, courses and status in the order
         * writeToParcel writes them. Reordering only one side shifts every later value.
         */
        protected ListBean(Parcel in) {
            id = in.readString();
            packageName = in.readString();
            descs = in.readString();
            price = in.readDouble();
            effectiveDay = in.readInt();
            courses = in.readString();
            status = in.readInt();
        }

        /**
         * Android looks this field up by name when unparceling, so it has to stay public, static,
         * final and named CREATOR.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null, so a null id comes back as null.
            dest.writeString(id);
            dest.writeString(packageName);
            dest.writeString(descs);
            dest.writeDouble(price);
            dest.writeInt(effectiveDay);
            dest.writeString(courses);
            dest.writeInt(status);
        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no file descriptors.
            return 0;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getDescs() {
            return descs;
        }

        public void setDescs(String descs) {
            this.descs = descs;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getEffectiveDay() {
            return effectiveDay;
        }

        public void setEffectiveDay(int effectiveDay) {
            this.effectiveDay = effectiveDay;
        }

        public String getCourses() {
            return courses;
        }

        public void setCourses(String courses) {
            this.courses = courses;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
