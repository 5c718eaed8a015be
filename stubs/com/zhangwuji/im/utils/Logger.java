// Stand-in for the zhangwuji IM client logger (not served by any registry): only the members this
// app calls. Writes to logcat with the class's simple name as tag.
package com.zhangwuji.im.utils;

import android.util.Log;

public class Logger {

    private final String mTag;

    private Logger(String tag) {
        mTag = tag;
    }

    public static Logger getLogger(Class<?> cls) {
        return new Logger(cls.getSimpleName());
    }

    public void d(String msg) {
        Log.d(mTag, msg);
    }
}
