// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview): a small replacement written from this app's calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Told the chosen index of each option column when the submit button is pressed. */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
