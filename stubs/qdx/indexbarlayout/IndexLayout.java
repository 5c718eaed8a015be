// Stand-in for the qdx index bar layout (not served by any registry): the app only declares it in its
// bindings, so it is a plain vertical layout.
package qdx.indexbarlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class IndexLayout extends LinearLayout {
    public IndexLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
