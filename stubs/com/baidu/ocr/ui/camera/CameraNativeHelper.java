// Stand-in for the Baidu OCR camera UI (not served by any registry): only the members this app
// calls. The native quality-control library is not bundled, so init always reports an error.
package com.baidu.ocr.ui.camera;

import android.content.Context;

public class CameraNativeHelper {

    public interface CameraNativeInitCallback {
        void onError(int errorCode, Throwable e);
    }

    public static void init(Context context, String token, CameraNativeInitCallback callback) {
        // 10 is the code the app reads as "the native library could not be loaded".
        callback.onError(10, new UnsatisfiedLinkError("OCR native quality control is not available here"));
    }
}
