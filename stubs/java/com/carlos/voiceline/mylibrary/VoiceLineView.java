// Stand-in for VoiceLineView (com.carlos.voiceline): a small replacement written from this app's calls.
package com.carlos.voiceline.mylibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** A horizontal line that waves higher the louder the last volume (0-100) given to setVolume. */
public class VoiceLineView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int volume;
    private float phase;

    public VoiceLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.rgb(0x29, 0xB8, 0xFF));
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume));
        phase += 0.6f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        float mid = h / 2f;
        float amplitude = (h / 2f - paint.getStrokeWidth()) * Math.max(volume, 2) / 100f;
        path.reset();
        for (int x = 0; x <= w; x += 2) {
            // The wave is tallest in the middle of the view and flat at both ends.
            float envelope = (float) Math.sin(Math.PI * x / w);
            float y = mid + amplitude * envelope * (float) Math.sin(x * 4 * Math.PI / w + phase);
            if (x == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, paint);
    }
}
