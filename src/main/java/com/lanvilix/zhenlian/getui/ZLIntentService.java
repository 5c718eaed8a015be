package com.lanvilix.zhenlian.getui;

import com.fanjun.keeplive.config.KeepLiveService;
import com.igexin.sdk.GTIntentService;

/**
 * Receives the push SDK's messages, and is the work the keep-alive service keeps running. Push
 * messages are handled by the subscriber that HomeActivity registers with XPush.
 */
public class ZLIntentService extends GTIntentService implements KeepLiveService {
}
