// Stand-in for BasePopup 2.x (the registry versions have another API): only the members the app's
// popups use. Wraps an android.widget.PopupWindow that shows the content full-width at the bottom
// of the activity's window. The content is created at first use, after subclass fields are set.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {

    private final Context mContext;
    private PopupWindow mPopupWindow;
    private View mContentView;
    private boolean mAllowDismissWhenTouchOutside = true;

    public BasePopupWindow(Context context) {
        mContext = context;
    }

    /** Builds the content; usually returns createPopupById(R.layout.xxx). */
    public abstract View onCreateContentView();

    protected View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, null);
    }

    public <T extends View> T findViewById(int id) {
        ensureContent();
        return mContentView.findViewById(id);
    }

    public Context getContext() {
        return mContext;
    }

    public BasePopupWindow setAllowDismissWhenTouchOutside(boolean allow) {
        mAllowDismissWhenTouchOutside = allow;
        return this;
    }

    public void showPopupWindow() {
        ensureContent();
        Activity activity = findActivity(mContext);
        if (activity == null) {
            throw new IllegalStateException("BasePopupWindow needs an Activity context");
        }
        if (activity.isFinishing()) {
            return;
        }
        final View anchor = activity.getWindow().getDecorView();
        if (anchor.getWindowToken() != null) {
            showAt(anchor);
        } else {
            // Not attached yet: a posted task runs once the window is attached.
            anchor.post(new Runnable() {
                @Override
                public void run() {
                    showAt(anchor);
                }
            });
        }
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    private void showAt(View anchor) {
        if (!mPopupWindow.isShowing()) {
            mPopupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }
    }

    private void ensureContent() {
        if (mPopupWindow != null) {
            return;
        }
        mContentView = onCreateContentView();
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets touches outside the content dismiss the window on every API level.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Swallowing an outside touch keeps the window up when that is not allowed.
                return !mAllowDismissWhenTouchOutside && isOutside(v, event);
            }
        });
    }

    private static boolean isOutside(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        return event.getAction() == MotionEvent.ACTION_DOWN
                && (x < 0 || y < 0 || x >= v.getWidth() || y >= v.getHeight());
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Shows the content under the anchor view, as a drop-down; with no anchor, as showPopupWindow() does.
     */
    public void showPopupWindow(View anchor) {
        if (anchor == null) {
            showPopupWindow();
            return;
        }
        ensureContent();
        if (!mPopupWindow.isShowing()) {
            mPopupWindow.showAsDropDown(anchor);
        }
    }

    /** The animation the content shows with; none unless a subclass gives one. */
    protected android.view.animation.Animation onCreateShowAnimation() {
        return null;
    }

    protected android.view.animation.Animation onCreateDismissAnimation() {
        return null;
    }

    /**
     * A slide between two heights given as fractions of the content's own height.
     */
    protected android.view.animation.Animation getTranslateVerticalAnimation(int fromY, int toY, int duration) {
        android.view.animation.Animation animation = new android.view.animation.TranslateAnimation(
                android.view.animation.Animation.RELATIVE_TO_SELF, 0, android.view.animation.Animation.RELATIVE_TO_SELF, 0,
                android.view.animation.Animation.RELATIVE_TO_SELF, fromY, android.view.animation.Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(duration);
        return animation;
    }
}
