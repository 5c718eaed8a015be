/*
 * Builds a popup whose content is a vertical column of tappable text rows, one per CHOICES entry,
 * aligned to the bottom over a shadow background. A tap dismisses the popup and posts an
 * EventCenter carrying the code from EVENTS at the same index, and a subscriber elsewhere acts on
 * it.
 */
package com.lanvilix.zhenlian.module.study.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.utils.APPUtil;

import razerdp.basepopup.BasePopupWindow;

/**
 * Picks what to add to a post from the bottom of the screen: a video (event 519), pictures (520)
 * or pictures in the WeChat style picker (521).
 */
public class PopupTakephoto extends BasePopupWindow {
    private static final String[] CHOICES = {"视频", "图片", "图片（微信样式）"};
    /**
     * Paired with CHOICES by index. Both arrays must stay the same length, because the loop runs
     * over CHOICES and indexes into EVENTS.
     */
    private static final int[] EVENTS = {519, 520, 521};

    public PopupTakephoto(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.BOTTOM);
        content.setBackgroundColor(APPUtil.getColor(getContext(), R.color.shadow));
        int padding = APPUtil.dip2px(getContext(), 14);
        for (int i = 0; i < CHOICES.length; i++) {
            // Copied into a final local so each row's click lambda captures that row's code rather
            // than the loop index.
            final int event = EVENTS[i];
            TextView row = new TextView(getContext());
            row.setText(CHOICES[i]);
            row.setGravity(Gravity.CENTER);
            row.setPadding(padding, padding, padding, padding);
            row.setBackgroundColor(APPUtil.getColor(getContext(), R.color.white));
            row.setOnClickListener(v -> {
                // The popup is dismissed before the event is posted, so it is already closing when
                // subscribers react.
                dismiss();
                APPUtil.post(new EventCenter(event));
            });
            content.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        return content;
    }
}
