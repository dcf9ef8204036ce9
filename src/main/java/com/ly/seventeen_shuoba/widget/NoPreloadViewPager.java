package com.ly.seventeen_shuoba.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the exam result pages. It pages like ViewPager and keeps only the least number of
 * pages beside the current one that ViewPager allows (one on each side).
 */
public class NoPreloadViewPager extends ViewPager {

    /** The page callbacks of this pager (those of ViewPager). */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public NoPreloadViewPager(Context context) {
        super(context);
        setOffscreenPageLimit(1);
    }

    public NoPreloadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOffscreenPageLimit(1);
    }
}
