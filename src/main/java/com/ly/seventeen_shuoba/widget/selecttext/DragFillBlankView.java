package com.ly.seventeen_shuoba.widget.selecttext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The word-blank area of the exam question page (dfbv_content). The exam page binds it but fills
 * its blanks through its other views, so it is a plain vertical container here; the homework
 * pages use DragFillBlankView2 for the full widget.
 */
public class DragFillBlankView extends LinearLayout {

    public DragFillBlankView(Context context) {
        this(context, null);
    }

    public DragFillBlankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
