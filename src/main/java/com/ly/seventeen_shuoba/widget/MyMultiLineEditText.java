/*
 * Multi-line edit text that draws horizontal rules under its lines, enough to fill at least the
 * whole view height, and then draws the text over them. setColor rebuilds the line paint with a
 * new colour and triggers a redraw.
 */
package com.ly.seventeen_shuoba.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

public class MyMultiLineEditText extends AppCompatEditText {
    private int lineColor = Color.parseColor("#333333");            //线的颜色
    private Rect textBounds = new Rect();
    private Paint linePaint;
    /**
     * Nothing here sets this, so it stays 0 (fully transparent) and the drawColor call leaves the
     * canvas unchanged.
     */
    private int backgroundColor; //背景颜色
    private float paddingOffset;

    public MyMultiLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint = new Paint();
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(dpToPx(1));
    }

    /**
     * The int cast truncates: at a density of 2.625, 1dp becomes 2 px and 5dp becomes 13 px.
     */
    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawColor(backgroundColor);
        int lineCount = getLineCount();                                     //获取文本行数
        int height = getHeight();                                           //获取当前控件的高度
        int lineHeight = getLineHeight();                                   //获取此文本中的一行下一行基线之间的距离。
        // Integer division, so with a height of 420 and a lineHeight of 50, count is 420/50+1 = 9.
        // Three lines of text are raised to 9, giving 10 rules in all: the first plus 9 in the
        // loop.
        int count = (height / lineHeight) + 1;                              //计算当前控件能画多少行
        if (lineCount < count) {
            lineCount = count;
        }
            //第一条横线：使在内容高度不够整个view的高度情况下1,2行上下显示
            int baseline = getLineBounds(0, textBounds);
            canvas.drawLine(0, baseline+dpToPx(5), getRight(), baseline+dpToPx(5), linePaint);
            for (int i = 0; i < lineCount; i++) {
                baseline += lineHeight;
                canvas.drawLine(0, baseline+dpToPx(5), getRight(), baseline+dpToPx(5), linePaint);
                canvas.save();
            }

            //修改左边间隙
        setPadding((int) paddingOffset + 10, 0, 0, 0);
        // Drawn after the rules, so the text sits on top of them.
        super.onDraw(canvas);
        canvas.restore();
    }

    public void setColor(int mColor) {
        this.lineColor = mColor;
        textBounds = new Rect();
        linePaint = new Paint();
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(dpToPx(1));
        invalidate();
    }

}
