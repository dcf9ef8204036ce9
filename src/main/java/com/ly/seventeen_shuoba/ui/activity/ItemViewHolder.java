/*
 * Plain holder pairing a row view with its text view, plus a public index that callers set
 * directly.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.TextView;

public class ItemViewHolder {

    private View view;
    private TextView textView;
    public int index;

    public View getView() {
        return view;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

}
