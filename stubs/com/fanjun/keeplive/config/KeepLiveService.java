// Stand-in for the KeepLive keep-alive library (not served by any registry): the marker interface
// the app's ZLIntentService implements. It declares nothing, as the app calls nothing on it.
package com.fanjun.keeplive.config;

public interface KeepLiveService {
}
