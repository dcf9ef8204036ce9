/*
 * A RecyclerView whose onTouchEvent reports every event as unhandled, so its own drag scrolling
 * never runs.
 */
package com.ly.seventeen_shuoba.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class NoTouchRecyclerview extends RecyclerView {
    public NoTouchRecyclerview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
