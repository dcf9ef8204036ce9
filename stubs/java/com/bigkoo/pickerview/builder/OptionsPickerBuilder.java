// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview): a small replacement written from this app's calls.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/** Collects the options picker's texts and colours. */
public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private String cancelText;
    private String submitText;
    private Integer cancelColor;
    private Integer submitColor;
    private Integer contentTextSize;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        cancelColor = color;
        return this;
    }

    public OptionsPickerBuilder setCancelText(String text) {
        cancelText = text;
        return this;
    }

    /** Size in sp of the option texts. */
    public OptionsPickerBuilder setContentTextSize(int size) {
        contentTextSize = size;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        submitColor = color;
        return this;
    }

    public OptionsPickerBuilder setSubmitText(String text) {
        submitText = text;
        return this;
    }

    /**
     * The library's builder keeps its settings in a PickerOptions object handed to the picker;
     * here each setting that was set is copied straight onto the view's fields, and unset ones
     * keep the view's defaults.
     */
    public <T> OptionsPickerView<T> build() {
        OptionsPickerView<T> view = new OptionsPickerView<>(context, listener);
        if (cancelText != null) view.cancelText = cancelText;
        if (submitText != null) view.submitText = submitText;
        if (cancelColor != null) view.cancelColor = cancelColor;
        if (submitColor != null) view.submitColor = submitColor;
        if (contentTextSize != null) view.contentTextSize = contentTextSize;
        return view;
    }
}
