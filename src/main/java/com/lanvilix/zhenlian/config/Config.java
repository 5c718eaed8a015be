package com.lanvilix.zhenlian.config;

import android.Manifest;

import java.util.Arrays;
import java.util.List;

/**
 * Fixed settings of the app.
 */
public class Config {
    /**
     * Asked for when the login screen opens.
     */
    public static final String[] BASE_PERMISSION = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Order statuses during which a user, or a driver, may not switch identity: the order is
     * taken or under way.
     */
    public static final List<Integer> USER_STATUS = Arrays.asList(1, 2, 3);
    public static final List<Integer> DRIVER_STATUS = Arrays.asList(2, 3);
}
