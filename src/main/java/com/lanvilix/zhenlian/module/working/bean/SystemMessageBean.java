/*
 * Moves a system message between components field by field. The Parcel constructor reads the five
 * fields in the same order and with the same types as writeToParcel writes them, so a change to
 * one must be made to both.
 */
package com.lanvilix.zhenlian.module.working.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A system message to the organisation. A message the list makes from a branch's unbind request
 * has no id: it carries the branch's orgId and the reason it gave.
 */
public class SystemMessageBean implements Parcelable {
    private String id;
    private String title;
    private String description;
    private String removeBindReason;
    /**
     * Stays 0 unless set, so 0 cannot be told apart from an unset organisation.
     */
    private int orgId;

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit no-argument one.
     */
    public SystemMessageBean() {
    }

    protected SystemMessageBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        description = in.readString();
        removeBindReason = in.readString();
        orgId = in.readInt();
    }

    /**
     * Android looks this field up by the name CREATOR, so it must stay public, static and so
     * named.
     */
    public static final Creator<SystemMessageBean> CREATOR = new Creator<SystemMessageBean>() {
        @Override
        public SystemMessageBean createFromParcel(Parcel in) {
            return new SystemMessageBean(in);
        }

        @Override
        public SystemMessageBean[] newArray(int size) {
            return new SystemMessageBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null id, as on an unbind message, is written by writeString and read back as null by
        // readString.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(removeBindReason);
        dest.writeInt(orgId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRemoveBindReason() {
        return removeBindReason;
    }

    public void setRemoveBindReason(String removeBindReason) {
        this.removeBindReason = removeBindReason;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }
}
