// Stand-in for the Bluetooth receipt printer library (com.xmwdkk.boothprint, not served by any registry; the
// printer is a device): only the members the app calls. The search lists the host's paired Bluetooth devices and the
// one picked is the printer; what is queued for it is kept and reported printed, not sent.
package com.xmwdkk.boothprint.print;

import android.content.Context;
import android.content.SharedPreferences;

public class PrintUtil {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("bluetooth_printer", Context.MODE_PRIVATE);
    }

    /**
     * Keeps the printer picked in the search as the default one.
     */
    public static void setDefaultBluetoothDevice(Context context, String address, String name) {
        preferences(context).edit().putString("address", address).putString("name", name).apply();
    }

    /**
     * The address of the printer bound last; empty when none is.
     */
    public static String getDefaultBluethoothDeviceAddress(Context context) {
        return preferences(context).getString("address", "");
    }

    public static String getDefaultBluetoothDeviceName(Context context) {
        return preferences(context).getString("name", "");
    }
}
