// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview): a small replacement written from this app's calls.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/** Picks one item of a list (shown by toString); the list is read each time the picker shows. */
public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private List<T> options = new ArrayList<>();
    private int selected;
    private NumberPicker wheel;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setPicker(List<T> optionsItems) {
        this.options = optionsItems == null ? new ArrayList<T>() : optionsItems;
    }

    public void setSelectOptions(int option1) {
        this.selected = option1;
    }

    @Override
    protected void addWheels(LinearLayout row) {
        wheel = newWheel(row);
        int count = options.size();
        String[] names = new String[Math.max(1, count)];
        names[0] = "";
        for (int i = 0; i < count; i++) {
            // Items show by String.valueOf in this stub, so a null item reads "null". The library
            // first uses getPickerViewText for items that implement its IPickerViewData.
            names[i] = String.valueOf(options.get(i));
        }
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(Math.max(0, Math.min(selected, names.length - 1)));
    }

    @Override
    protected void onSubmit(View submitView) {
        if (options.isEmpty()) {
            return;
        }
        selected = wheel.getValue();
        if (listener != null) {
            listener.onOptionsSelect(selected, 0, 0, submitView);
        }
    }
}
