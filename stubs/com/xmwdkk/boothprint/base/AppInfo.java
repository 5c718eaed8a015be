// Stand-in for the Bluetooth receipt printer library (com.xmwdkk.boothprint, not served by any registry; the
// printer is a device): only the members the app calls. No printer is ever connected here.
package com.xmwdkk.boothprint.base;

public class AppInfo {
    /**
     * The connected printer's address; empty while none is connected.
     */
    public static String btAddress = "";
}
