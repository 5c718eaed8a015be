/*
 * A confirm popup for checking off one course session. setData writes the patient, course and
 * remaining count into one text and should run before the popup shows. Confirm reports the print
 * box state and leaves the popup open. Cancel dismisses first and then tells the listener.
 */
package com.lanvilix.zhenlian.module.working.widget;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.module.working.bean.CourseRecordResultBean;

import razerdp.basepopup.BasePopupWindow;

/**
 * Asks to check off one session of a course record, with a box for printing the receipt.
 */
public class CourseCheckPopup extends BasePopupWindow {
    private final TextView tv_content;
    /**
     * setData does not reset it, so the tick carries over when the same popup is shown again.
     */
    private final CheckBox cb_print;
    private checkSelectListener listener;

    public interface checkSelectListener {
        void checkSelectClick(boolean checked);

        void checkSelectCancel();
    }

    public CourseCheckPopup(Context context) {
        super(context);
        tv_content = findViewById(R.id.tv_content);
        cb_print = findViewById(R.id.cb_print);
        // Confirm does not dismiss, so the listener decides when to close the popup, for example
        // after the request succeeds.
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (listener != null) {
                listener.checkSelectClick(cb_print.isChecked());
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.checkSelectCancel();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_course_check);
    }

    public void setData(CourseRecordResultBean.ListBean item) {
        // Remaining is courseCount minus completeCount. With 10 and 3, the text reads "剩余7次".
        tv_content.setText(item.getPatientUserName() + "  " + item.getCourseName() + "\n剩余"
                + (item.getCourseCount() - item.getCompleteCount()) + "次，确认核销1次？");
    }

    public void setCheckSelectListener(checkSelectListener listener) {
        this.listener = listener;
    }
}
