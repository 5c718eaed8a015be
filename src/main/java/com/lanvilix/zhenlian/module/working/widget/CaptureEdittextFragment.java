/*
 * Collects codes typed into one box by a scan gun or by hand. Whichever trigger fires first
 * (key-up of Enter, the end character arriving, or the submit button) calls submit. submit trims
 * the text, empties the box and posts the code with QR_CODE_SUCCESS. The end character comes from
 * the arguments that newInstance sets.
 */
package com.lanvilix.zhenlian.module.working.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;

import com.lanvilix.zhenlian.module.study.utils.C;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.base.BaseFragment;
import com.lanvilix.zhenlian.module.study.bean.EventCenter;
import com.lanvilix.zhenlian.utils.APPUtil;

/**
 * The box a scan gun types its code into: a code ends with the end character (13, a carriage
 * return, or the Enter key) or with the search button, and goes out as event 674.
 */
public class CaptureEdittextFragment extends BaseFragment {
    private EditText etCode;

    public static CaptureEdittextFragment newInstance(int function, int endChar) {
        CaptureEdittextFragment fragment = new CaptureEdittextFragment();
        Bundle args = new Bundle();
        args.putInt("function", function);
        args.putInt("endChar", endChar);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_capture_edittext;
    }

    @Override
    public void initView() {
        etCode = getView().findViewById(R.id.et_code);
        // If endChar is missing, getInt gives 0 and the end character becomes U+0000.
        char endChar = (char) getArguments().getInt("endChar");
        etCode.setOnKeyListener((v, keyCode, event) -> {
            // Firing only on key-up submits once per Enter press rather than on both down and up.
            // Returning false leaves the key to the EditText as well.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                submit();
            }
            return false;
        });
        etCode.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                // The end character stays in the text when submit runs. With 13 it is dropped
                // because trim removes characters up to the space. A printable end such as '#'
                // stays in the code, so "ABC#" is posted as typed.
                if (s.length() > 0 && s.charAt(s.length() - 1) == endChar) {
                    submit();
                }
            }
        });
        getView().findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String code = etCode.getText().toString().trim();
        if (!TextUtils.isEmpty(code)) {
            // The box is cleared before posting. setText fires afterTextChanged again with an
            // empty text, which does not resubmit. A later Enter then finds the box empty and
            // posts nothing, so one scan is not posted twice.
            etCode.setText("");
            APPUtil.post(new EventCenter(C.CODE.QR_CODE_SUCCESS, code));
        }
    }
}
