// Stand-in for the BackgroundLibrary (not served by any registry): only the member this app calls.
// The app's layouts use no custom background attributes, so inject installs nothing. In
// particular it sets no LayoutInflater factory: AppCompat installs its own right after.
package com.noober.background;

import android.content.Context;

public class BackgroundLibrary {

    public static void inject(Context context) {
    }
}
