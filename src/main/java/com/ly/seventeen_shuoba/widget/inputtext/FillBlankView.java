package com.ly.seventeen_shuoba.widget.inputtext;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A text with fill-in blanks. Each blank range is underlined and tappable; a tap asks for the
 * answer, puts it into the text in place of the blank, and tells the listener the answers of all
 * blanks (in order) and the index of the blank just filled.
 */
public class FillBlankView extends AppCompatTextView {

    public interface OnEnterClickListener {
        void onEnterClick(List<String> answers, int position);
    }

    private static final String EMPTY_BLANK = "___";

    private final List<BlankRange> ranges = new ArrayList<>();
    private final List<String> answers = new ArrayList<>();
    private SpannableStringBuilder text = new SpannableStringBuilder();
    private OnEnterClickListener listener;

    public FillBlankView(Context context) {
        this(context, null);
    }

    public FillBlankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    /** The text with its blanks' ranges; answers fill the blanks in order (missing ones stay empty). */
    public void setData(String content, List<BlankRange> blankRanges, List<String> filled) {
        ranges.clear();
        answers.clear();
        for (BlankRange range : blankRanges) {
            ranges.add(new BlankRange(range.start, range.end));
        }
        for (int i = 0; i < ranges.size(); i++) {
            answers.add(filled != null && i < filled.size() && filled.get(i) != null ? filled.get(i) : "");
        }
        text = new SpannableStringBuilder(content);
        render();
    }

    public void setFillText(String content, List<BlankRange> blankRanges, List<String> filled) {
        setData(content, blankRanges, filled);
    }

    public void setOnEnterClickListener(OnEnterClickListener listener) {
        this.listener = listener;
    }

    private void render() {
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            text.removeSpan(span);
        }
        for (int i = 0; i < ranges.size(); i++) {
            final int index = i;
            BlankRange range = ranges.get(i);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    askAnswer(index);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(true);
                    ds.setColor(Color.parseColor("#3ED470"));
                }
            }, range.start, range.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
    }

    private void askAnswer(final int index) {
        final EditText input = new EditText(getContext());
        input.setSingleLine(true);
        input.setId(com.ly.seventeen_shuoba.R.id.et_input);
        input.setHint("填写答案");
        input.setText(answers.get(index));
        new AlertDialog.Builder(getContext())
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> fill(index, input.getText().toString().trim()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Writes the answer into blank index, moves the later blanks by the change in length, and tells the listener. */
    private void fill(int index, String answer) {
        BlankRange range = ranges.get(index);
        String shown = answer.isEmpty() ? EMPTY_BLANK : answer;
        int delta = shown.length() - (range.end - range.start);
        text.replace(range.start, range.end, shown);
        range.end = range.start + shown.length();
        for (int i = index + 1; i < ranges.size(); i++) {
            ranges.get(i).start += delta;
            ranges.get(i).end += delta;
        }
        answers.set(index, answer);
        render();
        if (listener != null) {
            listener.onEnterClick(new ArrayList<>(answers), index);
        }
    }
}
