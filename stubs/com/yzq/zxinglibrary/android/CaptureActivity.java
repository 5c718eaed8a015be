// Stand-in for the zxing-library CaptureActivity (not served by any registry). There is no camera
// scanner here: the screen finishes at once with RESULT_CANCELED, so the caller gets no scan result.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
