// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.TimePickerView): a wheel for each of
// year, month, day, hour, minute, second that setType turns on, kept inside the range date.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Builds one Android NumberPicker per field that options.type turns on, where the library draws
 * its own wheel views, and every change goes through choose, which moves the selected date back
 * into the start and end range and narrows each wheel's bounds to it.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar selected;
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions options) {
        super(options, "timepicker");
        listener = options.timeSelectListener;
        selected = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        start = options.startDate != null ? options.startDate : Calendar.getInstance();
        end = options.endDate != null ? options.endDate : Calendar.getInstance();
        if (options.startDate == null) {
            start.set(1900, 0, 1);
        }
        if (options.endDate == null) {
            end.set(2100, 11, 31);
        }
        for (int i = 0; i < 6; i++) {
            if (options.type[i]) {
                final int field = i;
                final String label = options.labels[i] == null ? "" : options.labels[i];
                pickers[i] = addWheel();
                pickers[i].setFormatter(value -> (field == 0 ? String.valueOf(value) : String.format("%02d", value)) + label);
                pickers[i].setOnValueChangedListener((picker, oldVal, newVal) -> choose(field, newVal));
            }
        }
        choose(-1, 0);
    }

    /** Sets one field (the month wheel counts from 1), keeps the day inside its month and the date inside the range. */
    private void choose(int field, int value) {
        if (field >= 0) {
            int day = selected.get(Calendar.DAY_OF_MONTH);
            selected.set(Calendar.DAY_OF_MONTH, 1);
            selected.set(FIELDS[field], field == 1 ? value - 1 : value);
            if (field != 2) {
                selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
            }
        }
        if (selected.before(start)) {
            selected.setTimeInMillis(start.getTimeInMillis());
        } else if (selected.after(end)) {
            selected.setTimeInMillis(end.getTimeInMillis());
        }
        int year = selected.get(Calendar.YEAR);
        int month = selected.get(Calendar.MONTH);
        boolean startYear = year == start.get(Calendar.YEAR), endYear = year == end.get(Calendar.YEAR);
        boolean startMonth = startYear && month == start.get(Calendar.MONTH), endMonth = endYear && month == end.get(Calendar.MONTH);
        int[] min = {start.get(Calendar.YEAR), startYear ? start.get(Calendar.MONTH) + 1 : 1,
                startMonth ? start.get(Calendar.DAY_OF_MONTH) : 1, 0, 0, 0};
        int[] max = {end.get(Calendar.YEAR), endYear ? end.get(Calendar.MONTH) + 1 : 12,
                endMonth ? end.get(Calendar.DAY_OF_MONTH) : selected.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null) {
                pickers[i].setMinValue(min[i]);
                pickers[i].setMaxValue(max[i]);
                pickers[i].setValue(selected.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            }
        }
    }

    @Override
    public void returnData() {
        if (listener != null) {
            // The second argument is always null here, whereas the library passes the view that
            // was handed to show(View), if any.
            listener.onTimeSelect(selected.getTime(), null);
        }
    }
}
