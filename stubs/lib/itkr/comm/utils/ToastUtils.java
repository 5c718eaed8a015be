// Stand-in for the itkr common utils (not served by any registry): the short toast this app shows.
package lib.itkr.comm.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showShort(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
