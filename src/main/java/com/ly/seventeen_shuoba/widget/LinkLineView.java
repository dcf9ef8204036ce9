package com.ly.seventeen_shuoba.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The matching board of a link-line homework page: ViewingLinkLineView's two columns and lines,
 * plus an editable state. Once the answers are being checked (disableEditing) taps no longer reach
 * the items, so no line can be added.
 */
public class LinkLineView extends ViewingLinkLineView {
    private boolean editable = true;

    public LinkLineView(Context context) {
        super(context);
    }

    public LinkLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isEditable() {
        return editable;
    }

    public void disableEditing() {
        editable = false;
    }

    /**
     * Removes the last line and returns it as "leftRow,optionLetter" (for example "1,C"), or
     * "-1," when there is none.
     */
    public String removeLastLine() {
        return undoLastLink();
    }

    public void clearLines() {
        clearLinks();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !editable || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !editable || super.onTouchEvent(event);
    }
}
