// Stand-in for the AllenVersionChecker update downloader (not served by any registry): only the
// members this app calls. This stand-in never starts a download, so there is nothing to cancel.
package com.allenliu.versionchecklib.v2;

import android.content.Context;

public class AllenVersionChecker {

    private static final AllenVersionChecker INSTANCE = new AllenVersionChecker();

    public static AllenVersionChecker getInstance() {
        return INSTANCE;
    }

    public void cancelAllMission(Context context) {
    }
}
