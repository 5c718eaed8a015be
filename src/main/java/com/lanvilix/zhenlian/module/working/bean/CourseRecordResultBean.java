/*
 * Carries a page of course records. Each ListBean is one patient's bought course, and each
 * RecordBean in its records list is one completed session. Both inner types are Serializable so a
 * record can be passed whole with its sessions. RecordBean has to stay Serializable, because
 * serializing a ListBean that holds records of a non-serializable type throws
 * NotSerializableException. The outer page bean is not Serializable, and nothing here derives one
 * count from another.
 */
package com.lanvilix.zhenlian.module.working.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of course records: a patient's bought course, how many sessions it holds and how many
 * are done.
 */
public class CourseRecordResultBean {
    /**
     * Counts all records across pages, so it can be larger than the list's size.
     */
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A bought course with its session counts. For example, courseCount 10 and completeCount 3
     * leave 7 sessions, though nothing here computes that difference or checks that completeCount
     * stays within courseCount.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String patientUserName;
        private String patientPhone;
        private String patientSex;
        private String courseName;
        private double price;
        /**
         * Kept apart from price. No relation between the two is enforced here.
         */
        private int saleTotal;
        private int courseCount;
        private int completeCount;
        private String createTime;
        private String createUserName;
        /**
         * Returned as stored, so it is null when the record carried no sessions field.
         */
        private List<RecordBean> records;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPatientUserName() {
            return patientUserName;
        }

        public void setPatientUserName(String patientUserName) {
            this.patientUserName = patientUserName;
        }

        public String getPatientPhone() {
            return patientPhone;
        }

        public void setPatientPhone(String patientPhone) {
            this.patientPhone = patientPhone;
        }

        public String getPatientSex() {
            return patientSex;
        }

        public void setPatientSex(String patientSex) {
            this.patientSex = patientSex;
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

        public int getSaleTotal() {
            return saleTotal;
        }

        public void setSaleTotal(int saleTotal) {
            this.saleTotal = saleTotal;
        }

        public int getCourseCount() {
            return courseCount;
        }

        public void setCourseCount(int courseCount) {
            this.courseCount = courseCount;
        }

        public int getCompleteCount() {
            return completeCount;
        }

        public void setCompleteCount(int completeCount) {
            this.completeCount = completeCount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public List<RecordBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordBean> records) {
            this.records = records;
        }
    }

    /**
     * One completed session: when, and how it was checked off.
     */
    public static class RecordBean implements Serializable {
        /**
         * Kept as received text. It is not parsed into a date here.
         */
        private String createTime;
        /**
         * A string code kept as is. This class does not map it to a name.
         */
        private String type;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
