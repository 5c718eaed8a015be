// Stand-in for the ImageWatcher library (not served by any registry): only the members this app
// uses. A full-screen viewer placed in a layout: show() displays the tapped picture's thumbnail,
// then whatever the Loader delivers for its url. A tap or handleBackPressed() hides it. No zoom,
// paging or transition animations.
package ch.ielse.view.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

public class ImageWatcher extends FrameLayout {

    public interface Loader {
        void load(Context context, String url, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView pictureView, String url, int pos);
    }

    private final ImageView mPicture;
    private Loader mLoader;
    private OnPictureLongPressListener mLongPressListener;
    private int mErrorImageRes;
    private String mUrl;
    private int mPosition;
    // Bumped on each show and hide, so a late load result for an earlier picture is dropped.
    private int mShowCount;

    public ImageWatcher(Context context) {
        this(context, null);
    }

    public ImageWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setVisibility(GONE);
        mPicture = new ImageView(context);
        mPicture.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mPicture, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPicture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        mPicture.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mLongPressListener == null) {
                    return false;
                }
                mLongPressListener.onPictureLongPress(mPicture, mUrl, mPosition);
                return true;
            }
        });
    }

    /** Keeps the picture below a translucent status bar of the given height in px. */
    public void setTranslucentStatus(int statusBarHeight) {
        setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(), getPaddingBottom());
    }

    /** Shown when a load fails without an error drawable of its own. */
    public void setErrorImageRes(int resId) {
        mErrorImageRes = resId;
    }

    public void setOnPictureLongPressListener(OnPictureLongPressListener listener) {
        mLongPressListener = listener;
    }

    public void setLoader(Loader loader) {
        mLoader = loader;
    }

    /**
     * Shows the picture of {@code i}: its key in imageGroupList is its index in urlList. An
     * ImageView not in the group shows the first url.
     */
    public void show(ImageView i, SparseArray<ImageView> imageGroupList, List<String> urlList) {
        if (urlList == null || urlList.isEmpty()) {
            return;
        }
        int index = imageGroupList == null ? -1 : imageGroupList.indexOfValue(i);
        int pos = index >= 0 ? imageGroupList.keyAt(index) : 0;
        if (pos < 0 || pos >= urlList.size()) {
            return;
        }
        mPosition = pos;
        mUrl = urlList.get(pos);
        final int showCount = ++mShowCount;
        mPicture.setImageDrawable(i != null ? i.getDrawable() : null);
        setVisibility(VISIBLE);
        if (mLoader == null) {
            return;
        }
        mLoader.load(getContext(), mUrl, new LoadCallback() {
            @Override
            public void onResourceReady(Drawable resource) {
                if (showCount == mShowCount) {
                    mPicture.setImageDrawable(resource);
                }
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                if (showCount == mShowCount && placeholder != null) {
                    mPicture.setImageDrawable(placeholder);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (showCount != mShowCount) {
                    return;
                }
                if (errorDrawable != null) {
                    mPicture.setImageDrawable(errorDrawable);
                } else if (mErrorImageRes != 0) {
                    mPicture.setImageResource(mErrorImageRes);
                }
            }
        });
    }

    /** Hides the viewer if it is showing; returns whether it was. */
    public boolean handleBackPressed() {
        if (getVisibility() != VISIBLE) {
            return false;
        }
        hide();
        return true;
    }

    private void hide() {
        mShowCount++;
        setVisibility(GONE);
        mPicture.setImageDrawable(null);
    }

    /**
     * As show(ImageView, SparseArray, List), with the group as a list in urlList's order.
     */
    public void show(ImageView i, List<ImageView> imageGroupList, List<String> urlList) {
        SparseArray<ImageView> group = new SparseArray<>();
        for (int index = 0; imageGroupList != null && index < imageGroupList.size(); index++) {
            group.put(index, imageGroupList.get(index));
        }
        show(i, group, urlList);
    }
}
