/*
 * Maps a touch point to a character offset in the TextView's layout and runs the first
 * ClickableSpan at that offset when the finger lifts. Unlike LinkMovementMethod, it never sets a
 * text selection, so no highlight stays on the span.
 */
package com.ly.seventeen_shuoba.widget.selecttext;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Lets the ClickableSpans of a TextView take taps, without the selection highlight that
 * LinkMovementMethod leaves on the tapped span.
 */
public class SpanClickMovement extends LinkMovementMethod {

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        // Other actions, such as moves, go to LinkMovementMethod, which keeps its scrolling.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(widget, buffer, event);
        }
        // Turns view coordinates into layout coordinates by removing the padding and adding the
        // scroll offset.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) {
            return false;
        }
        int line = layout.getLineForVertical(y);
        // A tap to the right of a line's last character maps to that line's end offset.
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
        if (spans.length == 0) {
            // No span under the finger, so the event is not consumed here.
            return false;
        }
        if (action == MotionEvent.ACTION_UP) {
            spans[0].onClick(widget);
        }
        // A down event on a span is also consumed, so the up event of the same gesture comes back
        // here and fires the click.
        return true;
    }
}
