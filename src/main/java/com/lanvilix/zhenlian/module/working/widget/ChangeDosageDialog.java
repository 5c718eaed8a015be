package com.lanvilix.zhenlian.module.working.widget;

/**
 * The dosage dialog; its confirm listener is what the app's tips dialogs report to.
 */
public class ChangeDosageDialog {

    /**
     * Hears a confirm, with the text that was chosen (null where nothing is chosen).
     */
    public interface ConfirmClickListener {
        void ConfirmClick(String text);
    }
}
