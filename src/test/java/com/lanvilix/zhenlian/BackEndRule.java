package com.lanvilix.zhenlian;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.lanvilix.zhenlian.application.SampleApplication;
import com.lanvilix.zhenlian.config.Config;
import com.lanvilix.zhenlian.config.ConfigDatas;
import com.lanvilix.zhenlian.utils.APPUtil;
import com.lanvilix.zhenlian.utils.data.UserDataUtils;
import com.lanvilix.zhenlian.utils.http.HttpUtils;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Gives each test a fresh stand-in back end, points the app at it through the "zhenlian.server"
 * setting and clears the session the app keeps in memory.
 */
public class BackEndRule extends ExternalResource {
    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "zl123456";
    public StandInServer server;

    @Override
    protected void before() throws Throwable {
        server = new StandInServer();
        System.setProperty("zhenlian.server", server.url());
        ConfigDatas.reSetUrl(0);
        HttpUtils.getInstance().reInit(SampleApplication.getIntance());
        // The login screen asks for these when it opens; they are granted as a user would.
        shadowOf(SampleApplication.getIntance()).grantPermissions(Config.BASE_PERMISSION);
        UserDataUtils.getInstance().setUserTokenBean(null);
        UserDataUtils.getInstance().setUserInfo(null);
        UserDataUtils.getInstance().setOrgInfo(null);
        // The double-click guard is static: a click of an earlier test must not swallow this one's.
        Field lastClickTime = APPUtil.class.getDeclaredField("lastClickTime");
        lastClickTime.setAccessible(true);
        lastClickTime.setLong(null, 0);
        // So is butterknife's, which an earlier test that failed mid-click may have left shut.
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @Override
    protected void after() {
        server.stop();
    }

    public JSONObject store() {
        return server.store();
    }

    /**
     * @return whether the app made this call to the server
     */
    public boolean called(String call) {
        synchronized (server.store()) {
            return store().getJSONArray("requests").stream().anyMatch(r -> call.equals(((JSONObject) r).getString("call")));
        }
    }

    /**
     * Lets time pass, 20 ms a step on the main looper's clock and on the wall clock (for the
     * server's answers), until the condition holds; 10 s at most.
     */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in 10 s");
    }
}
