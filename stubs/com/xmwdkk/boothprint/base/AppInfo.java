// Stand-in for the Bluetooth receipt printer library (com.xmwdkk.boothprint, not served by any registry; the
// printer is a device): only the members the app calls. The search lists the host's paired Bluetooth devices and the
// one picked is the printer; what is queued for it is kept and reported printed, not sent.
package com.xmwdkk.boothprint.base;

public class AppInfo {
    /**
     * The connected printer's address, set when one is picked in the search; empty while none is.
     */
    public static String btAddress = "";
}
