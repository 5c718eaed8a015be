package com.lanvilix.zhenlian.utils.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.module.working.bean.CommonWheelPickerBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Up to three wheels over a tree of rows (CommonWheelPickerBean and its childList); turning one
 * refills the wheels after it, and a level with no rows is hidden. Confirming reports the chosen
 * names joined and the chosen positions (null for a level with no rows).
 */
public class WheelPickerCommonLayout extends LinearLayout {
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<?> data = new ArrayList<>();
    private int firstItemSelectedPosition;
    private boolean showEnd;
    private PickerClickListener listener;

    /**
     * Hears the cancel and confirm buttons.
     */
    public interface PickerClickListener {
        void onCancel();

        void onSubmit(String name, Integer first, Integer second, Integer third);
    }

    public WheelPickerCommonLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_wheel_picker_common, this, true);
        wheels[0] = findViewById(R.id.np_first);
        wheels[1] = findViewById(R.id.np_second);
        wheels[2] = findViewById(R.id.np_third);
        for (int i = 0; i < wheels.length; i++) {
            final int level = i;
            wheels[i].setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            wheels[i].setWrapSelectorWheel(false);
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> fill(level + 1));
        }
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> submit());
    }

    public void setWheelPickerClickListener(PickerClickListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }

    /**
     * Whether a first-row position past the end chooses the last row (else the first).
     */
    public void setShowEnd(boolean showEnd) {
        this.showEnd = showEnd;
    }

    public void setFirstItemSelectedPosition(int position) {
        firstItemSelectedPosition = position;
        reCover();
    }

    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : data;
        reCover();
    }

    public List<?> getData() {
        return data;
    }

    /**
     * Back to the first wheel's chosen row and the first rows after it.
     */
    public void reCover() {
        fill(0);
        int position = firstItemSelectedPosition;
        if (position >= data.size()) {
            position = showEnd ? data.size() - 1 : 0;
        }
        wheels[0].setValue(Math.max(0, position));
        fill(1);
    }

    /**
     * The name a row shows.
     */
    protected String nameOf(Object row) {
        return ((CommonWheelPickerBean) row).getName();
    }

    /**
     * What the wheel shows for a row.
     */
    protected String titleOf(Object row) {
        return nameOf(row);
    }

    /**
     * The rows under a row.
     */
    protected List<?> childrenOf(Object row) {
        List<?> children = ((CommonWheelPickerBean) row).getChildList();
        return children == null ? Collections.emptyList() : children;
    }

    /**
     * The rows the wheel of this level offers, from the choices of the levels before it.
     */
    private List<?> rows(int level) {
        List<?> rows = data;
        for (int i = 0; i < level; i++) {
            if (rows.isEmpty()) {
                return rows;
            }
            rows = childrenOf(rows.get(wheels[i].getValue()));
        }
        return rows;
    }

    private void fill(int level) {
        for (int i = level; i < wheels.length; i++) {
            List<?> rows = rows(i);
            NumberPicker wheel = wheels[i];
            wheel.setVisibility(rows.isEmpty() ? GONE : VISIBLE);
            String[] names = new String[Math.max(1, rows.size())];
            names[0] = "";
            for (int r = 0; r < rows.size(); r++) {
                names[r] = titleOf(rows.get(r));
            }
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(names.length - 1);
            wheel.setDisplayedValues(names);
            wheel.setValue(0);
        }
    }

    private void submit() {
        if (listener == null || data.isEmpty()) {
            return;
        }
        StringBuilder name = new StringBuilder();
        Integer[] chosen = new Integer[wheels.length];
        for (int i = 0; i < wheels.length; i++) {
            List<?> rows = rows(i);
            if (!rows.isEmpty()) {
                chosen[i] = wheels[i].getValue();
                String rowName = nameOf(rows.get(chosen[i]));
                name.append(TextUtils.isEmpty(name) ? "" : "-").append(rowName);
            }
        }
        listener.onSubmit(name.toString(), chosen[0], chosen[1], chosen[2]);
    }
}
