// Stand-in for the Bluetooth receipt printer library (com.xmwdkk.boothprint, not served by any registry; the
// printer is a device): only the members the app calls. No printer is ever connected here.
package com.xmwdkk.boothprint.print;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class PrintQueue {
    private static PrintQueue queue;

    public static synchronized PrintQueue getQueue(Context context) {
        if (queue == null) {
            queue = new PrintQueue();
        }
        return queue;
    }

    /**
     * Sends the data to the connected printer; with none, reports that nothing was printed.
     */
    public void add(ArrayList<byte[]> data) {
        EventBus.getDefault().post(new PrintMsgEvent(2, "打印机未连接"));
    }
}
