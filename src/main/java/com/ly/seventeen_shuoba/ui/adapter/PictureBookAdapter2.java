/*
 * Binds picture-book paragraphs whose look depends on one shared mode, set through setMode. Mode 0
 * shows plain contentText. Modes 1 and 2 color the text by hasSelect and paint error ranges red,
 * taken from pictureBookExamFollow or pictureBookExamRepeat. Mode 3 handles unselected rows like
 * mode 2. For selected rows, it splits the laid-out text into its visual lines and shows them in a
 * nested RecyclerView of LineAdapter rows. Any other mode only sets the text and leaves visibility
 * as the earlier binding left it.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.BookBean;

import java.util.ArrayList;
import java.util.List;

public class PictureBookAdapter2 extends BaseQuickAdapter<BookBean.ResultBean.DataBean, BaseViewHolder> {
    /**
     * Only the values 0 to 3 get their own handling in convert.
     */
    private int mode = 0;

    public void setMode(int mode) {
        this.mode = mode;
        // Rebinds every row so that all of them pick up the new mode.
        notifyDataSetChanged();
    }

    public PictureBookAdapter2(int layoutResId, List<BookBean.ResultBean.DataBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, BookBean.ResultBean.DataBean item) {

        RecyclerView recyclerView = helper.getView(R.id.line_rv);

        TextView tv_normal = helper.getView(R.id.tv_content);

        // The text is set before the mode branches, so mode 3's pre-draw listener measures this
        // item's text.
        tv_normal.setText(item.contentText);

        if (mode == 0) {
            tv_normal.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
        } else if (mode == 1) {
            recyclerView.setVisibility(View.INVISIBLE);
            tv_normal.setVisibility(View.VISIBLE);
            tv_normal.setText(item.contentText);
            helper.setTextColor(R.id.tv_content, item.hasSelect ? Color.parseColor("#FFB300") : Color.parseColor("#333333"));

            // A null exam record leaves the plain colored text that was already set.
            if (item.pictureBookExamFollow != null) {
                String errorContent = item.pictureBookExamFollow.errorContent;
                if (TextUtils.isEmpty(errorContent)) {
                    helper.setText(R.id.tv_content, item.contentText);
                } else {

                    // errorContent is a comma-separated list of "start.end" character offsets into
                    // contentText. For example, "0.3,7.10" paints characters 0–2 and 7–9 red.
                    // Empty entries, such as those from ",,", are skipped.
                    String[] empty_indexs = errorContent.split(",");

                    SpannableString spannableString = new SpannableString(item.contentText);

                    for (int i = 0; i < empty_indexs.length; i++) {

                        if (TextUtils.isEmpty(empty_indexs[i]))
                            continue;
                        // A bare "." would be a regex that matches any character, so the bracket
                        // form is needed to split on a literal dot.
                        String[] temp = empty_indexs[i].split("[.]");

                        ForegroundColorSpan spanQuestion = new ForegroundColorSpan(Color.parseColor("#E2000E"));

                        // The end offset is exclusive. setSpan throws IndexOutOfBoundsException
                        // unless 0 ≤ start ≤ end ≤ text length.
                        spannableString.setSpan(spanQuestion, Integer.parseInt(temp[0]), Integer.parseInt(temp[1]), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }

                    helper.setText(R.id.tv_content, spannableString);
                }
            }

        } else if (mode == 2) {
            recyclerView.setVisibility(View.INVISIBLE);
            tv_normal.setVisibility(View.VISIBLE);
            tv_normal.setText(item.contentText);
            helper.setTextColor(R.id.tv_content, item.hasSelect ? Color.parseColor("#FFB300") : Color.parseColor("#333333"));

            // Same steps as mode 1, but the error ranges come from pictureBookExamRepeat.
            if (item.pictureBookExamRepeat != null) {
                String errorContent = item.pictureBookExamRepeat.errorContent;
                if (TextUtils.isEmpty(errorContent)) {
                    helper.setText(R.id.tv_content, item.contentText);
                } else {
                    String[] empty_indexs = errorContent.split(",");
                    SpannableString spannableString = new SpannableString(item.contentText);
                    for (int i = 0; i < empty_indexs.length; i++) {
                        if (TextUtils.isEmpty(empty_indexs[i]))
                            continue;
                        String[] temp = empty_indexs[i].split("[.]");
                        ForegroundColorSpan spanQuestion = new ForegroundColorSpan(Color.parseColor("#E2000E"));
                        spannableString.setSpan(spanQuestion, Integer.parseInt(temp[0]), Integer.parseInt(temp[1]), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    helper.setText(R.id.tv_content, spannableString);
                }
            }

        } else if (mode == 3) {
            if (item.hasSelect) {
                tv_normal.setVisibility(View.INVISIBLE);
                recyclerView.setVisibility(View.VISIBLE);

                // The TextView has no Layout until it is measured, so the line splitting waits for
                // a pre-draw pass. INVISIBLE still lays it out, where GONE would not.
                tv_normal.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {

                        int lineCount = tv_normal.getLineCount();   //分段显示文本
                        List<String> data = new ArrayList<>();
                        @SuppressLint("NewApi") Layout layout = tv_normal.getLayout();
                        String text = tv_normal.getText().toString();

                        int lineStart = 0;
                        for (int i = 0; i < lineCount; i++) {
                            // getLineEnd gives the offset just past line i, including trailing
                            // spaces. The substrings therefore cover the text with no gaps. For
                            // example, "ab cd" wrapped after the space gives "ab " and "cd".
                            int lineEnd = layout.getLineEnd(i);

                            String line = text.substring(lineStart, lineEnd);
                            data.add(line);
                            lineStart = lineEnd;
                        }

                        // A fresh adapter and layout manager are built each time this listener
                        // runs.
                        LineAdapter lineAdapter = new LineAdapter(R.layout.item_line_txt, data);
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                        recyclerView.setAdapter(lineAdapter);

                        // Removing the listener makes it run once per binding. Returning false
                        // cancels this frame's draw, so the next frame draws with the new list in
                        // place.
                        tv_normal.getViewTreeObserver().removeOnPreDrawListener(this);
                        return false;
                    }
                });
            } else {
                // Unselected rows in mode 3 follow the mode 2 steps.
                recyclerView.setVisibility(View.INVISIBLE);
                tv_normal.setVisibility(View.VISIBLE);
                tv_normal.setText(item.contentText);
                helper.setTextColor(R.id.tv_content, item.hasSelect ? Color.parseColor("#FFB300") : Color.parseColor("#333333"));

                if (item.pictureBookExamRepeat != null) {
                    String errorContent = item.pictureBookExamRepeat.errorContent;
                    if (TextUtils.isEmpty(errorContent)) {
                        helper.setText(R.id.tv_content, item.contentText);
                    } else {
                        String[] empty_indexs = errorContent.split(",");
                        SpannableString spannableString = new SpannableString(item.contentText);
                        for (int i = 0; i < empty_indexs.length; i++) {
                            String errorTxt = empty_indexs[i];
                            if (TextUtils.isEmpty(errorTxt))
                                continue;
                            String[] temp = errorTxt.split("[.]");
                            ForegroundColorSpan spanQuestion = new ForegroundColorSpan(Color.parseColor("#E2000E"));
                            spannableString.setSpan(spanQuestion, Integer.parseInt(temp[0]), Integer.parseInt(temp[1]), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        helper.setText(R.id.tv_content, spannableString);
                    }
                }
            }
        }

    }
}
