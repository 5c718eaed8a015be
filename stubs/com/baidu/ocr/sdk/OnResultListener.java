// Stand-in for the Baidu OCR SDK (not served by any registry): the result callback this app implements.
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
