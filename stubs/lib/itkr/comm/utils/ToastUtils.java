// Stand-in for the itkr common utils (not served by any registry): only the member this app calls.
package lib.itkr.comm.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showShort(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
