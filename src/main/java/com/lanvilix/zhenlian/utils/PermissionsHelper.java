package com.lanvilix.zhenlian.utils;

import android.Manifest;
import android.app.Activity;

import java.util.Arrays;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Asks for runtime permissions. When all are held already, the callbacks hear of it at once;
 * otherwise EasyPermissions asks, with the rationale, and reports to them.
 */
public class PermissionsHelper {
    public static final String PERMISSION_CAMERA = Manifest.permission.CAMERA;

    public static void checkPermissions(Activity activity, int requestCode, String rationale,
                                        EasyPermissions.PermissionCallbacks callbacks, String... perms) {
        if (EasyPermissions.hasPermissions(activity, perms)) {
            callbacks.onPermissionsGranted(requestCode, Arrays.asList(perms));
        } else {
            EasyPermissions.requestPermissions(activity, rationale, requestCode, perms);
        }
    }
}
