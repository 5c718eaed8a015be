// Stand-in for the Bluetooth receipt printer library (com.xmwdkk.boothprint, not served by any registry; the
// printer is a device): only the members the app calls. No printer is ever connected here.
package com.xmwdkk.boothprint.print;

import android.content.Context;

public class PrintUtil {

    /**
     * The address of the printer bound last; empty when none is.
     */
    public static String getDefaultBluethoothDeviceAddress(Context context) {
        return "";
    }

    public static String getDefaultBluetoothDeviceName(Context context) {
        return "";
    }
}
