// Stand-in for the Baidu OCR SDK (not served by any registry): only the members this app calls.
// There is no OCR server here: getting a token always reports onError, and no licence is held.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;

public class OCR {

    private static final OCR INSTANCE = new OCR();

    public static OCR getInstance() {
        return INSTANCE;
    }

    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context,
                                        String ak, String sk) {
        listener.onError(new OCRError("The OCR service is not available here"));
    }

    /** No token was ever obtained, so there is no licence. */
    public String getLicense() {
        return null;
    }
}
