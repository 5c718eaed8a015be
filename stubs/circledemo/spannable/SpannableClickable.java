// Stand-in for the circledemo SpannableClickable (not served by any registry): only the members this
// app uses. A clickable span that draws its text in the given colour, without underline.
package circledemo.spannable;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class SpannableClickable extends ClickableSpan {

    private final int mTextColor;

    public SpannableClickable(int textColor) {
        mTextColor = textColor;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(mTextColor);
        ds.setUnderlineText(false);
    }
}
