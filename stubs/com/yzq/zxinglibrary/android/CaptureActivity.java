// Stand-in for the zxing-library CaptureActivity (not served by any registry). There is no camera
// here: the code "in front of the camera" is the setting zhenlian.scan (a Java system property); the
// screen hands it back at once as the library does ("codedContent"), or finishes with RESULT_CANCELED
// when there is none.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = System.getProperty("zhenlian.scan");
        if (code == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new android.content.Intent().putExtra("codedContent", code));
        }
        finish();
    }
}
