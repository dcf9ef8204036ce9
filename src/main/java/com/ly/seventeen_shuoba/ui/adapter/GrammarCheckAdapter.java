/*
 * Shows one fixed grammar-check sentence per row for the first five positions, choosing the
 * sentence by layout position rather than by the item. An empty item selects the sentence saying
 * the usage is missing, with a red span; a non-empty item selects the sentence saying it was used,
 * with a green span. In cases 1 and 2 the item text is also inserted into that sentence.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;

import java.util.List;

public class GrammarCheckAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public GrammarCheckAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // In this library setGone(true) shows the view, so only the row at position 0 shows
        // tv_name and every other row hides it.
        if (helper.getLayoutPosition() == 0) {
            //第一个条目
            helper.setGone(R.id.tv_name, true);

        } else {
            helper.setGone(R.id.tv_name, false);

        }
        // order is getLayoutPosition()+1, so for cases 0 to 3 the prefix "1." to "4." is always two characters.
        // Every span offset below relies on that.
        int order = helper.getLayoutPosition()+1;
        TextView tvHomeworkName = helper.getView(R.id.tv_title);
        // Worked offsets for a prefix length of 2: case 0 empty "1.学生未使用…" spans [4,7), covering
        // 未使用, and case 0 filled "1.学生在回答中使用了…" spans [8,11), covering 使用了. Cases 1 and 2 use the
        // same two pairs of offsets, except filled case 2, whose shorter "学生使用了" sentence uses
        // [4,7). Case 3 adds the 20 characters of "Sentence Coherence: ", so its span is [24,27).
        switch (helper.getLayoutPosition()){
            case 0:
                // TextUtils.isEmpty returns true for both null and an empty string, so either one
                // picks the red, not-used sentence.
                if (TextUtils.isEmpty(item)){
                    // 创建SpannableString对象
                    SpannableString contentStr = new SpannableString(order + ".学生未使用一般将来时。");
                    // 创建ForegroundColorSpan对象，设置前景色
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFFA5151"));
                    // SPAN_INCLUSIVE_EXCLUSIVE only matters for text inserted later at the span
                    // edges; for this fixed string the colour covers exactly the three characters
                    // between the two offsets.
                    contentStr.setSpan(colorSpan, ((order+".").length()+2), ((order+".").length()+5), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvHomeworkName.setText(contentStr);
                }else {
                    // 创建SpannableString对象
                    SpannableString contentStr = new SpannableString(order + ".学生在回答中使用了一般将来时。");
                    // 创建ForegroundColorSpan对象，设置前景色
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF00B578"));
                    contentStr.setSpan(colorSpan, (order + ".").length()+6, (order + ".").length()+9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvHomeworkName.setText(contentStr);
                }
                break;
            case 1:
                if (TextUtils.isEmpty(item)){
                    // 创建SpannableString对象
                    SpannableString contentStr = new SpannableString(order + ".学生未使用\"fewer+名词\" 的搭配/more+名词\"的搭配。");
                    // 创建ForegroundColorSpan对象，设置前景色
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFFA5151"));
                    contentStr.setSpan(colorSpan, ((order + ".").length()+2), (((order + ".").length())+5), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvHomeworkName.setText(contentStr);
                }else {
                    // 创建SpannableString对象
                    SpannableString contentStr = new SpannableString(order + ".学生在回答中使用了" + item + "。");
                    // 创建ForegroundColorSpan对象，设置前景色
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF00B578"));
                    // The span stays on 使用了 whatever item holds, because item is appended after
                    // the fixed prefix.
                    contentStr.setSpan(colorSpan, (order + ".").length()+6, (order + ".").length()+9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvHomeworkName.setText(contentStr);
                }
                break;
            case 2:
                if (TextUtils.isEmpty(item)){
                    // 创建SpannableString对象
                    SpannableString contentStr = new SpannableString(order+".学生未使用all of the people或 none of the people或most of the people或some of the people的表达。");
                    // 创建ForegroundColorSpan对象，设置前景色
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFFA5151"));
                    contentStr.setSpan(colorSpan, ((order + ".").length()+2), (((order + ".").length()+5)), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvHomeworkName.setText(contentStr);
                }else {
                    // 创建SpannableString对象
                    SpannableString contentStr = new SpannableString(order + ".学生使用了" + item + "。");
                    // 创建ForegroundColorSpan对象，设置前景色
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF00B578"));
                    contentStr.setSpan(colorSpan, (order + ".").length()+2, (order + ".").length()+5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvHomeworkName.setText(contentStr);
                }
                break;
            case 3:
                if (TextUtils.isEmpty(item)){
                    // 创建SpannableString对象
                    SpannableString contentStr = new SpannableString(order+".Sentence Coherence: 学生未使用\"because\"的连接词。");
                    // 创建ForegroundColorSpan对象，设置前景色
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFFA5151"));
                    contentStr.setSpan(colorSpan, ((order + ".").length()+22), (((order + ".").length())+25), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvHomeworkName.setText(contentStr);
                }else {
                    // 创建SpannableString对象
                    SpannableString contentStr = new SpannableString(order+".Sentence Coherence: 学生使用了\"because\"的连接词。");
                    // 创建ForegroundColorSpan对象，设置前景色
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF00B578"));
                    contentStr.setSpan(colorSpan, (order + ".").length()+22, (order + ".").length()+25, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvHomeworkName.setText(contentStr);
                }
                break;
            // Case 4 shows the item as plain text after the order prefix with no colour span, so
            // an empty item leaves just "5.". Positions beyond 4 match no case and leave tv_title
            // as it was.
            case 4:
                tvHomeworkName.setText(order + "." + item );
                break;
        }

    }




}
