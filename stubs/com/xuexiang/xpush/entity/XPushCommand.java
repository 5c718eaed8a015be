// Stand-in for the XPush library (not served by any registry): only the members this app reads
// from a push command result. None is produced here, as there is no push platform.
package com.xuexiang.xpush.entity;

public class XPushCommand {

    private int mType;
    private boolean mSuccess;

    public int getType() {
        return mType;
    }

    public boolean isSuccess() {
        return mSuccess;
    }
}
