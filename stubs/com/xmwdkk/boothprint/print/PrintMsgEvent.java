// Stand-in for the Bluetooth receipt printer library (com.xmwdkk.boothprint, not served by any registry; the
// printer is a device): only the members the app calls. The search lists the host's paired Bluetooth devices and the
// one picked is the printer; what is queued for it is kept and reported printed, not sent.
package com.xmwdkk.boothprint.print;

/**
 * A printing result, posted on EventBus; type 2 is meant for the user.
 */
public class PrintMsgEvent {
    public int type;
    public String msg;

    public PrintMsgEvent(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }
}
