package com.lanvilix.zhenlian.config;

import com.lanvilix.zhenlian.utils.APPUtil;

/**
 * The servers the app talks to. reSetUrl picks one of the service addresses (a debug build lets the
 * user choose). The setting "zhenlian.server" (a system property, given by the tests and the start
 * command) points every address at that server instead, e.g. the local stand-in back end.
 */
public class ConfigDatas {
    public static final String[] SERVICE_ADDRESSES = {"https://api.zhenlian.example/", "https://test-api.zhenlian.example/"};
    private static final String[] IM_LOGIN_SERVERS = {"https://im.zhenlian.example/", "https://test-im.zhenlian.example/"};

    public static String URL;
    public static String URL_IM_LOGINSERVER;

    static {
        reSetUrl(0);
    }

    /**
     * Uses the addresses at index; an index out of range falls back to the first.
     */
    public static void reSetUrl(int index) {
        if (index < 0 || index >= SERVICE_ADDRESSES.length) {
            index = 0;
        }
        String server = System.getProperty("zhenlian.server");
        URL = server != null ? server : SERVICE_ADDRESSES[index];
        URL_IM_LOGINSERVER = server != null ? server : IM_LOGIN_SERVERS[index];
    }

    public static String getAppName() {
        return APPUtil.getAppName();
    }

    /**
     * Which of the home screen's modules this build shows, by module index (11: urine test).
     */
    public static boolean[] homeModelShowArr = {true, true, true, true, true, true, true, true, true, true, true, true};
}
