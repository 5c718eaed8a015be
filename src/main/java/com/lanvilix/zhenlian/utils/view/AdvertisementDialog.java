package com.lanvilix.zhenlian.utils.view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.lanvilix.zhenlian.R;

/**
 * The advertisement dialog (custom_dialog_ad) with a close button. The advertisement passed under
 * "advertisement" in the arguments carries no field the app reads yet, so nothing of it is shown.
 */
public class AdvertisementDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BaseDialog dialog = new BaseDialog(getActivity(), R.style.BaseDialog, R.layout.custom_dialog_ad);
        dialog.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        return dialog;
    }
}
