// Stand-in for the picker library's DateWheelLayout: year, month and day wheels (NumberPickers) with labels,
// kept within a range; month and day follow the year and month picked.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateWheelLayout extends LinearLayout {
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private final TextView[] labels = new TextView[3];
    private DateEntity start = DateEntity.target(1900, 1, 1);
    private DateEntity end = DateEntity.target(2100, 12, 31);
    private boolean resetWhenLinkage = true;

    public DateWheelLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        year = wheel(context, 0);
        month = wheel(context, 1);
        day = wheel(context, 2);
        NumberPicker.OnValueChangeListener linkage = (picker, oldValue, newValue) -> link(resetWhenLinkage, picker == year);
        year.setOnValueChangedListener(linkage);
        month.setOnValueChangedListener(linkage);
        setRange(start, end, DateEntity.today());
    }

    /** Only {@code DateMode.YEAR_MONTH_DAY} (0) is used, and it is what this layout shows. */
    public void setDateMode(int dateMode) {
    }

    public void setDateLabel(CharSequence yearLabel, CharSequence monthLabel, CharSequence dayLabel) {
        labels[0].setText(yearLabel);
        labels[1].setText(monthLabel);
        labels[2].setText(dayLabel);
    }

    public void setResetWhenLinkage(boolean reset) {
        resetWhenLinkage = reset;
    }

    public void setRange(DateEntity startValue, DateEntity endValue, DateEntity defaultValue) {
        start = startValue;
        end = endValue;
        bounds(year, start.getYear(), end.getYear());
        year.setValue(defaultValue.getYear());
        bounds(month, 1, 12);
        month.setValue(defaultValue.getMonth());
        bounds(day, 1, 31);
        day.setValue(defaultValue.getDay());
        link(false, true);
    }

    public int getSelectedYear() {
        return year.getValue();
    }

    public int getSelectedMonth() {
        return month.getValue();
    }

    public int getSelectedDay() {
        return day.getValue();
    }

    private NumberPicker wheel(Context context, int index) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        addView(picker, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        labels[index] = new TextView(context);
        addView(labels[index]);
        return picker;
    }

    /** Limits month and day to the range and the month's length; on reset, they go back to the first allowed. */
    private void link(boolean reset, boolean yearChanged) {
        int y = year.getValue();
        bounds(month, y == start.getYear() ? start.getMonth() : 1, y == end.getYear() ? end.getMonth() : 12);
        if (reset && yearChanged) {
            month.setValue(month.getMinValue());
        }
        int m = month.getValue();
        int length = new GregorianCalendar(y, m - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        bounds(day, y == start.getYear() && m == start.getMonth() ? start.getDay() : 1,
                y == end.getYear() && m == end.getMonth() ? end.getDay() : length);
        if (reset) {
            day.setValue(day.getMinValue());
        }
    }

    private static void bounds(NumberPicker picker, int min, int max) {
        if (min > picker.getMaxValue()) {
            picker.setMaxValue(max);
            picker.setMinValue(min);
        } else {
            picker.setMinValue(min);
            picker.setMaxValue(max);
        }
    }
}
