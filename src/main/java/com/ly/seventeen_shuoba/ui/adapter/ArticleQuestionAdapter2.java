/*
 * Binds question cards that each show a 1-based index, a name, three stars and a status icon, and
 * offers static helpers that summarise star ratings across a list. A StarLevel counts as rated
 * only when it is non-empty, not the text "null", parses as an integer and is not negative. Two
 * ids drive highlighting: selectedId and focusedId, set through setSelectedId and setPlayingId.
 * Each setter redraws the whole list, but only when the id actually changes. While a selection
 * exists it decides the highlight, and focus matters only when nothing is selected.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ArticleQuestionListBean;

import java.util.List;

public class ArticleQuestionAdapter2 extends BaseQuickAdapter<ArticleQuestionListBean.QuestionData,BaseViewHolder> {

    private String selectedId;
    private String focusedId;

    public ArticleQuestionAdapter2(List<ArticleQuestionListBean.QuestionData> data){
        super(R.layout.item_article_card2,data);
    }

    /**
     * Each rated level is capped at 3 before summing, and the mean is rounded up: levels "2", "5",
     * "1" give 2+3+1=6 over 3, which is 2, and "1", "2" give 1.5, which becomes 2. A null list or
     * a list with no rated items gives 0.
     */
    public static int calculateAverageStars(List<ArticleQuestionListBean.QuestionData> data) {
        if(data == null) {
            return 0;
        }
        int sum = 0;
        int ratedCount = 0;
        for(ArticleQuestionListBean.QuestionData item : data) {
            if(item == null || TextUtils.isEmpty(item.StarLevel) || "null".equalsIgnoreCase(item.StarLevel)) {
                continue;
            }
            try {
                // Surrounding spaces are trimmed before parsing, and non-numeric text is skipped
                // by the catch below.
                int star = Integer.parseInt(item.StarLevel.trim());
                if(star >= 0) {
                    sum += Math.min(3, star);
                    ratedCount += 1;
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return ratedCount == 0 ? 0 : (int) Math.ceil((double) sum / (double) ratedCount);
    }

    /**
     * Uses the same filter as calculateAverageStars, so the result equals the divisor used there.
     */
    public static int countRatedQuestions(List<ArticleQuestionListBean.QuestionData> data) {
        if(data == null) {
            return 0;
        }
        int ratedCount = 0;
        for(ArticleQuestionListBean.QuestionData item : data) {
            if(item == null || TextUtils.isEmpty(item.StarLevel) || "null".equalsIgnoreCase(item.StarLevel)) {
                continue;
            }
            try {
                int star = Integer.parseInt(item.StarLevel.trim());
                if(star >= 0) {
                    ratedCount++;
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return ratedCount;
    }

    /**
     * Unlike parseStarLevel, this tells "0" (rated, no stars lit) apart from a missing or
     * unparseable level.
     */
    private boolean isRated(String starLevel) {
        if (TextUtils.isEmpty(starLevel) || "null".equalsIgnoreCase(starLevel)) {
            return false;
        }
        try {
            int value = Integer.parseInt(starLevel);
            return value >= 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Clamps to the range 0..3, so "-2" gives 0, "7" gives 3 and unparseable text gives 0.
     */
    private int parseStarLevel(String starLevel) {
        if(TextUtils.isEmpty(starLevel) || "null".equalsIgnoreCase(starLevel)) {
            return 0;
        }
        try {
            return Math.max(0, Math.min(3, Integer.parseInt(starLevel)));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so setText always receives a non-null
     * string.
     */
    private String emptyIfNull(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleQuestionListBean.QuestionData item) {
        int starLevel = parseStarLevel(item.StarLevel);
        int position = helper.getAdapterPosition();
        boolean isSelected = TextUtils.equals(selectedId, item.Id);
        // With no selection, the focused card is highlighted; once something is selected, only the
        // selected card is, and focus is ignored.
        boolean isActive = TextUtils.isEmpty(selectedId)
                ? TextUtils.equals(focusedId, item.Id)
                : isSelected;
        boolean rated = isRated(item.StarLevel);

        helper.setBackgroundRes(R.id.cl_card_parent, isActive ? R.drawable.bg_item_selected : R.drawable.bg_grey_item);
        ImageView otherIcon = helper.getView(R.id.iv_other);
        // Icon priority is selected first, then rated, then the grey default.
        if (isSelected) {
            otherIcon.setBackgroundResource(R.drawable.circle_orange);
            otherIcon.setImageResource(R.drawable.read_light);
        } else if (rated) {
            otherIcon.setBackgroundResource(R.drawable.circle_blue_light);
            otherIcon.setImageResource(R.drawable.read_light_blue);
        } else {
            otherIcon.setBackgroundResource(R.drawable.circle_grey);
            otherIcon.setImageResource(R.drawable.read_light_grey);
        }
        helper.setText(R.id.tv_index, String.valueOf(position + 1));
        helper.setText(R.id.tv_name, emptyIfNull(item.Name));
        helper.setText(R.id.tv_reading, "朗读中");
        // setGone(id, true) shows the view, so a selected card swaps its index image for the
        // reading label.
        helper.setGone(R.id.iv_index, !isSelected);
        helper.setGone(R.id.tv_reading, isSelected);

        // Star n is lit when n <= starLevel, so level 2 lights stars 1 and 2 and leaves star 3
        // default.
        helper.setImageResource(R.id.iv_star_1, getStarIcon(starLevel, 1));
        helper.setImageResource(R.id.iv_star_2, getStarIcon(starLevel, 2));
        helper.setImageResource(R.id.iv_star_3, getStarIcon(starLevel, 3));
    }

    public void setSelectedId(String id) {
        if(TextUtils.equals(selectedId, id)) {
            return;
        }
        selectedId = id;
        notifyDataSetChanged();
    }

    public void setPlayingId(String id) {
        if(TextUtils.equals(focusedId, id)) {
            return;
        }
        focusedId = id;
        notifyDataSetChanged();
    }

    private int getStarIcon(int rated, int index) {
        return index <= rated ? R.drawable.star_selected : R.drawable.star_default;
    }

}
