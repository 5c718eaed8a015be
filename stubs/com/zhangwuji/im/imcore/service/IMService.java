// Stand-in for the zhangwuji IM client (not served by any registry): only the members this app
// calls. The service binds locally, but there is no IM server: nothing is sent and no login ever
// succeeds. A message handed to receive (as the server would hand it) reaches the app on EventBus.
package com.zhangwuji.im.imcore.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.zhangwuji.im.DB.entity.Message;
import com.zhangwuji.im.imcore.entity.TextMessage;
import com.zhangwuji.im.imcore.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class IMService extends Service {

    private static final String TAG = "IMService";

    public static class MessageManager {
        public void sendText(TextMessage message) {
            Log.w(TAG, "No IM server here: the message is not sent");
        }

        public void receive(Message message) {
            MessageEvent event = new MessageEvent();
            event.setEvent(MessageEvent.Event.MESSAGE_RECEIVED);
            event.setMessage(message);
            EventBus.getDefault().post(event);
        }
    }

    public static class LoginManager {
        public void login(String appId, int userId, String userName, String token) {
            Log.w(TAG, "No IM server here: not logged in");
        }

        public void logOut() {
        }
    }

    /** Hands this service to IMServiceConnector. */
    final class LocalBinder extends Binder {
        IMService getService() {
            return IMService.this;
        }
    }

    private final IBinder mBinder = new LocalBinder();
    private final MessageManager mMessageManager = new MessageManager();
    private final LoginManager mLoginManager = new LoginManager();

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public MessageManager getMessageManager() {
        return mMessageManager;
    }

    public LoginManager getLoginManager() {
        return mLoginManager;
    }
}
