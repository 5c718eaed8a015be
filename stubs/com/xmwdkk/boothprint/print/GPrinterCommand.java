// Stand-in for the Bluetooth receipt printer library (com.xmwdkk.boothprint, not served by any registry; the
// printer is a device): only the members the app calls. No printer is ever connected here.
package com.xmwdkk.boothprint.print;

public class GPrinterCommand {
    /**
     * ESC @: resets the printer.
     */
    public static final byte[] reset = {0x1b, 0x40};
}
