// Stand-in for the zhangwuji IM client (not served by any registry): only the members this app
// uses. Binds IMService and reports the connection to the subclass.
package com.zhangwuji.im.imcore.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

public abstract class IMServiceConnector {

    private IMService mIMService;
    private boolean mBound;

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            mIMService = ((IMService.LocalBinder) binder).getService();
            onIMServiceConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mIMService = null;
            IMServiceConnector.this.onServiceDisconnected();
        }
    };

    public abstract void onIMServiceConnected();

    public abstract void onServiceDisconnected();

    public boolean connect(Context context) {
        if (!mBound) {
            mBound = context.bindService(new Intent(context, IMService.class), mConnection,
                    Context.BIND_AUTO_CREATE);
        }
        return mBound;
    }

    public void disconnect(Context context) {
        if (mBound) {
            context.unbindService(mConnection);
            mBound = false;
        }
        mIMService = null;
    }

    public IMService getIMService() {
        return mIMService;
    }
}
