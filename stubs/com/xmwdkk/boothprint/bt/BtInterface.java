// Stand-in for the Bluetooth receipt printer library (com.xmwdkk.boothprint, not served by any registry; the
// printer is a device): only the members the app calls. The search lists the host's paired Bluetooth devices and the
// one picked is the printer; what is queued for it is kept and reported printed, not sent.
package com.xmwdkk.boothprint.bt;

import android.content.Intent;

public interface BtInterface {
    void btStartDiscovery(Intent intent);

    void btFinishDiscovery(Intent intent);

    void btStatusChanged(Intent intent);

    void btFoundDevice(Intent intent);

    void btBondStatusChange(Intent intent);

    void btPairingRequest(Intent intent);
}
