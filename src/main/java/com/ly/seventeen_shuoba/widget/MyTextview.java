/*
 * Shows a horizontal row made of a text view, which takes all spare width, and an arrow image. The
 * text view's height is held at maxLines line heights, so longer text is cut off. After each text
 * change, a posted task counts the laid-out lines. Only when they exceed the limit is the arrow
 * shown and a click handler installed on the whole row; that handler toggles between full and
 * collapsed height while rotating the arrow. Attributes from the MyTextStyle styleable set the
 * color, size, line limit and initial text.
 */
package com.ly.seventeen_shuoba.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ly.seventeen_shuoba.R;

public class MyTextview extends LinearLayout {

    protected int textColor;
    protected float textSize;
    protected int maxLines;
    protected String text;

    private TextView textView = null;
    private ImageView arrowView = null;

    /**
     * Read from resources when the view is constructed; used as the text color when the attribute
     * is absent.
     */
    public int defaultColor = getResources().getColor(R.color.act_bg);

    public int defaultTextSize = 14;
    public int defaultMaxLines = 2;
    private int lineCount;

    /**
     * initViews must come before applyAttributes, since applyText writes to textView and
     * arrowView.
     */
    public MyTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        applyAttributes(context, attrs);
    }

    public static int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 1dp at density 2.75 gives 3.25, so 3.
        return (int) (dp * scale + 0.5f);
    }

    public MyTextview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        applyAttributes(context, attrs);
    }

    public void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.MyTextStyle);
        textColor = arr.getColor(R.styleable.MyTextStyle_text_color, defaultColor);
        // The default is passed as a raw pixel value, so an absent text_size gives 14 px, not 14
        // sp.
        textSize = arr.getDimensionPixelSize(R.styleable.MyTextStyle_text_size, defaultTextSize);
        maxLines = arr.getInt(R.styleable.MyTextStyle_max_lines, defaultMaxLines);
        text = arr.getString(R.styleable.MyTextStyle_new_text);
        applyText(textColor, textSize, maxLines, text);
        arr.recycle();
    }

    public void initViews() {
        setOrientation(HORIZONTAL);

        int padding = dp2px(getContext(), 1);

        textView = new TextView(getContext());
        textView.setLineSpacing(3.0F, 1.0F);
        LayoutParams params = new LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT);
        // Width 0 with weight 1 gives the text all the width the arrow leaves.
        params.weight = 1;
        addView(textView, params);

        arrowView = new ImageView(getContext());
        arrowView.setPadding(padding, padding, padding, 0);
        arrowView.setImageResource(R.mipmap.ic_view_step_open);
        params = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        // Bottom gravity keeps the arrow at the bottom of the row, beside the last visible line.
        params.gravity = Gravity.BOTTOM;
        addView(arrowView, params);
    }

    public void applyText(int color, final float textSize, final int lines, final String text) {
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);//单位为px
        textView.setText(text);
        textView.getLineHeight();
        // Fixed height = line height × limit, e.g. 40 px × 2 = 80 px, whatever the text length.
        int height = textView.getLineHeight()*lines;
        textView.setHeight(height);

        // The line count is only known once the text is laid out, hence the post; before layout
        // getLineCount returns 0.
        post(new Runnable() {

            @Override
            public void run() {
                lineCount = textView.getLineCount();

                if (textView.getLineCount() > lines) {
                    arrowView.setVisibility(View.VISIBLE);
                    setupExpand();
                }else{
                    arrowView.setVisibility(View.GONE);
                }
            }
        });
    }

    public TextView getTextView(){
        return textView;
    }

    protected void setupExpand() {

        // Each call installs a new listener on the whole row, and its expanded flag starts false,
        // matching the collapsed height set just before.
        setOnClickListener(new OnClickListener() {
            boolean expanded = false;

            @Override
            public void onClick(View view) {
                expanded = !expanded;
                textView.clearAnimation();

                final int delta;
                final int max = maxLines;
                final int height = textView.getHeight();

                RotateAnimation ra;

                if (expanded) {

                    // Grows to fit every line: 5 lines at 40 px from 80 px gives delta 120 and a
                    // height of 200, while the arrow turns from 0 to 180 degrees.
                    delta = textView.getLineHeight()*textView.getLineCount() - height;

                    ra = new RotateAnimation(0, 180,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);

                } else {
                    // Shrinks back to the limit: 2 × 40 − 200 = −120, giving a height of 80.
                    delta = max * textView.getLineHeight() - height;

                    ra = new RotateAnimation(180, 0,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                }
                ra.setDuration(200);
                // Keeps the arrow in its rotated position after the 200 ms turn, so it shows
                // whether the text is open.
                ra.setFillAfter(true);

                arrowView.startAnimation(ra);

                textView.setHeight(height + delta);
            }
        });
    }

    /**
     * Replaces the text, resets the fixed height and rechecks whether the arrow is needed.
     */
    public void setText(CharSequence text) {
        textView.setText(text);
        // Clears the rotation so the arrow is upright again, matching the collapsed height set
        // next.
        arrowView.clearAnimation();
        textView.setHeight(textView.getLineHeight()*maxLines);

        post(new Runnable() {

            @Override
            public void run() {
                lineCount = textView.getLineCount();

                // Uses the field maxLines rather than a parameter, so the limit from the
                // attributes stays in force.
                if (textView.getLineCount() > maxLines) {
                    arrowView.setVisibility(View.VISIBLE);
                    setupExpand();
                }else{
                    arrowView.setVisibility(View.GONE);
                }
            }
        });
    }

}
