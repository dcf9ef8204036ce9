/*
 * Shows each TableBean as fill-in-the-blank text. Every "___" in the question is replaced by the
 * matching saved answer, and the changed text plus the range of each blank go to a FillBlankView.
 * The shared blankView field points at the view of the row being bound, so fillBlanks must run
 * right after convert assigns it. Input from a blank comes back through OnFillBlankEnterListener
 * with the row position and the blank's own position.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.TableBean;
import com.ly.seventeen_shuoba.widget.inputtext.BlankRange;
import com.ly.seventeen_shuoba.widget.inputtext.FillBlankView;

import java.util.ArrayList;
import java.util.List;

class FillBlankAdapter2 extends BaseQuickAdapter<TableBean, BaseViewHolder> {
    /**
     * Reassigned on every bind; after binding it refers to the most recently bound row's view.
     */
    private FillBlankView blankView;
    private OnFillBlankEnterListener listener;

    public FillBlankAdapter2(int layoutResId, List<TableBean> data) {
        super(layoutResId, data);
    }

    /**
     * Walks the blanks in order, using blank number i as the index into fillContent. Example: "Hi
     * ___ there ___" with ["ok"] gives " ok  " at 3 with range 3 to 8; the second blank, now moved
     * to 15, stays "___" with range 15 to 18.
     */
    private void fillBlanks(List<String> fillContent, String originText) {
        // Empty text clears the view and returns early.
        if (TextUtils.isEmpty(originText)) {
            blankView.setFillText("", new ArrayList<BlankRange>(), fillContent);
            return;
        }
        
        List<BlankRange> fillRanges = new ArrayList<>();
        StringBuilder textBuilder = new StringBuilder(originText);
        int index = 0;
        int lastIndex = 0;

        // 查找第一个挖空
        index = textBuilder.indexOf("___");
        // 替换操作
        int i = 0;
        if (index != -1) {
            // 有对应答案时填入答案，不足5个字符用空格补齐
            if (fillContent.size() > 0) {
                String content = " " + fillContent.get(i) + " ";
                // Answers are wrapped in single spaces and padded to at least 5 characters; an
                // empty answer becomes only spaces, so the blank is kept as "___".
                if (content.length() <= 5) {
                    int padCount = 5 - content.length();
                    for (int t = 0; t < padCount; t++) {
                        content += " ";
                    }
                }

                // 替换文本
                if (!TextUtils.isEmpty(content.trim())) {
                    textBuilder.replace(index, index + 3, content);
                    // 记录挖空位置
                    fillRanges.add(new BlankRange(index, index + content.length()));
                } else {
                    textBuilder.replace(index, index + 3, "___");
                    // 记录挖空位置
                    fillRanges.add(new BlankRange(index, index + 3));
                }

            } else {
                textBuilder.replace(index, index + 3, "___");
                // 记录挖空位置
                fillRanges.add(new BlankRange(index, index + 3));
            }

        }


        // Each pass searches from three past the previous blank's start, not past the inserted
        // answer. It advances i so later blanks pair with later answers, and it stops when no
        // "___" is left.
        while (index != -1) {
            lastIndex = index + 3;
            index = textBuilder.indexOf("___", lastIndex);
            i++;
            if (index != -1) {
                // 有对应答案时填入答案，不足5个字符用空格补齐
                if (fillContent.size() > i) {
                    String content = " " + fillContent.get(i) + " ";
                    if (content.length() <= 5) {
                        int padCount = 5 - content.length();
                        for (int t = 0; t < padCount; t++) {
                            content += " ";
                        }
                    }

                    // 替换文本
                    if (!TextUtils.isEmpty(content.trim())) {
                        textBuilder.replace(index, index + 3, content);
                        // 记录挖空位置
                        fillRanges.add(new BlankRange(index, index + content.length()));
                    } else {
                        textBuilder.replace(index, index + 3, "___");
                        // 记录挖空位置
                        fillRanges.add(new BlankRange(index, index + 3));
                    }

                } else {
                    textBuilder.replace(index, index + 3, "___");
                    // 记录挖空位置
                    fillRanges.add(new BlankRange(index, index + 3));
                }

            }

        }

        // 应用替换
        blankView.setFillText(textBuilder.toString(), fillRanges, fillContent);
    }

    @Override
    protected void convert(BaseViewHolder helper, TableBean item) {
        // Captured at bind time, so the callback reports the row position from when the row was
        // bound.
        int pos = helper.getLayoutPosition();
        blankView = helper.getView(R.id.fbv_fill_view);
        // 设置题目内容，并处理填空显示
        String questionContent = item.getQuestionContent();
        fillBlanks(item.getMyAnswer(), questionContent);

        // 设置输入回调
        blankView.setOnEnterClickListener(new FillBlankView.OnEnterClickListener() {
            @Override
            public void onEnterClick(List<String> showContent, int pos2) {
                if (listener != null)
                listener.onEnter(showContent,pos,pos2);
            }
        });

    }

    public void setListener(OnFillBlankEnterListener listener) {
        this.listener = listener;
    }

    public interface OnFillBlankEnterListener {
        void  onEnter(List<String> showContent, int pos, int pos2);
    }
}
