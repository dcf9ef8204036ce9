package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ZtCameraGuideOverlay extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float frameInset;

    public ZtCameraGuideOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(false);
        setFocusable(false);
        // Inset converted from 10 dp to pixels once at construction.
        frameInset = getResources().getDisplayMetrics().density * 10f;
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = frameInset;
        float top = frameInset;
        float right = getWidth() - frameInset;
        float bottom = getHeight() - frameInset;

        // Semi-transparent black for the four strips that surround the frame.
        paint.setColor(0x66000000);
        canvas.drawRect(0, 0, getWidth(), top, paint);
        canvas.drawRect(0, bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, top, left, bottom, paint);
        canvas.drawRect(right, top, getWidth(), bottom, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 2f);
        paint.setColor(Color.RED);
        canvas.drawRect(left, top, right, bottom, paint);
        // Restores fill style so the next onDraw starts with filled strips.
        paint.setStyle(Paint.Style.FILL);
    }
}
