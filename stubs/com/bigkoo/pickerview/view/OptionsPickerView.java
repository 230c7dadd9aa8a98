// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.OptionsPickerView): up to three
// linked option wheels; the second shows the children of the first's choice, the third those of
// the second's. Items show their toString().
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the lists and rebuilds the wheels on each setPicker call. A change on a wheel refills the
 * wheels after it, from index 0, through link and fill.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private NumberPicker wheel1, wheel2, wheel3;

    public OptionsPickerView(PickerOptions options) {
        super(options, "optionspicker");
        listener = options.optionsSelectListener;
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options2 = options2;
        this.options3 = options3;
        wheels.removeAllViews();
        wheel1 = addWheel();
        wheel2 = options2 == null ? null : addWheel();
        wheel3 = options3 == null ? null : addWheel();
        fill(wheel1, options1);
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> link(true));
        if (wheel2 != null) {
            wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> link(false));
        }
        link(true);
    }

    private void link(boolean fromFirst) {
        int i1 = wheel1.getValue();
        if (fromFirst && wheel2 != null) {
            fill(wheel2, i1 < options2.size() ? options2.get(i1) : null);
        }
        if (wheel3 != null) {
            List<List<T>> children = i1 < options3.size() ? options3.get(i1) : null;
            int i2 = wheel2 == null ? 0 : wheel2.getValue();
            fill(wheel3, children != null && i2 < children.size() ? children.get(i2) : null);
        }
    }

    private static void fill(NumberPicker wheel, List<?> items) {
        List<String> names = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                names.add(String.valueOf(item));
            }
        }
        if (names.isEmpty()) {
            names.add("");
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.size() - 1);
        wheel.setDisplayedValues(names.toArray(new String[0]));
        wheel.setValue(0);
    }

    @Override
    public void returnData() {
        if (listener != null) {
            // The view argument is always null here, whereas the library passes the clicked view.
            listener.onOptionsSelect(wheel1 == null ? 0 : wheel1.getValue(), wheel2 == null ? 0 : wheel2.getValue(),
                    wheel3 == null ? 0 : wheel3.getValue(), null);
        }
    }
}
