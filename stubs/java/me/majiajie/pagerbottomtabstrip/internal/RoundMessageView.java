// Stand-in for pager-bottom-tab-strip (me.majiajie.pagerbottomtabstrip): a small replacement written from this app's calls.
package me.majiajie.pagerbottomtabstrip.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A tab's badge: a small dot, or a round count ("99+" above 99); hidden when there is none. */
public class RoundMessageView extends FrameLayout {

    private final View dot;
    private final TextView count;
    private final GradientDrawable dotBackground = new GradientDrawable();
    private final GradientDrawable countBackground = new GradientDrawable();
    private boolean hasMessage;
    private int number;

    public RoundMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        dotBackground.setShape(GradientDrawable.OVAL);
        dotBackground.setColor(Color.RED);
        countBackground.setShape(GradientDrawable.RECTANGLE);
        countBackground.setCornerRadius(9 * density);
        countBackground.setColor(Color.RED);
        dot = new View(context);
        dot.setBackground(dotBackground);
        addView(dot, new LayoutParams((int) (8 * density), (int) (8 * density), Gravity.CENTER));
        count = new TextView(context);
        count.setBackground(countBackground);
        count.setTextColor(Color.WHITE);
        count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        count.setGravity(Gravity.CENTER);
        count.setMinWidth((int) (18 * density));
        count.setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        addView(count, new LayoutParams(LayoutParams.WRAP_CONTENT, (int) (18 * density), Gravity.CENTER));
        refresh();
    }

    public void setHasMessage(boolean hasMessage) {
        this.hasMessage = hasMessage;
        refresh();
    }

    public void setMessageNumber(int number) {
        this.number = number;
        refresh();
    }

    /** Colours the badge background. */
    public void tintMessageBackground(int color) {
        dotBackground.setColor(color);
        countBackground.setColor(color);
    }

    private void refresh() {
        if (number > 0) {
            count.setText(number > 99 ? "99+" : String.valueOf(number));
            count.setVisibility(VISIBLE);
            dot.setVisibility(INVISIBLE);
        } else {
            count.setVisibility(INVISIBLE);
            dot.setVisibility(hasMessage ? VISIBLE : INVISIBLE);
        }
    }
}
