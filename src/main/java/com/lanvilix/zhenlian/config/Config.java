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
    /**
     * The type names of the Chinese medicines a prescription's processes belong to: granules in
     * bags, granules in bottles, decoction pieces.
     */
    public static final String[] TYPE_PRESCRIPTION_CHINESE = {"中药颗粒袋装", "中药颗粒瓶装", "中药饮片"};
}
