// Stand-in for the KeepLive keep-alive library (not served by any registry): only the members this
// app calls. There is no keep-alive service here, so startWork starts nothing.
package com.fanjun.keeplive;

import android.app.Application;

import com.fanjun.keeplive.config.ForegroundNotification;
import com.fanjun.keeplive.config.KeepLiveService;

public class KeepLive {

    public enum RunMode {
        ENERGY
    }

    public static void startWork(Application application, RunMode runMode,
                                 ForegroundNotification foregroundNotification,
                                 KeepLiveService keepLiveService) {
    }
}
