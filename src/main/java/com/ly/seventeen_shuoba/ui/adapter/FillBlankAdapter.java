/*
 * Splits each fill-in-the-blank item's question content at the first "|" into a left and a right
 * half and counts the "___" blanks in each half. The two halves, each with its share of the user's
 * answers, go to a two-column nested FillBlankAdapter2. When a blank is entered in either half,
 * the inner listener rebuilds the full answer list in half order and forwards it through
 * OnBlankChangeListener.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.TableBean;

import java.util.ArrayList;
import java.util.List;

public class FillBlankAdapter extends BaseQuickAdapter<TableBean, BaseViewHolder> {

    /**
     * Marker counted as one blank; each search steps past the previous match by its length, so
     * "______" counts as two blanks.
     */
    String BLANK_PLACEHOLDER = "___";

    private OnBlankChangeListener listener;

    public FillBlankAdapter(int layoutResId, List<TableBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TableBean item) {

        RecyclerView recyclerView = helper.getView(R.id.recyclerview2);
        List<String> myanswer = item.getMyAnswer();
        String strc = item.getQuestionContent();
        // The content must contain "|": without it indexOf gives -1 and substring(0, -1) throws.
        int index = strc.indexOf("|");
        String left = strc.substring(0, index);
        String right = strc.substring(index + 1, strc.length());

        // Counts non-overlapping markers: for "a ___ b ___" the loop runs twice, so number1 is 2.
        int number1 = 0;
        int leftNum = left.indexOf(BLANK_PLACEHOLDER);

        while (leftNum != -1) {
            leftNum = left.indexOf(BLANK_PLACEHOLDER, leftNum + BLANK_PLACEHOLDER.length());
            number1++;
        }

        int number2 = 0;
        int rightNum = right.indexOf(BLANK_PLACEHOLDER);

        while (rightNum != -1) {
            rightNum = right.indexOf(BLANK_PLACEHOLDER, rightNum + BLANK_PLACEHOLDER.length());
            number2++;
        }

        List<TableBean> list = new ArrayList<>();

        TableBean item1 = null;
        TableBean item2 = null;
        // Answers are handed out in order: with number1 = 2 and answers [x, y, z], the left half
        // gets [x, y] and [z] remains for the right. subList gives views of the original list, and
        // the list must hold at least number1 entries.
        if (number1 > 0) {
            item1 = new TableBean(left, myanswer.subList(0, number1));
            myanswer = myanswer.subList(number1, myanswer.size());
        } else {
            item1 = new TableBean(left, new ArrayList<>());
        }
        list.add(item1);

        // The right half takes every remaining answer, not exactly number2 of them.
        if (number2 > 0) {
            item2 = new TableBean(right, myanswer);
        } else {
            item2 = new TableBean(right, new ArrayList<>());
        }
        list.add(item2);

        FillBlankAdapter2 adapter = new FillBlankAdapter2(R.layout.item_fill2_layout, list);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setAdapter(adapter);

        adapter.setListener(new FillBlankAdapter2.OnFillBlankEnterListener() {
            @Override
            public void onEnter(List<String> answers, int position, int currentIndex) {
                List<String> newRootAnswers = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    TableBean tb = list.get(i);
                    if (i == position) {
                        newRootAnswers.addAll(answers);
                    } else {
                        newRootAnswers.addAll(tb.getMyAnswer());
                    }
                }

                // With no listener set, the rebuilt list is discarded.
                if (listener != null) {
                    listener.onBlankChanged(newRootAnswers, position, currentIndex);
                }
            }

        });
    }

    public void setListener(OnBlankChangeListener listener) {
        this.listener = listener;
    }


    /**
     * Receives the flat answer list for the whole item, the half index (0 left, 1 right) and the
     * inner index reported by FillBlankAdapter2.
     */
    public interface OnBlankChangeListener {
        void onBlankChanged(List<String> rootAnswers, int position, int currentIndex);
    }
}
