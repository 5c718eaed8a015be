/*
 * Only the province list is stored; the lower levels are looked up from the wheels' positions
 * through selected(), and each fill resets its wheel to row 0. setData starts the cascade fill,
 * fillCities, fillCounties, and the value-changed listeners rerun its tail, so lower wheels follow
 * the rows above. Until setData gets a non-empty tree, confirm does nothing.
 */
package com.lanvilix.zhenlian.utils.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.module.working.bean.AreaBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Three wheels, province, city and county, over the area tree; turning one refills the wheels after
 * it. Confirming reports "province city county" and the three ids; a level with nothing to choose
 * is left out of the name and reported as null.
 */
public class WheelPickerAreaLayout extends LinearLayout {
    private final NumberPicker npProvince;
    private final NumberPicker npCity;
    private final NumberPicker npCounty;
    private List<AreaBean> provinces = new ArrayList<>();
    private PickerClickListener listener;

    /**
     * Hears the cancel and confirm buttons.
     */
    public interface PickerClickListener {
        void onCancel();

        void onSubmit(String address, Integer provinceId, Integer cityId, Integer countyId);
    }

    public WheelPickerAreaLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_wheel_picker_area, this, true);
        npProvince = findViewById(R.id.np_province);
        npCity = findViewById(R.id.np_city);
        npCounty = findViewById(R.id.np_county);
        for (NumberPicker picker : new NumberPicker[]{npProvince, npCity, npCounty}) {
            // Blocking descendant focus keeps the wheel's inner text field from taking focus and
            // opening the keyboard; without wrapping, the last row does not lead back to the
            // first.
            picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            picker.setWrapSelectorWheel(false);
        }
        // A province change refills cities, which in turn refills counties; a city change refills
        // only counties, so lower wheels are back at row 0 after any turn.
        npProvince.setOnValueChangedListener((picker, oldVal, newVal) -> fillCities());
        npCity.setOnValueChangedListener((picker, oldVal, newVal) -> fillCounties());
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(this::submit);
    }

    public void setWheelPickerClickListener(PickerClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows a new tree, starting again from its first province.
     */
    public void setData(List<AreaBean> areas) {
        provinces = areas == null ? new ArrayList<AreaBean>() : areas;
        List<String> labels = new ArrayList<>();
        for (AreaBean province : provinces) {
            labels.add(province.getLabel());
        }
        fill(npProvince, labels);
        fillCities();
    }

    private void fillCities() {
        List<String> labels = new ArrayList<>();
        AreaBean province = selected(provinces, npProvince);
        if (province != null) {
            // Each province's children list must be non-null; an empty one leaves the city wheel
            // with one blank row.
            for (AreaBean.ChildrenBeanX city : province.getChildren()) {
                labels.add(city.getLabel());
            }
        }
        fill(npCity, labels);
        fillCounties();
    }

    private void fillCounties() {
        List<String> labels = new ArrayList<>();
        AreaBean.ChildrenBeanX city = selectedCity();
        if (city != null) {
            for (AreaBean.ChildrenBeanX.ChildrenBean county : city.getChildren()) {
                labels.add(county.getLabel());
            }
        }
        fill(npCounty, labels);
    }

    private AreaBean.ChildrenBeanX selectedCity() {
        AreaBean province = selected(provinces, npProvince);
        return province == null ? null : selected(province.getChildren(), npCity);
    }

    private void submit(View view) {
        AreaBean province = selected(provinces, npProvince);
        // No province means the tree was empty, so confirm does nothing; a missing listener also
        // drops the tap.
        if (province == null || listener == null) {
            return;
        }
        StringBuilder address = new StringBuilder(province.getLabel());
        Integer cityId = null;
        Integer countyId = null;
        AreaBean.ChildrenBeanX city = selectedCity();
        if (city != null) {
            address.append(' ').append(city.getLabel());
            cityId = city.getValue();
            AreaBean.ChildrenBeanX.ChildrenBean county = selected(city.getChildren(), npCounty);
            if (county != null) {
                address.append(' ').append(county.getLabel());
                countyId = county.getValue();
            }
        }
        // For province A with city B and county C the address is "A B C"; if B has no counties it
        // is "A B" with countyId null.
        listener.onSubmit(address.toString(), province.getValue(), cityId, countyId);
    }

    private static <T> T selected(List<T> items, NumberPicker picker) {
        // An empty list gives null, which is how a blank-row level is told apart; otherwise the
        // wheel value indexes the list, which works because fill set the wheel's range to that
        // list's size.
        return items.isEmpty() ? null : items.get(picker.getValue());
    }

    /**
     * A wheel needs at least one row: an empty level shows one blank row.
     */
    private static void fill(NumberPicker picker, List<String> labels) {
        if (labels.isEmpty()) {
            labels.add("");
        }
        // Clearing the old labels before changing the range stops the picker from indexing the
        // old, shorter array while the range grows, say from 2 rows to 5.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.size() - 1);
        picker.setDisplayedValues(labels.toArray(new String[0]));
        picker.setValue(0);
    }
}
