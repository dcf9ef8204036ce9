/*
 * Uses a SeekBar's progress and max as milliseconds and draws "mm:ss/mm:ss" text that travels with
 * the thumb. On every draw it reports a position for an external indicator to IndicatorListener.
 * An internal OnSeekBarChangeListener set in initIndicator forwards touch start and stop to the
 * same listener. Calling the platform setOnSeekBarChangeListener(OnSeekBarChangeListener) would
 * replace that forwarder, while the IndicatorListener overload only stores the field.
 */
package com.ly.seventeen_shuoba.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.qiyukf.unicorn.R;

public class IndicatorSeekBar extends AppCompatSeekBar {

    public interface IndicatorListener {
        void onStartTrackingTouch(SeekBar seekBar);
        void onStopTrackingTouch(SeekBar seekBar);
        void onIndicatorMoved(SeekBar seekBar, int progress, float indicatorX);
    }

    private Paint paint;
    private Rect textBounds = new Rect();
    /**
     * Total horizontal padding, split half per side in initIndicator; text and indicator positions
     * subtract it so they follow the thumb along the padded track.
     */
    private int horizontalPadding = dpToPx(64f);
    /**
     * Width of the external indicator, used only to centre the reported x on the thumb.
     */
    private int indicatorWidth = dpToPx(50f);
    private IndicatorListener listener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.seekBarStyle);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initIndicator();
    }

    private void initIndicator() {
        paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextSize(spToPx(10f));
        setPadding(horizontalPadding / 2, 0, horizontalPadding / 2, 0);
        // Only start and stop are forwarded; movement reaches the listener through
        // onIndicatorMoved from onDraw.
        setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(seekBar);
                }
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(seekBar);
                }
            }
        });
    }

    private int spToPx(float sp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                sp,
                getResources().getDisplayMetrics()
        );
    }

    public int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics()
        );
    }

    /**
     * Only minutes and seconds are returned, so days and hours are dropped: 65,400 ms gives
     * "01:05" and 1h05m03s gives "05:03".
     */
    public String formatTime(long millis) {
        long days = millis / DateUtils.DAY_IN_MILLIS;
        millis -= days * DateUtils.DAY_IN_MILLIS;
        long hours = millis / DateUtils.HOUR_IN_MILLIS;
        millis -= hours * DateUtils.HOUR_IN_MILLIS;
        long minutes = millis / DateUtils.MINUTE_IN_MILLIS;
        millis -= minutes * DateUtils.MINUTE_IN_MILLIS;
        long seconds = millis / DateUtils.SECOND_IN_MILLIS;
        millis -= seconds * DateUtils.SECOND_IN_MILLIS;
        String formated = (days < 10 ? "0" : "") + days;
        formated += (hours < 10 ? "0" : "") + hours;
        formated += ((minutes < 10 ? "0" : "") + minutes) + ":";
        formated += ((seconds < 10 ? "0" : "") + seconds) + "";
        formated += ((millis < 10 ? "0" : "") + millis) + "";
        formated += ((millis < 100 ? "0" : "") + millis) + "";
        return (minutes < 10 ? "0" : "") + minutes +
                ":" + (seconds < 10 ? "0" : "") + seconds;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both values are formatted as milliseconds; fraction needs max > 0 to be a finite number.
        String text = formatTime(getProgress()) + "/" + formatTime(getMax());
        paint.getTextBounds(text, 0, text.length(), textBounds);
        float fraction = (float)getProgress() / (float)getMax();
        // Reduces to hp/2 + f·(W − hp) − textWidth/2, centring the text on the thumb; e.g. W 1000,
        // hp 192, f 0.5 → centred at 500.
        float textX = ((horizontalPadding - textBounds.width()) / 2f)
                - fraction * horizontalPadding
                + (fraction * (float) getWidth());
        // The baseline sits half the text height below the midline, roughly centring the text
        // vertically.
        float textY = (getHeight() / 2f) + textBounds.height() / 2f;
        canvas.drawText(text, textX, textY, paint);
        if (listener != null) {
            // Same thumb centre minus indicatorWidth/2, giving the left edge of an
            // indicatorWidth-wide view centred on the thumb; it is sent on every redraw, not only
            // on user moves.
            float nodeX = (fraction * (float) getWidth())
                    - ((indicatorWidth - horizontalPadding) / 2f)
                    - fraction * horizontalPadding;
            listener.onIndicatorMoved(this, getProgress(), nodeX);
        }
    }

    /**
     * Overloads the platform setter; it replaces only the IndicatorListener and leaves the
     * internal forwarder in place.
     */
    public void setOnSeekBarChangeListener(IndicatorListener listener) {
        this.listener = listener;
    }

}
