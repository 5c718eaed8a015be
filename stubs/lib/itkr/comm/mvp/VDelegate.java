// Stand-in for the itkr common MVP view helper (not served by any registry): the toast this app shows.
package lib.itkr.comm.mvp;

import android.content.Context;
import android.widget.Toast;

public class VDelegate {
    private final Context context;

    public VDelegate(Context context) {
        this.context = context;
    }

    public void toastShort(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
