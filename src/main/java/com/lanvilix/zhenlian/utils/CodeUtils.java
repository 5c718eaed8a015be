package com.lanvilix.zhenlian.utils;

/**
 * Signs the app's requests to the urine-test check service: the app key, and the check value of a
 * time and a user's token, as the test SDK makes them.
 */
public class CodeUtils {
    public static final String appKey = youyoulive.sdk.CodeUtils.getAppKey();

    /**
     * @param atime the time, in seconds, that the request also carries
     */
    public static String getCheck(long atime, String usertoken) {
        return youyoulive.sdk.CodeUtils.getCheck(atime, usertoken);
    }
}
