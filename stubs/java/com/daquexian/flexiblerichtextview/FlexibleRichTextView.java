// Stand-in for FlexibleRichTextView (com.daquexian.flexiblerichtextview): a small replacement written from this app's calls; formulas are drawn by the served ru.noties:jlatexmath-android.
package com.daquexian.flexiblerichtextview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.noties.jlatexmath.JLatexMathDrawable;

/** Shows text in which each $$...$$ part is a LaTeX formula drawn inline. */
public class FlexibleRichTextView extends LinearLayout {

    private final TextView textView;

    public FlexibleRichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Only text between a pair of $$ becomes a formula here, and an unpaired $$ stays plain text;
     * the library's other markup, such as its tags for bold, code, images and tables, is shown as
     * written instead of being rendered.
     */
    public void setText(String text) {
        SpannableStringBuilder out = new SpannableStringBuilder();
        if (text == null) {
            textView.setText(out);
            return;
        }
        int pos = 0;
        while (pos < text.length()) {
            int open = text.indexOf("$$", pos);
            int close = open < 0 ? -1 : text.indexOf("$$", open + 2);
            if (open < 0 || close < 0) {
                out.append(text.substring(pos));
                break;
            }
            out.append(text, pos, open);
            appendFormula(out, text.substring(open + 2, close));
            pos = close + 2;
        }
        textView.setText(out);
    }

    private void appendFormula(SpannableStringBuilder out, String latex) {
        if (latex.trim().isEmpty()) {
            return;
        }
        Drawable drawable;
        try {
            drawable = JLatexMathDrawable.builder(latex)
                    .textSize(textView.getTextSize())
                    .color(textView.getCurrentTextColor())
                    .build();
        } catch (RuntimeException | LinkageError e) {
            // Not valid LaTeX, or the LaTeX fonts could not be loaded: show it as it was written.
            out.append(latex);
            return;
        }
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        int start = out.length();
        out.append('\uFFFC');
        out.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), start, out.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
