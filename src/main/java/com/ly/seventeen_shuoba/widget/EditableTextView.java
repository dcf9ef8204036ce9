/*
 * The shown text is rebuilt from the raw passage whenever the content or an answer changes.
 * setContent sizes the answers list to the ranges, updateAnswer edits one entry, and render walks
 * the ranges in order, splicing each answer over its range.
 */
package com.ly.seventeen_shuoba.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ly.seventeen_shuoba.bean.RangBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A passage whose blanks ("___" ranges) show the answers typed for them: each blank is replaced by
 * its answer, underlined and coloured, or stays "___" while empty. updateAnswer changes one blank
 * and tells the listener the blank's index and all answers.
 */
public class EditableTextView extends AppCompatTextView {

    public interface OnAnswersRightListener {
        void onAnswersRight(int position, List<String> answers);
    }

    private String content = "";
    private List<RangBean> ranges = new ArrayList<>();
    private List<String> answers = new ArrayList<>();
    private OnAnswersRightListener listener;

    public EditableTextView(Context context) {
        super(context);
    }

    public EditableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnAnswersRightListner(OnAnswersRightListener listener) {
        this.listener = listener;
    }

    public void setContent(String content, List<RangBean> ranges, List<String> answers) {
        this.content = content == null ? "" : content;
        this.ranges = ranges == null ? new ArrayList<>() : ranges;
        this.answers = new ArrayList<>();
        // Keeps one answer per range, so answers.get(i) in render stays in bounds. Missing or null
        // answers become empty strings, which render as "___".
        for (int i = 0; i < this.ranges.size(); i++) {
            this.answers.add(answers != null && i < answers.size() && answers.get(i) != null ? answers.get(i) : "");
        }
        render();
    }

    public void updateAnswer(int position, String answer) {
        // A position outside the blanks is ignored, and the listener is not called.
        if (position < 0 || position >= answers.size()) {
            return;
        }
        answers.set(position, answer == null ? "" : answer);
        render();
        if (listener != null) {
            // The listener receives this view's own answers list rather than a copy.
            listener.onAnswersRight(position, answers);
        }
    }

    private void render() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int last = 0;
        for (int i = 0; i < ranges.size(); i++) {
            RangBean range = ranges.get(i);
            // Ranges must be ascending, non-overlapping and end within the content. A range that
            // starts before the previous end or runs past the text is skipped, so its answer is
            // not shown. For example, [2,5) followed by [4,8) skips the second range.
            if (range.getStart() < last || range.getEnd() > content.length()) {
                continue;
            }
            builder.append(content, last, range.getStart());
            String answer = answers.get(i);
            // start records where the blank's text begins in the builder, so both spans cover
            // exactly the inserted answer or placeholder.
            int start = builder.length();
            if (TextUtils.isEmpty(answer)) {
                builder.append("___");
            } else {
                builder.append(answer);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#1C99F3")), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            builder.setSpan(new UnderlineSpan(), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            last = range.getEnd();
        }
        // Appends what follows the last placed blank, or the whole content when no range was
        // placed.
        builder.append(content, Math.min(last, content.length()), content.length());
        setText(builder);
    }
}
