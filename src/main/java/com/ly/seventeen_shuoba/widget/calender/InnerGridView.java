/*
 * A GridView that sizes itself to the height of all its rows instead of scrolling, so it can sit
 * inside a layout that wraps or scrolls its content.
 */
package com.ly.seventeen_shuoba.widget.calender;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class InnerGridView extends GridView {
	public InnerGridView(Context context) {
		super(context);
	}

	public InnerGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InnerGridView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	// Measure with a very large AT_MOST height so all rows are shown
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size is shifted right by three because a MeasureSpec keeps its mode in the top two
		// bits, which leaves too little room for Integer.MAX_VALUE itself.
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 3, MeasureSpec.AT_MOST));
	}
}
