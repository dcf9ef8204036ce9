// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview): a small replacement written from this app's calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Told the chosen date when the submit button is pressed. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
