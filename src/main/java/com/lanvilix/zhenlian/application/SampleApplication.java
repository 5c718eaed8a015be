package com.lanvilix.zhenlian.application;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.zhangwuji.im.imcore.service.IMService;

/**
 * The app: reachable from anywhere through getIntance(), with a handler on the main thread.
 */
public class SampleApplication extends Application {
    private static SampleApplication instance;
    private Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        handler = new Handler(Looper.getMainLooper());
    }

    public static SampleApplication getIntance() {
        return instance;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Starts the IM client's service; the home screen then binds to it.
     */
    public void startIMService() {
        startService(new Intent(this, IMService.class));
    }
}
