/*
 * Keeps the fill state in three places that must agree: answers holds one ChosenAnswer per blank,
 * the selected flag of each TextSegment marks a bank word as used, and selectedBlank is the blank
 * that the next tapped word fills. setData resets this state and the two click handlers change it.
 * After each change, render rebuilds both TextViews from the state, so span positions always match
 * the current text. Taps reach the ClickableSpans through the SpanClickMovement set on each
 * TextView.
 */
package com.ly.seventeen_shuoba.widget.selecttext;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ly.seventeen_shuoba.widget.inputtext.BlankRange;

import java.util.ArrayList;
import java.util.List;

/**
 * A passage with blanks above a bank of words. Tapping a blank selects it (a filled blank is
 * emptied and its word goes back to the bank); tapping a word of the bank puts it into the
 * selected blank, each word being usable once. After each change the listener gets all answers
 * and the index of the blank that changed. With showAnswers(true, ..) it only shows the answers,
 * right ones green and wrong ones red, each followed by the correct one.
 */
public class DragFillBlankView2 extends LinearLayout {

    public interface OnTextClickListener {
        void onTextClick(List<ChosenAnswer> answers, int index);
    }

    private final TextView contentView;
    private final TextView wordsView;
    private String text = "";
    /**
     * The list passed to setData is kept as it is, so the selected flags are set on the caller's
     * TextSegment objects.
     */
    private List<TextSegment> segments = new ArrayList<>();
    private List<BlankRange> blanks = new ArrayList<>();
    private List<ChosenAnswer> answers = new ArrayList<>();
    /**
     * An index into answers. It is valid only while answers is non-empty, which is why onWordClick
     * checks that first.
     */
    private int selectedBlank;
    private boolean showAnswers;
    /**
     * Entry i is the correct text for blank i. Blanks beyond the end of the list compare against
     * "".
     */
    private List<String> correctAnswers = new ArrayList<>();
    private OnTextClickListener listener;

    public DragFillBlankView2(Context context) {
        this(context, null);
    }

