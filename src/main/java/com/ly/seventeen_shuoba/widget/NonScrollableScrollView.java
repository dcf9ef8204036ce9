/*
 * A NestedScrollView that scrolls only while scrollEnabled is true. When it is off, the view
 * neither intercepts nor handles touches and skips computeScroll, so fling and smooth-scroll
 * animations stop advancing.
 */
package com.ly.seventeen_shuoba.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class NonScrollableScrollView extends NestedScrollView {

    /**
     * False by default, so a new view does not scroll until setScrollEnable(true) is called.
     */
    private boolean scrollEnabled;

    public NonScrollableScrollView(@NonNull Context context) {
        super(context);
    }


    @Override
    public void computeScroll() {
        // computeScroll advances scroller animations; skipping it freezes a fling that is under
        // way.
        if (scrollEnabled)
            super.computeScroll();

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollEnabled)
            return super.onInterceptTouchEvent(ev);
        // Returning false leaves the touch to the child views rather than taking it for a drag.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollEnabled)
            return super.onTouchEvent(ev);
        return false;
    }

    public void setScrollEnable(boolean scrollEnable) {
        this.scrollEnabled = scrollEnable;
    }

    public NonScrollableScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollableScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
