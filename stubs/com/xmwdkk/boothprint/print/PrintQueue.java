// Stand-in for the Bluetooth receipt printer library (com.xmwdkk.boothprint, not served by any registry; the
// printer is a device): only the members the app calls. The search lists the host's paired Bluetooth devices and the
// one picked is the printer; what is queued for it is kept and reported printed, not sent.
package com.xmwdkk.boothprint.print;

import android.content.Context;
import android.text.TextUtils;

import com.xmwdkk.boothprint.base.AppInfo;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class PrintQueue {
    private static PrintQueue queue;
    /**
     * The bytes of each receipt the connected printer was sent, in order.
     */
    public final List<byte[]> printed = new ArrayList<>();

    public static synchronized PrintQueue getQueue(Context context) {
        if (queue == null) {
            queue = new PrintQueue();
        }
        return queue;
    }

    /**
     * Sends the data to the connected printer and reports it printed; with none, reports that
     * nothing was printed.
     */
    public void add(ArrayList<byte[]> data) {
        if (TextUtils.isEmpty(AppInfo.btAddress)) {
            EventBus.getDefault().post(new PrintMsgEvent(2, "打印机未连接"));
            return;
        }
        ByteArrayOutputStream receipt = new ByteArrayOutputStream();
        for (byte[] bytes : data) {
            receipt.write(bytes, 0, bytes.length);
        }
        printed.add(receipt.toByteArray());
        EventBus.getDefault().post(new PrintMsgEvent(2, "打印完成"));
    }
}
