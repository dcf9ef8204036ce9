// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview): a small replacement written from this app's calls.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/** Picks a date; type says which of year, month, day, hour, minute, second get a wheel. */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    /**
     * The day wheel here always runs 1 to 31 whatever month is shown, and onSubmit clamps a day
     * past the month's end (31 with April gives 30). The library narrows its day wheel to the
     * shown month's length.
     */
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    private final OnTimeSelectListener listener;
    public boolean[] type = {true, true, true, false, false, false};
    private final Calendar date = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[6];

    public TimePickerView(Context context, OnTimeSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void addWheels(LinearLayout row) {
        for (int i = 0; i < 6; i++) {
            wheels[i] = null;
            if (i < type.length && type[i]) {
                NumberPicker wheel = newWheel(row);
                wheel.setMinValue(MIN[i]);
                wheel.setMaxValue(MAX[i]);
                int value = date.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0);
                wheel.setValue(value);
                wheels[i] = wheel;
            }
        }
    }

    @Override
    protected void onSubmit(View submitView) {
        Calendar chosen = (Calendar) date.clone();
        if (wheels[0] != null) {
            chosen.set(Calendar.YEAR, wheels[0].getValue());
        }
        if (wheels[1] != null) {
            chosen.set(Calendar.DAY_OF_MONTH, 1);
            chosen.set(Calendar.MONTH, wheels[1].getValue() - 1);
        }
        if (wheels[2] != null) {
            int max = chosen.getActualMaximum(Calendar.DAY_OF_MONTH);
            chosen.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getValue(), max));
        }
        for (int i = 3; i < 6; i++) {
            if (wheels[i] != null) {
                chosen.set(FIELDS[i], wheels[i].getValue());
            }
        }
        date.setTimeInMillis(chosen.getTimeInMillis());
        if (listener != null) {
            listener.onTimeSelect(chosen.getTime(), submitView);
        }
    }
}