    public DragFillBlankView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentView = newText(context);
        wordsView = newText(context);
        wordsView.setPadding(0, dp(16), 0, 0);
        addView(contentView);
        addView(wordsView);
    }

    private TextView newText(Context context) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(Color.parseColor("#333333"));
        view.setLineSpacing(dp(6), 1f);
        // Without a movement method, the ClickableSpans would not get taps. A transparent
        // highlight hides the tint that a tapped span would otherwise get.
        view.setMovementMethod(new SpanClickMovement());
        view.setHighlightColor(Color.TRANSPARENT);
        return view;
    }

    private int dp(int value) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 6 dp at density
        // 1.75 gives 10.5 + 0.5 = 11 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnTextClickListener(OnTextClickListener listener) {
        this.listener = listener;
    }

    public void showAnswers(boolean show, List<String> correct) {
        this.showAnswers = show;
        // Copying the list means later changes by the caller do not alter the shown marks.
        this.correctAnswers = correct == null ? new ArrayList<>() : new ArrayList<>(correct);
        render();
    }

    public void setData(String text, List<TextSegment> segments, List<BlankRange> blanks, List<ChosenAnswer> answers) {
        this.text = text == null ? "" : text;
        this.segments = segments == null ? new ArrayList<>() : segments;
        this.blanks = blanks == null ? new ArrayList<>() : blanks;
        // Rebuilt to exactly one entry per blank. Missing or null entries become ("", -1), and
        // entries beyond the number of blanks are dropped. The selected flags of the segments are
        // not changed here.
        this.answers = new ArrayList<>();
        for (int i = 0; i < this.blanks.size(); i++) {
            ChosenAnswer answer = answers != null && i < answers.size() ? answers.get(i) : null;
            this.answers.add(answer == null ? new ChosenAnswer("", -1) : answer);
        }
        // Starts on the first empty blank, or on blank 0 when every blank is filled.
        selectedBlank = nextEmptyBlank(0);
        render();
    }

    /**
     * Searches circularly, starting at from itself. With four blanks, from = 2, and blanks 2 and 3
     * filled, it checks 2, 3, then 0. If no blank is empty, it returns from when that is in range,
     * else 0. With no blanks it returns 0.
     */
    private int nextEmptyBlank(int from) {
        for (int i = 0; i < answers.size(); i++) {
            int at = (from + i) % answers.size();
            if (TextUtils.isEmpty(answers.get(at).getText())) {
                return at;
            }
        }
        return from < answers.size() ? from : 0;
    }

    private void onBlankClick(int position) {
        if (showAnswers) {
            return;
        }
        selectedBlank = position;
        ChosenAnswer answer = answers.get(position);
        // Tapping a filled blank empties it, returns its word to the bank, and tells the listener.
        // Tapping an empty blank only moves the selection, and the listener is not told.
        if (!TextUtils.isEmpty(answer.getText())) {
            release(answer);
            answers.set(position, new ChosenAnswer("", -1));
            render();
            notifyChange(position);
        } else {
            render();
        }
    }

    private void onWordClick(int wordIndex) {
        if (showAnswers || answers.isEmpty()) {
            return;
        }
        TextSegment segment = segments.get(wordIndex);
        // A word already in a blank cannot be used again until it is released.
        if (segment.isSelected()) {
            return;
        }
        int position = selectedBlank;
        // When every blank is filled, selectedBlank can point at a filled blank. Its old word is
        // then freed before being replaced.
        release(answers.get(position));
        segment.setSelected(true);
        // Stores the word's index so that release can later clear that word's flag.
        answers.set(position, new ChosenAnswer(segment.getText().trim(), wordIndex));
        // The blank just filled is no longer empty, so the search moves on to the next empty blank
        // and wraps to the start if needed.
        selectedBlank = nextEmptyBlank(position);
        render();
        notifyChange(position);
    }

    private void release(ChosenAnswer answer) {
        int index = answer.getIndex();
        // An empty blank carries index -1 and frees nothing.
        if (index >= 0 && index < segments.size()) {
            segments.get(index).setSelected(false);
        }
    }

    private void notifyChange(int position) {
        if (listener != null) {
            // Passes the live list, not a copy.
            listener.onTextClick(answers, position);
        }
    }

    private void render() {
        SpannableStringBuilder content = new SpannableStringBuilder();
        int last = 0;
        for (int i = 0; i < blanks.size(); i++) {
            BlankRange range = blanks.get(i);
            // A blank that overlaps the previous one or runs past the text is skipped and is not
            // drawn. Its answer slot stays at the same index.
            if (range.start < last || range.end > text.length()) {
                continue;
            }
            // The characters of text inside each blank's range are replaced by the shown answer or
            // number.
            content.append(text, last, range.start);
            String answer = answers.get(i).getText();
            // An empty blank shows its 1-based number, so the third blank reads "(3)". No-break
            // spaces keep the padding attached so a line break cannot drop it.
            String shown = TextUtils.isEmpty(answer) ? "\u00a0\u00a0(" + (i + 1) + ")\u00a0\u00a0" : "\u00a0" + answer + "\u00a0";
            int start = content.length();
            content.append(shown);
            int end = content.length();
            // Each span needs its own final copy of i, so that it reports its own blank.
            final int position = i;
            content.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    onBlankClick(position);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(true);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int color = Color.parseColor("#1C99F3");
            if (showAnswers) {
                // Both sides are trimmed, so "apple " matches "apple". With no correct text, only
                // an empty blank counts as right.
                String correct = i < correctAnswers.size() ? correctAnswers.get(i).trim() : "";
                boolean right = TextUtils.equals(answer == null ? "" : answer.trim(), correct);
                color = right ? Color.parseColor("#2DB84D") : Color.parseColor("#E2000E");
                if (!right) {
                    // The correct answer is appended in green after the span ends, so it is not
                    // part of the clickable blank.
                    content.append("(").append(correct).append(")");
                    content.setSpan(new ForegroundColorSpan(Color.parseColor("#2DB84D")), end, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (i == selectedBlank) {
                content.setSpan(new BackgroundColorSpan(Color.parseColor("#F8B71F")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            content.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The next piece of passage text starts after this blank's range in text.
            last = range.end;
        }
        content.append(text, Math.min(last, text.length()), text.length());
        contentView.setText(content);

        SpannableStringBuilder words = new SpannableStringBuilder();
        for (int j = 0; j < segments.size(); j++) {
            TextSegment segment = segments.get(j);
            int start = words.length();
            // Words are separated by three ordinary spaces so that lines can wrap between words
            // but not inside a padded word.
            words.append("\u00a0").append(segment.getText().trim()).append("\u00a0");
            int end = words.length();
            final int wordIndex = j;
            words.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    onWordClick(wordIndex);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A used word is shown grey. It is still clickable, but onWordClick returns early for
            // it.
            int color = segment.isSelected() ? Color.parseColor("#BBBBBB") : Color.parseColor("#1C99F3");
            words.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            words.append("   ");
        }
        wordsView.setText(words);
        wordsView.setVisibility(showAnswers || segments.isEmpty() ? GONE : VISIBLE);
    }
}
