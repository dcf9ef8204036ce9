// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview): a small replacement written from this app's calls.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

/** Collects the date picker's texts and which wheels it shows. */
public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private String cancelText;
    private String submitText;
    private String titleText;
    private Integer titleSize;
    private boolean[] type;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setCancelText(String text) {
        cancelText = text;
        return this;
    }

    public TimePickerBuilder setSubmitText(String text) {
        submitText = text;
        return this;
    }

    /** Size in sp of the title. */
    public TimePickerBuilder setTitleSize(int size) {
        titleSize = size;
        return this;
    }

    public TimePickerBuilder setTitleText(String text) {
        titleText = text;
        return this;
    }

    /** Which of year, month, day, hours, minutes, seconds get a wheel. */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerView build() {
        TimePickerView view = new TimePickerView(context, listener);
        if (cancelText != null) view.cancelText = cancelText;
        if (submitText != null) view.submitText = submitText;
        if (titleText != null) view.titleText = titleText;
        if (titleSize != null) view.titleSize = titleSize;
        if (type != null) view.type = type;
        return view;
    }
}
