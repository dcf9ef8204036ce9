/*
 * ViewPager whose touch paging is switched by setIsCanScroll; the flag affects only touch
 * handling, not page changes made from code.
 */
package com.ly.seventeen_shuoba.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    /**
     * Defaults to false, so paging by touch is off until setIsCanScroll(true) is called.
     */
    private boolean scrollEnabled;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置 是否可以滚动
     */
    public void setIsCanScroll(boolean value) {
        scrollEnabled = value;
    }

    /**
     * 不可滚动时不拦截 touch 事件，交给子控件处理
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (scrollEnabled) {
            return super.onInterceptTouchEvent(event);
        } else {
            return false;
        }

    }

    /**
     * 不可滚动时消费 touch 事件但不翻页
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollEnabled) {
            return super.onTouchEvent(event);
        }else {
            return true;
        }

    }
}
