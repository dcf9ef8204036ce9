/*
 * Makes the scroll view take over a gesture once the finger has moved vertically further than the
 * system touch slop from where it went down, instead of leaving that movement to a child view.
 */
package com.ly.seventeen_shuoba.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class RecyclerScrollView extends ScrollView {

    /**
     * Raw Y of the last ACTION_DOWN, in screen coordinates. It is not updated on moves, so
     * distance is measured from the press point.
     */
    private int lastY;
    private int touchSlop;

    /**
     * 获取slop
     *
     * @param context
     */
    private void setSlop(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    public RecyclerScrollView(Context context) {
        super(context);
        setSlop(context);
    }

    public RecyclerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSlop(context);
    }

    public RecyclerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSlop(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN: {
                lastY = (int) ev.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int y = (int) ev.getRawY();
                // With a slop of 16 px and a press at 500, a move to 517 intercepts. Horizontal
                // movement is never checked.
                if (Math.abs(y-lastY) > touchSlop) {
                    return true;
                }
                break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
