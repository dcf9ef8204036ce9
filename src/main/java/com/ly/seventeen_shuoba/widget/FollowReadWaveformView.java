/*
 * The bar heights come from a fixed pattern repeated across the width, so the shape depends only
 * on the view size and display density.
 */
package com.ly.seventeen_shuoba.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a static waveform of rounded vertical bars centered on the view's midline,
 * spaced 3 dp apart.
 */
public class FollowReadWaveformView extends View {

    private static final float BAR_SPACING_DP = 3f;
    /**
     * Heights in dp, cycled by bar index modulo the array length.
     */
    private static final int[] BAR_HEIGHTS = {5, 12, 7, 16, 9, 13, 6, 11, 15, 8, 12, 6, 14, 9, 16, 7};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final float barSpacing;

    public FollowReadWaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        barSpacing = BAR_SPACING_DP * density;
        paint.setColor(0xFFFF981E);      // #FF981E
        paint.setStrokeWidth(density);   // 1dp wide bars
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float d = getResources().getDisplayMetrics().density;
        float midY = getHeight() / 2f;
        // Example: 300px wide at density 3 gives 9px spacing and 33 bars; at least one bar is
        // drawn even when the width is below one spacing.
        int count = Math.max(1, (int) (getWidth() / barSpacing));
        for (int i = 0; i < count; i++) {
            float heightDp = BAR_HEIGHTS[i % BAR_HEIGHTS.length];
            float h = heightDp * d;
            // Offsetting by half the stroke width keeps the first bar from being clipped at the
            // left edge.
            float x = density / 2f + i * barSpacing;
            canvas.drawLine(x, midY - h / 2f, x, midY + h / 2f, paint);
        }
    }
}
