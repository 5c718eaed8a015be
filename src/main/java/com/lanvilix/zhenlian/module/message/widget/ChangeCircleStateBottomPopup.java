/*
 * Builds the two post states as a list at the bottom of the screen, one white row per STATES entry
 * over a shadow background. Tapping a row dismisses the popup and reports the row's index and text
 * to the listener. setSelectStr records which index to highlight, and each showPopupWindow
 * recolours the rows from it.
 */
package com.lanvilix.zhenlian.module.message.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.utils.APPUtil;

import razerdp.basepopup.BasePopupWindow;

/**
 * Picks the state of a request for help (0 待解决, 1 已解决) from the bottom of the screen; the
 * current one is marked.
 */
public class ChangeCircleStateBottomPopup extends BasePopupWindow {
    private static final String[] STATES = {"待解决", "已解决"};
    /**
     * Filled by onCreateContentView and read by showPopupWindow when recolouring; it has one slot
     * per STATES entry.
     */
    private final TextView[] rows = new TextView[STATES.length];
    private final int type;
    /**
     * Defaults to 0, so without a setSelectStr call the first state is highlighted. An index
     * outside 0..1 highlights none.
     */
    private int selected;
    private StateSelectListener stateSelectListener;

    public interface StateSelectListener {
        void SelectClick(int selected, String str);
    }

    /**
     * @param type the kind of post whose state is picked, 0 for a request for help
     */
    public ChangeCircleStateBottomPopup(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public View onCreateContentView() {
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.BOTTOM);
        content.setBackgroundColor(APPUtil.getColor(getContext(), R.color.shadow));
        int padding = APPUtil.dip2px(getContext(), 14);
        for (int i = 0; i < STATES.length; i++) {
            // Copied into a final local so each lambda reports its own row; the loop variable i
            // cannot be captured.
            final int state = i;
            rows[i] = new TextView(getContext());
            rows[i].setText(STATES[i]);
            rows[i].setGravity(Gravity.CENTER);
            rows[i].setPadding(padding, padding, padding, padding);
            rows[i].setBackgroundColor(APPUtil.getColor(getContext(), R.color.white));
            rows[i].setOnClickListener(v -> {
                // The popup is dismissed before the callback runs, and with no listener set a tap
                // only closes it.
                dismiss();
                if (stateSelectListener != null) {
                    stateSelectListener.SelectClick(state, STATES[state]);
                }
            });
            content.addView(rows[i], new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        return content;
    }

    public void setSelectStr(int selected) {
        this.selected = selected;
    }

    public void setStateSelectListener(StateSelectListener stateSelectListener) {
        this.stateSelectListener = stateSelectListener;
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        for (int i = 0; i < rows.length; i++) {
            // Rows are recoloured on every show, so a setSelectStr call between shows takes effect
            // the next time. For example, selected 1 colours 已解决 main_color and 待解决 text_dark.
            rows[i].setTextColor(APPUtil.getColor(getContext(), i == selected ? R.color.main_color : R.color.text_dark));
        }
    }
}
