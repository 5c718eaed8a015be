// Stand-in for the BadgeView library (not served by any registry): only the members this app calls.
// Draws a red bubble with the count ("99+" above 99) in the target view's overlay, placed by the
// gravity and offsets; a text set with setBadgeText replaces the count. A count of 0 or less, or hide(), draws nothing; hide's animation is not done.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

public class QBadgeView implements Badge {

    private final float mDensity;
    private final BubbleDrawable mBubble;
    private View mTarget;
    private int mNumber;
    private boolean mHidden;
    private int mGravity = Gravity.TOP | Gravity.END;
    private int mOffsetX;
    private int mOffsetY;

    // Keeps the bubble's area equal to the target's size.
    private final View.OnLayoutChangeListener mSizeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            mBubble.setBounds(0, 0, right - left, bottom - top);
        }
    };

    public QBadgeView(Context context) {
        mDensity = context.getResources().getDisplayMetrics().density;
        mBubble = new BubbleDrawable();
    }

    @Override
    public Badge bindTarget(View target) {
        if (mTarget != null) {
            mTarget.getOverlay().remove(mBubble);
            mTarget.removeOnLayoutChangeListener(mSizeListener);
        }
        mTarget = target;
        mBubble.setBounds(0, 0, target.getWidth(), target.getHeight());
        target.addOnLayoutChangeListener(mSizeListener);
        target.getOverlay().add(mBubble);
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        mGravity = gravity;
        mBubble.invalidateSelf();
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        mNumber = badgeNumber;
        mHidden = false;
        mBubble.invalidateSelf();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        float scale = isDpValue ? mDensity : 1f;
        mOffsetX = Math.round(offsetX * scale);
        mOffsetY = Math.round(offsetY * scale);
        mBubble.invalidateSelf();
        return this;
    }

    @Override
    public void hide(boolean animate) {
        mHidden = true;
        mBubble.invalidateSelf();
    }

    private final class BubbleDrawable extends Drawable {
        private final Paint mFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mText = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Rect mRect = new Rect();
        private final RectF mRectF = new RectF();

        BubbleDrawable() {
            mFill.setColor(0xFFE84E40);
            mText.setColor(Color.WHITE);
            mText.setTextAlign(Paint.Align.CENTER);
            mText.setTextSize(11 * mDensity);
        }

        @Override
        public void draw(Canvas canvas) {
            // A count below zero draws nothing in this stub, unlike BadgeView, which shows a plain
            // dot with no number for it.
            if (mHidden || (mNumber <= 0 && mBadgeText == null)) {
                return;
            }
            String text = mBadgeText != null ? mBadgeText : mNumber > 99 ? "99+" : String.valueOf(mNumber);
            Paint.FontMetrics fm = mText.getFontMetrics();
            int height = (int) Math.ceil(fm.descent - fm.ascent + 4 * mDensity);
            int width = Math.max(height, (int) Math.ceil(mText.measureText(text) + 10 * mDensity));
            int direction = mTarget != null ? mTarget.getLayoutDirection() : View.LAYOUT_DIRECTION_LTR;
            Gravity.apply(mGravity, width, height, getBounds(), mOffsetX, mOffsetY, mRect, direction);
            mRectF.set(mRect);
            canvas.drawRoundRect(mRectF, height / 2f, height / 2f, mFill);
            canvas.drawText(text, mRectF.centerX(), mRectF.centerY() - (fm.ascent + fm.descent) / 2f, mText);
        }

        @Override
        public void setAlpha(int alpha) {
            mFill.setAlpha(alpha);
            mText.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mFill.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }

    private String mBadgeText;

    @Override
    public Badge setBadgeText(String badgeText) {
        mBadgeText = badgeText;
        mHidden = false;
        mBubble.invalidateSelf();
        return this;
    }
}
