// Stand-in for the Bluetooth receipt printer library (com.xmwdkk.boothprint, not served by any registry; the
// printer is a device): only the members the app calls. The search lists the host's paired Bluetooth devices and the
// one picked is the printer; what is queued for it is kept and reported printed, not sent.
package com.xmwdkk.boothprint.print;

public class GPrinterCommand {
    /**
     * ESC @: resets the printer.
     */
    public static final byte[] reset = {0x1b, 0x40};
}
